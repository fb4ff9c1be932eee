package timecalculator.geomehedeniuc.com.timecalc.repo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.WorldClock;

/**
 * Thin wrapper over the ORMLite DAO for WorldClock. Every SQLException is printed and swallowed,
 * as in CalculationHistoryRepository.
 */
public class WorldClockLocalRepo {

    private TimeCalculatorDatabaseHelper mDatabaseHelper;

    @Inject
    public WorldClockLocalRepo(TimeCalculatorDatabaseHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    public List<WorldClock> getAll() {
        List<WorldClock> worldClockList = new ArrayList<>();
        try {
            worldClockList = mDatabaseHelper.getDao(WorldClock.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return worldClockList;
    }

    public void deleteWorldClock(WorldClock clock) {
        try {
            mDatabaseHelper.getDao(WorldClock.class).delete(clock);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveWorldClock(WorldClock clock) {
        try {
            mDatabaseHelper.getDao(WorldClock.class).createOrUpdate(clock);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
