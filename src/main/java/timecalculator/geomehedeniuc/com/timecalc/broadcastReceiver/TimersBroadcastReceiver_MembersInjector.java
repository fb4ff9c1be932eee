/*
 * Sets the single injected timer-manager field of a TimersBroadcastReceiver. On each injectMembers
 * call it takes a fresh value from the provider and writes it through the static setter, which can
 * reach the package-private field because it is in the same package.
 */
package timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

public final class TimersBroadcastReceiver_MembersInjector implements MembersInjector<TimersBroadcastReceiver> {
  private final Provider<MyTimerManager> mMyTimerManagerProvider;

  public TimersBroadcastReceiver_MembersInjector(
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    this.mMyTimerManagerProvider = mMyTimerManagerProvider;
  }

  public static MembersInjector<TimersBroadcastReceiver> create(
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    return new TimersBroadcastReceiver_MembersInjector(mMyTimerManagerProvider);
  }

  @Override
  public void injectMembers(TimersBroadcastReceiver instance) {
    injectMMyTimerManager(instance, mMyTimerManagerProvider.get());
  }

  public static void injectMMyTimerManager(TimersBroadcastReceiver instance,
      MyTimerManager mMyTimerManager) {
    instance.mMyTimerManager = mMyTimerManager;
  }
}
