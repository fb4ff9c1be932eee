/*
 * Drives the calculator fragment hosted in MainActivity_ through its own views: keypad, unit list,
 * date sheet, and the convert, share, timer and alarm keys. start() optionally switches both the
 * Java and the Joda default zones, then builds a new launcher into mActivity, so all helpers act
 * on the latest one. restoreZone resets both zones after each test. Every click helper idles the
 * main looper, so the input and the preview are updated before they are read.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.MainActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/** The new calculator, the launcher's default screen: keys, unit list, date sheet and convert key. */
@RunWith(RobolectricTestRunner.class)
public class TimeCalculatorFragmentVersionTwoTest {

    private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm:ss.SSS");
    /**
     * Positions in the unit list adapter: the date entry is 0, hour 1, minute 2 and day 8.
     */
    private static final int DATE_UNIT = 0, HOUR = 1, MIN = 2, DAY = 8;

    /**
     * The defaults are captured when the test object is built, before any start() changes them.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private final DateTimeZone mJodaZone = DateTimeZone.getDefault();
    private FragmentActivity mActivity;

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
        DateTimeZone.setDefault(mJodaZone);
    }

    /**
     * A null zone keeps the current defaults. Setting both Java's and Joda's default keeps
     * Android's pickers and the Joda dates in the same zone.
     */
    private void start(String zone) {
        if (zone != null) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            DateTimeZone.setDefault(DateTimeZone.forID(zone));
        }
        mActivity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int... ids) {
        for (int id : ids) {
            mActivity.findViewById(id).performClick();
            idle();
        }
    }

    private void unit(int position) {
        RecyclerView list = mActivity.findViewById(R.id.unit_of_measurement_list);
        // Lays the list out wide so the holder at the wanted position is bound, because
        // findViewHolderForAdapterPosition only returns laid-out holders.
        list.layout(0, 0, 3000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String text(int id) {
        return text(mActivity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /** Date sheet: sets the inline time, confirms the date picker as it opens, then OK. */
    private DateTime pickDate(int hourOfDay) {
        unit(DATE_UNIT);
        Fragment calculator = mActivity.getSupportFragmentManager().findFragmentById(R.id.container_fragment_calculator);
        PickDateTimeDialogFragment sheet = (PickDateTimeDialogFragment) calculator.getChildFragmentManager().getFragments().get(0);
        View sheetView = sheet.requireView();
        TimePicker time = sheetView.findViewById(R.id.time_picker);
        time.setHour(hourOfDay);
        time.setMinute(0);
        DateTime shown = sheet.mDateTime;
        sheetView.findViewById(R.id.btn_choose_date).performClick();
        idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) sheet.getChildFragmentManager().getFragments().get(0);
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        idle();
        sheetView.findViewById(R.id.btn_ok).performClick();
        idle();
        return shown;
    }

    private void typeOneHourPlusThirtyMinutes() {
        tap(R.id.btn_one);
        unit(HOUR);
        tap(R.id.btn_add, R.id.btn_three, R.id.btn_zero);
        unit(MIN);
    }

    @Test
    public void computesWithUnitsPreviewsAndSavesEachEqualToHistory() {
        start(null);
        typeOneHourPlusThirtyMinutes();
        assertEquals("1hour+30min", text(R.id.edt_user_input));
        // While typing, the preview already shows the result.
        assertEquals("1hour30min", text(R.id.txt_value_result));

        // Equal replaces the input with the result, clears the preview and records one history
        // entry.
        tap(R.id.btn_equal);
        assertEquals("1hour30min", text(R.id.edt_user_input));
        assertEquals("", text(R.id.txt_value_result));

        // 1hour30min ÷ 2 = 90 ÷ 2 min, which is 45min.
        tap(R.id.btn_divide, R.id.btn_two, R.id.btn_equal);
        assertEquals("45min", text(R.id.edt_user_input));

        // A duration plus a plain number has no preview. Equal then shows the invalid-expression
        // toast, keeps the input and records nothing, so history holds only the two successful
        // results.
        tap(R.id.btn_add, R.id.btn_five);
        assertEquals("", text(R.id.txt_value_result));
        tap(R.id.btn_equal);
        assertEquals(mActivity.getString(R.string.invalid_expression), ShadowToast.getTextOfLatestToast());
        assertEquals("45min+5", text(R.id.edt_user_input));

        List<History> history = new HistoryRepo(new TimeCalculatorDatabaseHelper(mActivity)).getAllHistory();
        assertEquals(2, history.size());
        assertEquals("1hour+30min", history.get(0).getCalculationInput());
        assertEquals("1hour30min", history.get(0).getCalculationResult());
        assertEquals("45min", history.get(1).getCalculationResult());

        // A cursor put inside a unit moves to its nearer edge, where the next key types.
        ((EditText) mActivity.findViewById(R.id.edt_user_input)).setSelection(3);
        tap(R.id.btn_one);
        assertEquals("451min+5", text(R.id.edt_user_input));
    }

    @Test
    public void aKeyVibratesOnlyWhileTheSettingIsOn() {
        // The controller is kept so the launcher can be paused and resumed after the setting
        // changes.
        ActivityController<MainActivity_> launcher = Robolectric.buildActivity(MainActivity_.class).setup();
        mActivity = launcher.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE));
        tap(R.id.btn_one);
        // A recorded pattern shows that the key press made the device vibrate.
        assertNotNull(vibrator.getPattern());

        ShadowVibrator.reset();
        new SettingsRepository(mActivity).setVibrationEnabled(false);
        // Pausing and resuming is what makes the screen take up the changed setting before the
        // next key press.
        launcher.pause().resume();
        tap(R.id.btn_two);
        assertNull(vibrator.getPattern());
    }

    @Test
    public void theConvertKeyShowsADurationInEveryUnitAndADateInEveryTimeZone() throws Exception {
        start(null);
        typeOneHourPlusThirtyMinutes();
        tap(R.id.btn_convert);
        View units = Robolectric.buildActivity(ConvertActivity_.class, nextStarted()).setup().get().getWindow().getDecorView();
        assertEquals("1hour30min", text(units, R.id.txt_value));
        // 90 min divided by a 365-day year of 525,600 min is 0.000171232876712…, shown to 13
        // decimals. 90 / 1440 gives 0.0625 day.
        assertEquals("0.0001712328767year", text(units, R.id.value_year));
        assertEquals("0.0625day", text(units, R.id.value_day));
        assertEquals("1.5hour", text(units, R.id.value_hour));
        assertEquals("90min", text(units, R.id.value_min));
        assertEquals("5400sec", text(units, R.id.value_seconds));
        assertEquals("5400000milisec", text(units, R.id.value_millis));

        start("Europe/Bucharest");
        // A Bucharest launcher with a date picked at 14:00, so that the UTC row differs from local
        // time.
        DateTime picked = pickDate(14);
        tap(R.id.btn_convert);
        Activity zones = Robolectric.buildActivity(ConvertActivity_.class, nextStarted()).setup().get();
        View progress = zones.findViewById(R.id.progress_bar);
        // The zone list is filled in the background. The loop polls for up to 200 rounds of 50 ms,
        // about ten seconds, idling each time, until the progress bar is gone.
        for (int i = 0; i < 200 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, progress.getVisibility());

        RecyclerView list = zones.findViewById(R.id.timezone_list);
        // There is one row per Joda zone id, in the order of getAvailableIDs, so the UTC row's
        // position is that id's index.
        assertEquals(DateTimeZone.getAvailableIDs().size(), list.getAdapter().getItemCount());
        int utc = new ArrayList<>(DateTimeZone.getAvailableIDs()).indexOf("UTC");
        list.scrollToPosition(utc);
        // Measuring and laying out at 1080 by 1920 after the scroll binds a holder for the UTC
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(utc).itemView;
        DateTime inUtc = picked.withZone(DateTimeZone.UTC);
        assertEquals("UTC", text(row, R.id.txt_timezone));
        // The difference is Bucharest's offset at the picked instant in whole hours. For example,
        // +2 hours in winter gives "- 2 hour ".
        assertEquals("- " + (DateTimeZone.getDefault().getOffset(picked) / 3_600_000) + " hour ", text(row, R.id.txt_timezone_local_difference));
        // The row shows the picked instant in UTC. For example, 14:00 in Bucharest in winter shows
        // 12:00.
        assertEquals(inUtc.toString("dd/MM/yyyy"), text(row, R.id.txt_date_in_timezone));
        assertEquals(inUtc.toString("HH:mm"), text(row, R.id.txt_time_in_timezone_hour_minute));
    }

    @Test
    public void thePickedDayIsKeptWestAndFarEastOfUtcAndTakesDurations() {
        // The date picker works in UTC days: New York's morning and evening and Kiritimati's
        // (UTC+14) evening fall on different UTC days.
        String[] zones = {"America/New_York", "Pacific/Kiritimati", "America/New_York"};
        int[] hours = {10, 20, 20};
        DateTime picked = null;
        for (int i = 0; i < zones.length; i++) {
            start(zones[i]);
            picked = pickDate(hours[i]);
            // After each pick, the input shows the sheet's moment in the current zone with the
            // DATE pattern. The last pick is New York at 20:00.
            assertEquals(DATE.print(picked), text(R.id.edt_user_input));
        }

        // A negative duration of more than 11.6 days.
        tap(R.id.btn_add, R.id.btn_parenthesis_left, R.id.btn_subtract, R.id.btn_two, R.id.btn_zero);
        unit(DAY);
        tap(R.id.btn_parenthesis_right);
        // The expected value moves the picked instant back by exactly 1,728,000,000 ms, not by 20
        // calendar days.
        assertEquals(DATE.print(picked.minus(20 * 86400000L)), text(R.id.txt_value_result));
    }

    @Test
    public void sharesTheCalculationAndTurnsResultsIntoATimerOrAnAlarm() {
        start(null);
        typeOneHourPlusThirtyMinutes();
        tap(R.id.btn_share);
        // Share starts a chooser. The shared intent sits in its EXTRA_INTENT, and its text begins
        // with the input, a line "=" plus the result, and a blank line.
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("1hour+30min\n=1hour30min\n\n"));

        // A duration result makes the timer action available.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.timers_action_available).getVisibility());
        tap(R.id.btn_add_timer);
        Intent timer = nextStarted();
        // Component and action are checked together in one comparison.
        assertEquals(TimersListActivity_.class.getName() + "ACTION_CREATE_ADD_TIMER", timer.getComponent().getClassName() + timer.getAction());
        // 1hour30min is 5,400,000 ms.
        assertEquals(5400000L, timer.getLongExtra("EXTRA_TIME", 0));

        start(null);
        // A fresh launcher with a date at 08:00 plus 1hour gives a date result, which makes the
        // alarm action available.
        DateTime picked = pickDate(8);
        tap(R.id.btn_add, R.id.btn_one);
        unit(HOUR);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.alarms_action_available).getVisibility());
        tap(R.id.btn_add_alarm);
        Intent alarm = nextStarted();
        assertEquals(AlarmsListActivity_.class.getName() + "ACTION_CREATE_ADD_ALARM", alarm.getComponent().getClassName() + alarm.getAction());
        // The alarm intent carries the result date, the picked moment plus one hour.
        assertEquals(picked.plusHours(1).getMillis(), ((DateTime) alarm.getSerializableExtra("EXTRA_DATE")).getMillis());
    }
}
