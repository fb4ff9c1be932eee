/*
 * Subclass of WorldClockActivity that binds its views and click handlers once a content view is
 * set, and offers a builder for launching it. onCreate installs this instance's notifier while
 * init_ registers the activity as a listener and the base onCreate runs, then restores the
 * previous notifier and sets the layout. Each setContentView override notifies listeners, which
 * calls onViewChanged to look up views, attach click listeners and finally call setupViews.
 * IntentBuilder_ starts the activity from a Context or a support Fragment.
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

public final class WorldClockActivity_
    extends WorldClockActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is currently installed, so
        // this instance's notifier must be swapped in first; restoring the previous one afterwards
        // leaves the shared static notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so view lookup and setupViews run only once
        // the base class has finished creating.
        setContentView(R.layout.activity_world_clock);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for an id with the wrong view type fails with
        // ClassCastException where the result is assigned, not here.
        return((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified only after the base class has attached the view, so lookups in
        // onViewChanged can find it.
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

    public static WorldClockActivity_ .IntentBuilder_ intent(Context context) {
        return new WorldClockActivity_ .IntentBuilder_(context);
    }

    public static WorldClockActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new WorldClockActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        mBtnAddClock = hasViews.internalFindViewById(R.id.btn_add_clock);
        mBottomViewWithDeleteButton = hasViews.internalFindViewById(R.id.bottom_view_with_delete_button);
        mWorldClocksListView = hasViews.internalFindViewById(R.id.world_clock_list);
        mTxtCurrentTime = hasViews.internalFindViewById(R.id.txt_current_time);
        // The close and delete buttons are not stored in fields, only wired; each null check skips
        // wiring when the layout has no view with that id.
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WorldClockActivity_.this.onBtnCloseClick();
                }

            }
            );
        }
        if (mBtnAddClock!= null) {
            mBtnAddClock.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WorldClockActivity_.this.onBtnAddClockClick();
                }

            }
            );
        }
        View view_btn_delete_selection = hasViews.internalFindViewById(R.id.btn_delete_selection);
        if (view_btn_delete_selection!= null) {
            view_btn_delete_selection.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WorldClockActivity_.this.onBtnDeleteSelectionClick();
                }

            }
            );
        }
        // Called last so that every view field above is already assigned, or null if its id is
        // missing.
        setupViews();
    }

    /**
     * Chained builder whose intent targets this subclass, so the binding above runs when the
     * activity is launched through it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<WorldClockActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WorldClockActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context, and the fragment is kept so
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WorldClockActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path wins when one was given; otherwise an Activity context starts for
            // a result with any options set on the builder.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the request code and
                    // options are ignored and a plain start is made.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
