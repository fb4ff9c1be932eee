/*
 * Handles timer broadcasts. A stop-all-expired action cancels expired timers, tells the timer
 * foreground service, and sends two local notices. Boot and app-update events are deliberately
 * ignored, since running timers are re-armed by AlarmsBroadcastReceiver. Any other action starts
 * the timer foreground service with the timer id. onReceive holds a wake lock, injects the manager
 * and stores the context that both private helpers read.
 */
package timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;

public class TimersBroadcastReceiver extends BroadcastReceiver {

    //region *** Inject ***
    @Inject
    MyTimerManager mMyTimerManager;
    //endregion *** Inject ***

    public static final String ACTION_STOP_ALL_EXPIRED_TIMERS = "ACTION_STOP_ALL_EXPIRED_TIMERS";
    public static final String ACTION_TIMERS_LIST_CHANGED = "ACTION_TIMERS_LIST_CHANGED";
    /**
     * Carries the int timer id; if it is absent, 0 is forwarded to the service.
     */
    public static final String EXTRA_TIMER_ID ="EXTRA_TIMER_ID";


    /**
     * Assigned at the start of each onReceive and used by both helpers, so they are only valid
     * after that.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent != null) {
            mContext = context;
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "timecalculator.galnovia.com.timecalc.TimersBroadcastReceiver:WAKE_LOCK_TAG");
            // The timeout releases the lock after 60 000 ms even if the release at the end is
            // never reached.
            wl.acquire(60000); // 1 minute

            TimeCalculatorApplication.getComponent().inject(this);

            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
                    Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())
            ) {

               // nothing to do on boot or package update

            } else if(ACTION_STOP_ALL_EXPIRED_TIMERS.equals(intent.getAction())) {

                // Expired timers are cancelled before the service is told that all timers stopped,
                // and the list-changed notice precedes the specific action notice.
                mMyTimerManager.cancelAllExpiredTimers();
                TimerForegroundService.onAllTimersStopped(mContext);

                sendLocalBroadcast(ACTION_TIMERS_LIST_CHANGED);
                sendLocalBroadcast(ACTION_STOP_ALL_EXPIRED_TIMERS);

            }
            else {

                // Every other action, including the timer expiring, goes to the foreground
                // service, started in foreground mode on API 26 and above.
                startTimersService(intent);
            }

            wl.release();
        }
    }

    private void sendLocalBroadcast(String action) {

        Intent localIntent = new Intent(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(localIntent);
    }

    private void startTimersService(Intent intent) {

        Intent service = new Intent(mContext, TimerForegroundService.class);
        service.putExtra(EXTRA_TIMER_ID, intent.getIntExtra(EXTRA_TIMER_ID, 0));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(service);
        } else {
            mContext.startService(service);
        }
    }
}
