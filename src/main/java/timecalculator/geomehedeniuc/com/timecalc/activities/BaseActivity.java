/*
 * Common base for the app's activities. It wraps the incoming context through LocaleHelper before
 * attaching it, resets UnitOfMeasurementConstants from the new context, and keeps the screen on
 * while the window is visible.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        // attachBaseContext runs before onCreate, so the reset happens before any subclass builds
        // its views.
        UnitOfMeasurementConstants.resetInstance(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
