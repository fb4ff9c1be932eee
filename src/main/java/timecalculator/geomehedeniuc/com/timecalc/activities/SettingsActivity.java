/*
 * Drives the settings screen by binding toggles and labels to values in the injected
 * SettingsRepository and writing each change back as the user makes it. setupViews runs after the
 * views are bound. It reads the stored vibration, time format, night mode, day-count and design
 * values into the widgets, then creates the BillingManager with a listener that refreshes the
 * premium panels and pricing buttons when purchases or product details arrive. The selected
 * pricing plan lives in one field shared by the three plan buttons, the redraw routine and the
 * purchase button. Changing night mode saves the choice, applies it globally and restarts the task
 * under the main screen, while the design choice is shown by animating the weights of two preview
 * images.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.animation.ValueAnimator;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProductDetails;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.customViews.MultiSwitchView;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;

@EActivity
public class SettingsActivity extends BaseActivity {

    @ViewById(R.id.customActionBar)
    Toolbar mToolbar;

    @ViewById(R.id.vibrateOnKeyTap)
    SwitchCompat mVibrateOnKeyTap;

    @ViewById(R.id.switchShowSeconds)
    SwitchCompat mSwitchShowSeconds;

    @ViewById(R.id.labelNumberOfDaysInYear)
    TextView mLabelNumberOfDaysInYear;

    @ViewById(R.id.labelNumberOfDaysInMonth)
    TextView mLabelNumberOfDaysInMonth;

    // Shown only for users that are not premium
    @ViewById(R.id.btnAdsPersonalization)
    View mBtnAdsPersonalization;

    /**
     * Shown only when the app is premium; checkPremiumAndUpdateUI always sets it to the opposite
     * visibility of mContainerAppNotPremium.
     */
    @ViewById(R.id.containerAppPremium)
    View mContainerAppPremium;

    @ViewById(R.id.containerAppNotPremium)
    View mContainerAppNotPremium;

    @ViewById(R.id.multiSwitch)
    MultiSwitchView mMultiSwitchView;

    @ViewById(R.id.imgCalculatorDesignNew)
    ImageView mImgCalculatorNewDesign;

    @ViewById(R.id.imgCalculatorDesignOld)
    ImageView mImgCalculatorOldDesign;

    /**
     * The three plan buttons show selection by swapping their image resource; setupPricingPlansUI
     * resets all three before marking one.
     */
    @ViewById(R.id.pricingPlanBtn1)
    ImageView mBtnPricingPlan1;

    @ViewById(R.id.pricingPlanBtn3)
    ImageView mBtnPricingPlan3;

    @ViewById(R.id.pricingPlanBtn2)
    ImageView mBtnPricingPlan2;

    @ViewById(R.id.pricingPlanTxt1)
    TextView mTxtPricingPlan1;

    @ViewById(R.id.pricingPlanTxt2)
    TextView mTxtPricingPlan2;

    @ViewById(R.id.pricingPlanTxt3)
    TextView mTxtPricingPlan3;

    @ViewById(R.id.btnUseCalculatorNewDesign)
    LinearLayout mBtnUseCalculatorNewDesign;
    @ViewById(R.id.btnUseCalculatorOldDesign)
    LinearLayout mBtnUseCalculatorOldDesign;

    @Inject
    SettingsRepository mSettingsRepository;

    public final static String TAG = SettingsActivity.class.getSimpleName();

    /**
     * Created in setupViews rather than injected, so it stays null until the views are bound; the
     * click handlers and billing callbacks that use it run after that.
     */
    BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mSettingsRepository, which onResume and all the view handlers read.
        TimeCalculatorApplication.getComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TimeCalculatorApplication.setupStatusBar(this);
        // Runs on every resume so the ads personalization button follows a premium state that may
        // have changed while the screen was away.
        setupAdsPersonalization();
    }

    @UiThread
    @Click(R.id.pricingPlanBtn1)
    public void onBtnPricingPlan1Clicked() {
        // Selecting a plan only records its product id and redraws; the purchase itself starts
        // from btnGetPremium with whatever id is held here.
        mSelectedPricingPlanProductId = BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS2;
        setupPricingPlansUI();
    }

    @UiThread
    @Click(R.id.pricingPlanBtn2)
    public void onBtnPricingPlan2Clicked() {
        mSelectedPricingPlanProductId = BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PLUS;
        setupPricingPlansUI();
    }

    @UiThread
    @Click(R.id.pricingPlanBtn3)
    public void onBtnPricingPlan3Clicked() {
        mSelectedPricingPlanProductId = BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PRO;
        setupPricingPlansUI();
    }

    /**
     * Shared by the plan click handlers, setupPricingPlansUI and onBtnGetPremiumClick; it starts
     * on the PLUS plan, so the middle button is the one highlighted before any tap.
     */
    private String mSelectedPricingPlanProductId = BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PLUS;

    private void setupPricingPlansUI() {
        mBtnPricingPlan1.setImageResource(R.drawable.bg_pricing_plan_not_selected);
        mBtnPricingPlan2.setImageResource(R.drawable.bg_pricing_plan_not_selected);
        mBtnPricingPlan3.setImageResource(R.drawable.bg_pricing_plan_not_selected);

        // While the product list is empty, all three buttons stay unselected and the price labels
        // keep their layout text. The onProductsAvailableToBuyRetrieved callback calls this method
        // again once products are retrieved.
        if(!mBillingManager.getAvailableProducts().isEmpty()) {

            // Each retrieved product's formatted one-time price goes to the label matching its id;
            // products with any other id fall through the switch and are ignored.
            for(ProductDetails productDetails : mBillingManager.getAvailableProducts()) {
                switch (productDetails.getProductId()) {
                    case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS2:
                        mTxtPricingPlan1.setText(productDetails.
                                getOneTimePurchaseOfferDetails().
                                getFormattedPrice());
                        break;
                    case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PLUS:
                        mTxtPricingPlan2.setText(productDetails.
                                getOneTimePurchaseOfferDetails().
                                getFormattedPrice());
                        break;
                    case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PRO:
                        mTxtPricingPlan3.setText(productDetails.
                                getOneTimePurchaseOfferDetails().
                                getFormattedPrice());
                        break;
                }
            }

            // Exactly one button gets the selected drawable, because the id is always one of the
            // three constants set by the plan handlers or the field default.
            switch (mSelectedPricingPlanProductId) {
                case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS2:
                    mBtnPricingPlan1.setImageResource(R.drawable.bg_pricing_plan_selected);
                    break;
                case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PLUS:
                    mBtnPricingPlan2.setImageResource(R.drawable.bg_pricing_plan_selected);
                    break;
                case BillingManager.PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PRO:
                    mBtnPricingPlan3.setImageResource(R.drawable.bg_pricing_plan_selected);
                    break;
            }
        }
    }

    @UiThread
    @Click(R.id.btnUseCalculatorNewDesign)
    public void onBtnUseCalculatorNewDesignClick() {
        // The preference is saved before the animation starts, so the stored value does not depend
        // on the animation finishing.
        mSettingsRepository.setCalculatorDesignPreference(SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.NEW);
        animateNewCalculatorDesignPreferenceSelected();
    }

    @UiThread
    @Click(R.id.btnUseCalculatorOldDesign)
    public void onBtnUseCalculatorOldDesignClick() {
        mSettingsRepository.setCalculatorDesignPreference(SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD);
        animateOldCalculatorDesignPreferenceSelected();
    }

    @UiThread
    @AfterViews
    public void setupViews() {
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(
                    LocaleHelper.getResources(SettingsActivity.this).
                    getString(R.string.activity_title_settings));
        }

        mVibrateOnKeyTap.setChecked(mSettingsRepository.getVibrationEnabled());

        // A stored time format of 2 means seconds are hidden, and any other value checks the
        // switch. onShowSecondsCheckedChangedListener writes 1 or 2 back, so unchecking stores 2
        // and the next visit shows the switch unchecked.
        if(mSettingsRepository.getTimeFormat() == 2) {
            mSwitchShowSeconds.setChecked(false);
        } else {
            mSwitchShowSeconds.setChecked(true);
        }

        // Built here, after the views exist, because its listener callbacks update those views.
        mBillingManager = new BillingManager(this);
        // Purchase updates refresh the premium and non-premium panels, product retrieval redraws
        // prices and the plan highlight, and setup completion needs no UI work.
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                checkPremiumAndUpdateUI();
            }

            @Override
            public void onProductsAvailableToBuyRetrieved() {
                setupPricingPlansUI();
            }
        });

        /**
         * Init the view
         */
        final int modeType = mSettingsRepository.getDefaultNightMode();
        // Options map as 0 night, 1 follow system and 2 day; a stored mode outside these three
        // leaves the switch at whatever it showed before.
        switch (modeType) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                mMultiSwitchView.setSelectedOption(2);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                mMultiSwitchView.setSelectedOption(0);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                mMultiSwitchView.setSelectedOption(1);
                break;
        }

        // Attached only after the initial option is set, so restoring the saved mode above cannot
        // reach this listener.
        mMultiSwitchView.setOnOptionSelectedListener(optionSelected -> {
            switch (optionSelected) {
                case 0:
                    // Night
                    mSettingsRepository.saveDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case 1:
                    // Auto
                    mSettingsRepository.saveDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 2:
                    // Day
                    mSettingsRepository.saveDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
            }

            // Reads the mode back from the repository, so it must follow the save. An option
            // outside 0 to 2 saves nothing and reapplies the old mode, yet the screen still
            // restarts.
            AppCompatDelegate.setDefaultNightMode(mSettingsRepository.getDefaultNightMode());

            // Rebuild the task stack so the new night mode is applied to every screen
            Intent upIntent = new Intent(SettingsActivity.this, MainActivity_.class);
            TaskStackBuilder.create(SettingsActivity.this)
                    .addNextIntent(upIntent)
                    .addNextIntent(getIntent())
                    .startActivities();
            // Passing 0 for both animations suppresses the transition, and recreate then rebuilds
            // this instance under the new mode.
            overridePendingTransition(0, 0);
            recreate();
        });

        setupDaysInMonthYearPreferenceUI();

        checkPremiumAndUpdateUI();

        // The night_mode boolean resource is resolved for the current configuration and picks the
        // preview images that match the active theme.
        if(getResources().getBoolean(R.bool.night_mode)) {
            mImgCalculatorNewDesign.setImageResource(R.drawable.new_design_calculator_night_theme);
            mImgCalculatorOldDesign.setImageResource(R.drawable.old_design_calculator_night_theme);
        } else {
            mImgCalculatorNewDesign.setImageResource(R.drawable.new_design_calculator_day_theme);
            mImgCalculatorOldDesign.setImageResource(R.drawable.old_design_calculator_day_theme);
        }

        // Apply the saved design preference after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(this::setupCalculatorDesignPreference, 200);
    }

    /**
     * Uses the same button rule as checkPremiumAndUpdateUI; it runs from onResume and after the
     * consent form so the button hides once the app is premium.
     */
    private void setupAdsPersonalization() {

        if(mSettingsRepository.isAppPremium()) {
            mBtnAdsPersonalization.setVisibility(View.GONE);
        } else {
            mBtnAdsPersonalization.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any stored value other than NEW is shown as OLD.
     */
    private void setupCalculatorDesignPreference() {
        if(mSettingsRepository.getCalculatorDesignPreference() == SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.NEW) {
            animateNewCalculatorDesignPreferenceSelected();
        } else {
            animateOldCalculatorDesignPreferenceSelected();
        }
    }

    /**
     * Animates the new preview's weight to 0.5 and the old one's to 1.0 over 250 ms, each starting
     * from its current weight. Every frame writes the value to both layout weight and alpha, so
     * the selected image ends with twice the other's weight and the other is drawn at alpha 0.5.
     * requestLayout on the parent is needed because changing a LayoutParams field alone does not
     * trigger a new measure. For example, weights of 1.0 and 0.5 swap to 0.5 and 1.0.
     */
    private void animateOldCalculatorDesignPreferenceSelected() {

        final float currentNewLayoutWeight =
                ((LinearLayout.LayoutParams) mImgCalculatorNewDesign.getLayoutParams()).weight;
        final float finalNewLayoutWeight = .5f;
        final ValueAnimator newLayoutAnimator = ValueAnimator.ofFloat(
                currentNewLayoutWeight,
                finalNewLayoutWeight);
        newLayoutAnimator.setInterpolator(new DecelerateInterpolator());
        newLayoutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            ((LinearLayout.LayoutParams) mImgCalculatorNewDesign.getLayoutParams()).weight = val;
            mImgCalculatorNewDesign.setAlpha(val);

            mImgCalculatorNewDesign.getParent().requestLayout();
        });
        newLayoutAnimator.setDuration(250L);
        newLayoutAnimator.start();

        final float currentOldLayoutWeight =
                ((LinearLayout.LayoutParams) mImgCalculatorOldDesign.getLayoutParams()).weight;
        final float finalOldLayoutWeight = 1.0f;
        final ValueAnimator oldLayoutAnimator = ValueAnimator.ofFloat(
                currentOldLayoutWeight,
                finalOldLayoutWeight);
        oldLayoutAnimator.setInterpolator(new DecelerateInterpolator());
        oldLayoutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            ((LinearLayout.LayoutParams) mImgCalculatorOldDesign.getLayoutParams()).weight = val;
            mImgCalculatorOldDesign.setAlpha(val);

            mImgCalculatorOldDesign.getParent().requestLayout();
        });
        oldLayoutAnimator.setDuration(250L);
        oldLayoutAnimator.start();
    }

    /**
     * Mirrors the old-design animation: the new preview goes to 1.0 and the old one to 0.5, using
     * an accelerate-decelerate curve instead of a decelerate one. Because the weights double as
     * alpha, both images stay between 0.5 and 1.0 as long as their starting weights lie in that
     * range.
     */
    private void animateNewCalculatorDesignPreferenceSelected() {
        final float currentNewLayoutWeight =
                ((LinearLayout.LayoutParams) mImgCalculatorNewDesign.getLayoutParams()).weight;
        final float finalNewLayoutWeight = 1.f;
        final ValueAnimator newLayoutAnimator = ValueAnimator.ofFloat(
                currentNewLayoutWeight,
                finalNewLayoutWeight);
        newLayoutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        newLayoutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            ((LinearLayout.LayoutParams) mImgCalculatorNewDesign.getLayoutParams()).weight = val;
            mImgCalculatorNewDesign.setAlpha(val);

            mImgCalculatorNewDesign.getParent().requestLayout();
        });
        newLayoutAnimator.setDuration(250L);
        newLayoutAnimator.start();

        final float currentOldLayoutWeight =
                ((LinearLayout.LayoutParams) mImgCalculatorOldDesign.getLayoutParams()).weight;
        final float finalOldLayoutWeight = .5f;
        final ValueAnimator oldLayoutAnimator = ValueAnimator.ofFloat(
                currentOldLayoutWeight,
                finalOldLayoutWeight);
        oldLayoutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        oldLayoutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            ((LinearLayout.LayoutParams) mImgCalculatorOldDesign.getLayoutParams()).weight = val;
            mImgCalculatorOldDesign.setAlpha(val);

            mImgCalculatorOldDesign.getParent().requestLayout();
        });
        oldLayoutAnimator.setDuration(250L);
        oldLayoutAnimator.start();
    }

    @UiThread
    @CheckedChange(R.id.vibrateOnKeyTap)
    public void onVibrationCheckedChangedListener(boolean isChecked) {
        mSettingsRepository.setVibrationEnabled(isChecked);
    }

    @UiThread
    @CheckedChange(R.id.switchShowSeconds)
    public void onShowSecondsCheckedChangedListener(boolean isChecked) {
        // A checked switch stores format 1 and an unchecked one stores 2, the inverse of the read
        // in setupViews.
        if(isChecked) {
            mSettingsRepository.setTimeFormat(1);
        } else {
            mSettingsRepository.setTimeFormat(2);
        }
    }

    @UiThread
    @Click(R.id.btnAdsPersonalization)
    public void onBtnAdsPersonalization() {
        if(!mSettingsRepository.isAppPremium()) {
            // Only non-premium users get the consent form; afterwards the button visibility is
            // rechecked against the premium flag.
            AdsHelper.showConsentForm(this, mSettingsRepository);

            setupAdsPersonalization();
        }
    }

    @Click(R.id.btnGetPremium)
    public void onBtnGetPremiumClick() {
        if(!mSettingsRepository.isAppPremium()) {
            // The purchase flow launches only when the manager returns details for the selected
            // id; while nothing has loaded, the tap does nothing.
            if(mBillingManager.getRemoveAdsSku(mSelectedPricingPlanProductId) != null) {
                mBillingManager.launchPurchaseFlow(this,
                        mBillingManager.getRemoveAdsSku(mSelectedPricingPlanProductId));
            }
        }
    }

    @Click(R.id.btnDaysInMonth)
    public void onBtnDaysInMonth(View anchorView) {
        // The popup is anchored to the value label rather than to the tapped button.
        PopupMenu popup = new PopupMenu(SettingsActivity.this, mLabelNumberOfDaysInMonth);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_days_in_month, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_28:
                    // Values are stored as strings and shown unchanged by
                    // setupDaysInMonthYearPreferenceUI, so the label text is exactly the string
                    // passed here.
                    mSettingsRepository.setPreferenceDaysInMonth("28");
                    break;

                case R.id.action_29:
                    mSettingsRepository.setPreferenceDaysInMonth("29");
                    break;

                case R.id.action_30:
                    mSettingsRepository.setPreferenceDaysInMonth("30");
                    break;

                case R.id.action_31:
                    mSettingsRepository.setPreferenceDaysInMonth("31");
                    break;

                case R.id.action_mean:
                    // The mean option stores a fractional day count as a string, in the same way
                    // as the whole-day choices.
                    mSettingsRepository.setPreferenceDaysInMonth("30.4368499");
                    break;

                default:
                    break;
            }
            // Runs for any item, including unknown ones, so after a selection the labels always
            // show the stored values.
            setupDaysInMonthYearPreferenceUI();
            return false;
        });

        popup.show();
    }

    @Click(R.id.btnDaysInYear)
    public void onBtnDaysInYear(View anchorView) {
        PopupMenu popup = new PopupMenu(SettingsActivity.this, mLabelNumberOfDaysInYear);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_days_in_year, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_365:
                    mSettingsRepository.setPreferenceDaysInYear("365");
                    break;

                case R.id.action_366:
                    mSettingsRepository.setPreferenceDaysInYear("366");
                    break;

                case R.id.action_mean:
                    mSettingsRepository.setPreferenceDaysInYear("365.242199");
                    break;

                default:
                    break;
            }
            setupDaysInMonthYearPreferenceUI();
            return false;
        });

        popup.show();
    }

    /**
     * Reads both day counts from the repository rather than from the menus, which lets it also
     * serve the first fill in setupViews.
     */
    private void setupDaysInMonthYearPreferenceUI() {
        mLabelNumberOfDaysInYear.setText(
                mSettingsRepository.getPreferenceDaysInYear());

        mLabelNumberOfDaysInMonth.setText(
                mSettingsRepository.getPreferenceDaysInMonth());
    }

    /**
     * Called during setup and whenever the billing listener reports purchase updates; after it
     * runs, exactly one of the two containers is visible.
     */
    private void checkPremiumAndUpdateUI() {
        if(mSettingsRepository.isAppPremium()) {
            mBtnAdsPersonalization.setVisibility(View.GONE);
            mContainerAppPremium.setVisibility(View.VISIBLE);
            mContainerAppNotPremium.setVisibility(View.GONE);
        } else {
            mBtnAdsPersonalization.setVisibility(View.VISIBLE);
            mContainerAppPremium.setVisibility(View.GONE);
            mContainerAppNotPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back, and the event is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
