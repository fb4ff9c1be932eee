/*
 * The state is the progress value and the text, both set from outside; each setter invalidates the
 * view. onDraw works out the circle geometry from the current size and padding on every draw. The
 * text layout is the only cached piece: onDraw builds it lazily, and it is dropped whenever the
 * text, its colour or the view size changes. That way the font size and wrap width always follow
 * the current diameter.
 */
package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Timer ring: a full background circle, an arc over it for the progress (0 to 100, drawn clockwise
 * from the top) and a centred text, which may be styled (e.g. HTML with a small milliseconds part).
 *
 * XML attributes (styleable CircleProgress): circle_stroke_background_color, circle_stroke_color and
 * min_size, the diameter asked for when the size is wrap_content.
 */
public class CircleProgress extends View {

    /**
     * This is the full-ring value. Progress is kept within 0..MAX_PROGRESS and turned into a sweep
     * angle against it.
     */
    private static final float MAX_PROGRESS = 100f;

    /**
     * Pixels per dp, read from a dimension resource. The stroke width and the default minimum size
     * are multiples of it.
     */
    private float ONE_DP;
    private Paint mBackgroundStrokePaint;
    private Paint mProgressStrokePaint;
    private TextPaint mTextPaint;
    private RectF mCircleRect;

    private int mMinSize;
    private float mStrokeWidth;

    private float mProgress;
    private CharSequence mText = "";
    private StaticLayout mTextLayout;

    public CircleProgress(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ONE_DP = getResources().getDimension(R.dimen.ONE_DP);
        // Example: with ONE_DP at 3 px, the stroke is 12 px and the default minimum size is 360
        // px.
        mStrokeWidth = 4 * ONE_DP;
        mCircleRect = new RectF();

        int strokeBackgroundColor = ContextCompat.getColor(getContext(), R.color.bg_btn_numeric_gray_normal);
        int strokeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        mMinSize = (int) (120 * ONE_DP);

        // The defaults above stay in place when the view is created in code (attrs null) or an
        // attribute is absent.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, defStyleRes);
            try {
                strokeBackgroundColor = typedArray.getColor(R.styleable.CircleProgress_circle_stroke_background_color, strokeBackgroundColor);
                strokeColor = typedArray.getColor(R.styleable.CircleProgress_circle_stroke_color, strokeColor);
                mMinSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgress_min_size, mMinSize);
            } finally {
                typedArray.recycle();
            }
        }

        mBackgroundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundStrokePaint.setStyle(Paint.Style.STROKE);
        mBackgroundStrokePaint.setStrokeWidth(mStrokeWidth);
        mBackgroundStrokePaint.setColor(strokeBackgroundColor);

        mProgressStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressStrokePaint.setStyle(Paint.Style.STROKE);
        mProgressStrokePaint.setStrokeWidth(mStrokeWidth);
        // Round caps give the arc rounded ends. The background circle is closed and has no ends.
        mProgressStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressStrokePaint.setColor(strokeColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color_numeric_button));
    }

    /**
     * Percentage of the ring to fill. Values outside 0..100 are clamped, and NaN (a timer with no
     * total time) counts as 0.
     */
    public void setProgress(float progress) {
        if (Float.isNaN(progress)) {
            progress = 0f;
        }
        // Example: 150 becomes 100, -5 becomes 0, and 42.5 stays as it is.
        mProgress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setText(CharSequence text) {
        mText = text != null ? text : "";
        // Laid out again on the next draw.
        mTextLayout = null;
        invalidate();
    }

    public void setTextColor(int color) {
        // The same colour skips invalidation and keeps the cached layout.
        if (mTextPaint.getColor() != color) {
            mTextPaint.setColor(color);
            mTextLayout = null;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives the wanted size for wrap_content, capped by an AT_MOST limit, and the
        // exact size otherwise. Example: a 360 px minimum plus 16 px padding on each side asks for
        // 392 px.
        int width = resolveSize(mMinSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mMinSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text size and wrap width come from the diameter, so the layout is rebuilt on the
        // next draw.
        mTextLayout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentWidth, contentHeight);
        // When there is no room for a ring with this stroke, nothing is drawn, text included.
        if (diameter <= mStrokeWidth) {
            return;
        }

        // The stroke is centred on the path, so the circle is inset by half of it to stay inside
        // the view.
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        // Example: a 300 px square content area with a 12 px stroke gives radius 144, so the outer
        // edge of the stroke reaches 150, the content edge.
        float radius = (diameter - mStrokeWidth) / 2f;
        mCircleRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawOval(mCircleRect, mBackgroundStrokePaint);
        if (mProgress > 0f) {
            // A start angle of -90 is the top, since 0 is at three o'clock. Progress 25 sweeps 90
            // degrees clockwise to the right.
            canvas.drawArc(mCircleRect, -90f, 360f * mProgress / MAX_PROGRESS, false, mProgressStrokePaint);
        }

        if (mText.length() > 0) {
            if (mTextLayout == null) {
                // The text fits the square inscribed in the ring, at a size that follows the
                // diameter.
                int textWidth = (int) Math.max(1, (radius - mStrokeWidth) * 2f * 0.85f);
                // Example: diameter 300 and stroke 12 give a wrap width of (144 - 12) * 2 * 0.85 =
                // 224 px and a text size of 48 px.
                mTextPaint.setTextSize(diameter * 0.16f);
                mTextLayout = buildTextLayout(textWidth);
            }
            canvas.save();
            // The block is as wide as the wrap width, with lines centred inside it, so centring
            // the block centres the text.
            canvas.translate(centerX - mTextLayout.getWidth() / 2f, centerY - mTextLayout.getHeight() / 2f);
            mTextLayout.draw(canvas);
            canvas.restore();
        }
    }

    @SuppressWarnings("deprecation")
    private StaticLayout buildTextLayout(int textWidth) {
        // StaticLayout.Builder needs API 23 (M); older devices use the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(mText, 0, mText.length(), mTextPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build();
        }
        // Multiplier 1 and extra 0 keep the normal line height, and false drops the font padding,
        // as setIncludePad(false) does above.
        return new StaticLayout(mText, mTextPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }
}
