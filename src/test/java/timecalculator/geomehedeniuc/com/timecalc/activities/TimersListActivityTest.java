/*
 * Exercises the timers list and its editor screens against Robolectric's controlled clock. Timers
 * are made either through the UI (the drawer, the add button, EditTimerActivity_ and its vibration
 * and sound pickers) or directly with timer() and the shared MyTimerManager. Rows are read back by
 * drawing each row's progress ring into the Ring canvas, which keeps the arc's sweep and the time
 * text. advance moves the clock and drains the main looper, settle repeats it to get frames, and
 * scheduledAt reads the single alarm the shadow alarm manager should hold; timer, advance, settle
 * and ring are also used by the lock screen tests.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;

/**
 * The timers list as the drawer opens it. The classes that read the wall clock are instrumented,
 * so System.currentTimeMillis() follows Robolectric's clock; the Choreographer is paused, so
 * frames keep pace with that clock rather than pushing it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {
        "timecalculator.geomehedeniuc.com.timecalc.domain.Timer",
        "timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager",
        "timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo",
        "timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel"})
public class TimersListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Shares the app database with the screens, so timers saved here show in the list, and what
    // the screens save can be read back here.
    private final MyTimerManager timers = new MyTimerManager(app, new TimersLocalRepo(new TimeCalculatorDatabaseHelper(app)));
    private ActivityController<TimersListActivity_> list;

    @Before
    public void allowTimers() {
        // Granted up front so timer code that posts notifications runs as it would for a user who
        // allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeTheList() {
        // Stays null in tests that never build the list, such as the sound test.
        if (list != null) {
            list.pause().stop().destroy();
        }
    }

    @Test
    public void aTimerAddedFromTheDrawerKeepsItsNameLengthSoundAndVibrationAndCountsDown() {
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.item_timers, 0);
        // The drawer's timers item starts the list, and its recorded intent is used to build it.
        list = Robolectric.buildActivity(TimersListActivity_.class, shadowOf(main).getNextStartedActivity()).setup();
        // The database is empty, so the empty view shows.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty_view).getVisibility());

        list.get().findViewById(R.id.btn_add_timer).performClick();
        EditTimerActivity_ editor = open(EditTimerActivity_.class, shadowOf(list.get()).getNextStartedActivity());
        NumberPicker minutes = editor.findViewById(R.id.minutes_picker);
        // A new timer starts at zero minutes.
        assertEquals(0, minutes.getValue());
        // Two minutes, so the alarm checked below is due 120 000 ms from now.
        turn(minutes, 2);
        ((EditText) editor.findViewById(R.id.edt_timer_name)).setText("Tea");
        // Vibration row 3 is saved as vibration id 3 and named Waltz; sound row 0 gives the alarm
        // alert URI.
        choose(editor, R.id.btn_edit_vibration, SelectVibrationPatternActivity_.class, R.id.vibration_patterns_list, 3);
        choose(editor, R.id.btn_edit_timer_sound, SelectSoundActivity_.class, R.id.sound_list, 0);
        assertEquals("Waltz", ((TextView) editor.findViewById(R.id.txt_selected_vibration)).getText().toString());

        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        // The only timer in the database.
        Timer saved = timers.getAll().get(0);
        assertEquals("Tea", saved.getTimerName());
        assertEquals(3, saved.getVibrationId());
        assertEquals("content://settings/system/alarm_alert", saved.getTimerSoundUri());
        // Saving also starts the timer: exactly one alarm, two minutes after now.
        assertEquals(ShadowSystem.currentTimeMillis() + 120_000, scheduledAt());

        // Cycling the list through pause and resume brings it back to the front after the editor,
        // as returning to it on a device would.
        list.pause().resume();
        advance(30_000);
        View row = row(0);
        assertEquals("Tea", ((TextView) row.findViewById(R.id.txt_timer_name)).getText().toString());
        // 120 s less the 30 s advanced leaves 1:30, written down to milliseconds.
        assertEquals("00:01:30.000", ring(row));
        assertEquals(View.GONE, list.get().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aTimerStartsPausesResumesAndResetsFromItsRowAndSelectedTimersAreDeleted() {
        timers.saveTimer(timer("Eggs", 60_000));
        timers.saveTimer(timer("Rice", 600_000));
        list = Robolectric.buildActivity(TimersListActivity_.class, new Intent(app, TimersListActivity_.class)).setup();
        // A short advance gives the list a frame to lay out its rows.
        advance(100);

        row(0).findViewById(R.id.btn_start).performClick();
        long started = ShadowSystem.currentTimeMillis();
        // Row 0 is Eggs, the one-minute timer, so its alarm is due 60 s after the tap.
        assertEquals(started + 60_000, scheduledAt());
        advance(15_000);
        // 60 s less 15 s elapsed.
        assertEquals("00:00:45.000", ring(row(0)));
        // Three quarters of the ring are left.
        assertEquals(270f, new Ring(row(0)).mSweep, 0f);

        row(0).findViewById(R.id.btn_pause).performClick();
        // Pausing cancels the alarm.
        assertEquals(0, alarms().size());
        advance(100_000);
        // A paused timer keeps its 45 s left however far the clock moves.
        assertEquals("00:00:45.000", ring(row(0)));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.btn_start).getVisibility());

        row(0).findViewById(R.id.btn_start).performClick();
        // Resuming schedules for the time left, 45 s, not the full minute.
        assertEquals(ShadowSystem.currentTimeMillis() + 45_000, scheduledAt());
        advance(5_000);
        assertEquals("00:00:40.000", ring(row(0)));

        row(0).findViewById(R.id.btn_reset).performClick();
        advance(100);
        assertEquals(0, alarms().size());
        // Reset cancels the alarm and shows the full minute again.
        assertEquals("00:01:00.000", ring(row(0)));
        assertEquals(Timer.TIME_STATE_NOT_STARTED, timers.getAll().get(0).getTimerState());

        // A long press selects Rice; deleting the selection removes it from the adapter and from
        // the database, leaving Eggs.
        row(1).performLongClick();
        advance(100);
        list.get().findViewById(R.id.btn_delete_selection).performClick();
        advance(100);
        assertEquals(1, ((RecyclerView) list.get().findViewById(R.id.timers_list)).getAdapter().getItemCount());
        assertEquals("Eggs", timers.getAll().get(0).getTimerName());
        assertEquals(1, timers.getAll().size());
    }

    @Test
    public void aTappedTimerOpensInTheEditorAndSavingRestartsItFromTheNewLength() {
        timers.saveTimer(timer("Eggs", 60_000));
        list = Robolectric.buildActivity(TimersListActivity_.class, new Intent(app, TimersListActivity_.class)).setup();
        advance(100);

        // Tapping the row body, not one of its buttons, opens the editor for that timer.
        row(0).findViewById(R.id.root_view).performClick();
        ActivityController<EditTimerActivity_> editing = Robolectric.buildActivity(EditTimerActivity_.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        EditTimerActivity_ editor = editing.get();
        assertEquals("Eggs", ((EditText) editor.findViewById(R.id.edt_timer_name)).getText().toString());
        NumberPicker minutes = editor.findViewById(R.id.minutes_picker);
        // The saved 60 s loads as one minute.
        assertEquals(1, minutes.getValue());
        turn(minutes, 3);
        editor.findViewById(R.id.btn_save).performClick();
        // Saving the edit restarts the timer at its new three minutes: 180 000 ms.
        assertEquals(ShadowSystem.currentTimeMillis() + 180_000, scheduledAt());
        // Closed, the editor stops watching the volume.
        editing.pause().stop().destroy();
        // No observer is left on the system settings URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());

        list.pause().resume();
        advance(30_000);
        assertEquals(1, timers.getAll().size());
        // 180 s less the 30 s advanced.
        assertEquals("00:02:30.000", ring(row(0)));
    }

    @Test
    public void theCalculatorsAddTimerOpensTheEditorOnceEvenWhenTheListIsRecreated() {
        // The calculator's request carries 5 400 000 ms, 90 minutes, as EXTRA_TIME.
        Intent addTimer = new Intent(app, TimersListActivity_.class).setAction("ACTION_CREATE_ADD_TIMER").putExtra("EXTRA_TIME", 5_400_000L);
        list = Robolectric.buildActivity(TimersListActivity_.class, addTimer).setup();
        Intent editor = shadowOf(list.get()).getNextStartedActivity();
        // The list forwards the length to the editor it opens straight away.
        assertEquals(5_400_000L, editor.getLongExtra("EXTRA_TIME", 0));

        // Rotated: the list is made again from its saved state.
        Bundle state = new Bundle();
        // Saving state before destroy and passing it to setup is how Robolectric recreates an
        // activity, as a rotation would.
        list.saveInstanceState(state).pause().stop().destroy();
        list = Robolectric.buildActivity(TimersListActivity_.class, addTimer).setup(state);
        // Same intent but restored from saved state, so no second editor is started.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }

    @Test
    public void rowsScrolledAwayStopTheirClocks() {
        // Twelve running timers are enough that scrolling three list heights down moves rows into
        // the recycled pool.
        for (int i = 0; i < 12; i++) {
            Timer timer = timer("T" + i, 60_000);
            timers.saveTimer(timer);
            timers.onTimerStartRequest(timer);
        }
        list = Robolectric.buildActivity(TimersListActivity_.class, new Intent(app, TimersListActivity_.class)).setup();
        settle();
        RecyclerView rows = list.get().findViewById(R.id.timers_list);
        rows.scrollBy(0, rows.getHeight() * 3);
        settle();

        // A row taken from the pool for view type 0; it is no longer bound to a visible position.
        View pooled = rows.getRecycledViewPool().getRecycledView(0).itemView;
        String time = ring(pooled);
        advance(1_000);
        // A second later the pooled row still shows the same time, so its clock stopped.
        assertEquals(time, ring(pooled));
    }

    @Test
    public void aSoundsBarsMoveWhileItPlaysAndStopWithItAndTheClosedScreenStopsWatchingTheVolume() {
        ActivityController<SelectSoundActivity_> sounds = Robolectric.buildActivity(SelectSoundActivity_.class, new Intent(app, SelectSoundActivity_.class)).setup();
        settle();
        RecyclerView rows = sounds.get().findViewById(R.id.sound_list);
        // Tapping the first sound starts playing it.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        View bar = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.anim_view_1);
        // Bar height is read from its layout params, which is what the animation changes.
        int height = bar.getLayoutParams().height;
        advance(100);
        // While playing, the height changes within 100 ms.
        assertNotEquals(height, bar.getLayoutParams().height);

        // Tapping the same row again stops the sound, after which the height stays put.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        height = bar.getLayoutParams().height;
        advance(100);
        assertEquals(height, bar.getLayoutParams().height);

        sounds.pause().stop().destroy();
        // Closed, the sound screen leaves no observer on the system settings URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void anExpiredRowOffersOnlyStopWhichSilencesTheTimer() {
        Timer eggs = timer("Eggs", 5_000);
        timers.saveTimer(eggs);
        timers.onTimerStartRequest(eggs);
        list = Robolectric.buildActivity(TimersListActivity_.class, new Intent(app, TimersListActivity_.class)).setup();
        advance(100);
        // 100 ms plus 6 900 ms is 7 s since the start, 2 s past the 5 s length, so the ring shows
        // a negative time.
        advance(6_900);
        assertEquals("-00:00:02.000", ring(row(0)));
        // An expired row hides pause.
        assertEquals(View.GONE, row(0).findViewById(R.id.btn_pause).getVisibility());

        row(0).findViewById(R.id.btn_stop).performClick();
        advance(100);
        // Stop puts the timer back to not started, clears it from the expired timers, and the row
        // shows start and the full 5 s again.
        assertEquals(Timer.TIME_STATE_NOT_STARTED, timers.getTimerById(eggs.getId()).getTimerState());
        assertTrue(timers.getAllExpiredTimers().isEmpty());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.btn_start).getVisibility());
        assertEquals("00:00:05.000", ring(row(0)));
    }

    // Builds an unsaved timer with sound and vibration on; total is in milliseconds.
    public static Timer timer(String name, long total) {
        Timer timer = new Timer();
        timer.setTimerName(name);
        timer.setTimerTotalTime(total);
        timer.setSoundEnabled(true);
        // The same URI the sound picker's first row gives.
        timer.setTimerSoundUri("content://settings/system/alarm_alert");
        timer.setTimerSoundVolume(5);
        timer.setVibrationEnabled(true);
        timer.setVibrationId(3);
        return timer;
    }

    /** Moves the clock on and lets the rows redraw. */
    public static void advance(long millis) {
        // Clock first, then idle, so messages due by the new time run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a screen draw: under the paused Choreographer a frame comes each time the clock passes one. */
    public static void settle() {
        // Three steps of 20 ms, 60 ms of clock in all, give the screen repeated chances to lay out
        // and draw.
        for (int i = 0; i < 3; i++) {
            advance(20);
        }
    }

    /** Draws a row's ring as the screen does, keeping the sweep of its arc and the time written in it. */
    private static final class Ring extends Canvas {
        final StringBuilder mText = new StringBuilder();
        float mSweep;

        Ring(View row) {
            // A 1×1 bitmap backs the canvas; only the arc and text calls made on it are kept, not
            // pixels.
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            // Only the progress view is drawn, so no other text in the row mixes into mText.
            row.findViewById(R.id.circle_progress).draw(this);
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            // Keeps the latest sweep, so if several arcs are drawn the last one wins.
            mSweep = sweepAngle;
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            // Appends each run, so text drawn in several runs joins into one string.
            mText.append(text, start, end);
        }
    }

    /** The time written inside a row's ring. */
    public static String ring(View row) {
        return new Ring(row).mText.toString();
    }

    private View row(int position) {
        // Only positions that are laid out have a view holder; a scrolled-away position gives null
        // and this throws.
        return ((RecyclerView) list.get().findViewById(R.id.timers_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private long scheduledAt() {
        // Fails unless exactly one alarm is scheduled, so a stale alarm left by an earlier start
        // is caught.
        assertEquals(1, alarms().size());
        return alarms().get(0).getTriggerAtMs();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Turns a picker to a value, as a swipe on it does. */
    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // setValue does not call the listener, so it is called by hand with the old and new
        // values, as a swipe would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static void choose(Activity editor, int button, Class<? extends Activity> screenClass, int listId, int position) {
        editor.findViewById(button).performClick();
        // The picker is opened for a result, and Robolectric records that request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity screen = open(screenClass, request);
        // One frame for the picker's list to bind its rows before one is clicked.
        advance(20);
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.btn_save).performClick();
        // Hands the picker's result back to the editor as it would receive it on return.
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
