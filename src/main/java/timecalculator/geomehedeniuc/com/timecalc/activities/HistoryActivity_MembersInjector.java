/*
 * Sets HistoryActivity's view model: injectMembers fetches a value from the provider on every call
 * and passes it to injectMViewModel, which writes the package-visible mViewModel field directly
 * and can also be used on its own with an existing view model.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.HistoryActivityViewModel;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryActivityViewModel> mViewModelProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryActivityViewModel> mViewModelProvider) {
    return new HistoryActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(
      HistoryActivity instance, HistoryActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
