/*
 * Shows the user's timers in a list and passes start, pause, resume, reset, stop and delete
 * actions to the injected view model. The list is refreshed on every onResume and on each local
 * "ACTION_TIMERS_LIST_CHANGED" broadcast. View fields are package-private and are not assigned
 * here. setupViews must run after they are set, and it creates the adapter that updateTimersList,
 * updateViewsVisibility and onBackPressed depend on. Starting or resuming a timer first passes
 * through hasAllRequiredPermissions, and a warning panel briefly summarises the same checks after
 * setup. Ads are hidden for premium or temporarily ad-free users.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.TimersListAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.PermissionsHelper;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimersListActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

public class TimersListActivity extends BaseActivity {

    /**
     * Assigned by component injection at the start of onCreate. Every click handler and setupViews
     * read it, so injection must happen before any view callback runs.
     */
    @Inject
    TimersListActivityViewModel mViewModel;
    /**
     * Package-private so a subclass can assign it after the layout is set. It stays null until
     * then.
     */
    RecyclerView mTimersListView;
    /**
     * Created in setupViews over the list returned by getTimersList at that moment. It is used by
     * every method that changes selection mode or visibility, so those methods need setupViews to
     * have run first.
     */
    private TimersListAdapter mTimersListAdapter;
    View mEmptyView;
    View mBtnAddTimer;
    View mBottomViewWithDeleteButton;
    /**
     * Created per activity instance. Its listener only hides ads; it never shows them.
     */
    private BillingManager mBillingManager;
    BannerView mAdView;
    View mContainerAdBanner;
    TextView mTxtBackgroundRestricted;
    TextView mTxtNotificationPermissionDenied;
    TextView mTxtBatterySaverModeActive;
    TextView mTxtAlarmsAndRemindersPermissionDenied;
    TextView mTxtFullScreenIntentsPermissionDenied;
    /**
     * Holds one line per failing permission check. Tapping it opens the settings screen picked in
     * checkPermissionAndShowAlert.
     */
    View mContainerAlarmsRestricted;

    /**
     * Registered in a field initializer because an activity result launcher must be registered
     * before the activity is started. It is used only for the shortcut path in onCreate.
     */
    private ActivityResultLauncher<Intent> mEditTimerActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled editor also closes this list, so backing out of an editor
                        // opened from the shortcut does not leave the list on screen. Any other
                        // result keeps the list open.
                        if (result.getResultCode() == RESULT_CANCELED) {
                            finish();
                        }
                    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate but before the layout is set, so mViewModel is ready when
        // setupViews is called.
        TimeCalculatorApplication.getComponent().inject(this);
        // Slide-up entry animation, paired with the slide-down exit in onBackPressed.
        overridePendingTransition(R.anim.slide_up, R.anim.stay);

        // Shortcut entry: open the timer editor straight away, passing the requested time (0 when
        // the extra is absent). A recreated screen already has that editor open.
        if (savedInstanceState == null && "ACTION_CREATE_ADD_TIMER".equals(getIntent().getAction())) {
            // Uses the result launcher, unlike onBtnAddTimerClick, so the finish-on-cancel rule
            // applies only to the shortcut entry.
            Intent intent = new Intent(TimersListActivity.this, EditTimerActivity_.class);
            intent.putExtra("EXTRA_TIME", getIntent().getLongExtra("EXTRA_TIME", 0));
            mEditTimerActivityResultLauncher.launch(intent);
        }

        // Registered here and unregistered in onDestroy, so broadcasts keep refreshing the list
        // while the activity is paused.
        registerTimersChangedBroadcastReceiver();

        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onPurchasesUpdated() {
                // Only a premium state hides the banner. The temporary ad-free state is checked
                // only in checkAndShowAds.
                if (mViewModel.isAppPremium()) {
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBillingClientSetupFinished() {

            }
        });
    }

    /**
     * Evaluates five conditions once. If any of them holds, it shows the container with only the
     * matching lines. It then picks a settings screen for a tap and hides the container again
     * after 6 s.
     */
    private void checkPermissionAndShowAlert() {
        boolean isBackgroundRestricted = PermissionsHelper.isBackgroundRestricted(this);
        // The notification warning shows when the permission is missing or when the app's
        // notification channel is not active.
        boolean showNotificationPermissionDenied = !PermissionsHelper.isNotificationPermissionGranted(this) || !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID);
        boolean isSaverBatteryModeOn = PermissionsHelper.isPowerSaverOn(this);
        boolean showAlarmsAndRemindersPermissionDenied = !PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this);
        boolean showFullScreenIntentsPermissionDenied = !PermissionsHelper.canShowFullScreenIntent(this);

        // When all five checks pass, the whole container is hidden and the individual lines keep
        // whatever visibility they had before.
        if (!showNotificationPermissionDenied &&
                !isBackgroundRestricted &&
                !isSaverBatteryModeOn &&
                !showAlarmsAndRemindersPermissionDenied &&
                !showFullScreenIntentsPermissionDenied) {
            mContainerAlarmsRestricted.setVisibility(View.GONE);
        } else {
            mContainerAlarmsRestricted.setVisibility(View.VISIBLE);
            mTxtBackgroundRestricted.setVisibility(isBackgroundRestricted? View.VISIBLE : View.GONE);
            mTxtNotificationPermissionDenied.setVisibility(showNotificationPermissionDenied? View.VISIBLE : View.GONE);
            mTxtBatterySaverModeActive.setVisibility(isSaverBatteryModeOn? View.VISIBLE : View.GONE);
            mTxtAlarmsAndRemindersPermissionDenied.setVisibility(showAlarmsAndRemindersPermissionDenied? View.VISIBLE : View.GONE);
            mTxtFullScreenIntentsPermissionDenied.setVisibility(showFullScreenIntentsPermissionDenied? View.VISIBLE : View.GONE);
        }

        // The lambda captures the booleans computed above, so a permission changed afterwards is
        // not reflected until this method runs again, which only happens from setupViews.
        mContainerAlarmsRestricted.setOnClickListener(v -> {
            // Branches are tried in order and the first match wins. With battery saver on and
            // everything else fine, the tap opens battery saver settings. With battery saver on
            // but notifications denied, the tap moves on to the alarm, full-screen and app-details
            // choices.
            if (!showNotificationPermissionDenied && !isBackgroundRestricted && isSaverBatteryModeOn) {
                startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
            } else if (showAlarmsAndRemindersPermissionDenied) {
                // Below Android 12 this branch starts no activity, so the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            } else if (showFullScreenIntentsPermissionDenied) {
                // The full-screen intent settings screen exists from Android 14. Below that, this
                // branch starts no activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } else {
                // Reached when only notification or background restrictions apply, or when none of
                // the earlier branches matched.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        // Hides the panel 6000 ms after setup whether or not a warning was shown, so a tap has to
        // come within that window.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mContainerAlarmsRestricted != null) {
                mContainerAlarmsRestricted.setVisibility(View.GONE);
            }
        }, 6000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on each resume makes changes made in the editor visible when the user
        // returns.
        TimeCalculatorApplication.setupStatusBar(this);
        updateTimersList();
    }

    /**
     * Hides both the ad view and its container when the app is premium or temporarily ad-free.
     * Otherwise it shows them and loads a banner, asking for non-personalized ads when the stored
     * ads type says so.
     */
    private void checkAndShowAds() {
        if (mViewModel.isAppPremium() || mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);
            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        }
    }

    /**
     * Requires setupViews to have created the adapter. The view model is refreshed first, then
     * every row is redrawn, then the empty view is recomputed.
     */
    private void updateTimersList() {
        mViewModel.refreshTimersList();
        mTimersListAdapter.notifyDataSetChanged();

        updateViewsVisibility();
    }

    /**
     * Selection mode swaps the add button for the delete bar. The empty view depends only on
     * whether the list is empty, not on selection mode.
     */
    private void updateViewsVisibility() {
        if (mTimersListAdapter.isSelectionModeActivated()) {
            mBtnAddTimer.setVisibility(View.GONE);
            mBottomViewWithDeleteButton.setVisibility(View.VISIBLE);
        } else {
            mBtnAddTimer.setVisibility(View.VISIBLE);
            mBottomViewWithDeleteButton.setVisibility(View.GONE);
        }

        boolean isTimersListEmpty = mViewModel.getTimersList().isEmpty();
        mEmptyView.setVisibility(isTimersListEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opened with plain startActivity, so the result is ignored. The list picks up the new timer
     * in onResume.
     */
    public void onBtnAddTimerClick() {
        Intent intent = new Intent(TimersListActivity.this, EditTimerActivity_.class);
        intent.putExtra("EXTRA_TIME", 0);
        startActivity(intent);
    }

    public void onBtnCloseClick() {
        onBackPressed();
    }

    /**
     * Deletes in the view model, then leaves selection mode so the add button comes back.
     */
    public void onBtnDeleteSelectionClick() {
        mViewModel.deleteSelectedTimers();
        mTimersListAdapter.setSelectionModeStatus(false);

        updateViewsVisibility();
    }

    /**
     * Order matters: ads, then the adapter and layout manager, then visibility (which needs the
     * adapter), then the permission panel.
     */
    public void setupViews() {
        checkAndShowAds();

        TimersListAdapter.OnItemClickListener onItemClickListener = new TimersListAdapter.OnItemClickListener() {

            @Override
            public void onTimerResetClick(TimerViewModel timerViewModel) {
                mViewModel.onTimerResetRequest(timerViewModel);
            }

            @Override
            public void onTimerPauseClick(TimerViewModel timerViewModel) {
                mViewModel.onTimerPauseRequest(timerViewModel);
            }

            @Override
            public void onTimerResume(TimerViewModel timerViewModel) {
                // Only start and resume are gated. When permissions are missing,
                // hasAllRequiredPermissions has already shown a rationale and the request is
                // dropped. Pause, reset and stop always go through.
                if (hasAllRequiredPermissions()) {
                    mViewModel.onTimerResumeRequest(timerViewModel);
                }
            }

            @Override
            public void onTimerStartClick(TimerViewModel timerViewModel) {
                if (hasAllRequiredPermissions()) {
                    mViewModel.onTimerStartRequest(timerViewModel);
                }
            }

            @Override
            public void onTimerStopClick(TimerViewModel timerViewModel) {
                mViewModel.onTimerStopRequest(timerViewModel);
            }

            @Override
            public void onMultipleSelectionStateChanged(boolean isEnabled) {
                updateViewsVisibility();
            }

            @Override
            public void onTimerClicked(TimerViewModel timerViewModel) {
                Intent intent = new Intent(TimersListActivity.this, EditTimerActivity_.class);
                // Editing an existing timer passes the timer object under "EXTRA_TIMER" instead of
                // a starting time.
                intent.putExtra("EXTRA_TIMER", timerViewModel.getTimer());
                startActivity(intent);
            }

        };

        mTimersListAdapter = new TimersListAdapter(this, mViewModel.getTimersList(), onItemClickListener);
        mTimersListView.setAdapter(mTimersListAdapter);
        mTimersListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        updateViewsVisibility();

        checkPermissionAndShowAlert();
    }

    /**
     * Checks run in a fixed order, at most one rationale is shown, and the method returns true
     * only at the notification-granted branch. For example, with no background restriction, exact
     * alarms granted, notifications granted but the channel disabled, it shows the notification
     * rationale and returns false.
     */
    public boolean hasAllRequiredPermissions() {
        if (PermissionsHelper.isBackgroundRestricted(this)) {
            PermissionsHelper.showRationaleForBackgroundRestricted(this);
            return false;
        }

        if (!PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this)) {
            PermissionsHelper.showRationaleForScheduleAlarmsPermissionsAndroid12(this);
            return false;
        }

        // Covers a granted permission whose channel the user has switched off. The later check
        // alone would return true in that case.
        if (PermissionsHelper.isNotificationPermissionGranted(this) && !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID)) {
            PermissionsHelper.showRationaleForNotificationsPermission(this);
            return false;
        }

        if (PermissionsHelper.isNotificationPermissionGranted(this)) {
            return true;
        } else {
            // On any Android version, a missing notification permission ends with the notification
            // rationale and false. The version check only changes which return is reached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionsHelper.shouldShowNotificationsPermissionRationale(this)) {
                    //permission denied permanently
                    PermissionsHelper.showRationaleForNotificationsPermission(this);
                    return false;
                }
            }
        }

        PermissionsHelper.showRationaleForNotificationsPermission(this);
        return false;
    }

    /**
     * Uses LocalBroadcastManager, so only in-process broadcasts with this action reach the
     * receiver.
     */
    private void registerTimersChangedBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TIMERS_LIST_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mTimersBroadcastReceiver, intentFilter);
    }

    /**
     * Created at construction, so the same instance registered in onCreate is the one unregistered
     * in onDestroy.
     */
    private BroadcastReceiver mTimersBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimersList();
        }
    };

    private void unregisterTimersChangedBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTimersBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mTimersListView.setAdapter(null);

        // Pairs with the registration in onCreate.
        unregisterTimersChangedBroadcastReceiver();
    }

    /**
     * The first back press only leaves selection mode. A press outside selection mode closes the
     * screen with the slide-down animation.
     */
    @Override
    public void onBackPressed() {
        if (mTimersListAdapter.isSelectionModeActivated()) {
            mTimersListAdapter.setSelectionModeStatus(false);
            updateViewsVisibility();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }
}
