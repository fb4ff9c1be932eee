/*
 * Holds one language entry for a selection list: its native display name, code, English name, a
 * right-to-left flag and a selection flag. The names and code are set only by the constructors,
 * and only the selection flag can change afterwards.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

public class LanguageViewModel {
    private String mLanguageName;
    private String mLanguageCode;
    private String mLanguageNameInEnglish;
    private boolean mIsSelected;
    private boolean mIsRTL;

    /**
     * Leaves mIsRTL at its default false, so a language built with this constructor is treated as
     * left-to-right.
     */
    public LanguageViewModel(String languageName, String languageCode, String languageNameInEnglish) {
        mLanguageName = languageName;
        mLanguageCode = languageCode;
        mLanguageNameInEnglish = languageNameInEnglish;
    }

    public LanguageViewModel(String languageName, String languageCode, String languageNameInEnglish, boolean isRTL) {
        mLanguageName = languageName;
        mLanguageCode = languageCode;
        mLanguageNameInEnglish = languageNameInEnglish;
        mIsRTL = isRTL;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public String getLanguageName() {
        return mLanguageName;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public String getLanguageNameInEnglish() {
        return mLanguageNameInEnglish;
    }

    public boolean isRTL() {
        return mIsRTL;
    }

    public boolean isSelected() {
        return mIsSelected;
    }
}
