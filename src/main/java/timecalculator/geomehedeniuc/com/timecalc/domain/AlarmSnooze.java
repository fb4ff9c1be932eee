/*
 * Holds one snooze option in memory with no database mapping: its length in minutes, whether it is
 * selected and whether it is a custom length.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

public class AlarmSnooze {

    private boolean mIsCustomSnooze;
    private boolean mIsSelected;
    private int mSnoozePeriodMinutes;

    /**
     * Sets only the minutes and the selection, so the custom flag stays false until
     * setCustomSnooze is called.
     */
    public AlarmSnooze(int minutes, boolean isSelected) {

        mSnoozePeriodMinutes = minutes;
        mIsSelected = isSelected;
    }

    public boolean isCustomSnooze() {
        return mIsCustomSnooze;
    }

    public void setCustomSnooze(boolean customSnooze) {
        mIsCustomSnooze = customSnooze;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public int getSnoozePeriodMinutes() {
        return mSnoozePeriodMinutes;
    }

    public void setSnoozePeriodMinutes(int snoozePeriodMinutes) {
        mSnoozePeriodMinutes = snoozePeriodMinutes;
    }
}
