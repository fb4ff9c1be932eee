/*
 * Pairs a WorldClock with a selection flag for list display. setWorldClock can swap the clock
 * without touching the flag, which starts false and changes only through setSelected.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

import timecalculator.geomehedeniuc.com.timecalc.domain.WorldClock;

public class WorldClockViewModel {

    private WorldClock mWorldClock;

    private boolean mIsSelected;

    public WorldClockViewModel(WorldClock worldClock) {
        mWorldClock = worldClock;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public WorldClock getWorldClock() {
        return mWorldClock;
    }

    public void setWorldClock(WorldClock worldClock) {
        mWorldClock = worldClock;
    }
}
