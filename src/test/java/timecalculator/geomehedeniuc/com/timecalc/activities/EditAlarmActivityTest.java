/*
 * Drives the alarm editor and the screens it starts for a result. The open helper taps an editor
 * button, stores the started intent in request and builds the chosen screen from it. The save
 * helper then taps that screen's save button and passes its result back to the editor through
 * receiveResult. The two helpers rely on the shared editor and request fields and must be called
 * in that order. A second test builds the editor with a fixed date under two default time zones
 * and confirms the Material date picker, checking that the shown day stays the same.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

/**
 * The alarm editor, opened from a row of the alarms list, takes back what its sound, vibration
 * and snooze screens choose, and its date picker keeps the day in any time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAlarmActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmLocalRepo repo = new AlarmLocalRepo(new TimeCalculatorDatabaseHelper(app));
    /**
     * The JVM default zone, captured before a test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private EditAlarmActivity_ editor;
    /**
     * Set by open and read by save, so each save must follow its own open.
     */
    private Intent request;

    @Before
    public void grantPermissions() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Lets the shadow MediaPlayer accept any data source, which the sound preview needs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        // Joda keeps its own default zone, so both defaults are restored.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    @Test
    public void theSoundVibrationAndSnoozeScreensReturnTheirChoiceToTheEditor() {
        Alarm alarm = new Alarm();
        alarm.setAlarmDate(new DateTime().plusDays(1).withTime(6, 0, 0, 0).getMillis());
        alarm.setAlarmSoundTitle("Chimes");
        alarm.setAlarmSnoozeMinutes(5);
        // The alarm is saved with a sound title and a 5-minute snooze, so each choice below must
        // visibly replace a stored value.
        repo.saveAlarm(alarm);
        AlarmsListActivity_ list = Robolectric.buildActivity(AlarmsListActivity_.class).setup().get();
        // Tapping the first row of the alarms list opens the editor for that alarm.
        tapRow(list, R.id.alarms_list, 0);
        ActivityController<EditAlarmActivity_> editing = Robolectric.buildActivity(EditAlarmActivity_.class, shadowOf(list).getNextStartedActivity()).setup();
        editor = editing.get();
        assertEquals("Chimes", text(R.id.txt_selected_sound));

        Activity vibration = open(R.id.btn_edit_vibration, SelectVibrationPatternActivity_.class).get();
        // Row 3 is the waltz pattern, which the vibrator plays as a preview.
        tapRow(vibration, R.id.vibration_patterns_list, 3);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertArrayEquals(VibrationUtils.PATTERN_WALTZ, shadowOf(vibrator).getPattern());
        save(vibration);
        assertEquals("Waltz", text(R.id.txt_selected_vibration));

        // The controller is kept so the sound screen can be destroyed at the end.
        ActivityController<SelectSoundActivity_> choosing = open(R.id.btn_edit_alarm_sound, SelectSoundActivity_.class);
        Activity sound = choosing.get();
        tapRow(sound, R.id.sound_list, 0);
        // Reads the preview player from the screen's private field, to check that it is playing.
        MediaPlayer preview = ReflectionHelpers.getField(sound, "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(preview).getState());
        save(sound);
        // Row 0 replaces the stored "Chimes" title; its URI is the default alarm ringtone, as
        // checked after the save.
        assertNotEquals("Chimes", text(R.id.txt_selected_sound));

        Activity snooze = open(R.id.btn_edit_alarm_snooze, SelectSnoozePeriodActivity_.class).get();
        // Row 1 gives a snooze of 10 minutes.
        tapRow(snooze, R.id.snooze_list, 1);
        save(snooze);
        assertEquals("10 minutes", text(R.id.txt_snooze_period));

        editor.findViewById(R.id.btn_save).performClick();
        Alarm saved = repo.getAll().get(0);
        // The vibration id saved is 3, the same as the row index tapped.
        assertEquals(3, saved.getVibrationId());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), saved.getAlarmSoundUri());
        assertEquals(10, saved.getAlarmSnoozeMinutes());
        // Saving updates the alarm that was opened, so there is still only one.
        assertEquals(1, repo.getAll().size());

        // Closed, the editor and its sound screen stop watching the volume.
        choosing.pause().stop().destroy();
        editing.pause().stop().destroy();
        // No content observer may remain on the system settings URI after both screens are
        // destroyed.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void confirmingTheDatePickerKeepsTheAlarmsDayEastAndWestOfUtc() {
        // New York lies west of UTC and Tokyo east of it; in Tokyo, 06:00 on 14 March is 21:00 UTC
        // on 13 March, so an unadjusted UTC day would slip back one.
        for (String id : new String[]{"America/New_York", "Asia/Tokyo"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            DateTimeZone.setDefault(DateTimeZone.forID(id));
            DateTime at = new DateTime(2031, 3, 14, 6, 0);
            // The date goes in as a Joda DateTime extra.
            editor = Robolectric.buildActivity(EditAlarmActivity_.class,
                    new Intent(app, EditAlarmActivity_.class).putExtra(EditAlarmActivity.EXTRA_DATE, at)).setup().get();

            editor.findViewById(R.id.btn_choose_date).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker is the only fragment on the editor once the looper is idle.
            MaterialDatePicker<?> picker = (MaterialDatePicker<?>) editor.getSupportFragmentManager().getFragments().get(0);
            // Confirming without a change must keep the preselected day.
            picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The zone id is the assertion message, so a failure names the zone; the format is
            // day/month/year.
            assertEquals(id, "14/03/2031", text(R.id.txt_date));
        }
    }

    private <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // The started intent is kept in the field so save can reply to the same request.
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, request).setup();
    }

    private void save(Activity screen) {
        screen.findViewById(R.id.btn_save).performClick();
        // The screen must finish on save before its result is handed back.
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Taps the row's root_view, where the click handler sits, with the looper idled before the tap
     * for binding and after it for the results.
     */
    private static void tapRow(Activity screen, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(listId);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
