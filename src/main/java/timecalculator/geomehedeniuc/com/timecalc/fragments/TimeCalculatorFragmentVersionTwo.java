/*
 * Drives a keypad-style time and date calculator screen. Each button handler advances the
 * fragment's own caret counter and passes the edit, with the text field's current selection start,
 * to the injected view model. The view model answers through OnInputChangedListener to redraw the
 * input, the live result or the final result. The live result is read back through
 * getValueForConversion and CalculatorParser to decide whether the timer, alarm and convert
 * actions apply. setupViews needs the view fields set before it runs, and mCursorPosition is
 * shared by the handlers, the cursor listener and the view model callbacks.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.HistoryActivity_;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity_;
import timecalculator.geomehedeniuc.com.timecalc.adapter.UnitOfMeasurementAdapter;
import timecalculator.geomehedeniuc.com.timecalc.calculatorParser.CalculatorParser;
import timecalculator.geomehedeniuc.com.timecalc.customViews.CustomEditText;
import timecalculator.geomehedeniuc.com.timecalc.customViews.ItemSnapHelper;
import timecalculator.geomehedeniuc.com.timecalc.customViews.ScrollIndicatorView;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimeCalculatorV2FragmentViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.UnitOfMeasurementViewModel;

public class TimeCalculatorFragmentVersionTwo extends Fragment {

    public static final String TAG = TimeCalculatorFragmentVersionTwo.class.getSimpleName();

    /**
     * Marks the history screen's result so onActivityResult can tell it apart from other results.
     */
    private static final int REQUEST_CODE_HISTORY = 1000;

    /**
     * Filled in by the inject call in onCreate, so it is null before onCreate runs.
     */
    @Inject
    TimeCalculatorV2FragmentViewModel mViewModel;

    public CustomEditText mEdtUserInput;
    TextView mTxtValueResult;
    View mTimersActionAvailableView;
    View mAlarmsActionAvailableView;
    View mBtnClearAll;
    ScrollIndicatorView mScrollIndicatorView;
    RecyclerView mUnitOfMeasurementList;

    /**
     * The caret position to restore after the next redraw of the input. Key handlers advance it
     * before the view model edits the text, because onInputChanged calls setSelection with this
     * value. For example, with the caret at 3, pressing seven sets it to 4, the view model inserts
     * at selection start 3, and the redraw puts the caret at 4.
     */
    private int mCursorPosition;

    private UnitOfMeasurementAdapter mUnitOfMeasurementAdapter;

    /**
     * Read again in each onResume, so a changed setting applies when the screen returns.
     */
    private boolean mVibrationEnabled;

    private Vibrator mVibrator;

    /**
     * Returns an instance of the underscore-suffixed subclass rather than this class.
     */
    public static TimeCalculatorFragmentVersionTwo_ newInstance() {
        return new TimeCalculatorFragmentVersionTwo_();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeCalculatorApplication.getComponent().inject(this);

        // Needs an attached activity, which onCreate has.
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the calculation when the screen comes back, for example after returning from
        // history or settings.
        mViewModel.updateCalculations();

        mVibrationEnabled = mViewModel.isVibrationEnabled();
    }

    /**
     * A timer is preset only when the result holds a unit and no date. Otherwise the timers list
     * opens with no action and no extra. If parsing throws, sendTime stays 0 and is still sent.
     */
    public void onBtnAddTimerClick() {
        String dateTimeStringToSend = mViewModel.getValueForConversion(mTxtValueResult.getText().toString());

        boolean shouldStartAddTimerActivity = dateTimeStringToSend != null
                && CalculatorParser.stringContainsUnitOfMeasurement(dateTimeStringToSend);
        boolean shouldStartAddAlarmActivity = dateTimeStringToSend != null
                && CalculatorParser.stringContainsDate(dateTimeStringToSend);

        Intent intent = new Intent(getActivity(), TimersListActivity_.class);

        if (shouldStartAddTimerActivity && !shouldStartAddAlarmActivity) {
            long sendTime = 0;

            try {
                sendTime = (long) CalculatorParser.parseTokenWhichContainUnitOfMeasurement(dateTimeStringToSend);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("EXTRA_TIME", sendTime);
            intent.setAction("ACTION_CREATE_ADD_TIMER");
        }

        startActivity(intent);
    }

    /**
     * An alarm is preset only when the result holds a date and no unit. The parse pattern is the
     * same one onChooseDateClickedNew prints with, so a picked date parses back. withZone moves
     * the parsed instant into the device's default zone before it is sent as a DateTime extra.
     */
    public void onBtnAddAlarmClick() {
        String dateTimeStringToSend = mViewModel.getValueForConversion(mTxtValueResult.getText().toString());

        boolean shouldStartAddAlarmActivity = dateTimeStringToSend != null
                && CalculatorParser.stringContainsDate(dateTimeStringToSend);
        boolean shouldStartAddTimerActivity = dateTimeStringToSend != null
                && CalculatorParser.stringContainsUnitOfMeasurement(dateTimeStringToSend);

        Intent intent = new Intent(getActivity(), AlarmsListActivity_.class);

        if (shouldStartAddAlarmActivity && !shouldStartAddTimerActivity) {
            DateTime sendTime = DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm:ss.SSS").parseDateTime(dateTimeStringToSend)
                    .withZone(DateTimeZone.getDefault());

            intent.putExtra("EXTRA_DATE", sendTime);
            intent.setAction("ACTION_CREATE_ADD_ALARM");
        }

        startActivity(intent);
    }

    public void setupViews() {
        // Sets the input's direction from the current locale, so right-to-left locales lay out the
        // expression accordingly.
        int localeLayoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        mEdtUserInput.setLayoutDirection(localeLayoutDirection);
        // Input comes only from the on-screen keypad, so the system keyboard is suppressed while
        // focus still shows the caret.
        mEdtUserInput.setShowSoftInputOnFocus(false);
        mEdtUserInput.requestFocus();

        // When the user moves the caret, the view model can replace the position with one it
        // accepts. The ignore flag wraps setSelection so that the correction does not call this
        // listener again. Either way, mCursorPosition ends at the accepted position.
        mEdtUserInput.setOnCursorPositionChanged(cursorPosition -> {
            int validPosition = mViewModel.getValidCursorPosition(cursorPosition);

            if (validPosition != cursorPosition) {
                mEdtUserInput.setIgnoreCursorChanged(true);
                mEdtUserInput.setSelection(validPosition);
                mEdtUserInput.setIgnoreCursorChanged(false);
                cursorPosition = validPosition;
            }

            mCursorPosition = cursorPosition;
        });

        // Posted so it runs after layout, when the clear button has a real width and height. The
        // getActivity check skips the work if the fragment has been detached before the runnable
        // runs.
        mBtnClearAll.post(() -> {
            if (getActivity() != null) {
                // Insertion order sets the order of the horizontal list: date, hour, min, sec,
                // msec, year, month, week, day.
                final List<UnitOfMeasurementViewModel> unitOfMeasurementList = new ArrayList<>();

                UnitOfMeasurementViewModel unitOfMeasurementDate = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getDATE());
                unitOfMeasurementList.add(unitOfMeasurementDate);

                UnitOfMeasurementViewModel unitOfMeasurementHour = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getHOUR());
                unitOfMeasurementList.add(unitOfMeasurementHour);

                UnitOfMeasurementViewModel unitOfMeasurementMin = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getMIN());
                unitOfMeasurementList.add(unitOfMeasurementMin);

                UnitOfMeasurementViewModel unitOfMeasurementSec = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getSEC());
                unitOfMeasurementList.add(unitOfMeasurementSec);

                UnitOfMeasurementViewModel unitOfMeasurementMsec = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getMSEC());
                unitOfMeasurementList.add(unitOfMeasurementMsec);

                UnitOfMeasurementViewModel unitOfMeasurementYear = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getYEAR());
                unitOfMeasurementList.add(unitOfMeasurementYear);

                UnitOfMeasurementViewModel unitOfMeasurementMonth = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getMONTH());
                unitOfMeasurementList.add(unitOfMeasurementMonth);

                UnitOfMeasurementViewModel unitOfMeasurementWeek = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getWEEK());
                unitOfMeasurementList.add(unitOfMeasurementWeek);

                UnitOfMeasurementViewModel unitOfMeasurementDay = new UnitOfMeasurementViewModel(UnitOfMeasurementConstants
                        .getInstance()
                        .getDAY());
                unitOfMeasurementList.add(unitOfMeasurementDay);

                // The clear button's size is passed to the adapter so that the unit items are
                // sized like the keypad buttons.
                int buttonWidth = mBtnClearAll.getWidth();
                int buttonHeight = mBtnClearAll.getHeight();

                mUnitOfMeasurementAdapter = new UnitOfMeasurementAdapter(getActivity(), unitOfMeasurementList, buttonHeight, buttonWidth, new UnitOfMeasurementAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(UnitOfMeasurementViewModel unitOfMeasurementViewModel) {
                        vibrateIfEnabled();

                        // Date opens the picker instead of inserting text. Any other unit first
                        // advances the caret by its name's length and then inserts at the
                        // selection start. A three-letter name such as min moves the caret from 5
                        // to 8.
                        if (unitOfMeasurementViewModel.getName().equals(UnitOfMeasurementConstants.getInstance().getDATE())) {
                            onChooseDateClickedNew();
                        } else {
                            mCursorPosition += unitOfMeasurementViewModel.getName().length();
                            mViewModel.onUnitOfMeasurementClick(unitOfMeasurementViewModel.getName(), mEdtUserInput.getSelectionStart());
                        }
                    }
                });
                mUnitOfMeasurementList.setAdapter(mUnitOfMeasurementAdapter);
                mUnitOfMeasurementList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Snaps the horizontal unit list to item positions after a scroll.
                ItemSnapHelper snapHelper = new ItemSnapHelper();
                snapHelper.attachToRecyclerView(mUnitOfMeasurementList);
            }
        });


        // The view model reports text changes, live results, final results, errors and caret moves
        // through these callbacks.
        mViewModel.setOnInputChangedListener(new TimeCalculatorV2FragmentViewModel.OnInputChangedListener() {
            @Override
            public void onInputChanged() {

                // The ignore flag keeps setText and setSelection from running the cursor listener,
                // which would overwrite mCursorPosition. The display value is markup, hence
                // Html.fromHtml.
                mEdtUserInput.setIgnoreCursorChanged(true);
                mEdtUserInput.setText(Html.fromHtml(mViewModel.getFormattedDisplayValue(mViewModel.getInputStringBuilder().toString())));
                // mCursorPosition must not exceed the new text length, or setSelection fails.
                mEdtUserInput.setSelection(mCursorPosition);
                mEdtUserInput.setIgnoreCursorChanged(false);

                // Adjusts the font size to the new text length after each change.
                animateTextSize(mEdtUserInput);

            }

            @Override
            public void onInstantResult(String value) {
                mTxtValueResult.setText(Html.fromHtml(mViewModel.getFormattedDisplayValue(value)));

                // Runs after setText because updateTimerAndAlarmButton reads the result field.
                updateTimerAndAlarmButton();
            }

            @Override
            public void onCalculateResultClicked(String value) {
                String userInput = mViewModel.getInputStringBuilder().toString();

                // Slides the input up into place when the result differs from the input or a live
                // result is showing. It starts half its height lower and moves back over 180 ms.
                // For example, y 100 and height 80 start at 140 and animate to 100.
                if (!userInput.equals(value) || !mTxtValueResult.getText().toString().isEmpty()) {
                    float userInputAnimValue = mEdtUserInput.getY();
                    mEdtUserInput.setY(userInputAnimValue + (float) mEdtUserInput.getHeight() / 2);

                    ViewCompat.animate(mEdtUserInput)
                            .y(userInputAnimValue)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(180L)
                            .start();
                }

                // History is saved before setInputString replaces the builder, so the entry pairs
                // the typed expression with its result.
                mViewModel.saveHistory(mViewModel.getInputStringBuilder().toString(), value);

                mViewModel.setInputString(value);
                // Places the caret at the end of the result that now fills the input.
                mCursorPosition = value.length();

                mEdtUserInput.setIgnoreCursorChanged(true);
                mEdtUserInput.setText(Html.fromHtml(mViewModel.getFormattedDisplayValue(value)));
                mEdtUserInput.setSelection(mCursorPosition); // not triggered
                mEdtUserInput.setIgnoreCursorChanged(false);

                // The result has moved into the input, so the live result is cleared. The
                // following button update then reads an empty result.
                mTxtValueResult.setText("");

                updateTimerAndAlarmButton();
            }

            @Override
            public void onInvalidInput() {
                Toast.makeText(getActivity(), LocaleHelper
                        .getResources(getActivity())
                        .getString(R.string.invalid_expression), Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onCursorPositionChanged(int cursorPosition) {
                mCursorPosition = cursorPosition;
            }
        });

        // The view model decides whether to show the scroll hint. The counter below is incremented
        // on every call, shown or not.
        if (mViewModel.isShouldShowScrollIndicator()) {
            mScrollIndicatorView.show();
        }

        mViewModel.incrementOfTimesScrollIndicatorWasShown();
    }

    /**
     * Hides both action badges, then shows at most one. Timer shows when the result has a unit and
     * no date, and alarm shows when it has a date and no unit. Both or neither leaves both hidden,
     * matching the checks in the add-timer and add-alarm handlers.
     */
    private void updateTimerAndAlarmButton() {
        mTimersActionAvailableView.setVisibility(View.GONE);
        mAlarmsActionAvailableView.setVisibility(View.GONE);

        String dateTimeString = mViewModel.getValueForConversion(mTxtValueResult.getText().toString());

        boolean shouldStartAddTimerActivity = dateTimeString != null
                && CalculatorParser.stringContainsUnitOfMeasurement(dateTimeString);
        boolean shouldStartAddAlarmActivity = dateTimeString != null
                && CalculatorParser.stringContainsDate(dateTimeString);
        if (shouldStartAddTimerActivity && !shouldStartAddAlarmActivity) {
            mTimersActionAvailableView.setVisibility(View.VISIBLE);
        } else if (shouldStartAddAlarmActivity && !shouldStartAddTimerActivity) {
            mAlarmsActionAvailableView.setVisibility(View.VISIBLE);
        }
    }

    public void vibrateIfEnabled() {
        if (mVibrationEnabled) {
            // Android reads the pattern as alternating off and on times in ms, so this is no
            // delay, a 2 ms pulse, then 0 ms off. A repeat index of -1 plays it once.
            long[] pattern = {0, 2, 0};
            mVibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Steps the font among three sizes: max, max/1.1 and max/1.2. It measures the text laid out
     * with a 10000 px width, so normal input stays on one line. Text at or above 90% of the view
     * width shrinks one step, and text at or below 80% grows one step. The gap between 80% and 90%
     * keeps the size, so it does not flip back and forth. Example: max 60 px and view width 1000:
     * text 950 px wide at 60 moves to about 54.5.
     */
    private void animateTextSize(CustomEditText customEditText) {
        // StaticLayout.Builder exists only from API 23, so older devices keep a fixed size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (customEditText.getText() == null) {
            return;
        }

        float maxTextSize = getResources().getDimension(R.dimen.user_input_max_text_size);
        float mediumTextSize = maxTextSize / 1.1f;
        float minTextSize = maxTextSize / 1.2f;

        TextPaint textPaint = customEditText.getPaint();
        StaticLayout staticLayout = StaticLayout.Builder.obtain(customEditText.getText(), 0, customEditText
                .length(), textPaint, 10000)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(1.0f, 0.0f)
                .setIncludePad(false)
                .build();

        int lines = staticLayout.getLineCount();
        float textWidth = 0;
        for (int i = 0; i < lines; i++) {
            textWidth += staticLayout.getLineWidth(i);
        }

        float startingTextSize = customEditText.getTextSize();
        float endingTextSize = customEditText.getTextSize();

        if (textWidth >= customEditText.getWidth() * 0.9f) {
            // The float equality checks match only sizes that came from these same three computed
            // values, so any other starting size is left unchanged.
            if (startingTextSize == maxTextSize) {
                endingTextSize = mediumTextSize;
            } else if (startingTextSize == mediumTextSize) {
                endingTextSize = minTextSize;
            }
        } else if (textWidth <= customEditText.getWidth() * 0.8f) {
            if (startingTextSize == minTextSize) {
                endingTextSize = mediumTextSize;
            } else if (startingTextSize == mediumTextSize) {
                endingTextSize = maxTextSize;
            }
        }

        if (startingTextSize != endingTextSize) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(startingTextSize, endingTextSize);
            valueAnimator.setDuration(150L);
            // The sizes come from getDimension in pixels, so the unit must be COMPLEX_UNIT_PX and
            // not the default sp.
            valueAnimator.addUpdateListener(animation -> customEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) animation.getAnimatedValue()));
            valueAnimator.start();
        }
    }

    /**
     * Shows the date-time picker. The chosen value is printed as day/month/year, comma and space,
     * then time with milliseconds, which is 24 characters for a four-digit year. The caret
     * advances by that length before the text is inserted at the selection start.
     */
    private void onChooseDateClickedNew() {
        PickDateTimeDialogFragment dateTimeDialogFragment = PickDateTimeDialogFragment.Companion.newInstance();
        dateTimeDialogFragment.mOnDataSelectedListener = dateTime -> {
            DateTimeFormatter dateTimeFormatter =
                    DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm:ss.SSS");
            String dateTimeString = dateTimeFormatter.print(dateTime);

            mCursorPosition += dateTimeString.length();
            mViewModel.onDateClicked(dateTimeString, mEdtUserInput.getSelectionStart());
        };
        dateTimeDialogFragment.show(getChildFragmentManager(), dateTimeDialogFragment.getTag());
    }

    /**
     * The chosen entry comes back through onActivityResult with this request code.
     */
    public void onBtnHistoryClick() {
        Intent intent = new Intent(getActivity(), HistoryActivity_.class);
        startActivityForResult(intent, REQUEST_CODE_HISTORY);
    }

    /**
     * Conversion needs exactly one kind of value: a unit expression or a date. If both or neither
     * are present, the same toast is shown and nothing opens.
     */
    public void onBtnConvertClick() {
        String valueForConversion = mViewModel.getValueForConversion(mTxtValueResult.getText().toString());

        boolean shouldStartConvertActivity = valueForConversion != null
                && CalculatorParser.stringContainsUnitOfMeasurement(valueForConversion);
        boolean shouldStartConvertDateActivity = valueForConversion != null
                && CalculatorParser.stringContainsDate(valueForConversion);

        if (shouldStartConvertActivity && shouldStartConvertDateActivity) {
            Toast.makeText(getActivity(), "Cannot convert expression.", Toast.LENGTH_SHORT).show();
        } else if (shouldStartConvertActivity) {
            Intent intent = new Intent(getActivity(), ConvertActivity_.class);
            intent.putExtra("EXTRA_TIME_VALUE", valueForConversion);
            startActivity(intent);
        } else if (shouldStartConvertDateActivity) {
            Intent intent = new Intent(getActivity(), ConvertActivity_.class);
            intent.putExtra("EXTRA_DATE_VALUE", valueForConversion);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "Cannot convert expression.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * With input present, shares the input, an equals sign with the live result, and a formatted
     * store message. With empty input, shares an invitation with a store link built from the
     * package name.
     */
    public void onBtnShareClick() {

        String result = mTxtValueResult.getText().toString();
        // Reads the field's displayed text, so the markup used for formatting is not part of the
        // shared message.
        String currentInput = mEdtUserInput.getText().toString();

        if (!currentInput.isEmpty()) {

            String shareMessage = String.format(getString(R.string.shared_from_time_calculator), getString(R.string.play_store_url));

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, currentInput + "\n" + "=" + result + "\n" + "\n" + shareMessage);
            sendIntent.setType("text/plain");
            sendIntent.removeExtra("key");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share Calculation History");
            startActivity(shareIntent);

        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.use_app_share_message) + String.format("\nhttp://play.google.com/store/apps/details?id=%s", getActivity().getPackageName()));
            sendIntent.setType("text/plain");
            sendIntent.removeExtra("key");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with friends using");
            startActivity(shareIntent);
        }

    }

    /**
     * Nothing is deleted left of position 0. This handler leaves mCursorPosition unchanged, so
     * caret moves after deletion come from the view model's callbacks.
     */
    public void onBtnBackspaceClick() {

        vibrateIfEnabled();

        if (mCursorPosition == 0) {
            return;
        }

        mViewModel.onBtnBackSpaceClicked(mCursorPosition);
    }

    public void onBtnBackSpaceLongClick() {

        vibrateIfEnabled();

        onBtnClearAllClick();
    }

    /**
     * Fades both fields out over 100 ms. The input fade's end action resets the caret and result,
     * clears the view model and restores full alpha, so the clearing happens only after the fade.
     * The result field restores its own alpha in a separate end action.
     */
    public void onBtnClearAllClick() {

        vibrateIfEnabled();

        ViewCompat.animate(mEdtUserInput)
                .alpha(0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(100L)
                .withEndAction(() -> {
                    mCursorPosition = 0;
                    mTxtValueResult.setText("");
                    mViewModel.onClearAllClick();
                    mEdtUserInput.setAlpha(1.0f);
                }).start();
        ViewCompat.animate(mTxtValueResult)
                .alpha(0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(100L)
                .withEndAction(() -> {

                    mTxtValueResult.setAlpha(1.0f);
                }).start();
    }

    /**
     * Each key inserts one character, so the caret counter rises by one. The view model gets the
     * selection start from before the insert, which is the insertion point. The digit and operator
     * keys below follow the same pattern.
     */
    public void onBtnParenthesisLeftClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnParenthesisLeftClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnParenthesisRightClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnParenthesisRightClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnPercentClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnPercentClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnDivideClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnDivideClick(mEdtUserInput.getSelectionStart());
    }

    /**
     * Same one-character pattern: the counter advances before the view model inserts the digit at
     * the unchanged selection start.
     */
    public void onBtnSevenClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnSevenClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnEightClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnEightClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnNineClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnNineClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnMultiplyClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnMultiplyClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnFourClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnFourClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnFiveClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnFiveClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnSixClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnSixClick(mEdtUserInput.getSelectionStart());
    }

    /**
     * Operator keys also count as one character for the caret.
     */
    public void onBtnSubtractClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnSubtractClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnOneClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnOneClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnTwoClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnTwoClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnThreeClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnThreeClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnAddClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnAddClick(mEdtUserInput.getSelectionStart());
    }

    public void onBtnZeroClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnZeroClick(mEdtUserInput.getSelectionStart());
    }

    /**
     * The decimal point is one character, the same as a digit.
     */
    public void onBtnDotClick() {

        vibrateIfEnabled();

        mCursorPosition++;
        mViewModel.onBtnDotClick(mEdtUserInput.getSelectionStart());
    }

    /**
     * The caret is not touched here, because onCalculateResultClicked moves it to the end of the
     * result. The live result is cleared right away.
     */
    public void onBtnEqualClick() {

        vibrateIfEnabled();

        mViewModel.onBtnEqualClick();
        mTxtValueResult.setText("");
    }

    /**
     * Only a successful history result carrying extraInput is used. Its text is inserted at the
     * selection start, and the caret advances by its length, so a 7-character entry at position 2
     * leaves the caret at 9.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_HISTORY) {
            if (data != null && data.hasExtra("extraInput")) {
                String input = data.getStringExtra("extraInput");

                if (input != null) {

                    mCursorPosition += input.length();

                    mViewModel.onValueFromHistory(mEdtUserInput.getSelectionStart(), input);
                }
            }
        }
    }
}
