/*
 * Exercises the old calculator design inside the launcher: typing times and operators, saving to
 * history, reusing and sharing history rows, the current-time key, and the tools menu. Every tap
 * goes through the same helper, which idles the main looper after each click, so each assertion
 * sees settled UI. History rows are read by forcing a layout of the list, and overflow actions are
 * fired straight through the popup menu's listener.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;
import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.activities.MainActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationHistoryRepository;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationResultDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/** The old design, shown by the launcher once Settings chose it. */
@RunWith(RobolectricTestRunner.class)
public class OldCalculatorDesignFragmentTest {

    private Activity mActivity;

    @Before
    public void startTheOldDesign() {
        // The preference is written before the activity is built, so the launcher starts in the
        // old design.
        new SettingsRepository(RuntimeEnvironment.getApplication())
                .setCalculatorDesignPreference(SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD);
        mActivity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after each click, not only once at the end, lets each tap's posted work finish before
     * the next tap.
     */
    private void tap(int... ids) {
        for (int id : ids) {
            mActivity.findViewById(id).performClick();
            idle();
        }
    }

    /** Types h:mm, moving the focus to the minutes with the unit key. */
    private void time(int hour, int minutesTens, int minutesUnits) {
        // For example, time(btn_1, btn_3, btn_0) enters 1:30.
        tap(hour, R.id.btn_controll_hour_minutes_seconds, minutesTens, minutesUnits);
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /**
     * The RecyclerView is measured and laid out at a fixed size because it binds no view holders
     * until it has been laid out. Callers fetch the row again after each change instead of keeping
     * an old view.
     */
    private View historyRow() {
        RecyclerView list = mActivity.findViewById(R.id.history_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private void overflow(int itemId) {
        tap(R.id.btn_overflow_menu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly with the item instead of clicking the shown popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void computesSavesToHistoryAndTheDrawerReusesSharesAndClears() {
        time(R.id.btn_1, R.id.btn_3, R.id.btn_0);
        tap(R.id.btn_add);
        time(R.id.btn_0, R.id.btn_4, R.id.btn_5);
        // 1:30 + 0:45 = 2:15, already shown before calculate is pressed.
        assertTrue(text(R.id.txt_result), text(R.id.txt_result).contains("02HH15min"));
        tap(R.id.btn_calculate);
        assertTrue(text(R.id.txt_user_input).contains("02HH15min"));

        // The pending add means a reused history row becomes the next operand.
        tap(R.id.btn_add, R.id.btn_history);
        assertEquals("=  02:15:00 ", ((TextView) historyRow().findViewById(R.id.txt_result)).getText().toString());
        historyRow().performClick();
        idle();
        // 2:15 + 2:15 from the history row = 4:30.
        assertTrue(text(R.id.txt_result), text(R.id.txt_result).contains("04HH30min"));

        // After choosing share, tapping a row selects it, and done starts a chooser whose wrapped
        // EXTRA_INTENT holds the whole calculation as text.
        overflow(R.id.action_share);
        historyRow().performClick();
        tap(R.id.btn_done);
        Intent shared = shadowOf(mActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("01:30:00 + 00:45:00 = 02:15:00", shared.getStringExtra(Intent.EXTRA_TEXT));

        overflow(R.id.action_clear_history);
        // The list shows its empty view, and the database table is empty as well.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.empty_view_container).getVisibility());
        assertTrue(new CalculationHistoryRepository(new CalculationResultDatabaseHelper(mActivity)).getAllCalculationHistory().isEmpty());
    }

    /**
     * Locale.ROOT keeps the digits ASCII so the string matches the input text.
     */
    private static String clock() {
        Calendar now = Calendar.getInstance();
        return String.format(Locale.ROOT, "%02dHH%02dmin", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    @Test
    public void nowEntersTheClockTime() {
        String before = clock();
        tap(R.id.btn_time_now);
        String input = text(R.id.txt_user_input);
        // Either reading is accepted in case the minute changes between the tap and the first
        // reading.
        assertTrue(input, input.contains(before) || input.contains(clock()));
    }

    @Test
    public void aNegativeTimeKeepsItsSignInTheResultInHistoryAndOnReuse() {
        // (1:30 - 3:00) × 3 + 0:00 = -4:30
        time(R.id.btn_1, R.id.btn_3, R.id.btn_0);
        tap(R.id.btn_substract, R.id.btn_3, R.id.btn_multiply, R.id.btn_3, R.id.btn_add, R.id.btn_0);
        assertTrue(text(R.id.txt_result), text(R.id.txt_result).contains("-04HH30min"));

        // The computed result stays as the input, add queues an operation, and history opens the
        // drawer.
        tap(R.id.btn_calculate, R.id.btn_add, R.id.btn_history);
        assertEquals("=  -04:30:00 ", ((TextView) historyRow().findViewById(R.id.txt_result)).getText().toString());
        historyRow().performClick();
        idle();
        // -4:30 + -4:30
        assertTrue(text(R.id.txt_result), text(R.id.txt_result).contains("-09HH00min"));
    }

    @Test
    public void toolsOpenTheDateToolsAndOpenOrInstallTheRelatedApp() {
        // Each tool opens its activity, checked by the started intent's class name.
        tap(R.id.btn_tools, R.id.btn_date_range);
        assertEquals(DateDifferenceCalculatorActivity_.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.btn_tools, R.id.btn_date_and_value);
        assertEquals(DatePlusMinusValueActivity_.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

        // The related app is not installed yet, so its label offers install and the tap opens its
        // store page.
        assertEquals("(Install)", text(R.id.related_app_install_status));
        tap(R.id.btn_tools, R.id.btn_related_app);
        assertEquals("market://details?id=com.galnovia.worklog", shadowOf(mActivity).getNextStartedActivity().getDataString());

        // Registering the package and a MAIN/LAUNCHER resolve for it makes the app appear
        // installed, with an activity to launch.
        ResolveInfo workLog = new ResolveInfo();
        workLog.activityInfo = new ActivityInfo();
        workLog.activityInfo.packageName = "com.galnovia.worklog";
        workLog.activityInfo.name = "com.galnovia.worklog.Main";
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.galnovia.worklog";
        shadowOf(mActivity.getPackageManager()).installPackage(installed);
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galnovia.worklog"), workLog);
        tap(R.id.btn_related_app);
        // Once installed, the same button launches the app's own activity.
        assertEquals("com.galnovia.worklog", shadowOf(mActivity).getNextStartedActivity().getComponent().getPackageName());
    }
}
