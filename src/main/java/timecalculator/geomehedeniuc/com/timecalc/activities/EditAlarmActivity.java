/*
 * Lets the user create or edit one alarm. The launching intent may carry an alarm and a start
 * date, and onCreate copies both into an injected view model that holds the working alarm, its
 * DateTime and the weekday list. setupViews binds the inline time picker, date text, weekday
 * toggles, name field, sound, vibration, snooze and alarm-volume controls to that model, so it
 * must run after onCreate has filled it. Sound, vibration and snooze are picked on separate
 * screens opened through result launchers, and their returned extras are copied into the alarm and
 * re-rendered. Saving first passes a chain of background, exact-alarm and notification checks,
 * then stores the alarm and finishes with RESULT_OK.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import static android.os.Build.VERSION.SDK_INT;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.appodeal.ads.BannerView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.customViews.VolumeSlider;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.DayOfWeek;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.AlarmObjectHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.PermissionsHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.TimeUtils;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditAlarmActivityViewModel;

public class EditAlarmActivity extends BaseActivity {

    /**
     * Intent keys. onCreate reads EXTRA_DATE as a serializable Joda DateTime and EXTRA_ALARM as a
     * serializable Alarm, and either may be absent.
     */
    public static final String ACTION_CREATE_ADD_ALARM = "ACTION_CREATE_ADD_ALARM";
    public static final String EXTRA_ALARM = "EXTRA_ALARM";
    public static final String EXTRA_DATE = "EXTRA_DATE";

    /**
     * Holds the alarm being edited, the working DateTime and the weekday selection. Every handler
     * here reads and writes through it rather than keeping its own copies.
     */
    @Inject
    EditAlarmActivityViewModel mViewModel;

    /**
     * The inline 24-hour picker. initTimePicker keeps it in step with the view model's DateTime,
     * and save reads the alarm's hour and minute from it.
     */
    TimePicker mTimePicker;

    TextView mTxtDate;

    EditText mEdtAlarmName;

    SwitchCompat mSwitchSoundEnabled;

    TextView mTxtSelectedSound;

    VolumeSlider mVolumeSlider;

    /**
     * The seven day labels, images and buttons are used by index, and index i is paired with entry
     * i of the view model's weekday list.
     */
    TextView mTxtDay1;

    TextView mTxtDay2;

    TextView mTxtDay3;

    TextView mTxtDay4;

    TextView mTxtDay5;

    TextView mTxtDay6;

    TextView mTxtDay7;

    ImageView mImgDay1;

    ImageView mImgDay2;

    ImageView mImgDay3;

    ImageView mImgDay4;

    ImageView mImgDay5;

    ImageView mImgDay6;

    ImageView mImgDay7;

    View mBtnDay1;

    View mBtnDay2;

    View mBtnDay3;

    View mBtnDay4;

    View mBtnDay5;

    View mBtnDay6;

    View mBtnDay7;

    TextView mTxtSelectedSnooze;

    TextView mTxtSelectedVibration;

    SwitchCompat mSwitchVibrationEnabled;

    NestedScrollView mNestedScrollView;

    BannerView mAdView;

    View mContainerAdBanner;

    /**
     * Built once, on the first initDaysOfWeekView call, so that the per-day loop can address the
     * views by index.
     */
    private List<ImageView> imageViewDaysList;
    private List<TextView> textViewDaysList;
    private List<View> buttonDaysList;

    private BillingManager mBillingManager;

    /**
     * Formats a one-time alarm's date as two-digit day, two-digit month and four-digit year, but
     * only when the date is neither today nor tomorrow.
     */
    private DateTimeFormatter mDateTimeFormatter;

    /**
     * Registered in setupAlarmVolumeSlider and unregistered in onDestroy.
     */
    private ContentObserver mVolumeObserver;

    /**
     * Launchers are registered while fields are initialised, before the activity starts, as the
     * Activity Result API requires. Any result other than RESULT_OK, such as the user backing out,
     * leaves the alarm unchanged.
     */
    private ActivityResultLauncher<Intent> mSoundActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    handleSoundIntentData(result.getData());
                }
            });

    private ActivityResultLauncher<Intent> mVibrationActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    handleVibrationIntentData(result.getData());
                }
            });

    private ActivityResultLauncher<Intent> mSnoozeActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    handleSnoozeIntentData(result.getData());
                }
            });

    /**
     * When the notification permission is granted, onBtnSaveClicked runs again, so the save goes
     * ahead without another tap. When it is refused, the rationale is shown instead.
     */
    private ActivityResultLauncher<String> mRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    onBtnSaveClicked();
                } else {
                    PermissionsHelper.showRationaleForNotificationsPermission(this);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the extras are read, because mViewModel stays null until injection.
        TimeCalculatorApplication.getComponent().inject(this);

        // Both extras are optional; whatever is missing keeps the view model's own value.
        if (getIntent().hasExtra(EXTRA_DATE)) {
            mViewModel.setDateTime((DateTime) getIntent().getSerializableExtra(EXTRA_DATE));
        }

        if (getIntent().hasExtra(EXTRA_ALARM)) {
            mViewModel.setAlarm((Alarm) getIntent().getSerializableExtra(EXTRA_ALARM));
        }

        mDateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");

        overridePendingTransition(R.anim.slide_up, R.anim.stay);

        // Once purchases update and the app reports premium, the banner and its container are
        // hidden at once, without waiting for the screen to be rebuilt.
        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if (mViewModel.isAppPremium()) {
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Passes the current pattern id so the picker screen can preselect it. The reply is handled by
     * handleVibrationIntentData.
     */
    public void onBtnEditVibrationClick() {
        Intent intent = new Intent(this, SelectVibrationPatternActivity_.class);
        intent.putExtra("EXTRA_SELECTED_VIBRATION_PATTERN_ID", mViewModel.getAlarm().getVibrationId());
        mVibrationActivityResultLauncher.launch(intent);
    }

    /**
     * Opens the sound picker for alarm-type ringtones with the current URI preselected. The reply
     * is handled by handleSoundIntentData.
     */
    public void onBtnEditAlarmSoundClick() {
        Intent intent = new Intent(this, SelectSoundActivity_.class);
        intent.putExtra("EXTRA_SOUND_TYPE", RingtoneManager.TYPE_ALARM);
        intent.putExtra("EXTRA_SELECTED_SOUND_URI", mViewModel.getAlarm().getAlarmSoundUri());
        intent.putExtra("EXTRA_SOURCE_REQUEST", SelectSoundActivity.SOURCE_REQUEST_ALARM);
        mSoundActivityResultLauncher.launch(intent);
    }

    /**
     * Sends both the snooze minutes and whether they are custom, so the picker can restore either
     * kind of choice.
     */
    public void onBtnEditAlarmSnoozeClick() {
        Intent intent = new Intent(this, SelectSnoozePeriodActivity_.class);
        intent.putExtra("EXTRA_SELECTED_SNOOZE_PERIOD", mViewModel.getAlarm().getAlarmSnoozeMinutes());
        intent.putExtra("EXTRA_SELECTED_SNOOZE_IS_CUSTOM", mViewModel.getAlarm().isAlarmSnoozeMinutesCustom());
        mSnoozeActivityResultLauncher.launch(intent);
    }

    public void onBtnChooseDateClicked() {
        showDatePickerDialog();
    }

    public void onBtnChooseTimeClicked() {
        showTimePickerDialog();
    }

    /**
     * Goes through onBackPressed, so cancelling also reports RESULT_OK to the caller.
     */
    public void onBtnCancelClicked() {
        onBackPressed();
    }

    /**
     * The checks run in this order: background restriction, the exact-alarm permission, a disabled
     * notification channel despite granted permission, then the save itself. If notifications are
     * not granted, the app asks on Android 13+ when no rationale is due and shows the rationale
     * otherwise.
     */
    public void onBtnSaveClicked() {
        // Clearing focus commits any value still being typed into the picker's fields before
        // getHour and getMinute read them.
        mTimePicker.clearFocus();

        if (PermissionsHelper.isBackgroundRestricted(this)) {
            PermissionsHelper.showRationaleForBackgroundRestricted(this);
        } else if (!PermissionsHelper.isScheduleAlarmsPermissionGrantedForAndroid12(this)) {
            PermissionsHelper.showRationaleForScheduleAlarmsPermissionsAndroid12(this);
        } else if (PermissionsHelper.isNotificationPermissionGranted(this)
                && !PermissionsHelper.isChannelActive(this, TimeCalculatorApplication.CHANNEL_ID)) {
            PermissionsHelper.showRationaleForNotificationsPermission(this);
        } else if (PermissionsHelper.isNotificationPermissionGranted(this)) {
            Alarm alarm = mViewModel.getAlarm();

            // Only one-time alarms are rejected for a past DateTime; recurring alarms skip this
            // check and are stored even if their date has passed.
            if (!alarm.isRecurring() && mViewModel.getDateTime().isBeforeNow()) {
                Toast.makeText(this, LocaleHelper.getResources(this).getString(R.string.you_cannot_set_an_alarm_in_the_past), Toast.LENGTH_SHORT).show();
            } else {
                // The stored date comes from the view model's DateTime, while the hour and minute
                // come from the picker; the picker's listener keeps the two equal.
                alarm.setAlarmDate(mViewModel.getDateTime().getMillis());
                // Clears any stored snooze time, so the saved alarm starts from its own trigger
                // time.
                alarm.setAlarmSnoozeDate(0L);
                alarm.setAlarmEnabled(true);
                alarm.setAlarmName(mEdtAlarmName.getText().toString());
                // getHour and getMinute exist from API 23 on; older devices use the deprecated
                // getCurrentHour and getCurrentMinute.
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    alarm.setAlarmHour(mTimePicker.getHour());
                    alarm.setAlarmMinute(mTimePicker.getMinute());
                } else {
                    alarm.setAlarmHour(mTimePicker.getCurrentHour());
                    alarm.setAlarmMinute(mTimePicker.getCurrentMinute());
                }

                mViewModel.saveAlarm(alarm);

                AlarmObjectHelper.showAlarmTriggerTime(this, alarm.getAlarmDate());

                setResult(RESULT_OK);
                finish();
            }
        } else if (SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionsHelper.shouldShowNotificationsPermissionRationale(this)) {
            mRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            PermissionsHelper.showRationaleForNotificationsPermission(this);
        }
    }

    /**
     * Redraws the weekday row. It refreshes the date text first, so a toggle also updates the
     * "every …" label. It marks each selected day with the background drawable, where resource 0
     * clears the image, and sets the short day names. It expects getDaysOfWeek to return at least
     * seven entries; fewer would make get(i) throw.
     */
    private void initDaysOfWeekView() {
        setupSelectedDateUI();
        if (textViewDaysList == null) {
            textViewDaysList = Arrays.asList(
                    mTxtDay1,
                    mTxtDay2,
                    mTxtDay3,
                    mTxtDay4,
                    mTxtDay5,
                    mTxtDay6,
                    mTxtDay7);
        }

        if (imageViewDaysList == null) {
            imageViewDaysList = Arrays.asList(
                    mImgDay1,
                    mImgDay2,
                    mImgDay3,
                    mImgDay4,
                    mImgDay5,
                    mImgDay6,
                    mImgDay7);
        }

        if (buttonDaysList == null) {
            buttonDaysList = Arrays.asList(
                    mBtnDay1,
                    mBtnDay2,
                    mBtnDay3,
                    mBtnDay4,
                    mBtnDay5,
                    mBtnDay6,
                    mBtnDay7);
        }

        List<DayOfWeek> dayOfWeekList = mViewModel.getDaysOfWeek();

        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = dayOfWeekList.get(i);

            imageViewDaysList.get(i).setImageResource(dayOfWeek.isSelected() ? R.drawable.bg_day_view : 0);

            textViewDaysList.get(i).setText(dayOfWeek.getNameShort());
        }

        // Each button flips its day in place, lets the view model recompute whether the alarm
        // recurs, then calls this method again to redraw the row and re-attach these listeners.
        mBtnDay1.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(0);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay2.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(1);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay3.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(2);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay4.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(3);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay5.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(4);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay6.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(5);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
        mBtnDay7.setOnClickListener(view -> {
            DayOfWeek dayOfWeek = dayOfWeekList.get(6);
            dayOfWeek.setSelected(!dayOfWeek.isSelected());
            mViewModel.checkAndUpdateIfAlarmIsRecurring();
            initDaysOfWeekView();
        });
    }

    /**
     * Hides the banner for premium users or during a temporary ad-free period. Otherwise it shows
     * the banner and requests non-personalised ads when the stored setting asks for them.
     */
    private void checkAndShowAds() {
        if (mViewModel.isAppPremium() || mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);
            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, so the status bar styling is restored after returning from
        // the picker screens.
        TimeCalculatorApplication.setupStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplicationContext().getContentResolver().unregisterContentObserver(mVolumeObserver);
    }

    /**
     * initDaysOfWeekView also calls setupSelectedDateUI, so the date text ends up reflecting the
     * weekday selection.
     */
    public void setupViews() {
        setupSelectedDateUI();
        initTimePicker();
        mEdtAlarmName.setText(mViewModel.getAlarm().getAlarmName());
        checkAndShowAds();
        initDaysOfWeekView();
        setupSelectedSoundUI();
        setupSelectedSnoozeUI();
        setupAlarmVolumeSlider();
        setupSelectedVibrationUI();
    }

    /**
     * Sets STREAM_ALARM as the volume-control stream, so the hardware volume keys change alarm
     * volume while this screen is shown. The lowest selectable level is 1, or the stream's own
     * minimum on API 28+ when that is higher.
     */
    private void setupAlarmVolumeSlider() {
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int currentVolumeValue = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        final int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int volumeMin = 1;
        if (SDK_INT >= Build.VERSION_CODES.P) {
            volumeMin = Math.max(audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM), volumeMin);
        }

        int alarmSoundVolume = mViewModel.getAlarm().getAlarmSoundVolume();
        // A stored volume of 0 means none has been chosen yet. For example, with the system alarm
        // volume at 5 and a stored 0, the alarm takes 5; with a stored 3, the system stream is set
        // to 3 instead.
        if (alarmSoundVolume == 0) {
            mViewModel.getAlarm().setAlarmSoundVolume(currentVolumeValue);
        } else {
            currentVolumeValue = alarmSoundVolume;
        }

        // Flag 0 changes the stream without showing system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolumeValue, 0);

        // Holds the levels 1 to max, for example 1 to 7 when the stream maximum is 7.
        List<Integer> volumeList = new ArrayList<>();
        for (int i = 1; i <= volumeMax; i++) {
            volumeList.add(i);
        }

        mVolumeSlider.setVolumeList(volumeList, currentVolumeValue, volumeMin);
        mVolumeSlider.setOnVolumeSelectedListener(new VolumeSlider.OnVolumeSelectedListener() {

            @Override
            public void onVolumeSelected(Integer volume) {
                // Only the system stream is written here. The settings observer below then reads
                // it back and copies it onto the alarm.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
            }

            @Override
            public void onTurnedOff() {

            }
        });

        // Watches every system setting, descendants included. Any change re-reads the alarm volume
        // into both the slider and the alarm, so changes made with the volume keys are kept. The
        // observer is removed in onDestroy.
        getApplicationContext().getContentResolver().
                registerContentObserver(Settings.System.CONTENT_URI, true,
                        mVolumeObserver = new ContentObserver(new Handler()) {
                            @Override
                            public void onChange(boolean selfChange) {
                                int targetVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                                mVolumeSlider.setCurrentValue(targetVolume);
                                mViewModel.getAlarm().setAlarmSoundVolume(targetVolume);
                            }
                        });
    }

    /**
     * Fills the localized snooze template with the alarm's minutes.
     */
    private void setupSelectedSnoozeUI() {
        mTxtSelectedSnooze.setText(
                String.format(LocaleHelper.getResources(this).getString(R.string.snooze_period_minutes),
                        mViewModel.getAlarm().getAlarmSnoozeMinutes()));
    }

    private void setupSelectedVibrationUI() {
        mTxtSelectedVibration.setText(mViewModel.getAlarm().getVibrationTitle());

        // The listener is detached while the stored state is applied, so the re-render does not
        // run the write-back handler; the same pattern is used for the sound switch.
        mSwitchVibrationEnabled.setOnCheckedChangeListener(null);
        mSwitchVibrationEnabled.setChecked(mViewModel.getAlarm().isVibrationEnabled());
        mSwitchVibrationEnabled.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mViewModel.getAlarm().setVibrationEnabled(isChecked);
        });
    }

    private void setupSelectedSoundUI() {
        mTxtSelectedSound.setText(mViewModel.getAlarm().getAlarmSoundTitle());

        mSwitchSoundEnabled.setOnCheckedChangeListener(null);
        mSwitchSoundEnabled.setChecked(mViewModel.getAlarm().isSoundEnabled());
        mSwitchSoundEnabled.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mViewModel.getAlarm().setSoundEnabled(isChecked);
        });
    }

    /**
     * The change listener is removed while the picker is seeded. Otherwise setting the minute and
     * then the hour would fire callbacks that write partly updated times into the DateTime.
     */
    private void initTimePicker() {
        mTimePicker.setOnTimeChangedListener(null);
        mTimePicker.setIs24HourView(true);
        if (SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setMinute(mViewModel.getDateTime().getMinuteOfHour());
            mTimePicker.setHour(mViewModel.getDateTime().getHourOfDay());
        } else {
            mTimePicker.setCurrentMinute(mViewModel.getDateTime().getMinuteOfHour());
            mTimePicker.setCurrentHour(mViewModel.getDateTime().getHourOfDay());
        }

        // Copies each picker change into the working DateTime, keeping its date.
        mTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            mViewModel.setDateTime(mViewModel.getDateTime().withHourOfDay(hourOfDay));
            mViewModel.setDateTime(mViewModel.getDateTime().withMinuteOfHour(minute));
        });
    }

    /**
     * A recurring alarm shows its selected days' long names joined by ", ", or the "every day"
     * text when all seven are selected; for example, Monday and Wednesday fill the "every"
     * template with "Monday, Wednesday". A one-time alarm shows today, tomorrow or the formatted
     * date.
     */
    private void setupSelectedDateUI() {
        if (mViewModel.isAlarmRecurring()) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean isAllDays = true;
            for (DayOfWeek dayOfWeek : mViewModel.getDaysOfWeek()) {
                if (dayOfWeek.isSelected()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(dayOfWeek.getNameLong());
                } else {
                    isAllDays = false;
                }
            }

            if (isAllDays) {
                mTxtDate.setText(LocaleHelper.getResources(this).getString(R.string.every_day));
            } else {
                mTxtDate.setText(String.format(LocaleHelper.getResources(this).getString(R.string.every), stringBuilder));
            }
        } else {
            if (TimeUtils.isToday(mViewModel.getDateTime())) {
                mTxtDate.setText(LocaleHelper.getResources(this).getString(R.string.today));
            } else if (TimeUtils.isTomorrow(mViewModel.getDateTime())) {
                mTxtDate.setText(LocaleHelper.getResources(this).getString(R.string.tomorrow));
            } else {
                mTxtDate.setText(mDateTimeFormatter.print(mViewModel.getDateTime()));
            }
        }
    }

    /**
     * MaterialDatePicker works in UTC milliseconds. withZoneRetainFields keeps the local year,
     * month and day but reinterprets them in UTC, so the picker highlights the same calendar day
     * rather than a neighbouring one.
     */
    private void showDatePickerDialog() {
        MaterialDatePicker materialDatePicker = MaterialDatePicker.Builder.
                datePicker().
                setSelection(mViewModel.getDateTime().withZoneRetainFields(DateTimeZone.UTC).getMillis()).
                setTitleText("SELECT DATE").build();

        materialDatePicker.show(getSupportFragmentManager(), null);
        materialDatePicker.addOnPositiveButtonClickListener(
                (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    // Choosing a specific date clears every weekday, which turns the alarm into a
                    // one-time alarm before the row and date text are redrawn.
                    mViewModel.deselectAllDaysOfWeek();
                    mViewModel.checkAndUpdateIfAlarmIsRecurring();
                    initDaysOfWeekView();
                    // The selection is read back in UTC for the same reason, and only its year,
                    // month and day are copied, which keeps the working hour and minute. Joda
                    // clamps an invalid day while they are copied one by one: going from 31
                    // January to 15 February gives 28 or 29 February after withMonthOfYear, then
                    // 15 February.
                    DateTime pickedDateTime = new DateTime(selection, DateTimeZone.UTC);
                    mViewModel.setDateTime(mViewModel.getDateTime().withYear(pickedDateTime.getYear()));
                    mViewModel.setDateTime(mViewModel.getDateTime().withMonthOfYear(pickedDateTime.getMonthOfYear()));
                    mViewModel.setDateTime(mViewModel.getDateTime().withDayOfMonth(pickedDateTime.getDayOfMonth()));
                    setupSelectedDateUI();
                });
    }

    /**
     * The dialog opens at the working hour and minute in 24-hour format.
     */
    private void showTimePickerDialog() {
        final MaterialTimePicker materialTimePicker =
                new MaterialTimePicker.Builder().
                        setTitleText("SELECT HOUR").
                        setTimeFormat(TimeFormat.CLOCK_24H).
                        setHour(mViewModel.getDateTime().getHourOfDay()).
                        setMinute(mViewModel.getDateTime().getMinuteOfHour()).build();

        materialTimePicker.show(getSupportFragmentManager(), null);

        materialTimePicker.addOnPositiveButtonClickListener(view -> {
            mViewModel.setDateTime(mViewModel.getDateTime().withHourOfDay(materialTimePicker.getHour()));
            mViewModel.setDateTime(mViewModel.getDateTime().withMinuteOfHour(materialTimePicker.getMinute()));
            // Re-seeds the inline picker, since save reads hour and minute from it rather than
            // from the DateTime.
            initTimePicker();
        });
    }

    /**
     * A missing result intent is ignored. A missing pattern id becomes 0, and the title is copied
     * as returned.
     */
    private void handleVibrationIntentData(Intent intent) {
        if (intent != null) {
            Alarm alarm = mViewModel.getAlarm();
            alarm.setVibrationId(intent.getIntExtra("EXTRA_SELECTED_VIBRATION_PATTERN_ID", 0));
            alarm.setVibrationTitle(intent.getStringExtra("EXTRA_SELECTED_VIBRATION_PATTERN_TITLE"));
            setupSelectedVibrationUI();
        }
    }

    /**
     * Both the URI and the title are taken from the picker's reply, so the label and the sound
     * that plays stay paired.
     */
    private void handleSoundIntentData(Intent intent) {
        if (intent != null) {
            Alarm alarm = mViewModel.getAlarm();
            alarm.setAlarmSoundUri(intent.getStringExtra("EXTRA_SELECTED_SOUND_URI"));
            alarm.setAlarmSoundTitle(intent.getStringExtra("EXTRA_SELECTED_SOUND_TITLE"));
            setupSelectedSoundUI();
        }
    }

    /**
     * When the extras are missing, the snooze falls back to 5 minutes and is not marked custom.
     */
    private void handleSnoozeIntentData(Intent intent) {
        if (intent != null) {
            Alarm alarm = mViewModel.getAlarm();
            alarm.setAlarmSnoozeMinutes(intent.getIntExtra("EXTRA_SELECTED_SNOOZE_PERIOD", 5));
            alarm.setAlarmSnoozeMinutesCustom(intent.getBooleanExtra("EXTRA_SELECTED_SNOOZE_IS_CUSTOM", false));
            setupSelectedSnoozeUI();
        }
    }

    /**
     * The slide-down transition mirrors the slide-up that onCreate sets when the screen opens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
