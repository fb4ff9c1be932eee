/*
 * Holds the text of a time-calculator expression being typed and edits it for the view. Each key
 * handler inserts its symbol at the given cursor index in one shared StringBuilder, tells the
 * listener the input changed, and then evaluates the whole text through CalculatorParser, so a
 * live result or an empty string is pushed back. Unit names and date-time stamps are handled as
 * whole tokens: cursor positions are moved out of them and backspace removes them at once, using
 * the same combined regular expression. The listener must be set before any handler runs, since
 * every handler calls it without a null check.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.calculatorParser.CalculatorParser;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

public class TimeCalculatorV2FragmentViewModel {

    private OnInputChangedListener mOnInputChangedListener;
    /**
     * The one mutable expression text. Cursor indices passed in by the view are offsets into it,
     * so they must lie between 0 and its length, or insert throws StringIndexOutOfBoundsException.
     */
    private StringBuilder mInputStringBuilder;
    private Context mContext;
    private HistoryManager mHistoryManager;
    private SettingsRepository mSettingsRepository;

    @Inject
    public TimeCalculatorV2FragmentViewModel(Context context, HistoryManager historyManager, SettingsRepository settingsRepository) {
        this.mContext = context;
        this.mHistoryManager = historyManager;
        this.mInputStringBuilder = new StringBuilder();
        this.mSettingsRepository = settingsRepository;
    }

    public void setOnInputChangedListener(OnInputChangedListener onInputChangedListener) {
        this.mOnInputChangedListener = onInputChangedListener;
    }

    /**
     * Returns the live builder, not a copy, so edits made through it change what the handlers and
     * the parser see, without any listener call.
     */
    public StringBuilder getInputStringBuilder() {
        return mInputStringBuilder;
    }

    /**
     * Evaluates the whole current text after each edit. Any exception from the parser is caught
     * and reported as an empty instant result, so an unfinished or invalid expression clears the
     * live result instead of showing an error.
     */
    private void tryToCalculateInstantResult() {
        String result;
        try {
            result = calculateResult(mInputStringBuilder.toString());
            this.mOnInputChangedListener.onInstantResult(result);
        } catch (Exception e) {
            e.printStackTrace();
            this.mOnInputChangedListener.onInstantResult("");
        }
    }

    /**
     * Replaces the builder with a new one holding the given text. It neither notifies the listener
     * nor evaluates, so updateCalculations can be called afterwards to refresh the live result.
     * References from earlier getInputStringBuilder calls keep pointing at the old builder.
     */
    public void setInputString(String timeExpression) {
        this.mInputStringBuilder = new StringBuilder(timeExpression);
    }

    /**
     * Every insert handler follows the same three steps in this order: edit the text, report the
     * change so the view redraws, then recompute the live result from the edited text.
     */
    public void onBtnParenthesisLeftClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "(");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnParenthesisRightClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, ")");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnPercentClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "%");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onClearAllClick() {
        mInputStringBuilder.setLength(0);
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnDivideClick(int cursorPosition) {
        // Division is the '÷' sign, not '/', and getFormattedDisplayValue colors this same
        // character; a key inserting a different character would not be highlighted.
        mInputStringBuilder.insert(cursorPosition, "÷");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnSevenClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "7");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnEightClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "8");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    /**
     * Inserts a whole value taken from history at the cursor, then refreshes as a key press does.
     */
    public void onValueFromHistory(int cursorPosition, String value) {
        mInputStringBuilder.insert(cursorPosition, value);
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnMultiplyClick(int cursorPosition) {
        // Multiplication is the '×' sign, which matches the character colored for display.
        mInputStringBuilder.insert(cursorPosition, "×");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnNineClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "9");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnFourClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "4");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnFiveClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "5");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnSixClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "6");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnSubtractClick(int cursorPosition) {
        // Subtraction inserts an en dash, not the ASCII hyphen, matching the character colored in
        // getFormattedDisplayValue.
        mInputStringBuilder.insert(cursorPosition, "–");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnOneClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "1");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnTwoClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "2");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnThreeClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "3");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnAddClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "+");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnZeroClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, "0");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onBtnDotClick(int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, ".");
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    /**
     * Unlike live evaluation, a failure here is reported through onInvalidInput, and a success
     * goes to onCalculateResultClicked rather than onInstantResult.
     */
    public void onBtnEqualClick() {
        String result;
        try {
            result = calculateResult(mInputStringBuilder.toString());
            this.mOnInputChangedListener.onCalculateResultClicked(result);
        } catch (Exception e) {
            e.printStackTrace();
            this.mOnInputChangedListener.onInvalidInput();
        }
    }

    /**
     * Every evaluation goes through here. Any exception from the parser propagates, and each
     * caller decides how to report it.
     */
    private String calculateResult(String input) throws Exception {
        return CalculatorParser.calculateResultForInput(input);
    }

    /**
     * Inserts a date-time stamp. If it matches the date pattern used below, backspace and cursor
     * snapping treat it as one token.
     */
    public void onDateClicked(String date, int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, date);
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    public void onUnitOfMeasurementClick(String unitOfMeasurement, int cursorPosition) {
        mInputStringBuilder.insert(cursorPosition, unitOfMeasurement);
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    /**
     * Builds HTML for display without changing the stored text: each unit name is wrapped in two
     * nested small tags, and each operator in a colored font tag. Unit strings go into replaceAll
     * as regular expressions as they stand, while operators pass through Pattern.quote because '+'
     * is a regex metacharacter.
     */
    public static String getFormattedDisplayValue(String input) {
        String HOUR = UnitOfMeasurementConstants.getInstance().getHOUR();
        String MIN = UnitOfMeasurementConstants.getInstance().getMIN();
        String SEC = UnitOfMeasurementConstants.getInstance().getSEC();
        String MSEC = UnitOfMeasurementConstants.getInstance().getMSEC();
        String YEAR = UnitOfMeasurementConstants.getInstance().getYEAR();
        String MONTH = UnitOfMeasurementConstants.getInstance().getMONTH();
        String WEEK = UnitOfMeasurementConstants.getInstance().getWEEK();
        String DAY = UnitOfMeasurementConstants.getInstance().getDAY();
        input = input.replaceAll(HOUR, "<small><small>" + HOUR + "</small></small>");
        input = input.replaceAll(YEAR, "<small><small>" + YEAR + "</small></small>");
        input = input.replaceAll(MIN, "<small><small>" + MIN + "</small></small>");
        input = input.replaceAll(MSEC, "<small><small>" + MSEC + "</small></small>");
        // The negative lookahead skips SEC text that sits right before a closing small tag, which
        // is where text wrapped by the earlier replacements ends, so that text is not wrapped
        // twice. Moving this line above the MSEC replacement would change what the lookahead sees.
        input = input.replaceAll(SEC + "(?!<\\/small>)", "<small><small>" + SEC + "</small></small>");//SEC but not followed by </small>
        input = input.replaceAll(MONTH, "<small><small>" + MONTH + "</small></small>");
        input = input.replaceAll(WEEK, "<small><small>" + WEEK + "</small></small>");
        input = input.replaceAll(DAY, "<small><small>" + DAY + "</small></small>");
        input = input.replaceAll(Pattern.quote("÷"), "<font color=\"#2BCA74\">÷</font>");
        input = input.replaceAll(Pattern.quote("–"), "<font color=\"#2BCA74\">–</font>");
        input = input.replaceAll(Pattern.quote("+"), "<font color=\"#2BCA74\">+</font>");
        input = input.replaceAll(Pattern.quote("%"), "<font color=\"#2BCA74\">%</font>");
        input = input.replaceAll(Pattern.quote("×"), "<font color=\"#2BCA74\">×</font>");
        return input;
    }

    /**
     * Moves a cursor that falls inside a unit or date token to the nearer edge of that token, so
     * typing never splits one; a tie goes to the start. For a token spanning indices 3 to 6 (end
     * exclusive), cursor 4 gives distances 1 and 2 and snaps to 3, and cursor 5 gives 2 and 1 and
     * snaps to 6. A cursor exactly at a token's end counts as outside it and is returned
     * unchanged, as is any cursor outside every match.
     */
    public int getValidCursorPosition(int cursorPosition) {
        String regex = UnitOfMeasurementConstants.getInstance().getREGEX_UNITS();//units
        // A date-time stamp is two digits, slash, two digits, slash, four digits, a comma and a
        // space, then hours, minutes and seconds plus three fractional digits.
        // onBtnBackSpaceClicked builds the same alternative again, and the two must stay in step.
        regex += "|\\d{2}\\/\\d{2}\\/\\d{4}, \\d{2}:\\d{2}:\\d{2}.\\d{3}";//date
        Pattern pattern = Pattern.compile(regex);
        String input = mInputStringBuilder.toString();
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            if (matcher.start() <= cursorPosition && matcher.end() > cursorPosition) {
                if (Math.abs(matcher.start() - cursorPosition) <= Math.abs(matcher.end() - cursorPosition)) {
                    cursorPosition = matcher.start();
                    return cursorPosition;
                } else {
                    cursorPosition = matcher.end();
                    return cursorPosition;
                }
            }
        }
        return cursorPosition;
    }

    /**
     * Deletes the character just left of the cursor, or the whole unit or date token that
     * character belongs to, and reports the new cursor before the input change. Take a 3-character
     * token at 3..6 with the cursor at 6: position 5 lies in it, so indices 3 to 5 go and the
     * cursor moves to 3. Otherwise a single character goes and the cursor steps back one.
     */
    public void onBtnBackSpaceClicked(int cursorPosition) {
        boolean isTokenDeleted = false;
        int positionBeforeCursor = cursorPosition - 1;
        String regex = UnitOfMeasurementConstants.getInstance().getREGEX_UNITS();//units
        regex += "|\\d{2}\\/\\d{2}\\/\\d{4}, \\d{2}:\\d{2}:\\d{2}.\\d{3}";//date
        Pattern pattern = Pattern.compile(regex);
        String input = mInputStringBuilder.toString();
        Matcher matcher = pattern.matcher(input);
        // The matcher runs over a snapshot string, so deleting from the builder does not disturb
        // it. The loop stops at the first token that holds the position.
        while (matcher.find()) {
            if (matcher.start() <= positionBeforeCursor && matcher.end() > positionBeforeCursor) {
                isTokenDeleted = true;
                mInputStringBuilder.delete(matcher.start(), matcher.end());
                cursorPosition = matcher.start();
                break;
            }
        }
        if (!isTokenDeleted) {
            mInputStringBuilder.deleteCharAt(positionBeforeCursor);
            cursorPosition = positionBeforeCursor;
        }
        this.mOnInputChangedListener.onCursorPositionChanged(cursorPosition);
        this.mOnInputChangedListener.onInputChanged();
        tryToCalculateInstantResult();
    }

    /**
     * Stores the pair with a null third field and the current wall-clock time in milliseconds as
     * its timestamp.
     */
    public void saveHistory(String input, String result) {
        History history = new History(input, result, null, System.currentTimeMillis());
        this.mHistoryManager.save(history);
    }

    /**
     * Returns the given text when it is non-empty. Otherwise it evaluates the current expression,
     * giving null when the expression is empty or fails to evaluate, so callers must handle a null
     * return.
     */
    public String getValueForConversion(String inputString) {
        if (inputString == null || inputString.isEmpty()) {
            if (mInputStringBuilder.length() != 0) {
                try {
                    inputString = calculateResult(mInputStringBuilder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    inputString = null;
                }
            } else {
                inputString = null;
            }
        }
        return inputString;

    }

    public boolean isVibrationEnabled() {
        return mSettingsRepository.getVibrationEnabled();
    }

    /**
     * Recomputes the live result without editing the text, for example after setInputString.
     */
    public void updateCalculations() {
        tryToCalculateInstantResult();
    }


    /**
     * Callbacks the view implements. onInstantResult receives an empty string for an expression
     * that cannot be evaluated, while onInvalidInput fires only from the equals key.
     */
    public interface OnInputChangedListener {
        void onInputChanged();

        void onCursorPositionChanged(int position);

        void onCalculateResultClicked(String result);

        void onInvalidInput();

        void onInstantResult(String result);
    }

    /**
     * Number of times the scroll indicator may be shown: at a stored count of 19 it still shows,
     * and at 20 it stops.
     */
    private static final int SCROLL_INDICATOR_LIMIT = 20;

    public boolean isShouldShowScrollIndicator() {
        return mSettingsRepository.getNumberOfTimesScrollIndicatorWasShown()
                < SCROLL_INDICATOR_LIMIT;
    }

    public void incrementOfTimesScrollIndicatorWasShown() {
        // Runs the increment on a new background thread so the caller does not wait on storage. A
        // read made right after may still see the old count.
        new Thread(() -> mSettingsRepository.incrementOfTimesScrollIndicatorWasShown()).start();
    }
}
