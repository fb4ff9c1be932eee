/*
 * Opens the launcher activity, selects the drawer's remove-ads item, finds the sheet that action
 * shows by its fragment tag, and checks what a user with no reward today sees. The main looper is
 * idled after each step, so posted work, such as committing the fragment, runs before the next
 * lookup or assertion. The sheet is dismissed at the end so it does not outlive the test.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.MainActivity_;
import timecalculator.geomehedeniuc.com.timecalc.customViews.HorizontalProgressBar;

/**
 * The remove-ads-for-today sheet opened from the launcher's drawer, for a user with no reward
 * today and no ad to watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAnAdToRemoveAdsForTheEntireDayDialogFragmentTest {

    @Test
    public void sheetShowsNoAdFreeTimeLeftAndTellsThatNoAdIsAvailable() throws Exception {
        MainActivity_ launcher = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((NavigationView) launcher.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.item_remove_ads_for_free, 0);
        // The menu action only queues the fragment transaction, so the tag lookup on the next line
        // would find nothing without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must be the same one the drawer action uses when it shows the sheet.
        DialogFragment sheet = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("WatchAnAdToRemoveAds");
        View content = sheet.requireView();

        assertEquals("0 hour 0 min remaining", ((TextView) content.findViewById(R.id.txt_ads_free_time_remaining)).getText().toString());
        // A delta of 0 demands an exact 0 progress, matching the zero time left in the text above.
        assertEquals(0f, ((HorizontalProgressBar) content.findViewById(R.id.horizontal_progress_bar)).getProgress(), 0f);

        // The button waits for an ad, which the stand-in never has.
        Thread.sleep(1200);
        // The real sleep lets the wait pass first, and this idle then runs whatever the sheet
        // posted to the main thread meanwhile.
        shadowOf(Looper.getMainLooper()).idle();
        View watchVideo = content.findViewById(R.id.btn_watch_video_ad);
        assertFalse(watchVideo.isEnabled());
        assertEquals(View.VISIBLE, content.findViewById(R.id.progress_bar).getVisibility());
        // Its handler tells why.
        watchVideo.performClick();
        assertEquals("There is no ad available. Please try again later.", ShadowToast.getTextOfLatestToast());

        // Dismissing and idling removes the sheet before the activity is torn down.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
