package timecalculator.geomehedeniuc.com.timecalc.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;

/**
 * Pausing, resuming and starting a timer, on Robolectric's clock (the timer classes that read the
 * wall clock are instrumented, as in TimersListActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {
        "timecalculator.geomehedeniuc.com.timecalc.domain.Timer",
        "timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager",
        "timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo",
        "timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel"})
public class MyTimerManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyTimerManager timers = new MyTimerManager(app, new TimersLocalRepo(new TimeCalculatorDatabaseHelper(app)));
    private final Timer timer = new Timer();

    private void wait(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    private long alarmIn() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs() - ShadowSystem.currentTimeMillis();
    }

    @Test
    public void breaksAddUpAcrossPausesAndAStartBeginsAgainFromTheFullLength() {
        timer.setTimerTotalTime(60_000);
        timers.saveTimer(timer);
        timers.onTimerStartRequest(timer);
        wait(10);
        timers.onTimerPauseRequest(timer);
        wait(100);
        timers.onTimerResumeRequest(timer);
        assertEquals(50_000, alarmIn());
        wait(20);
        timers.onTimerPauseRequest(timer);
        assertEquals(30_000, timers.getTimerById(timer.getId()).getTimerElapsedTimeInPreviousBreak());
        assertEquals(30_000, timer.getTimerRemainingTime());

        timers.onTimerResumeRequest(timer);
        assertEquals(30_000, alarmIn());
        timers.onTimerStartRequest(timer);
        assertEquals(60_000, alarmIn());
    }

    @Test
    public void aRunningTimerIsExpiredFromItsEndWhileAPausedOneNeverIs() {
        timer.setTimerTotalTime(5_000);
        timers.saveTimer(timer);
        timers.onTimerStartRequest(timer);
        wait(4);
        timers.onTimerPauseRequest(timer);
        wait(10);
        assertTrue(timers.getAllExpiredTimers().isEmpty());

        timers.onTimerResumeRequest(timer);
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(timers.getAllExpiredTimers().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertEquals(timer.getId(), timers.getAllExpiredTimers().get(0).getId());
    }
}
