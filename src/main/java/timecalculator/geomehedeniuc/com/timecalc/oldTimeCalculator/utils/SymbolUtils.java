/*
 * Holds the fixed display strings for the calculator: the ten digits, the hour separator, operator
 * and equals signs, unit labels and the percent sign. It has only constants and no behavior.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils;

public class SymbolUtils {

    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String SIX = "6";
    public static final String SEVEN = "7";
    public static final String EIGHT = "8";
    public static final String NINE = "9";
    public static final String ZERO = "0";

    public static final String HOUR_SEPARATOR = ":";
    /**
     * The divide and multiply symbols are the typographic ÷ and ×, not the ASCII / and *.
     */
    public static final String DIVIDE = "÷";
    public static final String MULTIPLY = "×";
    public static final String ADD = "+";
    public static final String SUBSTRACT = "-";
    public static final String EQUALS = "=";
    public static final String HOURS = "H";
    public static final String MINUTES = "min";
    public static final String SECONDS = "sec";
    /**
     * The hours label with one space on each side.
     */
    public static final String BUTTON_CHANGE_UNIT_HOURS = " "+HOURS+" ";
    public static final String PERCENTAGE = "%";


}
