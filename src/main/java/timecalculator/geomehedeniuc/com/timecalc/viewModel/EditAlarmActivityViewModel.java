/*
 * Keeps the alarm being edited and a cached list of selectable weekdays built from it. getAlarm
 * lazily makes an alarm with default sound, volume, snooze and vibration when setAlarm gave none,
 * and getDaysOfWeek builds the weekday list from that alarm once. Changes to the list reach the
 * alarm's per-day flags only when checkAndUpdateIfAlarmIsRecurring runs, and saveAlarm then
 * persists and schedules the alarm through MyAlarmManager. Premium and ads queries pass straight
 * to SettingsRepository.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.DayOfWeek;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.AlarmObjectHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

public class EditAlarmActivityViewModel {

    /**
     * A count of minutes used as a new alarm's snooze length, not milliseconds as in the timer's
     * constant of the same name.
     */
    public static final int MINUTES_5 = 5;

    private Context mContext;
    private MyAlarmManager mMyAlarmManager;
    private SettingsRepository mSettingsRepository;
    private Alarm mAlarm;
    /**
     * Built on the first getDaysOfWeek call and reused after that; a later setAlarm does not
     * rebuild it.
     */
    private List<DayOfWeek> mDayOfWeekList;

    @Inject
    public EditAlarmActivityViewModel(Context context, SettingsRepository settingsRepository, MyAlarmManager alarmManager) {
        mContext = context;
        mSettingsRepository = settingsRepository;
        mMyAlarmManager = alarmManager;
    }

    public void deleteAlarm(Alarm alarm) throws SQLException {
        mMyAlarmManager.deleteAlarm(alarm);
    }

    public void saveAlarm(Alarm alarm) {
        mMyAlarmManager.saveAlarm(alarm);
        mMyAlarmManager.scheduleAlarm(alarm);
    }

    /**
     * Goes through getAlarm, so a default alarm is made if none was set; new DateTime(long) uses
     * the default time zone.
     */
    public DateTime getDateTime() {
        return new DateTime(getAlarm().getAlarmDate());
    }

    public void setDateTime(DateTime dateTime) {
        // Stores only the instant in epoch millis; the DateTime's zone is dropped.
        getAlarm().setAlarmDate(dateTime.getMillis());
    }

    public Alarm getAlarm() {
        if (mAlarm == null) {
            mAlarm = new Alarm();
            //set the default system sound and retrieve its name
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, alert);
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            //always substitute the current value of STREAM_ALARM because the user might have modified it.
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

            mAlarm.setSoundEnabled(true);
            mAlarm.setAlarmSoundUri(alert.toString());
            mAlarm.setAlarmSoundTitle(ringtone.getTitle(mContext));
            mAlarm.setAlarmSnoozeMinutes(MINUTES_5);
            mAlarm.setAlarmSoundVolume(streamVolume);
            //make vibration on by default
            mAlarm.setVibrationEnabled(true);
            // Id 0 pairs with the first entry of VIBRATION_PATTERN_TITLES so the stored id and the
            // shown title match.
            mAlarm.setVibrationId(0);
            mAlarm.setVibrationTitle(VibrationUtils.VIBRATION_PATTERN_TITLES[0]);
        }

        return mAlarm;
    }

    public void setAlarm(Alarm alarm) {
        mAlarm = alarm;
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType(){
        return mSettingsRepository.getAdsType();
    }

    /**
     * Reads mAlarm directly, not through getAlarm, so the alarm must be set or created before the
     * first call.
     */
    public List<DayOfWeek> getDaysOfWeek() {
        if (mDayOfWeekList == null){
            mDayOfWeekList = AlarmObjectHelper.buildDayOfWeekList(mAlarm);
        }

        return mDayOfWeekList;
    }

    public boolean isAlarmRecurring(){
        return mAlarm.isRecurring();
    }

    /**
     * Matches each entry by Joda day constant (MONDAY 1 to SUNDAY 7) and copies its selected flag
     * onto that day's trigger flag; days missing from the list keep their old flag. Example:
     * Monday selected and Friday unselected give triggerOnMonday true and triggerOnFriday false.
     */
    public void checkAndUpdateIfAlarmIsRecurring(){
        List<DayOfWeek> dayOfWeekList = getDaysOfWeek();
        for (DayOfWeek dayOfWeek : dayOfWeekList){
            switch (dayOfWeek.getDayOfWeek()){
                case DateTimeConstants.MONDAY: mAlarm.setTriggerOnMonday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.TUESDAY: mAlarm.setTriggerOnTuesday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.WEDNESDAY: mAlarm.setTriggerOnWednesday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.THURSDAY: mAlarm.setTriggerOnThursday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.FRIDAY: mAlarm.setTriggerOnFriday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.SATURDAY: mAlarm.setTriggerOnSaturday(dayOfWeek.isSelected());
                    break;
                case DateTimeConstants.SUNDAY: mAlarm.setTriggerOnSunday(dayOfWeek.isSelected());
                    break;
            }
        }
    }

    /**
     * Clears only the list; the alarm's day flags follow on the next
     * checkAndUpdateIfAlarmIsRecurring call.
     */
    public void deselectAllDaysOfWeek(){
        List<DayOfWeek> dayOfWeekList = getDaysOfWeek();
        for (DayOfWeek dayOfWeek : dayOfWeekList){
            dayOfWeek.setSelected(false);
        }
    }
}
