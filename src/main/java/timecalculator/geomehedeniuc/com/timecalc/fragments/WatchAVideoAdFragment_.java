/*
 * Binds the views and click handling of WatchAVideoAdFragment. onCreate installs this fragment's
 * own notifier so init_ registers it; onViewCreated fires that notifier, and onViewChanged looks
 * up the four views, routes the watch button to onBtnWatchVideoAdClicked and then calls
 * setupViews. The fragment_watch_an_ad_to_remove_ads layout is inflated only when the parent
 * supplies no view. onDestroyView clears the content view and all four fields, and builder()
 * creates instances carrying an argument bundle.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class WatchAVideoAdFragment_
    extends WatchAVideoAdFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced notifier is restored after super.onCreate, so only the registration done in
        // init_ goes to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, leaving the attaching to the fragment
            // manager.
            contentView_ = inflater.inflate(R.layout.fragment_watch_an_ad_to_remove_ads, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields lets the parent's poll see a null mProgressBar and skip any update
        // after the view is gone.
        contentView_ = null;
        mTxtAdsFreeTimeRemaining = null;
        mHorizontalProgressBar = null;
        mBtnWatchVideoAd = null;
        mProgressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WatchAVideoAdFragment_.FragmentBuilder_ builder() {
        return new WatchAVideoAdFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTxtAdsFreeTimeRemaining = hasViews.internalFindViewById(R.id.txt_ads_free_time_remaining);
        mHorizontalProgressBar = hasViews.internalFindViewById(R.id.horizontal_progress_bar);
        mBtnWatchVideoAd = hasViews.internalFindViewById(R.id.btn_watch_video_ad);
        mProgressBar = hasViews.internalFindViewById(R.id.progress_bar);
        // The click listener is attached only when the button exists in the layout; a missing
        // button stays without a handler.
        if (mBtnWatchVideoAd != null) {
            mBtnWatchVideoAd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WatchAVideoAdFragment_.this.onBtnWatchVideoAdClicked();
                }

            });
        }
        // setupViews runs only after all four fields are assigned, because it immediately writes
        // to the progress bar, the text and the button.
        setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<WatchAVideoAdFragment_.FragmentBuilder_, WatchAVideoAdFragment> {


        @Override
        public WatchAVideoAdFragment build() {
            WatchAVideoAdFragment_ fragment_ = new WatchAVideoAdFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
