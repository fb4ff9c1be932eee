/*
 * A ReplacementSpan that draws its text over a filled rounded rectangle with a shadow, then a
 * stroke outline in the bg_stroke_selected_hour color. The rectangle spans the full line height
 * and extends PADDING past the text on each side. getSize reports only the text width, so the
 * padding is drawn over the neighbouring text without taking layout space.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class RoundedBackgroundBtnChangeUnit extends ReplacementSpan {

    private final static String TAG = "RoundedBackgroundSpan";
    /**
     * These are static yet assigned in every constructor, so all instances share the values read
     * by the most recently built one.
     */
    private static int CORNER_RADIUS;
    private static int PADDING;

    private int mBackgroundColor = 0;
    private int mTextColor = 0;
    private int mShadowColor = 0;

    private Context mContext;

    public RoundedBackgroundBtnChangeUnit(Context context, int backgroundColor, int textColor) {
        super();
        mContext = context;

        CORNER_RADIUS = (int) context.getResources().getDimension(R.dimen.corners_background_text_selected);
        PADDING = (int) context.getResources().getDimension(R.dimen.corners_background_text_selected_padding);
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mShadowColor = Color.parseColor("#16000000");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public synchronized void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // For example, with x 100, a text width of 40 and PADDING 8, the rectangle runs
        // horizontally from 92 to 148 and vertically from top to bottom.
        RectF rect = new RectF((x - PADDING), top, x + measureText(paint, text, start, end) + PADDING, bottom);
        paint.setColor(mBackgroundColor);
        paint.setAntiAlias(true);
        // The shadow is applied to the fill only and cleared right after, because the same paint
        // then draws the text.
        paint.setShadowLayer(10, 0, 2, mShadowColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setShadowLayer(0, 0, 0, 0);

        // A separate Paint is used so the stroke style never changes the shared text paint; it is
        // created anew on each draw.
        Paint strokePainter = new Paint();
        strokePainter.setStyle(Paint.Style.STROKE);
        strokePainter.setColor(ContextCompat.getColor(mContext, R.color.bg_stroke_selected_hour));
        strokePainter.setAntiAlias(true);
        strokePainter.setStrokeWidth(mContext.getResources().getDimension(R.dimen.stroke_width));
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, strokePainter);

        // The text is drawn last so it sits above both the fill and the outline.
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
