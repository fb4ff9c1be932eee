/*
 * Drives the old design's date difference screen through its date and time pickers and reads back
 * two result lines: one in calendar units and one in total hours. The test pins both the platform
 * and the Joda default zones, because the activity is built after the zone is set, and restores
 * both after each test. The same pick helper is used to change either date.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import timecalculator.geomehedeniuc.com.timecalc.R;

/** The old design's date difference tool, with both dates and times set through its pickers. */
@RunWith(RobolectricTestRunner.class)
public class DateDifferenceCalculatorActivityTest {

    /**
     * Captured when the test instance is created, before the test changes the defaults, so
     * restoreZone can put them back.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private final DateTimeZone mJodaZone = DateTimeZone.getDefault();
    private Activity mActivity;

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
        DateTimeZone.setDefault(mJodaZone);
    }

    /**
     * Sets one date and time pair; the month is zero-based as DatePickerDialog expects, so 2 is
     * March. Each dialog is confirmed with its positive button, and the looper is idled so the
     * result text is recomputed.
     */
    private void pick(int dateId, int timeId, int year, int month, int day, int hour, int minute) {
        mActivity.findViewById(dateId).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mActivity.findViewById(timeId).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDifferenceInCalendarUnitsAndInHours() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Bucharest"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Bucharest"));
        mActivity = Robolectric.buildActivity(DateDifferenceCalculatorActivity_.class).setup().get();
        // Before any pick, both dates start out the same, so the result reads as equal.
        assertEquals("The dates are equal", text(R.id.txt_result));

        pick(R.id.txt_date1, R.id.txt_time1, 2024, 0, 1, 10, 0);
        pick(R.id.txt_date2, R.id.txt_time2, 2024, 2, 15, 12, 30);
        // Jan 1 10:00 to Mar 15 12:30: two months reach Mar 1 10:00, two weeks reach Mar 15 10:00,
        // and 2h30 remain.
        assertEquals("= 2months 2weeks 2hours 30minutes ", text(R.id.txt_result));
        // 31 January days plus 29 February days in 2024 plus 14 days make 74 days, which is 1776
        // hours; adding 2h30 gives 1778h30.
        assertEquals("= 1778hours 30minutes ", text(R.id.txt_result_hours_minutes));

        // The order of the dates does not matter; under a day there is no hours line.
        pick(R.id.txt_date1, R.id.txt_time1, 2024, 2, 15, 13, 45);
        // Mar 15 13:45 against Mar 15 12:30 gives 1h15, even though the first date is now the
        // later one.
        assertEquals("= 1hour 15minutes ", text(R.id.txt_result));
        assertEquals("", text(R.id.txt_result_hours_minutes));
    }
}
