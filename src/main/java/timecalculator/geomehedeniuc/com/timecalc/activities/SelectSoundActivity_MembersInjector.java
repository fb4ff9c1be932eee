/*
 * Supplies a SelectSoundActivity with its view model: injectMembers asks the provider for a
 * SelectSoundActivityViewModel and hands it to injectMViewModel, which writes it straight into the
 * activity's mViewModel field.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSoundActivityViewModel;

public final class SelectSoundActivity_MembersInjector implements MembersInjector<SelectSoundActivity> {
  private final Provider<SelectSoundActivityViewModel> mViewModelProvider;

  public SelectSoundActivity_MembersInjector(Provider<SelectSoundActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<SelectSoundActivity> create(
      Provider<SelectSoundActivityViewModel> mViewModelProvider) {
    return new SelectSoundActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(SelectSoundActivity instance) {
    // get() is called on every injection, so whether two activities share one view model depends
    // on how the provider is bound.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(SelectSoundActivity instance,
      SelectSoundActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
