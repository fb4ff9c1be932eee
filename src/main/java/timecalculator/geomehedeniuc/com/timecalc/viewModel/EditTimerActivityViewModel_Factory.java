/*
 * Dagger factory that builds an EditTimerActivityViewModel, taking a Context, MyTimerManager and
 * SettingsRepository from its providers on each get call. create wraps three providers in a new
 * factory, and newInstance calls the constructor directly with ready instances. The argument order
 * is context, timer manager, settings, matching the view model's constructor and differing from
 * the alarm factory's order.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyTimerManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class EditTimerActivityViewModel_Factory implements Factory<EditTimerActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MyTimerManager> myTimerManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public EditTimerActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<MyTimerManager> myTimerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.myTimerManagerProvider = myTimerManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public EditTimerActivityViewModel get() {
    // Each get makes a new view model; whether the dependencies are shared depends on what each
    // provider returns.
    return newInstance(
        contextProvider.get(), myTimerManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static EditTimerActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<MyTimerManager> myTimerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new EditTimerActivityViewModel_Factory(
        contextProvider, myTimerManagerProvider, settingsRepositoryProvider);
  }

  public static EditTimerActivityViewModel newInstance(
      Context context, MyTimerManager myTimerManager, SettingsRepository settingsRepository) {
    return new EditTimerActivityViewModel(context, myTimerManager, settingsRepository);
  }
}
