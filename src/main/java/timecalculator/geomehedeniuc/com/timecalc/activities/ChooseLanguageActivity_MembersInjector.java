/*
 * Sets ChooseLanguageActivity's view model field from a provider. injectMembers asks the provider
 * for a value on each call and passes it to injectMViewModel, which writes it straight into the
 * package-visible field. create is a static factory for the same injector.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.ChooseLanguageActivityViewModel;

public final class ChooseLanguageActivity_MembersInjector implements MembersInjector<ChooseLanguageActivity> {
  private final Provider<ChooseLanguageActivityViewModel> mViewModelProvider;

  public ChooseLanguageActivity_MembersInjector(
      Provider<ChooseLanguageActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ChooseLanguageActivity> create(
      Provider<ChooseLanguageActivityViewModel> mViewModelProvider) {
    return new ChooseLanguageActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(ChooseLanguageActivity instance) {
    // Calling this again overwrites the field with whatever the provider returns next.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(ChooseLanguageActivity instance,
      ChooseLanguageActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
