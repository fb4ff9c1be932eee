/*
 * Adds or subtracts a user-entered span, from years down to seconds, to a chosen date-time and
 * shows the resulting moment. The injected view model holds the base date as epoch milliseconds,
 * the seven span values, the plus/minus choice and the palette. Each of the seven fields gets a
 * GenericTextWatcher holding the view model; the date, time and sign handlers write the view model
 * and then call showResults. showResults turns calculateResult into the labels. setupViews
 * attaches the watchers, restores the sign buttons and fields, draws once, then registers a
 * listener whose onUpdateUI redraws. The view fields must be assigned before setupViews runs.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.GenericTextWatcher;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils.ColorPalleteUtils;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DatePlusMinusValueActivityViewModel;

public class DatePlusMinusValueActivity extends AppCompatActivity {

    View mRootView;

    TextView mTxtDate1;
    TextView mTxtTime1;

    EditText mEdtYears;
    EditText mEdtMonths;
    EditText mEdtWeeks;
    EditText mEdtDays;
    EditText mEdtHours;
    EditText mEdtMinutes;
    EditText mEdtSeconds;

    ImageView mBtnPlus;
    ImageView mBtnMinus;

    TextView mTxtResult;

    /**
     * Assigned by injection in onCreate and null until then; the palette check there depends on
     * it.
     */
    @Inject DatePlusMinusValueActivityViewModel mViewModel;

    /**
     * Created in setupViews and handed to the view model; its only action is showResults.
     */
    private DatePlusMinusValueActivityViewModel.OnUpdateValuesListener mOnUpdateValuesListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeCalculatorApplication.getComponent().inject(this);

        // The theme is chosen before any layout inflation, because views inflated earlier would
        // not pick it up.
        if (mViewModel.getSelectedColorPallete() == ColorPalleteUtils.THEME_BLUE_INDEX) {
            setTheme(R.style.AppThemeWithActionBarBlue);
        } else {
            setTheme(R.style.AppThemeWithActionBarDark);
        }
    }

    /**
     * Plus and minus form a two-way toggle. The chosen button is selected and tinted black, the
     * other is deselected and tinted white, and the result is recomputed with the new sign.
     */
    public void onBtnPlusClick() {
        mViewModel.setPlusSelected(true);
        mBtnPlus.setSelected(true);
        mBtnPlus.setColorFilter(Color.BLACK);
        mBtnMinus.setSelected(false);
        mBtnMinus.setColorFilter(Color.WHITE);
        showResults();
    }

    /**
     * Mirror of onBtnPlusClick, with minus chosen.
     */
    public void onBtnMinusClick() {
        mViewModel.setPlusSelected(false);
        mBtnPlus.setSelected(false);
        mBtnPlus.setColorFilter(Color.WHITE);
        mBtnMinus.setSelected(true);
        mBtnMinus.setColorFilter(Color.BLACK);
        showResults();
    }

    /**
     * Date picker seeded from the base date. The listener keeps the stored time of day and
     * replaces only year, zero-based month and day. showResults then also refreshes the date and
     * time labels.
     */
    public void onDate1Click() {
        DatePickerDialog.OnDateSetListener dataSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate());
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mViewModel.setDate(calendar.getTimeInMillis());
                showResults();
            }
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, dataSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Only hour and minute are replaced, so the base date's seconds and milliseconds carry into
     * the result.
     */
    public void onTime1Click() {
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mViewModel.getDate());
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                mViewModel.setDate(calendar.getTimeInMillis());
                showResults();
            }
        };

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mViewModel.getDate());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this, timeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    public void setupViews() {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Date ± Value");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        // The watchers are attached before setupValues, so its setText calls already fire their
        // callbacks. Each watcher receives its own field and the shared view model.
        mEdtYears.addTextChangedListener(new GenericTextWatcher(mEdtYears, mViewModel));
        mEdtMonths.addTextChangedListener(new GenericTextWatcher(mEdtMonths, mViewModel));
        mEdtWeeks.addTextChangedListener(new GenericTextWatcher(mEdtWeeks, mViewModel));
        mEdtDays.addTextChangedListener(new GenericTextWatcher(mEdtDays, mViewModel));
        mEdtHours.addTextChangedListener(new GenericTextWatcher(mEdtHours, mViewModel));
        mEdtMinutes.addTextChangedListener(new GenericTextWatcher(mEdtMinutes, mViewModel));
        mEdtSeconds.addTextChangedListener(new GenericTextWatcher(mEdtSeconds, mViewModel));

        // Restores the sign toggle from the view model, using the same selected/tint pairing as
        // the click handlers.
        if (mViewModel.isPlusSelected()) {
            mBtnPlus.setSelected(true);
            mBtnPlus.setColorFilter(Color.BLACK);
            mBtnMinus.setSelected(false);
            mBtnMinus.setColorFilter(Color.WHITE);
        } else {
            mBtnPlus.setSelected(false);
            mBtnPlus.setColorFilter(Color.WHITE);
            mBtnMinus.setSelected(true);
            mBtnMinus.setColorFilter(Color.BLACK);
        }

        setupValues();
        showResults();

        // Registered after the first draw, so it is not in place while setupValues fills the
        // fields.
        mOnUpdateValuesListener = new DatePlusMinusValueActivityViewModel.OnUpdateValuesListener() {
            @Override
            public void onUpdateUI() {
                showResults();
            }
        };

        mViewModel.setOnUpdateValuesListener(mOnUpdateValuesListener);

        if (mViewModel.getSelectedColorPallete() == ColorPalleteUtils.THEME_BLUE_INDEX) {
            mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        } else {
            mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dark_bottom_container));
        }
    }

    /**
     * Recomputes the target moment and writes it together with the base date and time. If
     * calculateResult throws any exception, a toast appears and the method returns early, leaving
     * every label with its previous text.
     */
    public void showResults() {

        long result;

        try {
            result = mViewModel.calculateResult();
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this,
                    "The number is too big.", Toast.LENGTH_LONG).show();
            return;
        }

        // Converts milliseconds to seconds within the minute: 125,700 ms gives 125 s, and 125 % 60
        // = 5. Java keeps the dividend's sign, so a negative result of -1,500 ms gives -1.
        long seconds = result / 1000 % 60;

        // The seconds suffix is English regardless of device locale; it is appended because the
        // short time format below shows only hours and minutes.
        String formatted = String.format(Locale.ENGLISH, " and %s seconds", String.valueOf((int) seconds));

        // The text is assembled as date, then " at ", then the short time in the device's 12- or
        // 24-hour form, then the seconds suffix.
        String dateString = getStringDateFromMilliseconds(result) + " at ";
        dateString += DateFormat.getTimeFormat(this).format((new Date(result)));
        dateString += formatted;
        mTxtResult.setText(dateString);
        mTxtTime1.setText(DateFormat.getTimeFormat(this).format(new Date(mViewModel.getDate())));
        mTxtDate1.setText(getStringDateFromMilliseconds(mViewModel.getDate()));
    }

    /**
     * Copies the seven span values into the fields, showing zero as an empty field rather than
     * "0", then refreshes the base date and time labels.
     */
    private void setupValues() {
        mEdtYears.setText(mViewModel.getYears() != 0 ? String.valueOf(mViewModel.getYears()) : "");
        mEdtMonths.setText(mViewModel.getMonths() != 0 ? String.valueOf(mViewModel.getMonths()) : "");
        mEdtWeeks.setText(mViewModel.getWeeks() != 0 ? String.valueOf(mViewModel.getWeeks()) : "");
        mEdtDays.setText(mViewModel.getDays() != 0 ? String.valueOf(mViewModel.getDays()) : "");
        mEdtHours.setText(mViewModel.getHours() != 0 ? String.valueOf(mViewModel.getHours()) : "");
        mEdtMinutes.setText(mViewModel.getMinutes() != 0 ? String.valueOf(mViewModel.getMinutes()) : "");
        mEdtSeconds.setText(mViewModel.getSeconds() != 0 ? String.valueOf(mViewModel.getSeconds()) : "");

        mTxtTime1.setText(DateFormat.getTimeFormat(this).format(new Date(mViewModel.getDate())));
        mTxtDate1.setText(getStringDateFromMilliseconds(mViewModel.getDate()));
    }

    /**
     * Unlike the date-difference screen, this pattern includes the four-digit year, so results
     * that fall in another year can be told apart.
     */
    public static String getStringDateFromMilliseconds(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d yyyy", Locale.getDefault());
        return formatter.format(new Date(milliseconds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like back; the item is still passed to super, whose return value is
        // reported.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
