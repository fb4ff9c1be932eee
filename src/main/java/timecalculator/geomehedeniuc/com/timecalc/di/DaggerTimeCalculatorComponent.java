/*
 * Builds the app's object graph with Dagger and fills the fields of activities, fragments,
 * services and broadcast receivers through their MembersInjector helpers. A Builder takes the one
 * required TimeCalculatorModule and returns the component. Each public inject method passes its
 * target to a private helper, which asks factory methods for a view model or manager; those
 * factories build their repositories and database helpers on the spot. The module supplies the
 * Context on every request. The CalculationResultDatabaseHelper is the only instance this
 * component caches, behind a DoubleCheck provider, so each target gets new instances of everything
 * else.
 */
package timecalculator.geomehedeniuc.com.timecalc.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmLockScreenActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.AlarmsListActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.ChooseLanguageActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.ChooseLanguageActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.ConvertActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditAlarmActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditAlarmActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditTimerActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.EditTimerActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.HistoryActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.HistoryActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.MainActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSnoozePeriodActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSnoozePeriodActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSoundActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectSoundActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectVibrationPatternActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SelectVibrationPatternActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.SettingsActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.SettingsActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimerLockScreenActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.TimersListActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.activities.WorldClockActivity;
import timecalculator.geomehedeniuc.com.timecalc.activities.WorldClockActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.fragments.EditHistoryLabelDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.fragments.EditHistoryLabelDialogFragment_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo;
import timecalculator.geomehedeniuc.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.fragments.WatchAVideoAdFragment;
import timecalculator.geomehedeniuc.com.timecalc.fragments.WatchAVideoAdFragment_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.WorldClockManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationHistoryRepository;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationResultDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationResultDatabaseHelper_Factory;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.CalculationHistoryFragment;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.CalculationHistoryFragment_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.ComputationManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.CalculatorActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DatePlusMinusValueActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DateRangeCalculatorActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HistoryFragmentViewModel;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimeCalculatorDatabaseHelper;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.repo.WorldClockLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.AlarmForegroundService_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.services.RescheduleAlarmsForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.RescheduleAlarmsForegroundService_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService;
import timecalculator.geomehedeniuc.com.timecalc.services.TimerForegroundService_MembersInjector;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmLockScreenActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmsListActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ChooseLanguageActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ConvertActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditAlarmActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditHistoryLabelDialogFragmentViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditTimerActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.HistoryActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSnoozePeriodActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSoundActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectVibrationPatternActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimeCalculatorV2FragmentViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimersListActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.WorldClockActivityViewModel;

/**
 * Holds no state of its own, and its private constructor leaves builder() as the only entry point;
 * callers keep and reuse the component that the builder returns.
 */
public final class DaggerTimeCalculatorComponent {
  private DaggerTimeCalculatorComponent() {}

  /**
   * Returns a new, empty Builder on each call, so components built from separate builders share
   * nothing, not even the cached calculation-result database helper.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts null and stays null until timeCalculatorModule(...) is called; build() rejects that
     * state.
     */
    private TimeCalculatorModule timeCalculatorModule;

    private Builder() {}

    /**
     * Calling the setter again replaces the earlier module, so the last module passed is the one
     * the component uses.
     */
    public Builder timeCalculatorModule(TimeCalculatorModule timeCalculatorModule) {
      // checkNotNull throws NullPointerException on a null module, so a null argument fails here
      // rather than later, at the first Context lookup inside a factory method.
      this.timeCalculatorModule = Preconditions.checkNotNull(timeCalculatorModule);
      return this;
    }

    public TimeCalculatorComponent build() {
      // Throws IllegalStateException when the setter was never called, so a component can never
      // exist without a module; the module is then kept by the implementation for every Context
      // lookup.
      Preconditions.checkBuilderRequirement(timeCalculatorModule, TimeCalculatorModule.class);
      return new TimeCalculatorComponentImpl(timeCalculatorModule);
    }
  }

  /**
   * Implements every inject method of TimeCalculatorComponent. Apart from the module and the two
   * providers set in initialize, it keeps no state, so each factory method below builds a new
   * chain of objects on every call.
   */
  private static final class TimeCalculatorComponentImpl implements TimeCalculatorComponent {
    private final TimeCalculatorModule timeCalculatorModule;

    private final TimeCalculatorComponentImpl timeCalculatorComponentImpl = this;

    /**
     * Wraps the module's Context lookup as a Provider. It only feeds the database helper factory
     * in initialize; the factory methods below call provideContext directly instead.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Wrapped by DoubleCheck, so the first get() builds one CalculationResultDatabaseHelper under
     * synchronized double-checked locking, and every later get() on this component returns that
     * same instance.
     */
    private Provider<CalculationResultDatabaseHelper> calculationResultDatabaseHelperProvider;

    private TimeCalculatorComponentImpl(TimeCalculatorModule timeCalculatorModuleParam) {
      // The module is stored before initialize runs, and both steps finish inside the constructor,
      // so any factory method can rely on the module and both providers being set.
      this.timeCalculatorModule = timeCalculatorModuleParam;
      initialize(timeCalculatorModuleParam);
    }

    private CalculationHistoryRepository calculationHistoryRepository() {
      // The only factory that reads a cached object: each call builds a new repository but passes
      // in the single shared database helper, so every calculation-history repository from this
      // component works through one helper.
      return new CalculationHistoryRepository(calculationResultDatabaseHelperProvider.get());
    }

    private CalculationHistoryManager calculationHistoryManager() {
      // Builds a fresh repository chain each time. For example, injecting
      // OldCalculatorDesignFragment and then CalculationHistoryFragment creates two managers and
      // two repositories, yet both wrap the same CalculationResultDatabaseHelper.
      return new CalculationHistoryManager(calculationHistoryRepository());
    }

    /**
     * Holds only the history manager, so this fragment's view model reaches the calculation
     * results solely through the shared helper.
     */
    private HistoryFragmentViewModel historyFragmentViewModel() {
      return new HistoryFragmentViewModel(calculationHistoryManager());
    }

    private CalculatorActivityViewModel calculatorActivityViewModel() {
      // ComputationManager is built with no arguments and is never cached, so each calculator view
      // model owns its own instance.
      return new CalculatorActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          new ComputationManager(),
          calculationHistoryManager());
    }

    /**
     * Not cached: each call builds a new SettingsRepository from the module's Context. A target
     * and its view model therefore hold different repository objects whenever both receive one.
     */
    private SettingsRepository settingsRepository() {
      return new SettingsRepository(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule));
    }

    /**
     * Depends only on settings, as does the date-range view model below; neither reaches a
     * database helper.
     */
    private DatePlusMinusValueActivityViewModel datePlusMinusValueActivityViewModel() {
      return new DatePlusMinusValueActivityViewModel(settingsRepository());
    }

    private DateRangeCalculatorActivityViewModel dateRangeCalculatorActivityViewModel() {
      return new DateRangeCalculatorActivityViewModel(settingsRepository());
    }

    /**
     * Not cached, unlike the calculation-result helper: each call builds a new
     * TimeCalculatorDatabaseHelper, so the history, alarm, timer and world-clock repositories each
     * get their own.
     */
    private TimeCalculatorDatabaseHelper timeCalculatorDatabaseHelper() {
      return new TimeCalculatorDatabaseHelper(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule));
    }

    private HistoryRepo historyRepo() {
      return new HistoryRepo(timeCalculatorDatabaseHelper());
    }

    /**
     * Evaluates its arguments left to right: it fetches the Context from the module first, then
     * builds a HistoryRepo whose database helper fetches the Context again.
     */
    private HistoryManager historyManager() {
      return new HistoryManager(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          historyRepo());
    }

    /**
     * One view model costs four Context lookups: its own, the one in historyManager(), the one in
     * that manager's database helper, and the one in settingsRepository().
     */
    private TimeCalculatorV2FragmentViewModel timeCalculatorV2FragmentViewModel() {
      return new TimeCalculatorV2FragmentViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          historyManager(),
          settingsRepository());
    }

    /**
     * Builds the same three kinds of dependency as the version-two calculator fragment, but as
     * separate new instances, so the two screens share no manager or repository object.
     */
    private HistoryActivityViewModel historyActivityViewModel() {
      return new HistoryActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          historyManager(),
          settingsRepository());
    }

    /**
     * The dialog's view model holds only a HistoryManager, and that manager is new for each
     * injection.
     */
    private EditHistoryLabelDialogFragmentViewModel editHistoryLabelDialogFragmentViewModel() {
      return new EditHistoryLabelDialogFragmentViewModel(historyManager());
    }

    /**
     * Takes Context and settings; neither has a database behind it, so building this view model
     * opens no helper.
     */
    private ConvertActivityViewModel convertActivityViewModel() {
      return new ConvertActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          settingsRepository());
    }

    private ChooseLanguageActivityViewModel chooseLanguageActivityViewModel() {
      return new ChooseLanguageActivityViewModel(settingsRepository());
    }

    private AlarmLocalRepo alarmLocalRepo() {
      return new AlarmLocalRepo(timeCalculatorDatabaseHelper());
    }

    /**
     * Pairs the module's Context with a new AlarmLocalRepo over a new database helper, so two
     * targets injected with an alarm manager never share one.
     */
    private MyAlarmManager myAlarmManager() {
      return new MyAlarmManager(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          alarmLocalRepo());
    }

    private EditAlarmActivityViewModel editAlarmActivityViewModel() {
      // Constructor order here is Context, settings, then manager, while the alarms-list view
      // model below takes Context, manager, then settings; callers of these constructors must keep
      // each order.
      return new EditAlarmActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          settingsRepository(),
          myAlarmManager());
    }

    private AlarmsListActivityViewModel alarmsListActivityViewModel() {
      return new AlarmsListActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          myAlarmManager(),
          settingsRepository());
    }

    /**
     * Unlike its timer counterpart, the alarm lock-screen view model also receives settings
     * alongside the manager.
     */
    private AlarmLockScreenActivityViewModel alarmLockScreenActivityViewModel() {
      return new AlarmLockScreenActivityViewModel(settingsRepository(), myAlarmManager());
    }

    private TimersLocalRepo timersLocalRepo() {
      return new TimersLocalRepo(timeCalculatorDatabaseHelper());
    }

    /**
     * Built like the alarm manager: the Context plus a TimersLocalRepo over its own new database
     * helper.
     */
    private MyTimerManager myTimerManager() {
      return new MyTimerManager(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          timersLocalRepo());
    }

    private SelectSoundActivityViewModel selectSoundActivityViewModel() {
      return new SelectSoundActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          settingsRepository());
    }

    private SelectSnoozePeriodActivityViewModel selectSnoozePeriodActivityViewModel() {
      return new SelectSnoozePeriodActivityViewModel(settingsRepository());
    }

    private TimersListActivityViewModel timersListActivityViewModel() {
      // Takes settings before the timer manager, whereas the edit-timer view model below takes
      // Context, then manager, then settings.
      return new TimersListActivityViewModel(settingsRepository(), myTimerManager());
    }

    private EditTimerActivityViewModel editTimerActivityViewModel() {
      return new EditTimerActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          myTimerManager(),
          settingsRepository());
    }

    private TimerLockScreenActivityViewModel timerLockScreenActivityViewModel() {
      // Holds only a timer manager, with no settings or Context passed in directly.
      return new TimerLockScreenActivityViewModel(myTimerManager());
    }

    private SelectVibrationPatternActivityViewModel selectVibrationPatternActivityViewModel() {
      return new SelectVibrationPatternActivityViewModel(settingsRepository());
    }

    private WorldClockLocalRepo worldClockLocalRepo() {
      return new WorldClockLocalRepo(timeCalculatorDatabaseHelper());
    }

    /**
     * WorldClockManager itself receives no Context; only its repository's database helper is built
     * from one.
     */
    private WorldClockManager worldClockManager() {
      return new WorldClockManager(worldClockLocalRepo());
    }

    private WorldClockActivityViewModel worldClockActivityViewModel() {
      return new WorldClockActivityViewModel(
          TimeCalculatorModule_ProvideContextFactory.provideContext(timeCalculatorModule),
          settingsRepository(),
          worldClockManager());
    }

    /**
     * Runs once, from the constructor. provideContextProvider must be assigned first because the
     * database helper factory is built on top of it; in the reverse order, create would receive a
     * null provider.
     */
    private void initialize(final TimeCalculatorModule timeCalculatorModuleParam) {
      this.provideContextProvider =
          TimeCalculatorModule_ProvideContextFactory.create(timeCalculatorModuleParam);
      this.calculationResultDatabaseHelperProvider =
          DoubleCheck.provider(
              CalculationResultDatabaseHelper_Factory.create(provideContextProvider));
    }

    /**
     * Has an empty body: calling it builds nothing and leaves the MainActivity unchanged.
     */
    @Override
    public void inject(MainActivity activity) {
    }

    /**
     * Like every inject method below, this forwards to a private helper of matching name and
     * discards the instance that the helper returns; fields are written on the caller's thread.
     */
    @Override
    public void inject(CalculationHistoryFragment calculationHistoryFragment) {
      injectCalculationHistoryFragment(calculationHistoryFragment);
    }

    @Override
    public void inject(OldCalculatorDesignFragment oldCalculatorDesignFragment) {
      injectOldCalculatorDesignFragment(oldCalculatorDesignFragment);
    }

    @Override
    public void inject(DatePlusMinusValueActivity datePlusMinusValueActivity) {
      injectDatePlusMinusValueActivity(datePlusMinusValueActivity);
    }

    @Override
    public void inject(DateDifferenceCalculatorActivity dateDifferenceCalculatorActivity) {
      injectDateDifferenceCalculatorActivity(dateDifferenceCalculatorActivity);
    }

    @Override
    public void inject(TimeCalculatorFragmentVersionTwo timeCalculatorFragmentVersionTwo) {
      injectTimeCalculatorFragmentVersionTwo(timeCalculatorFragmentVersionTwo);
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
      injectHistoryActivity(historyActivity);
    }

    @Override
    public void inject(EditHistoryLabelDialogFragment editHistoryLabelDialogFragment) {
      injectEditHistoryLabelDialogFragment(editHistoryLabelDialogFragment);
    }

    @Override
    public void inject(ConvertActivity convertActivity) {
      injectConvertActivity(convertActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(ChooseLanguageActivity chooseLanguageActivity) {
      injectChooseLanguageActivity(chooseLanguageActivity);
    }

    @Override
    public void inject(WatchAVideoAdFragment watchAVideoAdFragment) {
      injectWatchAVideoAdFragment(watchAVideoAdFragment);
    }

    @Override
    public void inject(EditAlarmActivity editAlarmActivity) {
      injectEditAlarmActivity(editAlarmActivity);
    }

    @Override
    public void inject(AlarmsListActivity alarmsListActivity) {
      injectAlarmsListActivity(alarmsListActivity);
    }

    @Override
    public void inject(AlarmForegroundService alarmForegroundService) {
      injectAlarmForegroundService(alarmForegroundService);
    }

    @Override
    public void inject(AlarmLockScreenActivity alarmLockScreenActivity) {
      injectAlarmLockScreenActivity(alarmLockScreenActivity);
    }

    @Override
    public void inject(AlarmsBroadcastReceiver alarmsBroadcastReceiver) {
      injectAlarmsBroadcastReceiver(alarmsBroadcastReceiver);
    }

    @Override
    public void inject(RescheduleAlarmsForegroundService rescheduleAlarmsForegroundService) {
      injectRescheduleAlarmsForegroundService(rescheduleAlarmsForegroundService);
    }

    @Override
    public void inject(SelectSoundActivity selectSoundActivity) {
      injectSelectSoundActivity(selectSoundActivity);
    }

    @Override
    public void inject(SelectSnoozePeriodActivity selectSnoozePeriodActivity) {
      injectSelectSnoozePeriodActivity(selectSnoozePeriodActivity);
    }

    @Override
    public void inject(TimersListActivity timersListActivity) {
      injectTimersListActivity(timersListActivity);
    }

    @Override
    public void inject(EditTimerActivity editTimerActivity) {
      injectEditTimerActivity(editTimerActivity);
    }

    @Override
    public void inject(TimerLockScreenActivity timerLockScreenActivity) {
      injectTimerLockScreenActivity(timerLockScreenActivity);
    }

    @Override
    public void inject(TimerForegroundService timerForegroundService) {
      injectTimerForegroundService(timerForegroundService);
    }

    @Override
    public void inject(TimersBroadcastReceiver timersBroadcastReceiver) {
      injectTimersBroadcastReceiver(timersBroadcastReceiver);
    }

    @Override
    public void inject(SelectVibrationPatternActivity selectVibrationPatternActivity) {
      injectSelectVibrationPatternActivity(selectVibrationPatternActivity);
    }

    @Override
    public void inject(WorldClockActivity worldClockActivity) {
      injectWorldClockActivity(worldClockActivity);
    }

    private CalculationHistoryFragment injectCalculationHistoryFragment(
        CalculationHistoryFragment instance) {
      // Receives a view model whose chain ends at the shared CalculationResultDatabaseHelper, so
      // history shown here sees rows written through the calculator fragment's manager on the same
      // component.
      CalculationHistoryFragment_MembersInjector.injectMViewModel(instance, historyFragmentViewModel());
      return instance;
    }

    private OldCalculatorDesignFragment injectOldCalculatorDesignFragment(
        OldCalculatorDesignFragment instance) {
      // Sets two members in this order: the view model first, then its own SettingsRepository; the
      // view model holds no settings repository of its own.
      OldCalculatorDesignFragment_MembersInjector.injectMViewModel(instance, calculatorActivityViewModel());
      OldCalculatorDesignFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
      return instance;
    }

    private DatePlusMinusValueActivity injectDatePlusMinusValueActivity(
        DatePlusMinusValueActivity instance) {
      // Each date screen gets a view model backed only by a fresh SettingsRepository.
      DatePlusMinusValueActivity_MembersInjector.injectMViewModel(instance, datePlusMinusValueActivityViewModel());
      return instance;
    }

    private DateDifferenceCalculatorActivity injectDateDifferenceCalculatorActivity(
        DateDifferenceCalculatorActivity instance) {
      DateDifferenceCalculatorActivity_MembersInjector.injectMViewModel(instance, dateRangeCalculatorActivityViewModel());
      return instance;
    }

    private TimeCalculatorFragmentVersionTwo injectTimeCalculatorFragmentVersionTwo(
        TimeCalculatorFragmentVersionTwo instance) {
      // A single injection here builds a new HistoryManager, a new database helper and a new
      // SettingsRepository, and performs four Context lookups.
      TimeCalculatorFragmentVersionTwo_MembersInjector.injectMViewModel(instance, timeCalculatorV2FragmentViewModel());
      return instance;
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      HistoryActivity_MembersInjector.injectMViewModel(instance, historyActivityViewModel());
      return instance;
    }

    private EditHistoryLabelDialogFragment injectEditHistoryLabelDialogFragment(
        EditHistoryLabelDialogFragment instance) {
      EditHistoryLabelDialogFragment_MembersInjector.injectMViewModel(instance, editHistoryLabelDialogFragmentViewModel());
      return instance;
    }

    private ConvertActivity injectConvertActivity(ConvertActivity instance) {
      ConvertActivity_MembersInjector.injectMViewModel(instance, convertActivityViewModel());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // Receives a repository directly rather than a view model, so the activity reads and writes
      // settings itself.
      SettingsActivity_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
      return instance;
    }

    private ChooseLanguageActivity injectChooseLanguageActivity(ChooseLanguageActivity instance) {
      ChooseLanguageActivity_MembersInjector.injectMViewModel(instance, chooseLanguageActivityViewModel());
      return instance;
    }

    private WatchAVideoAdFragment injectWatchAVideoAdFragment(WatchAVideoAdFragment instance) {
      // Also gets the repository directly; it is a separate instance from the one SettingsActivity
      // holds.
      WatchAVideoAdFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
      return instance;
    }

    private EditAlarmActivity injectEditAlarmActivity(EditAlarmActivity instance) {
      EditAlarmActivity_MembersInjector.injectMViewModel(instance, editAlarmActivityViewModel());
      return instance;
    }

    private AlarmsListActivity injectAlarmsListActivity(AlarmsListActivity instance) {
      AlarmsListActivity_MembersInjector.injectMViewModel(instance, alarmsListActivityViewModel());
      return instance;
    }

    private AlarmForegroundService injectAlarmForegroundService(AlarmForegroundService instance) {
      // The service receives a manager directly, not through a view model; the manager's
      // repository and database helper are built for this service alone.
      AlarmForegroundService_MembersInjector.injectMMyAlarmManager(instance, myAlarmManager());
      return instance;
    }

    private AlarmLockScreenActivity injectAlarmLockScreenActivity(AlarmLockScreenActivity instance) {
      AlarmLockScreenActivity_MembersInjector.injectMViewModel(instance, alarmLockScreenActivityViewModel());
      return instance;
    }

    private AlarmsBroadcastReceiver injectAlarmsBroadcastReceiver(AlarmsBroadcastReceiver instance) {
      // Receives both an alarm manager and a timer manager, each over its own
      // TimeCalculatorDatabaseHelper, so one injection builds two helpers.
      AlarmsBroadcastReceiver_MembersInjector.injectMMyAlarmManager(instance, myAlarmManager());
      AlarmsBroadcastReceiver_MembersInjector.injectMMyTimerManager(instance, myTimerManager());
      return instance;
    }

    private RescheduleAlarmsForegroundService injectRescheduleAlarmsForegroundService(
        RescheduleAlarmsForegroundService instance) {
      // Same pair as the alarms receiver: the alarm manager is set first, then the timer manager,
      // and each brings its own repository and database helper.
      RescheduleAlarmsForegroundService_MembersInjector.injectMMyAlarmManager(instance, myAlarmManager());
      RescheduleAlarmsForegroundService_MembersInjector.injectMMyTimerManager(instance, myTimerManager());
      return instance;
    }

    private SelectSoundActivity injectSelectSoundActivity(SelectSoundActivity instance) {
      SelectSoundActivity_MembersInjector.injectMViewModel(instance, selectSoundActivityViewModel());
      return instance;
    }

    private SelectSnoozePeriodActivity injectSelectSnoozePeriodActivity(
        SelectSnoozePeriodActivity instance) {
      SelectSnoozePeriodActivity_MembersInjector.injectMViewModel(instance, selectSnoozePeriodActivityViewModel());
      return instance;
    }

    private TimersListActivity injectTimersListActivity(TimersListActivity instance) {
      TimersListActivity_MembersInjector.injectMViewModel(instance, timersListActivityViewModel());
      return instance;
    }

    private EditTimerActivity injectEditTimerActivity(EditTimerActivity instance) {
      EditTimerActivity_MembersInjector.injectMViewModel(instance, editTimerActivityViewModel());
      return instance;
    }

    private TimerLockScreenActivity injectTimerLockScreenActivity(TimerLockScreenActivity instance) {
      // The view model's only dependency is a new timer manager, so this screen and the timer
      // service injected at the same time hold different manager objects.
      TimerLockScreenActivity_MembersInjector.injectMViewModel(instance, timerLockScreenActivityViewModel());
      return instance;
    }

    private TimerForegroundService injectTimerForegroundService(TimerForegroundService instance) {
      // Each service injection builds its own manager chain, separate from the ones held by the
      // timer screens and receivers.
      TimerForegroundService_MembersInjector.injectMMyTimerManager(instance, myTimerManager());
      return instance;
    }

    private TimersBroadcastReceiver injectTimersBroadcastReceiver(
        TimersBroadcastReceiver instance) {
      TimersBroadcastReceiver_MembersInjector.injectMMyTimerManager(instance, myTimerManager());
      return instance;
    }

    private SelectVibrationPatternActivity injectSelectVibrationPatternActivity(
        SelectVibrationPatternActivity instance) {
      SelectVibrationPatternActivity_MembersInjector.injectMViewModel(instance, selectVibrationPatternActivityViewModel());
      return instance;
    }

    private WorldClockActivity injectWorldClockActivity(WorldClockActivity instance) {
      // The last target: its view model combines the Context, a new SettingsRepository and a
      // WorldClockManager over a new database helper.
      WorldClockActivity_MembersInjector.injectMViewModel(instance, worldClockActivityViewModel());
      return instance;
    }
  }
}
