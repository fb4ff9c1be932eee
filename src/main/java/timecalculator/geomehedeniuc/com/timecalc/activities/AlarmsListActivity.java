/*
 * Shows the user's alarms and lets them add, edit, switch on or off and bulk-delete them. It also
 * shows a banner ad unless the app is premium or temporarily ads-free, and warns about device
 * settings that can keep alarms from firing. onCreate injects the view model, can open the editor
 * straight away, and starts listening for local "alarms changed" broadcasts. The view fields are
 * bound later by the AlarmsListActivity_ subclass, which then calls setupViews to create the
 * adapter. After that, onResume and every broadcast go through updateAlarmsList, which reloads the
 * data, redraws the list and recomputes which views are visible.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.Activity;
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

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.AlarmsAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.AlarmObjectHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.PermissionsHelper;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmsListActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.AlarmViewModel;

public class AlarmsListActivity extends BaseActivity {

    /**
     * None of the view fields below is assigned in this class; they stay null until
     * AlarmsListActivity_.onViewChanged binds them from the layout.
     */
    RecyclerView mAlarmsRecyclerView;

    View mEmptyView;

    View mBtnAddAlarm;

    View mBottomViewWithDeleteButton;

    TextView mTxtNextAlarmTriggerTime;

    BannerView mAdView;

    View mContainerAdBanner;

    TextView mTxtBackgroundRestricted;

    TextView mTxtNotificationPermissionDenied;

    TextView mTxtBatterySaverModeActive;

    TextView mTxtAlarmsAndRemindersPermissionDenied;

    TextView mTxtFullScreenIntentsPermissionDenied;

    View mContainerAlarmsRestricted;

    /**
     * Set by the injector call in onCreate, before any method here reads it.
     */
    @Inject
    AlarmsListActivityViewModel mViewModel;

    /**
     * Created in setupViews; onResume, onBackPressed and the broadcast receiver all dereference
     * it, so they depend on setupViews having run first.
     */
    private AlarmsAdapter mAlarmsAdapter;

    private BillingManager mBillingManager;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. It is launched only for ACTION_CREATE_ADD_ALARM, so cancelling that
     * quick-add editor closes this list as well.
     */
    private ActivityResultLauncher<Intent> mEditAlarmActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection must happen before anything touches mViewModel, including setupViews, which
        // the subclass triggers after this method returns.
        TimeCalculatorApplication.getComponent().inject(this);

        this.overridePendingTransition(R.anim.slide_up, R.anim.stay);

        // A quick-add entry opens the editor at once and forwards EXTRA_DATE unchanged; the list
        // is still built underneath it.
        if ("ACTION_CREATE_ADD_ALARM".equals(getIntent().getAction())) {
            Intent intent = new Intent(this, EditAlarmActivity_.class);
            intent.putExtra("EXTRA_DATE", getIntent().getSerializableExtra("EXTRA_DATE"));
            mEditAlarmActivityResultLauncher.launch(intent);
        }
        // Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerAlarmsChangedBroadcastReceiver();

        // listener for changes that occurred in billing (such as making a purchase)
        mBillingManager = new BillingManager(AlarmsListActivity.this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated() {
                // This only hides ads after a purchase; it never shows them again here.
                if (mViewModel.isAppPremium()) {
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Reads five conditions once and shows the warning container with one line per failing
     * condition, or hides it when all pass. The click handler captures these snapshot values, so
     * it acts on the state at setupViews time, not at click time.
     */
    private void checkPermissionAndShowAlert() {

        final boolean isBackgroundRestricted = PermissionsHelper.isBackgroundRestricted(this);
        // Counted as denied when either the app-level permission is missing or the alarm
        // notification channel is switched off.
        final boolean isNotificationPermissionDenied = !PermissionsHelper.isNotificationPermissionGranted(this) || !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID);
        final boolean isBatterySaverModeOn = PermissionsHelper.isPowerSaverOn(this);
        final boolean isAlarmsAndRemindersRestricted;
        final boolean isFullScreenIntentsPermissionDenied = !PermissionsHelper.canShowFullScreenIntent(this);

        isAlarmsAndRemindersRestricted = !PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this);

        if (!isNotificationPermissionDenied && !isBackgroundRestricted && !isBatterySaverModeOn && !isAlarmsAndRemindersRestricted && !isFullScreenIntentsPermissionDenied) {
            mContainerAlarmsRestricted.setVisibility(View.GONE);
        } else {
            mContainerAlarmsRestricted.setVisibility(View.VISIBLE);
            mTxtBackgroundRestricted.setVisibility(isBackgroundRestricted ? View.VISIBLE : View.GONE);
            mTxtNotificationPermissionDenied.setVisibility(isNotificationPermissionDenied ? View.VISIBLE : View.GONE);
            mTxtBatterySaverModeActive.setVisibility(isBatterySaverModeOn ? View.VISIBLE : View.GONE);
            mTxtAlarmsAndRemindersPermissionDenied.setVisibility(isAlarmsAndRemindersRestricted ? View.VISIBLE : View.GONE);
            mTxtFullScreenIntentsPermissionDenied.setVisibility(isFullScreenIntentsPermissionDenied ? View.VISIBLE: View.GONE);
        }

        mContainerAlarmsRestricted.setOnClickListener(view -> {
            // The battery saver settings screen opens only when saver is on and both notifications
            // and background use are fine. Otherwise the order is: exact-alarm settings, then
            // full-screen-intent settings, then the app details page. For example, saver off with
            // exact alarms denied leads to the exact-alarm screen.
            if (isNotificationPermissionDenied || isBackgroundRestricted || !isBatterySaverModeOn) {
                if (isAlarmsAndRemindersRestricted) {
                    // Below API 31 (and below API 34 in the branch after), the click does nothing
                    // in that branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                } else if (isFullScreenIntentsPermissionDenied) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                } else {
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
            }
        });


        // Hides the warning container six seconds after each check, whatever it shows. The null
        // check covers a layout without that view.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mContainerAlarmsRestricted != null) {
                mContainerAlarmsRestricted.setVisibility(View.GONE);
            }
        }, 6000);

    }

    /**
     * Reloads the list each time the activity comes back to the foreground, for example after the
     * editor closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
        updateAlarmsList();
    }

    /**
     * Ads are hidden when the app is premium or temporarily ads-free. Otherwise they are shown and
     * loaded, non-personalized only when the stored ads type is NON_PERSONALIZED.
     */
    private void checkAndShowAds() {
        // don't show ads unless needed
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
     * The order matters: the data is refreshed before the adapter is told to redraw, and
     * visibility comes last because it reads list emptiness and the next alarm.
     */
    private void updateAlarmsList() {
        mViewModel.refreshAlarmList();
        mAlarmsAdapter.notifyDataSetChanged();
        updateViewsVisibility();
    }

    /**
     * Selection mode swaps the add button for the delete bar. The empty view follows list
     * emptiness, and the next-trigger text appears only when the alarm the view model picks by
     * trigger time exists and is enabled.
     */
    private void updateViewsVisibility() {
        if (mAlarmsAdapter.isSelectionModeActivated()) {
            mBtnAddAlarm.setVisibility(View.GONE);
            mBottomViewWithDeleteButton.setVisibility(View.VISIBLE);
        } else {
            mBtnAddAlarm.setVisibility(View.VISIBLE);
            mBottomViewWithDeleteButton.setVisibility(View.GONE);
        }
        boolean isListEmpty = mViewModel.getAlarmList().isEmpty();

        mEmptyView.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);

        Alarm alarm = mViewModel.getTheMostRecentAlarmByTriggerTime();
        if (alarm != null && alarm.isAlarmEnabled()) {
            mTxtNextAlarmTriggerTime.setVisibility(View.VISIBLE);
            mTxtNextAlarmTriggerTime.setText(AlarmObjectHelper.getAlarmTriggerTimeString(this, alarm.getAlarmDate()));
        } else {
            mTxtNextAlarmTriggerTime.setVisibility(View.GONE);
        }
    }

    /**
     * The default new alarm is tomorrow at 06:00 local time. For example, a tap at 22:15 gives the
     * next day 06:00:00.000; seconds and milliseconds are already zero from withTimeAtStartOfDay.
     */
    public void onBtnAddAlarmClick() {
        DateTime alarmDateTime = new DateTime().withTimeAtStartOfDay()
                .plusDays(1)
                .withHourOfDay(6)
                .withMinuteOfHour(0);
        Intent intent = new Intent(this, EditAlarmActivity_.class);
        intent.putExtra("EXTRA_DATE", alarmDateTime);
        startActivity(intent);
    }

    public void onBtnCloseClick() {
        onBackPressed();
    }

    /**
     * Leaving selection mode afterwards brings the add button back through updateViewsVisibility.
     */
    public void onBtnDeleteSelectionClick() {
        mViewModel.deleteSelectedAlarms();
        mAlarmsAdapter.setSelectionModeStatus(false);
        updateViewsVisibility();
    }

    /**
     * Runs once the views are bound. It sets up ads, builds the adapter with its click, toggle and
     * selection callbacks, then sets the initial visibility and the permission warning.
     */
    public void setupViews() {

        checkAndShowAds();

        AlarmsAdapter.OnItemClickListener listener = new AlarmsAdapter.OnItemClickListener() {
            @Override
            public void onAlarmClicked(AlarmViewModel item) {
                Intent intent = new Intent(AlarmsListActivity.this, EditAlarmActivity_.class);
                intent.putExtra("EXTRA_ALARM", item.getAlarm());
                startActivity(intent);
            }

            @Override
            public void onAlarmStatusChanged(AlarmViewModel alarm, boolean newValue) {

                // A switch-on request becomes off if any required permission is missing;
                // hasAllRequiredPermissions also shows the matching rationale, so the switch stays
                // off and the user sees why.
                if (newValue) {
                    newValue = AlarmsListActivity.this.hasAllRequiredPermissions();
                }

                mViewModel.changeAlarmStatus(alarm.getAlarm(), newValue);
                // The row position is found by looking up the AlarmViewModel in the view model's
                // list.
                mAlarmsAdapter.notifyItemChanged(mViewModel.getAlarmList().indexOf(alarm));

                // The trigger-time message appears only when the alarm really ended up enabled.
                if (newValue) {
                    AlarmObjectHelper.showAlarmTriggerTime(AlarmsListActivity.this, alarm.getAlarm().getAlarmDate());
                }
                updateViewsVisibility();

            }
            @Override
            public void onMultipleSelectionStateChanged(boolean isSelectionModeActive) {
                updateViewsVisibility();
            }
        };
        mAlarmsAdapter = new AlarmsAdapter(this, mViewModel.getAlarmList(), listener);
        mAlarmsRecyclerView.setAdapter(mAlarmsAdapter);
        mAlarmsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        updateViewsVisibility();
        checkPermissionAndShowAlert();
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing exactly one rationale and
     * returning false: background restriction, exact-alarm permission, disabled channel, then
     * notification permission. Battery saver and full-screen intents, which the warning banner
     * covers, are not checked here.
     */
    public boolean hasAllRequiredPermissions() {

        //background activity is restricted
        if (PermissionsHelper.isBackgroundRestricted(this)) {
            PermissionsHelper.showRationaleForBackgroundRestricted(this);
            return false;
        }

        //schedule exact alarm is disallowed
        if (!PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this)) {
            PermissionsHelper.showRationaleForScheduleAlarmsPermissionsAndroid12(this);
            return false;
        }

        //notification channel is not active
        if (PermissionsHelper.isNotificationPermissionGranted(this) && !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID)) {
            PermissionsHelper.showRationaleForNotificationsPermission(this);
            return false;
        }

        //notification is disallowed
        if (!PermissionsHelper.isNotificationPermissionGranted(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !PermissionsHelper.shouldShowNotificationsPermissionRationale(this)) {
                PermissionsHelper.showRationaleForNotificationsPermission(this);
            } else {
                PermissionsHelper.showRationaleForNotificationsPermission(this);
            }
            return false;
        }

        return true;
    }


    /**
     * Uses in-process local broadcasts, so only senders inside this app can trigger a refresh.
     */
    private void registerAlarmsChangedBroadcastReceiver() {
        // A filter for accepting broadcasts about changes of the alarms list
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ALARMS_LIST_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mAlarmBroadcastReceiver, filter);
    }

    private void unregisterAlarmsChangedBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAlarmBroadcastReceiver);

    }

    /**
     * Built at construction, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver mAlarmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAlarmsList();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterAlarmsChangedBroadcastReceiver();
    }

    /**
     * With selection active, the first back press only leaves selection mode. Otherwise the
     * activity closes with a slide-down animation, mirroring the slide-up used in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (mAlarmsAdapter.isSelectionModeActivated()) {
            mAlarmsAdapter.setSelectionModeStatus(false);
            updateViewsVisibility();
        } else {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }
}
