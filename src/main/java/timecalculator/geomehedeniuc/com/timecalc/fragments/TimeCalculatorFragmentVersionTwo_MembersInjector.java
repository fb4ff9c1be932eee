/*
 * Sets the mViewModel field of a TimeCalculatorFragmentVersionTwo from a Dagger Provider:
 * injectMembers asks the provider for a view model on each call and hands it to the static
 * injectMViewModel, which can also assign an instance obtained elsewhere. create is a static
 * factory equivalent to calling the constructor.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimeCalculatorV2FragmentViewModel;

public final class TimeCalculatorFragmentVersionTwo_MembersInjector implements MembersInjector<TimeCalculatorFragmentVersionTwo> {
  private final Provider<TimeCalculatorV2FragmentViewModel> mViewModelProvider;

  public TimeCalculatorFragmentVersionTwo_MembersInjector(Provider<TimeCalculatorV2FragmentViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TimeCalculatorFragmentVersionTwo> create(Provider<TimeCalculatorV2FragmentViewModel> mViewModelProvider) {
    return new TimeCalculatorFragmentVersionTwo_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(TimeCalculatorFragmentVersionTwo instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(TimeCalculatorFragmentVersionTwo instance, TimeCalculatorV2FragmentViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
