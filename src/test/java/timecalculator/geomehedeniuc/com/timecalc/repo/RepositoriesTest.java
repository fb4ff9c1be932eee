package timecalculator.geomehedeniuc.com.timecalc.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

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
    public void savedAlarmGetsItsIdAtOnceAndIsScheduledUnderIt() {
        MyAlarmManager manager = new MyAlarmManager(mApp, new AlarmLocalRepo(mHelper));
        long inAnHour = System.currentTimeMillis() + 3_600_000L;
        Alarm alarm = newAlarm(inAnHour, true);

        manager.saveAlarm(alarm);
        manager.scheduleAlarm(alarm);

        assertTrue(alarm.getId() > 0);
        assertEquals(inAnHour, shadowOf(mApp.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
        assertEquals(inAnHour, manager.getAlarmById(alarm.getId()).getAlarmDate());
        assertNull(manager.getAlarmById(alarm.getId() + 1));
    }

    @Test
    public void mostRecentAlarmIsTheEnabledOneThatFiresFirst() {
        MyAlarmManager manager = new MyAlarmManager(mApp, new AlarmLocalRepo(mHelper));
        long now = System.currentTimeMillis();
        manager.saveAlarm(newAlarm(now + 1_000L, false));
        manager.saveAlarm(newAlarm(now + 3_000L, true));
        manager.saveAlarm(newAlarm(now + 2_000L, true));

        assertEquals(now + 2_000L, manager.getTheMostRecentAlarmByTriggerTime().getAlarmDate());
        assertEquals(3, manager.getAll().size());
    }

    @Test
    public void expiredTimersAreTheRunningOnesWhoseEndHasPassed() {
        MyTimerManager manager = new MyTimerManager(mApp, new TimersLocalRepo(mHelper));
        long now = System.currentTimeMillis();
        Timer expired = newTimer(Timer.TIME_STATE_STARTED, now - 1_000L);
        manager.saveTimer(expired);
        manager.saveTimer(newTimer(Timer.TIME_STATE_STARTED, now + 60_000L));
        manager.saveTimer(newTimer(Timer.TIME_STATE_PAUSED, now - 1_000L));

        List<Timer> expiredTimers = manager.getAllExpiredTimers();
        assertEquals(1, expiredTimers.size());
        assertEquals(expired.getId(), expiredTimers.get(0).getId());
        assertEquals(3, manager.getAll().size());
    }

    private Timer newTimer(int state, long endDate) {
        Timer timer = new Timer();
        timer.setTimerState(state);
        timer.setTimerEndDate(endDate);
        return timer;
    }

    @Test
    public void historyComesBackOldestFirstAndCanBeDeleted() {
        HistoryManager manager = new HistoryManager(mApp, new HistoryRepo(mHelper));
        manager.save(new History("1hour+30min", "1hour30min", null, 1L));
        manager.save(new History("2hour", "2hour", null, 2L));

        List<History> history = manager.getAllHistory();
        assertEquals("1hour+30min", history.get(0).getCalculationInput());
        assertEquals("2hour", history.get(1).getCalculationInput());

        manager.deleteHistoryItem(history.get(0));
        assertEquals(1, manager.getAllHistory().size());
    }
}
