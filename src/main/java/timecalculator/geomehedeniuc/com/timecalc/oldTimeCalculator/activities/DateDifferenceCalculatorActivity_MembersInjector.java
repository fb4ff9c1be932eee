/*
 * Dagger MembersInjector that fills DateDifferenceCalculatorActivity's package-private mViewModel
 * field from a provider.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DateRangeCalculatorActivityViewModel;

public final class DateDifferenceCalculatorActivity_MembersInjector implements MembersInjector<DateDifferenceCalculatorActivity> {
  private final Provider<DateRangeCalculatorActivityViewModel> mViewModelProvider;

  public DateDifferenceCalculatorActivity_MembersInjector(Provider<DateRangeCalculatorActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<DateDifferenceCalculatorActivity> create(Provider<DateRangeCalculatorActivityViewModel> mViewModelProvider) {
    return new DateDifferenceCalculatorActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(DateDifferenceCalculatorActivity instance) {
    // Each call asks the provider again. Whether that returns a shared or a fresh view model
    // depends on the provider's binding.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(DateDifferenceCalculatorActivity instance,
      DateRangeCalculatorActivityViewModel mViewModel) {
    // A direct field write, which works because the field is not private and this class shares its
    // package.
    instance.mViewModel = mViewModel;
  }
}
