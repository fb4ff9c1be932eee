/*
 * Runs a foreground service that alerts the user while timers have expired. Each start intent
 * carries a timer id, and if MyTimerManager knows that timer the service starts sound and
 * vibration, shows or replaces a single ongoing notification summing up all expired timers, and
 * starts a one-second java.util.Timer that rebuilds that notification. The first alert must go
 * through startForeground, and later ones re-notify under the same id. The builder, player and
 * vibrator stay in fields across starts. The service stops itself on the stop action, on an
 * unknown id, or once no expired timers remain.
 */
package timecalculator.geomehedeniuc.com.timecalc.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

public class TimerForegroundService extends Service {

    /**
     * Shared by the full-screen activity intent and the stop-all broadcast intent, and also used
     * as the notification request code.
     */
    public static final int REQUEST_CODE_TIMERS_EXPIRED = 1;
    public static final String ACTION_ALL_TIMER_STOPPED = "ACTION_ALL_TIMER_STOPPED";
    /**
     * The same id is used for startForeground and for every later notify, so each update replaces
     * the one foreground notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    private Timer mUpdateNotificationTimer;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;
    /**
     * Tells onStartCommand whether startForeground has already run for this service instance, and
     * onDestroy clears it.
     */
    private AtomicBoolean mWasInitialNotificationDisplayed;

    // Notification properties of appearance
    private NotificationCompat.Builder mNotificationCompatBuilder;
    private NotificationManager mNotificationManager;

    /**
     * Set during onCreate and read by every start and by every one-second refresh.
     */
    @Inject
    MyTimerManager mMyTimerManager;

    public TimerForegroundService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only runs through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, because onStartCommand reads mMyTimerManager right after
        // onCreate.
        TimeCalculatorApplication.getComponent().inject(this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mWasInitialNotificationDisplayed = new AtomicBoolean(false);
    }

    private void executeStartForeground(int notificationId, Notification notification) {
        // From API 34 on, startForeground needs a service type that the manifest declares for this
        // service, and older versions use the overload without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(notificationId, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase(ACTION_ALL_TIMER_STOPPED)) {
                stopMonitoringTimersAndUpdatingNotificationText();
                stopSelf();
            } else {
                // A missing extra falls back to 0, which is then looked up like any other id.
                int timerIdFromWhichThisIntentStems = intent.getIntExtra(TimersBroadcastReceiver.EXTRA_TIMER_ID, 0);

                // Check if the timerId is known to the timer manager.
                timecalculator.geomehedeniuc.com.timecalc.domain.Timer timer = mMyTimerManager.getTimerById(timerIdFromWhichThisIntentStems);
                if (timer != null) {
                    // Timer exists, so we must do something
                    NotificationCompat.Builder updateNotification = buildNotificationForAllExpiredTimers();
                    if (updateNotification != null) {
                        startSoundAndVibration(timer);
                        // Only the first successful start promotes the service to the foreground,
                        // and later expired timers just replace the visible notification.
                        if (mWasInitialNotificationDisplayed.get()) {
                            mNotificationManager.notify(NOTIFICATION_ID, updateNotification.build());
                        } else {
                            mWasInitialNotificationDisplayed.set(true);
                            executeStartForeground(NOTIFICATION_ID, updateNotification.build());
                        }
                        // Returns without doing anything if the refresh timer already exists, so
                        // repeated starts never stack refresh tasks.
                        startMonitoringTimersAndUpdatingNotificationText();
                    } else {
                        // The timer list has no longer any timer, so we must stop the foreground notification
                        stopSelf();
                    }
                } else {
                    // Even if the timer is not present the service might be still running,
                    // so we must stop it forcefully
                    stopMonitoringTimersAndUpdatingNotificationText();
                    stopSelf();
                }
            }
        } else {
            // No intent was delivered, so there is nothing to show
            stopSelf();
        }

        // START_STICKY lets the system recreate the service after it kills it. Such a restart may
        // deliver a null intent, which the branch above handles by stopping.
        return START_STICKY;
    }

    /**
     * Cancelling ends all scheduled refreshes. The field keeps pointing at the cancelled Timer.
     */
    private void stopMonitoringTimersAndUpdatingNotificationText() {
        if (mUpdateNotificationTimer != null) {
            mUpdateNotificationTimer.cancel();
        }
    }

    private void startMonitoringTimersAndUpdatingNotificationText() {
        if (mUpdateNotificationTimer == null) {
            // Runs on the Timer's own background thread, not the main thread, and rebuilds the
            // notification from the manager's current expired list each second.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    NotificationCompat.Builder notificationUpdate = buildNotificationForAllExpiredTimers();

                    if (notificationUpdate != null) {
                        mNotificationManager.notify(NOTIFICATION_ID, notificationUpdate.build());
                    } else {
                        // The timer manager holds no more timers and as such we must stop the foreground service
                        stopSelf();
                    }
                }
            };
            mUpdateNotificationTimer = new Timer();
            // A delay of 0 runs the first refresh right away, and after that it repeats every 1000
            // ms.
            mUpdateNotificationTimer.scheduleAtFixedRate(timerTask, 0, 1000);
        }
    }

    /**
     * Returns null when the manager reports no expired timers, and callers treat that as the
     * signal to stop. Otherwise the title shows the first expired timer's time and the text shows
     * the count.
     */
    private NotificationCompat.Builder buildNotificationForAllExpiredTimers() {
        // Get all expired timers
        List<timecalculator.geomehedeniuc.com.timecalc.domain.Timer> timerList = mMyTimerManager.getAllExpiredTimers();
        String contentText;
        // One timer uses the singular string, and any other count is formatted into the plural
        // one.
        if (timerList.size() == 1) {
            contentText = LocaleHelper.getResources(this).getString(R.string.one_timer_expired);
        } else {
            contentText = String.format(LocaleHelper.getResources(this).getString(R.string.more_timers_expired), timerList.size());
        }

        if (!timerList.isEmpty()) {
            NotificationCompat.Builder notificationBuilder;

            // Prepare the content displayed inside the notification
            long timerRemainingTime = timerList.get(0).getTimerRemainingTime();
            // Remove the milliseconds.
            long miliseconds = Math.abs(timerRemainingTime % 1000);
            // Integer division truncates toward zero, so each part is taken from the absolute
            // value. For example, -3723500 ms gives 3723 s, so 3 s, 62 min, so 2 min, and 1 h,
            // which prints as "-01:02:03".
            long seconds = Math.abs((timerRemainingTime / 1000));
            seconds = Math.abs(seconds % 60);
            long minutes = Math.abs((timerRemainingTime / 1000 / 60));
            minutes = Math.abs(minutes % 60);
            // Hours are not wrapped, so a timer overdue by 25 hours shows 25.
            long hours = Math.abs((timerRemainingTime / 1000 / 60 / 60));
            String timeFormatted;
            if (timerRemainingTime < 0) {
                timeFormatted = String.format(Locale.US, "-%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                timeFormatted = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
            }

            // Prepare the pending intent of the full screen intent
            Intent fullScreenIntent = new Intent(this, TimerLockScreenActivity.class);
            // The activity opens in a new task, is left out of history, and is reused if it is
            // already on top.
            fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for this request code and
            // refreshes its extras. From Android 12 on, mutability must be stated explicitly.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag |= PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(this, REQUEST_CODE_TIMERS_EXPIRED, fullScreenIntent, flag);

            // Set the notification action intent
            Intent stopAllAlarmsExpiredIntent = new Intent(this, TimersBroadcastReceiver.class);
            stopAllAlarmsExpiredIntent.setAction(TimersBroadcastReceiver.ACTION_STOP_ALL_EXPIRED_TIMERS);
            PendingIntent pendingIntentStopAllTimers = PendingIntent.getBroadcast(this, TimerForegroundService.REQUEST_CODE_TIMERS_EXPIRED, stopAllAlarmsExpiredIntent, flag);

            // The full builder, including the stop-all action, is created only once. Later calls
            // change only the title and text, so the action is not added again.
            if (mNotificationCompatBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(this, TimeCalculatorApplication.CHANNEL_ID)
                        .setContentTitle(timeFormatted)
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.ic_round_timer)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(Notification.CATEGORY_ALARM)
                        .setFullScreenIntent(fullScreenPendingIntent, true)
                        .setOnlyAlertOnce(true)
                        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                        .setOngoing(true)
                        .addAction(0, LocaleHelper.getResources(this).getString(R.string.stop_all), pendingIntentStopAllTimers);
            } else {
                notificationBuilder = mNotificationCompatBuilder
                        .setContentTitle(timeFormatted)
                        .setContentText(contentText);
            }
            mNotificationCompatBuilder = notificationBuilder;
            return notificationBuilder;
        } else {
            return null;
        }
    }

    /**
     * The player is released and cleared so the next alert builds a fresh one.
     */
    private void stopSoundAndVibration() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    private void startSoundAndVibration(timecalculator.geomehedeniuc.com.timecalc.domain.Timer timer) {
        try {
            if (timer.isSoundEnabled()) {
                Uri timerSoundUri = Uri.parse(timer.getTimerSoundUri());

                // Setting the stream volume with flags 0 shows no volume UI.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Forces the alarm stream to the timer's volume; the earlier level is not restored.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, timer.getTimerSoundVolume(), 0);

                //Stop and reset the media player
                if (mMediaPlayer != null) {
                    // A player that exists but is not playing is released too before it is
                    // replaced below.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                //Create Media Player
                if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build());
                    mMediaPlayer.setDataSource(this, timerSoundUri);
                    mMediaPlayer.setLooping(true);
                    // MediaPlayer volume is a 0.0 to 1.0 multiplier on the stream, which is already
                    // at the timer's level, so the player plays at full scale.
                    mMediaPlayer.setVolume(1f, 1f);
                    // prepare is synchronous, so loading the URI blocks the calling thread until
                    // the sound can start.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            }

            // Vibration starts only if no Vibrator has been fetched yet. Timers that expire later
            // do not restart the pattern.
            if (timer.isVibrationEnabled() && mVibrator == null) {
                int vibrationId = timer.getVibrationId();
                mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // vibrationId indexes the pattern table, and a repeat index of 0 loops the whole
                // pattern until cancel is called.
                mVibrator.vibrate(VibrationUtils.VIBRATION_PATTERNS[vibrationId], 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The flag is reset so that a recreated service goes through startForeground again.
        mWasInitialNotificationDisplayed.set(false);
        // Terminate sound and vibration.
        stopSoundAndVibration();

        // Stop updating the foreground notification
        stopMonitoringTimersAndUpdatingNotificationText();
    }

    /**
     * stopService ends the service directly, and onDestroy then silences and cancels everything.
     */
    public static void stopTimersService(Context context) {
        Intent timersServiceStopIntent = new Intent(context, TimerForegroundService.class);
        context.stopService(timersServiceStopIntent);
    }

    /**
     * Sends the stop action through onStartCommand, which cancels the refresh timer before calling
     * stopSelf.
     */
    public static void onAllTimersStopped(Context context) {
        Intent intent = new Intent(context, TimerForegroundService.class);
        intent.setAction(ACTION_ALL_TIMER_STOPPED);
        context.startService(intent);
    }
}
