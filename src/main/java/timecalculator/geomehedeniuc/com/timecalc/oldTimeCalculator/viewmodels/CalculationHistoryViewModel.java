/*
 * Pairs one history entry with a selection flag so a list view can mark entries, without altering
 * the entry itself.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;

public class CalculationHistoryViewModel {

    private CalculationHistory mCalculationHistory;
    /**
     * Starts false, because the constructor sets only the entry.
     */
    private boolean mIsSelected;

    public CalculationHistoryViewModel(CalculationHistory calculationHistory){
        mCalculationHistory = calculationHistory;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public CalculationHistory getCalculationHistory() {
        return mCalculationHistory;
    }

}
