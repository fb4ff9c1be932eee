package timecalculator.geomehedeniuc.com.timecalc.domain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The time a timer has left, by its state.
 */
public class TimerTest {

    @Test
    public void remainingTimeIsTheFullLengthBeforeAStartTheRunLeftWhileRunningAndFrozenWhilePaused() {
        Timer timer = new Timer();
        timer.setTimerTotalTime(60_000);
        timer.setTimerElapsedTimeInPreviousBreak(20_000);
        assertEquals(60_000, timer.getTimerRemainingTime());

        timer.setTimerState(Timer.TIME_STATE_STARTED);
        timer.setTimerStartDate(System.currentTimeMillis() - 10_000);
        assertEquals(30_000, timer.getTimerRemainingTime(), 100);
        timer.setTimerStartDate(System.currentTimeMillis() - 50_000);
        assertEquals(-10_000, timer.getTimerRemainingTime(), 100);

        timer.setTimerState(Timer.TIME_STATE_PAUSED);
        assertEquals(40_000, timer.getTimerRemainingTime());

        timer.setTimerState(3);
        assertEquals(0, timer.getTimerRemainingTime());
    }
}
