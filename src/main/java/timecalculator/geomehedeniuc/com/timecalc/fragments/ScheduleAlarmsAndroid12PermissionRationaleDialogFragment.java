package timecalculator.geomehedeniuc.com.timecalc.fragments;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Explains why alarms and timers need the "Alarms and reminders" permission (Android 12+), with
 * Allow and Deny; the buttons and listener work as in the notification rationale.
 */
public class ScheduleAlarmsAndroid12PermissionRationaleDialogFragment extends NotificationPermissionRationaleDialogFragment {

    public static ScheduleAlarmsAndroid12PermissionRationaleDialogFragment newInstance() {
        return new ScheduleAlarmsAndroid12PermissionRationaleDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_alarms_android_12_permissions_rationale;
    }
}
