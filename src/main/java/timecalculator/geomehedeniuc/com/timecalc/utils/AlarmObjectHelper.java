/*
 * Provides the alarm helpers for scheduling and display: the next date an alarm should fire, the
 * list of weekday toggles for its repeat days, and a toast telling how far away the trigger is.
 * Every weekday decision reads the alarm's seven per-day trigger flags and uses Joda's ISO
 * numbering, where Monday is 1 and Sunday is 7. showAlarmTriggerTime builds its text through
 * getAlarmTriggerTimeString, which reads localized strings through LocaleHelper.
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.DayOfWeek;

public class AlarmObjectHelper {

    /**
     * Keeps only the hour and minute of the alarm's stored date and walks forward day by day to
     * the first enabled weekday whose time at that hour and minute is still in the future.
     */
    public static DateTime findNextAlarmDate(Alarm alarm) {

        DateTime alarmDateTime = new DateTime(alarm.getAlarmDate());
        // The walk starts yesterday at the alarm time, which is always in the past, so in effect
        // the first real candidate is today.
        DateTime dateTime = new DateTime().withTimeAtStartOfDay()
                .withHourOfDay(alarmDateTime.getHourOfDay())
                .withMinuteOfHour(alarmDateTime.getMinuteOfHour()).minusDays(1);

        // Ten steps cover yesterday, today and eight more days, enough to reach the same weekday
        // next week. For example, at Wednesday 10:00 with only Wednesday 08:00 enabled, today's
        // 08:00 fails isAfterNow and the ninth step returns next Wednesday 08:00.
        for (int i = 1; i <= 10; i++) {
            switch (dateTime.getDayOfWeek()) {
                case DateTimeConstants.MONDAY:
                    if (alarm.isTriggerOnMonday() && dateTime.isAfterNow()) {
                        // The time is rebuilt from the start of the day, so seconds and
                        // milliseconds are zero and the result falls on a whole minute.
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.TUESDAY:
                    if (alarm.isTriggerOnTuesday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.WEDNESDAY:
                    if (alarm.isTriggerOnWednesday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.THURSDAY:
                    if (alarm.isTriggerOnThursday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.FRIDAY:
                    if (alarm.isTriggerOnFriday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.SATURDAY:
                    if (alarm.isTriggerOnSaturday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
                case DateTimeConstants.SUNDAY:
                    if (alarm.isTriggerOnSunday() && dateTime.isAfterNow()) {
                        return dateTime.withTimeAtStartOfDay()
                                .withHourOfDay(alarmDateTime.getHourOfDay())
                                .withMinuteOfHour(alarmDateTime.getMinuteOfHour());
                    }
                    break;
            }
            dateTime = dateTime.plusDays(1);
        }

        // Reached only when none of the seven trigger flags is set.
        return null;
    }

    /**
     * Returns seven DayOfWeek entries in the device's week order, each with a one-letter label and
     * its selected state taken from the alarm's flags.
     */
    public static List<DayOfWeek> buildDayOfWeekList(Alarm alarm) {
        List<DayOfWeek> dayOfWeekList = new ArrayList<>();

        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        DateTime dateTime = new DateTime();

        // Joda's withDayOfWeek stays inside the current Monday-to-Sunday week, so a Sunday start
        // jumps to this week's Sunday. Only the order matters, because each following day is
        // reached with plusDays(1).
        switch (firstDayOfWeek) {
            case Calendar.SUNDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.SUNDAY);
                break;
            case Calendar.MONDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.MONDAY);
                break;
            case Calendar.TUESDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.TUESDAY);
                break;
            case Calendar.WEDNESDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.WEDNESDAY);
                break;
            case Calendar.THURSDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.THURSDAY);
                break;
            case Calendar.FRIDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.FRIDAY);
                break;
            case Calendar.SATURDAY:
                dateTime = dateTime.withDayOfWeek(DateTimeConstants.SATURDAY);
                break;
        }

        for (int i = 1; i <= 7; i++) {
            String selectedLanguage = LocaleHelper.getLanguage(TimeCalculatorApplication.getAppContext());
            // Short names come from Joda's default locale, and the label defaults to the first
            // letter in upper case.
            DayOfWeek dayOfWeek = new DayOfWeek(dateTime.getDayOfWeek(), dateTime.dayOfWeek().getAsShortText(), dateTime.dayOfWeek().getAsShortText().substring(0,1).toUpperCase());

            // For the two Chinese locales the label is the second character of the short name,
            // which assumes that name has at least two characters.
            if(selectedLanguage.equals("zh_CN") || selectedLanguage.equals("zh_TW")) {
                dayOfWeek = new DayOfWeek(dateTime.getDayOfWeek(), dateTime.dayOfWeek().getAsShortText(), dateTime.dayOfWeek().getAsShortText().substring(1, 2).toUpperCase());
            } else {
                // Vietnamese takes the third character when the short name is long enough and
                // otherwise falls back to the first.
                if(selectedLanguage.equals("vi")) {
                    if(dateTime.dayOfWeek().getAsShortText().length() >= 3) {
                        dayOfWeek = new DayOfWeek(dateTime.getDayOfWeek(), dateTime.dayOfWeek().getAsShortText(), dateTime.dayOfWeek().getAsShortText().substring(2, 3).toUpperCase());
                    } else {
                        dayOfWeek = new DayOfWeek(dateTime.getDayOfWeek(), dateTime.dayOfWeek().getAsShortText(), dateTime.dayOfWeek().getAsShortText().substring(0, 1).toUpperCase());
                    }
                }
            }

            switch (dayOfWeek.getDayOfWeek()) {
                case DateTimeConstants.MONDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnMonday());
                    break;
                case DateTimeConstants.TUESDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnTuesday());
                    break;
                case DateTimeConstants.WEDNESDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnWednesday());
                    break;
                case DateTimeConstants.THURSDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnThursday());
                    break;
                case DateTimeConstants.FRIDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnFriday());
                    break;
                case DateTimeConstants.SATURDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnSaturday());
                    break;
                case DateTimeConstants.SUNDAY:
                    dayOfWeek.setSelected(alarm.isTriggerOnSunday());
                    break;
            }

            dayOfWeekList.add(dayOfWeek);
            dateTime = dateTime.plusDays(1);
        }

        return dayOfWeekList;
    }

    /**
     * Shows a short custom toast whose text comes from getAlarmTriggerTimeString.
     */
    public static void showAlarmTriggerTime(Activity activity, long triggerTimeInMillis) {
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflate the custom toast layout
        View toastRootView = inflater.inflate(R.layout.layout_toast_alarm_set_for,
                activity.findViewById(R.id.toast_layout_root));


        TextView txtAlarmInterval = toastRootView.findViewById(R.id.txt_alarm_interval);
        txtAlarmInterval.setText(getAlarmTriggerTimeString(activity,
                triggerTimeInMillis));

        Toast toast = new Toast(activity);

        // The vertical offset is 80 times the _1dp dimension, so the toast sits about 80 dp above
        // the bottom whatever the screen density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (activity.getResources().getDimension(R.dimen._1dp) * 80));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRootView);
        toast.show();
    }

    /**
     * Breaks the time between now and the trigger into whole weeks, days, hours and minutes and
     * puts them into the next_alarm_s format string.
     */
    public static String getAlarmTriggerTimeString(Context context, long triggerAtMillis) {
        String result = "";

        // Because of the absolute value, a trigger time already past gives the same text as one
        // equally far in the future.
        long millis = Math.abs(triggerAtMillis - System.currentTimeMillis());

        int weeks,days,hours,mins;
        // Each step takes the largest unit off the remainder, and leftover seconds are truncated.
        // For example, 9 days 3 h 5 min 40 s gives 1 week, 2 days, 3 hours and 5 minutes. After
        // the weeks are removed, days are at most 6, so the int product of days and 86,400,000
        // cannot overflow.
        weeks = (int) (millis/(1000L*60*60*24*7));
        millis = millis - weeks*(1000L*60*60*24*7);
        days = (int) (millis/(1000*60*60*24));
        millis = millis - days*(1000*60*60*24);
        hours = (int) (millis/(1000*60*60));
        millis = millis - hours*(1000*60*60);
        mins = (int) (millis/(1000*60));

        // Only non-zero units are appended, each as a leading space, a number with Locale.US
        // digits and the same unit string whatever the count.
        if(weeks > 0) {
            result += String.format(Locale.US, " %d %s", weeks, ((LocaleHelper.getResources(context)).getString(R.string.week)));
        }

        if(days > 0) {
            result += String.format(Locale.US, " %d %s", days, ((LocaleHelper.getResources(context)).getString(R.string.day)));
        }

        if(hours > 0) {
            result += String.format(Locale.US, " %d %s", hours, ((LocaleHelper.getResources(context)).getString(R.string.hour)));
        }

        if(mins > 0) {
            result += String.format(Locale.US, " %d %s", mins, ((LocaleHelper.getResources(context)).getString(R.string.min)));
        }

        // When every unit is zero, meaning under one minute, the formatted text is replaced below
        // by the less-than-a-minute message.
        String strNextAlarmString = String.format((LocaleHelper.getResources(context)).getString(R.string.next_alarm_s), result);

        //pt cazuri foarte rapide
        if (weeks == 0 && days == 0 && hours == 0 && mins == 0) {
            strNextAlarmString = (LocaleHelper.getResources(context)).getString(R.string.alarm_set_for_less_than_a_minute_from_now);
        }

        return strNextAlarmString;
    }

}
