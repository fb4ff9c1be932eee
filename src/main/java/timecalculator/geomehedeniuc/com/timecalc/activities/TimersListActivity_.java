/*
 * Inflates activity_timers_list, binds the package-private view fields of TimersListActivity,
 * wires the add, close and delete-selection buttons, and then calls setupViews. Binding goes
 * through an androidannotations OnViewChangedNotifier. During onCreate this activity's notifier is
 * made current, so init_ registers the activity as its listener. Each setContentView overload then
 * calls onViewChanged. The static intent methods build intents for this concrete class from a
 * Context or a support Fragment.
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

public final class TimersListActivity_
    extends TimersListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and super.onCreate run, so the
        // registration lands on it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so injection, receiver registration, billing
        // setup and any shortcut launch have already happened before onViewChanged calls
        // setupViews.
        setContentView(R.layout.activity_timers_list);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after the content is set. Setting content again rebinds the
     * fields and runs setupViews again.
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

    public static TimersListActivity_.IntentBuilder_ intent(Context context) {
        return new TimersListActivity_.IntentBuilder_(context);
    }

    public static TimersListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TimersListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a lookup returns null. Only the click listeners below are
        // null-guarded.
        mTimersListView = hasViews.internalFindViewById(R.id.timers_list);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        mBtnAddTimer = hasViews.internalFindViewById(R.id.btn_add_timer);
        mBottomViewWithDeleteButton = hasViews.internalFindViewById(R.id.bottom_view_with_delete_button);
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        mTxtBackgroundRestricted = hasViews.internalFindViewById(R.id.txt_background_restricted);
        mTxtNotificationPermissionDenied = hasViews.internalFindViewById(R.id.txt_notification_permission_denied);
        mTxtBatterySaverModeActive = hasViews.internalFindViewById(R.id.txt_battery_saver_mode_activated);
        mTxtAlarmsAndRemindersPermissionDenied = hasViews.internalFindViewById(R.id.txt_alarms_and_reminders_permission_denied);
        mTxtFullScreenIntentsPermissionDenied = hasViews.internalFindViewById(R.id.txt_full_screen_intents_permission_denied);
        mContainerAlarmsRestricted = hasViews.internalFindViewById(R.id.container_alarms_and_timers_restricted);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_delete_selection = hasViews.internalFindViewById(R.id.btn_delete_selection);
        if (mBtnAddTimer != null) {
            mBtnAddTimer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimersListActivity_.this.onBtnAddTimerClick();
                }

            });
        }
        if (view_btn_close != null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimersListActivity_.this.onBtnCloseClick();
                }

            });
        }
        if (view_btn_delete_selection != null) {
            view_btn_delete_selection.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimersListActivity_.this.onBtnDeleteSelectionClick();
                }

            });
        }
        // Called last, because setupViews reads the list view, ad views and warning views assigned
        // above.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TimersListActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor. It decides whether the fragment or the context
         * starts the activity.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TimersListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TimersListActivity_.class);
            fragment_ = fragment;
        }

        /**
         * With a fragment, the fragment receives the result. With an Activity context,
         * ActivityCompat starts it with lastOptions. With any other context, plain startActivity
         * is used, so the request code is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
