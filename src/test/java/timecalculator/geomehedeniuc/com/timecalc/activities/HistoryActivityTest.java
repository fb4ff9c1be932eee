/*
 * Drives the new calculator's history screen from a single calculation to its deletion. The test
 * computes 2+2, opens history from the calculator and builds the history screen from the intent
 * that was started. It then edits the entry's label, shares it and taps its result, passing the
 * result back to the calculator. Finally it reopens history to check the saved label and deletes
 * the entry. Helpers idle the main looper after every tap and lay out the list by hand, so a row
 * exists to read.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/** The new calculator's history screen, opened from the calculator's history key. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the ids in order, idling after each one, so each key's effect is applied before the
     * next key.
     */
    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle();
        }
    }

    private static View row(Activity history) {
        RecyclerView list = history.findViewById(R.id.history_list);
        // The list is measured and laid out at 1080 by 1920 on each call, so RecyclerView binds
        // the first row even after the data has changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Always returns the first row: these tests keep a single entry.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesRelabelsSharesReusesAndDeletesAnEntry() {
        Activity calculator = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
        // Gives 2+2=4; the add after equals leaves the input as "4+" before history opens.
        tap(calculator, R.id.btn_two, R.id.btn_add, R.id.btn_two, R.id.btn_equal, R.id.btn_add, R.id.btn_history);
        Intent opened = shadowOf(calculator).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(HistoryActivity_.class, opened).setup().get();
        idle();
        assertEquals("2+2", text(row(history), R.id.value_input));
        assertEquals("4", text(row(history), R.id.value_result));

        row(history).findViewById(R.id.edit_label).performClick();
        idle();
        // The label dialog is found by its "editLabel" tag.
        DialogFragment labelDialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) history)
                .getSupportFragmentManager().findFragmentByTag("editLabel");
        ((EditText) labelDialog.requireView().findViewById(R.id.edt_label)).setText("rent");
        labelDialog.requireView().findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("rent", text(row(history), R.id.value_label));

        row(history).findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser, and the actual share intent is inside it under EXTRA_INTENT.
        Intent shared = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the input, then "=" and the result, then a blank line.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("2+2\n=4\n\n"));

        row(history).findViewById(R.id.value_result).performClick();
        idle();
        // Tapping the result closes history with a result for the calculator.
        assertTrue(history.isFinishing());
        shadowOf(calculator).receiveResult(opened, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        idle();
        // The picked 4 is appended to the waiting "4+", giving "4+4" and the result 8.
        assertEquals("4+4", text(calculator.getWindow().getDecorView(), R.id.edt_user_input));
        assertEquals("8", text(calculator.getWindow().getDecorView(), R.id.txt_value_result));

        // Reopened with the same intent, so the label must come from storage.
        Activity reopened = Robolectric.buildActivity(HistoryActivity_.class, opened).setup().get();
        idle();
        assertEquals("rent", text(row(reopened), R.id.value_label));
        row(reopened).findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.empty_view).getVisibility());
        // Deleting the last entry shows the empty view and empties the database table as well.
        assertTrue(new HistoryRepo(new TimeCalculatorDatabaseHelper(reopened)).getAllHistory().isEmpty());
    }
}
