package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationHistoryRepository;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationResultDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;

/**
 * The old calculator's history store, on the real SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationHistoryManagerTest {

    @Test
    public void savesReadsBackAndDeletesAll() {
        CalculationHistoryManager manager = new CalculationHistoryManager(new CalculationHistoryRepository(
                new CalculationResultDatabaseHelper(RuntimeEnvironment.getApplication())));

        manager.saveCalculationHistory(new CalculationHistory(" 01:30+ 00:45 ", " 02:15 "));
        manager.saveCalculationHistory(new CalculationHistory(" 02:00× 3 ", " 06:00 "));

        List<CalculationHistory> stored = manager.getAllCalculationHistory();
        assertEquals(2, stored.size());
        assertEquals(" 01:30+ 00:45 ", stored.get(0).getInput());
        assertEquals(" 06:00 ", stored.get(1).getResult());

        manager.deleteAllCalculationHistory();
        assertTrue(manager.getAllCalculationHistory().isEmpty());
    }
}
