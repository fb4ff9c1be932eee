/*
 * Runs a timer from its start to past its end: the manager schedules an exact alarm, the alarm's
 * saved broadcast goes to TimersBroadcastReceiver, and the foreground service it starts posts a
 * notification, loops a sound and vibrates. The notification's full-screen intent then opens
 * TimerLockScreenActivity, whose card list should show the overrun timer. The MediaPlayer
 * instances created along the way are collected in players by the create listener. The service and
 * lock screen controllers are kept in fields so the @After method can tear them down. fire and
 * openLockScreen are public and static so other tests can drive the same path.
 */
package timecalculator.geomehedeniuc.com.timecalc.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.advance;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.settle;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.ring;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.timer;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

/**
 * A running timer reaching its end: the AlarmManager broadcast, the receiver, the foreground
 * service and the lock screen it opens (clock set up as in TimersListActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {
        "timecalculator.geomehedeniuc.com.timecalc.domain.Timer",
        "timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager",
        "timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo",
        "timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel"})
public class TimerForegroundServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // The manager writes through a real local repository over the app database, so the receiver
    // and lock screen can read the saved timer back.
    private final MyTimerManager timers = new MyTimerManager(app, new TimersLocalRepo(new TimeCalculatorDatabaseHelper(app)));
    private final List<MediaPlayer> players = new ArrayList<>();
    private ServiceController<TimerForegroundService> service;
    private ActivityController<TimerLockScreenActivity> lockScreen;

    @Before
    public void allowTimers() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every media source reports a 1000 ms duration and no preparation delay, so the service's
        // player can be prepared and started without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player the code under test creates, so players.get(0) is the service's
        // alarm sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopTheirThreads() {
        // The lock screen is taken through pause, stop and destroy before the service is
        // destroyed.
        lockScreen.pause().stop().destroy();
        service.destroy();
    }

    @Test
    public void aTimerAtItsEndRingsAndVibratesInTheForegroundAndIsListedOnTheLockScreen() {
        Timer eggs = timer("Eggs", 5_000);
        timers.saveTimer(eggs);
        timers.onTimerStartRequest(eggs);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The trigger time is the current clock plus the timer's 5 000 ms length, which confirms
        // the alarm belongs to this timer.
        assertEquals(ShadowSystem.currentTimeMillis() + 5_000, alarm.getTriggerAtMs());

        // The alarm stream was silent before: the timer sets it to its own level and plays at it.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        // The clock is moved 1 500 ms past the 5 000 ms end, so the elapsed overrun shows as
        // -00:00:01 in the notification title and on the card.
        advance(6_500);
        service = fire(shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("-00:00:01", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Timer expired", notification.extras.getString(Notification.EXTRA_TEXT));
        // The first notification action is the one that stops every ringing timer.
        assertEquals("Stop all", notification.actions[0].title.toString());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        // The stream was muted just before, so a volume of 5 shows the service raised it rather
        // than leaving it as found.
        assertEquals(5, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_ALARM));
        // The player itself runs at full volume, so loudness comes from the stream level.
        assertEquals(1f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertArrayEquals(VibrationUtils.PATTERN_WALTZ, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
        // A repeat index of 0 makes the vibration pattern start over from its first element and
        // never end.
        assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getRepeat());

        lockScreen = openLockScreen(notification);
        RecyclerView cards = lockScreen.get().findViewById(R.id.timers_list);
        assertEquals(1, cards.getChildCount());
        assertEquals("Eggs", ((TextView) cards.getChildAt(0).findViewById(R.id.txt_timer_name)).getText().toString());
        // The ring text carries a fraction after the seconds, so only its prefix is compared.
        assertTrue(ring(cards.getChildAt(0)).startsWith("-00:00:01."));
    }

    /** Delivers the timer broadcast to the receiver and runs the service it starts in the foreground. */
    public static ServiceController<TimerForegroundService> fire(Intent broadcast) {
        Application app = RuntimeEnvironment.getApplication();
        new TimersBroadcastReceiver().onReceive(app, broadcast);
        // The receiver must have asked to start a service, and the assertion below checks it is
        // the timer service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerForegroundService.class.getName(), started.getComponent().getClassName());
        // startCommand is called with flags 0 and start id 1, as for a first start.
        ServiceController<TimerForegroundService> service = Robolectric.buildService(TimerForegroundService.class, started).create().startCommand(0, 1);
        // Matching the notification id shows the service went into the foreground during
        // onStartCommand.
        assertEquals(TimerForegroundService.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());
        return service;
    }

    /** Opens the lock screen the notification's full-screen intent names, and lets it draw its cards. */
    public static ActivityController<TimerLockScreenActivity> openLockScreen(Notification notification) {
        ActivityController<TimerLockScreenActivity> lockScreen = Robolectric.buildActivity(TimerLockScreenActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup();
        // Lets the activity finish drawing, so the RecyclerView has its child cards before the
        // caller reads them.
        settle();
        return lockScreen;
    }
}
