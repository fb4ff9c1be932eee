/*
 * Drives the lock screen of a ringing alarm through Robolectric. The first test fixes the Joda
 * clock at 07:00:20 on Wednesday 8 January 2031, saves a Monday-and-Wednesday alarm and opens the
 * screen with that alarm's id. It then checks that a drag to mid-bar does nothing and a drag to
 * the right end stops the alarm and reschedules it for Monday. The second test opens the screen
 * with no alarm id, swipes to each end and checks that the screen finishes and that its background
 * stops changing once the activity is destroyed. All three tests share the static drag helper,
 * which always presses at the bar's centre.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.customViews.SwipeButton;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/**
 * The lock screen of a ringing alarm on a phone 360 dp wide: only a swipe to an end acts, even
 * with no alarm found, and stopping a repeating alarm keeps it on for its next day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AlarmLockScreenActivityTest {

    /**
     * The application context serves both the database helper and the AlarmManager shadow, so the
     * repo and the scheduled-alarm checks use the same context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void releaseTheClock() {
        // The first test fixes the Joda clock, so the clock is handed back to system time after
        // each test and does not leak into other tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aTapOnTheKnobDoesNothingAndSwipingRightStopsARepeatingAlarmUntilItsNextDay() {
        // 8 January 2031 is a Wednesday and 13 January is the Monday after it, which makes Monday
        // the next trigger day the assertion below expects.
        DateTime wednesday = new DateTime(2031, 1, 8, 7, 0);
        // The clock is set 20 seconds after 07:00, so the alarm is ringing and today's Wednesday
        // trigger is already past.
        DateTimeUtils.setCurrentMillisFixed(wednesday.plusSeconds(20).getMillis());
        // Lets the shadow AlarmManager accept exact alarms, so the reschedule after the swipe is
        // recorded.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmLocalRepo repo = new AlarmLocalRepo(new TimeCalculatorDatabaseHelper(app));
        Alarm alarm = new Alarm();
        alarm.setAlarmDate(wednesday.getMillis());
        alarm.setTriggerOnMonday(true);
        alarm.setTriggerOnWednesday(true);
        alarm.setAlarmEnabled(true);
        repo.saveAlarm(alarm);

        // The extra carries the saved alarm's id, which saveAlarm has set on the object by this
        // point.
        AlarmLockScreenActivity lock = Robolectric.buildActivity(AlarmLockScreenActivity.class,
                new Intent(app, AlarmLockScreenActivity.class).putExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, alarm.getId())).setup().get();
        // Runs the work posted during setup, so the time text and the bar's layout are ready
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = lock.findViewById(R.id.txt_alarm_status);
        assertEquals("07:00", ((TextView) lock.findViewById(R.id.txt_alarm_time)).getText().toString());

        View bar = lock.findViewById(R.id.swipe_button);
        // A drag that stops at mid-bar does not reach an end, so the status text must stay hidden.
        drag(bar, bar.getWidth() / 2f);
        assertEquals(View.GONE, status.getVisibility());

        // Width minus one is the last pixel inside the bar, which counts as the right end.
        drag(bar, bar.getWidth() - 1);
        assertEquals("Alarm off", status.getText().toString());
        // Stopping a repeating alarm leaves it enabled in the database, so it can still ring on
        // its next day.
        assertTrue(repo.getAlarmById(alarm.getId()).isAlarmEnabled());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // The Wednesday trigger is spent, so the next one is Monday 13 January at the same 07:00.
        assertEquals(new DateTime(2031, 1, 13, 7, 0).getMillis(), scheduled.get(0).getTriggerAtMs());
        // The screen shows "Alarm off" before it closes, and it is finishing once 2 seconds have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withoutItsAlarmEitherSwipeStillEndsTheScreenWhichStopsPulsingOnceClosed() {
        // Sets the Choreographer shadow to paused before any screen is built.
        ShadowChoreographer.setPaused(true);
        // Side 0 drags to the right end and side 1 drags to x = 1, the left end.
        for (int side = 0; side < 2; side++) {
            // The intent has no alarm id, so the screen must work with no alarm found.
            ActivityController<AlarmLockScreenActivity> lock = Robolectric.buildActivity(AlarmLockScreenActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View bar = lock.get().findViewById(R.id.swipe_button);
            drag(bar, side == 0 ? bar.getWidth() - 1 : 1);

            // The activity is destroyed before the colour is read, so the check below covers only
            // a closed screen.
            lock.pause().stop().destroy();
            View root = lock.get().findViewById(R.id.root_view);
            int color = ((ColorDrawable) root.getBackground()).getColor();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // An unchanged colour after 500 ms shows that the pulse no longer runs after destroy.
            assertEquals(color, ((ColorDrawable) root.getBackground()).getColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // 500 + 1500 ms adds up to the same 2 seconds the first test waits before it sees the
            // screen finishing.
            assertTrue(lock.get().isFinishing());
        }
    }

    @Test
    public void aSwipeButtonMadeInCodeOrGivenABackgroundHasItsKnobAndCanBeDragged() {
        // Builds attributes with a red background, so the test covers the constructor that reads
        // XML attributes.
        AttributeSet withBackground = Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#FF0000").build();
        // Each constructor is checked: one takes a plain context and one takes an attribute set.
        for (SwipeButton bar : new SwipeButton[]{new SwipeButton(app), new SwipeButton(app, withBackground)}) {
            // Without a real layout pass the width would be 0, and every touch position in drag
            // would collapse to x = 0.
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 600, 100);
            // Each constructor must still add both children, even when a background is given.
            assertEquals(2, bar.getChildCount());
            // 599 is the last pixel of the 600-wide bar, so the knob is dragged to the right end.
            drag(bar, 599);
        }
    }

    /** Presses the knob in the middle of the bar, drags it to x and lets go. */
    public static void drag(View bar, float x) {
        // The touch stays on the bar's vertical centre, so only x changes during the drag.
        float y = bar.getHeight() / 2f;
        // The down event lands on the centre, where the knob starts, and down, move and up are
        // timed 0, 10 and 20 ms apart.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the release posted to the main looper, so the caller can assert on the
        // result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
