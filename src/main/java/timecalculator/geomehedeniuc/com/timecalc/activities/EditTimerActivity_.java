/*
 * Builds the timer-editing screen on top of EditTimerActivity. onCreate runs the parent's creation
 * with this instance's notifier installed, then inflates activity_edit_timer, and every
 * setContentView call reports to onViewChanged. onViewChanged looks up the pickers, name field,
 * sound and vibration controls, volume slider and ad views by ID, wires the four buttons to the
 * parent's click handlers, and then calls setupViews, so setupViews runs with the fields already
 * bound. IntentBuilder_ creates the Intent that opens this class and starts it from a fragment, an
 * activity or a plain context.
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

public final class EditTimerActivity_
    extends EditTimerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; it is the current notifier only while
     * init_ and super.onCreate run, so registration lands here and the previous notifier is put
     * back afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means the parent's onCreate has finished before
        // onViewChanged calls setupViews.
        setContentView(R.layout.activity_edit_timer);
    }

    /**
     * Lets onViewChanged resolve views through the activity's own findViewById, which returns null
     * when the ID is not in the inflated layout.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the layout is in place, so setting the content view again
     * re-runs onViewChanged: fields are rebound, click listeners reattached and setupViews called
     * again.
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

    /**
     * The fragment variant makes a later startForResult deliver the result to the fragment rather
     * than to its activity.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without null checks, so an ID missing from the layout leaves the
        // field null; only the buttons below are guarded.
        mHoursPicker = hasViews.internalFindViewById(R.id.hours_picker);
        mMinutesPicker = hasViews.internalFindViewById(R.id.minutes_picker);
        mSecondsPicker = hasViews.internalFindViewById(R.id.seconds_picker);
        mEdtTimerName = hasViews.internalFindViewById(R.id.edt_timer_name);
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        mTxtSelectedSound = hasViews.internalFindViewById(R.id.txt_selected_sound);
        mTxtSelectedVibration = hasViews.internalFindViewById(R.id.txt_selected_vibration);
        mSwitchSoundEnabled = hasViews.internalFindViewById(R.id.switch_sound_enabled);
        mSwitchVibrationEnabled = hasViews.internalFindViewById(R.id.switch_vibration_enabled);
        mVolumeSlider = hasViews.internalFindViewById(R.id.timer_volume_slider2);
        mNestedScrollView = hasViews.internalFindViewById(R.id.nested_scroll_view);
        View view_btn_edit_timer_sound = hasViews.internalFindViewById(R.id.btn_edit_timer_sound);
        View view_btn_edit_vibration = hasViews.internalFindViewById(R.id.btn_edit_vibration);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // A listener is attached only if the button exists, and each click forwards straight to
        // the parent's handler.
        if (view_btn_edit_timer_sound!= null) {
            view_btn_edit_timer_sound.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnEditTimerSoundClick();
                }

            }
            );
        }
        if (view_btn_edit_vibration!= null) {
            view_btn_edit_vibration.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnEditVibrationClick();
                }

            }
            );
        }
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnCancelClicked();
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
        // Runs last so setupViews can rely on every field and listener set above.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditTimerActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context, and the fragment is kept so results
         * are routed to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditTimerActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launches through the fragment when one was given, through ActivityCompat with the stored
         * options when the context is an Activity, and otherwise with plain startActivity, where
         * the request code is dropped and no result comes back.
         */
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
