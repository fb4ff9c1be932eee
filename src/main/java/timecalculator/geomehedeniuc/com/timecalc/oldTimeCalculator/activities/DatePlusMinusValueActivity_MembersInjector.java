/*
 * Injects the view model into DatePlusMinusValueActivity: injectMembers fetches one instance from
 * the provider on each call and hands it to injectMViewModel, which writes the activity's
 * mViewModel field directly.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.DatePlusMinusValueActivityViewModel;

public final class DatePlusMinusValueActivity_MembersInjector implements MembersInjector<DatePlusMinusValueActivity> {
  private final Provider<DatePlusMinusValueActivityViewModel> mViewModelProvider;

  public DatePlusMinusValueActivity_MembersInjector(
      Provider<DatePlusMinusValueActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<DatePlusMinusValueActivity> create(
      Provider<DatePlusMinusValueActivityViewModel> mViewModelProvider) {
    return new DatePlusMinusValueActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(DatePlusMinusValueActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Static so a caller that already holds a view model can assign it without a provider; it
   * overwrites any earlier value.
   */
  public static void injectMViewModel(DatePlusMinusValueActivity instance,
                                      DatePlusMinusValueActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
