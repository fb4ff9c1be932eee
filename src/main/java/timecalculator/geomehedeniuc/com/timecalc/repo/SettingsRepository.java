package timecalculator.geomehedeniuc.com.timecalc.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import org.joda.time.DateTime;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils.ColorPalleteUtils;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

/**
 * The app's settings, kept in one SharedPreferences file. Every instance reads and writes the same
 * file, so any number of them may be built, on any thread.
 */
public class SettingsRepository {

    public enum ADS_TYPE {
        PERSONALIZED,
        NON_PERSONALIZED
    }

    public enum CALCULATOR_DESIGN_PREFEREENCE {
        NEW,
        OLD
    }

    private static final String PREFERENCES_NAME = "time_calculator_settings";

    /**
     * UnitOfMeasurementConstants listens for changes under these two keys.
     */
    private static final String KEY_DAYS_IN_MONTH = "daysInMonth";
    private static final String KEY_DAYS_IN_YEAR = "daysInYear";

    private static final String KEY_SELECTED_LANGUAGE = "selectedLanguage";
    private static final String DEFAULT_LANGUAGE = "en";

    private static final String KEY_NIGHT_MODE = "nightMode";
    private static final String KEY_VIBRATION_ENABLED = "vibrationEnabled";
    private static final String KEY_TIME_FORMAT = "timeFormat";
    private static final String KEY_CALCULATOR_DESIGN = "calculatorDesign";
    private static final String KEY_APP_PREMIUM = "appPremium";
    private static final String KEY_ADS_TYPE = "adsType";
    private static final String KEY_LANGUAGE_SELECTED = "languageSelected";
    private static final String KEY_VIDEO_AD_REWARDED_TIME = "videoAdRewardedTime";
    private static final String KEY_SCROLL_INDICATOR_SHOWN = "scrollIndicatorShown";

    /**
     * Time format 1 shows seconds, 2 hides them.
     */
    private static final int DEFAULT_TIME_FORMAT = 2;

    private SharedPreferences mSharedPreferences;

    @Inject
    public SettingsRepository(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One of AppCompatDelegate.MODE_NIGHT_NO, MODE_NIGHT_YES or MODE_NIGHT_FOLLOW_SYSTEM.
     */
    public int getDefaultNightMode() {
        return mSharedPreferences.getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void saveDefaultNightMode(int nightMode) {
        mSharedPreferences.edit().putInt(KEY_NIGHT_MODE, nightMode).apply();
    }

    public boolean getVibrationEnabled() {
        return mSharedPreferences.getBoolean(KEY_VIBRATION_ENABLED, true);
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        mSharedPreferences.edit().putBoolean(KEY_VIBRATION_ENABLED, vibrationEnabled).apply();
    }

    public int getTimeFormat() {
        return mSharedPreferences.getInt(KEY_TIME_FORMAT, DEFAULT_TIME_FORMAT);
    }

    public void setTimeFormat(int timeFormat) {
        mSharedPreferences.edit().putInt(KEY_TIME_FORMAT, timeFormat).apply();
    }

    public CALCULATOR_DESIGN_PREFEREENCE getCalculatorDesignPreference() {
        return CALCULATOR_DESIGN_PREFEREENCE.valueOf(
                mSharedPreferences.getString(KEY_CALCULATOR_DESIGN, CALCULATOR_DESIGN_PREFEREENCE.NEW.name()));
    }

    public void setCalculatorDesignPreference(CALCULATOR_DESIGN_PREFEREENCE calculatorDesignPreference) {
        mSharedPreferences.edit().putString(KEY_CALCULATOR_DESIGN, calculatorDesignPreference.name()).apply();
    }

    /**
     * False until a purchase says otherwise; only the billing code writes it.
     */
    public boolean isAppPremium() {
        return mSharedPreferences.getBoolean(KEY_APP_PREMIUM, false);
    }

    public void setAppPremium(boolean appPremium) {
        mSharedPreferences.edit().putBoolean(KEY_APP_PREMIUM, appPremium).apply();
    }

    /**
     * A rewarded video keeps the app free of ads until the next local midnight.
     */
    public boolean isAppAdsFreeTemporarily() {
        long rewardedTime = getVideoAdRewardedTime();
        return rewardedTime >= new DateTime().withTimeAtStartOfDay().getMillis()
                && rewardedTime <= System.currentTimeMillis();
    }

    public long getVideoAdRewardedTime() {
        return mSharedPreferences.getLong(KEY_VIDEO_AD_REWARDED_TIME, 0);
    }

    public void setVideoAdRewardedTime(long videoAdRewardedTime) {
        mSharedPreferences.edit().putLong(KEY_VIDEO_AD_REWARDED_TIME, videoAdRewardedTime).apply();
    }

    /**
     * Non-personalized until the user agrees to personalized ads.
     */
    public ADS_TYPE getAdsType() {
        return ADS_TYPE.valueOf(mSharedPreferences.getString(KEY_ADS_TYPE, ADS_TYPE.NON_PERSONALIZED.name()));
    }

    public void setAdsType(ADS_TYPE adsType) {
        mSharedPreferences.edit().putString(KEY_ADS_TYPE, adsType.name()).apply();
    }

    public String getPreferenceDaysInMonth() {
        return mSharedPreferences.getString(KEY_DAYS_IN_MONTH, UnitOfMeasurementConstants.DEFAULT_PREFERENCE_DAYS_IN_MONTH);
    }

    public void setPreferenceDaysInMonth(String daysInMonth) {
        mSharedPreferences.edit().putString(KEY_DAYS_IN_MONTH, daysInMonth).apply();
    }

    public String getPreferenceDaysInYear() {
        return mSharedPreferences.getString(KEY_DAYS_IN_YEAR, UnitOfMeasurementConstants.DEFAULT_PREFERENCE_DAYS_IN_YEAR);
    }

    public void setPreferenceDaysInYear(String daysInYear) {
        mSharedPreferences.edit().putString(KEY_DAYS_IN_YEAR, daysInYear).apply();
    }

    /**
     * SharedPreferences holds the listener weakly, so the caller must keep a reference to it.
     */
    public void setOnSharedPreferencesListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * A code such as "en" or "zh_CN"; LocaleHelper reads the same value.
     */
    public String getSelectedLanguage() {
        return mSharedPreferences.getString(KEY_SELECTED_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public void saveSelectedLanguage(String language) {
        // commit, not apply: the screens are rebuilt in the new language right after this call.
        mSharedPreferences.edit().putString(KEY_SELECTED_LANGUAGE, language).commit();
    }

    public void setLanguageSelected(boolean languageSelected) {
        mSharedPreferences.edit().putBoolean(KEY_LANGUAGE_SELECTED, languageSelected).apply();
    }

    /**
     * The old calculator's palette follows the theme: dark in night mode, blue otherwise.
     */
    public int getSelectedColorPallete() {
        int nightMode = getDefaultNightMode();
        boolean isNight = nightMode == AppCompatDelegate.MODE_NIGHT_YES
                || (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                && (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        return isNight ? ColorPalleteUtils.THEME_1_DARK_INDEX : ColorPalleteUtils.THEME_BLUE_INDEX;
    }

    public int getNumberOfTimesScrollIndicatorWasShown() {
        return mSharedPreferences.getInt(KEY_SCROLL_INDICATOR_SHOWN, 0);
    }

    public void incrementOfTimesScrollIndicatorWasShown() {
        mSharedPreferences.edit().putInt(KEY_SCROLL_INDICATOR_SHOWN, getNumberOfTimesScrollIndicatorWasShown() + 1).apply();
    }
}
