package timecalculator.geomehedeniuc.com.timecalc.customViews;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the horizontal list of units onto an item when a scroll or fling ends.
 */
public class ItemSnapHelper extends LinearSnapHelper {
}
