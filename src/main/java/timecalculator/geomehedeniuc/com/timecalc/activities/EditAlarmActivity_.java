/*
 * Binds the edit-alarm screen's views and click handlers onto EditAlarmActivity and offers a
 * builder for launching it. onCreate registers this activity as a view-change listener under its
 * own notifier. It then lets the superclass run its onCreate and only afterwards sets the layout.
 * Each of the three setContentView variants fires the notifier. That calls onViewChanged, which
 * looks up every view field, attaches the seven button handlers and finally calls setupViews. The
 * fields inherited from EditAlarmActivity therefore stay null until a content view is set, and
 * setupViews runs only after they are assigned.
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

public final class EditAlarmActivity_ extends EditAlarmActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listeners registered for this instance; the setContentView overrides notify it, and
   * it in turn calls onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier used by registerOnViewChangedListener is static, so this instance's notifier is
    // swapped in before init_ registers the listener. The previous notifier is restored
    // afterwards, so other activities keep their own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate means onViewChanged, and with it setupViews, run
    // only once the superclass's onCreate has finished.
    setContentView(R.layout.activity_edit_alarm);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookup used by onViewChanged; findViewById returns null when the id is not in the current
    // layout.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifying after the layout is in place lets onViewChanged find the views; calling any
    // setContentView again re-runs the whole binding, setupViews included.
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

  /**
   * Starting points for callers; the Fragment form starts the activity from that fragment, so a
   * result goes back to it.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null if the layout lacks that id; fields are assigned without checks, while
    // each button below gets a listener only when found.
    mTxtDate = hasViews.internalFindViewById(R.id.txt_date);
    mTimePicker = hasViews.internalFindViewById(R.id.time_picker);
    mEdtAlarmName = hasViews.internalFindViewById(R.id.edt_alarm_name);
    mAdView = hasViews.internalFindViewById(R.id.adView);
    mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
    mImgDay1 = hasViews.internalFindViewById(R.id.img_day_1);
    mImgDay2 = hasViews.internalFindViewById(R.id.img_day_2);
    mImgDay3 = hasViews.internalFindViewById(R.id.img_day_3);
    mImgDay4 = hasViews.internalFindViewById(R.id.img_day_4);
    mImgDay5 = hasViews.internalFindViewById(R.id.img_day_5);
    mImgDay6 = hasViews.internalFindViewById(R.id.img_day_6);
    mImgDay7 = hasViews.internalFindViewById(R.id.img_day_7);
    mTxtDay1 = hasViews.internalFindViewById(R.id.txt_day_1);
    mTxtDay2 = hasViews.internalFindViewById(R.id.txt_day_2);
    mTxtDay3 = hasViews.internalFindViewById(R.id.txt_day_3);
    mTxtDay4 = hasViews.internalFindViewById(R.id.txt_day_4);
    mTxtDay5 = hasViews.internalFindViewById(R.id.txt_day_5);
    mTxtDay6 = hasViews.internalFindViewById(R.id.txt_day_6);
    mTxtDay7 = hasViews.internalFindViewById(R.id.txt_day_7);
    mBtnDay1 = hasViews.internalFindViewById(R.id.btn_day_1);
    mBtnDay2 = hasViews.internalFindViewById(R.id.btn_day_2);
    mBtnDay3 = hasViews.internalFindViewById(R.id.btn_day_3);
    mBtnDay4 = hasViews.internalFindViewById(R.id.btn_day_4);
    mBtnDay5 = hasViews.internalFindViewById(R.id.btn_day_5);
    mBtnDay6 = hasViews.internalFindViewById(R.id.btn_day_6);
    mBtnDay7 = hasViews.internalFindViewById(R.id.btn_day_7);
    mTxtSelectedSound = hasViews.internalFindViewById(R.id.txt_selected_sound);
    mTxtSelectedVibration = hasViews.internalFindViewById(R.id.txt_selected_vibration);
    mSwitchSoundEnabled = hasViews.internalFindViewById(R.id.switch_sound_enabled);
    mSwitchVibrationEnabled = hasViews.internalFindViewById(R.id.switch_vibration_enabled);
    mTxtSelectedSnooze = hasViews.internalFindViewById(R.id.txt_snooze_period);
    mVolumeSlider = hasViews.internalFindViewById(R.id.alarm_volume_slider2);
    mNestedScrollView = hasViews.internalFindViewById(R.id.nested_scroll_view);
    // These buttons are not kept as fields; they are used only to attach click handlers that
    // forward to the superclass's methods.
    View view_btn_edit_vibration = hasViews.internalFindViewById(R.id.btn_edit_vibration);
    View view_btn_edit_alarm_sound = hasViews.internalFindViewById(R.id.btn_edit_alarm_sound);
    View view_btn_edit_alarm_snooze = hasViews.internalFindViewById(R.id.btn_edit_alarm_snooze);
    View view_btn_choose_date = hasViews.internalFindViewById(R.id.btn_choose_date);
    View view_btn_choose_time = hasViews.internalFindViewById(R.id.btn_choose_time);
    View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
    View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
    if (view_btn_edit_vibration != null) {
      view_btn_edit_vibration.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnEditVibrationClick();
        }
      });
    }
    if (view_btn_edit_alarm_sound != null) {
      view_btn_edit_alarm_sound.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnEditAlarmSoundClick();
        }
      });
    }
    if (view_btn_edit_alarm_snooze != null) {
      view_btn_edit_alarm_snooze.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnEditAlarmSnoozeClick();
        }
      });
    }
    if (view_btn_choose_date != null) {
      view_btn_choose_date.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnChooseDateClicked();
        }
      });
    }
    if (view_btn_choose_time != null) {
      view_btn_choose_time.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnChooseTimeClicked();
        }
      });
    }
    if (view_btn_cancel != null) {
      view_btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnCancelClicked();
        }
      });
    }
    if (view_btn_save != null) {
      view_btn_save.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EditAlarmActivity_.this.onBtnSaveClicked();
        }
      });
    }
    // Runs last, so setupViews sees every field above already assigned.
    setupViews();
  }

  /**
   * Builds an Intent aimed at this subclass, the class that carries the view binding above.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, EditAlarmActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity is the context for building the Intent, while the fragment
      // itself is kept for starting it.
      super(fragment.getActivity(), EditAlarmActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // There are three routes. Starting from a fragment delivers the result to that fragment. An
      // Activity context goes through ActivityCompat with any options set on the builder. Any
      // other context starts a plain activity, so requestCode is not used there and no result
      // comes back.
      if (fragmentSupport_ != null) {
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
