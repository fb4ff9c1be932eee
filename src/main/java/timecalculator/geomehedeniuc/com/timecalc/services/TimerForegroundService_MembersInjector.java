/*
 * Gives TimerForegroundService its MyTimerManager. injectMembers takes one instance from the held
 * provider and assigns it to the service's package-visible field through the static setter. The
 * service asks for injection in onCreate, before onStartCommand reads the field.
 */
package timecalculator.geomehedeniuc.com.timecalc.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

public final class TimerForegroundService_MembersInjector implements MembersInjector<TimerForegroundService> {
  private final Provider<MyTimerManager> mMyTimerManagerProvider;

  public TimerForegroundService_MembersInjector(Provider<MyTimerManager> mMyTimerManagerProvider) {
    this.mMyTimerManagerProvider = mMyTimerManagerProvider;
  }

  public static MembersInjector<TimerForegroundService> create(
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    return new TimerForegroundService_MembersInjector(mMyTimerManagerProvider);
  }

  /**
   * Each call asks the provider again, so instance sharing follows the provider's scope.
   */
  @Override
  public void injectMembers(TimerForegroundService instance) {
    injectMMyTimerManager(instance, mMyTimerManagerProvider.get());
  }

  public static void injectMMyTimerManager(TimerForegroundService instance,
      MyTimerManager mMyTimerManager) {
    instance.mMyTimerManager = mMyTimerManager;
  }
}
