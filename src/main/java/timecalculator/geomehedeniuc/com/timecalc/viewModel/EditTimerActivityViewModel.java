package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.VibrationUtils;

public class EditTimerActivityViewModel {

    /**
     * Five minutes in milliseconds (300000), used as the default timer length.
     */
    public static final int MINUTES_5 = 5*60*1000;

    private Context mContext;
    private MyTimerManager mMyTimerManager;
    private SettingsRepository mSettingsRepository;
    private Timer mTimer;
    private long mTimerTotalTime = MINUTES_5;

    @Inject
    public EditTimerActivityViewModel(Context context, MyTimerManager
            myTimerManager, SettingsRepository settingsRepository){
        mContext = context;
        mMyTimerManager = myTimerManager;
        mSettingsRepository = settingsRepository;
    }

    /**
     * Drops the sub-second part before storing, e.g. 90500 becomes 90000. Only affects a timer
     * created later by getTimer.
     */
    public void setTotalTime(long totalTime) {
        long subSecondMillis = Math.abs(totalTime % 1000l);
        mTimerTotalTime = totalTime - subSecondMillis;
    }

    public void setTimer(Timer timer) {
        mTimer = timer;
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
     * Lazily creates a timer with the stored total time and defaults: first vibration pattern,
     * sound on, default alarm ringtone and the current alarm-stream volume. Call setTotalTime
     * before this for it to take effect.
     */
    public Timer getTimer() {
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.setTimerTotalTime(mTimerTotalTime);
            mTimer.setVibrationEnabled(true);
            mTimer.setVibrationId(0);
            mTimer.setVibrationTitle(VibrationUtils.VIBRATION_PATTERN_TITLES[0]);
            //set the default system sound and retrieve its name
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, alert);
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            //always substitute the current value of STREAM_ALARM because the user might have modified it.
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            //make sound on by default
            mTimer.setSoundEnabled(true);
            mTimer.setTimerSoundUri(alert.toString());
            mTimer.setTimerSoundTitle(ringtone.getTitle(mContext));
            mTimer.setTimerSoundVolume(streamVolume);
        }

        return mTimer;
    }

    /**
     * Get hours of the timer. To update the ui.
     */
    public int getHours() {
        long totalMilis = mTimer.getTimerTotalTime();
        long subSecondMillis = Math.abs(totalMilis % 1000l);

        long seconds = Math.abs(totalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        return (int) hours;
    }

    /**
     * Get minutes of the timer. To update the ui.
     */
    public int getMinutes() {
        long totalMilis = mTimer.getTimerTotalTime();
        long subSecondMillis = Math.abs(totalMilis % 1000l);

        long seconds = Math.abs(totalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        return (int) min;
    }

    /**
     * Get seconds of the timer. To update the ui.
     */
    public int getSeconds() {
        long totalMilis = mTimer.getTimerTotalTime();
        long subSecondMillis = Math.abs(totalMilis % 1000l);

        long seconds = Math.abs(totalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        return (int) sec;
    }

    /**
     * Hours changed by user via the number picker. Update the timer.
     */
    public void onHoursChanged(int newVal) {
        long newTotalMilis = mTimer.getTimerTotalTime();

        long subSecondMillis = Math.abs(newTotalMilis % 1000l);
        //keep the milis aside so that only complete units of time are recalculated.
        //We add them back after all the other vars are added.

        long seconds = Math.abs(newTotalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        //calculate the new time in seconds
        hours = newVal * 3600L + min * 60 + sec;

        newTotalMilis = hours;
        newTotalMilis *=1000;
        newTotalMilis+=subSecondMillis;

        mTimer.setTimerTotalTime(newTotalMilis);
    }

    /**
     * Minutes changed by user via the number picker. Update the timer.
     */
    public void onMinutesChanged(int newVal) {
        long newTotalMilis = mTimer.getTimerTotalTime();

        long subSecondMillis = Math.abs(newTotalMilis % 1000l);
        //keep the milis aside so that only complete units of time are recalculated.
        //We add them back after all the other vars are added.

        long seconds = Math.abs(newTotalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        //calculate the new time in seconds
        hours = hours * 3600 + newVal * 60L + sec;

        newTotalMilis = hours;
        newTotalMilis *=1000;
        newTotalMilis+=subSecondMillis;

        mTimer.setTimerTotalTime(newTotalMilis);
    }

    /**
     * Seconds changed by user via the number picker. Update the timer.
     */
    public void onSecondsChanged(int newVal) {
        long newTotalMilis = mTimer.getTimerTotalTime();

        long subSecondMillis = Math.abs(newTotalMilis % 1000l);
        //keep the milis aside so that only complete units of time are recalculated.
        //We add them back after all the other vars are added.

        long seconds = Math.abs(newTotalMilis / 1000);
        long sec = Math.abs(seconds % 60);
        long min = Math.abs((seconds/60) % 60);
        long hours = Math.abs(seconds/3600);

        //calculate the new time in seconds
        hours = hours * 3600 + min * 60 + newVal;

        newTotalMilis = hours;
        newTotalMilis *=1000;
        newTotalMilis+=subSecondMillis;

        mTimer.setTimerTotalTime(newTotalMilis);
    }

    public void onTimerStartRequest(Timer timer){
        mMyTimerManager.onTimerStartRequest(timer);
    }
}
