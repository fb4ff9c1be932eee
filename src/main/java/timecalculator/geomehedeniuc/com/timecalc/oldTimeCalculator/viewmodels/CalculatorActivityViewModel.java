/*
 * Drives a time calculator screen: an ordered list of entries, each a signed time or a plain
 * number, plus one result entry. Digit, delete and paste input go to the entry that
 * getFocusedHourViewModel finds, and most edits end in calculateResult, which passes the whole
 * list to ComputationManager and stores the returned Hour in the result entry. An operator is
 * stored on the last entry and a new focused entry is appended after it, so the list reads
 * operand, operator, operand. Shared sub-unit flags pick whether digits go to hours, minutes or
 * seconds, and the expression can be saved as history text.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.CalculationHistory;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Hour;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.ComputationManager;

public class CalculatorActivityViewModel
{
    private ComputationManager mComputationManager;
    private CalculationHistoryManager mCalculationHistoryManager;

    /**
     * Methods of this class never leave the list empty: the constructor, resetHours and
     * setTheResultAsUserInput add an entry right after clearing it, and insertNowTime adds one
     * right after removing one. getLastHourViewModel depends on this.
     */
    private List<HourViewModel> mHoursViewModelList;
    /**
     * The result entry. It is built with null where input entries get mHourSelected, and
     * calculateResult nulls its three selection flags, so no part of the result is marked as
     * selected.
     */
    private HourViewModel mHourViewModelResult;

    /**
     * These two flags are only stored and returned; no logic in this class reads them.
     */
    private boolean mHistoryExpanded;
    private boolean mIsToolContainerShowing;

    /**
     * Only insertNowTime reads this, to choose between the current second and 0.
     */
    private boolean mSecondsActive;

    /**
     * The sub-unit that receives digits, starting with hours. In onUserInputNumber hours win over
     * minutes, and if neither is true the digit goes to seconds. setFocusedHourSubUnitSelected
     * also copies these onto every entry.
     */
    private Boolean mHourSelected = true;
    private Boolean mMinutesSelected = false;
    private Boolean mSecondsSelected = false;

    /**
     * Used only to resolve the operator colour when history text is built.
     */
    private Context mContext;

    @Inject
    public CalculatorActivityViewModel(Context context,
                                       ComputationManager computationManager,
                                       CalculationHistoryManager calculationHistoryManager)
    {
        mComputationManager = computationManager;
        mHoursViewModelList = new ArrayList<>();
        mContext = context;
        mCalculationHistoryManager = calculationHistoryManager;

        // The list must exist first, because resetHours clears it and adds the first focused empty
        // time entry.
        resetHours();
    }

    public HourViewModel getHourViewModelResult()
    {
        return mHourViewModelResult;
    }

    /**
     * Appends one digit to the focused entry. A number entry grows, e.g. 12 then "3" gives 123. In
     * a time, the digit shifts into the selected part, e.g. hours 12 then "3" gives 123, with no
     * upper limit on hours. Integer.valueOf and Long.valueOf throw NumberFormatException if the
     * string is not a number.
     */
    public void onUserInputNumber(String number)
    {
        HourViewModel focusedHourViewModel = getFocusedHourViewModel();

        // An entry is always focused: entityClicked keeps the focus on an unknown id.
        if(focusedHourViewModel.getNumber() != -1)
        {
            int previousNumberValue = focusedHourViewModel.getNumber();
            int userNumberInput = Integer.valueOf(number);

            // A final number appends the digit. A non-final number is the placeholder 1 from
            // addTemporaryNumber, and the first digit replaces it, e.g. placeholder then "7" gives
            // 7.
            if(focusedHourViewModel.isNumberFinal())
            {
                userNumberInput += previousNumberValue * 10;
            }
            else
            {
                // A 0 typed on the placeholder is ignored, so a number cannot start with 0.
                if(previousNumberValue == 1 && userNumberInput == 0)
                {
                    return;
                }
            }

            focusedHourViewModel.setNumber(userNumberInput);
            // Once the number is final, the next digit is appended instead of replacing it.
            focusedHourViewModel.setNumberFinal(true);
        }
        else if(mHourSelected)
        {
            Long hoursInput = focusedHourViewModel.getHour().getHour();
            Long userNumberInput = Long.valueOf(number);

            hoursInput = hoursInput * 10 + userNumberInput;

            focusedHourViewModel.getHour().setHour(hoursInput);

            focusedHourViewModel.setHourFinal(true);
        }
        else if(mMinutesSelected)
        {
            Long minutesInput = focusedHourViewModel.getHour().getMinute();
            Long userNumberInput = Long.valueOf(number);

            // A further digit is refused once the value exceeds 5, which keeps typed minutes to at
            // most two digits. For example, 4 then "7" gives 47 and a following "2" is ignored; 5
            // then "9" gives 59, but 6 then "0" is ignored.
            if (minutesInput > 5)
            {
                return;
            }

            minutesInput = minutesInput * 10 + userNumberInput;

            focusedHourViewModel.getHour().setMinute(minutesInput);

            focusedHourViewModel.setMinuteFinal(true);
        }
        else
        {
            Long secondsInput = focusedHourViewModel.getHour().getSeconds();
            Long userNumberInput = Long.valueOf(number);

            // Same guard as for minutes, e.g. 3 then "8" gives 38 seconds, and a third digit is
            // refused.
            if (secondsInput > 5)
            {
                return;
            }

            secondsInput = secondsInput * 10 + userNumberInput;

            focusedHourViewModel.getHour().setSeconds(secondsInput);

            focusedHourViewModel.setMinuteFinal(true);
        }

        // Each accepted digit recomputes the result; the early returns above skip this.
        calculateResult();
    }

    /**
     * The result is recomputed from the full list, so entry order and the operators stored on
     * entries decide it. The result's selection flags are cleared afterwards.
     */
    private void calculateResult()
    {
        Hour hour = mComputationManager.calculateHours(mHoursViewModelList);
        mHourViewModelResult.setHour(hour);

        mHourViewModelResult.setHourSelected(null);
        mHourViewModelResult.setMinutesSelected(null);
        mHourViewModelResult.setSecondsSelected(null);
    }

    /**
     * Finalises the last entry, which may differ from the focused one, and stores the operator on
     * it; the entry appended next is the right-hand operand. Add and subtract expect a time,
     * multiply and divide a plain number. Nothing is recalculated until the next digit or edit.
     */
    public void onUserInputOperator(Operation operation)
    {
        HourViewModel hourViewModel = getLastHourViewModel();
        hourViewModel.setHourFinal(true);
        hourViewModel.setMinuteFinal(true);
        hourViewModel.setOperation(operation);

        switch (operation.getSign())
        {
            case ADD:
                addTemporaryHour();
                break;
            case SUBSTRACT:
                addTemporaryHour();
                break;
            case MULTIPLY:
                addTemporaryNumber();
                break;
            case DIVIDE:
                addTemporaryNumber();
                break;

        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect later calculations.
     */
    public List<HourViewModel> getHoursViewModelList()
    {
        return mHoursViewModelList;
    }

    /**
     * Stores the chosen sub-unit and copies it onto every entry, so all entries show the same
     * selection.
     */
    public void setFocusedHourSubUnitSelected(Boolean isHourSelected, Boolean isMinutesSelected, Boolean isSecondsSelected)
    {
        mHourSelected = isHourSelected;
        mMinutesSelected = isMinutesSelected;
        mSecondsSelected = isSecondsSelected;

        for (HourViewModel hourViewModel : mHoursViewModelList)
        {
            hourViewModel.setHourSelected(isHourSelected);
            hourViewModel.setMinutesSelected(isMinutesSelected);
            hourViewModel.setSecondsSelected(isSecondsSelected);
        }
    }

    public Boolean getMinutesSelected()
    {
        return mMinutesSelected;
    }

    public Boolean getSecondsSelected()
    {
        return mSecondsSelected;
    }

    public boolean getSelectedHour()
    {
        return mHourSelected;
    }

    /**
     * Appends a focused number entry that holds the placeholder 1, marked not final.
     * onUserInputNumber replaces the placeholder on the first digit, and
     * deleteCurrentlySelectedInput returns to it. Methods here treat an entry as a number whenever
     * getNumber is not -1, even though an Hour is built for it too.
     */
    private void addTemporaryNumber()
    {
        defocusAllHours();

        HourViewModel hourViewModel = new HourViewModel(mHourSelected,
                new Hour(true, 0L, 0L), null);
        hourViewModel.setNumber(1);
        hourViewModel.setNumberFinal(false);
        hourViewModel.setFocused(true);

        mHoursViewModelList.add(hourViewModel);
    }

    /**
     * Appends a focused time entry of zero hours and minutes. All other entries lose focus first,
     * so only the new entry is focused.
     */
    private void addTemporaryHour()
    {
        defocusAllHours();

        HourViewModel hourViewModel = new HourViewModel(mHourSelected,
                new Hour(true, 0L, 0L), null);
        hourViewModel.setFocused(true);

        mHoursViewModelList.add(hourViewModel);
    }

    /**
     * Continues from the last result: the list is replaced by one focused time entry built from
     * the result's Hour. The result entry itself is not recalculated here.
     */
    public void setTheResultAsUserInput()
    {
        defocusAllHours();

        mHoursViewModelList.clear();

        HourViewModel hourViewModel = new HourViewModel(mHourSelected,
                mHourViewModelResult.getHour(), null);
        hourViewModel.setFocused(true);

        mHoursViewModelList.add(hourViewModel);
    }

    /**
     * Starts over with a zero result and a single focused empty time entry. The result is
     * replaced, not recomputed.
     */
    public void resetHours()
    {
        mHourViewModelResult = new HourViewModel(null, new Hour(true,
                        0L,0L),
                null);
        mHourViewModelResult.setHourFinal(true);
        mHourViewModelResult.setMinuteFinal(true);

        mHoursViewModelList.clear();

        addTemporaryHour();
    }

    /**
     * Replaces the last entry, whatever its kind, with the device's current local time (hours 0 to
     * 23) and recalculates. Seconds are 0 unless mSecondsActive is set; e.g. at 14:07:33 with
     * seconds off, the entry becomes 14:07 with 0 seconds.
     */
    public void insertNowTime()
    {
        defocusAllHours();

        // Only the hours flag is set here; the minute and second flags and the entries' own flags
        // keep their values.
        mHourSelected = true;

        Calendar calendar = Calendar.getInstance();
        long hours = calendar.get(Calendar.HOUR_OF_DAY);
        long minutes = calendar.get(Calendar.MINUTE);
        long seconds = 0;

        if(mSecondsActive)
        {
            seconds = calendar.get(Calendar.SECOND);
        }

        Hour hour = new Hour(true, hours, minutes, seconds);

        // Removing before adding keeps the list length unchanged.
        mHoursViewModelList.remove(getLastHourViewModel());

        HourViewModel hourViewModel = new HourViewModel(mHourSelected,
                hour, null);
        hourViewModel.setFocused(true);

        mHoursViewModelList.add(hourViewModel);

        calculateResult();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; the methods of this class keep at least
     * one entry in it.
     */
    private HourViewModel getLastHourViewModel()
    {
        return mHoursViewModelList.get(mHoursViewModelList.size() - 1);
    }

    /**
     * Returns the first focused entry, or null when no entry is focused.
     */
    public HourViewModel getFocusedHourViewModel()
    {
        for (HourViewModel hourViewModel : mHoursViewModelList)
        {
            if(hourViewModel.isFocused())
            {
                return hourViewModel;
            }
        }

        return null;
    }

    /**
     * Drops the last digit of the focused entry's selected part by integer division, e.g. 123
     * becomes 12 and 7 becomes 0; a time part that is already 0 stays 0. A number that drops to 0
     * becomes the placeholder 1 again, marked not final. Unlike digit input, the part is chosen
     * from the entry's own selection flags. With no focused entry nothing changes, but the result
     * is still recomputed.
     */
    public void deleteCurrentlySelectedInput()
    {
        HourViewModel focusedHourViewModel = getFocusedHourViewModel();

        if(focusedHourViewModel != null)
        {
            if (focusedHourViewModel.getNumber() != -1)
            {
                int shortenedNumber = focusedHourViewModel.getNumber() / 10;

                if (shortenedNumber == 0)
                {
                    focusedHourViewModel.setNumber(1);
                    focusedHourViewModel.setNumberFinal(false);
                }
                else
                {
                    focusedHourViewModel.setNumber(shortenedNumber);
                }
            }
            else if (focusedHourViewModel.getIsHourSelected())
            {
                long previousHour = focusedHourViewModel.getHour().getHour();

                if (previousHour != 0)
                {
                    previousHour = previousHour / 10;
                }

                focusedHourViewModel.getHour().setHour(previousHour);
            }
            else if (focusedHourViewModel.getMinutesSelected())
            {
                long previousMinute = focusedHourViewModel.getHour().getMinute();

                if (previousMinute != 0)
                {
                    previousMinute = previousMinute / 10;
                }

                focusedHourViewModel.getHour().setMinute(previousMinute);
            }
            else if (focusedHourViewModel.getSecondsSelected())
            {
                long previousSecond = focusedHourViewModel.getHour().getSeconds();

                if (previousSecond != 0)
                {
                    previousSecond = previousSecond / 10;
                }

                focusedHourViewModel.getHour().setSeconds(previousSecond);
            }
        }

        calculateResult();
    }

    private void defocusAllHours()
    {
        for (HourViewModel hourViewModel : mHoursViewModelList)
        {
            hourViewModel.setFocused(false);
        }
    }

    /**
     * Focuses the entry that owns the clicked id, selects the sub-unit that the id belongs to, and
     * returns that entry. Returns null when no entry owns the id.
     */
    public HourViewModel entityClicked(long entityId)
    {
        // Focus moves only to an entry that owns the id; an unknown id keeps the current focus.
        for (HourViewModel hourViewModel : mHoursViewModelList)
        {
            if(hourViewModel.hasEntityId(entityId))
            {
                defocusAllHours();
                hourViewModel.setFocused(true);

                // setFocusedHourSubUnitSelected also writes this choice into the view model's
                // fields and onto every entry, so the next digit goes to the clicked part.
                switch (hourViewModel.getType(entityId))
                {
                    case HOUR:
                        setFocusedHourSubUnitSelected(true, false, false);
                        break;

                    case MINUTE:
                        setFocusedHourSubUnitSelected(false, true, false);
                        break;

                    case SECONDS:
                        setFocusedHourSubUnitSelected(false, false, true);
                        break;
                }

                return hourViewModel;
            }
        }

        return null;
    }

    public boolean isHistoryExpanded()
    {
        return mHistoryExpanded;
    }

    public void setHistoryExpanded(boolean historyExpanded)
    {
        mHistoryExpanded = historyExpanded;
    }

    /**
     * Parses "h:m" or "h:m:s" into the focused entry. Any other number of parts is ignored with no
     * recalculation. Long.valueOf throws NumberFormatException on a field that is not a number.
     * A leading minus makes the whole time negative.
     */
    public void setCurrentHourViewModel(String input)
    {
        // E.g. " -2:05:10 " gives positive false. Every '-' is then removed and the text is split
        // on ':', giving " 2", "05" and "10 ", which are trimmed and parsed to 2, 5 and 10.
        boolean positive = !input.trim().startsWith("-");
        String[] split = input.replace("-", "").split(":");

        if(split.length == 2)
        {
            long hour = Long.valueOf(split[0].trim());
            long minute = Long.valueOf(split[1].trim());

            HourViewModel hourViewModel = getFocusedHourViewModel();
            // The focused entry gets a new Hour. Like onUserInputNumber, this expects one entry to
            // be focused.
            hourViewModel.setHour(new Hour(positive, hour, minute));
            hourViewModel.setFocused(true);
        }
        else if(split.length == 3)
        {
            long hour = Long.valueOf(split[0].trim());
            long minute = Long.valueOf(split[1].trim());
            long second = Long.valueOf(split[2].trim());

            HourViewModel hourViewModel = getFocusedHourViewModel();
            hourViewModel.setHour(new Hour(positive, hour, minute, second));
            hourViewModel.setFocused(true);
        }
        else
        {
            return;
        }


        calculateResult();
    }

    /**
     * Saves the expression text and the result text together as one record through
     * CalculationHistoryManager.
     */
    public void saveCurrentCalculationHistory()
    {
        CalculationHistory calculationHistory = new CalculationHistory();

        calculationHistory.setInput(getStringFromHoursViewModel(mHoursViewModelList));
        calculationHistory.setResult(getStringFromHoursViewModel(Collections.singletonList(mHourViewModelResult)));

        mCalculationHistoryManager.saveCalculationHistory(calculationHistory);
    }

    /**
     * Builds plain text for history. Numbers are printed as is; times are zero-padded to two
     * digits, e.g. 7:5 becomes "07:05", and a negative time gets one leading minus. Seconds of -1
     * mean the time has no seconds part.
     */
    private String getStringFromHoursViewModel(List<HourViewModel> hoursViewModelList)
    {
        // Colour spans are set on operators, but String.valueOf at the end returns only the
        // characters, so the saved text carries no styling.
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        for (HourViewModel hourViewModel : hoursViewModelList)
        {
            if(hourViewModel.getNumber() != -1 )
            {
                // E.g. a number entry 3 with a multiply operator gives " 3 " followed by the
                // operator's toString text.
                spannable.append(" " + String.valueOf(hourViewModel.getNumber()) + " ");

                if(hourViewModel.getOperation() != null)
                {
                    String operationString = hourViewModel.getOperation().toString();
                    SpannableString operationSpannable = new SpannableString(operationString);
                    operationSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_operator)), 0 , operationString.length(), 0);

                    spannable.append(operationSpannable);
                }
            }
            else
            {
                String hourStr = String.valueOf(hourViewModel.getHour().getHour());
                String minutesStr = String.valueOf(hourViewModel.getHour().getMinute());

                // Only one-character values are padded, so 123 hours stay "123".
                if(hourStr.length() == 1) hourStr = "0" + hourStr;
                if(minutesStr.length() == 1) minutesStr = "0" + minutesStr;
                // Without seconds, the trailing space goes after the minutes, so each time ends in
                // one space either way; e.g. a negative 7:05 with no seconds gives " -07:05 ".
                if(hourViewModel.getHour().getSeconds() == -1) minutesStr = minutesStr + " ";

                spannable.append(" " + (hourViewModel.getHour().isPositive() ? "" : "-") + hourStr);
                spannable.append(new SpannableString(":"));
                spannable.append(minutesStr);

                if(hourViewModel.getHour().getSeconds() != -1)
                {
                    spannable.append(new SpannableString(":"));

                    String secondsString = String.valueOf(hourViewModel.getHour().getSeconds());

                    if(secondsString.length() == 1) secondsString = "0" + secondsString;

                    spannable.append(secondsString + " ");
                }

                if(hourViewModel.getOperation() != null)
                {
                    String operationString = hourViewModel.getOperation().toString();
                    SpannableString operationSpannable = new SpannableString(operationString);
                    operationSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_operator)), 0 , operationString.length(), 0);

                    spannable.append(operationSpannable);
                }
            }
        }

        return String.valueOf(spannable);
    }


    public boolean isSecondsActive()
    {
        return mSecondsActive;
    }

    public void setSecondsActive(boolean secondsActive)
    {
        mSecondsActive = secondsActive;
    }

    public void setToolContainerShowing(boolean showing)
    {
        mIsToolContainerShowing = showing;
    }

    public boolean isToolContainerShowing()
    {
        return mIsToolContainerShowing;
    }
}
