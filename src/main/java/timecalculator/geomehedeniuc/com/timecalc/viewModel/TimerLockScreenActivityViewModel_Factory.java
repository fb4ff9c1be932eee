/*
 * Builds the lock-screen timer view model. On each get it pulls a timer manager from its provider
 * and passes it to the injected constructor, so every get returns a new instance. create wraps a
 * provider in a factory, and newInstance builds from a ready manager.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

public final class TimerLockScreenActivityViewModel_Factory implements Factory<TimerLockScreenActivityViewModel> {
  private final Provider<MyTimerManager> myTimerManagerProvider;

  public TimerLockScreenActivityViewModel_Factory(Provider<MyTimerManager> myTimerManagerProvider) {
    this.myTimerManagerProvider = myTimerManagerProvider;
  }

  @Override
  public TimerLockScreenActivityViewModel get() {
    return newInstance(myTimerManagerProvider.get());
  }

  public static TimerLockScreenActivityViewModel_Factory create(
      Provider<MyTimerManager> myTimerManagerProvider) {
    return new TimerLockScreenActivityViewModel_Factory(myTimerManagerProvider);
  }

  public static TimerLockScreenActivityViewModel newInstance(MyTimerManager myTimerManager) {
    return new TimerLockScreenActivityViewModel(myTimerManager);
  }
}
