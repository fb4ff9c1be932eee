/*
 * Dagger members injector that fills the activity's mViewModel field. injectMembers takes a view
 * model from the provider and assigns it through the static injectMViewModel. create wraps a
 * provider in a new injector.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.AlarmLockScreenActivityViewModel;

public final class AlarmLockScreenActivity_MembersInjector
    implements MembersInjector<AlarmLockScreenActivity> {
  private final Provider<AlarmLockScreenActivityViewModel> mViewModelProvider;

  public AlarmLockScreenActivity_MembersInjector(
      Provider<AlarmLockScreenActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<AlarmLockScreenActivity> create(
      Provider<AlarmLockScreenActivityViewModel> mViewModelProvider) {
    return new AlarmLockScreenActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(AlarmLockScreenActivity instance) {
    // Each call asks the provider again, so whether the view model is shared depends on the
    // provider's scope.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Writes the field directly, which is why mViewModel in the activity cannot be private.
   */
  public static void injectMViewModel(AlarmLockScreenActivity instance,
      AlarmLockScreenActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
