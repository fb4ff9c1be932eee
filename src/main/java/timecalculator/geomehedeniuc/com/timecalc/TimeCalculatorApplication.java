/*
 * Sets up process-wide state when the app process starts, then exposes parts of it to other
 * classes through static methods. onCreate configures and initializes the ad SDK, stores the
 * application context, initializes the unit-of-measurement constants, builds the dependency graph
 * and registers the notification channel. getAppContext and getComponent return null until
 * onCreate has run. setupStatusBar is a static helper that activities call to match the status bar
 * icons to the night_mode resource.
 */
package timecalculator.geomehedeniuc.com.timecalc;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.di.TimeCalculatorComponent;
import timecalculator.geomehedeniuc.com.timecalc.di.TimeCalculatorGraph;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

public class TimeCalculatorApplication extends Application {

    public static final String APPODEAL_APP_KEY = "YOUR_APPODEAL_APP_KEY";

    public static final String CHANNEL_ID = "ALARM_AND_TIMERS_NOTIFICATIONS_CHANNEL";

    private static TimeCalculatorGraph mGraph;
    private static Context mContext;

    /**
     * Only acts on API 23 and later. In night mode it resets to the default visible flag;
     * otherwise it requests dark status bar icons for a light background. The context is cast to
     * AppCompatActivity to reach its window, so it must be an activity.
     */
    public static void setupStatusBar(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(context.getResources().getBoolean(R.bool.night_mode)) {
                ((AppCompatActivity)context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                ((AppCompatActivity)context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Appodeal.disableNetwork("admob");
        Appodeal.setBannerViewId(R.id.adView);
        Appodeal.initialize(this, APPODEAL_APP_KEY, 132, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(List<ApdInitializationError> list) {

            }
        });

        // Kept in a static field so getAppContext can be called from anywhere without holding an
        // Application reference.
        mContext = getApplicationContext();

        UnitOfMeasurementConstants.initialize(this);

        mGraph = TimeCalculatorComponent.Initializer.init(this);

        createNotificationChannel();
    }
    public static TimeCalculatorGraph getComponent() {
        return mGraph;
    }

    /**
     * From Android O on, notifications need a channel, and alarm notifications use CHANNEL_ID with
     * high importance. This runs on every process start, and the platform allows the same id to be
     * registered again.
     */
    private void createNotificationChannel() {
        // from Oreo on we need to create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            CHANNEL_ID,
                            "Alarms and Timers",
                            NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
