/*
 * Draws a full rounded track and, over it, a rounded fill whose width is the progress share of the
 * padded width. Both use half the bar height as corner radius, which gives pill-shaped ends. The
 * setter stores the value and invalidates, and onDraw works everything out again from the current
 * size.
 */
package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Rounded horizontal bar filled from the left up to a float progress between 0 and 100.
 * It is a plain View, not an android.widget.ProgressBar: the Kotlin callers use the
 * `progress` property as a Float, which needs the float getter and setter below.
 */
public class HorizontalProgressBar extends View {

    private static final float MAX_PROGRESS = 100f;

    private float ONE_DP;
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private RectF mRectF;
    private float mProgress;

    public HorizontalProgressBar(Context context) {
        super(context);
        init();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ONE_DP = getResources().getDimension(R.dimen.ONE_DP);
        mRectF = new RectF();

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_btn_numeric_gray_normal));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Sets the filled part, as a percentage.
     */
    public void setProgress(float progress) {
        // The value is not clamped. Above 100 the fill is wider than the track, and a value of 0
        // or below draws no fill.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height gives a 6dp bar.
        int desiredHeight = (int) (6 * ONE_DP) + getPaddingTop() + getPaddingBottom();
        // The width follows the parent's spec; getDefaultSize gives the whole AT_MOST width for
        // wrap_content. Only the height has a wanted size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // If the padding leaves no room, nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height turns the ends into full semicircles.
        float radius = (bottom - top) / 2f;

        // Track
        mRectF.set(left, top, right, bottom);
        canvas.drawRoundRect(mRectF, radius, radius, mBackgroundPaint);

        // Filled part, from the left
        float filledWidth = (right - left) * mProgress / MAX_PROGRESS;
        if (filledWidth > 0f) {
            mRectF.set(left, top, left + filledWidth, bottom);
            canvas.drawRoundRect(mRectF, radius, radius, mProgressPaint);
        }
    }
}
