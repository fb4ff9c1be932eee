/*
 * Gives RescheduleAlarmsForegroundService its alarm and timer managers by copying Dagger providers
 * into fields. Either the constructor or create captures the providers, and injectMembers then
 * asks each one for an instance and hands it to a static setter, alarm manager first and timer
 * manager second. The static setters assign the service's package-visible fields directly, so they
 * can also be called with instances obtained elsewhere.
 */
package timecalculator.geomehedeniuc.com.timecalc.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

public final class RescheduleAlarmsForegroundService_MembersInjector implements MembersInjector<RescheduleAlarmsForegroundService> {
  private final Provider<MyAlarmManager> mMyAlarmManagerProvider;

  private final Provider<MyTimerManager> mMyTimerManagerProvider;

  public RescheduleAlarmsForegroundService_MembersInjector(
      Provider<MyAlarmManager> mMyAlarmManagerProvider,
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    this.mMyAlarmManagerProvider = mMyAlarmManagerProvider;
    this.mMyTimerManagerProvider = mMyTimerManagerProvider;
  }

  public static MembersInjector<RescheduleAlarmsForegroundService> create(
      Provider<MyAlarmManager> mMyAlarmManagerProvider,
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    return new RescheduleAlarmsForegroundService_MembersInjector(mMyAlarmManagerProvider, mMyTimerManagerProvider);
  }

  /**
   * Each call asks both providers again, so whether the service shares managers with other objects
   * depends on how the providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(RescheduleAlarmsForegroundService instance) {
    injectMMyAlarmManager(instance, mMyAlarmManagerProvider.get());
    injectMMyTimerManager(instance, mMyTimerManagerProvider.get());
  }

  public static void injectMMyAlarmManager(RescheduleAlarmsForegroundService instance,
      MyAlarmManager mMyAlarmManager) {
    instance.mMyAlarmManager = mMyAlarmManager;
  }

  public static void injectMMyTimerManager(RescheduleAlarmsForegroundService instance,
      MyTimerManager mMyTimerManager) {
    instance.mMyTimerManager = mMyTimerManager;
  }
}
