package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import timecalculator.geomehedeniuc.com.timecalc.R;

/** The convert screen as the calculator's convert key opens it, with a duration or a date. */
@RunWith(RobolectricTestRunner.class)
public class ConvertActivityTest {

    private final DateTimeZone mZone = DateTimeZone.getDefault();

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(mZone);
    }

    private static Activity open(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertActivity_.class).putExtra(extra, value);
        return Robolectric.buildActivity(ConvertActivity_.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsADurationIntoEveryUnit() {
        Activity activity = open("EXTRA_TIME_VALUE", "1hour30min");
        View root = activity.getWindow().getDecorView();

        assertEquals("1hour30min", text(root, R.id.txt_value));
        assertEquals("0.0001712328767year", text(root, R.id.value_year));
        assertEquals("0.0625day", text(root, R.id.value_day));
        assertEquals("1.5hour", text(root, R.id.value_hour));
        assertEquals("90min", text(root, R.id.value_min));
        assertEquals("5400sec", text(root, R.id.value_seconds));
        assertEquals("5400000milisec", text(root, R.id.value_millis));
    }

    @Test
    public void showsADateInEveryTimeZone() throws Exception {
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Bucharest"));
        Activity activity = open("EXTRA_DATE_VALUE", "05/03/2021, 14:07:09.123");
        View progress = activity.findViewById(R.id.progress_bar);
        for (int i = 0; i < 200 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());

        RecyclerView list = activity.findViewById(R.id.timezone_list);
        assertEquals(DateTimeZone.getAvailableIDs().size(), list.getAdapter().getItemCount());
        int utc = new ArrayList<>(DateTimeZone.getAvailableIDs()).indexOf("UTC");
        list.scrollToPosition(utc);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(utc).itemView;

        assertEquals("UTC", text(row, R.id.txt_timezone));
        assertEquals("- 2 hour ", text(row, R.id.txt_timezone_local_difference));
        assertEquals("05/03/2021", text(row, R.id.txt_date_in_timezone));
        assertEquals("12:07", text(row, R.id.txt_time_in_timezone_hour_minute));
        assertTrue(text(row, R.id.txt_time_in_timezone_second_millisecond).startsWith(":09.123"));
    }
}
