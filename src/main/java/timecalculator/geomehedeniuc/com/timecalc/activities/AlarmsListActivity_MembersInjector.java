/*
 * Dagger members injector that fills AlarmsListActivity's package-private mViewModel field.
 * injectMembers takes one instance from the provider per call, while the static injectMViewModel
 * assigns a given view model directly.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmsListActivityViewModel;

public final class AlarmsListActivity_MembersInjector implements MembersInjector<AlarmsListActivity> {
  private final Provider<AlarmsListActivityViewModel> mViewModelProvider;

  public AlarmsListActivity_MembersInjector(Provider<AlarmsListActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<AlarmsListActivity> create(
      Provider<AlarmsListActivityViewModel> mViewModelProvider) {
    return new AlarmsListActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(AlarmsListActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(AlarmsListActivity instance,
      AlarmsListActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
