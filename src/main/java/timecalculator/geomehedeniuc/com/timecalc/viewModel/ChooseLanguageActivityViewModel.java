/*
 * Drives the language picker. The first getLanguageViewModelList call copies the supported
 * languages from UnitOfMeasurementConstants, marks the one matching the saved language code and
 * remembers its index. onLanguageSelected moves the single selection in memory.
 * saveSelectedLanguage writes the chosen code back and records that a language has been picked.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.LanguageViewModel;

public class ChooseLanguageActivityViewModel {

    private SettingsRepository mSettingsRepository;

    private int mSelectedPosition;
    private List<LanguageViewModel> mLanguageViewModelList;

    @Inject
    public ChooseLanguageActivityViewModel(SettingsRepository settingsRepository) {
        mSettingsRepository = settingsRepository;
    }

    public List<LanguageViewModel> getLanguageViewModelList() {
        if (mLanguageViewModelList == null) {
            mLanguageViewModelList = new ArrayList<>();

            // The field is assigned before initLanguageList runs because that method calls back
            // into this getter; assigned afterwards, the getter would recurse without end.
            initLanguageList();
        }

        return mLanguageViewModelList;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void initLanguageList() {
        getLanguageViewModelList().addAll(UnitOfMeasurementConstants.getInstance().getSupportedLanguageViewModelsList());

        String selectedLanguage = mSettingsRepository.getSelectedLanguage();

        for (LanguageViewModel languageViewModel : getLanguageViewModelList()) {
            // Matching ignores case; if no code matches, nothing is marked and the selected
            // position stays at its default of 0.
            if (languageViewModel.getLanguageCode().equalsIgnoreCase(selectedLanguage)) {
                languageViewModel.setSelected(true);
                mSelectedPosition = getLanguageViewModelList().indexOf(languageViewModel);
                break;
            }
        }
    }

    public void onLanguageSelected(LanguageViewModel selectedLanguageViewModel) {
        for (LanguageViewModel languageViewModel : getLanguageViewModelList()) {
            languageViewModel.setSelected(false);
        }

        // All flags are cleared first so at most one item stays selected; if the passed object is
        // not one of this list's items, no list item ends up selected.
        selectedLanguageViewModel.setSelected(true);
    }

    public void saveSelectedLanguage() {
        LanguageViewModel selectedLanguageViewModel = null;
        for (LanguageViewModel languageViewModel : getLanguageViewModelList()) {
            if (languageViewModel.isSelected()) {
                selectedLanguageViewModel = languageViewModel;
            }
        }

        if (selectedLanguageViewModel != null) {
            mSettingsRepository.saveSelectedLanguage(selectedLanguageViewModel.getLanguageCode());
        }

        // The language is marked as chosen even when no item was selected and no code was saved.
        mSettingsRepository.setLanguageSelected(true);
    }
}
