/*
 * Creates ChooseLanguageActivityViewModel objects under Dagger's Factory contract. It keeps a
 * Provider for the settings repository, and each get call takes a repository from it and builds
 * the view model through newInstance. create wraps a provider, while newInstance builds from a
 * repository already at hand.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class ChooseLanguageActivityViewModel_Factory implements Factory<ChooseLanguageActivityViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ChooseLanguageActivityViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ChooseLanguageActivityViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static ChooseLanguageActivityViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChooseLanguageActivityViewModel_Factory(settingsRepositoryProvider);
  }

  public static ChooseLanguageActivityViewModel newInstance(SettingsRepository settingsRepository) {
    return new ChooseLanguageActivityViewModel(settingsRepository);
  }
}
