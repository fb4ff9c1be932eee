/*
 * Checks that a language picked on the language screen is stored and that the launcher is
 * restarted in it. A Robolectric shadow of TaskStackBuilder replaces startActivities, keeping the
 * builder's intents in a static field instead of starting them. The test reads the single
 * restarted intent from that field, builds the launcher from it and checks its locale and Romanian
 * month names. The JVM default locale is saved before the test and restored after it.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

/**
 * The language chosen from the launcher's drawer is stored and the launcher comes back in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChooseLanguageActivityTest.StartedTask.class)
public class ChooseLanguageActivityTest {

    /** Robolectric does not record a task started by a TaskStackBuilder: this keeps its intents. */
    @Implements(TaskStackBuilder.class)
    public static class StartedTask {
        /**
         * Static, so the test can read the intents after the activity has started the task; it is
         * never cleared between tests.
         */
        static Intent[] sIntents;

        @RealObject
        TaskStackBuilder mBuilder;

        @Implementation
        protected void startActivities() {
            // Only records the intents: no activity is started.
            sIntents = mBuilder.getIntents();
        }
    }

    /**
     * Saved up front, because choosing a language affects how later text is formatted in this
     * process.
     */
    private final Locale mDefaultLocale = Locale.getDefault();

    @After
    public void restoreDefaultLocale() {
        Locale.setDefault(mDefaultLocale);
    }

    @Test
    public void languageChosenFromTheLauncherBringsTheLauncherBackInIt() {
        MainActivity_ launcher = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ChooseLanguageActivity_ languages = Robolectric.buildActivity(ChooseLanguageActivity_.class,
                SettingsActivityTest.pickInDrawer(launcher, R.id.item_language)).setup().get();
        // The 300 ms idle lets delayed work in the new screen run before its list is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        int romanian = 0;
        // Looks up the position of "ro" in the supported list instead of hard-coding it; if "ro"
        // is missing the get call throws.
        while (!UnitOfMeasurementConstants.getInstance().getSupportedLanguageViewModelsList().get(romanian).getLanguageCode().equals("ro")) {
            romanian++;
        }
        RecyclerView list = languages.findViewById(R.id.language_list);
        // Scrolling first makes sure a view holder exists at that position.
        list.scrollToPosition(romanian);
        SettingsActivityTest.idle();
        list.findViewHolderForAdapterPosition(romanian).itemView.performClick();
        languages.findViewById(R.id.btn_save).performClick();

        assertEquals("ro", new SettingsRepository(RuntimeEnvironment.getApplication()).getSelectedLanguage());
        Intent restarted = StartedTask.sIntents[0];
        // Exactly one intent is expected, and it is for the launcher.
        assertEquals(1, StartedTask.sIntents.length);
        assertEquals(MainActivity_.class.getName(), restarted.getComponent().getClassName());

        MainActivity_ back = Robolectric.buildActivity(MainActivity_.class, restarted).setup().get();
        // The launcher built from the restart intent takes its configuration from the stored
        // language.
        assertEquals("ro", back.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // January 2024 formatted with "MMMM" gives the Romanian month name, so date text follows
        // the new language too.
        assertEquals("ianuarie", android.text.format.DateFormat.format("MMMM", new GregorianCalendar(2024, Calendar.JANUARY, 15)).toString());
    }
}
