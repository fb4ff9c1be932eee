/*
 * Dagger members injector that fills the activity's view-model field from a provider.
 * injectMembers asks the provider once per call, and the static injectMViewModel writes the field
 * directly so callers can inject without an instance of this class.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSnoozePeriodActivityViewModel;

public final class SelectSnoozePeriodActivity_MembersInjector implements MembersInjector<SelectSnoozePeriodActivity> {
  private final Provider<SelectSnoozePeriodActivityViewModel> mViewModelProvider;

  public SelectSnoozePeriodActivity_MembersInjector(
      Provider<SelectSnoozePeriodActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<SelectSnoozePeriodActivity> create(
      Provider<SelectSnoozePeriodActivityViewModel> mViewModelProvider) {
    return new SelectSnoozePeriodActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(SelectSnoozePeriodActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(SelectSnoozePeriodActivity instance,
      SelectSnoozePeriodActivityViewModel mViewModel) {
    // A direct assignment like this needs the field to be visible within the package, which is why
    // mViewModel is not private.
    instance.mViewModel = mViewModel;
  }
}
