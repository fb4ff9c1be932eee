/*
 * Binds the settings screen's views and input handlers to the SettingsActivity it extends, and
 * provides intent builders for launching that screen. During onCreate it installs its own
 * OnViewChangedNotifier and registers itself on it. It then restores the previous notifier and
 * sets the layout. Each setContentView overload fires onViewChanged, which looks up every view by
 * id and stores it in the parent's fields. It then attaches listeners that forward to the parent's
 * handler methods and ends with setupViews. IntentBuilder_ starts the activity from a Context or a
 * Fragment, routing result requests to whichever one created it.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * One object plays both roles: it is the HasViews that looks views up, and the
 * OnViewChangedListener that receives the binding callback.
 */
public final class SettingsActivity_ extends SettingsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. notifyViewChanged on it reaches only the listeners registered while
     * it was the current notifier, which here is just this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes ours the current static notifier and returns the old one, so the
        // registration in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration comes before super.onCreate, so any setContentView made inside the parent's
        // onCreate would already trigger binding.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so listeners registered later elsewhere are not
        // attached to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last goes through the override below. Views are therefore bound, and
        // setupViews run, only after the parent's onCreate has finished.
        setContentView(R.layout.activity_settings);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the field
        // assignment, not here. A missing id yields null.
        return (T) findViewById(id);
    }

    /**
     * Registers this activity with whichever notifier is current; onCreate guarantees that is
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the lookups in onViewChanged find views.
        // Each setContentView overload rebinds every field, re-attaches every listener and calls
        // setupViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field assignments are not null-checked, so an id missing from the layout leaves its
        // field null. Every listener attachment below is guarded instead.
        mToolbar = hasViews.internalFindViewById(R.id.my_toolbar);
        mContainerAppNotPremium = hasViews.internalFindViewById(R.id.container_app_not_premium);
        mContainerAppPremium = hasViews.internalFindViewById(R.id.container_app_premium);
        mBtnAdsPersonalization = hasViews.internalFindViewById(R.id.btn_ads_personalization);
        mLabelNumberOfDaysInYear = hasViews.internalFindViewById(R.id.label_number_of_days_in_a_year);
        mLabelNumberOfDaysInMonth = hasViews.internalFindViewById(R.id.label_number_of_days_in_a_month);
        mVibrateOnKeyTap = hasViews.internalFindViewById(R.id.switch_vibrate_on_key_tap);
        mMultiSwitchView = hasViews.internalFindViewById(R.id.multi_switch_view);
        mBtnUseCalculatorNewDesign = hasViews.internalFindViewById(R.id.btn_use_calculator_new_design);
        mBtnUseCalculatorOldDesign = hasViews.internalFindViewById(R.id.btn_use_calculator_old_design);
        mImgCalculatorNewDesign = hasViews.internalFindViewById(R.id.img_new_design);
        mImgCalculatorOldDesign = hasViews.internalFindViewById(R.id.img_old_design);
        mSwitchShowSeconds = hasViews.internalFindViewById(R.id.switch_show_seconds);
        mBtnPricingPlan1 = hasViews.internalFindViewById(R.id.btn_pricing_plan_1);
        mBtnPricingPlan2 = hasViews.internalFindViewById(R.id.btn_pricing_plan_2);
        mBtnPricingPlan3 = hasViews.internalFindViewById(R.id.btn_pricing_plan_3);
        mTxtPricingPlan1 = hasViews.internalFindViewById(R.id.txt_pricing_plan_1);
        mTxtPricingPlan2 = hasViews.internalFindViewById(R.id.txt_pricing_plan_2);
        mTxtPricingPlan3 = hasViews.internalFindViewById(R.id.txt_pricing_plan_3);
        // These three buttons are not kept in fields; only their click listeners hold on to them.
        View view_btn_get_premium = hasViews.internalFindViewById(R.id.btn_get_premium);
        View view_btn_days_in_month = hasViews.internalFindViewById(R.id.btn_days_in_month);
        View view_btn_days_in_year = hasViews.internalFindViewById(R.id.btn_days_in_year);
        if (mBtnPricingPlan1 != null) {
            mBtnPricingPlan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnPricingPlan1Clicked();
                }
            });
        }
        if (mBtnPricingPlan2 != null) {
            mBtnPricingPlan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnPricingPlan2Clicked();
                }
            });
        }
        if (mBtnPricingPlan3 != null) {
            mBtnPricingPlan3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnPricingPlan3Clicked();
                }
            });
        }
        if (mBtnUseCalculatorNewDesign != null) {
            mBtnUseCalculatorNewDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnUseCalculatorNewDesignClick();
                }
            });
        }
        if (mBtnUseCalculatorOldDesign != null) {
            mBtnUseCalculatorOldDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnUseCalculatorOldDesignClick();
                }
            });
        }
        if (mBtnAdsPersonalization != null) {
            mBtnAdsPersonalization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnAdsPersonalization();
                }
            });
        }
        if (view_btn_get_premium != null) {
            view_btn_get_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnGetPremiumClick();
                }
            });
        }
        if (view_btn_days_in_month != null) {
            view_btn_days_in_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view itself is passed on, unlike the plain no-argument handlers
                    // above.
                    SettingsActivity_.this.onBtnDaysInMonth(view);
                }
            });
        }
        if (view_btn_days_in_year != null) {
            view_btn_days_in_year.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onBtnDaysInYear(view);
                }
            });
        }
        if (mVibrateOnKeyTap != null) {
            mVibrateOnKeyTap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Only the new checked state is forwarded. CompoundButton also fires this when
                    // the state is changed in code, so a setChecked inside setupViews reaches the
                    // handler.
                    SettingsActivity_.this.onVibrationCheckedChangedListener(isChecked);
                }
            });
        }
        if (mSwitchShowSeconds != null) {
            mSwitchShowSeconds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SettingsActivity_.this.onShowSecondsCheckedChangedListener(isChecked);
                }
            });
        }
        // Runs last, once every field is bound and every listener is attached.
        setupViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Null when the builder was made from a Context; startForResult uses that to choose its
         * route.
         */
        private androidx.fragment.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment delivers the result to the fragment rather than to its
            // host activity.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // Only this route passes lastOptions along with the request code.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and a plain start is made.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
