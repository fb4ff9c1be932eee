/*
 * ORMLite entity for one history row: the entered input text, the computed result text, and an id
 * the database generates. The column names are public constants so that the annotations and any
 * query code use the same strings.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CalculationHistory.TABLE_NAME)
public class CalculationHistory {

    public static final String TABLE_NAME           = "CalculationHistory";
    public static final String COLUMN_ID            = "ID";
    public static final String COLUMN_INPUT         = "Input";
    public static final String COLUMN_RESULT        = "Result";

    /**
     * generatedId means the database assigns this value on insert, so a new object holds 0 until
     * it has been saved.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public int mId;
    @DatabaseField(columnName = COLUMN_INPUT)
    private String mInput;
    @DatabaseField(columnName = COLUMN_RESULT)
    private String mResult;

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows.
     */
    public CalculationHistory(){}

    public CalculationHistory(String input, String result) {
        this.mInput = input;
        this.mResult = result;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        this.mInput = input;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

}
