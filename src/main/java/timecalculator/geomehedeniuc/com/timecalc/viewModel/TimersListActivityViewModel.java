/*
 * Backs the timer list screen. It wraps every stored timer in a TimerViewModel, keeps them in one
 * lazily created list, and refills that list in place on refresh so the screen's reference stays
 * valid. Start, pause, resume, reset and stop requests go straight to the timer manager with the
 * wrapped timer, and the list is not rebuilt afterwards, so a refresh is needed to show the new
 * state. Deletion removes every selected entry from storage and from the list, and premium,
 * temporary ad-free and ad type flags are read from settings.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

public class TimersListActivityViewModel {
    private SettingsRepository mSettingsRepository;
    private MyTimerManager mMyTimerManager;
    private List<TimerViewModel> mTimerViewModelList;

    @Inject
    public TimersListActivityViewModel(SettingsRepository settingsRepository, MyTimerManager myTimerManager) {
        this.mSettingsRepository = settingsRepository;
        this.mMyTimerManager = myTimerManager;
    }

    public boolean isAppPremium() {
        return this.mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return this.mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return this.mSettingsRepository.getAdsType();
    }

    /**
     * Loads from the manager only on the first call. Later calls return the same list even if the
     * stored timers changed, until refreshTimersList runs.
     */
    public List<TimerViewModel> getTimersList() {
        if (this.mTimerViewModelList == null) {
            this.mTimerViewModelList = new ArrayList<>();
            List<Timer> timerList = this.mMyTimerManager.getAll();
            for (Timer timer : timerList) {
                this.mTimerViewModelList.add(new TimerViewModel(timer));
            }
        }
        return mTimerViewModelList;
    }

    public void refreshTimersList() {
        List<Timer> timerList = this.mMyTimerManager.getAll();
        List<TimerViewModel> timerViewModelList = new ArrayList<>();
        for (Timer timer : timerList) {
            timerViewModelList.add(new TimerViewModel(timer));
        }
        this.getTimersList().clear();
        this.getTimersList().addAll(timerViewModelList);
    }

    /**
     * Removal goes through the iterator, which avoids ConcurrentModificationException during the
     * loop. Each timer is deleted in the manager before its entry leaves the list.
     */
    public void deleteSelectedTimers() {
        Iterator<TimerViewModel> iterator = this.getTimersList().iterator();
        while (iterator.hasNext()) {
            TimerViewModel viewModel = iterator.next();
            if (viewModel.isSelected()) {
                Timer timer = viewModel.getTimer();
                mMyTimerManager.deleteTimer(timer);
                iterator.remove();
            }
        }
    }

    public void onTimerResetRequest(TimerViewModel timerViewModel) {
        this.mMyTimerManager.onTimerResetRequest(timerViewModel.getTimer());
    }

    public void onTimerPauseRequest(TimerViewModel timerViewModel) {
        this.mMyTimerManager.onTimerPauseRequest(timerViewModel.getTimer());
    }

    public void onTimerStartRequest(TimerViewModel timerViewModel) {
        this.mMyTimerManager.onTimerStartRequest(timerViewModel.getTimer());
    }

    public void onTimerResumeRequest(TimerViewModel timerViewModel) {
        this.mMyTimerManager.onTimerResumeRequest(timerViewModel.getTimer());
    }

    public void onTimerStopRequest(TimerViewModel timerViewModel) {
        this.mMyTimerManager.onTimerStopRequest(timerViewModel.getTimer());
    }
}
