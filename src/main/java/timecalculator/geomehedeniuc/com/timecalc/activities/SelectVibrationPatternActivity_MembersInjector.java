/*
 * Fills the @Inject field of SelectVibrationPatternActivity: injectMembers pulls a view model from
 * the stored provider, and injectMViewModel assigns it to mViewModel.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectVibrationPatternActivityViewModel;

public final class SelectVibrationPatternActivity_MembersInjector implements MembersInjector<SelectVibrationPatternActivity> {
  private final Provider<SelectVibrationPatternActivityViewModel> mViewModelProvider;

  public SelectVibrationPatternActivity_MembersInjector(
      Provider<SelectVibrationPatternActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<SelectVibrationPatternActivity> create(
      Provider<SelectVibrationPatternActivityViewModel> mViewModelProvider) {
    return new SelectVibrationPatternActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(SelectVibrationPatternActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * A direct field write works because mViewModel is package-private and this class is in the same
   * package; the static form lets a caller inject a given instance without a provider.
   */
  public static void injectMViewModel(SelectVibrationPatternActivity instance,
      SelectVibrationPatternActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
