/*
 * Full-screen screen for expired timers, shown over the lock screen. onCreate first applies the
 * saved night mode and then injects the view model. It wakes the screen, asks for the keyguard to
 * be dismissed and starts a pulsing background. It builds the list adapter once the list has a
 * measured height, starts a once-per-second refresh and listens for a local broadcast that closes
 * the screen. Stopping a timer from a card removes it through the view model, and when none are
 * left the foreground service is told and the activity finishes. onDestroy clears the screen flags
 * and stops the refresh, receiver, animator and adapter.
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
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.TimersExpiredListAdapter;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

public class TimerLockScreenActivity extends BaseActivity {

    @Inject
    TimerLockScreenActivityViewModel mViewModel;
    /**
     * Height cap handed to the adapter: 0 unless exactly one or two timers are shown. For example,
     * with a 1600 px list and _1dp = 2 px, one timer gives 1600 − 32 = 1568, and two give (1600 −
     * 48) / 2 = 776 each.
     */
    private int mItemMaxHeight;


    private View mRootView;
    private RecyclerView mTimersListView;
    private TimersExpiredListAdapter mTimersAdapter;
    /**
     * java.util.Timer runs its task on its own background thread, not the UI thread.
     */
    private Timer mUpdateTimersListTimer;
    private SettingsRepository mSettingsRepository;
    private ValueAnimator mColorAnimator;

    //region dismiss screen listener
    private BroadcastReceiver mDismissFullscreenActivityBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void registerDismissFullscreenActivityBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimersBroadcastReceiver.ACTION_STOP_ALL_EXPIRED_TIMERS);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process are received.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mDismissFullscreenActivityBroadcastReceiver, intentFilter);
    }

    private void unregisterDismissFullscreenActivityBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mDismissFullscreenActivityBroadcastReceiver);
    }
    //endregion dismiss screen listener

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built directly rather than injected, because it is needed before super.onCreate and
        // injection only happens at the inject call below.
        mSettingsRepository = new SettingsRepository(this);
        // Set before super.onCreate so the delegate applies the saved mode while this activity is
        // created.
        AppCompatDelegate.setDefaultNightMode(mSettingsRepository.getDefaultNightMode());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_lock_screen);
        // mViewModel stays null until this call, so nothing above may touch it.
        TimeCalculatorApplication.getComponent().inject(this);

        turnScreenOnAndKeyguardOff();

        mRootView = findViewById(R.id.root_view);
        mTimersListView = findViewById(R.id.timers_list);
        animateBackgroundColor();

        // Only the stop callback acts; the others are deliberately empty on this screen.
        TimersExpiredListAdapter.OnItemClickListener onItemClickListener = new TimersExpiredListAdapter.OnItemClickListener() {
            @Override
            public void onTimerClicked(TimerViewModel timerViewModel) {
            }

            @Override
            public void onTimerStartClick(TimerViewModel timerViewModel) {
            }

            @Override
            public void onTimerResume(TimerViewModel timerViewModel) {
            }

            @Override
            public void onTimerPauseClick(TimerViewModel timerViewModel) {
            }

            @Override
            public void onTimerResetClick(TimerViewModel timerViewModel) {
            }

            @Override
            public void onTimerStopClick(TimerViewModel timerViewModel) {
                mViewModel.onTimerStopRequest(timerViewModel);
                // Refreshes at once rather than waiting for the next one-second tick.
                updateTimersList();
                // When the last timer is stopped, the foreground service is told and the screen
                // closes.
                if (mViewModel.getTimerViewModelList().isEmpty()) {
                    TimerForegroundService.onAllTimersStopped(TimerLockScreenActivity.this);
                    finish();
                }
            }

            @Override
            public void onMultipleSelectionStateChanged(boolean isInMultipleSelection) {
            }
        };
        // post defers until the list has been laid out, so getHeight returns its real size. Until
        // this runs mTimersAdapter is null, which updateTimersList checks for.
        mTimersListView.post(() -> {
            mItemMaxHeight = 0;
            if (mViewModel.getTimerViewModelList().size() == 1) {
                mItemMaxHeight = mTimersListView.getHeight() - (int) (16 * getResources().getDimension(R.dimen._1dp));
            }
            else if (mViewModel.getTimerViewModelList().size() == 2) {
                mItemMaxHeight = mTimersListView.getHeight() - (int) (24 * getResources().getDimension(R.dimen._1dp));
                mItemMaxHeight /= 2;
            }
            mTimersAdapter = new TimersExpiredListAdapter(this, mViewModel.getTimerViewModelList(), mItemMaxHeight, onItemClickListener);
            mTimersListView.setAdapter(mTimersAdapter);
            mTimersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        });

        startMonitoringTimersAndUpdatingUI();
        registerDismissFullscreenActivityBroadcastReceiver();
    }

    /**
     * The height cap is recomputed on every call because the timer count can change between calls.
     */
    private void updateTimersList() {
        // Called from the Timer's background thread, so the work is posted to the UI thread.
        runOnUiThread(() -> {
            if (mTimersAdapter != null && mTimersListView != null) {
                mItemMaxHeight = 0;
                if (mViewModel.getTimerViewModelList().size() == 1) {
                    mItemMaxHeight = mTimersListView.getHeight() - (int) (16 * getResources().getDimension(R.dimen._1dp));
                } else if (mViewModel.getTimerViewModelList().size() == 2) {
                    mItemMaxHeight = mTimersListView.getHeight() - (int) (24 * getResources().getDimension(R.dimen._1dp));
                    mItemMaxHeight /= 2;
                }
                mTimersAdapter.setItemMaxHeight(mItemMaxHeight);
                mTimersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
    }

    private void stopMonitoringTimersAndUpdatingUI() {
        if (mUpdateTimersListTimer != null) {
            mUpdateTimersListTimer.cancel();
        }
    }

    private void startMonitoringTimersAndUpdatingUI() {
        // Guards against scheduling a second Timer if this is called again.
        if (mUpdateTimersListTimer == null) {
            mUpdateTimersListTimer = new Timer();
        }
        else {
            return;
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Refilled on the UI thread, since the adapter reads the same list.
                runOnUiThread(mViewModel::refreshTimerList);
                // runOnUiThread from this background thread posts in order, so this update runs
                // after the refresh posted just above.
                updateTimersList();
            }
        };

        // First tick is immediate, then every 1000ms.
        mUpdateTimersListTimer.scheduleAtFixedRate(timerTask, 0,1000);
    }

    /**
     * Animates the root view's background between the two theme colors.
     */
    private void animateBackgroundColor() {
        final int startColor = getResources().getColor(R.color.color_background);
        final int endColor = getResources().getColor(R.color.color_background_accent);
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimator.setDuration(1000);
        // Pulses between the two colors, 1s each way, until the activity is destroyed.
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);

        //Use a ValueAnimator.AnimatorUpdateListener
        colorAnimator.addUpdateListener(animation -> mRootView.setBackgroundColor((int) animation.getAnimatedValue()));
        colorAnimator.start();
        // Kept so onDestroy can stop the endless animation.
        mColorAnimator = colorAnimator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the window and lock-screen settings made in onCreate.
        turnScreenOffAndKeyguardOn();
        stopMonitoringTimersAndUpdatingUI();
        unregisterDismissFullscreenActivityBroadcastReceiver();
        // Without this, the infinitely repeating animator would keep running.
        mColorAnimator.cancel();
        // Detaching the adapter cancels the tickers of the timer cards.
        mTimersListView.setAdapter(null);
    }

    private void turnScreenOffAndKeyguardOn() {
        // From API 27 the activity-level setters replace the window flags; older versions clear
        // the flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(false);
            setShowWhenLocked(false);
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
    }

    private void turnScreenOnAndKeyguardOff() {
        // These flags are added on every API level; the branch below adds the activity-level calls
        // on API 27+.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        }
        else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // requestDismissKeyguard exists only from API 26. On a secure lock screen it asks the user
        // to unlock, and the callbacks below only call super.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(TimerLockScreenActivity.this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissError() {
                    super.onDismissError();
                    // Dismissing keyguard failed
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    // Keyguard was dismissed
                }

                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    // Dismissing keyguard was cancelled by the user
                }
            });
        }
    }
}
