/*
 * Saves alarms through MyAlarmManager on the real SQLite helper and checks which alarm the manager
 * reports as firing next. That pick skips disabled alarms, while getAll still returns every saved
 * alarm.
 */
package timecalculator.geomehedeniuc.com.timecalc.repo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;

/**
 * The repositories as the managers use them, on the real SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final TimeCalculatorDatabaseHelper mHelper = new TimeCalculatorDatabaseHelper(mApp);

    private Alarm newAlarm(long date, boolean enabled) {
        Alarm alarm = new Alarm();
        alarm.setAlarmDate(date);
        alarm.setAlarmEnabled(enabled);
        return alarm;
    }

    @Test
    public void mostRecentAlarmIsTheEnabledOneThatFiresFirst() {
        MyAlarmManager manager = new MyAlarmManager(mApp, new AlarmLocalRepo(mHelper));
        long now = System.currentTimeMillis();
        // The earliest alarm, at +1 s, is disabled, so it must not be picked.
        manager.saveAlarm(newAlarm(now + 1_000L, false));
        manager.saveAlarm(newAlarm(now + 3_000L, true));
        manager.saveAlarm(newAlarm(now + 2_000L, true));

        // Among the enabled ones at +3 s and +2 s, the one at +2 s fires first.
        assertEquals(now + 2_000L, manager.getTheMostRecentAlarmByTriggerTime().getAlarmDate());
        // All three saved alarms are returned, the disabled one included.
        assertEquals(3, manager.getAll().size());
    }
}
