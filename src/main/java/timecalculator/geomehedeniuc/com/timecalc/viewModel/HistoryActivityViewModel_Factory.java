/*
 * Dagger factory that builds a HistoryActivityViewModel from a Context, HistoryManager and
 * SettingsRepository taken from its providers. get asks each provider once per call and passes the
 * results to newInstance, which calls the constructor directly; create wraps three providers in a
 * new factory. Providers are stored and passed in the constructor's order: context, history
 * manager, settings.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class HistoryActivityViewModel_Factory implements Factory<HistoryActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public HistoryActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public HistoryActivityViewModel get() {
    // Every call yields a new view model, and with it a new empty history list, since that list is
    // made in the constructor.
    return newInstance(
        contextProvider.get(), historyManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static HistoryActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new HistoryActivityViewModel_Factory(
        contextProvider, historyManagerProvider, settingsRepositoryProvider);
  }

  public static HistoryActivityViewModel newInstance(
      Context context, HistoryManager historyManager, SettingsRepository settingsRepository) {
    return new HistoryActivityViewModel(context, historyManager, settingsRepository);
  }
}
