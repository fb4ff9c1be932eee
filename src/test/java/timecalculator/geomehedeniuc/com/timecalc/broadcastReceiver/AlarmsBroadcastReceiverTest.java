/*
 * Runs alarms through the real MyAlarmManager and AlarmLocalRepo against Robolectric's
 * AlarmManager. The first test fires the armed alarm and runs the AlarmForegroundService it
 * starts. It then opens the lock screen from the notification's full-screen intent, snoozes from
 * the notification and from a short swipe, and stops the alarm with a full swipe. The second test
 * sends the boot, package-replaced and exact-alarm-permission broadcasts and compares the trigger
 * times that get armed. setUp freezes Joda's clock and releaseTheClock frees it, so times computed
 * in the test match those computed by the app.
 */
package timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivityTest;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;

/**
 * A fired alarm is snoozed from its notification or its lock screen, rings again and is stopped
 * by a swipe; alarms are armed again after boot, an update or the exact-alarm grant.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsBroadcastReceiverTest {

    /**
     * The fields are built per test instance, so each test gets fresh objects around the same
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmLocalRepo repo = new AlarmLocalRepo(new TimeCalculatorDatabaseHelper(app));
    private final MyAlarmManager manager = new MyAlarmManager(app, repo);
    private final ShadowAlarmManager alarmManager = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() {
        // With Joda's now fixed, every new DateTime in the test and the app is the same instant.
        // That is why each snooze in the first test lands on one identical time.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Any media source gets default info, so the ringing player can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void releaseTheClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aRingingAlarmIsSnoozedFromItsNotificationOrTheLockScreenAndIsOffOnceSwipedToStop() throws Exception {
        Alarm alarm = alarm(new DateTime().plusHours(1), true);
        // The snooze time is the current minute with seconds dropped, plus five minutes. For
        // example, 10:42:37.500 gives 10:47:00.000.
        long snoozedUntil = new DateTime().withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(5).getMillis();

        ServiceController<AlarmForegroundService> ringing = fireNextAlarm();
        Notification notification = shadowOf(ringing.get()).getLastForegroundNotification();
        AlarmLockScreenActivity lock = lockScreen(notification);
        // The notification's first action is Snooze. Sending its pending intent must close the
        // lock screen, stop the service and re-arm the alarm at snoozedUntil.
        assertEquals("Snooze", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertTrue(shadowOf(ringing.get()).isStoppedBySelf());
        assertEquals(snoozedUntil, alarmManager.getScheduledAlarms().get(0).getTriggerAtMs());

        ringing = fireNextAlarm();
        lock = lockScreen(shadowOf(ringing.get()).getLastForegroundNotification());
        View bar = lock.findViewById(R.id.swipe_button);
        // A one-pixel drag on the swipe bar ends as a snooze. The alarm stays enabled and is armed
        // again at the same frozen snooze time.
        AlarmLockScreenActivityTest.drag(bar, 1);
        assertEquals("The alarm was snoozed for 5 minutes", status(lock));
        assertEquals(snoozedUntil, alarmManager.getScheduledAlarms().get(0).getTriggerAtMs());
        assertTrue(repo.getAlarmById(alarm.getId()).isAlarmEnabled());

        ringing = fireNextAlarm();
        lock = lockScreen(shadowOf(ringing.get()).getLastForegroundNotification());
        bar = lock.findViewById(R.id.swipe_button);
        // Dragging to the bar's far end turns the alarm off. The service stops, the stored alarm
        // is disabled and nothing stays armed.
        AlarmLockScreenActivityTest.drag(bar, bar.getWidth() - 1);
        assertEquals("Alarm off", status(lock));
        assertTrue(shadowOf(ringing.get()).isStoppedBySelf());
        assertFalse(repo.getAlarmById(alarm.getId()).isAlarmEnabled());
        assertTrue(alarmManager.getScheduledAlarms().isEmpty());
        ringing.destroy();
    }

    @Test
    public void enabledAlarmsAreArmedAgainAfterBootAnUpdateOrTheExactAlarmGrant() {
        DateTime now = new DateTime();
        // A weekly Monday 07:00 alarm whose first date lies a month back. The Monday flag is set
        // after the helper saved it, so it is saved again.
        Alarm mondays = alarm(now.minusMonths(1).withTime(7, 0, 0, 0), true);
        mondays.setTriggerOnMonday(true);
        repo.saveAlarm(mondays);
        // A one-shot alarm already in the past, and a disabled alarm two days ahead, are both
        // expected to stay unarmed.
        alarm(now.minusHours(1), true);
        Alarm tomorrow = alarm(now.plusDays(1), true);
        alarm(now.plusDays(2), false);
        DateTime monday = now.withDayOfWeek(DateTimeConstants.MONDAY).withTime(7, 0, 0, 0);
        // The expected times are tomorrow's alarm and the next Monday 07:00. That is this week's
        // Monday if it is still ahead, otherwise next week's. For example, on a Wednesday, Joda's
        // Monday of the same week has passed, so a week is added. Sorting makes the comparison
        // independent of arming order.
        List<Long> expected = Arrays.asList(tomorrow.getAlarmDate(), (monday.isAfterNow() ? monday : monday.plusWeeks(1)).getMillis());
        expected.sort(null);

        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED,
                AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED}) {
            // Cancels everything armed so far, including what the helper armed, so each broadcast
            // has to arm the alarms from scratch.
            for (ShadowAlarmManager.ScheduledAlarm armed : alarmManager.getScheduledAlarms()) {
                app.getSystemService(AlarmManager.class).cancel(armed.operation);
            }
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();

            List<Long> armed = new ArrayList<>();
            alarmManager.getScheduledAlarms().forEach(scheduled -> armed.add(scheduled.getTriggerAtMs()));
            armed.sort(null);
            assertEquals(action, expected, armed);
        }
    }

    /**
     * Saves before scheduling, so the alarm has the id the first test later reads back.
     */
    private Alarm alarm(DateTime at, boolean enabled) {
        Alarm alarm = new Alarm();
        alarm.setAlarmDate(at.getMillis());
        alarm.setAlarmSnoozeMinutes(5);
        alarm.setAlarmEnabled(enabled);
        manager.saveAlarm(alarm);
        manager.scheduleAlarm(alarm);
        return alarm;
    }

    /** AlarmManager sends the next alarm's broadcast; the service the receiver starts then runs. */
    private ServiceController<AlarmForegroundService> fireNextAlarm() {
        // Fires the earliest scheduled alarm and idles so the receiver runs and starts the
        // service. The service is then built from that started intent and its start command runs
        // with flags 0 and start id 1.
        alarmManager.fireAlarm(alarmManager.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildService(AlarmForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static String status(AlarmLockScreenActivity lock) {
        return ((TextView) lock.findViewById(R.id.txt_alarm_status)).getText().toString();
    }

    /**
     * The lock screen is built from the intent saved in the notification's full-screen pending
     * intent, the same intent the system would launch.
     */
    private static AlarmLockScreenActivity lockScreen(Notification notification) {
        AlarmLockScreenActivity lock = Robolectric.buildActivity(AlarmLockScreenActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }
}
