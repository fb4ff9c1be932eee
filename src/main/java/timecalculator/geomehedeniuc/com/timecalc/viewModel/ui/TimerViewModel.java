/*
 * Wraps a Timer with a selection flag for list display, passing its start, end and remaining times
 * through and deriving a progress percentage from them.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;

public class TimerViewModel {


    private Timer mTimer;
    private boolean mIsSelected;

    public TimerViewModel(Timer timer) {
        mTimer = timer;
    }

    public Timer getTimer() {
        return mTimer;
    }

    public void setTimer(Timer timer) {
        mTimer = timer;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public long getTimerEndDate() {
        return mTimer.getTimerEndDate();
    }

    public long getTimerStartDate() {
        return mTimer.getTimerStartDate();
    }

    /**
     * Remaining time, clamped at zero, as a percentage of the total: 30 s left of 120 s gives
     * 25.0, and an overrun timer gives 0. Math.max widens the value to float, so the division is
     * not truncated.
     */
    public float getTimerProgress() {
        return Math.max(getTimerRemainingTime(), 0.0F) / mTimer.getTimerTotalTime() * 100.0F;
    }

    public long getTimerRemainingTime() {
        return mTimer.getTimerRemainingTime();
    }

}
