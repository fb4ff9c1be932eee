/*
 * A ReplacementSpan that always draws a single ":" in the given color, whatever characters it
 * covers, raised slightly above the baseline. Its width is that of ":", so a covered "H" takes up
 * only a colon's space.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class SeparatorCenterSpan extends ReplacementSpan {
    private int mColor;

    public SeparatorCenterSpan(int color) {
        super();
        mColor = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width comes from ":" and not from the replaced range, to match what draw paints.
        return (int) (paint.measureText(":"));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end,
                     float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(mColor);
        // The colon is lifted by a fifteenth of the line height using integer division; for
        // example, a line height of 45 raises it by 3 px.
        canvas.drawText(":", x, y - ((bottom - top) / 15), paint);

    }
}
