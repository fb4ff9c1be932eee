/*
 * Supports the world clock screen. It lazily loads saved clocks into one shared list of
 * WorldClockViewModel wrappers, adds and removes entries while saving or deleting them through the
 * clock manager, and formats the device's current time. Ad and premium flags come straight from
 * settings, and the Context is used only to choose between 12-hour and 24-hour formatting.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.domain.WorldClock;
import timecalculator.geomehedeniuc.com.timecalc.managers.WorldClockManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.WorldClockViewModel;

public class WorldClockActivityViewModel {
    private Context mContext;
    private SettingsRepository mSettingsRepository;
    private WorldClockManager mWorldClockManager;
    private List<WorldClockViewModel> mWorldClockViewModelList;
    private DateTimeFormatter mCurrentTimeFormatter;

    @Inject
    public WorldClockActivityViewModel(Context context, SettingsRepository settingsRepository, WorldClockManager worldClockManager) {
        this.mContext = context;
        this.mSettingsRepository = settingsRepository;
        this.mWorldClockManager = worldClockManager;
    }

    public boolean isAppPremium(){
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return mSettingsRepository.getAdsType();
    }

    /**
     * Filled with the saved clocks on first access; callers share and modify the same instance.
     */
    public List<WorldClockViewModel> getWorldClockViewModelList() {
        if(this.mWorldClockViewModelList == null) {
            this.mWorldClockViewModelList = new ArrayList<>();
            for (WorldClock worldClock : mWorldClockManager.getAll()) {
                this.mWorldClockViewModelList.add(new WorldClockViewModel(worldClock));
            }
        }
        return this.mWorldClockViewModelList;
    }

    /**
     * Saves a clock for the time zone and appends it to the list.
     */
    public void addWorldClock(String timeZoneId) {
        WorldClock worldClock = new WorldClock(timeZoneId);
        mWorldClockManager.saveWorldClock(worldClock);
        getWorldClockViewModelList().add(new WorldClockViewModel(worldClock));
    }

    /**
     * Deletes the selected clocks and drops them from the list.
     */
    public void deleteSelectedWorldClocks() {
        Iterator<WorldClockViewModel> iterator = getWorldClockViewModelList().iterator();
        while (iterator.hasNext()) {
            WorldClockViewModel worldClockViewModel = iterator.next();
            if (worldClockViewModel.isSelected()) {
                mWorldClockManager.deleteWorldClock(worldClockViewModel.getWorldClock());
                iterator.remove();
            }
        }
    }

    /**
     * The formatter is chosen on the first call and cached, so a change to the device's 24-hour
     * setting takes effect only for a new instance. At 14:05:09 the 24-hour pattern gives
     * 14:05:09, and the 12-hour one gives 02:05:09 followed by the locale's afternoon marker, such
     * as PM.
     */
    public String getCurrentTimeString() {
        if(this.mCurrentTimeFormatter == null) {
            if(!DateFormat.is24HourFormat(this.mContext)) {
                this.mCurrentTimeFormatter = DateTimeFormat.forPattern("hh:mm:ss aaa");
            } else {
                this.mCurrentTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
            }
        }
        // new DateTime() takes the current instant in Joda's default time zone.
        return this.mCurrentTimeFormatter.print(new DateTime());
    }
}
