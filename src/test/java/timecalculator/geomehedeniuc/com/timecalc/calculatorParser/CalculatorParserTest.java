/*
 * Calls CalculatorParser.calculateResultForInput on strings written with the keypad's symbols (×,
 * ÷ and the en dash – for minus). Each call must either return the expected text or throw. Dates
 * use the form dd/MM/yyyy, HH:mm:ss.SSS. restoreZone puts back the default Joda zone after each
 * test, because the date test switches it to UTC.
 */
package timecalculator.geomehedeniuc.com.timecalc.calculatorParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new calculator's rules, with the English unit labels (the application sets them up). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorParserTest {

    private static final String DATE = "05/03/2021, 14:07:09.123";

    private final DateTimeZone mZone = DateTimeZone.getDefault();

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(mZone);
    }

    /**
     * Takes the arguments as input and expected pairs, and uses the input as the failure message.
     */
    private static void assertResults(String... inputAndResult) throws Exception {
        for (int i = 0; i < inputAndResult.length; i += 2) {
            assertEquals(inputAndResult[i], inputAndResult[i + 1], CalculatorParser.calculateResultForInput(inputAndResult[i]));
        }
    }

    @Test
    public void precedenceParenthesesPercentAndSigns() throws Exception {
        // Worked cases: "20%3hour" is 20% of 180 min, giving 36min. "1day+1week" is 24 + 168
        // hours, giving 192hour, since results carry no day unit. "(–1hour30min)×3" is −90 min × 3
        // = −270 min, printed with the sign on every part as -4hour-30min. A zero result prints as
        // 0milisec.
        assertResults(
                "2+3×4", "14",
                "0.1+0.2", "0.3",
                "2hour30min–45min", "1hour45min",
                "20%3hour", "36min",
                "(–1hour)+30min", "-30min",
                "(–1hour30min)", "-1hour-30min",
                "–1hour30min+2hour", "30min",
                "(–1hour30min)×3", "-4hour-30min",
                "-1hour-30min+2hour", "30min",
                "–2hour×3", "-6hour",
                "1day+1week", "192hour",
                "1hour–1hour", "0milisec");
    }

    @Test
    public void refusesMixedOrUndefinedExpressions() {
        // Mixing durations with plain numbers, multiplying or dividing two durations, dividing by
        // zero, a bare number after a unit, a trailing operator, empty input, and any date
        // operation other than adding or subtracting a duration all must be refused.
        String[] invalid = {"1hour+5", "5–1hour", "1hour×2hour", "1hour÷30min", "1hour%5",
                "1hour÷0", "1hour5", "2+", "", DATE + "+5", DATE + "+" + DATE, DATE + "×2", DATE + "–5"};
        for (String input : invalid) {
            try {
                String result = CalculatorParser.calculateResultForInput(input);
                fail(input + " gave " + result);
            } catch (Exception expected) {
                // refused
            }
        }
    }

    @Test
    public void addsAndSubtractsDurationsOnDatesAndSubtractsDates() throws Exception {
        // UTC removes daylight saving shifts from the expected text. Worked cases: 5 March minus
        // 20 days passes 28 February in 2021 and reaches 13 February. 1 January minus 1 February
        // is −31 days, which is −744hour.
        DateTimeZone.setDefault(DateTimeZone.UTC);
        assertResults(
                DATE + "+1day", "06/03/2021, 14:07:09.123",
                "1day+" + DATE, "06/03/2021, 14:07:09.123",
                DATE + "–1day", "04/03/2021, 14:07:09.123",
                DATE + "+20day", "25/03/2021, 14:07:09.123",
                DATE + "+(–20day)", "13/02/2021, 14:07:09.123",
                DATE + "–(–20day)", "25/03/2021, 14:07:09.123",
                "01/01/2021, 00:00:00.000–01/02/2021, 00:00:00.000", "-744hour",
                "01/02/2021, 00:00:00.000–01/01/2021, 00:00:00.000", "744hour");
    }
}
