package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Helpers for finding, launching and installing the app named by WORK_LOG_PACKAGE_NAME or any
 * other package.
 */
public class RelatedAppsUtils {

    public final static String WORK_LOG_PACKAGE_NAME = "com.galnovia.worklog";

    public static boolean isApplicationInstalledByPackageName(String packageName,
                                                              PackageManager packageManager) {
        boolean installed;

        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public static void openPlayStore(Context context, String packageName) {
        // Tries the market scheme first; if no activity handles it, the web store page is opened
        // instead, also in a new task. An exception from that fallback is not caught.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Does nothing when the package has no launch intent. CLEAR_TASK with NEW_TASK starts the
     * target in a fresh task.
     */
    public static void startRelatedApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {//null pointer check in case package name was not found
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launchIntent);
        }
    }

}
