/*
 * Dagger factory that builds a DatePlusMinusValueActivityViewModel from a SettingsRepository
 * provider. get fetches the repository at call time and returns a new view model on each call.
 * create wraps a provider, and newInstance calls the constructor with a repository that is already
 * at hand.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class DatePlusMinusValueActivityViewModel_Factory
    implements Factory<DatePlusMinusValueActivityViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DatePlusMinusValueActivityViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DatePlusMinusValueActivityViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static DatePlusMinusValueActivityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DatePlusMinusValueActivityViewModel_Factory(settingsRepositoryProvider);
  }

  public static DatePlusMinusValueActivityViewModel newInstance(
      SettingsRepository settingsRepository) {
    return new DatePlusMinusValueActivityViewModel(settingsRepository);
  }
}
