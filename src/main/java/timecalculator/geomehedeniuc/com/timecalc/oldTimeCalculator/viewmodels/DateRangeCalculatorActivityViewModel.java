/*
 * Holds two instants in epoch milliseconds, both set from the current time at construction, and
 * describes the gap between them as HTML-styled text. getTimeDifferenceWithHoursAndMinutes counts
 * only total hours and minutes, while getTimeDifference breaks the gap into years down to minutes
 * with a Joda-Time Period. shouldShowTwoResults tells whether that Period has any unit of a day or
 * more, which is when the two texts differ. Each count is made non-negative, so a later date1
 * still gives positive numbers.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import android.text.Html;
import android.text.Spanned;

import javax.inject.Inject;

import org.joda.time.Period;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public class DateRangeCalculatorActivityViewModel
{
    private SettingsRepository mSettingsRepository;

    private long mDate1;
    private long mDate2;

    @Inject
    public DateRangeCalculatorActivityViewModel(SettingsRepository settingsRepository)
    {
        mSettingsRepository = settingsRepository;

        mDate1 = System.currentTimeMillis();
        mDate2 = System.currentTimeMillis();
    }

    public int getSelectedColorPallete()
    {
        return mSettingsRepository.getSelectedColorPallete();
    }

    public long getDate1()
    {
        return mDate1;
    }

    public void setDate1(long date1)
    {
        mDate1 = date1;
    }

    public long getDate2()
    {
        return mDate2;
    }

    public void setDate2(long date2)
    {
        mDate2 = date2;
    }

    public Spanned getTimeDifferenceWithHoursAndMinutes()
    {
        String result = "";

        // Whole seconds of the absolute gap. Hours are not folded into days: e.g. 93930 s (1 day 2
        // h 5 min 30 s) gives 26 hours and 5 minutes, and the 30 seconds are dropped.
        long difference = Math.abs(mDate1 - mDate2) / 1000;
        long minutes = (difference / 60) % 60;
        long hours = difference / 3600;

        // With zero hours the text still starts with "= ", and if the minutes are zero too, the
        // result is just "= ".
        if(hours != 0)
        {
            result += "= <big><big><big>" + hours + "</big></big></big></b><small><small>" +
                    (hours == 1 ? "hour" : "hours") + "</small></small> ";
        }
        else
        {
            result += "= ";
        }

        if(minutes != 0)
        {
            result += "<big><big><big>" + minutes + "</big></big></big></b><small><small>" +
                    (minutes == 1 ? "minute" : "minutes") +
                    "</small></small> ";
        }

        return Html.fromHtml(result);
    }

    /**
     * Period(long, long) splits the gap into standard fields in the default time zone. E.g. dates
     * 3 hours apart give 0 in all four fields and return false, while dates 2 days apart give 2
     * days and return true.
     */
    public boolean shouldShowTwoResults()
    {
        // we calculate the date difference using jodatime
        Period period = new Period(mDate1, mDate2);
        int years = Math.abs(period.getYears());
        int months = Math.abs(period.getMonths());
        int weeks = Math.abs(period.getWeeks());
        int days = Math.abs(period.getDays());

        if(years != 0 || months != 0 || weeks != 0 || days != 0) return true;

        return false;
    }

    /**
     * This is an exact millisecond comparison, so instants a second apart are not equal here, even
     * though getTimeDifference reports them as equal.
     */
    public boolean areDatesEqual()
    {
        return mDate1 == mDate2;
    }

    /**
     * Builds "= " and then each non-zero unit from years down to minutes, as a large number
     * followed by a small singular or plural word, e.g. "= 1 month 2 weeks 3 days". Seconds and
     * milliseconds are not shown, so dates 40 seconds apart produce only "= ", which is replaced
     * by "The dates are equal".
     */
    public Spanned getTimeDifference()
    {
        String result = "";

        // we calculate the date difference using jodatime
        Period period = new Period(mDate1, mDate2);
        // Period fields are negative when date2 is before date1; abs prints them without a sign.
        int years = Math.abs(period.getYears());
        int months = Math.abs(period.getMonths());
        int weeks = Math.abs(period.getWeeks());
        int days = Math.abs(period.getDays());
        int hours = Math.abs(period.getHours());
        int minutes = Math.abs(period.getMinutes());

        if(years != 0)
        {
            result += "= <big><big><big>" + years + "</big></big></big></b><small><small>" +
                    (years == 1 ? "year" : "years") + "</small></small> ";
        }
        else
        {
            result += "= ";
        }

        if(months != 0)
        {
            result += "<big><big><big>" + months + "</big></big></big></b><small><small>" +
                    (months == 1 ? "month" : "months") + "</small></small> ";
        }

        if(weeks != 0)
        {
            result += "<big><big><big>" + weeks + "</big></big></big></b><small><small>" +
                    (weeks == 1 ? "week" : "weeks") + "</small></small> ";
        }

        if(days != 0)
        {
            result += "<big><big><big>" + days + "</big></big></big></b><small><small>" +
                    (days == 1 ? "day" : "days") + "</small></small> ";
        }

        if(hours != 0)
        {
            result += "<big><big><big>" + hours + "</big></big></big></b><small><small>" +
                    (hours == 1 ? "hour" : "hours") + "</small></small> ";
        }

        if(minutes != 0)
        {
            result += "<big><big><big>" + minutes + "</big></big></big></b><small><small>" +
                    (minutes == 1 ? "minute" : "minutes") +
                    "</small></small> ";
        }

        if(result.equals("= "))
        {
            result = "The dates are equal";
        }

        return Html.fromHtml(result);
    }
}
