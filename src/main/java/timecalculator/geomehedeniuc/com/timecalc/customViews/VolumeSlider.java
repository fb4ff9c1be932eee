/*
 * Draws a horizontal bar of equal segments, one per volume level, and lets the user drag across it
 * to choose a level. A list of SliderVolume items holds each level's value, filled flag and touch
 * region. setVolumeList or setCurrentValue set the flags, and onDraw paints the leading run of
 * filled segments inside a rounded outline. onTouchEvent updates the flags from the drag position
 * and reports the choice through OnVolumeSelectedListener. Regions are computed lazily in
 * drawVolumeSelection and cleared by onSizeChanged, so a size change and a draw must come before
 * any drag move reads them.
 */
package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class VolumeSlider extends View {

    private OnVolumeSelectedListener mOnVolumeSelectedListener;
    private List<SliderVolume> mSliderVolumeList;
    private Paint mRectanglePaint;
    private RectF mRectangle;
    private Paint mVolumeActivePaint;
    private Path mRoundedRectanglePath;
    /**
     * Segment hit by the last drag move; null once a drag cleared the selection, which
     * notifySubscribers reports as onTurnedOff.
     */
    private SliderVolume mSelectedSliderVolume;
    private int mRectangleCornerRadius;
    private int mRectangleBackgroundFillColor;
    private int mRectangleBackgroundStrokeColor;
    private float mTouchX;
    private float mTouchY;
    /**
     * Pixel size of one dp read from resources; every inset, gap, stroke and corner radius in the
     * view is a multiple of it.
     */
    private float ONE_DP;
    /**
     * Set by an ACTION_DOWN inside mRectangle and cleared on ACTION_UP; while set, touch
     * coordinates are pinned and clamped in onTouchEvent.
     */
    boolean mDragBegan;
    private int mCurrentVolumeLevel;
    private int mMinVolumeLevel;

    public VolumeSlider(Context context) {
        super(context);
        init();
    }

    public VolumeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VolumeSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VolumeSlider(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {

        ONE_DP = getResources().getDimension(R.dimen.ONE_DP);

        mRectangleBackgroundFillColor = getResources().getColor(R.color.bg_btn_numeric_gray_normal);
        mRectangleBackgroundStrokeColor = getResources().getColor(R.color.stroke_btn_numeric_gray_normal);

        mRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectanglePaint.setStrokeWidth(ONE_DP);

        mVolumeActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVolumeActivePaint.setColor(getResources().getColor(R.color.colorAccent));
        mVolumeActivePaint.setStyle(Paint.Style.FILL);

        // Default content until a caller supplies its own: levels 1 to 15, with levels 1 to 5
        // filled.
        setVolumeList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), 5, 1);

    }

    /**
     * Method used to set the list of volumes that needs to be drawn on screen.
     */
    public void setVolumeList(List<Integer> volumeList, int currentValue, int min) {

        this.mMinVolumeLevel = min;
        this.mCurrentVolumeLevel = currentValue;

        // A fresh list has null regions, so drawVolumeSelection computes them at the next draw.
        mSliderVolumeList = new ArrayList<>();

        if (volumeList != null && !volumeList.isEmpty()) {
            for (int index = 0; index < volumeList.size(); index++) {
                // This selects by value, as setCurrentValue does: currentValue 5 fills every
                // level valued 5 or less.
                if (volumeList.get(index) <= mCurrentVolumeLevel) {
                    mSliderVolumeList.add(new SliderVolume(volumeList.get(index), true));
                } else {
                    mSliderVolumeList.add(new SliderVolume(volumeList.get(index), false));

                }
            }
        }

        invalidate();
    }

    /**
     * Method used to set the OnVolumeSelectedListener.
     */
    public void setOnVolumeSelectedListener(OnVolumeSelectedListener onVolumeSelectedListener) {
        mOnVolumeSelectedListener = onVolumeSelectedListener;
    }

    public void setCurrentValue(int currentValue) {
        mCurrentVolumeLevel = currentValue;

        if (mSliderVolumeList != null) {
            for (SliderVolume sliderVolume : mSliderVolumeList) {
                sliderVolume.setSelected(false);
                // Selects by value, as setVolumeList does.
                if (sliderVolume.getValue() <= mCurrentVolumeLevel) {
                    sliderVolume.setSelected(true);
                }
            }
        }

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle is rebuilt on every size change, inset 2dp on each side, and the segment
        // regions are recomputed on the next draw.
        mRectangleCornerRadius = (int) (ONE_DP * 10);
        mRectangle = new RectF(ONE_DP * 2, ONE_DP * 2, getWidth() - (ONE_DP * 2), getHeight() - (ONE_DP * 2));
        for (SliderVolume sliderVolume : mSliderVolumeList) {
            sliderVolume.setRegion(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no segments every event is still consumed, but nothing else happens.
        if (mSliderVolumeList == null || mSliderVolumeList.isEmpty()) {
            return true;
        }
        if (mDragBegan) {
            // While dragging, Y is fixed at mid-height and X is kept about 4dp inside each edge,
            // so a finger that slides above, below or past the view still lands on a segment, and
            // past the ends it selects the first or last one.
            mTouchY = getHeight() / 2f;
            if (event.getX() >= getWidth()) {
                mTouchX = getWidth() - ONE_DP * 4;
            } else if (event.getX() <= 0f) {
                mTouchX = (ONE_DP * 4 - 1f);
            } else {
                mTouchX = event.getX();
            }
        } else {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only if the press lands inside the inset rectangle; presses in the
                // 2dp margin are ignored.
                if (mRectangle.contains(mTouchX, mTouchY)) {
                    mDragBegan = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mDragBegan = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragBegan) {
                    // Stops a parent such as a scrolling container from taking over the gesture
                    // while the drag runs.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    boolean selectionDetected = false;
                    // The first segment whose region holds the point becomes the selection and is
                    // reported, then it and every earlier segment are filled and later ones
                    // cleared; with 15 segments, a hit on index 4 fills indices 0 to 4.
                    for (int i = 0; i < mSliderVolumeList.size(); i++) {
                        SliderVolume sliderVolume = mSliderVolumeList.get(i);
                        if (sliderVolume.getRegion().contains(mTouchX, mTouchY)) {
                            selectionDetected = true;
                            mSelectedSliderVolume = sliderVolume;
                            notifySubscribers();
                            for (int j = 0; j < mSliderVolumeList.size(); j++) {
                                if (j <= i) {
                                    mSliderVolumeList.get(j).setSelected(true);
                                } else {
                                    mSliderVolumeList.get(j).setSelected(false);
                                }
                            }
                            break;
                        }
                    }

                    if (!selectionDetected && mRectangle.contains(mTouchX, mTouchY)) {
                        if (mTouchY > mSliderVolumeList.get(0).getRegion().bottom) {
                            for (int j = 0; j < mSliderVolumeList.size(); j++) {
                                mSliderVolumeList.get(j).setSelected(false);
                                mSelectedSliderVolume = null;
                                notifySubscribers();
                            }
                        }
                    }

                    invalidate();
                }

                invalidate();

                break;
        }
        // Returning true consumes every event, so the view keeps receiving the whole gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fill first, then the segments, then the stroke on the same path, so the outline is
        // painted over the segment edges. The shape sits 14dp inside mRectangle at top and bottom,
        // so it is shorter than the touch area.
        mRectanglePaint.setStyle(Paint.Style.FILL);
        mRectanglePaint.setColor(mRectangleBackgroundFillColor);
        final float corner = mRectangleCornerRadius;
        mRoundedRectanglePath = roundedRect(mRectangle.left, mRectangle.top + (ONE_DP * 14), mRectangle.right, mRectangle.bottom - (ONE_DP * 14), corner, corner, true, true, true, true);
        canvas.drawPath(mRoundedRectanglePath, mRectanglePaint);

        drawVolumeSelection(canvas);

        mRectanglePaint.setStyle(Paint.Style.STROKE);
        mRectanglePaint.setColor(mRectangleBackgroundStrokeColor);

        canvas.drawPath(mRoundedRectanglePath, mRectanglePaint);

    }

    private void drawVolumeSelection(Canvas canvas) {
        // Widths share mRectangle's width plus 1dp, and each region starts 1dp after the previous
        // one ends, leaving 1dp gaps. With ONE_DP at 1px, mRectangle from 2 to 298 and 15 levels,
        // each width is 297 / 15 = 19.8: the first region spans 2 to 20.8, the second 21.8 to
        // 40.6, and the last ends at 298, exactly mRectangle.right.
        float volumeSectionWidth = (mRectangle.right - mRectangle.left + ONE_DP) / mSliderVolumeList.size();
        float sectionStartingPosition = mRectangle.left - ONE_DP;
        for (int i = 0; i < mSliderVolumeList.size(); i++) {
            SliderVolume sliderVolume = mSliderVolumeList.get(i);
            // Regions are set once per list and size, at the first draw after either changes.
            if (sliderVolume.getRegion() == null) {
                // Regions run from 1dp down to mRectangle.bottom, taller than the drawn bar; the
                // clip below trims the paint to the rounded shape, while touch hits use the full
                // height.
                sliderVolume.setRegion(new RectF(sectionStartingPosition + ONE_DP, ONE_DP, sectionStartingPosition + volumeSectionWidth, mRectangle.bottom));
            }

            sectionStartingPosition += volumeSectionWidth;
        }

        // Only the leading run of filled segments is painted, because drawing stops at the first
        // unfilled one. Each rectangle is clipped to the rounded path so the end segments follow
        // the corners, and save and restore undo the clip on every pass.
        for (int i = 0; i < mSliderVolumeList.size(); i++) {
            SliderVolume sliderVolume = mSliderVolumeList.get(i);

            canvas.save();
            canvas.clipPath(mRoundedRectanglePath);

            if (sliderVolume.isSelected()) {
                canvas.drawRect(sliderVolume.getRegion(), mVolumeActivePaint);
                canvas.restore();
            } else {
                canvas.restore();
                break;
            }
        }
    }

    /**
     * Method used to build the path of the volume slider rectangle
     */
    private static Path roundedRect(float left, float top, float right, float bottom, float rx, float ry,
                                    boolean tl, boolean tr, boolean br, boolean bl) {
        // Traces the outline from the right edge just below the top-right corner, across the top,
        // down the left side, along the bottom and back up. Each corner flag picks either a
        // quadratic curve whose control point is the square corner, or two straight lines through
        // that corner. Radii are clamped to between 0 and half the width or height; width 296 with
        // rx 10 leaves straight top and bottom runs of 276.
        Path path = new Path();
        if (rx < 0) rx = 0;
        if (ry < 0) ry = 0;
        float width = right - left;
        float height = bottom - top;
        if (rx > width / 2) rx = width / 2;
        if (ry > height / 2) ry = height / 2;
        float widthMinusCorners = (width - 2 * rx);
        float heightMinusCorners = (height - 2 * ry);

        path.moveTo(right, top + ry);
        if (tr)
            path.rQuadTo(0, -ry, -rx, -ry);
        else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (tl)
            path.rQuadTo(-rx, 0, -rx, ry);
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bl)
            path.rQuadTo(0, ry, rx, ry);
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (br)
            path.rQuadTo(rx, 0, rx, -ry);
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);
        path.close();

        return path;
    }

    /**
     * During a drag the current level changes only here, and only when a listener is set; a null
     * selection reports onTurnedOff instead of a value.
     */
    private void notifySubscribers() {
        if (mOnVolumeSelectedListener != null) {
            if (mSelectedSliderVolume != null) {
                mCurrentVolumeLevel = mSelectedSliderVolume.getValue();
                mOnVolumeSelectedListener.onVolumeSelected(mSelectedSliderVolume.getValue());
            } else {
                mOnVolumeSelectedListener.onTurnedOff();
            }
        }
    }

    /**
     * Class that represents a specific volume value in the volume list
     */
    private class SliderVolume {

        private Integer mValue;
        private RectF mRegion;
        private boolean mIsSelected;

        /**
         * @param value - Value that needs to be set
         */
        SliderVolume(Integer value) {
            this.mValue = value;
        }

        /**
         * @param value    - Value that needs to be set
         * @param selected - States if the current  item is selected
         */
        SliderVolume(Integer value, boolean selected) {
            this.mValue = value;
            this.mIsSelected = selected;
        }

        Integer getValue() {
            return mValue;
        }

        void setValue(Integer value) {
            this.mValue = value;
        }

        RectF getRegion() {
            return mRegion;
        }

        void setRegion(RectF region) {
            this.mRegion = region;
        }

        boolean isSelected() {
            return mIsSelected;
        }

        void setSelected(boolean selected) {
            this.mIsSelected = selected;
        }
    }

    /**
     * Interface used to get notified about a State change of a slider item
     */
    public interface OnVolumeSelectedListener {
        void onVolumeSelected(Integer volume);

        void onTurnedOff();
    }
}
