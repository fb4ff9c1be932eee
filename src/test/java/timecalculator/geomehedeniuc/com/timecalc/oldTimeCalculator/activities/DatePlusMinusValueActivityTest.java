/*
 * Sets a date and time on the old design's date plus or minus tool, types values into its unit
 * fields, and reads the result line. Results are checked by prefix, with the full text as the
 * failure message. The sign button and the fields act on the same start date, so each check builds
 * on the field state left by the step before it.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import timecalculator.geomehedeniuc.com.timecalc.R;

/** The old design's date plus or minus a value tool. */
@RunWith(RobolectricTestRunner.class)
public class DatePlusMinusValueActivityTest {

    private Activity mActivity;

    /**
     * The result is recomputed from the text change, and the idle runs any work that change posted
     * before the result is read.
     */
    private void type(int id, String value) {
        ((EditText) mActivity.findViewById(id)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String result() {
        return ((TextView) mActivity.findViewById(R.id.txt_result)).getText().toString();
    }

    @Test
    public void addsOrSubtractsTheValueAndRefusesATooBigOne() {
        mActivity = Robolectric.buildActivity(DatePlusMinusValueActivity_.class).setup().get();
        mActivity.findViewById(R.id.txt_date1).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January; 31 January is picked so that adding a month
        // has to land on a shorter month.
        date.updateDate(2024, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mActivity.findViewById(R.id.txt_time1).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        type(R.id.months, "1");
        // Jan 31 plus one month lands on Feb 29, the last day of the 2024 leap February.
        assertTrue(result(), result().startsWith("Thu, Feb 29 2024 at 10:00"));

        mActivity.findViewById(R.id.btn_minus).performClick();
        // The months field is cleared so only the day now applies: Jan 31 minus 1 day is Jan 30.
        type(R.id.months, "");
        type(R.id.days, "1");
        assertTrue(result(), result().startsWith("Tue, Jan 30 2024 at 10:00"));

        // Integer.MAX_VALUE years is refused with a toast, and the previous result stays.
        type(R.id.years, "2147483647");
        assertEquals("The number is too big.", ShadowToast.getTextOfLatestToast());
        assertTrue(result(), result().startsWith("Tue, Jan 30 2024"));
    }
}
