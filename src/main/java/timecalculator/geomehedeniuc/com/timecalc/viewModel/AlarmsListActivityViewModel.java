/*
 * Backs the alarm list screen. It loads every alarm from MyAlarmManager and moves switched-off
 * one-time alarms whose time has passed to the same clock time tomorrow, saving them. Each alarm
 * is wrapped in an AlarmViewModel and the list is sorted by alarm date, earliest first.
 * getAlarmList builds the cached list once and refreshAlarmList refills that same object, so a
 * list reference held by the screen stays current.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.AlarmViewModel;

public class AlarmsListActivityViewModel {

    private Context mContext;
    private MyAlarmManager mMyAlarmManager;
    private List<AlarmViewModel> mAlarmViewModelList;
    private SettingsRepository mSettingsRepository;

    @Inject
    public AlarmsListActivityViewModel(Context context, MyAlarmManager myAlarmManager,
                                       SettingsRepository settingsRepository) {
        mContext = context;
        mMyAlarmManager = myAlarmManager;
        mSettingsRepository = settingsRepository;
    }

    /**
     * Builds the list on the first call only; later calls return the cached list without
     * reloading, even if alarms have changed since.
     */
    public List<AlarmViewModel> getAlarmList() {
        if (mAlarmViewModelList == null) {
            List<AlarmViewModel> localAlarmsAndChangeDateIfNecessary = getLocalAlarmsAndChangeDateIfNecessary();
            mAlarmViewModelList = new ArrayList<>();

            mAlarmViewModelList.addAll(localAlarmsAndChangeDateIfNecessary);

            // Sorts ascending by stored alarm time in milliseconds; Long.compare avoids the
            // overflow that subtracting two longs could hit.
            Collections.sort(mAlarmViewModelList,
                    (firstAlarmViewModel, secondAlarmViewModel) ->
                            Long.compare(firstAlarmViewModel.getAlarm().getAlarmDate(), secondAlarmViewModel.getAlarm().getAlarmDate()));
        }

        return mAlarmViewModelList;
    }

    public void refreshAlarmList() {
        List<AlarmViewModel> localAlarmsAndChangeDateIfNecessary = getLocalAlarmsAndChangeDateIfNecessary();
        // Clears and refills the existing list instead of replacing it, so holders of the old
        // reference see the update. If the list was never built, this getAlarmList call builds it
        // first, and it is then cleared and filled again.
        getAlarmList().clear();
        getAlarmList().addAll(localAlarmsAndChangeDateIfNecessary);

        Collections.sort(getAlarmList(),
                (firstAlarmViewModel, secondAlarmViewModel) ->
                        Long.compare(firstAlarmViewModel.getAlarm().getAlarmDate(), secondAlarmViewModel.getAlarm().getAlarmDate()));
    }

    private List<AlarmViewModel> getLocalAlarmsAndChangeDateIfNecessary() {
        List<Alarm> allAlarms = mMyAlarmManager.getAll();
        List<AlarmViewModel> alarmViewModelList = new ArrayList<>();

        for (Alarm alarm : allAlarms) {
            DateTime timeAndDate = new DateTime(alarm.getAlarmDate());
            // if alarm is not enabled and is not repeat time is before now than set alarm time for tomorrow
            if (!alarm.isAlarmEnabled() && !alarm.isRecurring() && timeAndDate.isBeforeNow()) {
                // Keeps the stored hour and minute but takes today's date with zeroed seconds and
                // millis, then adds one day, all in the default zone; an alarm at 07:30 two days
                // ago, checked at 10:00 today, becomes 07:30 tomorrow.
                DateTime result = new DateTime()
                        .withMillisOfSecond(0)
                        .withSecondOfMinute(0)
                        .withHourOfDay(timeAndDate.getHourOfDay())
                        .withMinuteOfHour(timeAndDate.getMinuteOfHour())
                        .plusDays(1);

                alarm.setAlarmDate(result.getMillis());
                // Saved at once, so merely loading the list writes these alarms back.
                mMyAlarmManager.saveAlarm(alarm);
            }

            alarmViewModelList.add(new AlarmViewModel(alarm));
        }

        return alarmViewModelList;
    }

    public void changeAlarmStatus(Alarm alarm, boolean isChecked) {
        DateTime timeAndDate = new DateTime(alarm.getAlarmDate());
        alarm.setAlarmDate(timeAndDate.getMillis());

        // The new enabled flag is saved before anything else. Switching on schedules the alarm;
        // switching off cancels it, records a stopped state and calls
        // AlarmForegroundService.onAlarmStopped with the alarm's id.
        alarm.setAlarmEnabled(isChecked);
        mMyAlarmManager.saveAlarm(alarm);

        if (alarm.isAlarmEnabled())
            mMyAlarmManager.scheduleAlarm(alarm);
        else {
            mMyAlarmManager.cancelAlarm(alarm);
            mMyAlarmManager.onAlarmStoppedSaveState(alarm);

            AlarmForegroundService.onAlarmStopped(alarm.getId(), mContext);
        }
    }

    public void deleteSelectedAlarms() {
        // The iterator's remove lets selected items be dropped while walking the list; removing
        // through the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<AlarmViewModel> iterator = getAlarmList().iterator();

        while (iterator.hasNext()) {
            AlarmViewModel itemAlarmViewModel = iterator.next();

            if (itemAlarmViewModel.isSelected()) {
                Alarm alarm = itemAlarmViewModel.getAlarm();

                // Only enabled alarms are cancelled before deletion; disabled ones are deleted
                // directly.
                if (alarm.isAlarmEnabled())
                    mMyAlarmManager.cancelAlarm(alarm);

                mMyAlarmManager.deleteAlarm(alarm);
                iterator.remove();
            }
        }
    }

    public Alarm getTheMostRecentAlarmByTriggerTime() {
        return mMyAlarmManager.getTheMostRecentAlarmByTriggerTime();
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return mSettingsRepository.getAdsType();
    }
}
