/*
 * Subclass of AlarmsListActivity that inflates its layout, binds its view fields and click
 * handlers, and provides intent builders for starting it. onCreate installs this instance's
 * notifier and registers the activity as its listener. It then runs the parent onCreate, restores
 * the previous notifier and sets the content view. Each setContentView overload fires the
 * notifier, which calls onViewChanged; that binds the views and finally calls setupViews. As a
 * result, setupViews runs at the end of onCreate, after injection and before onResume.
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

public final class AlarmsListActivity_
    extends AlarmsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in init_ land on this instance's notifier;
        // the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate so that mViewModel is already injected when
        // onViewChanged reaches setupViews.
        setContentView(R.layout.activity_alarms_list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a type mismatch shows up as a ClassCastException at the assigning
        // call site.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so views are bound however the content is set.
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

    public static AlarmsListActivity_.IntentBuilder_ intent(Context context) {
        return new AlarmsListActivity_.IntentBuilder_(context);
    }

    public static AlarmsListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AlarmsListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Each field is looked up by layout id, and an id missing from the layout leaves its field
     * null. Click handlers are attached only to views that were found. setupViews runs last
     * because it uses the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mAlarmsRecyclerView = hasViews.internalFindViewById(R.id.alarms_list);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        mBtnAddAlarm = hasViews.internalFindViewById(R.id.btn_add_alarm);
        mBottomViewWithDeleteButton = hasViews.internalFindViewById(R.id.bottom_view_with_delete_button);
        mTxtNextAlarmTriggerTime = hasViews.internalFindViewById(R.id.txt_next_alarm_trigger_time);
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
        if (mBtnAddAlarm!= null) {
            mBtnAddAlarm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnAddAlarmClick();
                }

            }
            );
        }
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnCloseClick();
                }

            }
            );
        }
        if (view_btn_delete_selection!= null) {
            view_btn_delete_selection.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnDeleteSelectionClick();
                }

            }
            );
        }
        setupViews();
    }

    /**
     * Builds the launch intent for this activity from either a Context or a Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AlarmsListActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AlarmsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AlarmsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Built from a fragment, the fragment receives the result. From an activity,
         * ActivityCompat starts it with the last options. Any other context cannot receive
         * results, so it starts normally and requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
