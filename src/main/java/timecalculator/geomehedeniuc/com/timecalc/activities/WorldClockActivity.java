/*
 * Lists world clocks from the injected view model. The user can add a clock by picking a time zone
 * id from a dialog and delete a multi-selection. A current-time label is refreshed every 500 ms
 * while the screen is in the foreground. View fields are package-private and are not assigned
 * here. setupViews must run after they are set, and it creates the adapter that
 * updateViewsVisibility and onBackPressed use. Ads are hidden for premium or temporarily ad-free
 * users.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import org.joda.time.DateTimeZone;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.WorldClockAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.WorldClockActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.WorldClockViewModel;

public class WorldClockActivity extends BaseActivity {

    @Inject
    WorldClockActivityViewModel mViewModel;
    RecyclerView mWorldClocksListView;
    private WorldClockAdapter mWorldClockAdapter;
    View mEmptyView;
    TextView mTxtCurrentTime;
    View mBtnAddClock;
    View mBottomViewWithDeleteButton;
    private BillingManager mBillingManager;
    BannerView mAdView;
    View mContainerAdBanner;

    /**
     * Replaced on every onResume and cancelled on onPause. A cancelled java.util.Timer cannot be
     * scheduled again, which is why start creates a new one.
     */
    private Timer mUpdateCurrentTimeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeCalculatorApplication.getComponent().inject(this);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);

        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onPurchasesUpdated() {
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

    @Override
    protected void onResume() {
        super.onResume();

        TimeCalculatorApplication.setupStatusBar(this);

        // Starting here and stopping in onPause keeps the label from updating while the screen is
        // not visible.
        startUpdatingRealtimeTime();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopUpdatingRealtimeTime();
    }

    public void onBtnAddClockClick() {
        // The dialog rows and the lookup below use the same array, so `which` maps the tapped row
        // to its id.
        final String[] timeZoneIds = DateTimeZone.getAvailableIDs().toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_clock)
                .setItems(timeZoneIds, (dialog, which) -> {
                    // Redraws every row and recomputes the empty view after the add.
                    mViewModel.addWorldClock(timeZoneIds[which]);
                    mWorldClockAdapter.notifyDataSetChanged();
                    updateViewsVisibility();
                })
                .show();
    }

    public void onBtnCloseClick() {
        onBackPressed();
    }

    public void onBtnDeleteSelectionClick() {
        mViewModel.deleteSelectedWorldClocks();
        mWorldClockAdapter.setSelectionModeStatus(false);
        updateViewsVisibility();
    }

    public void setupViews() {
        checkAndShowAds();

        WorldClockAdapter.OnItemClickListener onItemClickListener = new WorldClockAdapter.OnItemClickListener() {
            // Tapping a clock does nothing. Only selection changes affect this screen.
            @Override
            public void onWorldClockClicked(WorldClockViewModel worldClockViewModel) {
            }

            @Override
            public void onMultipleSelectionStateChanged(boolean isEnabled) {
                updateViewsVisibility();
            }
        };

        mWorldClockAdapter = new WorldClockAdapter(this, mViewModel.getWorldClockViewModelList(), onItemClickListener);
        mWorldClocksListView.setAdapter(mWorldClockAdapter);
        mWorldClocksListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        updateViewsVisibility();
    }

    private void stopUpdatingRealtimeTime() {
        // The null check covers the call from startUpdatingRealtimeTime before any timer exists.
        if (mUpdateCurrentTimeTimer != null) {
            mUpdateCurrentTimeTimer.cancel();
        }
    }

    private void startUpdatingRealtimeTime() {
        // Cancels any running timer first, so two timers never update the label at once.
        stopUpdatingRealtimeTime();

        int periodInMS = 500;
        mUpdateCurrentTimeTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread: the view is updated on the main thread.
                runOnUiThread(() -> mTxtCurrentTime.setText(mViewModel.getCurrentTimeString()));
            }
        };
        // Delay 0 and period 500 give one update immediately and then two per second. At a fixed
        // rate, delayed ticks run back to back to catch up.
        mUpdateCurrentTimeTimer.scheduleAtFixedRate(timerTask, 0, periodInMS);
    }

    /**
     * Same rule as the timers screen: premium or temporarily ad-free hides both views. Otherwise a
     * banner is loaded, non-personalized when that ads type is stored.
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
     * Selection mode swaps the add button for the delete bar. The empty view follows only the
     * list's emptiness.
     */
    private void updateViewsVisibility() {
        if (mWorldClockAdapter.isSelectionModeActivated()) {
            mBtnAddClock.setVisibility(View.GONE);
            mBottomViewWithDeleteButton.setVisibility(View.VISIBLE);
        } else {
            mBtnAddClock.setVisibility(View.VISIBLE);
            mBottomViewWithDeleteButton.setVisibility(View.GONE);
        }

        boolean isWorldClockListEmpty = mViewModel.getWorldClockViewModelList().isEmpty();
        mEmptyView.setVisibility(isWorldClockListEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * The first back press leaves selection mode. A later press closes the screen with the
     * slide-down exit.
     */
    @Override
    public void onBackPressed() {
        if (mWorldClockAdapter.isSelectionModeActivated()) {
            mWorldClockAdapter.setSelectionModeStatus(false);
            updateViewsVisibility();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }
}
