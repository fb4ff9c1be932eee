/*
 * Puts two five-second timers into the ringing state before each test and then checks how the lock
 * screen opened from the foreground service's notification stops them. The setup saves and starts
 * both timers through a MyTimerManager on the shared database, moves Robolectric's clock past the
 * first alarm, hands that alarm's saved intent to the service through fire, and opens the lock
 * screen from the notification the service posts. Tests stop the timers from the screen's cards or
 * from the notification's first action, and stopsTheService replays the stop intent the app sent
 * so the service can be seen stopping itself. Teardown destroys the screen if it is still alive,
 * then the service.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.advance;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.ring;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.settle;
import static timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivityTest.timer;
import static timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundServiceTest.fire;
import static timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundServiceTest.openLockScreen;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;

/**
 * Two timers ringing together, stopped from the lock screen's cards or from the notification, and
 * the screen closed (clock set up as in TimersListActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {
        "timecalculator.geomehedeniuc.com.timecalc.domain.Timer",
        "timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager",
        "timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo",
        "timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel"})
public class TimerLockScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Same database helper as the screens, so timers saved here are the ones the service and the
    // lock screen load.
    private final MyTimerManager timers = new MyTimerManager(app, new TimersLocalRepo(new TimeCalculatorDatabaseHelper(app)));
    private ServiceController<TimerForegroundService> service;
    private ActivityController<TimerLockScreenActivity> lockScreen;
    private Notification notification;

    @Before
    public void twoTimersRing() {
        // Exact alarms are allowed, so starting a timer registers one with the shadow alarm
        // manager.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every sound reports a 1000 ms length and no preparation delay, so the ringing timers can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Paused, the Choreographer only gives frames as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        for (String name : new String[]{"Eggs", "Tea"}) {
            Timer timer = timer(name, 5_000);
            timers.saveTimer(timer);
            timers.onTimerStartRequest(timer);
        }
        // Both timers are 5 s long, so the next scheduled alarm is the one to fire; after 6 s both
        // are past due and the notification counts two.
        ShadowAlarmManager.ScheduledAlarm first = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        advance(6_000);
        // fire from TimerForegroundServiceTest delivers the alarm's saved intent to the service.
        service = fire(shadowOf(first.operation).getSavedIntent());
        notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("2 timers expired", notification.extras.getString(Notification.EXTRA_TEXT));
        lockScreen = openLockScreen(notification);
        // One card for each expired timer.
        assertEquals(2, cards().getChildCount());
    }

    @After
    public void stopTheirThreads() {
        // onceClosedTheScreenStopsPulsingAndItsCardsStopCounting destroys the screen itself, so it
        // is only torn down here while it is still alive.
        if (!lockScreen.get().isDestroyed()) {
            lockScreen.pause().stop().destroy();
        }
        service.destroy();
    }

    @Test
    public void onceClosedTheScreenStopsPulsingAndItsCardsStopCounting() {
        View root = lockScreen.get().findViewById(R.id.root_view);
        // The card is held as a View so it can still be drawn after its screen is gone.
        View card = cards().getChildAt(0);
        lockScreen.pause().stop().destroy();
        // Colour and time are read right after destroy; a pulse or a ticking card would change
        // them over the next 500 ms.
        int color = ((ColorDrawable) root.getBackground()).getColor();
        String time = ring(card);

        advance(500);
        assertEquals(color, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(time, ring(card));
    }

    @Test
    public void eachCardStopsItsTimerAndTheLastOneSilencesTheServiceAndClosesTheScreen() {
        cards().getChildAt(0).findViewById(R.id.btn_stop).performClick();
        // settle gives the list frames to remove the stopped card before its children are counted.
        settle();
        assertEquals(1, cards().getChildCount());
        assertEquals(1, timers.getAllExpiredTimers().size());
        assertFalse(lockScreen.get().isFinishing());

        cards().getChildAt(0).findViewById(R.id.btn_stop).performClick();
        // No settle is needed: stopping the last timer and finishing the screen both happen inside
        // the click.
        assertTrue(timers.getAllExpiredTimers().isEmpty());
        assertTrue(lockScreen.get().isFinishing());
        stopsTheService();
    }

    @Test
    public void stopAllInTheNotificationStopsEveryExpiredTimerAndClosesTheLockScreen() {
        // The notification's first action stops all timers; its pending intent's saved intent is
        // delivered to the receiver directly.
        Intent stopAll = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        new TimersBroadcastReceiver().onReceive(app, stopAll);
        settle();
        for (Timer timer : timers.getAll()) {
            // Every stored timer, not only the expired ones, must be back to not started.
            assertEquals(Timer.TIME_STATE_NOT_STARTED, timer.getTimerState());
        }
        assertTrue(lockScreen.get().isFinishing());
        stopsTheService();
    }

    private void stopsTheService() {
        // Stopping the last timer starts the service with ACTION_ALL_TIMER_STOPPED; Robolectric
        // only records that start, so it is replayed below.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(TimerForegroundService.ACTION_ALL_TIMER_STOPPED, stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        // The replayed intent must make the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    private RecyclerView cards() {
        return lockScreen.get().findViewById(R.id.timers_list);
    }
}
