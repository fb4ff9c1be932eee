/*
 * Holds a start instant in epoch milliseconds and seven offsets from years down to seconds.
 * calculateResult computes a new instant by adding all the offsets or subtracting all of them, as
 * mPlusSelected chooses. The screen sets the values through the setters, calls calculateResult,
 * and can use updateValues to ask its registered listener to refresh.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public class DatePlusMinusValueActivityViewModel
{
    private SettingsRepository mSettingsRepository;

    // values to control data
    private long mDate;

    private int mYears;
    private int mMonths;
    private int mWeeks;
    private int mDays;
    private int mHours;
    private int mMinutes;
    private int mSeconds;

    /**
     * One direction applies to every offset at once; there is no sign per field.
     */
    private boolean mPlusSelected = true;

    /**
     * May be null, in which case updateValues does nothing.
     */
    private OnUpdateValuesListener mOnUpdateValuesListener;

    @Inject
    public DatePlusMinusValueActivityViewModel(SettingsRepository settingsRepository)
    {
        mSettingsRepository = settingsRepository;

        DateTime dateTime = new DateTime();
        // Drops the seconds of the current time but keeps its milliseconds, e.g. 10:15:42.300
        // becomes 10:15:00.300.
        dateTime = dateTime.minusSeconds(dateTime.getSecondOfMinute());

        mDate = dateTime.getMillis();
    }

    public interface OnUpdateValuesListener
    {
        void onUpdateUI();
    }

    public void setOnUpdateValuesListener(OnUpdateValuesListener onUpdateValuesListener)
    {
        mOnUpdateValuesListener = onUpdateValuesListener;
    }

    public int getSelectedColorPallete()
    {
        return mSettingsRepository.getSelectedColorPallete();
    }

    public long getDate()
    {
        return mDate;
    }

    public void setDate(long date)
    {
        mDate = date;
    }

    public int getYears()
    {
        return mYears;
    }

    public void setYears(int years)
    {
        mYears = years;
    }

    public int getMonths()
    {
        return mMonths;
    }

    public void setMonths(int months)
    {
        mMonths = months;
    }

    public int getWeeks()
    {
        return mWeeks;
    }

    public void setWeeks(int weeks)
    {
        mWeeks = weeks;
    }

    public int getDays()
    {
        return mDays;
    }

    public void setDays(int days)
    {
        mDays = days;
    }

    public int getHours()
    {
        return mHours;
    }

    public void setHours(int hours)
    {
        mHours = hours;
    }

    public int getMinutes()
    {
        return mMinutes;
    }

    public void setMinutes(int minutes)
    {
        mMinutes = minutes;
    }

    public int getSeconds()
    {
        return mSeconds;
    }

    public void setSeconds(int seconds)
    {
        mSeconds = seconds;
    }

    /**
     * Forwards to the listener only if one is set; no state of the view model changes.
     */
    public void updateValues()
    {
        if (mOnUpdateValuesListener != null)
        {
            mOnUpdateValuesListener.onUpdateUI();
        }
    }

    /**
     * The offsets are applied one at a time from years down to seconds, and Joda-Time clamps month
     * arithmetic to the last valid day, so the order changes results. For example, 31 March 2021
     * minus 1 month gives 28 February, and minus 1 more day gives 27 February; subtracting the day
     * first would end on 28 February. new DateTime(long) uses the default time zone.
     */
    public long calculateResult() throws Exception
    {
        // we add or subtract the values using jodatime
        if(mPlusSelected)
        {
            return new DateTime(mDate).plusYears(mYears)
                    .plusMonths(mMonths)
                    .plusWeeks(mWeeks)
                    .plusDays(mDays)
                    .plusHours(mHours)
                    .plusMinutes(mMinutes)
                    .plusSeconds(mSeconds).getMillis();
        }
        else
        {
            return new DateTime(mDate).minusYears(mYears)
                    .minusMonths(mMonths)
                    .minusWeeks(mWeeks)
                    .minusDays(mDays)
                    .minusHours(mHours)
                    .minusMinutes(mMinutes)
                    .minusSeconds(mSeconds).getMillis();
        }
    }

    public void setPlusSelected(boolean plusSelected)
    {
        mPlusSelected = plusSelected;
    }

    public boolean isPlusSelected()
    {
        return mPlusSelected;
    }
}
