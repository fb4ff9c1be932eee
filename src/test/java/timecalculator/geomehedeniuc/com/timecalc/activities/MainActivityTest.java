/*
 * Checks that the manifest's launcher activity is MainActivity_ and that Back closes its open
 * drawer without finishing it. settle draws the window frame by frame while advancing the main
 * looper, so the drawer's slide animation finishes before the drawer state is read. The test then
 * stores each calculator design in the settings and pauses and resumes the activity. After each
 * resume it checks which fragment class fills the calculator container.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment_;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * The launcher named in the manifest: Back closes its open drawer, and it shows the calculator
 * design that the settings choose, each time they change.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Draws the screen frame by frame, as a device does, which moves the drawer's slide on. */
    private static void settle(Activity activity) {
        // A 1 by 1 bitmap is enough: the drawing only drives the animation and is never checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms advance about 480 ms, taken here as enough for the drawer to open or
        // close.
        for (int frame = 0; frame < 30; frame++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void backClosesTheDrawerAndEveryDesignSwitchShowsTheChosenCalculator() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher intent against the manifest must give MainActivity_ first.
        assertEquals(MainActivity_.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, launcher).setup();
        MainActivity_ main = controller.get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.btn_drawer_menu).performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open must only close the drawer.
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Back from Settings with each design chosen in turn.
        SettingsRepository settings = new SettingsRepository(app);
        // OLD, NEW, OLD switches the design both ways, and back again from NEW.
        for (SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE design : new SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE[]{
                SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD, SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.NEW,
                SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD}) {
            settings.setCalculatorDesignPreference(design);
            // The design is read again on resume, as it would be on return from Settings.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> shown = design == SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD
                    ? OldCalculatorDesignFragment_.class : TimeCalculatorFragmentVersionTwo_.class;
            assertEquals(shown, main.getSupportFragmentManager().findFragmentById(R.id.container_fragment_calculator).getClass());
        }
    }
}
