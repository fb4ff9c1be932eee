/*
 * Handles alarm broadcasts, both from the system and from the app's own alarm actions. On boot, on
 * app update or when the exact-alarm permission changes, it re-arms or disables the stored alarms
 * and running timers. On snooze and stop it saves the alarm's new state, tells the foreground
 * service, and notifies in-process listeners. Any other action starts the alarm foreground service
 * for the given alarm id. Each onReceive holds a wake lock, injects both managers and stores the
 * context that the private helpers read, so those helpers only work after onReceive has set it.
 */
package timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.utils.PermissionsHelper;

public class AlarmsBroadcastReceiver extends BroadcastReceiver {

    //region *** Inject ***
    @Inject
    MyAlarmManager mMyAlarmManager;

    @Inject
    MyTimerManager mMyTimerManager;
    //endregion *** Inject ***
    public static final String ACTION_SNOOZE_ALARM = "ACTION_SNOOZE_ALARM";

    /**
     * These action strings serve twice: as actions of incoming intents and as the names of the
     * local broadcasts sent back out after handling.
     */
    public static final String ACTION_STOP_ALARM = "ACTION_STOP_ALARM";

    /**
     * Sent locally after every snooze or stop, so that screens listing alarms can refresh.
     */
    public static final String ACTION_ALARMS_LIST_CHANGED ="ACTION_ALARMS_LIST_CHANGED";
    /**
     * Set at the start of each onReceive, and null before that; sendLocalBroadcast and
     * startAlarmService depend on it.
     */
    private Context mContext;
    /**
     * Carries the int alarm id; when the extra is absent every reader here falls back to 0.
     */
    public static final String EXTRA_ALARM_ID ="EXTRA_ALARM_ID";


    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent != null) {
            Log.e("GEOOOOOOOO", "onReceive: " + intent.getAction());
            mContext = context;
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "timecalculator.galnovia.com.timecalc.AlarmsBroadcastReceiver:WAKE_LOCK_TAG");
            // The 60 000 ms timeout frees the lock even if the release at the end is never
            // reached, for example when a handler throws.
            wl.acquire(60000); // 1 minute

            // Must run before any branch below, because each of them reads the injected manager
            // fields.
            TimeCalculatorApplication.getComponent().inject(this);

            // ALARMS
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
                    Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()) ||
                    AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED.equals(intent.getAction())
                ) {

                // Alarms registered with the system are cleared on reboot and on app replacement,
                // so they must be set again here, and a permission change can also mean revoking
                // them.
                rescheduleAlarmsAndTimers(mMyAlarmManager, mMyTimerManager);

            } else if(ACTION_SNOOZE_ALARM.equals(intent.getAction())) {

                // A missing extra gives id 0, which is then looked up like any other id.
                int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
                Alarm alarm = mMyAlarmManager.getAlarmById(alarmId);
                mMyAlarmManager.onAlarmSnoozedSaveState(alarm);
                AlarmForegroundService.onAlarmSnoozed(alarmId, mContext);

                // The list-changed notice goes out first, then the specific snooze action.
                sendLocalBroadcast(ACTION_ALARMS_LIST_CHANGED);
                sendLocalBroadcast(ACTION_SNOOZE_ALARM);

            } else if(ACTION_STOP_ALARM.equals(intent.getAction())) {

                int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
                Alarm alarm = mMyAlarmManager.getAlarmById(alarmId);
                mMyAlarmManager.onAlarmStoppedSaveState(alarm);
                AlarmForegroundService.onAlarmStopped(alarmId, mContext);

                sendLocalBroadcast(ACTION_ALARMS_LIST_CHANGED);
                sendLocalBroadcast(ACTION_STOP_ALARM);

            } else {

                // Every unrecognised action ends here, including the scheduled alarm firing
                // itself.
                startAlarmService(intent);
            }

            wl.release();
        }
    }

    /**
     * Delivered only inside this process through LocalBroadcastManager, and the intent carries no
     * extras.
     */
    private void sendLocalBroadcast(String action) {

        Intent localIntent = new Intent(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(localIntent);
    }

    /**
     * Only the alarm id is copied from the incoming intent. On API 26 and above the service is
     * started as a foreground service, which obliges it to call startForeground soon after
     * starting.
     */
    private void startAlarmService(Intent intent) {

        Intent service = new Intent(mContext, AlarmForegroundService.class);
        service.putExtra(EXTRA_ALARM_ID, intent.getIntExtra(EXTRA_ALARM_ID, 0));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(service);
        } else {
            mContext.startService(service);
        }
    }

    private void rescheduleAlarmsAndTimers(MyAlarmManager myAlarmManager, MyTimerManager myTimerManager) {


        if(PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(mContext)) {
            List<Alarm> alarms = mMyAlarmManager.getAll();
            for (Alarm alarm : alarms) {
                DateTime dateTime = new DateTime(alarm.getAlarmDate());

                if (alarm.isAlarmEnabled()) {
                    // Recurring alarms are rescheduled whatever their stored date. A one-shot
                    // alarm is rescheduled only if its date is still ahead: one set for 07:00 on a
                    // device that boots at 08:00 is skipped, but stays enabled in storage.
                    if (alarm.isRecurring()) {
                        myAlarmManager.scheduleAlarm(alarm);
                    } else if (dateTime.isAfterNow()) {
                        myAlarmManager.scheduleAlarm(alarm);
                    }
                }
            }

            List<Timer> timers = mMyTimerManager.getAll();
            for (Timer timer : timers) {
                // state 1: timer is running
                if (timer.getTimerState() == Timer.TIME_STATE_STARTED) {
                    myTimerManager.scheduleTimerAlarm(timer);
                }
            }
        } else {

            // Without the permission nothing can be scheduled, so every alarm is disabled, saved,
            // cancelled and marked stopped, whether or not it was enabled.
            List<Alarm> alarms = mMyAlarmManager.getAll();
            for (Alarm alarm : alarms) {
                alarm.setAlarmEnabled(false);
                mMyAlarmManager.saveAlarm(alarm);
                mMyAlarmManager.cancelAlarm(alarm);
                mMyAlarmManager.onAlarmStoppedSaveState(alarm);
            }

            List<Timer> timers = mMyTimerManager.getAll();
            for (Timer timer : timers) {
                // Running timers are stopped through the manager instead of being re-armed.
                if (timer.getTimerState() == Timer.TIME_STATE_STARTED) {
                    mMyTimerManager.onTimerStopRequest(timer);
                }
            }
        }
    }
}
