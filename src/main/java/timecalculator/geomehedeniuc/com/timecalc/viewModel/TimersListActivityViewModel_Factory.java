/*
 * Creates the timer list view model for Dagger. Each get pulls a settings repository and a timer
 * manager from the stored providers and passes them, in that order, to the injected constructor,
 * returning a new instance every time. create wraps two providers in a factory, and newInstance
 * builds from values already at hand without any provider.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class TimersListActivityViewModel_Factory implements Factory<TimersListActivityViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MyTimerManager> myTimerManagerProvider;

  public TimersListActivityViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MyTimerManager> myTimerManagerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.myTimerManagerProvider = myTimerManagerProvider;
  }

  @Override
  public TimersListActivityViewModel get() {
    return newInstance(settingsRepositoryProvider.get(), myTimerManagerProvider.get());
  }

  public static TimersListActivityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MyTimerManager> myTimerManagerProvider) {
    return new TimersListActivityViewModel_Factory(settingsRepositoryProvider, myTimerManagerProvider);
  }

  public static TimersListActivityViewModel newInstance(SettingsRepository settingsRepository,
      MyTimerManager myTimerManager) {
    return new TimersListActivityViewModel(settingsRepository, myTimerManager);
  }
}
