/*
 * Holds the alarm shown on the lock screen. initAlarm looks the alarm up by id through
 * MyAlarmManager and keeps it. The stop and snooze methods hand that same stored alarm back to the
 * manager, so initAlarm has to run before either of them.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public class AlarmLockScreenActivityViewModel {

    private SettingsRepository mSettingsRepository;
    private MyAlarmManager mMyAlarmManager;
    private Alarm mAlarm;

    @Inject
    public AlarmLockScreenActivityViewModel(SettingsRepository settingsRepository, MyAlarmManager myAlarmManager) {
        mSettingsRepository = settingsRepository;
        mMyAlarmManager = myAlarmManager;
    }

    /**
     * Replaces any alarm stored earlier; later stop or snooze calls act on this one.
     */
    public void initAlarm(int alarmId) {
        mAlarm = mMyAlarmManager.getAlarmById(alarmId);
    }

    public Alarm getAlarm() {
        return mAlarm;
    }

    public void onAlarmStoppedSaveState() {
        mMyAlarmManager.onAlarmStoppedSaveState(mAlarm);
    }

    public void onAlarmSnoozedSaveState() {
        mMyAlarmManager.onAlarmSnoozedSaveState(mAlarm);
    }
}
