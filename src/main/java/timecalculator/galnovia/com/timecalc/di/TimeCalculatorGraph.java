package timecalculator.galnovia.com.timecalc.di;

import timecalculator.galnovia.com.timecalc.activities.AlarmLockScreenActivity;
import timecalculator.galnovia.com.timecalc.activities.AlarmsListActivity;
import timecalculator.galnovia.com.timecalc.activities.ChooseLanguageActivity;
import timecalculator.galnovia.com.timecalc.activities.ConvertActivity;
import timecalculator.galnovia.com.timecalc.activities.EditAlarmActivity;
import timecalculator.galnovia.com.timecalc.activities.EditTimerActivity;
import timecalculator.galnovia.com.timecalc.activities.HistoryActivity;
import timecalculator.galnovia.com.timecalc.activities.MainActivity;
import timecalculator.galnovia.com.timecalc.activities.SelectSnoozePeriodActivity;
import timecalculator.galnovia.com.timecalc.activities.SelectSoundActivity;
import timecalculator.galnovia.com.timecalc.activities.SelectVibrationPatternActivity;
import timecalculator.galnovia.com.timecalc.activities.SettingsActivity;
import timecalculator.galnovia.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.galnovia.com.timecalc.activities.TimersListActivity;
import timecalculator.galnovia.com.timecalc.activities.WorldClockActivity;
import timecalculator.galnovia.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.galnovia.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.galnovia.com.timecalc.fragments.EditHistoryLabelDialogFragment;
import timecalculator.galnovia.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo;
import timecalculator.galnovia.com.timecalc.fragments.WatchAVideoAdFragment;
import timecalculator.galnovia.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity;
import timecalculator.galnovia.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity;
import timecalculator.galnovia.com.timecalc.oldTimeCalculator.fragments.CalculationHistoryFragment;
import timecalculator.galnovia.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment;
import timecalculator.galnovia.com.timecalc.services.AlarmForegroundService;
import timecalculator.galnovia.com.timecalc.services.RescheduleAlarmsForegroundService;
import timecalculator.galnovia.com.timecalc.services.TimerForegroundService;

public interface TimeCalculatorGraph {

    void inject(AlarmLockScreenActivity activity);

    void inject(AlarmsListActivity activity);

    void inject(ChooseLanguageActivity activity);

    void inject(ConvertActivity activity);

    void inject(EditAlarmActivity activity);

    void inject(EditTimerActivity activity);

    void inject(HistoryActivity activity);

    void inject(MainActivity activity);

    void inject(SelectSnoozePeriodActivity activity);

    void inject(SelectSoundActivity activity);

    void inject(SelectVibrationPatternActivity activity);

    void inject(SettingsActivity activity);

    void inject(TimerLockScreenActivity activity);

    void inject(TimersListActivity activity);

    void inject(WorldClockActivity activity);


    void inject(AlarmsBroadcastReceiver broadcastReceiver);

    void inject(TimersBroadcastReceiver broadcastReceiver);

    void inject(EditHistoryLabelDialogFragment dialogFragment);

    void inject(TimeCalculatorFragmentVersionTwo fragment);

    void inject(WatchAVideoAdFragment fragment);

    void inject(DateDifferenceCalculatorActivity activity);

    void inject(DatePlusMinusValueActivity activity);

    void inject(CalculationHistoryFragment fragment);

    void inject(OldCalculatorDesignFragment fragment);

    void inject(AlarmForegroundService service);

    void inject(RescheduleAlarmsForegroundService service);

    void inject(TimerForegroundService service);
}
