/*
 * Creates SelectVibrationPatternActivityViewModel objects for Dagger, resolving a
 * SettingsRepository from its Provider on each request and passing it to the constructor.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class SelectVibrationPatternActivityViewModel_Factory implements Factory<SelectVibrationPatternActivityViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SelectVibrationPatternActivityViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SelectVibrationPatternActivityViewModel get() {
    // Each call returns a new view model, so its pattern list is rebuilt on first use and its
    // selected id starts at zero.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SelectVibrationPatternActivityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SelectVibrationPatternActivityViewModel_Factory(settingsRepositoryProvider);
  }

  /**
   * Static path used when the repository is already in hand, skipping the Provider.
   */
  public static SelectVibrationPatternActivityViewModel newInstance(
      SettingsRepository settingsRepository) {
    return new SelectVibrationPatternActivityViewModel(settingsRepository);
  }
}
