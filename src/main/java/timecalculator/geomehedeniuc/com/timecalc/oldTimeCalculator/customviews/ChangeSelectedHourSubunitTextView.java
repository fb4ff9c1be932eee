/*
 * Draws a unit label " H  min" or, when seconds are active, " H  min sec", in white, with the
 * selected unit enlarged by 1.2, bold and given a RoundedBackgroundBtnChangeUnit span. Callers set
 * the flags and then call refreshUI, which rebuilds the whole text; only
 * setFocusedHourSubUnitSelected refreshes on its own. When disabled the text is shown at half
 * opacity with no unit marked.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class ChangeSelectedHourSubunitTextView extends AppCompatTextView {
    private boolean mIsHourSelected;
    private boolean mIsMinutesSelected;
    private boolean mIsSecondsSelected;
    private boolean mSecondsActive;
    private int mSelectedBackgroundColor = 0;
    private boolean mIsEnabled;
    public ChangeSelectedHourSubunitTextView(Context context) {
        super(context);
        init();
    }

    public ChangeSelectedHourSubunitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangeSelectedHourSubunitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Defaults: hours selected, enabled, seconds inactive, so the first refreshUI marks H in the
     * two-unit label.
     */
    private void init(){
        mSelectedBackgroundColor = ContextCompat.getColor(getContext(),R.color.color_text_keyboard);
        mIsHourSelected = true;
        mIsEnabled = true;
    }

    public synchronized void setFocusedHourSubUnitSelected(boolean selectedHour, boolean selectedMinute, boolean selectedSecond){
        mIsHourSelected = selectedHour;
        mIsMinutesSelected = selectedMinute;
        mIsSecondsSelected = selectedSecond;
        refreshUI();
    }

    /**
     * Changes the label and the index ranges used, but only at the next refreshUI.
     */
    public void setSecondsActive(boolean secondsActive){
        mSecondsActive = secondsActive;
    }

    /**
     * Stores the flag read by refreshUI; nothing is redrawn until refreshUI runs.
     */
    public void setEnabled(boolean isEnabled){
        this.mIsEnabled = isEnabled;
    }

    public void refreshUI() {
        // A new SpannableString is built on every refresh, so spans from an earlier selection
        // never pile up.
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableString spannableString = null;
        if (mSecondsActive){
            spannableString = new SpannableString(" H  min sec");
        } else{
            spannableString = new SpannableString(" H  min");
        }

        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
                0, spannableString.length(), 0);

        // Offsets index the label: in " H  min sec" 0..3 is " H ", 1..2 is just "H", 4..7 is "min"
        // and 8..11 is "sec"; the short label ends at 7.
        if (mSecondsActive) {
            if (mIsEnabled) {
                setAlpha(1.0f);
                // Minutes are checked before hours here, and the final else marks seconds, so with
                // all three flags false "sec" is highlighted, and with hour and minute both true
                // "min" wins.
                if (mIsMinutesSelected) {
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RoundedBackgroundBtnChangeUnit(getContext(), mSelectedBackgroundColor, Color.BLACK), 4, 7, 0);
                } else if (mIsHourSelected) {
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The background span covers only "H" (1..2) while size and bold cover " H "
                    // (0..3).
                    spannableString.setSpan(new RoundedBackgroundBtnChangeUnit(getContext(), mSelectedBackgroundColor, Color.BLACK), 1, 2, 0);
                } else {
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RoundedBackgroundBtnChangeUnit(getContext(), mSelectedBackgroundColor, Color.BLACK), 8, 11, 0);
                }
            } else {
                setAlpha(0.5f);
            }
        } else {
            if (mIsEnabled) {
                setAlpha(1.0f);
                // Without seconds, hours take priority over minutes, and if neither flag is set no
                // unit is marked even when the seconds flag is true.
                if (mIsHourSelected) {
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RoundedBackgroundBtnChangeUnit(getContext(), mSelectedBackgroundColor, Color.BLACK), 1, 2, 0);
                } else if (mIsMinutesSelected) {
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 4, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RoundedBackgroundBtnChangeUnit(getContext(), mSelectedBackgroundColor, Color.BLACK), 4, 7, 0);
                }
            } else {
                setAlpha(0.5f);
            }
        }
       str.append(spannableString);
        // BufferType.SPANNABLE keeps the spans on the text that is set.
        setText(str, TextView.BufferType.SPANNABLE);
    }
}
