/*
 * Checks that a rewarded-video time counts as ad-free only when it falls within the current local
 * day, judged in a zone whose offset keeps local midnight away from UTC midnight. Both the
 * platform and Joda default zones are changed and then restored in finally, so other tests keep
 * their zone.
 */
package timecalculator.geomehedeniuc.com.timecalc.repo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/**
 * The ad-free time a rewarded video gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {

    @Test
    public void aRewardKeepsTheAppAdFreeUntilLocalMidnight() {
        TimeZone timeZone = TimeZone.getDefault();
        DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        // Local midnight here is never UTC midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        DateTimeZone.setDefault(DateTimeZone.forID("Pacific/Kiritimati"));
        try {
            SettingsRepository settings = new SettingsRepository(RuntimeEnvironment.getApplication());
            // With no reward time set, the app is not ad-free.
            assertFalse(settings.isAppAdsFreeTemporarily());

            // Computed in the Joda default zone set above, so this is local midnight.
            long startOfToday = new DateTime().withTimeAtStartOfDay().getMillis();
            settings.setVideoAdRewardedTime(startOfToday - 1);
            // One millisecond before midnight belongs to yesterday, so it no longer counts.
            assertFalse(settings.isAppAdsFreeTemporarily());
            settings.setVideoAdRewardedTime(startOfToday);
            // Exactly midnight already counts as today.
            assertTrue(settings.isAppAdsFreeTemporarily());
            settings.setVideoAdRewardedTime(System.currentTimeMillis());
            assertTrue(settings.isAppAdsFreeTemporarily());
        } finally {
            TimeZone.setDefault(timeZone);
            DateTimeZone.setDefault(dateTimeZone);
        }
    }
}
