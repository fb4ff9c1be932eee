package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews;

import android.text.style.ClickableSpan;

/**
 * ClickableSpan that carries the id of the entity it stands for, so a click can be mapped back to
 * the operand part it was placed on. Subclasses implement onClick.
 */
public abstract class TouchableSpan extends ClickableSpan {

    private long mEntityId;
    private String mText;

    public TouchableSpan() {
    }

    public long getEntityId() {
        return mEntityId;
    }

    public void setEntityId(long entityId) {
        mEntityId = entityId;
    }

    /**
     * Keeps the text the span was built for.
     */
    public void setText(String text) {
        mText = text;
    }
}
