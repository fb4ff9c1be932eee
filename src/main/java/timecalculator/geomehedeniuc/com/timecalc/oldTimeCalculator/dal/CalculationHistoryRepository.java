/*
 * Stores, lists and clears CalculationHistory rows through the ORMLite DAO that
 * CalculationResultDatabaseHelper supplies for that class. Each method asks the helper for the DAO
 * again, so the repository keeps no state besides the helper. A SQLException is printed and
 * swallowed in every method, so callers never see a database failure.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;

public class CalculationHistoryRepository {

    private CalculationResultDatabaseHelper mDatabaseHelper;

    @Inject
    public CalculationHistoryRepository(CalculationResultDatabaseHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    public void save(CalculationHistory calculationHistory) {
        try {
            // The DAO's create inserts one row; with a generated id, the database assigns the id
            // during the insert.
            mDatabaseHelper.getDao(CalculationHistory.class).create(calculationHistory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<CalculationHistory> getAllCalculationHistory() {
        // Starts as an empty list so that a failed query still returns a non-null, empty list.
        List<CalculationHistory> calculationHistoryList = new ArrayList<>();
        try {
            calculationHistoryList =  mDatabaseHelper.getDao(CalculationHistory.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return calculationHistoryList;
    }

    public void deleteAllCalculationHistory() {
        try {
            // A delete builder with no where clause removes every row in the table.
            mDatabaseHelper.getDao(CalculationHistory.class).deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
