/*
 * Keeps the list of timers shown on the lock screen. It asks the timer manager for expired timers,
 * keeps only those whose end date is at or before the current time, and wraps each in a
 * TimerViewModel. The list is created lazily and then refilled in place, so a view holding it sees
 * refreshes and removals without needing a new reference.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

public class TimerLockScreenActivityViewModel {
    private MyTimerManager mMyTimerManager;
    private List<TimerViewModel> mTimerViewModelList;

    @Inject
    public TimerLockScreenActivityViewModel(MyTimerManager myTimerManager) {
        this.mMyTimerManager = myTimerManager;
    }

    public List<TimerViewModel> getTimerViewModelList() {
        if (mTimerViewModelList == null) {
            mTimerViewModelList = new ArrayList<>();
            // On first access this fills the new list. refreshTimerList calls back here, but the
            // field is already set by then, so there is no further recursion.
            refreshTimerList();
        }
        return mTimerViewModelList;
    }

    public void refreshTimerList() {
        List<Timer> expiredTimerList = mMyTimerManager.getAllExpiredTimers();
        List<TimerViewModel> timerViewModelList = new ArrayList<>();
        for (Timer timer : expiredTimerList) {
            // An end date equal to the current time counts as expired.
            if (timer.getTimerEndDate() <= System.currentTimeMillis()) {
                timerViewModelList.add(new TimerViewModel(timer));
            }
        }
        // Clearing and refilling the same instance, instead of assigning a new list, keeps
        // references held by the view valid.
        this.getTimerViewModelList().clear();
        this.getTimerViewModelList().addAll(timerViewModelList);
    }

    public void onTimerStopRequest(TimerViewModel timerViewModel) {
        // The manager is told first, then the entry is removed from the shown list by equality.
        this.mMyTimerManager.onTimerStopRequest(timerViewModel.getTimer());
        this.getTimerViewModelList().remove(timerViewModel);
    }
}
