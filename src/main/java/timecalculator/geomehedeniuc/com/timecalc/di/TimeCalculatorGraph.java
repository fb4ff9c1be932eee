/*
 * Declares the members-injection methods that TimeCalculatorComponent inherits, so Dagger
 * generates an implementation of each one in that component. Each overload takes an instance that
 * already exists, such as an activity, fragment, broadcast receiver or service, and fills its
 * injected fields and methods from the component's bindings, which include the Context handed to
 * TimeCalculatorModule. The component must be built through Initializer.init before any of these
 * is called, and a class gets injected only if an overload for its type is listed here.
 */
package timecalculator.geomehedeniuc.com.timecalc.di;

import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.ChooseLanguageActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditAlarmActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditTimerActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.HistoryActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.MainActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSnoozePeriodActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSoundActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectVibrationPatternActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SettingsActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.WorldClockActivity;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.fragments.EditHistoryLabelDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo;
import timecalculator.geomehedeniuc.com.timecalc.fragments.WatchAVideoAdFragment;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.CalculationHistoryFragment;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.RescheduleAlarmsForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;

/**
 * Overloads are picked by the argument's declared type, and Dagger injects only the members
 * visible from that type, so a subclass passed to its parent's overload misses its own injected
 * fields.
 */
public interface TimeCalculatorGraph {

    /**
     * The system creates activities, not Dagger, so they receive field injection through these
     * methods instead of constructor injection.
     */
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

    /**
     * The older calculator screens draw on the same component and the same singleton-scoped
     * bindings as the newer ones.
     */
    void inject(DateDifferenceCalculatorActivity activity);

    void inject(DatePlusMinusValueActivity activity);

    void inject(CalculationHistoryFragment fragment);

    void inject(OldCalculatorDesignFragment fragment);

    /**
     * Services are also created by the system, so they are injected the same way as activities.
     */
    void inject(AlarmForegroundService service);

    void inject(RescheduleAlarmsForegroundService service);

    void inject(TimerForegroundService service);
}
