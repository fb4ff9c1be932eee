package timecalculator.geomehedeniuc.com.timecalc.repo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;

/**
 * Thin wrapper over the ORMLite DAO for Timer. Every SQLException is printed and swallowed, as in
 * CalculationHistoryRepository.
 */
public class TimersLocalRepo {

    private TimeCalculatorDatabaseHelper mDatabaseHelper;

    @Inject
    public TimersLocalRepo(TimeCalculatorDatabaseHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    /**
     * Inserts or updates. An inserted timer gets its generated id set on the object, which callers
     * use right away as the PendingIntent request code.
     */
    public void saveTimer(Timer timer) {
        try {
            mDatabaseHelper.getDao(Timer.class).createOrUpdate(timer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteTimer(Timer timer) {
        try {
            mDatabaseHelper.getDao(Timer.class).delete(timer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Timer> getAll() {
        List<Timer> timerList = new ArrayList<>();
        try {
            timerList = mDatabaseHelper.getDao(Timer.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return timerList;
    }

    /**
     * Null when no timer has this id.
     */
    public Timer getTimerById(int id) {
        try {
            Dao<Timer, Integer> timerDao = mDatabaseHelper.getDao(Timer.class);
            return timerDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Running timers whose end date has passed.
     */
    public List<Timer> getAllExpiredTimers() {
        List<Timer> timerList = new ArrayList<>();
        try {
            timerList = mDatabaseHelper.getDao(Timer.class).queryBuilder()
                    .where().eq(Timer.COLUMN_TIMER_STATE, new SelectArg(Timer.TIME_STATE_STARTED))
                    .and().le(Timer.COLUMN_TIMER_END_DATE, new SelectArg(System.currentTimeMillis()))
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return timerList;
    }
}
