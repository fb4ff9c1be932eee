/*
 * Checks AlarmObjectHelper.findNextAlarmDate under a fixed Joda clock set to a Wednesday at
 * 10:07:42. Only each alarm's time of day counts, and the result is today or a later day at that
 * hour and minute, with seconds dropped. An alarm with no weekday chosen gives null.
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;

/**
 * The next trigger of a repeating alarm: the first chosen weekday whose time is still ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectHelperTest {

    // Wednesday 8 January 2031, 10:07:42
    private static final DateTime NOW = new DateTime(2031, 1, 8, 10, 7, 42);

    @After
    public void releaseTheClock() {
        // Restores the system clock so the fixed time does not leak into other tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void theNextTriggerIsTheFirstChosenWeekdayStillAhead() {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());

        Alarm wednesdays = alarmAt(10, 8);
        wednesdays.setTriggerOnWednesday(true);
        // 10:08 is still ahead of 10:07:42, so the alarm fires today; the 59 seconds set in
        // alarmAt are dropped.
        assertEquals(NOW.withTime(10, 8, 0, 0), AlarmObjectHelper.findNextAlarmDate(wednesdays));

        Alarm passedToday = alarmAt(10, 7);
        passedToday.setTriggerOnWednesday(true);
        // 10:07:00 is already past, so the same Wednesday a week later is chosen.
        assertEquals(NOW.plusWeeks(1).withTime(10, 7, 0, 0), AlarmObjectHelper.findNextAlarmDate(passedToday));

        Alarm weekend = alarmAt(6, 30);
        weekend.setTriggerOnSunday(true);
        weekend.setTriggerOnSaturday(true);
        weekend.setTriggerOnTuesday(true);
        // Of Saturday, Sunday and Tuesday, Saturday comes first after the Wednesday, three days
        // on.
        assertEquals(new DateTime(2031, 1, 11, 6, 30), AlarmObjectHelper.findNextAlarmDate(weekend));

        assertNull(AlarmObjectHelper.findNextAlarmDate(alarmAt(6, 30)));
    }

    private static Alarm alarmAt(int hour, int minute) {
        Alarm alarm = new Alarm();
        // Only the hour and minute of this timestamp are used; its date and seconds are ignored.
        alarm.setAlarmDate(new DateTime(2030, 6, 1, hour, minute, 59).getMillis());
        return alarm;
    }
}
