/*
 * Fills the fragment's injected field. injectMembers takes a view model from the provider and
 * hands it to the static injectMViewModel, which writes the field.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditHistoryLabelDialogFragmentViewModel;

/**
 * Dagger members injector for EditHistoryLabelDialogFragment; it sets the field directly, so
 * mViewModel must stay non-private and in the same package.
 */
public final class EditHistoryLabelDialogFragment_MembersInjector
    implements MembersInjector<EditHistoryLabelDialogFragment> {
  /**
   * Each injection calls get() on this provider, so whether fragments share one view model depends
   * on how the provider is bound.
   */
  private final Provider<EditHistoryLabelDialogFragmentViewModel> mViewModelProvider;

  public EditHistoryLabelDialogFragment_MembersInjector(
      Provider<EditHistoryLabelDialogFragmentViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<EditHistoryLabelDialogFragment> create(
      Provider<EditHistoryLabelDialogFragmentViewModel> mViewModelProvider) {
    return new EditHistoryLabelDialogFragment_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(EditHistoryLabelDialogFragment instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(
      EditHistoryLabelDialogFragment instance, EditHistoryLabelDialogFragmentViewModel mViewModel) {
    // Plain field assignment with no null check: whatever the provider returned is stored.
    instance.mViewModel = mViewModel;
  }
}
