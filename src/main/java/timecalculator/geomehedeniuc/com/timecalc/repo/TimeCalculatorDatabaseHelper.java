package timecalculator.geomehedeniuc.com.timecalc.repo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.domain.WorldClock;

/**
 * Open helper for the history, alarm, timer and world clock tables. It keeps its own database
 * file: "calculationHistory" would clash with the old calculator's "CalculationHistory" table,
 * since SQLite table names ignore case.
 */
public class TimeCalculatorDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME           = "time_calculator";
    private static final int    DATABASE_VERSION        = 1;

    @Inject
    public TimeCalculatorDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, History.class);
            TableUtils.createTable(connectionSource, Alarm.class);
            TableUtils.createTable(connectionSource, Timer.class);
            TableUtils.createTable(connectionSource, WorldClock.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
