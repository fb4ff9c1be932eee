package timecalculator.geomehedeniuc.com.timecalc.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Only the generated id is mapped, so rows in this table carry nothing beyond their id.
 */
@DatabaseTable(tableName = "worldClock")
public class WorldClock {

    public static final String TABLE_NAME = "worldClock";

    public static final String COLUMN_ID = "id";

    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

}
