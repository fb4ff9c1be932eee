/*
 * Draws a three-slot segmented switch. init inflates the three option texts as children, sends
 * each tap to onOptionClicked and colours the texts, and onDraw paints the rounded track with the
 * selected pill behind them. mSelectedOption is the only selection state and both
 * updateOptionViews and onDraw read it, so every change goes through setSelectedOption, which
 * restyles the texts and asks for a redraw. Each text's place in mOptionViews is its option value
 * and also the slot where the pill is drawn.
 */
package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Three-option selector: 0 = Night, 1 = Auto, 2 = Day. It draws a rounded track with a pill behind
 * the selected option. Only a tap reports to the listener; setSelectedOption does not.
 */
public class MultiSwitchView extends LinearLayout {

    private static final int OPTION_AUTO = 1;

    /**
     * Pixel size of one dp, read from a dimension resource; onDraw uses it to scale the pill
     * inset.
     */
    private float ONE_DP;
    private Paint mTrackPaint;
    private Paint mSelectedPaint;
    /**
     * Reused by onDraw for both the track and the pill, so no RectF is allocated on each draw.
     */
    private RectF mRectF;

    private TextView[] mOptionViews;
    private int mSelectedOption = OPTION_AUTO;

    private int mTextColorNormal;
    private int mTextColorSelected;

    private OnOptionSelectedListener mOnOptionSelectedListener;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionSelected);
    }

    public MultiSwitchView(Context context) {
        super(context);
        init();
    }

    public MultiSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MultiSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ONE_DP = getResources().getDimension(R.dimen.ONE_DP);
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);

        mRectF = new RectF();

        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.FILL);
        mTrackPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_btn_numeric_gray_normal));

        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        mTextColorNormal = ContextCompat.getColor(getContext(), R.color.text_color_numeric_button);
        mTextColorSelected = ContextCompat.getColor(getContext(), R.color.white);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_multi_switch, this, true);
        // The array order sets the option values: a child's index here is the number passed to the
        // listener and the slot the pill is drawn in, so reordering it swaps what each value
        // means.
        mOptionViews = new TextView[]{
                findViewById(R.id.txt_option_night),
                findViewById(R.id.txt_option_auto),
                findViewById(R.id.txt_option_day)
        };

        for (int index = 0; index < mOptionViews.length; index++) {
            // A final copy for each pass, because the lambda cannot capture the changing loop
            // variable.
            final int option = index;
            mOptionViews[index].setOnClickListener(view -> onOptionClicked(option));
        }

        // Styles the texts for the default Auto selection before the first draw.
        updateOptionViews();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener onOptionSelectedListener) {
        mOnOptionSelectedListener = onOptionSelectedListener;
    }

    /**
     * Selects an option without telling the listener.
     */
    public void setSelectedOption(int option) {
        // There is no range check: a value outside 0 to 2 highlights no text and places the pill
        // outside the three slots.
        mSelectedOption = option;
        updateOptionViews();
        invalidate();
    }

    private void onOptionClicked(int option) {
        // Tapping the option that is already selected changes nothing.
        if (option == mSelectedOption) {
            return;
        }
        // State and visuals change before the listener runs, so the listener already sees the new
        // selection applied.
        setSelectedOption(option);

        if (mOnOptionSelectedListener != null) {
            mOnOptionSelectedListener.onOptionSelected(option);
        }
    }

    private void updateOptionViews() {
        for (int index = 0; index < mOptionViews.length; index++) {
            boolean isSelected = index == mSelectedOption;
            mOptionViews[index].setSelected(isSelected);
            mOptionViews[index].setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        // Before the first layout the size is zero, so nothing is drawn.
        if (width <= 0 || height <= 0) {
            return;
        }

        // A radius of half the height turns both ends into full semicircles.
        float radius = height / 2f;
        mRectF.set(0, 0, width, height);
        canvas.drawRoundRect(mRectF, radius, radius, mTrackPaint);

        // The pill sits inside the track, inset 3dp, over the selected option.
        float inset = 3 * ONE_DP;
        float optionWidth = width / mOptionViews.length;
        // Example: width 300, height 60 and ONE_DP 2 give an inset of 6 and slots 100 wide; with
        // option 1 the pill spans 106 to 194 across and 6 to 54 down, with radius 24.
        float left = mSelectedOption * optionWidth + inset;
        mRectF.set(left, inset, left + optionWidth - 2 * inset, height - inset);
        float pillRadius = (height - 2 * inset) / 2f;
        // A view draws its own onDraw output before its children, so this pill lies under the
        // option texts.
        canvas.drawRoundRect(mRectF, pillRadius, pillRadius, mSelectedPaint);
    }
}
