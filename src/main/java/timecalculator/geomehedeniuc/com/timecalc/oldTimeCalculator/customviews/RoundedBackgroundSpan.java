/*
 * A ReplacementSpan that HourTextView uses to mark the selected unit. It draws the text over a
 * shadowed, filled rounded rectangle with a bg_stroke_selected_hour outline. The rectangle is
 * inset vertically by half the padding and widened by the full padding on both sides. The width
 * reported to layout is only the text width, so the padding overlaps the surrounding characters.
 * Each draw also logs the rectangle.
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
import android.util.Log;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private final static String TAG = "RoundedBackgroundSpan";
    /**
     * These are static and set by every constructor, so they hold the dimensions read through the
     * last context used.
     */
    private static int CORNER_RADIUS;
    private static int PADDING;

    private int mBackgroundColor = 0;
    private int mTextColor = 0;
    private int mShadowColor = 0;

    private Context mContext;

    public RoundedBackgroundSpan(Context context, int backgroundColor, int textColor) {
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
        if (text.toString().equals(" H ")){
            Log.e(TAG, "draw: top" + top);
        }
        // The vertical inset uses integer division: PADDING 8 gives top+4 to bottom-4, and PADDING
        // 7 gives top+3 to bottom-3.
        RectF rect = new RectF((x - PADDING), top + (PADDING / 2), x + measureText(paint, text, start, end) + PADDING, bottom - (PADDING / 2));
        Log.e(TAG, "draw: " + rect.toString());
        paint.setColor(mBackgroundColor);
        paint.setAntiAlias(true);
        // The shadow is reset after the fill so it does not carry over when this paint draws the
        // text below.
        paint.setShadowLayer(10, 0, 2, mShadowColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setShadowLayer(0, 0, 0, 0);

        // A new stroke Paint keeps the outline style off the shared paint, which is reused for the
        // text.
        Paint strokePainter = new Paint();
        strokePainter.setStyle(Paint.Style.STROKE);
        strokePainter.setColor(ContextCompat.getColor(mContext, R.color.bg_stroke_selected_hour));
        strokePainter.setAntiAlias(true);
        strokePainter.setStrokeWidth(mContext.getResources().getDimension(R.dimen.stroke_width));
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, strokePainter);

        // The text is drawn after the background and outline so it stays visible on top.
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
