/*
 * Supplies the world clock view model for Dagger. Every get pulls a context, a settings repository
 * and a world clock manager from the stored providers and passes them in that order to the
 * injected constructor, so each call returns a new instance. create wraps three providers into a
 * factory, while newInstance builds straight from ready values without any provider.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.WorldClockManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class WorldClockActivityViewModel_Factory implements Factory<WorldClockActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WorldClockManager> worldClockManagerProvider;

  public WorldClockActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WorldClockManager> worldClockManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.worldClockManagerProvider = worldClockManagerProvider;
  }

  @Override
  public WorldClockActivityViewModel get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), worldClockManagerProvider.get());
  }

  public static WorldClockActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WorldClockManager> worldClockManagerProvider) {
    return new WorldClockActivityViewModel_Factory(contextProvider, settingsRepositoryProvider, worldClockManagerProvider);
  }

  public static WorldClockActivityViewModel newInstance(Context context,
      SettingsRepository settingsRepository, WorldClockManager worldClockManager) {
    return new WorldClockActivityViewModel(context, settingsRepository, worldClockManager);
  }
}
