/*
 * Supplies SelectSoundActivityViewModel objects to Dagger, taking a Context and a
 * SettingsRepository from two Providers and handing both to the view model's constructor, which
 * also builds its RingtoneManager from that Context.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class SelectSoundActivityViewModel_Factory implements Factory<SelectSoundActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SelectSoundActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SelectSoundActivityViewModel get() {
    // The Context provider is resolved before the repository provider, matching the constructor's
    // parameter order; each call yields a fresh view model with its own RingtoneManager and an
    // unbuilt sound list.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static SelectSoundActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SelectSoundActivityViewModel_Factory(contextProvider, settingsRepositoryProvider);
  }

  /**
   * Builds the view model directly from values already in hand, with no Providers involved.
   */
  public static SelectSoundActivityViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new SelectSoundActivityViewModel(context, settingsRepository);
  }
}
