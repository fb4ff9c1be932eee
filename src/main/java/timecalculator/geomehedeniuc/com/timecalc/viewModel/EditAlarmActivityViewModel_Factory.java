/*
 * Dagger factory that builds an EditAlarmActivityViewModel by taking a Context, SettingsRepository
 * and MyAlarmManager from its providers on each get call. create wraps a set of providers in a new
 * factory, and newInstance calls the constructor directly with ready instances. Providers are held
 * and passed in the constructor's order: context, settings, alarm manager.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class EditAlarmActivityViewModel_Factory implements Factory<EditAlarmActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MyAlarmManager> alarmManagerProvider;

  public EditAlarmActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MyAlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public EditAlarmActivityViewModel get() {
    // Each call asks every provider again and makes a new view model; whether the dependencies are
    // shared depends on what each provider returns.
    return newInstance(
        contextProvider.get(), settingsRepositoryProvider.get(), alarmManagerProvider.get());
  }

  public static EditAlarmActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MyAlarmManager> alarmManagerProvider) {
    return new EditAlarmActivityViewModel_Factory(
        contextProvider, settingsRepositoryProvider, alarmManagerProvider);
  }

  public static EditAlarmActivityViewModel newInstance(
      Context context, SettingsRepository settingsRepository, MyAlarmManager alarmManager) {
    return new EditAlarmActivityViewModel(context, settingsRepository, alarmManager);
  }
}
