package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.CustomVibrationPattern;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

/**
 * Lists the vibration patterns from VibrationUtils, with one marked selected. The selected id must
 * be set before the first getVibrationPatternList call, since the list is cached.
 */
public class SelectVibrationPatternActivityViewModel {

    private SettingsRepository mSettingsRepository;

    /**
     * The custom vibration pattern list
     */
    private List<CustomVibrationPattern> mCustomVibrationPatternList;

    /**
     * The id of the previously selected vibration pattern
     */
    private int mSelectedVibrationPatternId;

    @Inject
    public SelectVibrationPatternActivityViewModel(SettingsRepository settingsRepository) {
        mSettingsRepository = settingsRepository;
    }

    public void setSelectedVibrationPatternId(int selectedVibrationPatternId) {
        this.mSelectedVibrationPatternId = selectedVibrationPatternId;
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
     * Method returns the vibration pattern list, building it on first call
     *
     * @return the vibration pattern list
     */
    public List<CustomVibrationPattern> getVibrationPatternList() {
        if (mCustomVibrationPatternList == null) {
            mCustomVibrationPatternList = new ArrayList<>();

            // Pattern ids are their array indexes. The titles array must be at least as long as
            // the patterns array, or the lookup below throws.
            for (int i = 0; i < VibrationUtils.VIBRATION_PATTERNS.length; i++) {
                CustomVibrationPattern vibrationPattern =
                        new CustomVibrationPattern(
                                i,
                                VibrationUtils.VIBRATION_PATTERN_TITLES[i],
                                VibrationUtils.VIBRATION_PATTERNS[i]);

                // An id outside 0 to length-1 leaves no item selected, and
                // getSelectedVibrationPattern then returns null.
                if (i == mSelectedVibrationPatternId) {
                    vibrationPattern.setSelected(true);
                }

                mCustomVibrationPatternList.add(vibrationPattern);
            }
        }
        return mCustomVibrationPatternList;
    }

    /**
     * Called when a vibration pattern item is clicked on from the list
     *
     * @param customVibrationPattern the vibration pattern item that was clicked
     */
    public void onCustomVibrationClick(CustomVibrationPattern customVibrationPattern) {
        for (CustomVibrationPattern vibrationPattern : getVibrationPatternList()) {
            vibrationPattern.setSelected(false);
            // Items are matched by id, not by reference, so the argument may be a different object
            // with the same id. Clicking the same item again toggles its vibration, and others
            // stop vibrating.
            if (vibrationPattern.getId() == customVibrationPattern.getId()) {
                vibrationPattern.setVibrating(!vibrationPattern.isVibrating());
            } else {
                vibrationPattern.setVibrating(false);
            }
            // Selection always lands on the clicked id. Every other item was cleared above.
            if (vibrationPattern.getId() == customVibrationPattern.getId()) {
                vibrationPattern.setSelected(true);
            }
        }
    }

    /**
     * Method returns the currently selected vibration pattern
     *
     * @return the currently selected vibration pattern, or null if none is selected
     */
    public CustomVibrationPattern getSelectedVibrationPattern() {
        for (CustomVibrationPattern customVibrationPattern : getVibrationPatternList()) {
            if (customVibrationPattern.isSelected()) {
                return customVibrationPattern;
            }
        }
        return null;
    }
}
