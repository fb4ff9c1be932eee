/*
 * Checks that each listed screen shows its banner area to a user who has not bought premium. It
 * also checks that the Settings personalization dialog stores the chosen ads type. open() turns
 * any intent into a set-up activity by loading the class named in the intent's component, so one
 * loop covers every screen. Each screen is destroyed before the next one opens.
 */
package timecalculator.geomehedeniuc.com.timecalc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditAlarmActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditAlarmActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditTimerActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.HistoryActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSnoozePeriodActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSoundActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectVibrationPatternActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.SettingsActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.WorldClockActivity_;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * Banners as a user who has not paid sees them, and the personalization choice made in Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    /**
     * A single application context serves the intents, the repository and the activities.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Loads the component's class by name, narrows it to Activity and sets it up with the same
     * intent, so the screen receives its extras. Idling afterwards runs work the screen posted
     * during setup.
     */
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void everyScreenWithABannerAreaShowsItToAnUnpaidUser() throws Exception {
        // The host's ringtones, which the alarm and timer editors and the sound list read.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Some screens need extras to open. The alarm editor gets a date one hour ahead, and the
        // converter gets the value "1hour".
        Intent[] screens = {
                new Intent(mApp, AlarmsListActivity_.class),
                new Intent(mApp, EditAlarmActivity_.class).putExtra(EditAlarmActivity.EXTRA_DATE, new DateTime().plusHours(1)),
                new Intent(mApp, HistoryActivity_.class),
                new Intent(mApp, ConvertActivity_.class).putExtra(ConvertActivity.EXTRA_TIME_VALUE, "1hour"),
                new Intent(mApp, SelectSnoozePeriodActivity_.class),
                new Intent(mApp, SelectSoundActivity_.class),
                new Intent(mApp, SelectVibrationPatternActivity_.class),
                new Intent(mApp, TimersListActivity_.class),
                new Intent(mApp, EditTimerActivity_.class),
                new Intent(mApp, WorldClockActivity_.class)};
        for (Intent intent : screens) {
            ActivityController<? extends Activity> controller = open(intent);
            ViewGroup banner = controller.get().findViewById(R.id.adView);
            // isShown is true only when the banner and all its ancestors are visible in an
            // attached window. The intent text is used as the message, so a failure names the
            // screen.
            assertTrue(intent.toString(), banner.isShown());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void personalizationChosenInSettingsIsStored() throws Exception {
        // This repository reads the same stored settings the Settings screen writes, so it sees
        // each answer.
        SettingsRepository settings = new SettingsRepository(mApp);
        Activity settingsScreen = open(new Intent(mApp, SettingsActivity_.class)).get();
        // The two arrays are paired by index: the positive button must store PERSONALIZED and the
        // negative button NON_PERSONALIZED.
        int[] answers = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        SettingsRepository.ADS_TYPE[] stored = {SettingsRepository.ADS_TYPE.PERSONALIZED, SettingsRepository.ADS_TYPE.NON_PERSONALIZED};
        for (int i = 0; i < answers.length; i++) {
            settingsScreen.findViewById(R.id.btn_ads_personalization).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answers[i]).performClick();
            // The answer is applied through posted work, so the looper is idled before the stored
            // type is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(stored[i], settings.getAdsType());
        }
    }
}
