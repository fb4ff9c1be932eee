package timecalculator.geomehedeniuc.com.timecalc.repo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;

/**
 * Thin wrapper over the ORMLite DAO for Alarm. Every SQLException is printed and swallowed, as in
 * CalculationHistoryRepository.
 */
public class AlarmLocalRepo {

    private TimeCalculatorDatabaseHelper mDatabaseHelper;

    @Inject
    public AlarmLocalRepo(TimeCalculatorDatabaseHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    /**
     * Inserts or updates. An inserted alarm gets its generated id set on the object, which callers
     * use right away as the PendingIntent request code.
     */
    public void saveAlarm(Alarm alarm) {
        try {
            mDatabaseHelper.getDao(Alarm.class).createOrUpdate(alarm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAlarm(Alarm alarm) {
        try {
            mDatabaseHelper.getDao(Alarm.class).delete(alarm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Alarm> getAll() {
        List<Alarm> alarmList = new ArrayList<>();
        try {
            alarmList = mDatabaseHelper.getDao(Alarm.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alarmList;
    }

    /**
     * Null when no alarm has this id.
     */
    public Alarm getAlarmById(int id) {
        try {
            Dao<Alarm, Integer> alarmDao = mDatabaseHelper.getDao(Alarm.class);
            return alarmDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The enabled alarm with the earliest alarm date, or null when no alarm is enabled.
     */
    public Alarm getTheMostRecentAlarmByTriggerTime() {
        try {
            return mDatabaseHelper.getDao(Alarm.class).queryBuilder()
                    .orderBy(Alarm.COLUMN_ALARM_DATE, true)
                    .where().eq(Alarm.COLUMN_ALARM_ENABLED, new SelectArg(true))
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
