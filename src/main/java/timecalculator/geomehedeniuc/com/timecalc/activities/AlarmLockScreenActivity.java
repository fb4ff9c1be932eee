/*
 * Full-screen alarm screen shown over the lock screen when an alarm rings. onCreate applies the
 * saved night mode, injects the view model and loads the alarm named by the id extra. It then
 * wakes the screen, wires the swipe button, starts a pulsing background and fills in the time and
 * name. A right swipe stops the alarm and a left swipe snoozes it: each saves state through the
 * view model, passes the extra id to AlarmForegroundService, shows a status text and closes the
 * activity two seconds later. The activity also closes on a local snooze or stop broadcast, and
 * onDestroy undoes the window changes, the receiver and the animator.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.customViews.SwipeButton;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmLockScreenActivityViewModel;

public class AlarmLockScreenActivity extends BaseActivity {

    /**
     * Set by the injection call in onCreate, so it is null before that point.
     */
    @Inject
    AlarmLockScreenActivityViewModel mViewModel;

    private View mRootView;
    private TextView mTxtAlarmStatus;
    private TextView mTxtAlarmName;
    private TextView mTxtAlarmTime;

    private SettingsRepository mSettingsRepository;
    private SwipeButton mSwipeButton;
    private ValueAnimator mColorAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is applied before super.onCreate, so it is already in place when the
        // activity is created.
        mSettingsRepository = new SettingsRepository(this);
        AppCompatDelegate.setDefaultNightMode(mSettingsRepository.getDefaultNightMode());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_lock_screen);

        // Must run before the first use of mViewModel just below.
        TimeCalculatorApplication.getComponent().inject(this);

        // Without the extra, initAlarm is never called. The else branch further down shows
        // placeholders whenever getAlarm returns null.
        if(getIntent().hasExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID)) {
            mViewModel.initAlarm(getIntent().getIntExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, 0));
        }

        turnScreenOnAndKeyguardOff();

        mSwipeButton = findViewById(R.id.swipe_button);
        mRootView = findViewById(R.id.root_view);
        mTxtAlarmTime = findViewById(R.id.txt_alarm_time);
        mTxtAlarmName = findViewById(R.id.txt_alarm_name);
        mTxtAlarmStatus = findViewById(R.id.txt_alarm_status);

        mSwipeButton.setOnActiveListener(new SwipeButton.OnActiveListener() {
            @Override
            public void onRightSwiped() {
                mViewModel.onAlarmStoppedSaveState();
                // The id comes from the extra, so a swipe also silences an alarm that was not
                // found.
                AlarmForegroundService.onAlarmStopped(getIntent().getIntExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, 0), AlarmLockScreenActivity.this);
                onAlarmStopped();
            }

            @Override
            public void onLeftSwiped() {
                mViewModel.onAlarmSnoozedSaveState();
                // Like the stop path, this takes the id from the extra and falls back to 0 when it
                // is missing.
                AlarmForegroundService.onAlarmSnoozed(getIntent().getIntExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, 0), AlarmLockScreenActivity.this);
                onAlarmSnoozed();
            }
        });

        animateBackgroundColor();

        Alarm alarm = mViewModel.getAlarm();
        if(alarm != null) {
            // Both dates are millisecond instants, printed in the default time zone as 24-hour
            // time. A non-zero snooze date wins: for example, an alarm set for 07:00 and snoozed
            // to 07:10 shows "07:10".
            DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
            String alarmTime;
            if(alarm.getAlarmSnoozeDate() != 0)
                alarmTime = formatter.print(alarm.getAlarmSnoozeDate());
            else
                alarmTime = formatter.print(alarm.getAlarmDate());

            mTxtAlarmTime.setText(alarmTime);
            mTxtAlarmName.setText(alarm.getAlarmName());
        } else {
            mTxtAlarmTime.setText("--:--");
            mTxtAlarmName.setText(null);
        }

        // Registered last. onDestroy unregisters the receiver.
        registerDismissFullscreenActivityBroadcastReceiver();
    }

    /**
     * The status text needs the snooze minutes, so it only appears when an alarm was loaded.
     * Either way, finish is posted on the main looper 2000 ms later, which leaves the message
     * readable. Locale.US fixes the number format used to fill the localized template.
     */
    private void onAlarmSnoozed() {
        if(mViewModel.getAlarm() != null) {
            mTxtAlarmStatus.setVisibility(View.VISIBLE);
            mTxtAlarmStatus.setText(String.format(Locale.US,LocaleHelper.getResources(this).getString(R.string.the_alarm_was_snoozed), mViewModel.getAlarm().getAlarmSnoozeMinutes()));
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,2000);
    }

    /**
     * Unlike snooze, the status text here needs no alarm data, so it is always shown before the
     * delayed finish.
     */
    private void onAlarmStopped() {
        mTxtAlarmStatus.setVisibility(View.VISIBLE);
        mTxtAlarmStatus.setText(LocaleHelper.getResources(this).getString(R.string.alarm_off));
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,2000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done in onResume so the status bar style is applied again each time the screen returns
        // to the front.
        TimeCalculatorApplication.setupStatusBar(this);
    }

    private void animateBackgroundColor() {
        int colorBackground = getResources().getColor(R.color.color_background);
        int colorBackgroundAccent = getResources().getColor(R.color.color_background_accent);

        // The background fades from the normal color to the accent color and back, one second per
        // direction, until the activity is destroyed.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorBackground, colorBackgroundAccent);
        colorAnimator.setDuration(1000);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // ArgbEvaluator produces boxed Integer colors, hence the cast before setting the
        // background.
        colorAnimator.addUpdateListener(valueAnimator -> mRootView.setBackgroundColor((Integer)valueAnimator.getAnimatedValue()));

        colorAnimator.start();
        // Kept so onDestroy can cancel the infinite animation. Without that, it would keep
        // updating the destroyed view.
        mColorAnimator = colorAnimator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        turnScreenOffAndKeyguardOn();
        unregisterDismissFullscreenActivityBroadcastReceiver();
        // Not null here, because animateBackgroundColor always runs in onCreate.
        mColorAnimator.cancel();
    }

    /**
     * Reverses turnScreenOnAndKeyguardOff. On API 27 and later it resets the two activity
     * settings; on older versions it clears the keep-screen-on and allow-lock flags.
     */
    private void turnScreenOffAndKeyguardOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false);
            setTurnScreenOn(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
    }

    /**
     * The legacy window flags are added on every version. API 27 and later also use
     * setShowWhenLocked and setTurnScreenOn. On API 26 and later the keyguard is asked to dismiss,
     * and its callbacks only delegate to super.
     */
    private void turnScreenOnAndKeyguardOff() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |  WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        }
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissError() {
                    super.onDismissError();
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                }

                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                }
            });
        }
    }
    /**
     * Finishes the screen when either action registered below is broadcast, so the screen also
     * closes when the alarm is snoozed or stopped from outside this activity.
     */
    private BroadcastReceiver mDismissFullscreenActivityBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void registerDismissFullscreenActivityBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SNOOZE_ALARM");
        intentFilter.addAction("ACTION_STOP_ALARM");
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDismissFullscreenActivityBroadcastReceiver, intentFilter);

    }

    private void unregisterDismissFullscreenActivityBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDismissFullscreenActivityBroadcastReceiver);
    }
}
