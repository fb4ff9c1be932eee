package timecalculator.geomehedeniuc.com.timecalc.utils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Calendar-day checks in the default time zone.
 */
public class TimeUtils {

    public static boolean isToday(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now());
    }

    public static boolean isTomorrow(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now().plusDays(1));
    }
}
