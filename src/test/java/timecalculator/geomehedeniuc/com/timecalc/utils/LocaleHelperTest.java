/*
 * Checks that a language saved through SettingsRepository is what LocaleHelper reports and
 * applies. A value with a region, "zh_CN", becomes a locale with language zh and country CN in the
 * returned resources, in the context from onAttach and in the JVM default locale. Before anything
 * is saved the language reads as "en".
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * The language chosen in the app, as the screens and helpers read it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    /**
     * Captured when the test instance is built, before onAttach can change the JVM default.
     */
    private final Locale mDefaultLocale = Locale.getDefault();

    @After
    public void restoreDefaultLocale() {
        // Applying the chosen language replaces Locale.getDefault, so it is restored here to keep
        // later tests from running in Chinese.
        Locale.setDefault(mDefaultLocale);
    }

    @Test
    public void chosenLanguageWithRegionGivesThatLocaleEverywhere() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("en", LocaleHelper.getLanguage(app));

        // The saved string keeps the language and region joined by an underscore.
        new SettingsRepository(app).saveSelectedLanguage("zh_CN");

        Locale chinese = new Locale("zh", "CN");
        assertEquals("zh_CN", LocaleHelper.getLanguage(app));
        assertEquals(chinese, LocaleHelper.getResources(app).getConfiguration().getLocales().get(0));
        assertEquals(chinese, LocaleHelper.onAttach(app).getResources().getConfiguration().getLocales().get(0));
        assertEquals(chinese, Locale.getDefault());
    }
}
