/*
 * Feeds one numeric field of the date plus/minus screen into the view model: after each edit the
 * text is parsed and passed to the setter chosen by the watched view's id, and then updateValues
 * runs. One class serves every field; the view id alone picks the unit.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DatePlusMinusValueActivityViewModel;

public class GenericTextWatcher implements TextWatcher {
    private View mView;
    private DatePlusMinusValueActivityViewModel mViewModel;

    public GenericTextWatcher(View view, DatePlusMinusValueActivityViewModel viewModel) {
        mView = view;
        mViewModel = viewModel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String text = editable.toString();
        // An emptied field counts as 0, so clearing it resets that unit rather than keeping the
        // old value.
        if (text.isEmpty()) {
            text = "0";
        }
        // Text that does not parse, such as "-" or a number beyond the int range like 3000000000,
        // skips the setter and leaves the previous value in the view model.
        try {
            int value = Integer.parseInt(text);

            switch (mView.getId()) {
                case R.id.years:
                    mViewModel.setYears(value);
                    break;
                case R.id.months:
                    mViewModel.setMonths(value);
                    break;
                case R.id.weeks:
                    mViewModel.setWeeks(value);
                    break;
                case R.id.days:
                    mViewModel.setDays(value);
                    break;
                case R.id.hours:
                    mViewModel.setHours(value);
                    break;
                case R.id.minutes:
                    mViewModel.setMinutes(value);
                    break;
                case R.id.seconds:
                    mViewModel.setSeconds(value);
                    break;
            }
        } catch (Exception e) {

        }

        // Runs after every edit, including failed parses and ids with no matching case.
        mViewModel.updateValues();
    }
}
