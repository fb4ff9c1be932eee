/*
 * Lets the user pick two date-time points and shows the difference between them, as computed by
 * the injected view model. Both points live in the view model as epoch milliseconds. Each of the
 * four click handlers opens a date or time picker seeded from the stored value. On confirm it
 * merges only the picked fields back, stores the new millis and calls setupValues to redraw every
 * label. onCreate must finish injection before it reads the palette to pick a theme. setupViews
 * dereferences the view fields, so it runs only after DateDifferenceCalculatorActivity_ has
 * assigned them.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils.ColorPalleteUtils;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DateRangeCalculatorActivityViewModel;

public class DateDifferenceCalculatorActivity extends AppCompatActivity {

    /**
     * Background container tinted by palette in setupViews; it stays null until the layout is
     * bound.
     */
    View mRootView;

    /**
     * Holds both timestamps and produces the difference text. It is package-private because
     * DateDifferenceCalculatorActivity_MembersInjector writes it directly, and it is null until
     * onCreate injects it.
     */
    @Inject DateRangeCalculatorActivityViewModel mViewModel;

    TextView mTxtTime1;
    TextView mTxtTime2;
    TextView mTxtDate1;
    TextView mTxtDate2;

    TextView mTxtResult;
    TextView mTxtResultHoursMinutes;

    /**
     * Opens a date picker preset to the first point's day. On confirm the listener replaces only
     * year, month and day in the stored millis, so the hour and minute chosen earlier survive.
     */
    public void onDate1Click() {
        DatePickerDialog.OnDateSetListener dataSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starting from the stored value keeps its time of day. The picker's month is
                // zero-based like Calendar.MONTH, so March arrives as 2 and is stored unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate1());
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mViewModel.setDate1(calendar.getTimeInMillis());

                // Either date changing alters the difference, so all labels and both result lines
                // are redrawn together.
                setupValues();
            }
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate1());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, dataSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Same flow as onDate1Click, but it reads and writes the second point.
     */
    public void onDate2Click() {
        DatePickerDialog.OnDateSetListener dataSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate2());
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mViewModel.setDate2(calendar.getTimeInMillis());

                setupValues();
            }
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate2());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, dataSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a time picker in the device's 12- or 24-hour mode. Only hour and minute are replaced,
     * so the stored seconds and milliseconds carry into the difference unchanged.
     */
    public void onTime1Click() {
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate1());
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                mViewModel.setDate1(calendar.getTimeInMillis());

                setupValues();
            }
        };

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate1());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this, timeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    /**
     * Same flow as onTime1Click for the second point, except that the dialog style depends on the
     * palette.
     */
    public void onTime2Click() {
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate2());
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                mViewModel.setDate2(calendar.getTimeInMillis());

                setupValues();
            }
        };

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate2());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog;

        // The blue palette keeps the activity's default dialog theme; any other palette index
        // forces Theme_DeviceDefault_Dialog_MinWidth.
        if (mViewModel.getSelectedColorPallete() == ColorPalleteUtils.THEME_BLUE_INDEX) {
            timePickerDialog = new TimePickerDialog(
                    this, timeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(this));
        } else {
            timePickerDialog = new TimePickerDialog(
                    this, android.R.style.Theme_DeviceDefault_Dialog_MinWidth, timeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(this));
        }

        timePickerDialog.show();
    }

    /**
     * Redraws all six labels from the view model. Times use the device's locale-aware short
     * format, and dates use getStringDateFromMilliseconds.
     */
    private void setupValues() {
        mTxtTime1.setText(DateFormat.getTimeFormat(this).format(new Date(mViewModel.getDate1())));
        mTxtTime2.setText(DateFormat.getTimeFormat(this).format(new Date(mViewModel.getDate2())));

        mTxtDate1.setText(getStringDateFromMilliseconds(mViewModel.getDate1()));
        mTxtDate2.setText(getStringDateFromMilliseconds(mViewModel.getDate2()));

        mTxtResult.setText(mViewModel.getTimeDifference());

        // When the second line is not wanted it is blanked, so hours-and-minutes text from an
        // earlier pick does not linger.
        if (mViewModel.shouldShowTwoResults()) {
            mTxtResultHoursMinutes.setText(mViewModel.getTimeDifferenceWithHoursAndMinutes());
        } else {
            mTxtResultHoursMinutes.setText("");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the palette check below reads mViewModel.
        TimeCalculatorApplication.getComponent().inject(this);

        // setTheme must run before the layout is inflated for the theme to reach its views;
        // inflation happens later, when the content view is set.
        if (mViewModel.getSelectedColorPallete() == ColorPalleteUtils.THEME_BLUE_INDEX) {
            setTheme(R.style.AppThemeWithActionBarBlue);
        } else {
            setTheme(R.style.AppThemeWithActionBarDark);
        }
    }

    /**
     * Configures the up arrow and title, fills the labels and tints the background. It uses the
     * view fields without null checks, so they must already be assigned.
     */
    public void setupViews() {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Date Difference");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        setupValues();

        if (mViewModel.getSelectedColorPallete() == ColorPalleteUtils.THEME_BLUE_INDEX) {
            mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        } else {
            mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dark_bottom_container));
        }
    }

    /**
     * Formats the abbreviated weekday, abbreviated month and day number in the default locale,
     * with no year or time. A new formatter is built on each call.
     */
    public static String getStringDateFromMilliseconds(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        return formatter.format(new Date(milliseconds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like back; the event is still passed to super, whose return value
        // is reported.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
