/*
 * Creates ConvertActivityViewModel objects under Dagger's Factory contract. It holds a Provider
 * for the Context and one for the settings repository, and each get call takes one value from each
 * and builds a new view model through newInstance. create wraps the providers, while newInstance
 * builds from values already at hand.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class ConvertActivityViewModel_Factory implements Factory<ConvertActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ConvertActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ConvertActivityViewModel get() {
    // Each call yields a separate view model, so parsed values and time zone lists are never
    // shared between callers.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static ConvertActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ConvertActivityViewModel_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static ConvertActivityViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new ConvertActivityViewModel(context, settingsRepository);
  }
}
