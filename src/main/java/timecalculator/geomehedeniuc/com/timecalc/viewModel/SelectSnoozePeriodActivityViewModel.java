package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSnooze;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * Holds the snooze choices shown to the user and tracks which one is selected. The selected
 * minutes and custom flag must be set before the first call to getSnoozeList, because the list is
 * built once and later changes to those fields do not rebuild it.
 */
public class SelectSnoozePeriodActivityViewModel {

    private SettingsRepository mSettingsRepository;

    /**
     * A list of alarm snoozes
     */
    private List<AlarmSnooze> mAlarmSnoozeList;

    /**
     * The previous selected snooze time in minutes
     */
    private int mSelectedSnoozePeriodMinutes;

    /**
     * Indicate if previous selected snooze time was a custom snoozed one
     */
    private boolean mIsSelectedSnoozePeriodCustom;

    @Inject
    public SelectSnoozePeriodActivityViewModel(SettingsRepository settingsRepository) {
        this.mSettingsRepository = settingsRepository;
    }

    public void setSelectedSnoozePeriodMinutes(int selectedSnoozePeriodMinutes) {
        this.mSelectedSnoozePeriodMinutes = selectedSnoozePeriodMinutes;
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return mSettingsRepository.getAdsType();
    }

    /**
     * Method returns the alarm snooze list, building it on first call
     *
     * @return the snooze list
     */
    public List<AlarmSnooze> getSnoozeList() {
        // The list is built only once and then cached, so selection state set by clicks survives
        // repeated calls.
        if (mAlarmSnoozeList == null) {
            mAlarmSnoozeList = new ArrayList<>();

            // We create these snooze items with one that is custom, so that the user can manually
            // select the value

            mAlarmSnoozeList.add(
                    new AlarmSnooze(5,
                            mSelectedSnoozePeriodMinutes == 5 &&
                                    !mIsSelectedSnoozePeriodCustom));

            // A preset is marked selected only when its minutes match and the previous choice was
            // not custom. For example, a previous custom choice of 10 minutes selects the custom
            // item, not this one.
            mAlarmSnoozeList.add(
                    new AlarmSnooze(10,
                            mSelectedSnoozePeriodMinutes == 10 &&
                                    !mIsSelectedSnoozePeriodCustom));

            mAlarmSnoozeList.add(
                    new AlarmSnooze(15,
                            mSelectedSnoozePeriodMinutes == 15 &&
                                    !mIsSelectedSnoozePeriodCustom));

            mAlarmSnoozeList.add(
                    new AlarmSnooze(30,
                            mSelectedSnoozePeriodMinutes == 30 &&
                                    !mIsSelectedSnoozePeriodCustom));

            // The custom period defaults to 1 minute unless the previous selection was custom
            int customPeriod = 1;
            // If the previous choice was custom, the custom item carries those minutes, so the
            // user sees the value they set before.
            if (mIsSelectedSnoozePeriodCustom) {
                customPeriod = mSelectedSnoozePeriodMinutes;
            }
            AlarmSnooze customSnooze = new AlarmSnooze(customPeriod,
                    mIsSelectedSnoozePeriodCustom);
            // This flag lets onAlarmSnoozeClicked tell the custom item apart from a preset with
            // the same minutes.
            customSnooze.setCustomSnooze(true);
            mAlarmSnoozeList.add(customSnooze);
        }

        return mAlarmSnoozeList;
    }

    /**
     * Called when a snooze item is clicked on from the list
     *
     * @param alarmSnoozeClicked the alarm snooze item that was clicked
     */
    public void onAlarmSnoozeClicked(AlarmSnooze alarmSnoozeClicked) {
        // Here we reset selected property of all the items from the list
        for (AlarmSnooze snooze : getSnoozeList()) {
            // Clearing every item first keeps at most one item selected.
            snooze.setSelected(false);
        }

        // And then we set the selected property for the item clicked, as this is selected
        alarmSnoozeClicked.setSelected(true);

        // Remember whether the selected item is the custom one
        mIsSelectedSnoozePeriodCustom = alarmSnoozeClicked.isCustomSnooze();
    }

    /**
     * Method returns the currently selected alarm snooze
     *
     * @return the currently selected alarm snooze, or null if none is selected
     */
    public AlarmSnooze getSelectedAlarmSnooze() {
        // Returns the first selected item. This is null only when no item matched the previous
        // selection and nothing has been clicked since.
        for (AlarmSnooze snooze : getSnoozeList()) {
            if (snooze.isSelected()) {
                return snooze;
            }
        }
        return null;
    }

    /**
     * Must be called before the first getSnoozeList call to affect which item starts selected.
     */
    public void setIsSelectedSnoozePeriodCustom(boolean selectedSnoozePeriodCustom) {
        this.mIsSelectedSnoozePeriodCustom = selectedSnoozePeriodCustom;
    }

    public boolean isSelectedSnoozePeriodCustom() {
        return mIsSelectedSnoozePeriodCustom;
    }
}
