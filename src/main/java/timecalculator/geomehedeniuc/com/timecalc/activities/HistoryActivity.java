/*
 * Shows the saved calculation history in a scrolling list and lets the user relabel, delete, share
 * or pick an entry; a picked value is returned to the caller as a result. onCreate injects the
 * view model, plays the slide-up entry animation and registers a billing listener, while the view
 * fields and setupViews are bound later from the layout. The view model supplies the list, premium
 * and ad state and the share text. The adapter's click callbacks push changes back through it and
 * then refresh the list and the empty view.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.HistoryAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.fragments.EditHistoryLabelDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.HistoryActivityViewModel;

public class HistoryActivity extends BaseActivity {


    /**
     * Intent extra key under which onValueSelected returns the chosen value with RESULT_OK.
     */
    public static final String EXTRA_INPUT = "extraInput";

    /**
     * These view fields are not assigned in this class; they must be bound from the layout before
     * setupViews or the billing callback touches them.
     */
    RecyclerView mHistoryList;

    View mEmptyView;

    BannerView mAdView;

    View mContainerAdBanner;

    private BillingManager mBillingManager;

    @Inject
    HistoryActivityViewModel mViewModel;

    private HistoryAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the billing callback, setupViews and every adapter
        // callback read mViewModel.
        TimeCalculatorApplication.getComponent().inject(this);


        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        mBillingManager = new BillingManager(this);
        // Hides the banner once purchases update and the view model reports premium; this callback
        // never makes ads visible again, which is left to checkAndShowAds.
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if (mViewModel.isAppPremium()) {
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

    public void onBtnCloseClick() {
        onBackPressed();
    }


    public void setupViews() {
        mHistoryAdapter = new HistoryAdapter(this, mViewModel.getHistoryList(true), new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onEditLabelClick(History history) {
                EditHistoryLabelDialogFragment editHistoryLabelDialogFragment = EditHistoryLabelDialogFragment.newInstance(history);
                // After a relabel the whole list is redrawn and scrolled back to its last row.
                editHistoryLabelDialogFragment.setOnLabelChangedListener(historyToChange -> {
                    mViewModel.onLabelChanged(historyToChange);
                    mHistoryAdapter.notifyDataSetChanged();
                    mHistoryList.scrollToPosition(mViewModel.getHistoryList(false).size() - 1);
                });
                editHistoryLabelDialogFragment.show(getSupportFragmentManager(), "editLabel");
            }

            @Override
            public void onValueSelected(String result) {
                // Hands the chosen value to the screen that started this one for a result, then
                // closes through onBackPressed so the slide-down exit still plays.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_INPUT, result);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }

            @Override
            public void onDeleteClick(History history, int position) {
                // refreshData runs before the notifications so the size used for the range below
                // is the size after the deletion.
                mViewModel.deleteHistoryItem(history);
                mViewModel.refreshData();
                mHistoryAdapter.notifyItemRemoved(position);
                // Rebinds the rows from the removed position on so their positions stay current,
                // e.g. deleting at 2 of 5 notifies 2 onward for the 2 items left there.
                mHistoryAdapter.notifyItemRangeChanged(position, mViewModel.getHistoryList(false).size() - position);

                // Shows the empty view once the last entry has been deleted.
                setupEmptyView();
            }

            @Override
            public void onShareClick(History history) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, mViewModel.getContentToShare(history));
                sendIntent.setType("text/plain");
                sendIntent.removeExtra("key");
                startActivity(Intent.createChooser(sendIntent, "Share Calculation History"));
            }

        });
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mHistoryList.scrollToPosition(mViewModel.getHistoryList(false).size() - 1);

        setupEmptyView();
        checkAndShowAds();

    }

    private void checkAndShowAds() {
        // Either premium or a temporary ad-free state hides both banner views; otherwise both are
        // shown, and the ad request is non-personalized only when the stored ads type is
        // NON_PERSONALIZED.
        if (mViewModel.isAppPremium() || mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);

            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        }
    }

    private void setupEmptyView() {
        if (mViewModel.getHistoryList(false).isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs the slide_down exit with the slide_up entry from onCreate; it is reached from the
     * close button and after a value is picked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
