package timecalculator.geomehedeniuc.com.timecalc.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * Applies the language chosen in the app, whatever the device language is. Codes with a region
 * are written with an underscore, e.g. "zh_CN".
 */
public class LocaleHelper {

    /**
     * Wraps the base context of an activity with the chosen language. The default locale follows
     * it too, so dates and numbers are formatted in that language.
     */
    public static Context onAttach(Context base) {
        Locale locale = getLocale(base);
        Locale.setDefault(locale);
        return base.createConfigurationContext(getConfiguration(base, locale));
    }

    /**
     * Resources in the chosen language, for any context.
     */
    public static Resources getResources(Context context) {
        return context.createConfigurationContext(getConfiguration(context, getLocale(context))).getResources();
    }

    /**
     * The stored language code, never null.
     */
    public static String getLanguage(Context context) {
        return new SettingsRepository(context).getSelectedLanguage();
    }

    private static Locale getLocale(Context context) {
        String[] languageAndRegion = getLanguage(context).split("_");
        return languageAndRegion.length > 1 ? new Locale(languageAndRegion[0], languageAndRegion[1]) : new Locale(languageAndRegion[0]);
    }

    private static Configuration getConfiguration(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return configuration;
    }
}
