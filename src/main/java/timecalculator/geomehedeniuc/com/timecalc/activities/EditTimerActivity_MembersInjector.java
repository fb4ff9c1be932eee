/*
 * Supplies EditTimerActivity with its view model: injectMembers asks the provider for a value on
 * each call and writes it into the activity's package-visible mViewModel field through
 * injectMViewModel, which can also be called directly with a view model already in hand.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditTimerActivityViewModel;

public final class EditTimerActivity_MembersInjector implements MembersInjector<EditTimerActivity> {
  private final Provider<EditTimerActivityViewModel> mViewModelProvider;

  public EditTimerActivity_MembersInjector(Provider<EditTimerActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<EditTimerActivity> create(
      Provider<EditTimerActivityViewModel> mViewModelProvider) {
    return new EditTimerActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(EditTimerActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(
      EditTimerActivity instance, EditTimerActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
