/*
 * Turns a list of HourViewModel entries into one styled SpannableStringBuilder and shows it as
 * this view's text. An entry whose number is -1 is drawn as a time (hours, minutes and, if seconds
 * are active, seconds), and any other entry is drawn as a plain number; both are followed by their
 * operation, if any. Each unit is a TouchableSpan that reports its generated id to the listener,
 * and the selected unit of a focused entry gets a RoundedBackgroundSpan. Call setSecondsActive
 * before setHourViewModels, because the unit symbols are fixed there, and call setColors before
 * refreshUI.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HourViewModel;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class HourTextView extends AppCompatTextView {


    // The list is cleared and refilled by setHourViewModels, so the caller's list is copied in and
    // never held.
    private List<HourViewModel> mHourViewModels = new ArrayList<>();

    private int mUserInputTextColor;
    private int mUserInputSelectedUnitBackgroundColor;

    private String mSecondsSymbol;
    private String mMinutesSymbol;
    private String mHoursSymbol;

    private OnEntitiClickListener mOnEntitiClickListener;
    private boolean mIsDisplayingResult = false;
    // This is read twice: by setHourViewModels to pick the minutes symbol, and by refreshUI to
    // decide whether a seconds part is drawn.
    private boolean mSecondsActive = false;

    public HourTextView(Context context) {
        super(context);
    }

    public HourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HourTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSecondsActive(boolean isSecondsActive) {
        mSecondsActive = isSecondsActive;
    }

    // This replaces all entries and fixes the unit symbols from the current mSecondsActive, so
    // changing seconds mode afterwards has no effect on the symbols until this is called again.
    public void setHourViewModels(List<HourViewModel> hourViewModels) {
        mHourViewModels.clear();
        mHourViewModels.addAll(hourViewModels);
        mHoursSymbol = "H";
        // With seconds shown, a ":" separator follows the minutes, so no trailing space is added;
        // without seconds, the space separates the minutes from what follows.
        if (mSecondsActive) {
            mMinutesSymbol = "min";
        } else {
            mMinutesSymbol = "min" + " ";
        }

        mSecondsSymbol = "sec ";
    }

    public void setOnEntitiClickListener(OnEntitiClickListener onEntitiClickListener) {
        this.mOnEntitiClickListener = onEntitiClickListener;
    }

    public void setDisplayingResult(boolean isDisplayingResult) {
        this.mIsDisplayingResult = isDisplayingResult;
    }

    public void setColors(int mUserInputTextColor, int mUserInputSelectedUnitBackgroundColor) {
        this.mUserInputTextColor = mUserInputTextColor;
        this.mUserInputSelectedUnitBackgroundColor = mUserInputSelectedUnitBackgroundColor;
    }

    // This receives the generated id of the tapped hour, minutes, seconds or number unit.
    public interface OnEntitiClickListener {
        void onEntityClicked(long generatedId);
    }

    // refreshUI rebuilds the whole text from the entries and flags on each call, sets it on the
    // view and also returns it.
    public SpannableStringBuilder refreshUI() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (HourViewModel hourEntity : mHourViewModels) {
            // In result mode every entry is prefixed with "=".
            if (mIsDisplayingResult) {
                String equals = "=";
                SpannableString spannableString = new SpannableString(equals);
                spannableString.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                        equals.length(),
                        0);
                stringBuilder.append(spannableString);

            }
            // At most one unit is marked, and only on a focused entry, with precedence hour, then
            // minutes, then seconds; a null flag counts as not selected.
            Boolean isHourSelected = null;
            Boolean isMinuteSelected = null;
            Boolean isSecondsSelected = null;
            boolean isFocused = false;
            if (hourEntity.isFocused()) {
                isFocused = true;
                if (hourEntity.getIsHourSelected() != null &&
                        hourEntity.getIsHourSelected()) {
                    isHourSelected = true;
                } else {
                    if (hourEntity.getMinutesSelected() != null &&
                            hourEntity.getMinutesSelected()) {
                        isMinuteSelected = true;
                    } else {
                        if (hourEntity.getSecondsSelected() != null &&
                                hourEntity.getSecondsSelected()) {
                            isSecondsSelected = true;
                        }
                    }
                }
            }
            // -1 marks a time entry; any other value is shown as the number itself.
            if (hourEntity.getNumber() == -1) {
                String text = String.valueOf(hourEntity.getHour().getHour());
                // This pads a single digit to two, so 5 becomes "05", while 123 stays "123".
                if (text.length() == 1) {
                    text = "0" + text;
                }
                String finalText;
                //if you display the result and the hour has minus, show it in symbol
                if (mIsDisplayingResult && !hourEntity.getHour().isPositive() &&
                        hourEntity.getHour().getHour() >= 0) {
                    finalText = " -" + text;
                } else {
                    finalText = " " + text;
                }

                // For example, " 05H" has length 4. The click span covers 1..4, skipping the
                // leading space, and the size span shrinks only the last char, the "H", to 30%.
                finalText += mHoursSymbol;

                SpannableString spannableString = new SpannableString(finalText);
                spannableString.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                        finalText.length(),
                        0);
                spannableString.setSpan(getSpannableClickable(finalText,
                        hourEntity.getHourGeneratedId()), 1, finalText.length(), 0);

                spannableString.setSpan(new RelativeSizeSpan(0.30f), finalText.length() - 1,
                        finalText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The highlight and the 5% enlargement cover only the digits, from index 1 up to
                // the symbol.
                if (isHourSelected != null && isHourSelected && isFocused && !mIsDisplayingResult) {
                    spannableString.setSpan(new RoundedBackgroundSpan(getContext(),
                                    mUserInputSelectedUnitBackgroundColor, mUserInputTextColor), 1,
                            finalText.length() - 1, 0);
                    spannableString.setSpan(new RelativeSizeSpan(1.05f), 1,
                            finalText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableString);


                // The hours symbol is appended again as a separate span and replaced by
                // SeparatorCenterSpan, so on screen it shows as a colon between hours and minutes.
                SpannableString spannableStringHoursSymbol = new SpannableString(mHoursSymbol);
                spannableStringHoursSymbol.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                        mHoursSymbol.length(),
                        0);

                spannableStringHoursSymbol.setSpan(new SeparatorCenterSpan(mUserInputTextColor), 0,
                        mHoursSymbol.length(),
                        0);

                stringBuilder.append(spannableStringHoursSymbol);


                // Math.abs keeps the sign only on the hours part.
                text = String.valueOf(Math.abs(hourEntity.getHour().
                        getMinute()));
                if (text.length() == 1) {
                    text = "0" + text;
                }
                finalText = text + mMinutesSymbol;
                spannableString = new SpannableString(finalText);
                spannableString.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                        finalText.length(),
                        0);
                spannableString.setSpan(getSpannableClickable(finalText,
                                hourEntity.getMinutesGeneratedId()), 0,
                        finalText.length() - 1, 0);
                // This shrinks the whole minutes symbol; for example, "05min" gets 30% on 2..5.
                spannableString.setSpan(new RelativeSizeSpan(0.30f),
                        finalText.length() - mMinutesSymbol.length(),
                        finalText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isMinuteSelected != null
                        && isMinuteSelected && isFocused
                        && !mIsDisplayingResult) {
                    spannableString.setSpan(new RoundedBackgroundSpan(getContext(),
                                    mUserInputSelectedUnitBackgroundColor, mUserInputTextColor), 0,
                            finalText.length() - mMinutesSymbol.length(), 0);
                    spannableString.setSpan(new RelativeSizeSpan(1.05f), 0,
                            finalText.length() - mMinutesSymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableString);
                // The ":" separator here is drawn by SeparatorCenterSpan too, so it matches the
                // one after the hours.
                if (mSecondsActive) {
                    String sep = ":";
                    spannableString = new SpannableString(sep);
                    spannableString.setSpan(new SeparatorCenterSpan(mUserInputTextColor), 0,
                            sep.length(),
                            0);
                    stringBuilder.append(spannableString);
                    text = String.valueOf(Math.abs(hourEntity.getHour().
                            getSeconds()));
                    if (text.length() == 1) {
                        text = "0" + text;
                    }
                    // "sec " ends in a space, and the color, click and size spans all stop at
                    // length-1, so the trailing space stays plain; for example, "07sec " gets its
                    // size span on 2..5.
                    finalText = text + mSecondsSymbol;
                    spannableString = new SpannableString(finalText);
                    spannableString.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                            finalText.length() - 1,
                            0);
                    spannableString.setSpan(getSpannableClickable(finalText,
                                    hourEntity.getSecondsGeneratedId()), 0,
                            finalText.length() - 1, 0);
                    spannableString.setSpan(new RelativeSizeSpan(0.30f),
                            finalText.length() - mSecondsSymbol.length(),
                            finalText.length() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isSecondsSelected != null
                            && isSecondsSelected && isFocused
                            && !mIsDisplayingResult) {
                        spannableString.setSpan(new RoundedBackgroundSpan(getContext(),
                                        mUserInputSelectedUnitBackgroundColor, mUserInputTextColor), 0,
                                finalText.length() - mSecondsSymbol.length(), 0);
                        spannableString.setSpan(new RelativeSizeSpan(1.05f), 0,
                                finalText.length() - mSecondsSymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    stringBuilder.append(spannableString);

                }

                // The operation is shown through its toString, colored with the color_operator
                // resource rather than the input color.
                if (hourEntity.getOperation() != null) {
                    String textAppend = hourEntity.getOperation().toString();

                    spannableString = new SpannableString(textAppend);

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            R.color.color_operator)), 0, textAppend.length(), 0);

                    stringBuilder.append(spannableString);
                }

            } else {
                // The number is padded by a space on each side, and the highlight covers
                // 1..length-1, the digits only.
                String number = " " + String.valueOf(hourEntity.getNumber()) + " ";
                SpannableString spannableStringNumber = new SpannableString(number);
                spannableStringNumber.setSpan(new ForegroundColorSpan(mUserInputTextColor), 0,
                        number.length(),
                        0);
                spannableStringNumber.setSpan(getSpannableClickable(number,
                                hourEntity.getNumberGeneratedId()
                        ),
                        0,
                        number.length(), 0);
                // Number entries have no selected-unit flags, so focus alone decides the
                // highlight.
                if (isFocused && !mIsDisplayingResult) {
                    spannableStringNumber.setSpan(new RoundedBackgroundSpan(getContext(),
                            mUserInputSelectedUnitBackgroundColor, mUserInputTextColor), 1,
                            number.length() - 1, 0);
                }
                stringBuilder.append(spannableStringNumber);
                if (hourEntity.getOperation() != null) {
                    String textAppend = hourEntity.getOperation().toString();
                    SpannableString spannableStringOperation = new SpannableString(textAppend);
                    spannableStringOperation.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_operator)), 0,
                            textAppend.length(), 0);
                    stringBuilder.append(spannableStringOperation);
                }
            }
        }

        // LinkMovementMethod routes touches on the text to the spans, so without it the units
        // would not react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(stringBuilder, BufferType.SPANNABLE);

        return stringBuilder;
    }

    @NonNull
    private TouchableSpan getSpannableClickable(String number, long entityId) {
        TouchableSpan spannableStringClicable = new TouchableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnEntitiClickListener != null) {
                    mOnEntitiClickListener.onEntityClicked(getEntityId());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mUserInputTextColor);
                ds.bgColor = Color.TRANSPARENT;
                ds.setUnderlineText(false);
            }
        };
        spannableStringClicable.setText(number);
        spannableStringClicable.setEntityId(entityId);

        return spannableStringClicable;
    }


}
