package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.VibrationPatternsAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.domain.CustomVibrationPattern;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectVibrationPatternActivityViewModel;

public class SelectVibrationPatternActivity extends BaseActivity {

    public static final String EXTRA_SELECTED_VIBRATION_PATTERN_TITLE = "EXTRA_SELECTED_VIBRATION_PATTERN_TITLE";
    public static final String EXTRA_SELECTED_VIBRATION_PATTERN_ID = "EXTRA_SELECTED_VIBRATION_PATTERN_ID";

    // UI
    RecyclerView mVibrationPatternsListView;

    BannerView mAdView;

    View mContainerAdBanner;

    // adapters
    private VibrationPatternsAdapter mVibrationPatternsAdapter;

    // view model
    @Inject
    SelectVibrationPatternActivityViewModel mViewModel;

    // billing manager for in app purchases
    private BillingManager mBillingManager;

    // set while a preview vibrates
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup dagger
        TimeCalculatorApplication
                .getComponent()
                .inject(this);

        // the id of the currently selected vibration pattern
        int selectedVibrationPatternId = getIntent().getIntExtra(EXTRA_SELECTED_VIBRATION_PATTERN_ID, 0);
        mViewModel.setSelectedVibrationPatternId(selectedVibrationPatternId);

        // setup the billing manager for future purchases
        mBillingManager = new BillingManager(this);
        // The listener only hides ads when purchases change; it never shows them again, so a lost
        // premium state is picked up only when setupViews runs on a later create.
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                // the billing client setup has finished

            }

            @Override
            public void onPurchasesUpdated() {
                // the purchases were updated, the app may now be premium

                if (mViewModel.isAppPremium()) {
                    // remove ads
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop vibration
        stopVibration();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setup the status bar color
        TimeCalculatorApplication.setupStatusBar(this);
    }

    public void onBtnCloseClick() {
        onBackPressed();
    }

    public void onBtnSaveClicked() {
        // Assumes the view model always has a selection; a null result would throw here before any
        // result is set.
        CustomVibrationPattern selectedVibrationPattern = mViewModel.getSelectedVibrationPattern();

        // send the result to the caller
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_SELECTED_VIBRATION_PATTERN_ID, selectedVibrationPattern.getId());
        returnIntent.putExtra(EXTRA_SELECTED_VIBRATION_PATTERN_TITLE, selectedVibrationPattern.getTitle());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Runs from the generated subclass once the layout is set and the view fields are bound, so
     * the view fields are usable here but not earlier in onCreate.
     */
    public void setupViews() {
        // custom vibration pattern choose listener
        VibrationPatternsAdapter.OnItemClickListener onVibrationPatternClickListener = item -> {
            // stop current vibration
            stopVibration();

            // change the selected vibration pattern
            mViewModel.onCustomVibrationClick(item);
            // The whole list is redrawn because the click can change the selected and vibrating
            // state of more than one row.
            mVibrationPatternsAdapter.notifyDataSetChanged();

            // Checked after the view model handles the click, so a second click on the same item
            // can toggle vibration off.
            if (item.isVibrating()) {
                // start the vibration pattern
                startVibration(item);
            }
        };

        // setup the adapters
        mVibrationPatternsAdapter = new VibrationPatternsAdapter(this, mViewModel.getVibrationPatternList(), onVibrationPatternClickListener);
        mVibrationPatternsListView.setAdapter(mVibrationPatternsAdapter);
        mVibrationPatternsListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // check and show ads
        checkAndShowAds();
    }

    private void checkAndShowAds() {
        // Either condition hides both the banner and its container; both must change together or
        // an empty banner area stays on screen.
        if (mViewModel.isAppPremium() || mViewModel.isAppAdsFreeTemporarily()) {
            // the app is premium or ads free temporarily

            // remove ads
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);

            // we do not have to show ads
            return;
        }

        // make the ad banner visible
        mAdView.setVisibility(View.VISIBLE);
        mContainerAdBanner.setVisibility(View.VISIBLE);

        // show the ads
        AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super, which may already have finished the activity; the canceled result
        // still applies because the activity has not returned yet.
        setResult(RESULT_CANCELED);
    }

    private void stopVibration() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    private void startVibration(CustomVibrationPattern customVibrationPattern) {
        // Repeats from the start until the row is tapped again or the screen closes.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mVibrator.vibrate(VibrationUtils.VIBRATION_PATTERNS[customVibrationPattern.getId()], 0);
    }
}
