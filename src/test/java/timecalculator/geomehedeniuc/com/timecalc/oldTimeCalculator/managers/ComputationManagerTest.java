/*
 * Calls calculateHours directly on lists of operands built by two helpers, one for times and one
 * for plain numbers, and checks the sign and the magnitude of the resulting Hour apart from each
 * other. An operand's operation is set on it or left null, with null on the last operand.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Hour;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HourViewModel;

/**
 * calculateHours folds the operands left to right; each operand's operation applies to the next
 * one, and a number of -1 marks a time while any other number is a factor.
 */
public class ComputationManagerTest {

    private final ComputationManager mComputationManager = new ComputationManager();

    /**
     * Builds a positive h:mm operand; its number is left as built, unlike number, which sets one.
     */
    private static HourViewModel time(long hours, long minutes, Operation.SIGN next) {
        return new HourViewModel(true, new Hour(true, hours, minutes), next == null ? null : new Operation(next));
    }

    /**
     * The 0:00 Hour is only filler; setNumber makes the operand a factor.
     */
    private static HourViewModel number(int value) {
        HourViewModel hourViewModel = new HourViewModel(true, new Hour(true, 0, 0), null);
        hourViewModel.setNumber(value);
        return hourViewModel;
    }

    @Test
    public void aTimeDividedByANumberThenMinusATime() {
        // 3:00 ÷ 4 = 0:45, then - 1:00 = -0:15
        Hour result = mComputationManager.calculateHours(Arrays.asList(
                time(3, 0, Operation.SIGN.DIVIDE),
                withOperation(number(4), Operation.SIGN.SUBSTRACT),
                time(1, 0, null)));

        // The sign is kept in its own flag, so -0:15 reads as not positive with hour 0 and minute
        // 15.
        assertFalse(result.isPositive());
        assertEquals(0, result.getHour());
        assertEquals(15, result.getMinute());
    }

    @Test
    public void aNegativeTimeDividedByANumberKeepsItsMagnitudeUnsigned() {
        // (0:00 - 3:00) ÷ 2 = -1:30
        Hour result = mComputationManager.calculateHours(Arrays.asList(
                time(0, 0, Operation.SIGN.SUBSTRACT),
                time(3, 0, Operation.SIGN.DIVIDE),
                number(2)));

        // 0:00 - 3:00 = -3:00, and dividing by 2 gives -1:30, held as an unsigned 1:30 with the
        // positive flag false.
        assertFalse(result.isPositive());
        assertEquals(1, result.getHour());
        assertEquals(30, result.getMinute());
    }

    /**
     * Used where a number operand also needs an operation to the next operand.
     */
    private static HourViewModel withOperation(HourViewModel hourViewModel, Operation.SIGN sign) {
        hourViewModel.setOperation(new Operation(sign));
        return hourViewModel;
    }
}
