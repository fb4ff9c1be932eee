/*
 * Defines named vibration patterns as long arrays, each starting with 0 and followed by
 * alternating durations, plus a title array that pairs with the pattern array by index.
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

public class VibrationUtils {

    /**
     * Durations after the leading 0 add up to 2000 for Basic Call, 400 for Heartbeat, 900 for
     * Ticktock, 1325 for Waltz and 1350 for Zig-zig-zig.
     */
    public static final long[] PATTERN_BASIC_CALL =    new long[] {         0, 1000, 1000};
    public static final long[] PATTERN_HEARTBEAT =     new long[] {         0,  150,   50,
                                                                    150,   50};
    public static final long[] PATTERN_TICKTOCK =      new long[] {         0,  250,  200,
                                                                    250,  200};

    public static final long[] PATTERN_WALTZ =         new long[] {         0,  500,  150,
                                                                    100,  375,  100, 100};

    public static final long[] PATTERN_ZIG_ZIG_ZIG =  new long[] {         0,  300,  150,
                                                                    300,  150,  300, 150};


    /**
     * Must keep the same length and order as VIBRATION_PATTERNS, because one index picks both a
     * title and a pattern; for example, index 3 gives "Waltz" and PATTERN_WALTZ.
     */
    public static final String[] VIBRATION_PATTERN_TITLES = new String[] {"Basic Call",
                                                                          "Heartbeat",
                                                                          "Ticktock",
                                                                          "Waltz",
                                                                          "Zig-zig-zig"};

    public static final long[][] VIBRATION_PATTERNS = new long[][] {PATTERN_BASIC_CALL,
                                                                    PATTERN_HEARTBEAT,
                                                                    PATTERN_TICKTOCK,
                                                                    PATTERN_WALTZ,
                                                                    PATTERN_ZIG_ZIG_ZIG};


    /**
     * Index 0 selects "Basic Call" together with PATTERN_BASIC_CALL.
     */
    public static final int DEFAULT_SELECTED_INDEX = 0;
}
