package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;

/**
 * The old history drawer: the selected rows become the share text, and the list the adapter holds
 * is refilled in place.
 */
public class HistoryFragmentViewModelTest {

    /** Serves a fixed list instead of the database. */
    private static class FakeCalculationHistoryManager extends CalculationHistoryManager {
        List<CalculationHistory> mStored = new ArrayList<>();

        FakeCalculationHistoryManager() {
            super(null);
        }

        @Override
        public List<CalculationHistory> getAllCalculationHistory() {
            return new ArrayList<>(mStored);
        }
    }

    @Test
    public void shareTextHasTheSelectedRowsInListOrder() {
        FakeCalculationHistoryManager manager = new FakeCalculationHistoryManager();
        // Stored the way CalculatorActivityViewModel writes them: padded, with spaces around.
        manager.mStored.addAll(Arrays.asList(
                new CalculationHistory(" 01:30+ 00:45 ", " 02:15 "),
                new CalculationHistory(" 02:00× 3 ", " 06:00 "),
                new CalculationHistory(" 05:00- 01:00 ", " 04:00 ")));
        HistoryFragmentViewModel viewModel = new HistoryFragmentViewModel(manager);
        List<CalculationHistoryViewModel> list = viewModel.getCalculationHistoryList();

        assertEquals("", viewModel.getCalculationHistoryAsString());

        viewModel.setInShareMode(true);
        viewModel.onItemSelected(2);
        viewModel.onItemSelected(0);
        assertEquals("01:30+ 00:45 = 02:15\n05:00- 01:00 = 04:00", viewModel.getCalculationHistoryAsString());

        viewModel.onItemSelected(2);
        assertEquals("01:30+ 00:45 = 02:15", viewModel.getCalculationHistoryAsString());

        viewModel.selectAll(false);
        assertEquals("", viewModel.getCalculationHistoryAsString());

        // A refresh refills the list the adapter already holds.
        manager.mStored.add(new CalculationHistory(" 00:10+ 00:10 ", " 00:20 "));
        viewModel.refreshCalculationHistoryList();
        assertSame(list, viewModel.getCalculationHistoryList());
        assertEquals(4, list.size());
    }
}
