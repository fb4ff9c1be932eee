package timecalculator.geomehedeniuc.com.timecalc.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports every selection change to a listener, so the caller can snap the cursor
 * to a valid position. While the ignore flag is set (around a programmatic setText/setSelection)
 * the changes are not reported.
 */
public class CustomEditText extends AppCompatEditText {

    private OnCursorPositionChanged mOnCursorPositionChanged;
    private boolean mIgnoreCursorChanged;

    public interface OnCursorPositionChanged {
        void onCursorPositionChanged(int cursorPosition);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCursorPositionChanged(OnCursorPositionChanged onCursorPositionChanged) {
        mOnCursorPositionChanged = onCursorPositionChanged;
    }

    public void setIgnoreCursorChanged(boolean ignoreCursorChanged) {
        mIgnoreCursorChanged = ignoreCursorChanged;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // onSelectionChanged already runs from the super constructor, before the fields are set,
        // so the listener null check also covers that call.
        if (!mIgnoreCursorChanged && mOnCursorPositionChanged != null) {
            mOnCursorPositionChanged.onCursorPositionChanged(selStart);
        }
    }
}
