/*
 * Fills the two injected manager fields of an AlarmsBroadcastReceiver from providers.
 * injectMembers takes one instance from each provider per call and passes it to the matching
 * static setter.
 */
package timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;

public final class AlarmsBroadcastReceiver_MembersInjector implements MembersInjector<AlarmsBroadcastReceiver> {
  private final Provider<MyAlarmManager> mMyAlarmManagerProvider;

  private final Provider<MyTimerManager> mMyTimerManagerProvider;

  public AlarmsBroadcastReceiver_MembersInjector(
      Provider<MyAlarmManager> mMyAlarmManagerProvider,
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    this.mMyAlarmManagerProvider = mMyAlarmManagerProvider;
    this.mMyTimerManagerProvider = mMyTimerManagerProvider;
  }

  public static MembersInjector<AlarmsBroadcastReceiver> create(
      Provider<MyAlarmManager> mMyAlarmManagerProvider,
      Provider<MyTimerManager> mMyTimerManagerProvider) {
    return new AlarmsBroadcastReceiver_MembersInjector(mMyAlarmManagerProvider, mMyTimerManagerProvider);
  }

  @Override
  public void injectMembers(AlarmsBroadcastReceiver instance) {
    // The providers are asked again on every call, so whether the receiver shares manager
    // instances depends on how the providers are scoped.
    injectMMyAlarmManager(instance, mMyAlarmManagerProvider.get());
    injectMMyTimerManager(instance, mMyTimerManagerProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which only works because this
   * class is in the receiver's package.
   */
  public static void injectMMyAlarmManager(AlarmsBroadcastReceiver instance,
      MyAlarmManager mMyAlarmManager) {
    instance.mMyAlarmManager = mMyAlarmManager;
  }

  public static void injectMMyTimerManager(AlarmsBroadcastReceiver instance,
      MyTimerManager mMyTimerManager) {
    instance.mMyTimerManager = mMyTimerManager;
  }
}
