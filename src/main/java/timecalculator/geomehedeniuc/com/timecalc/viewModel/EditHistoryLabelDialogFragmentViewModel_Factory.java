/*
 * Dagger factory for EditHistoryLabelDialogFragmentViewModel: get pulls a HistoryManager from its
 * provider on every call and hands it to newInstance, while create wraps a provider in a new
 * factory.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.HistoryManager;

public final class EditHistoryLabelDialogFragmentViewModel_Factory implements Factory<EditHistoryLabelDialogFragmentViewModel> {
  private final Provider<HistoryManager> historyManagerProvider;

  public EditHistoryLabelDialogFragmentViewModel_Factory(
      Provider<HistoryManager> historyManagerProvider) {
    this.historyManagerProvider = historyManagerProvider;
  }

  @Override
  public EditHistoryLabelDialogFragmentViewModel get() {
    // A new view model is made on each get; the HistoryManager is shared only if the provider
    // returns the same one.
    return newInstance(historyManagerProvider.get());
  }

  public static EditHistoryLabelDialogFragmentViewModel_Factory create(
      Provider<HistoryManager> historyManagerProvider) {
    return new EditHistoryLabelDialogFragmentViewModel_Factory(historyManagerProvider);
  }

  public static EditHistoryLabelDialogFragmentViewModel newInstance(
      HistoryManager historyManager) {
    return new EditHistoryLabelDialogFragmentViewModel(historyManager);
  }
}
