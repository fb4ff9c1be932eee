/*
 * Reads and writes History rows through the DAO that the database helper hands out for each call.
 * Failures only print a stack trace, so callers cannot tell a failed write from a successful one,
 * and a failed read returns an empty list.
 */
package timecalculator.geomehedeniuc.com.timecalc.repo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.History;

/**
 * Thin wrapper over the ORMLite DAO for History. Every SQLException is printed and swallowed, as
 * in CalculationHistoryRepository.
 */
public class HistoryRepo {

    private TimeCalculatorDatabaseHelper mDatabaseHelper;

    @Inject
    public HistoryRepo(TimeCalculatorDatabaseHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    public void save(History history) {
        try {
            // create inserts a new row; an entry that is already stored goes through updateHistory
            // instead.
            mDatabaseHelper.getDao(History.class).create(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateHistory(History history) {
        try {
            // ORMLite update matches the row by the object's id, so the entry must carry the id it
            // was stored with.
            mDatabaseHelper.getDao(History.class).update(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Oldest first: the history screen shows the newest entry as the last row.
     */
    public List<History> getAllHistory() {
        // Starts empty, so a failed query returns an empty list instead of null.
        List<History> historyList = new ArrayList<>();
        try {
            historyList = mDatabaseHelper.getDao(History.class).queryBuilder()
                    .orderBy(History.COLUMN_ID, true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyList;
    }

    public void deleteAllCalculationHistory() {
        try {
            // A delete builder with no where clause removes every row in the table.
            mDatabaseHelper.getDao(History.class).deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteHistoryItem(History history) {
        try {
            // Deletes the row with this entry's id; other fields are not compared.
            mDatabaseHelper.getDao(History.class).delete(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
