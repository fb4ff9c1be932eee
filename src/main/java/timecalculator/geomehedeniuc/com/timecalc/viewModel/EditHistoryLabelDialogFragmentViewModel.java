/*
 * Holds one History entry, set through setHistory, and on save passes it to HistoryManager.update;
 * save relies on setHistory having run first.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;

public class EditHistoryLabelDialogFragmentViewModel {

    private HistoryManager mHistoryManager;
    private History mHistory;

    @Inject
    public EditHistoryLabelDialogFragmentViewModel(HistoryManager historyManager){
        mHistoryManager = historyManager;
    }

    public History getHistory() {
        return mHistory;
    }

    public void setHistory(History history) {
        mHistory = history ;
    }

    public void save(){
        mHistoryManager.update(mHistory);
    }
}
