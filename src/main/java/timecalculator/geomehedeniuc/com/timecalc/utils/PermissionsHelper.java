/*
 * Checks Android permission and system states that affect alarms and notifications, choosing the
 * matching platform API for each SDK level. Below the level where a feature exists, each check
 * returns a fixed default instead. The three show methods open rationale dialogs whose Allow or
 * Settings button starts the matching system settings screen. The notification dialog uses
 * isNotificationPermissionGranted and isChannelActive to choose between the channel screen and the
 * app-wide notification screen.
 */
package timecalculator.geomehedeniuc.com.timecalc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.fragments.BackgroundRestrictedDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.fragments.NotificationPermissionRationaleDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.fragments.ScheduleAlarmsAndroid12PermissionRationaleDialogFragment;

public class PermissionsHelper {

    /**
     * Shows the background-restriction dialog. Settings opens this app's details screen, and
     * Cancel does nothing extra.
     */
    public static void showRationaleForBackgroundRestricted(final AppCompatActivity activity) {
        BackgroundRestrictedDialogFragment backgroundRestrictedDialogFragment = BackgroundRestrictedDialogFragment.newInstance();
        backgroundRestrictedDialogFragment.setOnEventsListener(new BackgroundRestrictedDialogFragment.OnEventsListener() {
            @Override
            public void onSettingsClick() {
                Intent settintsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI targets the details screen at this app rather than the app list.
                settintsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(settintsIntent);
            }

            @Override
            public void onCancelClick() {
            }
        });
        backgroundRestrictedDialogFragment.show(activity.getSupportFragmentManager(), "editLabel");
    }

    /**
     * Shows the notification rationale dialog, and Deny does nothing extra.
     */
    public static void showRationaleForNotificationsPermission(final AppCompatActivity activity) {
        NotificationPermissionRationaleDialogFragment notificationPermissionRationaleDialogFragment = NotificationPermissionRationaleDialogFragment.newInstance();
        notificationPermissionRationaleDialogFragment.setOnEventsListener(new NotificationPermissionRationaleDialogFragment.OnEventsListener() {
            @Override
            public void onBtnAllowPressed() {
                // When notifications are allowed but the app's channel is blocked, the channel's
                // own settings screen is opened, since the app-wide screen would not show why
                // alarms are silent.
                if ((PermissionsHelper.isNotificationPermissionGranted(activity)) && (!PermissionsHelper.isChannelActive(activity, TimeCalculatorApplication.CHANNEL_ID))) {
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, TimeCalculatorApplication.CHANNEL_ID);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package and uid go under these plain string keys as well as under the
                    // Settings constant, so the screen can find the package under either key.
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onBtnDenyPressed() {
            }
        });

        notificationPermissionRationaleDialogFragment.show(activity.getSupportFragmentManager(), "editLabel");
    }

    /**
     * Allow opens the exact-alarm screen only on Android 12 and later. Below that no such
     * permission exists, and isScheduleAlarmsPermissionGrantedForAndroid12 already reports true.
     */
    public static void showRationaleForScheduleAlarmsPermissionsAndroid12(final AppCompatActivity activity) {
        ScheduleAlarmsAndroid12PermissionRationaleDialogFragment scheduleAlarmsPermissionRationaleDialogFragment = ScheduleAlarmsAndroid12PermissionRationaleDialogFragment.newInstance();
        scheduleAlarmsPermissionRationaleDialogFragment.setOnEventsListener(new ScheduleAlarmsAndroid12PermissionRationaleDialogFragment.OnEventsListener() {
            @Override
            public void onBtnAllowPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onBtnDenyPressed() {
            }
        });

        scheduleAlarmsPermissionRationaleDialogFragment.show(activity.getSupportFragmentManager(), "RationaleForScheduleAlarmsPermissionsAndroid12");
    }

    /**
     * From Android 13 this checks the POST_NOTIFICATIONS runtime permission. Earlier versions have
     * no such permission, so the app-wide notifications switch decides.
     */
    public static boolean isNotificationPermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
    }

    /**
     * Below Android 13 this always answers true, so callers treat the rationale as needed there.
     */
    public static boolean shouldShowNotificationsPermissionRationale(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            return true;
        }
    }

    /**
     * A null or empty channel id gives false. A channel counts as active unless its importance is
     * IMPORTANCE_NONE, which the channel lookup expects to exist already. Before channels existed,
     * the app-wide switch decides.
     */
    public static boolean isChannelActive(Activity activity, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !TextUtils.isEmpty(channelId)
                    && ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotificationChannel(channelId).getImportance()
                    != NotificationManager.IMPORTANCE_NONE;
        } else {
            return NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
    }

    /**
     * Before Android 9 there is no background restriction, so the answer is false.
     */
    public static boolean isBackgroundRestricted(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activityManager.isBackgroundRestricted();
        } else {
            return false;
        }
    }

    /**
     * Reports battery saver mode with no version check.
     */
    public static boolean isPowerSaverOn(AppCompatActivity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.isPowerSaveMode();
    }

    /**
     * Exact alarms need no user grant before Android 12, so earlier versions report true.
     */
    public static boolean isScheduleAlarmsPermissionGrantedForAndroid12(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    /**
     * Full-screen intents need an explicit check only from Android 14, and earlier versions report
     * true.
     */
    public static boolean canShowFullScreenIntent(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return manager.canUseFullScreenIntent();
        } else {
            return true;
        }
    }
}
