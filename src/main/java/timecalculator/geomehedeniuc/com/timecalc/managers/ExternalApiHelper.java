/*
 * Static pass-throughs that forward to Android framework calls on the app's own application
 * context, lock-screen activities and foreground services. They cover notification channel
 * construction, typed system service lookup, lock-screen display flags and starting a service in
 * the foreground with a service type. Each method only delegates and adds no version check.
 * Callers must therefore make sure the device API level supports the call: NotificationChannel
 * needs API 26, setShowWhenLocked and setTurnScreenOn need API 27, and the three-argument
 * startForeground needs API 29.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.app.Notification;
import android.app.NotificationChannel;

import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.RescheduleAlarmsForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;

public final class ExternalApiHelper {

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * The class-based getSystemService needs API 23, and its result comes back as Object, so
     * callers must cast it to the service type they asked for.
     */
    public static Object getSystemService(TimeCalculatorApplication context, Class<?> classObj) {
        return context.getSystemService(classObj);
    }

    public static void setShowWhenLocked(AlarmLockScreenActivity activity, boolean state) {
        activity.setShowWhenLocked(state);
    }

    public static void setShowWhenLocked(TimerLockScreenActivity activity, boolean state) {
        activity.setShowWhenLocked(state);
    }

    /**
     * The int type is passed through unchanged as the foreground service type; the value has to
     * match what the service declares.
     */
    public static void startForeground(AlarmForegroundService service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void startForeground(RescheduleAlarmsForegroundService service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void startForeground(TimerForegroundService service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void setTurnScreenOn(AlarmLockScreenActivity activity, boolean state) {
        activity.setTurnScreenOn(state);
    }

    public static void setTurnScreenOn(TimerLockScreenActivity activity, boolean state) {
        activity.setTurnScreenOn(state);
    }
}
