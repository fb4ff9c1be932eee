/*
 * Fills the history fragment's injected view model field: injectMembers pulls one view model from
 * the held provider and hands it to injectMViewModel, which does the assignment. The fragment
 * triggers this in its onCreate, before any view is set up.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HistoryFragmentViewModel;

public final class CalculationHistoryFragment_MembersInjector
    implements MembersInjector<CalculationHistoryFragment> {
  private final Provider<HistoryFragmentViewModel> mViewModelProvider;

  public CalculationHistoryFragment_MembersInjector(
      Provider<HistoryFragmentViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<CalculationHistoryFragment> create(
      Provider<HistoryFragmentViewModel> mViewModelProvider) {
    return new CalculationHistoryFragment_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(CalculationHistoryFragment instance) {
    // Calls get() once per injection, so the provider decides whether the view model is shared.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because mViewModel is package-private and this
   * class shares the fragment's package; making that field private would break this.
   */
  public static void injectMViewModel(
      CalculationHistoryFragment instance, HistoryFragmentViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
