/*
 * Screen for picking an alarm snooze period. onCreate injects the view model and seeds it with the
 * minutes and the custom flag from the launching intent. setupViews then binds the view model's
 * snooze list to a vertical list whose clicks update the view model. Save returns the chosen
 * snooze under the same two extras, while Close and back report a cancelled result. A billing
 * listener hides the banner once purchases show the app is premium.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.SnoozeListAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSnooze;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSnoozePeriodActivityViewModel;

@EActivity(R.layout.activity_select_snooze_period)
public class SelectSnoozePeriodActivity extends BaseActivity {

    /**
     * These keys are used both for the incoming selection and for the result intent, so the caller
     * reads back the same keys it sent.
     */
    public static final String EXTRA_SELECTED_SNOOZE_PERIOD = "EXTRA_SELECTED_SNOOZE_PERIOD";
    public static final String EXTRA_SELECTED_SNOOZE_IS_CUSTOM = "EXTRA_SELECTED_SNOOZE_IS_CUSTOM";

    /**
     * Created in setupViews, so it is null until the views have been bound.
     */
    private SnoozeListAdapter mSnoozeListAdapter;

    @ViewById(R.id.snooze_list)
    RecyclerView mSnoozeListView;

    @ViewById(R.id.adView)
    BannerView mAdView;

    @ViewById(R.id.container_ad_banner)
    View mContainerAdBanner;

    @Inject
    SelectSnoozePeriodActivityViewModel mViewModel;

    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeCalculatorApplication.getComponent().inject(this);
        // Missing extras default to 0 minutes and a non-custom period.
        mViewModel.setSelectedSnoozePeriodMinutes(getIntent().getIntExtra(EXTRA_SELECTED_SNOOZE_PERIOD, 0));
        mViewModel.setIsSelectedSnoozePeriodCustom(getIntent().getBooleanExtra(EXTRA_SELECTED_SNOOZE_IS_CUSTOM, false));
        mBillingManager = new BillingManager(this);
        // Only purchase updates act here, and they only hide the banner; nothing in this callback
        // shows it again.
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if(mViewModel.isAppPremium()) {
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
    }

    @Click(R.id.btn_close)
    public void onBtnCloseClick(){
        onBackPressed();
    }

    @Click(R.id.btn_save)
    public void onBtnSaveClicked(){
        // Runs before the view model is read, so the adapter's number picker loses focus before
        // the selection is taken.
        mSnoozeListAdapter.forceClearFocusNumberPicker();

        AlarmSnooze selectedAlarmSnooze = mViewModel.getSelectedAlarmSnooze();
        // With no selection, Save does nothing and the screen stays open.
        if(selectedAlarmSnooze != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_SELECTED_SNOOZE_PERIOD, selectedAlarmSnooze.getSnoozePeriodMinutes());
            returnIntent.putExtra(EXTRA_SELECTED_SNOOZE_IS_CUSTOM, mViewModel.isSelectedSnoozePeriodCustom());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @AfterViews
    public void setupViews() {
        // Each click lets the view model move its selection, then redraws every row because the
        // previously selected row may be a different one.
        SnoozeListAdapter.OnItemClickListener listener = item -> {
            mViewModel.onAlarmSnoozeClicked(item);
            mSnoozeListAdapter.notifyDataSetChanged();
        };
        mSnoozeListAdapter = new SnoozeListAdapter(this, mViewModel.getSnoozeList(), listener);
        mSnoozeListView.setAdapter(mSnoozeListAdapter);
        mSnoozeListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        checkAndShowAds();
    }

    private void checkAndShowAds() {
        // The banner shows only when the app is neither premium nor temporarily ad-free; the
        // stored ads type chooses non-personalized ads.
        if(!mViewModel.isAppPremium() && !mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);

            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        } else {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The Close button also lands here, so both ways out report RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);

    }
}
