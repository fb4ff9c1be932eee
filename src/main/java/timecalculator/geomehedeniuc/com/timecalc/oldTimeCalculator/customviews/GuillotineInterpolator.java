package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.animation.TimeInterpolator;

/**
 * Fast accelerating fall followed by two damped bounces, for the history panel sliding in.
 * The three quadratic pieces meet at 1.0 at each joint, so the motion has no jumps:
 * the fall reaches the end at FALL_END, the first bounce dips back to about 0.956 and the second
 * to about 0.99, and both return to 1.0.
 */
public class GuillotineInterpolator implements TimeInterpolator {

    private static final float FALL_END = 0.46667f;
    private static final float FIRST_BOUNCE_END = 0.73333f;

    public GuillotineInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        if (t < FALL_END) {
            return fall(t);
        } else if (t < FIRST_BOUNCE_END) {
            return firstBounce(t);
        } else {
            return secondBounce(t);
        }
    }

    private float fall(float t) {
        return 4.592f * t * t;
    }

    private float firstBounce(float t) {
        return 2.5f * t * t - 3f * t + 1.85556f;
    }

    private float secondBounce(float t) {
        return 0.625f * t * t - 1.083f * t + 1.458f;
    }
}
