/*
 * Wraps one of four arithmetic operators and gives the symbol used to display it.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain;

public class Operation {

    public enum SIGN {
        ADD,
        SUBSTRACT,
        DIVIDE,
        MULTIPLY
    }

    private SIGN    mSign;

    public Operation(SIGN sign  ) {
        this.mSign = sign;
    }

    public SIGN getSign() {
        return mSign;
    }

    @Override
    public String toString() {
        // Every enum constant has its own case, so the "null" text is not returned for any listed
        // sign; a null mSign makes this switch throw a NullPointerException.
        switch (mSign) {
            case ADD:
                return "+";

            case DIVIDE:
                return "÷";

            case MULTIPLY:
                return "×";

            case SUBSTRACT:
                return "-";

            default:
                return "null";
        }
    }

    public void setSign(SIGN sign) {
        this.mSign = sign;
    }

}
