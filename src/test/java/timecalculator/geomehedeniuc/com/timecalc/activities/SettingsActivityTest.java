/*
 * Drives the Settings screen the way a user reaches it. Each test starts the launcher, taps a
 * drawer item through pickInDrawer, and builds SettingsActivity_ from the intent that tap started.
 * It then clicks switches, popup menu items or theme options and checks the stored value along
 * with what the launcher, other screens or the calculator parser show afterwards. Clicks queue
 * work on the main looper, so idle() drains it before anything is asserted. Night mode is
 * process-wide AppCompatDelegate state, so the @After method puts it back to following the system
 * after every test.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.calculatorParser.CalculatorParser;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment_;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

/**
 * Settings opened from the launcher's drawer, as a user changes them, and what the app then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChooseLanguageActivityTest.StartedTask.class)
public class SettingsActivityTest {

    /**
     * Built on the test application, so it reads and writes the same stored settings the screens
     * use; the theme tests save and check the night mode through it directly.
     */
    private final SettingsRepository mSettings = new SettingsRepository(RuntimeEnvironment.getApplication());

    @After
    public void dayNightFollowsTheSystemAgain() {
        // setDefaultNightMode is static for the whole process, and
        // nightThemeIsAppliedNowAndAtTheNextStart leaves it at MODE_NIGHT_YES; without this reset,
        // later tests would build their screens with night resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    static void idle() {
        // Runs every task posted to the main looper so far, so work that clicks post, such as menu
        // actions and result callbacks, has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer item of the launcher and returns the screen it starts. */
    static Intent pickInDrawer(Activity launcher, int itemId) {
        ((NavigationView) launcher.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // Draining the looper first makes sure any work the item's handler posted has run before
        // the started intent is read.
        idle();
        // Robolectric does not launch the next screen; it only records the intent, which callers
        // pass to buildActivity themselves.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * A fresh launcher per call, so Settings is opened with whatever intent the chosen drawer item
     * gives it, whether that is settings or the upgrade item.
     */
    private static SettingsActivity_ openSettings(int drawerItemId) {
        MainActivity_ launcher = Robolectric.buildActivity(MainActivity_.class).setup().get();
        return Robolectric.buildActivity(SettingsActivity_.class, pickInDrawer(launcher, drawerItemId)).setup().get();
    }

    private static void chooseInMenu(Activity settings, int buttonId, int itemId) {
        settings.findViewById(buttonId).performClick();
        // The button opens a popup menu; Robolectric keeps the latest popup window, and its
        // content view is the list of MenuItem rows.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int position = 0; position < items.getCount(); position++) {
            // Rows are matched by menu id rather than by position, so the clicked choice does not
            // depend on the menu's order.
            if (((MenuItem) items.getItemAtPosition(position)).getItemId() == itemId) {
                items.performItemClick(null, position, itemId);
            }
        }
        // The choice's handler may post its work, so the looper is drained before the label and
        // the stored value are checked.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesAndDesignChosenInSettingsShowOnTheLauncher() {
        // Kept as a controller, not just an activity, so the launcher can be paused while Settings
        // is in front and resumed when Settings closes, as on a device.
        ActivityController<MainActivity_> launcher = Robolectric.buildActivity(MainActivity_.class).setup();
        Intent settingsIntent = pickInDrawer(launcher.get(), R.id.item_settings);
        // Paused here and resumed after Settings finishes, so the checks below see what the
        // launcher shows once it is back in front.
        launcher.pause();
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class, settingsIntent).setup().get();
        CompoundButton vibrate = settings.findViewById(R.id.switch_vibrate_on_key_tap);
        CompoundButton seconds = settings.findViewById(R.id.switch_show_seconds);
        // Defaults on a fresh install: vibration on key taps is on and seconds are hidden.
        assertTrue(vibrate.isChecked());
        assertFalse(seconds.isChecked());

        vibrate.performClick();
        seconds.performClick();
        // Picking the old design should make the launcher host OldCalculatorDesignFragment_ in its
        // calculator container.
        settings.findViewById(R.id.btn_use_calculator_old_design).performClick();
        settings.finish();
        launcher.resume();
        idle();

        MainActivity_ main = launcher.get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_fragment_calculator) instanceof OldCalculatorDesignFragment_);
        // With seconds switched on, the hour subunit label now mentions seconds.
        assertTrue(text(main, R.id.txt_change_selected_hour_subunit).contains("sec"));
        // Key taps read the stored switch on resume; the next visit to Settings shows it off.
        assertFalse(((CompoundButton) Robolectric.buildActivity(SettingsActivity_.class).setup().get()
                .findViewById(R.id.switch_vibrate_on_key_tap)).isChecked());
    }

    @Test
    public void everyDaysInAMonthAndInAYearChoiceIsShownAndUsedAtOnce() throws Exception {
        SettingsActivity_ settings = openSettings(R.id.item_settings);
        // Before any choice, a month converts with 30 days: 30 × 24 = 720 hours.
        assertEquals("720hour", CalculatorParser.calculateResultForInput("1month"));
        // Menu ids and the label each should produce, index for index; the two mean items show the
        // averages 30.4368499 and 365.242199.
        int[] items = {R.id.action_28, R.id.action_29, R.id.action_30, R.id.action_mean, R.id.action_31};
        String[] days = {"28", "29", "30", "30.4368499", "31"};
        for (int i = 0; i < items.length; i++) {
            chooseInMenu(settings, R.id.btn_days_in_month, items[i]);
            assertEquals(days[i], text(settings, R.id.label_number_of_days_in_a_month));
            // Zero tolerance: the number the calculator uses must equal the label parsed, so the
            // label shown and the singleton value cannot drift apart.
            assertEquals(Double.parseDouble(days[i]), UnitOfMeasurementConstants.getInstance().getUserPreferenceDaysInMonth(), 0);
        }
        items = new int[]{R.id.action_365, R.id.action_mean, R.id.action_366};
        days = new String[]{"365", "365.242199", "366"};
        for (int i = 0; i < items.length; i++) {
            chooseInMenu(settings, R.id.btn_days_in_year, items[i]);
            assertEquals(days[i], text(settings, R.id.label_number_of_days_in_a_year));
            assertEquals(Double.parseDouble(days[i]), UnitOfMeasurementConstants.getInstance().getUserPreferenceDaysInYear(), 0);
        }
        // Both loops end on their largest choice, so one month is now 31 × 24 = 744 hours and one
        // year 366 × 24 = 8784 hours, without any restart.
        assertEquals("744hour", CalculatorParser.calculateResultForInput("1month"));
        assertEquals("8784hour", CalculatorParser.calculateResultForInput("1year"));
    }

    @Test
    public void nightThemeIsAppliedNowAndAtTheNextStart() {
        openSettings(R.id.item_settings).findViewById(R.id.txt_option_night).performClick();

        // Applied at once, stored, and the task is rebuilt in it: the launcher, then Settings.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, mSettings.getDefaultNightMode());
        // Recorded by the StartedTask shadow that this class configures.
        Intent[] task = ChooseLanguageActivityTest.StartedTask.sIntents;
        assertEquals(SettingsActivity_.class.getName(), task[1].getComponent().getClassName());
        // create() is enough for the rebuilt launcher to resolve its resources in night mode.
        assertTrue(Robolectric.buildActivity(MainActivity_.class, task[0]).create().get().getResources().getBoolean(R.bool.night_mode));

        // The next start of the app begins in the system's mode; the launcher applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Only creating the launcher is needed for it to reapply the stored MODE_NIGHT_YES over
        // the system default set just above.
        MainActivity_ nextStart = Robolectric.buildActivity(MainActivity_.class).create().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(nextStart.getResources().getBoolean(R.bool.night_mode));
    }

    @Test
    public void eachSavedThemeIsShownAsItsOption() {
        // Parallel arrays: the mode saved at index i should select the option at index i and no
        // other.
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO};
        int[] options = {R.id.txt_option_night, R.id.txt_option_auto, R.id.txt_option_day};
        for (int i = 0; i < modes.length; i++) {
            mSettings.saveDefaultNightMode(modes[i]);
            // Built without an intent, because only the stored mode decides which option is
            // selected.
            SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
            for (int j = 0; j < options.length; j++) {
                // Every option is checked, so a screen that selected two options, or none, also
                // fails.
                assertEquals(i == j, settings.findViewById(options[j]).isSelected());
            }
        }
    }

    @Test
    public void withNoStoreTheUserStaysUnpaidUntilAPurchaseMakesThemPremium() throws Exception {
        // No store is reachable in the test, so the user stays unpaid until the purchase callback
        // below.
        SettingsActivity_ settings = openSettings(R.id.item_upgrade_to_premium);
        for (int id : new int[]{R.id.txt_pricing_plan_1, R.id.txt_pricing_plan_2, R.id.txt_pricing_plan_3,
                R.id.btn_get_premium, R.id.btn_ads_personalization}) {
            assertTrue(settings.findViewById(id).isShown());
        }
        // While unpaid, the pricing plans, the purchase and ads personalization buttons show, and
        // the premium container stays hidden.
        assertFalse(settings.findViewById(R.id.container_app_premium).isShown());
        settings.findViewById(R.id.btn_get_premium).performClick();
        idle();
        assertFalse(mSettings.isAppPremium());
        // Another screen confirms the unpaid state: its ad view is shown.
        assertTrue(Robolectric.buildActivity(AlarmsListActivity_.class).setup().get().findViewById(R.id.adView).isShown());

        // The store reports a completed purchase.
        settings.mBillingManager.onPurchasesUpdated(BillingResult.newBuilder().build(), Collections.singletonList(
                new Purchase("{\"productId\":\"time_calculator_remove_ads_plus\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "s")));
        // The purchase is fed straight to the screen's billing manager, with a default
        // BillingResult and the product id and state in its JSON; draining the looper lets the
        // premium state be stored and the views switch.
        idle();

        // The premium container is a TextView, so its message is read directly.
        assertEquals("Thank you for all your support!", text(settings, R.id.container_app_premium));
        assertTrue(settings.findViewById(R.id.container_app_premium).isShown());
        assertFalse(settings.findViewById(R.id.container_app_not_premium).isShown());
        assertFalse(settings.findViewById(R.id.btn_ads_personalization).isShown());
        Activity alarms = Robolectric.buildActivity(AlarmsListActivity_.class).setup().get();
        // A freshly built alarms screen now hides both its banner container and its ad view.
        assertEquals(View.GONE, alarms.findViewById(R.id.container_ad_banner).getVisibility());
        assertEquals(View.GONE, alarms.findViewById(R.id.adView).getVisibility());
    }
}
