package timecalculator.geomehedeniuc.com.timecalc.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Each custom view's own rule.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context mContext = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void customEditTextReportsCursorMovesExceptWhileTheyAreIgnored() {
        CustomEditText editText = new CustomEditText(mContext);
        editText.setText("12hour+5min");
        List<Integer> reported = new ArrayList<>();
        editText.setOnCursorPositionChanged(reported::add);

        editText.setSelection(3);
        editText.setIgnoreCursorChanged(true);
        editText.setSelection(7);
        editText.setIgnoreCursorChanged(false);
        editText.setSelection(11);

        assertEquals(List.of(3, 11), reported);
    }

    @Test
    public void horizontalProgressBarKeepsAFloatPercentage() {
        HorizontalProgressBar progressBar = new HorizontalProgressBar(mContext);

        progressBar.setProgress(42.5f);
        assertEquals(42.5f, progressBar.getProgress(), 0f);
        progressBar.setProgress(130f);
        assertEquals(100f, progressBar.getProgress(), 0f);
        progressBar.setProgress(-3f);
        assertEquals(0f, progressBar.getProgress(), 0f);
    }

    @Test
    public void multiSwitchReportsOnlyTheUsersChoice() {
        MultiSwitchView multiSwitch = new MultiSwitchView(mContext);
        List<Integer> reported = new ArrayList<>();
        multiSwitch.setOnOptionSelectedListener(reported::add);

        multiSwitch.setSelectedOption(2);
        multiSwitch.findViewById(R.id.txt_option_night).performClick();
        multiSwitch.findViewById(R.id.txt_option_night).performClick();

        assertEquals(List.of(0), reported);
        assertTrue(multiSwitch.findViewById(R.id.txt_option_night).isSelected());
        assertFalse(multiSwitch.findViewById(R.id.txt_option_day).isSelected());
    }
}
