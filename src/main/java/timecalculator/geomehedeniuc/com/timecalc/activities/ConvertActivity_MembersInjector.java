/*
 * Supplies ConvertActivity's view model from a provider. injectMembers fetches one value per call
 * and hands it to injectMViewModel, which assigns the package-visible field directly. create
 * builds the same injector through a static factory.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.ConvertActivityViewModel;

public final class ConvertActivity_MembersInjector implements MembersInjector<ConvertActivity> {
  private final Provider<ConvertActivityViewModel> mViewModelProvider;

  public ConvertActivity_MembersInjector(
      Provider<ConvertActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ConvertActivity> create(
      Provider<ConvertActivityViewModel> mViewModelProvider) {
    return new ConvertActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(ConvertActivity instance) {
    // Takes the provider's current value and replaces whatever the field held before.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(ConvertActivity instance,
      ConvertActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
