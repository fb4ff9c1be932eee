/*
 * Holds six display strings for one time zone row, set once by the constructor and read back
 * through one getter each; with no setters, showing a new time needs a new instance.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

/**
 * Immutable set of preformatted strings for one time zone row. Nothing here computes or parses
 * them, so callers must format every value before construction.
 */
public class TimeZoneViewModel{
    private String mTimeZoneName;
    private String mGMTOffset;
    private String mDifferenceBetweenLocalTime;
    private String mDateInTimeZone;
    private String mTimeInTimeZone;
    /**
     * Nothing ties this to mTimeInTimeZone, so the two can disagree if built from different
     * instants.
     */
    private String mTimeInTimeZoneSecondsMilliseconds;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments; each is
     * stored without a null check and comes back unchanged from its getter.
     */
    public TimeZoneViewModel(String timeZoneName, String GMTOffset, String differenceBetweenLocalTime, String dateInTimeZone, String timeInTimeZone, String timeInTimeZoneSecondsMilliseconds) {
        mTimeZoneName = timeZoneName;
        mGMTOffset = GMTOffset;
        mDifferenceBetweenLocalTime = differenceBetweenLocalTime;
        mDateInTimeZone = dateInTimeZone;
        mTimeInTimeZone = timeInTimeZone;
        mTimeInTimeZoneSecondsMilliseconds = timeInTimeZoneSecondsMilliseconds;
    }

    public String getTimeInTimeZone() {
        return mTimeInTimeZone;
    }

    public String getDifferenceBetweenLocalTime() {
        return mDifferenceBetweenLocalTime;
    }

    public String getDateInTimeZone() {
        return mDateInTimeZone;
    }

    public String getTimeZoneName() {
        return mTimeZoneName;
    }

    public String getGMTOffset() {
        return mGMTOffset;
    }

    public String getTimeInTimeZoneSecondsMilliseconds() {
        return mTimeInTimeZoneSecondsMilliseconds;
    }
}
