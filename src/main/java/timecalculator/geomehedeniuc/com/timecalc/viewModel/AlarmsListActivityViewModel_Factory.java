/*
 * Supplies AlarmsListActivityViewModel objects under Dagger's Factory contract, holding a Provider
 * for the Context, the alarm manager and the settings repository. Each get call draws one value
 * from every provider in constructor order and builds a fresh view model through newInstance.
 * create only wraps the three providers.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class AlarmsListActivityViewModel_Factory implements Factory<AlarmsListActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MyAlarmManager> myAlarmManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AlarmsListActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<MyAlarmManager> myAlarmManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.myAlarmManagerProvider = myAlarmManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AlarmsListActivityViewModel get() {
    // A new view model per call means each one keeps its own cached alarm list; nothing is shared
    // between instances through this factory.
    return newInstance(contextProvider.get(), myAlarmManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static AlarmsListActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<MyAlarmManager> myAlarmManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AlarmsListActivityViewModel_Factory(contextProvider, myAlarmManagerProvider, settingsRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without providers.
   */
  public static AlarmsListActivityViewModel newInstance(Context context,
      MyAlarmManager myAlarmManager, SettingsRepository settingsRepository) {
    return new AlarmsListActivityViewModel(context, myAlarmManager, settingsRepository);
  }
}
