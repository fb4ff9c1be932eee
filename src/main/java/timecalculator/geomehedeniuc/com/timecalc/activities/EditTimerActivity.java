/*
 * Lets the user set a countdown's duration, name, sound, vibration and alarm volume, then start
 * it. onCreate injects the view model and loads an incoming Timer and/or total time into it. Once
 * views are bound, setupViews copies the view model's Timer into the name field, pickers, switches
 * and volume slider. Picker listeners report changes to the view model, while switches, the volume
 * observer and the sound and vibration picker results write straight into the Timer returned by
 * getTimer. Saving runs a chain of permission checks and starts the timer only when all of them
 * pass.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.appodeal.ads.BannerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.customViews.VolumeSlider;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.PermissionsHelper;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditTimerActivityViewModel;

@EActivity(R.layout.activity_edit_timer)
public class EditTimerActivity extends BaseActivity {

  /**
   * Intent extra keys read in onCreate: EXTRA_TIMER carries a serializable Timer, EXTRA_TIME a
   * long total time.
   */
  public static final String EXTRA_TIMER = "EXTRA_TIMER";
  public static final String ACTION_CREATE_ADD_TIMER = "ACTION_CREATE_ADD_TIMER";
  public static final String EXTRA_TIME = "EXTRA_TIME";

  /**
   * View fields are filled by annotation binding once the layout is set and are null before then.
   */
  @ViewById(R.id.timer_volume_slider2)
  VolumeSlider mVolumeSlider;
  @ViewById(R.id.txt_selected_sound)
  TextView mTxtSelectedSound;
  @ViewById(R.id.txt_selected_vibration)
  TextView mTxtSelectedVibration;
  @ViewById(R.id.switch_sound_enabled)
  SwitchCompat mSwitchSoundEnabled;
  @ViewById(R.id.switch_vibration_enabled)
  SwitchCompat mSwitchVibrationEnabled;
  @ViewById(R.id.edt_timer_name)
  EditText mEdtTimerName;
  @ViewById(R.id.nested_scroll_view)
  NestedScrollView mNestedScrollView;
  @ViewById(R.id.hours_picker)
  NumberPicker mHoursPicker;
  @ViewById(R.id.minutes_picker)
  NumberPicker mMinutesPicker;
  @ViewById(R.id.seconds_picker)
  NumberPicker mSecondsPicker;
  @ViewById(R.id.adView)
  BannerView mAdView;
  @ViewById(R.id.container_ad_banner)
  View mContainerAdBanner;
  /**
   * Injected in onCreate; every handler and setup step below reads it, so none of them may run
   * before injection.
   */
  @Inject
  EditTimerActivityViewModel mViewModel;
  private BillingManager mBillingManager;
  /**
   * Assigned in setupTimerVolumeSlider and unregistered in onDestroy.
   */
  private ContentObserver mVolumeObserver;
  /**
   * Launchers are registered while the activity is being constructed, because the Activity Result
   * API rejects registration once the activity has started. A cancelled picker leaves the timer
   * untouched.
   */
  private ActivityResultLauncher<Intent> mSoundActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    if (result.getResultCode() == Activity.RESULT_OK) {
      handleSoundIntentData(result.getData());
    }
  });
  private ActivityResultLauncher<Intent> mVibrationActivityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
          handleVibrationIntentData(result.getData());
        }
      });
  /* Permission */
  private ActivityResultLauncher<String> mRequestPermissionLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        // A grant re-runs onBtnSaveClicked, so the save goes through every check again; a refusal
        // shows the rationale instead.
        if (isGranted) {
          onBtnSaveClicked();
        } else {
          PermissionsHelper.showRationaleForNotificationsPermission(this);
        }
      });

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimeCalculatorApplication.getComponent().inject(this);

    if (getIntent().hasExtra(EXTRA_TIMER)) {
      mViewModel.setTimer((Timer) getIntent().getSerializableExtra(EXTRA_TIMER));
    }
    // EXTRA_TIME is applied after EXTRA_TIMER, so when both are sent the explicit time is set
    // last.
    if (getIntent().hasExtra(EXTRA_TIME)) {
      mViewModel.setTotalTime(getIntent().getLongExtra(EXTRA_TIME, 0));
    }

    // Paired with the slide_down exit in onBackPressed.
    overridePendingTransition(R.anim.slide_up, R.anim.stay);

    mBillingManager = new BillingManager(this);
    mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
      @Override
      public void onPurchasesUpdated() {
        // Hides the banner as soon as a purchase update reports premium; this listener never shows
        // it again.
        if (mViewModel.isAppPremium()) {
          mAdView.setVisibility(View.GONE);
          mContainerAdBanner.setVisibility(View.GONE);
        }
      }

      @Override
      public void onBillingClientSetupFinished() {
      }
    });
  }

  @Click(R.id.btn_edit_timer_sound)
  public void onBtnEditTimerSoundClick() {
    Intent intent = new Intent(this, SelectSoundActivity_.class);
    // The picker receives the current URI and a source tag; its reply arrives through
    // mSoundActivityResultLauncher and handleSoundIntentData.
    intent.putExtra("EXTRA_SOUND_TYPE", RingtoneManager.TYPE_ALARM);
    intent.putExtra("EXTRA_SELECTED_SOUND_URI", mViewModel.getTimer().getTimerSoundUri());
    intent.putExtra("EXTRA_SOURCE_REQUEST", SelectSoundActivity.SOURCE_REQUEST_TIMER);
    mSoundActivityResultLauncher.launch(intent);
  }

  @Click(R.id.btn_edit_vibration)
  public void onBtnEditVibrationClick() {
    Intent intent = new Intent(this, SelectVibrationPatternActivity_.class);
    intent.putExtra("EXTRA_SELECTED_VIBRATION_PATTERN_ID", mViewModel.getTimer().getVibrationId());
    mVibrationActivityResultLauncher.launch(intent);
  }

  @Click(R.id.btn_cancel)
  public void onBtnCancelClicked() {
    onBackPressed();
  }

  @Click(R.id.btn_save)
  public void onBtnSaveClicked() {
    // Clearing focus makes each NumberPicker commit text still being typed, so its change listener
    // reaches the view model before the total is read.
    mHoursPicker.clearFocus();
    mMinutesPicker.clearFocus();
    mSecondsPicker.clearFocus();
    /* A timer shorter than one second is not started */
    if (mViewModel.getTimer().getTimerTotalTime() < 1000) {
      // Leaves with no message and the screen stays open.
      return;
    }
    /* Check if the app is background restricted */
    if (PermissionsHelper.isBackgroundRestricted(this)) {
      PermissionsHelper.showRationaleForBackgroundRestricted(this);
      /* Android12+ check if user can set exact alarms */
    } else if (!PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this)) {
      PermissionsHelper.showRationaleForScheduleAlarmsPermissionsAndroid12(this);
      /* Check if Notifications permission is enabled */
    } else if (PermissionsHelper.isNotificationPermissionGranted(this) &&
        !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID)) {
      PermissionsHelper.showRationaleForNotificationsPermission(this);
    } else if (PermissionsHelper.isNotificationPermissionGranted(this)) {
      // Reached only when the app is not background restricted, the exact-alarm check passes,
      // notifications are granted and the timer channel is active. For example, granted
      // notifications with a disabled channel stop at the branch above and show the rationale. The
      // name is copied from the text field only here, at save time.
      Timer timer = mViewModel.getTimer();
      timer.setTimerName(mEdtTimerName.getText().toString());
      mViewModel.onTimerStartRequest(timer);
      setResult(Activity.RESULT_OK);
      finish();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        !PermissionsHelper.shouldShowNotificationsPermissionRationale(this)) {
      // Asked at runtime only on Android 13 and later when no rationale is due; the launcher's
      // callback re-enters this method.
      mRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    } else {
      PermissionsHelper.showRationaleForNotificationsPermission(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    TimeCalculatorApplication.setupStatusBar(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the observer registered on the application context, which would otherwise stay
    // registered after this activity is gone.
    getApplicationContext().getContentResolver().unregisterContentObserver(mVolumeObserver);
  }

  @AfterViews
  public void setupViews() {
    // Each helper reads the view model's current Timer, so the Timer must already be set from the
    // intent in onCreate before this runs.
    mEdtTimerName.setText(mViewModel.getTimer().getTimerName());
    checkAndShowAds();
    setupSelectedSoundUI();
    setupSelectedVibrationUI();
    setupTimerVolumeSlider();
    setupNumberPickers();
  }

  private void setupNumberPickers() {
    // Ranges come before setValue because NumberPicker clamps a value to its current range. Hours
    // allow 0–999, minutes and seconds 0–59. Each is formatted with at least two ASCII digits, so
    // 7 shows as 07 while 120 stays 120.
    mHoursPicker.setMinValue(0);
    mHoursPicker.setMaxValue(999);
    mHoursPicker.setFormatter(value -> String.format(Locale.US, "%02d", value));

    mMinutesPicker.setMinValue(0);
    mMinutesPicker.setMaxValue(59);
    mMinutesPicker.setFormatter(value -> String.format(Locale.US, "%02d", value));

    mSecondsPicker.setMinValue(0);
    mSecondsPicker.setMaxValue(59);
    mSecondsPicker.setFormatter(value -> String.format(Locale.US, "%02d", value));

    mHoursPicker.setValue(mViewModel.getHours());
    // Each change is passed to the view model as it happens.
    mHoursPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.onHoursChanged(newVal));

    mMinutesPicker.setValue(mViewModel.getMinutes());
    mMinutesPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.onMinutesChanged(newVal));

    mSecondsPicker.setValue(mViewModel.getSeconds());
    mSecondsPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.onSecondsChanged(newVal));
  }

  private void setupTimerVolumeSlider() {
    // Hardware volume keys on this screen adjust the alarm stream, the same stream the slider
    // drives.
    this.setVolumeControlStream(AudioManager.STREAM_ALARM);
    final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
    int minVolume = 1;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // The lowest selectable volume is at least 1; from Android 9 the stream's own minimum is
      // used if it is higher.
      minVolume = Math.max(audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM), 1);
    }
    int timerInitialSoundVolume = mViewModel.getTimer().getTimerSoundVolume();
    /* Set the alarm volume */
    if (timerInitialSoundVolume == 0) {
      // A stored volume of 0 counts as unset, so the current alarm stream volume is used and saved
      // into the timer.
      timerInitialSoundVolume = volume;
      mViewModel.getTimer().setTimerSoundVolume(volume);
    }
    // Applies the timer's volume to the device alarm stream as soon as the screen opens; flag 0
    // shows no system volume UI.
    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, timerInitialSoundVolume, 0);
    /* Prepare the items for volume slider */
    List<Integer> volumeList = new ArrayList<>();
    // The slider offers 1 to max; for example, a max of 7 gives [1, 2, 3, 4, 5, 6, 7], and 0 is
    // never offered.
    for (int i = 1; i <= maxVolume; i++) {
      volumeList.add(i);
    }
    mVolumeSlider.setVolumeList(volumeList, timerInitialSoundVolume, minVolume);
    /* Set listener for new volume change */
    mVolumeSlider.setOnVolumeSelectedListener(new VolumeSlider.OnVolumeSelectedListener() {
      @Override
      public void onVolumeSelected(Integer volume) {
        // Only the device volume changes here; the timer's stored volume is written in the
        // observer below.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
      }

      @Override
      public void onTurnedOff() {

      }
    });

    /* Listen to the changes of the volume -> hardware buttons */
    getApplicationContext().getContentResolver().registerContentObserver(
        Settings.System.CONTENT_URI, true, mVolumeObserver = new ContentObserver(new Handler()) {
          @Override
          public void onChange(boolean selfChange) {
            // Fires for any change under Settings.System, not only volume. Each time it re-reads
            // the alarm stream volume, moves the slider and saves that value into the timer. The
            // Handler is created on the thread running setup, so these view updates run there.
            int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            mVolumeSlider.setCurrentValue(newVolume);
            mViewModel.getTimer().setTimerSoundVolume(newVolume);
          }
        });
  }

  private void setupSelectedSoundUI() {
    mTxtSelectedSound.setText(mViewModel.getTimer().getTimerSoundTitle());
    // The listener is detached before setChecked so refreshing after a picker result does not fire
    // it. It is then re-attached to write later toggles into the Timer.
    mSwitchSoundEnabled.setOnCheckedChangeListener(null);
    mSwitchSoundEnabled.setChecked(mViewModel.getTimer().isSoundEnabled());
    mSwitchSoundEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.getTimer().setSoundEnabled(isChecked));
  }

  private void setupSelectedVibrationUI() {
    mTxtSelectedVibration.setText(mViewModel.getTimer().getVibrationTitle());
    mSwitchVibrationEnabled.setOnCheckedChangeListener(null);
    mSwitchVibrationEnabled.setChecked(mViewModel.getTimer().isVibrationEnabled());
    mSwitchVibrationEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.getTimer().setVibrationEnabled(isChecked));
  }

  private void checkAndShowAds() {
    // A temporary ad-free status also hides ads, but only premium is rechecked by the billing
    // listener in onCreate. A NON_PERSONALIZED ads type passes true to showAds.
    if (mViewModel.isAppPremium() || mViewModel.isAppAdsFreeTemporarily()) {
      mAdView.setVisibility(View.GONE);
      mContainerAdBanner.setVisibility(View.GONE);
    } else {
      mAdView.setVisibility(View.VISIBLE);
      mContainerAdBanner.setVisibility(View.VISIBLE);
      AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
    }
  }

  private void handleSoundIntentData(Intent intent) {
    // Null data leaves the timer unchanged; a missing extra sets the URI or title to null.
    if (intent != null) {
      Timer timer = mViewModel.getTimer();
      timer.setTimerSoundUri(intent.getStringExtra("EXTRA_SELECTED_SOUND_URI"));
      timer.setTimerSoundTitle(intent.getStringExtra("EXTRA_SELECTED_SOUND_TITLE"));
      setupSelectedSoundUI();
    }
  }

  private void handleVibrationIntentData(Intent intent) {
    if (intent != null) {
      Timer timer = mViewModel.getTimer();
      // A missing pattern id falls back to 0.
      timer.setVibrationId(intent.getIntExtra("EXTRA_SELECTED_VIBRATION_PATTERN_ID", 0));
      timer.setVibrationTitle(intent.getStringExtra("EXTRA_SELECTED_VIBRATION_PATTERN_TITLE"));
      setupSelectedVibrationUI();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    setResult(RESULT_OK);
    // Cancel ends here too, through onBtnCancelClicked; slide_down mirrors the slide_up entry from
    // onCreate.
    overridePendingTransition(R.anim.stay, R.anim.slide_down);
  }
}
