/*
 * Drives CalculatorActivityViewModel with the same kinds of calls the old design's fragment makes:
 * sub-unit selection, digits, operators, deletes, and entity taps. It reads back the focused
 * operand, the operand list, and the result Hour. The tap test renders the operands into a real
 * HourTextView so that the span click goes through the same listener route as the screen. The test
 * also shows which operand gets focus and which sub-unit takes the next digit.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.HourTextView;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.TouchableSpan;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Hour;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.ComputationManager;

/**
 * The old calculator's operand rules, driven the way OldCalculatorDesignFragment drives the view
 * model: digits, a sub-unit switch, operators, and taps on the input text.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityViewModelTest {

    private CalculatorActivityViewModel mViewModel;

    @Before
    public void setUp() {
        // A fresh view model for each test, so no operands carry over between tests.
        mViewModel = new CalculatorActivityViewModel(RuntimeEnvironment.getApplication(),
                new ComputationManager(), new CalculationHistoryManager(null));
    }

    /** Types h:mm into the focused entry, switching to minutes like the H/min button does. */
    private void typeTime(String hours, String minutes) {
        // Selects hours, types its digits, then selects minutes for the remaining digits.
        mViewModel.setFocusedHourSubUnitSelected(true, false, false);
        for (char digit : hours.toCharArray()) mViewModel.onUserInputNumber(String.valueOf(digit));
        mViewModel.setFocusedHourSubUnitSelected(false, true, false);
        for (char digit : minutes.toCharArray()) mViewModel.onUserInputNumber(String.valueOf(digit));
    }

    /**
     * The sign flag and the unsigned hours and minutes are checked apart from each other.
     */
    private void assertResult(boolean positive, long hours, long minutes) {
        Hour result = mViewModel.getHourViewModelResult().getHour();
        assertEquals(positive, result.isPositive());
        assertEquals(hours, result.getHour());
        assertEquals(minutes, result.getMinute());
    }

    @Test
    public void subtractingPastZeroGivesANegativeTime() {
        typeTime("0", "45");
        mViewModel.onUserInputOperator(new Operation(Operation.SIGN.SUBSTRACT));
        typeTime("1", "30");

        // 0:45 - 1:30 = -0:45, so the flag is false and the magnitude is 0:45.
        assertResult(false, 0, 45);
    }

    @Test
    public void multiplyOpensANumberOperandWhoseFirstDigitReplacesThePlaceholder() {
        typeTime("1", "30");
        HourViewModel time = mViewModel.getFocusedHourViewModel();
        // A time operand carries -1 as its number.
        assertEquals(-1, time.getNumber());

        mViewModel.onUserInputOperator(new Operation(Operation.SIGN.MULTIPLY));
        HourViewModel factor = mViewModel.getFocusedHourViewModel();
        // The new factor starts at 1, marked not final, so the next digit replaces it instead of
        // being appended.
        assertEquals(1, factor.getNumber());
        assertFalse(factor.isNumberFinal());

        mViewModel.onUserInputNumber("3");

        assertEquals(3, factor.getNumber());
        // 1:30 × 3 = 4:30.
        assertResult(true, 4, 30);
    }

    @Test
    public void tappingTheMinutesOfAnEarlierOperandFocusesItAndSelectsMinutes() {
        typeTime("1", "30");
        mViewModel.onUserInputOperator(new Operation(Operation.SIGN.ADD));
        // The new second operand has focus after ADD, so the first is no longer focused.
        mViewModel.setFocusedHourSubUnitSelected(true, false, false);
        HourViewModel first = mViewModel.getHoursViewModelList().get(0);
        assertFalse(first.isFocused());

        HourTextView input = new HourTextView(RuntimeEnvironment.getApplication());
        input.setHourViewModels(mViewModel.getHoursViewModelList());
        input.setOnEntitiClickListener(entityId -> mViewModel.entityClicked(entityId));
        // refreshUI builds the text with TouchableSpans whose clicks reach entityClicked through
        // the listener above.
        SpannableStringBuilder text = input.refreshUI();

        // The "30" of the first operand.
        int minutesIndex = text.toString().indexOf("30");
        // Exactly one span covers those minute digits, and clicking it stands in for a tap.
        TouchableSpan[] spans = text.getSpans(minutesIndex, minutesIndex + 1, TouchableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(input);

        assertTrue(first.isFocused());
        assertSame(first, mViewModel.getFocusedHourViewModel());
        assertTrue(mViewModel.getMinutesSelected());
        // The tapped sub-unit is selected and hours are deselected.
        assertFalse(mViewModel.getSelectedHour());

        // Digits now go into the first operand's minutes: 30 becomes 3 after backspace, then 35.
        mViewModel.deleteCurrentlySelectedInput();
        mViewModel.onUserInputNumber("5");
        assertEquals(35, first.getHour().getMinute());

        // A tap on an id that no operand owns keeps the focus where it is.
        assertNull(mViewModel.entityClicked(-42));
        assertSame(first, mViewModel.getFocusedHourViewModel());
    }
}
