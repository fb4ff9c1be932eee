/*
 * Builds SelectSnoozePeriodActivityViewModel objects for Dagger by taking a SettingsRepository
 * from a Provider and passing it to the view model's constructor.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class SelectSnoozePeriodActivityViewModel_Factory implements Factory<SelectSnoozePeriodActivityViewModel> {
  /**
   * The provider is kept rather than resolved here, so each get call asks it for a repository
   * again.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SelectSnoozePeriodActivityViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SelectSnoozePeriodActivityViewModel get() {
    // Every call makes a new view model, so its snooze list and selection state start empty.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SelectSnoozePeriodActivityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SelectSnoozePeriodActivityViewModel_Factory(settingsRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model without a Provider.
   */
  public static SelectSnoozePeriodActivityViewModel newInstance(
      SettingsRepository settingsRepository) {
    return new SelectSnoozePeriodActivityViewModel(settingsRepository);
  }
}
