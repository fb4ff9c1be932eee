/*
 * Draws a vertical dashed white line through the horizontal center of the view, from top to
 * bottom. The path is rebuilt in onSizeChanged and stroked in onDraw with a paint set up once in
 * the constructors.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class DottedLine extends View {

    Paint mDashPaint;
    private Path mPath;
    private float mStrokeWidth;
    public DottedLine(Context context) {
        super(context);
        initPainters();
    }

    public DottedLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPainters();
    }

    public DottedLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPainters();
    }



    private void initPainters() {
        mPath = new Path();
        // The stroke width from resources also scales the dash pattern below.
        mStrokeWidth = getContext().getResources().getDimension(R.dimen.dimen_stroke_width_dotted_line);
        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setColor(Color.WHITE);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setDither(true);
        // Dashes are 2 stroke widths long with gaps of 3: a 2px stroke gives 4px dashes and 6px
        // gaps, repeating every 10px.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{2*mStrokeWidth, 3*mStrokeWidth}, 0));
        mDashPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is reset, so only the line for the current size is drawn. The integer division
        // places the line at 50 for a width of 101.
        mPath.reset();
        mPath.moveTo(w/2, 0);
        mPath.lineTo(w/2, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first onSizeChanged the path is empty and nothing is drawn.
        canvas.drawPath(mPath, mDashPaint);
    }
}
