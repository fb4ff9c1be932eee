/*
 * Passes calculation history straight through to the repository it receives at construction:
 * saving one entry, reading all entries and deleting all entries each make a single repository
 * call, with no filtering, caching or validation here.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationHistoryRepository;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;

public class CalculationHistoryManager {

    /**
     * Set once by the injected constructor; every method depends on it being non-null.
     */
    private CalculationHistoryRepository mCalculationHistoryRepository;

    @Inject
    public CalculationHistoryManager(CalculationHistoryRepository calculationHistoryRepository){
        mCalculationHistoryRepository = calculationHistoryRepository;
    }

    public void saveCalculationHistory(CalculationHistory calculationHistory){
        mCalculationHistoryRepository.save(calculationHistory);
    }

    public List<CalculationHistory> getAllCalculationHistory() {
        return mCalculationHistoryRepository.getAllCalculationHistory();
    }

    public void deleteAllCalculationHistory() {
        mCalculationHistoryRepository.deleteAllCalculationHistory();
    }
}
