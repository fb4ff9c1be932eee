/*
 * Holds one app-wide instance that supplies unit labels, date format patterns, calculator operator
 * symbols, day-count settings and the list of selectable languages. initialize(Context) must run
 * before getInstance(), which otherwise throws. initialize builds the instance and calls init().
 * init loads localized unit labels, then reads the days-in-month and days-in-year preferences
 * through SettingsRepository and keeps them current with a preference listener. Unit labels, the
 * unit list and the unit regex start with English defaults and are rebuilt together by
 * initUnitsInSelectedLanguage().
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.LanguageViewModel;

public class UnitOfMeasurementConstants {

    /**
     * Kept for the instance's lifetime and used for every localized string lookup and to build the
     * settings repository.
     */
    private Context mContext;
    private SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener;
    private SettingsRepository mSettingsRepository;

    /**
     * Volatile so the unlocked null check in initialize sees a fully constructed instance once
     * another thread has assigned it.
     */
    private static volatile UnitOfMeasurementConstants singleton;

    /**
     * English default, replaced from string resources when init() runs.
     */
    private String DATE = "date";
    public static final String DATE_FORMAT = "dd/MM/yyyy', 'HH:mm:ss.SSS";
    public static final String HISTORY_DATE_FORMAT = "dd/MM/yyyy', 'HH:mm";
    public static final String EDIT_ALARM_ACTIVITY_DATE_FORMAT = "dd/MM/yyyy";
    public static final String PICK_DATE_AND_TIME_DIALOG_DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Matches strings in DATE_FORMAT's shape: two-digit day and month, four-digit year, a comma
     * and space, then two-digit hours, minutes and seconds and three-digit milliseconds.
     */
    public static final String DATE_REGEX = "\\d{2}\\/\\d{2}\\/\\d{4}, \\d{2}:\\d{2}:\\d{2}.\\d{3}";
    public static final String ALARM_DATE_FORMAT = "dd/MM/yyyy";
    public static final String ALARM_TIME_FORMAT = "HH:mm";

    private String HOUR = "hour";
    private String MIN = "min";
    private String SEC = "sec";
    private String MSEC = "milisec";
    private String YEAR = "year";
    private String MONTH = "month";
    private String WEEK = "week";
    private String DAY = "day";
    /**
     * Field initializers run in textual order, so this list captures the English defaults declared
     * just above it; placed above them it would hold nulls.
     */
    private List<String> UNIT_OF_MEASUREMENT_LIST = new ArrayList<String>() {{
        add(HOUR);
        add(MIN);
        add(SEC);
        add(MSEC);
        add(YEAR);
        add(MONTH);
        add(WEEK);
        add(DAY);
    }};

    // REGEX
    private String REGEX_UNITS = "hour|min|sec|milisec|year|month|week|day";
    /**
     * SUBTRACT is an en dash rather than the ASCII hyphen-minus, and DIVIDE and MULTIPLY are
     * Unicode symbols, so any text compared against these must use the same characters.
     */
    public static final String SUBTRACT = "–";
    public static final String ADD = "+";
    public static final String DIVIDE = "÷";
    public static final String MULTIPLY = "×";
    public static final String EQUAL = "=";
    public static final String PERCENT = "%";

    private List<LanguageViewModel> mLanguageViewModelList;

    /**
     * Throws rather than creating the instance lazily, because building it needs a Context that
     * only initialize receives.
     */
    public static UnitOfMeasurementConstants getInstance(){
        if(singleton == null){
            throw new IllegalStateException("UnitOfMeasurementConstants Initialize Log before using getInstance()");
        }
        return singleton;
    }

    /**
     * Uses double-checked locking, so concurrent first calls create one instance. Once an instance
     * exists, later calls do nothing, even with a different context.
     */
    public static void initialize(Context context){
        if(singleton == null){
            synchronized (UnitOfMeasurementConstants.class){
                if (singleton == null) {
                    resetInstance(context);
                }
            }
        }
    }

    /**
     * Unlike initialize, replaces any existing instance unconditionally and without the class
     * lock, re-reading labels and preferences from the given context.
     */
    public static void resetInstance(Context context){
        singleton = new UnitOfMeasurementConstants(context);
        singleton.init();
    }

    public UnitOfMeasurementConstants(Context context) {
        this.mContext = context;
    }

    /**
     * Reads each label through LocaleHelper.getResources so the selected language applies. It then
     * builds a new list and regex instead of changing the old list, so a list reference obtained
     * earlier keeps the previous labels.
     */
    public void initUnitsInSelectedLanguage(){
        DATE = LocaleHelper.getResources(mContext).getString(R.string.date);
        HOUR = LocaleHelper.getResources(mContext).getString(R.string.hour);
        MIN = LocaleHelper.getResources(mContext).getString(R.string.min);
        SEC = LocaleHelper.getResources(mContext).getString(R.string.sec);
        MSEC = LocaleHelper.getResources(mContext).getString(R.string.msec);
        YEAR = LocaleHelper.getResources(mContext).getString(R.string.year);
        MONTH = LocaleHelper.getResources(mContext).getString(R.string.month);
        WEEK = LocaleHelper.getResources(mContext).getString(R.string.week);
        DAY = LocaleHelper.getResources(mContext).getString(R.string.day);

        UNIT_OF_MEASUREMENT_LIST = new ArrayList<String>() {{
            add(HOUR);
            add(MIN);
            add(SEC);
            add(MSEC);
            add(YEAR);
            add(MONTH);
            add(WEEK);
            add(DAY);
        }};

        // The alternation uses the same order as the list; with the English defaults it gives the
        // same pattern as REGEX_UNITS's initial value.
        REGEX_UNITS = String.format("%s|%s|%s|%s|%s|%s|%s|%s", HOUR, MIN, SEC, MSEC, YEAR, MONTH, WEEK, DAY);
    }

    private void init() {

        // The check runs here rather than in the constructor, so a null context fails only when
        // initialize or resetInstance calls init.
        if (mContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        initUnitsInSelectedLanguage();

        mSettingsRepository = new SettingsRepository(mContext);

        // Only the daysInMonth and daysInYear keys trigger a re-read. Other keys leave the cached
        // values alone. A stored value that is not numeric makes Double.parseDouble throw
        // NumberFormatException inside the callback.
        mOnSharedPreferenceChangeListener = (preferences, key) -> {
            if (key.equals("daysInMonth")) {
                mUserPreferenceDaysInMonth = Double.parseDouble(mSettingsRepository.getPreferenceDaysInMonth());
            } else if (key.equals("daysInYear")) {
                mUserPreferenceDaysInYear = Double.parseDouble(mSettingsRepository.getPreferenceDaysInYear());
            }
        };

        // The listener is registered before the two initial reads below.
        mSettingsRepository.setOnSharedPreferencesListener(mOnSharedPreferenceChangeListener);

        // Until this runs, both cached values are 0.0; a stored "30" becomes 30.0.
        mUserPreferenceDaysInMonth = Double.parseDouble(mSettingsRepository.getPreferenceDaysInMonth());
        mUserPreferenceDaysInYear = Double.parseDouble(mSettingsRepository.getPreferenceDaysInYear());
    }

    /**
     * Builds a new list of 32 entries on every call and also stores it in mLanguageViewModelList,
     * replacing the previous one. Each entry is given as a native-script name, a code such as "cs"
     * or "zh_CN", and an English name.
     */
    public List<LanguageViewModel> getSupportedLanguageViewModelsList(){
        mLanguageViewModelList = new ArrayList<>();
        mLanguageViewModelList.add(new LanguageViewModel("čeština", "cs", "Czech"));
        mLanguageViewModelList.add(new LanguageViewModel("Español", "es","Spanish"));
        mLanguageViewModelList.add(new LanguageViewModel("English", "en","English"));
        mLanguageViewModelList.add(new LanguageViewModel("Français", "fr", "French"));
        mLanguageViewModelList.add(new LanguageViewModel("Deutsche", "de", "German"));
        mLanguageViewModelList.add(new LanguageViewModel("Bahasa Indonesia", "in", "Indonesian"));
        mLanguageViewModelList.add(new LanguageViewModel("Italiano", "it", "Italian"));
        mLanguageViewModelList.add(new LanguageViewModel("Basa Jawa", "jv","Javanese"));
        mLanguageViewModelList.add(new LanguageViewModel("Magyar", "hu", "Hungarian"));
        mLanguageViewModelList.add(new LanguageViewModel("Nederlands", "nl", "Dutch"));
        mLanguageViewModelList.add(new LanguageViewModel("Polskie", "pl", "Polish"));
        mLanguageViewModelList.add(new LanguageViewModel("Română", "ro","Romanian"));
        mLanguageViewModelList.add(new LanguageViewModel("Português", "pt", "Portuguese"));
        mLanguageViewModelList.add(new LanguageViewModel("简体中文", "zh_CN", "Chinese (simplified)"));
        mLanguageViewModelList.add(new LanguageViewModel("繁體中文", "zh_TW", "Chinese (traditional)"));
        mLanguageViewModelList.add(new LanguageViewModel("Pусский", "ru","Russian"));
        mLanguageViewModelList.add(new LanguageViewModel("தமிழ்", "ta","Tamil"));
        mLanguageViewModelList.add(new LanguageViewModel("Türkçe", "tr", "Turkish"));
        mLanguageViewModelList.add(new LanguageViewModel("українська", "uk", "Ukrainian"));
        mLanguageViewModelList.add(new LanguageViewModel("TIẾNG VIỆT", "vi", "Vietnamese"));
        mLanguageViewModelList.add(new LanguageViewModel("বাংলা", "bn","Bengali"));
        mLanguageViewModelList.add(new LanguageViewModel("हिन्दी", "hi", "Hindi"));
        mLanguageViewModelList.add(new LanguageViewModel("日本", "ja","Japanese"));
        mLanguageViewModelList.add(new LanguageViewModel("ਪੰਜਾਬੀ", "pa","Punjabi"));
        mLanguageViewModelList.add(new LanguageViewModel("मराठी", "mr", "Marathi"));
        mLanguageViewModelList.add(new LanguageViewModel("తెలుగు", "te", "Telugu"));
        mLanguageViewModelList.add(new LanguageViewModel("ไทย", "th", "Thai"));
        mLanguageViewModelList.add(new LanguageViewModel("한국인", "ko", "Korean"));
        mLanguageViewModelList.add(new LanguageViewModel("ગુજરાતી", "gu","Gujarati"));
        mLanguageViewModelList.add(new LanguageViewModel("ಕನ್ನಡ", "kn", "Kannada"));
        mLanguageViewModelList.add(new LanguageViewModel("മലയാളം", "ml","Malayalam"));
        mLanguageViewModelList.add(new LanguageViewModel("Basa Sunda", "su","Sundanese"));

        return mLanguageViewModelList;
    }

    /**
     * These getters return whichever label was loaded last, either the English default or the
     * localized string from initUnitsInSelectedLanguage.
     */
    public String getDATE() {
        return DATE;
    }

    public String getHOUR() {
        return HOUR;
    }

    public String getMIN() {
        return MIN;
    }

    public String getSEC() {
        return SEC;
    }

    public String getMSEC() {
        return MSEC;
    }

    public String getYEAR() {
        return YEAR;
    }

    public String getMONTH() {
        return MONTH;
    }

    public String getWEEK() {
        return WEEK;
    }

    public String getDAY() {
        return DAY;
    }

    public static final String DAYS_IN_YEAR_366 = "366";
    public static final String DAYS_IN_YEAR_365 = "365";
    /**
     * The average year length; DAYS_IN_MONTH_AVERAGE is this divided by 12, since 365.242199 / 12
     * ≈ 30.4368499.
     */
    public static final String DAYS_IN_YEAR_AVERAGE = "365.242199";

    public static final String DAYS_IN_MONTH_31 = "31";
    public static final String DAYS_IN_MONTH_30 = "30";
    public static final String DAYS_IN_MONTH_29 = "29";
    public static final String DAYS_IN_MONTH_28 = "28";
    public static final String DAYS_IN_MONTH_AVERAGE = "30.4368499";

    // Default value for User Preference
    public static final String DEFAULT_PREFERENCE_DAYS_IN_MONTH = "30";
    /**
     * Both defaults equal existing options, DAYS_IN_MONTH_30 and DAYS_IN_YEAR_365, and like them
     * are strings rather than numbers.
     */
    public static final String DEFAULT_PREFERENCE_DAYS_IN_YEAR = "365";

    /**
     * Parsed preference values, written by init and by the preference listener.
     */
    private double mUserPreferenceDaysInMonth;
    private double mUserPreferenceDaysInYear;

    public double getUserPreferenceDaysInMonth() {
        return mUserPreferenceDaysInMonth;
    }

    public double getUserPreferenceDaysInYear() {
        return mUserPreferenceDaysInYear;
    }

    /**
     * Returns the stored list itself, not a copy, and that field is swapped for a new list
     * whenever labels are reloaded.
     */
    public List<String> getUNIT_OF_MEASUREMENT_LIST() {
        return UNIT_OF_MEASUREMENT_LIST;
    }

    public String getREGEX_UNITS() {
        return REGEX_UNITS;
    }
}
