/*
 * Dagger factory for the calculator view model. It keeps providers for the context, history
 * manager and settings repository, and on each get it pulls one value from each and passes them to
 * the injected constructor in that order. Nothing is cached here, so every get builds a new view
 * model; whether the dependencies themselves are shared depends on the providers given. create
 * wraps the providers in a factory, and newInstance builds directly from ready values.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class TimeCalculatorV2FragmentViewModel_Factory implements Factory<TimeCalculatorV2FragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public TimeCalculatorV2FragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public TimeCalculatorV2FragmentViewModel get() {
    return newInstance(contextProvider.get(), historyManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static TimeCalculatorV2FragmentViewModel_Factory create(
      Provider<Context> contextProvider, Provider<HistoryManager> historyManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new TimeCalculatorV2FragmentViewModel_Factory(contextProvider, historyManagerProvider, settingsRepositoryProvider);
  }

  public static TimeCalculatorV2FragmentViewModel newInstance(Context context,
      HistoryManager historyManager, SettingsRepository settingsRepository) {
    return new TimeCalculatorV2FragmentViewModel(context, historyManager, settingsRepository);
  }
}
