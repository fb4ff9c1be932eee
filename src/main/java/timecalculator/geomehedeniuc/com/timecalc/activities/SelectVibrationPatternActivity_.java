/*
 * Wires SelectVibrationPatternActivity to its layout and offers intent builders for starting it.
 * onCreate routes view-change callbacks to this instance's own notifier, then lets the parent
 * inject the view model and set up billing. Only then does it set the content view, which fires
 * onViewChanged to bind the list and ad views, hook up the close and save buttons, and call
 * setupViews. IntentBuilder_ starts the screen for a result, which onBtnSaveClicked or
 * onBackPressed then set.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class SelectVibrationPatternActivity_ extends SelectVibrationPatternActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so swapping in this
        // activity's own notifier around init_ makes the registration land there; restoring the
        // previous one afterwards keeps later registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate, because the notification it triggers runs setupViews, which
        // needs mViewModel already injected.
        setContentView(R.layout.activity_select_vibration);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView variant notifies after the content is set, so views get bound however
     * the layout is supplied; setting content a second time reruns onViewChanged and builds a new
     * adapter.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        mVibrationPatternsListView = hasViews.internalFindViewById(R.id.vibration_patterns_list);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // Each button is wired only if the layout contains it; a missing id yields null and is
        // skipped.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnCloseClick();
                }

            }
            );
        }
        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnSaveClicked();
                }

            }
            );
        }
        // Runs last because setupViews reads mVibrationPatternsListView, mAdView and
        // mContainerAdBanner, which are assigned just above.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectVibrationPatternActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectVibrationPatternActivity_.class);
        }

        /**
         * Launches from the fragment's host activity but keeps the fragment so startForResult can
         * deliver the result to it.
         */
        public IntentBuilder_(Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), SelectVibrationPatternActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result through its own onActivityResult, and an Activity context
            // starts with any stored options. Any other context gets a plain startActivity, so
            // requestCode is unused and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
