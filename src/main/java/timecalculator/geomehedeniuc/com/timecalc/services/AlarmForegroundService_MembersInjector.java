package timecalculator.geomehedeniuc.com.timecalc.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;

/**
 * Dagger members injector that sets the alarm manager on AlarmForegroundService when the component
 * injects it in onCreate.
 */
public final class AlarmForegroundService_MembersInjector implements MembersInjector<AlarmForegroundService> {
  private final Provider<MyAlarmManager> mMyAlarmManagerProvider;

  public AlarmForegroundService_MembersInjector(Provider<MyAlarmManager> mMyAlarmManagerProvider) {
    this.mMyAlarmManagerProvider = mMyAlarmManagerProvider;
  }

  public static MembersInjector<AlarmForegroundService> create(
      Provider<MyAlarmManager> mMyAlarmManagerProvider) {
    return new AlarmForegroundService_MembersInjector(mMyAlarmManagerProvider);
  }

  @Override
  public void injectMembers(AlarmForegroundService instance) {
    injectMMyAlarmManager(instance, mMyAlarmManagerProvider.get());
  }

  public static void injectMMyAlarmManager(AlarmForegroundService instance,
      MyAlarmManager mMyAlarmManager) {
    instance.mMyAlarmManager = mMyAlarmManager;
  }
}
