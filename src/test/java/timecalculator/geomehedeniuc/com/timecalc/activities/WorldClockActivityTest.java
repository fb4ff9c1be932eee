/*
 * Drives the world clock screen end to end under Robolectric. It opens the screen with the intent
 * that picking its drawer item produces, and waits for the current-time view to change. It then
 * adds zones through the add dialog and deletes one by long press and Delete. Finally it builds
 * the activity again to check that only the kept zone returns, with its GMT offset and local time.
 * Both helpers need an activity that is already set up, because they read its views and its latest
 * dialog.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.util.Calendar;
import java.util.TimeZone;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * The world clock opened from the launcher's drawer: the current time ticks, and the time zones
 * the user adds are kept and shown with their own time until the user removes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldClockActivityTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Finds the zone id by walking the dialog list's positions until an item equals it, then
     * clicks that row. Idling the main looper lets the posted add run before the caller asserts.
     */
    private static void addZone(WorldClockActivity_ worldClock, String zoneId) {
        worldClock.findViewById(R.id.btn_add_clock).performClick();
        ListView zones = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int position = 0;
        while (!zoneId.equals(zones.getItemAtPosition(position))) {
            position++;
        }
        zones.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void currentTimeTicksAndAddedZonesAreKeptWithTheirTimeUntilRemoved() throws Exception {
        MainActivity_ launcher = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The intent comes from SettingsActivityTest.pickInDrawer for the world clock item, so the
        // screen is opened the way the launcher opens it.
        ActivityController<WorldClockActivity_> controller = Robolectric.buildActivity(WorldClockActivity_.class,
                SettingsActivityTest.pickInDrawer(launcher, R.id.item_world_clock)).setup();
        WorldClockActivity_ worldClock = controller.get();
        View currentTime = worldClock.findViewById(R.id.txt_current_time);

        // The clock's thread ticks, and leaves the view to the main thread.
        String shown = text(currentTime);
        // Sleeping past one second without idling the main looper must leave the text unchanged,
        // because the ticking thread only posts its update to the main thread.
        Thread.sleep(1100);
        assertEquals(shown, text(currentTime));
        // Gives the update up to 50 rounds of idling plus 100 ms each, about five seconds, and
        // stops as soon as the text differs.
        for (int wait = 0; wait < 50 && shown.equals(text(currentTime)); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotEquals(shown, text(currentTime));
        assertTrue(text(currentTime).matches("\\d\\d:\\d\\d:\\d\\d.*"));
        // With no zones added, the empty view is the one shown.
        assertEquals(View.VISIBLE, worldClock.findViewById(R.id.empty_view).getVisibility());

        addZone(worldClock, "Asia/Tokyo");
        assertEquals(View.GONE, worldClock.findViewById(R.id.empty_view).getVisibility());
        addZone(worldClock, "Europe/Paris");

        // A long press selects Paris; Delete removes it.
        RecyclerView clocks = worldClock.findViewById(R.id.world_clock_list);
        // Child 1 is Paris, the second zone added. While a row is selected, the add button is
        // hidden.
        clocks.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, worldClock.findViewById(R.id.btn_add_clock).getVisibility());
        worldClock.findViewById(R.id.btn_delete_selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Delete only Tokyo remains, and the bottom bar with the delete button goes away.
        assertEquals(1, clocks.getAdapter().getItemCount());
        assertEquals(View.GONE, worldClock.findViewById(R.id.bottom_view_with_delete_button).getVisibility());
        // The first activity is destroyed before a fresh one is built, so the second visit can
        // only see what was stored.
        controller.pause().stop().destroy();

        // The next visit loads the saved clock, and not the removed one.
        controller = Robolectric.buildActivity(WorldClockActivity_.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.world_clock_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Tokyo", text(row.findViewById(R.id.txt_world_clock_zone)));
        // Tokyo keeps a fixed offset with no daylight saving, so the expected text does not depend
        // on the date.
        assertEquals("GMT+09:00", text(row.findViewById(R.id.txt_world_clock_gmt_offset)));
        TextClock time = row.findViewById(R.id.txt_world_clock_time);
        Calendar inTokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        inTokyo.setTimeInMillis(ShadowSystem.currentTimeMillis());
        // The expected text is Robolectric's current time in Tokyo, formatted as HH:mm or hh:mm a
        // to match the TextClock's 24-hour mode.
        assertEquals(DateFormat.format(time.is24HourModeEnabled() ? "HH:mm" : "hh:mm a", inTokyo).toString(), text(time));
        controller.pause().stop().destroy();
    }
}
