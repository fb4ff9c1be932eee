/*
 * Shows a value converted either into totals per time unit or into a list of time zones, with a
 * banner ad unless the app is premium or temporarily ad-free. onCreate injects the view model and
 * copies the time and date strings from the launching intent into it. The view fields and the call
 * to setupViews come from the subclass once the layout is set. For the date case, the view model
 * fills the time zone list and reports back through a callback. A billing listener hides the ad on
 * purchase updates when the app is premium.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.TimeZoneAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ConvertActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimeCalculatorV2FragmentViewModel;

public class ConvertActivity extends BaseActivity{

    /**
     * Intent extra keys; when both are present, the time value wins in setupViews.
     */
    public static final String EXTRA_DATE_VALUE = "EXTRA_DATE_VALUE";
    public static final String EXTRA_TIME_VALUE = "EXTRA_TIME_VALUE";

    @Inject
    ConvertActivityViewModel mViewModel;

    /**
     * This and the view fields below are not set in this class; the subclass assigns them from the
     * layout.
     */
    RecyclerView mTimeZoneList;

    TextView mValue;

    TextView mValueYear;
    TextView mValueMonth;
    TextView mValueWeek;
    TextView mValueDay;
    TextView mValueHour;
    TextView mValueMin;
    TextView mValueSecond;
    TextView mValueMillis;
    View mContainerDateConversion;
    View mContainerTimeConversion;
    View mProgressBar;
    BannerView mAdView;
    View mContainerAdBanner;

    /**
     * Stays null when a time value is shown, since it is created only in the date branch.
     */
    private TimeZoneAdapter mTimeZoneAdapter;

    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate but before the extras are read, because the extras
        // are stored in the injected view model.
        TimeCalculatorApplication.getComponent().inject(this);
        if (getIntent().hasExtra(EXTRA_TIME_VALUE)){
            mViewModel.setTimeStringValue(getIntent().getStringExtra(EXTRA_TIME_VALUE));
        }
        if (getIntent().hasExtra(EXTRA_DATE_VALUE)){
            mViewModel.setDateStringValue(getIntent().getStringExtra(EXTRA_DATE_VALUE));
        }
        // Enters with a slide-up while the previous screen stays; onBackPressed plays the reverse.
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                // Only hides the banner; an update while not premium does not show it again.
                if (mViewModel.isAppPremium()){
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

    public void setupViews() {
        // Both panels start hidden, so exactly one is made visible below.
        mContainerDateConversion.setVisibility(View.GONE);
        mContainerTimeConversion.setVisibility(View.GONE);
        // A non-null time string selects the unit breakdown; otherwise the date string drives the
        // time zone list.
        if (mViewModel.getTimeStringValue() != null){
            mContainerTimeConversion.setVisibility(View.VISIBLE);
            mValue.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTimeStringValue())));
            mValueYear.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalYear())));
            mValueMonth.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalMonths())));
            mValueWeek.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalWeeks())));
            mValueDay.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalDays())));
            mValueHour.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalHours())));
            mValueMin.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalMinutes())));
            mValueSecond.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalSeconds())));
            mValueMillis.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getTotalMilliseconds())));
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mContainerDateConversion.setVisibility(View.VISIBLE);
            mValue.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue(mViewModel.getDateStringValue())));
            // The adapter's item callback is empty, so rows have no click action.
            mTimeZoneAdapter = new TimeZoneAdapter(this, mViewModel.getTimeZoneViewModelList(), (timeZoneViewModel) -> {

            });
            // Registered after the adapter exists and before initTimeZoneList starts, so any
            // update finds mTimeZoneAdapter set. The work is posted to the UI thread so the view
            // changes happen there, whatever thread the view model reports from.
            mViewModel.setOnTimeZoneListUpdated(() -> runOnUiThread(() -> {
                mProgressBar.setVisibility(View.GONE);
                mTimeZoneAdapter.notifyDataSetChanged();
            }));
            mViewModel.initTimeZoneList();
            mTimeZoneList.setAdapter(mTimeZoneAdapter);
            mTimeZoneList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        // The ad check runs in both branches.
        checkAndShowAds();
    }

    private void checkAndShowAds(){
        // Example: premium false and ads-free false shows the banner; either flag true hides both
        // ad views.
        if(!mViewModel.isAppPremium() && !mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);
            // The last argument is true only when the stored ads type is NON_PERSONALIZED.
            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        } else {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        }
    }

    public void onBtnCloseClick(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first keeps a late time zone update from touching the views of a
        // screen that is closing.
        mViewModel.setOnTimeZoneListUpdated(null);
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
