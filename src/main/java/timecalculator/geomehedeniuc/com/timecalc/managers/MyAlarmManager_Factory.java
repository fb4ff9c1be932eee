/*
 * Dagger factory that builds a new MyAlarmManager on every get() call from a context provider and
 * an alarm-repo provider. create wraps the two providers, and newInstance calls the constructor
 * directly. Nothing is cached here. Each new manager looks up the system AlarmManager again in its
 * constructor.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;

public final class MyAlarmManager_Factory implements Factory<MyAlarmManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmLocalRepo> alarmLocalRepoProvider;

  public MyAlarmManager_Factory(Provider<Context> contextProvider,
      Provider<AlarmLocalRepo> alarmLocalRepoProvider) {
    this.contextProvider = contextProvider;
    this.alarmLocalRepoProvider = alarmLocalRepoProvider;
  }

  @Override
  public MyAlarmManager get() {
    return newInstance(contextProvider.get(), alarmLocalRepoProvider.get());
  }

  public static MyAlarmManager_Factory create(Provider<Context> contextProvider,
      Provider<AlarmLocalRepo> alarmLocalRepoProvider) {
    return new MyAlarmManager_Factory(contextProvider, alarmLocalRepoProvider);
  }

  public static MyAlarmManager newInstance(Context context, AlarmLocalRepo alarmLocalRepo) {
    return new MyAlarmManager(context, alarmLocalRepo);
  }
}
