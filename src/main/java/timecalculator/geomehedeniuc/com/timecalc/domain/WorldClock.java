package timecalculator.geomehedeniuc.com.timecalc.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A world clock row: its generated id and the id of the time zone it shows, e.g. "Asia/Tokyo".
 */
@DatabaseTable(tableName = "worldClock")
public class WorldClock {

    public static final String TABLE_NAME = "worldClock";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TIME_ZONE_ID = "timeZoneId";

    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_TIME_ZONE_ID)
    private String mTimeZoneId;

    public WorldClock() {
    }

    public WorldClock(String timeZoneId) {
        mTimeZoneId = timeZoneId;
    }

    public String getTimeZoneId() {
        return mTimeZoneId;
    }
}
