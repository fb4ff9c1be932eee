package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;

/**
 * Backs the old design's history drawer. The list is one instance for the fragment's life, loaded
 * on first use and refilled in place, because the adapter keeps the reference it was built with.
 */
public class HistoryFragmentViewModel {

    private CalculationHistoryManager mCalculationHistoryManager;

    private final List<CalculationHistoryViewModel> mCalculationHistoryList = new ArrayList<>();
    private boolean mLoaded;
    private boolean mInShareMode;

    @Inject
    public HistoryFragmentViewModel(CalculationHistoryManager calculationHistoryManager) {
        mCalculationHistoryManager = calculationHistoryManager;
    }

    public List<CalculationHistoryViewModel> getCalculationHistoryList() {
        if (!mLoaded) {
            refreshCalculationHistoryList();
        }
        return mCalculationHistoryList;
    }

    /**
     * Reloads every stored entry into the same list. Selections are lost, since each row gets a new
     * view model.
     */
    public void refreshCalculationHistoryList() {
        mLoaded = true;
        mCalculationHistoryList.clear();

        for (CalculationHistory calculationHistory : mCalculationHistoryManager.getAllCalculationHistory()) {
            mCalculationHistoryList.add(new CalculationHistoryViewModel(calculationHistory));
        }
    }

    /**
     * Deletes every stored entry and empties the list; the caller refreshes its views.
     */
    public void deleteCalculationHistory() {
        mCalculationHistoryManager.deleteAllCalculationHistory();
        mCalculationHistoryList.clear();
    }

    public boolean isInShareMode() {
        return mInShareMode;
    }

    public void setInShareMode(boolean inShareMode) {
        mInShareMode = inShareMode;
    }

    public void selectAll(boolean selected) {
        for (CalculationHistoryViewModel calculationHistoryViewModel : mCalculationHistoryList) {
            calculationHistoryViewModel.setSelected(selected);
        }
    }

    /**
     * Toggles the row at this position.
     */
    public void onItemSelected(int position) {
        CalculationHistoryViewModel calculationHistoryViewModel = mCalculationHistoryList.get(position);
        calculationHistoryViewModel.setSelected(!calculationHistoryViewModel.isSelected());
    }

    /**
     * The selected rows in list order, one "input = result" line each, e.g.
     * "01:30 + 00:45 = 02:15". Empty when nothing is selected.
     */
    public String getCalculationHistoryAsString() {
        StringBuilder stringBuilder = new StringBuilder();

        for (CalculationHistoryViewModel calculationHistoryViewModel : mCalculationHistoryList) {
            if (calculationHistoryViewModel.isSelected()) {
                CalculationHistory calculationHistory = calculationHistoryViewModel.getCalculationHistory();

                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(trim(calculationHistory.getInput()))
                        .append(" = ")
                        .append(trim(calculationHistory.getResult()));
            }
        }

        return stringBuilder.toString();
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
