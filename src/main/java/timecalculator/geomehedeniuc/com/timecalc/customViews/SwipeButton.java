/*
 * A swipe control: a full-size inner layout holds two labels at its start and end, and an image
 * thumb centred above it rocks back and forth without end. Appearance comes from SwipeButton
 * styled attributes read once in init, with fixed fallbacks. A touch listener on the whole view
 * drags the thumb horizontally within the view. On release the thumb's position selects
 * onRightSwiped, onLeftSwiped or neither, and the thumb then springs back to the centre.
 */
package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class SwipeButton extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;
    private int collapsedWidth;
    private int collapsedHeight;
    private float buttonLeftPadding;
    private float buttonTopPadding;
    private float buttonRightPadding;
    private float buttonBottomPadding;
    private float initialX;
    /**
     * Child layer filling this view; holds both labels and, once created, receives setBackground
     * calls in place of this view.
     */
    private ViewGroup viewBackground;
    private Drawable mButtonIcon;
    /**
     * May be null; the touch listener checks before each call.
     */
    private OnActiveListener onActiveListener;
    private ImageView swipeButtonInner;

    public SwipeButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnActiveListener(OnActiveListener onActiveListener) {
        this.onActiveListener = onActiveListener;
    }

    /**
     * Only the left label changes; the right label keeps its attribute text.
     */
    public void setText(String text){
        leftText.setText(text);
    }

    @Override
    public void setBackground(Drawable background) {
        // The parent constructor applies a background attribute before init creates the child,
        // so that one stays on this view.
        if (viewBackground == null) {
            super.setBackground(background);
        } else {
            viewBackground.setBackground(background);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){

        // Created first so the setBackground override has a target from here on; the thumb is
        // added later so it draws above this layer.
        viewBackground = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(viewBackground, params);

        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER);

        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);

        LayoutParams paramsLeftText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsLeftText.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        paramsLeftText.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        viewBackground.addView(leftText, paramsLeftText);

        LayoutParams paramsRightText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsRightText.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        paramsRightText.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        viewBackground.addView(rightText, paramsRightText);

        // Styled attributes are read for every constructor; with no attrs or style each one
        // takes its default below, so the inner button always exists.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeButton, defStyleAttr, defStyleRes);

        //Obtain whole view display settings
        collapsedWidth = (int) typedArray.getDimension(R.styleable.SwipeButton_button_image_width, LayoutParams.WRAP_CONTENT);
        // Without a size attribute the default -2 comes back unchanged, equal to
        // LayoutParams.WRAP_CONTENT, so the thumb wraps its icon.
        collapsedHeight = (int) typedArray.getDimension(R.styleable.SwipeButton_button_image_height, LayoutParams.WRAP_CONTENT);

        //Setup background of whole view
        Drawable viewBackgroundDrawable = typedArray.getDrawable(R.styleable.SwipeButton_view_background);
        if(viewBackgroundDrawable != null){
            viewBackground.setBackground(viewBackgroundDrawable);
        }else{
            viewBackground.setBackgroundColor(Color.RED);
        }

        //Setup text of whole view
        //Setup left text of whole view
        leftText.setText(typedArray.getText(R.styleable.SwipeButton_left_text));
        leftText.setTextColor(typedArray.getColor(R.styleable.SwipeButton_left_text_color, Color.WHITE));

        // getDimension returns pixels while TextView.setTextSize(float) takes sp, so the value is
        // divided by scaledDensity, e.g. 36 px at scaledDensity 3 gives 12 sp; a missing attribute
        // gives 0 and falls back to 12 sp.
        float textSize = typedArray.getDimension(R.styleable.SwipeButton_left_text_size, 0);
        float spTextSize = convertPixelsToSp(textSize, context);

        if(spTextSize != 0){
            leftText.setTextSize(spTextSize);
        }else{
            leftText.setTextSize(12);
        }

        //Setup right text of whole view
        rightText.setText(typedArray.getText(R.styleable.SwipeButton_right_text));
        rightText.setTextColor(typedArray.getColor(R.styleable.SwipeButton_right_text_color, Color.WHITE));

        // Same pixel-to-sp conversion and 12 sp fallback for the right label.
        textSize = typedArray.getDimension(R.styleable.SwipeButton_right_text_size, 0);
        spTextSize = convertPixelsToSp(textSize, context);

        if(spTextSize != 0){
            rightText.setTextSize(spTextSize);
        }else{
            rightText.setTextSize(12);
        }

        //Setup text padding
        int leftTextPadding = (int) typedArray.getDimension(R.styleable.SwipeButton_left_text_padding, 0);
        int rightTextPadding = (int) typedArray.getDimension(R.styleable.SwipeButton_right_text_padding, 0);

        leftText.setPadding(leftTextPadding, leftTextPadding, leftTextPadding, leftTextPadding);
        rightText.setPadding(rightTextPadding, rightTextPadding, rightTextPadding, rightTextPadding);

        //Setup inner button
        swipeButtonInner = new ImageView(context);
        mButtonIcon = typedArray.getDrawable(R.styleable.SwipeButton_button_icon);

        LayoutParams paramsInnerButton = new LayoutParams(collapsedWidth, collapsedHeight);
        paramsInnerButton.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);

        swipeButtonInner.setImageDrawable(mButtonIcon);
        addView(swipeButtonInner, paramsInnerButton);

        //Set background
        Drawable background = typedArray.getDrawable(R.styleable.SwipeButton_button_background);

        if(background != null){
            swipeButtonInner.setBackground(background);
        }else{
            swipeButtonInner.setBackgroundColor(Color.BLUE);
        }

        //Initialise padding
        buttonLeftPadding = typedArray.getDimension(R.styleable.SwipeButton_button_left_padding, 0);
        buttonTopPadding = typedArray.getDimension(R.styleable.SwipeButton_button_top_padding, 0);
        buttonRightPadding = typedArray.getDimension(R.styleable.SwipeButton_button_right_padding, 0);
        buttonBottomPadding = typedArray.getDimension(R.styleable.SwipeButton_button_bottom_padding, 0);

        //Set padding
        swipeButtonInner.setPadding((int)buttonLeftPadding, (int)buttonTopPadding, (int)buttonRightPadding, (int)buttonBottomPadding);

        // Every attribute has been read by now; the array must not be used after recycling.
        typedArray.recycle();

        animateIconVibration();

        setOnTouchListener(getButtonTouchListener());
    }

    private float convertPixelsToSp(float px, Context context){
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Only the thumb's right edge is checked, so any x at or left of it counts as inside,
     * including points left of the thumb.
     */
    private boolean isTouchOutsideInitialPosition(MotionEvent event, View button){
        return event.getX() > (button.getX() + button.getWidth());
    }

    private View.OnTouchListener getButtonTouchListener(){
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true claims the gesture so the following move and up events
                        // reach this listener; a press right of the thumb returns false and is
                        // left to the view's default handling.
                        return !isTouchOutsideInitialPosition(event, swipeButtonInner);
                    case MotionEvent.ACTION_MOVE:
                        if(initialX == 0){
                            initialX = swipeButtonInner.getX();
                        }

                        // Keeps the thumb centred under the finger while the finger is over half a
                        // thumb from both edges; with view width 300 and thumb 60, a finger at 100
                        // gives x 70.
                        if(event.getX() > swipeButtonInner.getWidth() / 2.f && event.getX() + swipeButtonInner.getWidth() / 2.f < getWidth()){
                            swipeButtonInner.setX(event.getX() - swipeButtonInner.getWidth() / 2.f);
                        }

                        // Finger within half a thumb of the right edge: the thumb snaps flush
                        // right (x 240 in the example) unless its centre is already at or past the
                        // edge.
                        if(event.getX() + swipeButtonInner.getWidth() / 2.f > getWidth() && swipeButtonInner.getX() + swipeButtonInner.getWidth() / 2.f < getWidth() ){
                            swipeButtonInner.setX(getWidth() - swipeButtonInner.getWidth());
                        }

                        // Finger within half a thumb of the left edge: the thumb snaps flush left.
                        if(event.getX() < swipeButtonInner.getWidth() / 2.f){
                            swipeButtonInner.setX(0);
                        }

                        return true;
                    case MotionEvent.ACTION_UP:
                        // Right swipe when the thumb's right edge lies within one thumb width of
                        // the view's right edge; in the example, x above 180.
                        if (swipeButtonInner.getX() + swipeButtonInner.getWidth() > getWidth() - swipeButtonInner.getWidth()) {
                            if (onActiveListener != null) {
                                onActiveListener.onRightSwiped();
                            }
                            moveButtonBack();
                        }else if(swipeButtonInner.getX() - swipeButtonInner.getWidth() < swipeButtonInner.getWidth()){
                            if (onActiveListener != null) {
                                onActiveListener.onLeftSwiped();
                            }
                            moveButtonBack();
                        }else{
                            // No threshold reached: only the return animation runs.
                            moveButtonBack();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    private void moveButtonBack(){
        // Target is the centred x, computed from the background layer's width, which matches this
        // view because that layer fills it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(swipeButtonInner.getX(), viewBackground.getWidth() /2.f - swipeButtonInner.getWidth() /2.f);
        // OvershootInterpolator carries the thumb slightly past centre before it settles, within
        // the 200 ms duration.
        valueAnimator.setInterpolator(new OvershootInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            swipeButtonInner.setX(animatedValue);
        });

        valueAnimator.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    private void animateIconVibration(){
        // Rotates the whole thumb, background included, 15 degrees each way around its pivot every
        // 130 ms, repeating forever from construction.
        ObjectAnimator iconRotation = ObjectAnimator.ofFloat(swipeButtonInner, "rotation", 0f, 15f, 0f, -15f, 0f);
        iconRotation.setRepeatCount(ObjectAnimator.INFINITE);
        iconRotation.setDuration(130);
        iconRotation.start();
    }

    /**
     * Both callbacks fire on release, before the thumb starts returning to centre.
     */
    public interface OnActiveListener {
        void onLeftSwiped();
        void onRightSwiped();
    }
}
