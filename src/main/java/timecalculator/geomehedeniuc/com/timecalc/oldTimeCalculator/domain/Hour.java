/*
 * Holds a time amount as a sign flag plus separate hour, minute and second counts. It can convert
 * these to a signed total number of seconds and format the hour and minute as text. Setters change
 * each part on its own, and the constructors apply no range checks, so values outside the MIN and
 * MAX constants are stored as given.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain;

public class Hour {

    public static final int MIN_SECONDS = 0;
    public static final int MAX_SECONDS = 60;
    public static final int MIN_MINUTES = 0;
    public static final int MAX_MINUTES = 60;

    private long mHour;
    private long mMinute;
    private long mSeconds;
    private boolean mPositive;

    /**
     * Creates a zero-length time that carries only a sign.
     */
    public Hour(boolean positive) {
        this.mHour = 0;
        this.mMinute = 0;
        this.mSeconds = 0;
        this.mPositive = positive;
    }

    /**
     * Seconds start at 0 because this constructor takes only hours and minutes.
     */
    public Hour(boolean positive, long hour, long minute) {
        this.mSeconds = 0;
        this.mPositive = positive;
        this.mHour = hour;
        this.mMinute = minute;
    }

    public Hour(boolean positive, long hour, long minute, long seconds) {
        this.mPositive = positive;
        this.mHour = hour;
        this.mMinute = minute;
        this.mSeconds = seconds;
    }

    public boolean isPositive() {
        return mPositive;
    }

    public void setPositive(boolean positive) {
        this.mPositive = positive;
    }

    public long getHour() {
        return mHour;
    }

    public void setHour(long hour) {
        this.mHour = hour;
    }

    public long getMinute() {
        return mMinute;
    }

    public void setMinute(long minute) {
        this.mMinute = minute;
    }

    public long getSeconds() {
        return mSeconds;
    }

    /**
     * Adds seconds, minutes times 60 and hours times 3600, then negates the sum when the sign flag
     * is false. For example, negative 1 h 30 min 15 s gives 15 + 1800 + 3600 = 5415, which is
     * returned as -5415.
     */
    public long getTotalSeconds() {
        long totalSeconds = 0;

        if (mSeconds != 0) {
            totalSeconds += mSeconds;
        }
        if (mMinute != 0) {
            totalSeconds += mMinute * 60;
        }
        if (mHour != 0) {
            totalSeconds += mHour * 60 * 60;
        }
        if (!mPositive) {
            totalSeconds = totalSeconds * -1;
        }

        return totalSeconds;
    }

    public void setSeconds(long seconds) {
        this.mSeconds = seconds;
    }

    @Override
    public String toString() {
        String hourAsString = String.valueOf(mHour) + ":";
        if (mMinute < 10) {
            hourAsString += "0" + mMinute ;
        }
        else {
            hourAsString += mMinute;
        }
        hourAsString += ":";
        return hourAsString;
    }

}
