/*
 * Concrete subclass that binds views and clicks for SelectSoundActivity. It installs its own
 * view-change notifier around the parent's onCreate and then sets the sound layout. Each
 * setContentView overload then fires onViewChanged, which looks up the list, banner, volume slider
 * and title views, attaches the Close and Save clicks and finally calls setupViews. As a result,
 * the parent's setup code sees bound views, the injected view model and the source request read in
 * onCreate. IntentBuilder_ starts this class for a result from a context or a support fragment.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class SelectSoundActivity_
    extends SelectSoundActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after the parent's onCreate, so this
        // instance's notifier is active only during that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view model already holds the
        // intent's sound type and URI when the list is built.
        setContentView(R.layout.activity_select_sound);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find every view by id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectSoundActivity_ .IntentBuilder_ intent(Context context) {
        return new SelectSoundActivity_ .IntentBuilder_(context);
    }

    public static SelectSoundActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new SelectSoundActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up again on every content change, replacing earlier references.
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        mSoundListView = hasViews.internalFindViewById(R.id.sound_list);
        mVolumeSlider = hasViews.internalFindViewById(R.id.alarm_volume_slider2);
        mTxtActivityTitle = hasViews.internalFindViewById(R.id.txt_activity_title);
        mTxtVolumeSliderLabel = hasViews.internalFindViewById(R.id.txt_volume_slider_label);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // The Close and Save handlers are attached only if those buttons exist in the layout.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectSoundActivity_ .this.onBtnCloseClick();
                }
            });
        }

        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectSoundActivity_ .this.onBtnSaveClicked();
                }
            });
        }

        // Called after every lookup and click binding, because setupViews uses all of these views.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectSoundActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectSoundActivity_.class);
        }

        /**
         * The fragment is remembered so the result returns to it rather than to its host activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectSoundActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
