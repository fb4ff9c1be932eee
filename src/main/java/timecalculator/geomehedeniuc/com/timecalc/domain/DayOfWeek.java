/*
 * Describes one weekday for display and selection: an int day value, a long name, a short name and
 * a selected flag that starts false.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

public class DayOfWeek {

    /**
     * getDayOfWeek and setDayOfWeek read and write this field, and the class checks no range, so
     * it holds whatever value the constructor or setter was given.
     */
    private int  mDayOfWeekJodaTimeStyle;
    private String mNameLong;
    private String mNameShort;
    private boolean mIsSelected;

    public DayOfWeek(int dayOfWeekJodaTimeStyle, String nameLong, String nameShort) {

        mDayOfWeekJodaTimeStyle = dayOfWeekJodaTimeStyle;
        mNameLong = nameLong;
        mNameShort = nameShort;
    }

    public int getDayOfWeek() {
        return mDayOfWeekJodaTimeStyle;
    }

    public void setDayOfWeek(int dayOfWeekJodaTimeStyle) {
        mDayOfWeekJodaTimeStyle = dayOfWeekJodaTimeStyle;
    }

    public String getNameLong() {
        return mNameLong;
    }

    public void setNameLong(String nameLong) {
        mNameLong = nameLong;
    }

    public String getNameShort() {
        return mNameShort;
    }

    public void setNameShort(String nameShort) {
        mNameShort = nameShort;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
