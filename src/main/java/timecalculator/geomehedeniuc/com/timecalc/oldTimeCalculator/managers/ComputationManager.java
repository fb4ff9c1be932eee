/*
 * Does time arithmetic on Hour values by turning each operand into signed total seconds, combining
 * them, then splitting the result back into a sign flag plus absolute hours, minutes and seconds.
 * Add and subtract combine two Hours; multiply and divide combine an Hour with an int.
 * calculateHours folds a list of view models left to right, with no operator precedence, applying
 * each element's stored operation between it and the next element.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Hour;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HourViewModel;

public class ComputationManager {

    @Inject
    public ComputationManager(){ }

    /**
     * Handles only DIVIDE and MULTIPLY; any other sign leaves the result null.
     */
    public Hour calculate(Hour from, int to, Operation operation) {
        Hour result = null;

        switch (operation.getSign()) {
            case DIVIDE:
                result = divide(from, to);
                break;
            case MULTIPLY:
                result = multiply(from, to);
                break;

        }

        return result;
    }

    /**
     * Handles only ADD and SUBSTRACT; any other sign returns null.
     */
    public Hour calculate(Hour from, Hour to, Operation operation) {
        Hour result = null;

        switch (operation.getSign()) {
            case ADD:
                result = add(from, to);
                break;
            case SUBSTRACT:
                result = substract(from, to);
                break;

        }

        return result;
    }

    /**
     * Example: a negative 1:30:00 plus 0:45:00 gives -5400 + 2700 = -2700, which becomes a
     * negative Hour of 0:45:00. Hours are not wrapped at 24.
     */
    private Hour add(Hour from, Hour to) {

        long fromSeconds = from.getTotalSeconds();
        long toSeconds = to.getTotalSeconds();

        // A negative Hour is negated only when its total is positive, so a total that is already
        // negative is not flipped back to positive.
        if (!from.isPositive() && fromSeconds > 0) {
            fromSeconds = -from.getTotalSeconds();
        }

        if (!to.isPositive() && toSeconds > 0) {
            toSeconds = -to.getTotalSeconds();
        }

        long total = fromSeconds + toSeconds;
        boolean isPositive = total >= 0;
        // Java's / and % truncate toward zero, so each part takes the sign of total; Math.abs
        // strips it, and the sign lives only in isPositive.
        long seconds = total % 60;
        long minutes = (total / 60) % 60;
        long hours = total / 3600;

        return new Hour(isPositive, Math.abs(hours), Math.abs(minutes), Math.abs(seconds));
    }

    /**
     * Example: 1:00:00 minus 2:30:15 gives 3600 - 9015 = -5415, so seconds 15, minutes |-90 % 60|
     * = 30, hours |-5415 / 3600| = 1: a negative 1:30:15.
     */
    private Hour substract(Hour from, Hour to) {

        long fromSeconds = from.getTotalSeconds();
        long toSeconds = to.getTotalSeconds();

        if (!from.isPositive() && fromSeconds > 0) {
            fromSeconds = -from.getTotalSeconds();
        }

        if (!to.isPositive() && toSeconds > 0) {
            toSeconds = -to.getTotalSeconds();
        }

        long total = fromSeconds - toSeconds;
        boolean isPositive = total >= 0;
        long seconds = Math.abs(total % 60);
        long minutes = Math.abs((total / 60) % 60);
        long hours = Math.abs(total / 3600);

        return new Hour(isPositive, hours, Math.abs(minutes), Math.abs(seconds));
    }


    /**
     * Integer division truncates toward zero, so fractions of a second are lost: 1:00:00 / 7 is
     * 3600 / 7 = 514 s, or 0:08:34. A divisor of 0 throws ArithmeticException.
     */
    private Hour divide(Hour from, int to) {

        long fromSeconds = from.getTotalSeconds();

        if (!from.isPositive() && fromSeconds > 0) {
            fromSeconds = -from.getTotalSeconds();
        }

        long total = fromSeconds / to;
        boolean isPositive = total >= 0;
        long seconds = total % 60;
        long minutes = (total / 60) % 60;
        long hours = total / 3600;

        return new Hour(isPositive, Math.abs(hours), Math.abs(minutes), Math.abs(seconds));
    }

    /**
     * Example: 0:45:30 times 3 is 2730 * 3 = 8190 s, or 2:16:30; a negative multiplier flips the
     * sign of the result.
     */
    private Hour multiply(Hour from, int to) {

        long fromSeconds = from.getTotalSeconds();

        if (!from.isPositive() && fromSeconds > 0) {
            fromSeconds = -from.getTotalSeconds();
        }

        long total = fromSeconds * to;
        boolean isPositive = total >= 0;
        long seconds = total % 60;
        long minutes = (total / 60) % 60;
        long hours = total / 3600;

        return new Hour(isPositive, Math.abs(hours), Math.abs(minutes), Math.abs(seconds));
    }


    /**
     * The accumulator starts as a zero Hour with ADD, so the first element is added to zero and
     * its operation becomes the pending one. Example: [1:00 with +, 2:00 with ×, number 3] gives
     * 1:00 + 2:00 = 3:00, then × 3 = 9:00, not 7:00. The last element's operation is stored but
     * never applied.
     */
    public Hour calculateHours(List<HourViewModel> hourViewModelList) {
        HourViewModel finalViewModel = new HourViewModel(false, new Hour(true, 0, 0),
                new Operation(Operation.SIGN.ADD));

        if (hourViewModelList.size() > 1) {
            for (HourViewModel hvm : hourViewModelList) {
                // Once an element carries a null operation, every later element is skipped and the
                // running total is returned.
                if (finalViewModel.getOperation() != null) {
                    switch (finalViewModel.getOperation().getSign()) {
                        case DIVIDE:
                            finalViewModel.setHour(calculate(finalViewModel.getHour(),
                                    hvm.getNumber(), finalViewModel.getOperation()));
                            finalViewModel.setOperation(hvm.getOperation());
                            break;
                        case MULTIPLY:
                            finalViewModel.setHour(calculate(finalViewModel.getHour(),
                                    hvm.getNumber(), finalViewModel.getOperation()));
                            finalViewModel.setOperation(hvm.getOperation());
                            break;
                        case ADD:
                            finalViewModel.setHour(calculate(finalViewModel.getHour(),
                                    hvm.getHour(), finalViewModel.getOperation()));
                            finalViewModel.setOperation(hvm.getOperation());
                            break;
                        case SUBSTRACT:
                            finalViewModel.setHour(calculate(finalViewModel.getHour(),
                                    hvm.getHour(), finalViewModel.getOperation()));
                            finalViewModel.setOperation(hvm.getOperation());
                            break;
                    }
                }
            }
            return finalViewModel.getHour();
        }
        // A one-element list returns that element's hour unchanged; an empty list throws from
        // get(0).
        return hourViewModelList.get(0).getHour();
    }
}
