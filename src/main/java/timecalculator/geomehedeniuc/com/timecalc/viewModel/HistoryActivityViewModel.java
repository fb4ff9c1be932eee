package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

/**
 * Keeps one list instance for the screen, refilled in place so holders of the reference see
 * updates.
 */
public class HistoryActivityViewModel {

    private Context mContext;
    private HistoryManager mHistoryManager;
    private SettingsRepository mSettingsRepository;
    private List<History> mHistoryList;

    @Inject
    public HistoryActivityViewModel(Context context, HistoryManager historyManager,
                                    SettingsRepository settingsRepository){
        mContext = context;
        mHistoryManager = historyManager;
        mSettingsRepository = settingsRepository;
        mHistoryList = new ArrayList<>();
    }

    /**
     * Return the list of History items. If refresh parameter is true we will retrieve the entries
     * from the database otherwise we just return the existing entries
     */
    public List<History> getHistoryList(boolean refresh) {
        //check if we need to refresh data and just return the existing list of History items
        if (refresh){
            List<History> historyList = getAllLocalHistoryTranslatedIntoCurrentLanguage();
            // Clears and refills the list rather than replacing it, so the same list object stays
            // shared.
            mHistoryList.clear();
            mHistoryList.addAll(historyList);
        }
        return mHistoryList;
    }

    /**
     * Get the latest History items from the database and translate them from English
     * to the current language.
     */
    private List<History> getAllLocalHistoryTranslatedIntoCurrentLanguage(){
        // Entries are stored with English unit words; every loaded entry is rewritten in place to
        // the current language.
        List<History> historyList = mHistoryManager.getAllHistory();
        for (History history : historyList){
            translateFromEnglishToCurrentLanguage(history);
        }
        return historyList;
    }

    /**
     * Translate the items in this history item from English to current language.
     */
    private History translateFromEnglishToCurrentLanguage(History history){
        //always translate items in the calculation history entries
        String recordInput = history.getCalculationInput();
        String recordResult = history.getCalculationResult();

        //this will be used for translation
        //we need to obtain the context of the folder named values-en to translate the text
        //obtain the context of the app
        Configuration conf = new Configuration(mContext.getResources().getConfiguration());
        //set language to en
        conf.setLocale(new Locale("en"));
        //get the english context (context related to folder values-en)
        Context englishContext = mContext.createConfigurationContext(conf);
        //get the english resources (these resources correspond to the folder values-en from res directory)
        Resources resources = englishContext.getResources();
        //prepare the English texts that will be replaced with the current language units
        String date, hour, min, sec, msec, year, month, week, day;
        date = resources.getString(R.string.date);
        hour = resources.getString(R.string.hour);
        min = resources.getString(R.string.min);
        sec = resources.getString(R.string.sec);
        msec = resources.getString(R.string.msec);
        year = resources.getString(R.string.year);
        month = resources.getString(R.string.month);
        week = resources.getString(R.string.week);
        day = resources.getString(R.string.day);

        String hourPlural, minPlural, secPlural, msecPlural, yearPlural, monthPlural, weekPlural, dayPlural;
        hourPlural = UnitOfMeasurementConstants.getInstance().getHOUR();
        minPlural = UnitOfMeasurementConstants.getInstance().getMIN();
        secPlural = UnitOfMeasurementConstants.getInstance().getSEC();
        msecPlural = UnitOfMeasurementConstants.getInstance().getMSEC();
        yearPlural = UnitOfMeasurementConstants.getInstance().getYEAR();
        monthPlural = UnitOfMeasurementConstants.getInstance().getMONTH();
        weekPlural = UnitOfMeasurementConstants.getInstance().getWEEK();
        dayPlural = UnitOfMeasurementConstants.getInstance().getDAY();


        // The English unit text is inserted into the pattern as is, so it acts as regex syntax. It
        // only matches directly after a digit and before a digit or word boundary, e.g. the unit
        // in "5h" but not inside a word.
        recordInput = recordInput.replaceAll("(?<=\\d)" + hour + "(?=\\d|\\b)", hourPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + year + "(?=\\d|\\b)", yearPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + min + "(?=\\d|\\b)", minPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + msec + "(?=\\d|\\b)", msecPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + sec + "(?=\\d|\\b)", secPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + month + "(?=\\d|\\b)", monthPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + week + "(?=\\d|\\b)", weekPlural);
        recordInput = recordInput.replaceAll("(?<=\\d)" + day + "(?=\\d|\\b)", dayPlural);

        recordResult = recordResult.replaceAll("(?<=\\d)" + hour + "(?=\\d|\\b)", hourPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + year + "(?=\\d|\\b)", yearPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + min + "(?=\\d|\\b)", minPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + msec + "(?=\\d|\\b)", msecPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + sec + "(?=\\d|\\b)", secPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + month + "(?=\\d|\\b)", monthPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + week + "(?=\\d|\\b)", weekPlural);
        recordResult = recordResult.replaceAll("(?<=\\d)" + day + "(?=\\d|\\b)", dayPlural);

        // Mutates the entry passed in as well as returning it.
        history.setCalculationInput(recordInput);
        history.setCalculationResult(recordResult);

        return history;
    }

    public void deleteHistoryItem(History item){
        mHistoryManager.deleteHistoryItem(item);
    }

    public void refreshData() {
        getHistoryList(true);
    }

    /**
     * Input line, then "=" and the result, a blank line, then the localized share footer formatted
     * with the store link.
     */
    public String getContentToShare(History item) {
        String content;

        content = item.getCalculationInput() + "\n";
        content += "=" + item.getCalculationResult() + "\n\n";
        content += String.format(LocaleHelper.getResources(mContext)
                        .getString(R.string.shared_from_time_calculator),
                mContext.getString(R.string.play_store_url));

        return content;
    }

    /**
     * Change the value of the label of the history item inside the list of Histories. This is used
     * after changing the value of the label via the Edit history label dialog fragment.
     */
    public void onLabelChanged(History history) {
        List<History> histories = getHistoryList(false);
        for (History historyItem : histories){
            if (history.getId() == historyItem.getId()){
                historyItem.setCalculationLabel(history.getCalculationLabel());
                break;
            }
        }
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
}
