/*
 * Plays a repeating upward-moving indicator once show() is called. Each frame draws a translucent
 * rounded backdrop over the whole view and a small outlined, faintly filled rounded square.
 * translateRectF then moves the square up for the next frame, and another frame is requested. At
 * the top the square pauses 600 ms and restarts from the bottom; after three passes the view sets
 * itself GONE.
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

public class ScrollIndicatorView extends View{

    /**
     * Pixel size of one dp, truncated to int; padding, corner radius, square size and stroke width
     * are multiples of it.
     */
    private int ONE_DP;
    private Paint mBackgroundPaint;
    private Paint mRectanglePaint;
    private RectF mRectF;
    private int mRectFPadding;
    private int mRectFWidth;
    private int mCornerRadius;
    private boolean mShouldStartAnimation;
    /**
     * When the square first reached its top limit in the current pass; 0 means it has not arrived
     * yet.
     */
    private long mTimeAnimationEnded = 0L;
    private int mRepeatCount;
    private int REPEAT_COUNT_LIMIT = 3;

    public ScrollIndicatorView(Context context) {
        super(context);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void show(){
        mShouldStartAnimation = true;
        invalidate();
    }

    private void init(){
        ONE_DP = (int) getResources().getDimension(R.dimen._1dp);
        mRectFPadding = 10 * ONE_DP;
        mCornerRadius = 25 * ONE_DP;
        mRectFWidth = 25 * ONE_DP;

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent_black));

        mRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectanglePaint.setStyle(Paint.Style.STROKE);
        mRectanglePaint.setStrokeWidth(2 * ONE_DP);
        mRectanglePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mShouldStartAnimation) {
            //Draw background
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, mBackgroundPaint);

            //Draw stroke
            mRectanglePaint.setStyle(Paint.Style.STROKE);
            mRectanglePaint.setAlpha(255);
            canvas.drawRoundRect(getRectF(), mCornerRadius, mCornerRadius, mRectanglePaint);

            //Draw transparent middle
            mRectanglePaint.setStyle(Paint.Style.FILL);
            mRectanglePaint.setAlpha(60);
            canvas.drawRoundRect(getRectF(), mCornerRadius, mCornerRadius, mRectanglePaint);

            //Translate rect upwards
            translateRectF();

            if (mRepeatCount < REPEAT_COUNT_LIMIT) {
                postInvalidateOnAnimation();
            }else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built lazily at first draw because getWidth and getHeight are still 0 while init runs in the
     * constructor.
     */
    private RectF getRectF(){
        if(mRectF == null){
            reinitRectF();
        }
        return mRectF;
    }

    /**
     * Square of side mRectFWidth, centred horizontally, bottom mRectFPadding above the view's
     * bottom. With ONE_DP 3 (padding 30, side 75) in a 300 px tall view: top 195, bottom 270.
     */
    private void reinitRectF(){
        mRectF = new RectF(getWidth()/2.f - mRectFWidth/2.f, getHeight() - mRectFPadding - mRectFWidth,
                getWidth()/2.f + mRectFWidth/2.f, getHeight() - mRectFPadding);
    }

    private void translateRectF(){
        // The top rises 6 px per frame and the bottom only 2.8 px, so the square stretches as it
        // climbs until both edges hit the limits below.
        float currentTopCoord = getRectF().top - 6.0f;
        float currentBottomCoord = getRectF().bottom - 2.8f;

        float topValue = Math.max(mRectFPadding, currentTopCoord);
        float bottomValue = Math.max(mRectFPadding + mRectFWidth, currentBottomCoord);

        // Math.max returns the limit itself once clamped, so equality holds only when both edges
        // have stopped; in the example, after 28 frames for the top and 59 for the bottom.
        if(topValue == mRectFPadding && bottomValue ==  mRectFPadding + mRectFWidth){
            if(mTimeAnimationEnded == 0L){
                mTimeAnimationEnded = System.currentTimeMillis();
            }
            // After the 600 ms hold the pass is counted and the square is rebuilt at the bottom.
            if(System.currentTimeMillis() - mTimeAnimationEnded > 600L){
                mTimeAnimationEnded = 0L;
                mRepeatCount++;
                reinitRectF();
            }else{
                getRectF().set(getRectF().left,
                        topValue,
                        getRectF().right,
                        bottomValue);
            }
        }else{
            getRectF().set(getRectF().left,
                    topValue,
                    getRectF().right,
                    bottomValue);
        }
    }
}
