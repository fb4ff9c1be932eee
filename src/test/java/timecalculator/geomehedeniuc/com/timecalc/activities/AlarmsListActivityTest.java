/*
 * Drives the alarms list end to end: it is opened from the launcher's drawer, an alarm is created
 * in the editor, rows are switched off and on, and selected rows are deleted. A shared repo and
 * MyAlarmManager prepare alarms directly, and each check reads both the database and the shadow
 * AlarmManager's scheduled list. The @Before method grants exact alarms and notifications and
 * gives MediaPlayer a data-source provider. The permission test then takes these away one at a
 * time and checks, through rationaleLeadsTo, which settings page each refusal opens. Rows are
 * always read after the main looper has been idled, so RecyclerView has bound them.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;

/**
 * The alarms list, reached from the launcher's drawer: create an alarm, switch alarms on and off,
 * delete selected ones, and the banner and rationales shown while a permission is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsListActivityTest {

    /**
     * A single application context backs the database helper, the manager and the AlarmManager
     * shadow, so what the tests prepare and what the screens read is the same data.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmLocalRepo repo = new AlarmLocalRepo(new TimeCalculatorDatabaseHelper(app));
    /**
     * The manager writes through the same repo, so alarms it saves appear in the list screen.
     */
    private final MyAlarmManager manager = new MyAlarmManager(app, repo);

    @Before
    public void grantPermissions() {
        // Permission state is granted again before every test, because the permission test changes
        // it part way through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Without a media info provider the shadow MediaPlayer rejects data sources, so every
        // source gets empty media info here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void anAlarmCreatedFromTheLauncherIsListedAndScheduled() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.item_alarms, 0);
        // Builds the list from the intent the drawer tap started, which also checks that the tap
        // opened the list.
        ActivityController<AlarmsListActivity_> list = Robolectric.buildActivity(AlarmsListActivity_.class, shadowOf(main).getNextStartedActivity()).setup();

        list.get().findViewById(R.id.btn_add_alarm).performClick();
        EditAlarmActivity_ editor = Robolectric.buildActivity(EditAlarmActivity_.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edt_alarm_name)).setText("Gym");
        // The name is the only field changed, so the save also shows the editor's default time.
        editor.findViewById(R.id.btn_save).performClick();

        assertEquals(1, scheduled().size());
        // An untouched new alarm rings tomorrow at 06:00 in the default time zone.
        assertEquals(new DateTime().withTimeAtStartOfDay().plusDays(1).withHourOfDay(6).getMillis(), scheduled().get(0).getTriggerAtMs());
        // The scheduled PendingIntent carries the saved alarm's id, read back by idOf.
        assertEquals(repo.getAll().get(0).getId(), idOf(scheduled().get(0)));

        // Pause and resume bring the list back up to date with the alarm just saved in another
        // activity.
        list.pause().resume();
        View row = row(list.get(), 0);
        assertEquals("06:00", text(row, R.id.txt_alarm_time));
        assertEquals("Tomorrow", text(row, R.id.txt_alarm_date));
        assertEquals("Gym", text(row, R.id.txt_alarm_name));
        // The next-alarm text is checked only for its prefix, because the remaining time depends
        // on when the test runs.
        assertTrue(text(list.get().findViewById(android.R.id.content), R.id.txt_next_alarm_trigger_time).startsWith("Next alarm in "));
    }

    @Test
    public void alarmsAreSwitchedOffAndOnFromTheListAndSelectedOnesAreDeleted() {
        // Both alarms are tomorrow, at 07:30 and 08:30, and both are enabled and scheduled.
        Alarm gym = alarm(7, true);
        Alarm work = alarm(8, true);
        AlarmsListActivity_ list = Robolectric.buildActivity(AlarmsListActivity_.class).setup().get();

        toggle(list, 0);
        assertFalse(repo.getAlarmById(gym.getId()).isAlarmEnabled());
        // Switching row 0 off cancels its schedule, leaving only one of the two alarms scheduled.
        assertEquals(1, scheduled().size());
        // A disabled row is shown at exactly half opacity.
        assertEquals(0.5f, row(list, 0).findViewById(R.id.txt_alarm_time).getAlpha(), 0f);

        toggle(list, 0);
        assertTrue(repo.getAlarmById(gym.getId()).isAlarmEnabled());
        // Switching it on again schedules it again, making two.
        assertEquals(2, scheduled().size());

        // A long press starts selection mode with row 0 selected.
        row(list, 0).findViewById(R.id.root_view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btn_delete_selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.alarms_list)).getAdapter().getItemCount());
        assertEquals(1, repo.getAll().size());
        // Only the unselected alarm is left, in the database and in the AlarmManager.
        assertEquals(work.getId(), repo.getAll().get(0).getId());
        assertEquals(work.getId(), idOf(scheduled().get(0)));
    }

    @Test
    public void aMissingPermissionShowsTheBannerAndARationaleThatOpensItsSettingsPage() {
        // The alarm is saved disabled, so nothing is scheduled for it.
        Alarm gym = alarm(7, false);
        // Exact alarms are refused before the screen is built, so the banner is shown from the
        // start.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AlarmsListActivity_ list = Robolectric.buildActivity(AlarmsListActivity_.class).setup().get();

        assertEquals(View.VISIBLE, list.findViewById(R.id.container_alarms_and_timers_restricted).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_alarms_and_reminders_permission_denied).getVisibility());
        // Only the reason that applies is shown: background restriction is off here.
        assertEquals(View.GONE, list.findViewById(R.id.txt_background_restricted).getVisibility());
        list.findViewById(R.id.container_alarms_and_timers_restricted).performClick();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(list).getNextStartedActivity().getAction());

        // Switching the alarm on while exact alarms are refused opens the same settings page as
        // the banner.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, rationaleLeadsTo(list, R.id.btn_allow));

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(list.getSystemService(ActivityManager.class)).setBackgroundRestricted(true);
        // With exact alarms allowed but the app restricted in the background, the rationale leads
        // to the app's details page instead.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, rationaleLeadsTo(list, R.id.btn_setting));

        shadowOf(list.getSystemService(ActivityManager.class)).setBackgroundRestricted(false);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With notifications denied, the rationale leads to the notification settings action,
        // given here as a literal string.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", rationaleLeadsTo(list, R.id.btn_allow));

        assertFalse(repo.getAlarmById(gym.getId()).isAlarmEnabled());
        // Every attempt above was refused, so the alarm stays off and unscheduled.
        assertTrue(scheduled().isEmpty());
    }

    /** Switching the first alarm on is refused; returns the page the rationale's button opens. */
    private String rationaleLeadsTo(AlarmsListActivity_ list, int button) {
        // The tap must not leave the switch checked, and it shows the rationale as the first
        // fragment.
        toggle(list, 0);
        assertFalse(((CompoundButton) row(list, 0).findViewById(R.id.switch_alarm_enabled)).isChecked());
        DialogFragment rationale = (DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
        rationale.requireView().findViewById(button).performClick();
        // Idles after the button tap, so the dialog is dismissed and its activity start is
        // recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rationale.isAdded());
        return shadowOf(list).getNextStartedActivity().getAction();
    }

    /** An alarm tomorrow at hour:30, saved and, when enabled, scheduled. */
    private Alarm alarm(int hour, boolean enabled) {
        Alarm alarm = new Alarm();
        // Tomorrow at hour:30, so 7 gives 07:30 with zeroed seconds and milliseconds.
        alarm.setAlarmDate(new DateTime().plusDays(1).withTime(hour, 30, 0, 0).getMillis());
        alarm.setAlarmEnabled(enabled);
        manager.saveAlarm(alarm);
        // Called for enabled and disabled alarms alike, and a disabled alarm is shown by the
        // permission test to end up unscheduled.
        manager.scheduleAlarm(alarm);
        return alarm;
    }

    private static int idOf(ShadowAlarmManager.ScheduledAlarm scheduled) {
        // Reads the alarm id from the intent behind the PendingIntent, and returns 0 when the
        // extra is absent.
        return shadowOf(scheduled.operation).getSavedIntent().getIntExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, 0);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private static void toggle(AlarmsListActivity_ list, int position) {
        // The switch is clicked rather than set, so the row's click handling runs.
        row(list, position).findViewById(R.id.switch_alarm_enabled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(AlarmsListActivity_ list, int position) {
        // Idles first, so pending adapter updates are laid out and the holder at the position
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.alarms_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
