/*
 * Dagger factory that builds a new HistoryManager on every get() call from a context provider and
 * a history-repo provider. create wraps the two providers. newInstance calls the constructor
 * directly for code that already holds both dependencies. Nothing is cached here, so any reuse of
 * instances is left to the component's scoping.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.HistoryRepo;

public final class HistoryManager_Factory implements Factory<HistoryManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HistoryRepo> historyRepoProvider;

  public HistoryManager_Factory(Provider<Context> contextProvider,
      Provider<HistoryRepo> historyRepoProvider) {
    this.contextProvider = contextProvider;
    this.historyRepoProvider = historyRepoProvider;
  }

  @Override
  public HistoryManager get() {
    return newInstance(contextProvider.get(), historyRepoProvider.get());
  }

  public static HistoryManager_Factory create(Provider<Context> contextProvider,
      Provider<HistoryRepo> historyRepoProvider) {
    return new HistoryManager_Factory(contextProvider, historyRepoProvider);
  }

  public static HistoryManager newInstance(Context context, HistoryRepo historyRepo) {
    return new HistoryManager(context, historyRepo);
  }
}
