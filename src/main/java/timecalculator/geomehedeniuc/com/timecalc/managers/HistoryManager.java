/*
 * Stores calculation history through HistoryRepo after rewriting the unit labels in each record
 * into their English resource strings. Save and update go through translateToEnglish; reads and
 * deletes pass straight to the repo. As a result, stored records come back in English whatever the
 * current locale. translateToEnglish changes the History passed in and returns that same object.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

public class HistoryManager {

    private Context mContext;
    private HistoryRepo mHistoryRepo;

    @Inject
    public HistoryManager(Context context, HistoryRepo historyRepo) {
        this.mContext = context;
        this.mHistoryRepo = historyRepo;
    }

    public void save(History history) {
            //translate in English before saving
            mHistoryRepo.save(translateToEnglish(history));
    }

    public void update(History history) {
        //translate in English before updating
        mHistoryRepo.updateHistory(translateToEnglish(history));
    }

    public List<History> getAllHistory() {
        return mHistoryRepo.getAllHistory();
    }


    public void deleteAllCalculationHistory() {
        mHistoryRepo.deleteAllCalculationHistory();
    }

    public void deleteHistoryItem(History history) {
        mHistoryRepo.deleteHistoryItem(history);
    }

    /**
     * Resolves the English strings through a context made from a copy of the current
     * configuration, so the app's own configuration and locale stay untouched.
     */
    private History translateToEnglish(History history) {
        // Both strings must be non-null, because calling replaceAll on them would otherwise throw
        // a NullPointerException.
        String calculationInput = history.getCalculationInput();
        String calculationResult = history.getCalculationResult();

        //get resources for English locale
        Configuration englishConfig = new Configuration(mContext.getResources().getConfiguration());
        englishConfig.setLocale(Locale.ENGLISH);
        Resources englishResources = mContext.createConfigurationContext(englishConfig).getResources();

        String translatedDate = englishResources.getString(R.string.date);
        String translatedHour = englishResources.getString(R.string.hour);
        String translatedMin = englishResources.getString(R.string.min);
        String translatedSec = englishResources.getString(R.string.sec);
        String translatedMSec = englishResources.getString(R.string.msec);

        String translatedYear = englishResources.getString(R.string.year);
        String translatedMonth = englishResources.getString(R.string.month);
        String translatedWeek = englishResources.getString(R.string.week);
        String translatedDay = englishResources.getString(R.string.day);

        // The source labels come from the UnitOfMeasurementConstants singleton, and each one is
        // matched as it stands in the current record text.
        String hour = UnitOfMeasurementConstants.getInstance().getHOUR();
        String min = UnitOfMeasurementConstants.getInstance().getMIN();
        String sec = UnitOfMeasurementConstants.getInstance().getSEC();
        String mSec = UnitOfMeasurementConstants.getInstance().getMSEC();

        String year = UnitOfMeasurementConstants.getInstance().getYEAR();
        String month = UnitOfMeasurementConstants.getInstance().getMONTH();
        String week = UnitOfMeasurementConstants.getInstance().getWEEK();
        String day = UnitOfMeasurementConstants.getInstance().getDAY();

        // replaceAll treats each source label as a regular expression, so a metacharacter in a
        // label changes what it matches. Each step works on the output of the one before it. When
        // one label contains another, as a millisecond label containing the second label would,
        // the longer label must be replaced first, which is why milliseconds come before seconds
        // here.
        calculationInput = calculationInput.replaceAll(hour, translatedHour);
        calculationInput = calculationInput.replaceAll(year, translatedYear);
        calculationInput = calculationInput.replaceAll(min, translatedMin);
        calculationInput = calculationInput.replaceAll(mSec, translatedMSec);
        calculationInput = calculationInput.replaceAll(sec, translatedSec);
        calculationInput = calculationInput.replaceAll(month, translatedMonth);
        calculationInput = calculationInput.replaceAll(week, translatedWeek);
        calculationInput = calculationInput.replaceAll(day, translatedDay);

        // Same replacement chain and order as for the input, applied to the result text.
        calculationResult = calculationResult.replaceAll(hour, translatedHour);
        calculationResult = calculationResult.replaceAll(year, translatedYear);
        calculationResult = calculationResult.replaceAll(min, translatedMin);
        calculationResult = calculationResult.replaceAll(mSec, translatedMSec);
        calculationResult = calculationResult.replaceAll(sec, translatedSec);
        calculationResult = calculationResult.replaceAll(month, translatedMonth);
        calculationResult = calculationResult.replaceAll(week, translatedWeek);
        calculationResult = calculationResult.replaceAll(day, translatedDay);

        // Writes back into the caller's object, so the caller's History is changed as well as the
        // stored one.
        history.setCalculationInput(calculationInput);
        history.setCalculationResult(calculationResult);
        return history;
    }

}
