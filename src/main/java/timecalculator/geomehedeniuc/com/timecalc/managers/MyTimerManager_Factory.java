/*
 * Dagger factory that builds a new MyTimerManager on every get() call from a context provider and
 * a timers-repo provider. create wraps the two providers. newInstance calls the constructor
 * directly for code that already holds both dependencies. Nothing is cached, so any sharing of
 * instances depends on the component's scoping.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;

public final class MyTimerManager_Factory implements Factory<MyTimerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TimersLocalRepo> timersLocalRepoProvider;

  public MyTimerManager_Factory(Provider<Context> contextProvider,
      Provider<TimersLocalRepo> timersLocalRepoProvider) {
    this.contextProvider = contextProvider;
    this.timersLocalRepoProvider = timersLocalRepoProvider;
  }

  @Override
  public MyTimerManager get() {
    return newInstance(contextProvider.get(), timersLocalRepoProvider.get());
  }

  public static MyTimerManager_Factory create(Provider<Context> contextProvider,
      Provider<TimersLocalRepo> timersLocalRepoProvider) {
    return new MyTimerManager_Factory(contextProvider, timersLocalRepoProvider);
  }

  public static MyTimerManager newInstance(Context context, TimersLocalRepo timersLocalRepo) {
    return new MyTimerManager(context, timersLocalRepo);
  }
}
