package timecalculator.geomehedeniuc.com.timecalc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/**
 * The label dialog, injected by the graph that TimeCalculatorApplication builds, saves the new
 * label on a copy of the entry, hands the copy to its listener and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditHistoryLabelDialogFragmentTest {

    @Test
    public void savesTheNewLabelOnACopyTellsTheListenerAndCloses() {
        HistoryRepo historyRepo = new HistoryRepo(new TimeCalculatorDatabaseHelper(RuntimeEnvironment.getApplication()));
        historyRepo.save(new History("1hour+30min", "1hour 30min", "old label", 1L));
        History shown = historyRepo.getAllHistory().get(0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditHistoryLabelDialogFragment dialog = EditHistoryLabelDialogFragment.newInstance(shown);
        AtomicReference<History> reported = new AtomicReference<>();
        dialog.setOnLabelChangedListener(reported::set);
        dialog.show(activity.getSupportFragmentManager(), "editLabel");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(dialog.mViewModel);
        EditText label = dialog.requireView().findViewById(R.id.edt_label);
        assertEquals("old label", label.getText().toString());
        label.setText("Gym");
        dialog.requireView().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<History> stored = historyRepo.getAllHistory();
        assertEquals(1, stored.size());
        assertEquals("Gym", stored.get(0).getCalculationLabel());

        History changed = reported.get();
        assertNotSame(shown, changed);
        assertEquals(shown.getId(), changed.getId());
        assertEquals("Gym", changed.getCalculationLabel());
        // The list's own entry is left for HistoryActivityViewModel.onLabelChanged to update.
        assertEquals("old label", shown.getCalculationLabel());

        assertFalse(dialog.isAdded());
    }
}
