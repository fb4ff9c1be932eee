/*
 * Maps a theme index and a UI role to an ARGB color int, taking most colors from app resources
 * through ContextCompat and others from fixed Color constants. Each method switches on the index,
 * and any index it does not list returns the raw int 1.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.R;

public class ColorPalleteUtils {

    /**
     * Theme indexes compared against the selectedTheme argument of each method below.
     */
    public static final int THEME_1_DARK_INDEX = 2;
    public static final int THEME_BLUE_INDEX = 1;

    /**
     * Neither of these two indexes appears in any switch here, so they always get the default
     * value 1.
     */
    public static final int THEME_2_DARK_INDEX = 3;
    public static final int THEME_3_DARK_INDEX = 4;


    /**
     * Dark theme uses a resource color; the blue theme uses plain white.
     */
    public static int getUserInputBackgroundColor(Context context, int selectedTheme) {

        // Returned unchanged when selectedTheme matches no case.
        int result = 1;

        switch (selectedTheme) {

            case THEME_1_DARK_INDEX:
                result = ContextCompat.getColor(context, R.color.color_dark_top_container);
                break;

            case THEME_BLUE_INDEX:
                result = Color.WHITE;
                break;

        }

        return result;

    }

    public static int getUserInputSelectedUnitBackgroundColor(Context context, int selectedTheme) {

        int result = 1;

        switch (selectedTheme) {

            case THEME_1_DARK_INDEX:
                result = ContextCompat.getColor(context, R.color.bg_selected_hour_dark);
                break;

            case THEME_BLUE_INDEX:
                result = ContextCompat.getColor(context, R.color.bg_selected_hour_blue_theme);
                break;

        }

        return result;

    }

    public static int getInputControllerBackgroundColor(Context context, int selectedTheme) {

        int result = 1;

        switch (selectedTheme) {

            case THEME_1_DARK_INDEX:
                result = ContextCompat.getColor(context, R.color.color_dark_bottom_container);
                break;

            case THEME_BLUE_INDEX:
                result = ContextCompat.getColor(context, R.color.color_blue);
                break;

        }

        return result;

    }

    /**
     * Only the blue theme is handled, so even the dark theme gets the default value 1 here.
     */
    public static int getInputControllerTextColor(Context context, int selectedTheme) {

        int result = 1;

        switch (selectedTheme) {

            case THEME_BLUE_INDEX:
                result = Color.WHITE;
                break;

        }

        return result;

    }

    public static int getUserInputTextColor(Context context, int selectedTheme) {

        int result = 1;

        switch (selectedTheme) {

            case THEME_1_DARK_INDEX:
                result = Color.WHITE;
                break;

            case THEME_BLUE_INDEX:
                result = Color.BLACK;
                break;

        }

        return result;

    }

}
