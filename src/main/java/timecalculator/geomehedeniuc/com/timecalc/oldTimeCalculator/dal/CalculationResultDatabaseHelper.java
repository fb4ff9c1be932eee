/*
 * Opens the SQLite database named "calculation_history" through ORMLite and creates the
 * CalculationHistory table the first time the database is created. The class is marked @Singleton
 * for injection, and the repository obtains its DAOs from this helper.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;

@Singleton
public class CalculationResultDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME           = "calculation_history";
    /**
     * Android calls onUpgrade when this number is higher than the version already stored on the
     * device.
     */
    private static final int    DATABASE_VERSION        = 1;

    @Inject
    public CalculationResultDatabaseHelper(Context context) {
        // The null argument means the default cursor factory is used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The table layout comes from the annotations on CalculationHistory; if this fails,
            // the error is printed and the database is left without the table.
            TableUtils.createTable(connectionSource, CalculationHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
