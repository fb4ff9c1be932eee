/*
 * Checks when a timer counts as expired, moving only Robolectric's clock, so no test time passes
 * for real. A single manager and timer share one database-backed repository, and the test drives
 * them in the order start, pause, resume, checking the expired list after each move of the clock.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;

/**
 * When a running or paused timer counts as expired, on Robolectric's clock (the timer classes that read the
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

    // Advances the shadow system clock; nothing sleeps.
    private void wait(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    @Test
    public void aRunningTimerIsExpiredFromItsEndWhileAPausedOneNeverIs() {
        // 5 000 ms total; after 4 s of running, 1 000 ms remain, and the 10 s while paused must
        // not use any of that up.
        timer.setTimerTotalTime(5_000);
        timers.saveTimer(timer);
        timers.onTimerStartRequest(timer);
        wait(4);
        timers.onTimerPauseRequest(timer);
        wait(10);
        assertTrue(timers.getAllExpiredTimers().isEmpty());

        timers.onTimerResumeRequest(timer);
        // 999 ms into the remaining 1 000 ms, the timer is not yet expired.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(timers.getAllExpiredTimers().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // At exactly 1 000 ms it is, so the end instant itself counts as expired.
        assertEquals(timer.getId(), timers.getAllExpiredTimers().get(0).getId());
    }
}
