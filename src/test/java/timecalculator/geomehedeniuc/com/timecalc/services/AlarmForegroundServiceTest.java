/*
 * Follows a fired alarm from the broadcast to the ringing foreground service and back to stopped.
 * The test calls the receiver's onReceive directly, takes the service intent it started, and
 * builds the service with that intent. It then delivers the stop action's saved intent to the
 * receiver again. Each assertion checks what the user or the database would see: the foreground
 * notification, the vibration, and the alarm's enabled flag.
 */
package timecalculator.geomehedeniuc.com.timecalc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/**
 * An alarm that fires rings in the foreground until it is stopped from its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmForegroundServiceTest {

    @Test
    public void firedAlarmRingsInTheForegroundUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyAlarmManager alarmManager = new MyAlarmManager(app, new AlarmLocalRepo(new TimeCalculatorDatabaseHelper(app)));
        Alarm alarm = new Alarm();
        alarm.setAlarmName("Wake up");
        alarm.setAlarmEnabled(true);
        alarm.setAlarmDate(System.currentTimeMillis());
        alarm.setVibrationEnabled(true);
        // A sound the player cannot open (no media here) must not silence the vibration.
        alarm.setSoundEnabled(true);
        alarm.setAlarmSoundUri("content://settings/system/alarm_alert");
        // The alarm is saved first so that the receiver can look it up by the id in the extra.
        alarmManager.saveAlarm(alarm);

        // The system delivers the scheduled broadcast.
        new AlarmsBroadcastReceiver().onReceive(app,
                new Intent(app, AlarmsBroadcastReceiver.class).putExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, alarm.getId()));
        // The receiver does not ring itself; it starts the service, whose intent is captured here.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(AlarmForegroundService.class.getName(), serviceIntent.getComponent().getClassName());

        ServiceController<AlarmForegroundService> service =
                Robolectric.buildService(AlarmForegroundService.class, serviceIntent).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // A full-screen intent and two notification actions are expected on the foreground
        // notification.
        assertNotNull(notification.fullScreenIntent);
        assertEquals(2, notification.actions.length);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Vibration runs even though the sound URI set above does not open.
        assertTrue(shadowOf(vibrator).isVibrating());

        // Stop, from the notification.
        Intent stop = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        new AlarmsBroadcastReceiver().onReceive(app, stop);

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(shadowOf(vibrator).isVibrating());
        // Stopping turns the alarm off in the database as well as ending the service and the
        // vibration.
        assertFalse(alarmManager.getAlarmById(alarm.getId()).isAlarmEnabled());
    }
}
