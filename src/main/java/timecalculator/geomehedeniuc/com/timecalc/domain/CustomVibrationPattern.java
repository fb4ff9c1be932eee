/*
 * Describes one vibration option as an int id, a title and a long array pattern. Two flags mark
 * whether it is selected and whether it is vibrating, and both are false at construction.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

public class CustomVibrationPattern {

    private int mId;
    private String mTitle;
    /**
     * The array is stored and returned by reference, not copied, so a caller that changes the
     * returned array also changes this object's pattern.
     */
    private long[] mVibrationPattern;
    private boolean mIsSelected;
    private boolean mIsVibrating;

   public CustomVibrationPattern(int id, String title, long[] vibrationPattern) {

       mId = id;
       mTitle = title;
       mVibrationPattern = vibrationPattern;
   }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long[] getVibrationPattern() {
        return mVibrationPattern;
    }

    public void setVibrationPattern(long[] vibrationPattern) {
        mVibrationPattern = vibrationPattern;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isVibrating() {
        return mIsVibrating;
    }

    public void setVibrating(boolean vibrating) {
        mIsVibrating = vibrating;
    }
}
