/*
 * Sets the mViewModel field of a WorldClockActivity from a Provider of
 * WorldClockActivityViewModel, asking the provider for a value on each injectMembers call.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.WorldClockActivityViewModel;

public final class WorldClockActivity_MembersInjector implements MembersInjector<WorldClockActivity> {
  private final Provider<WorldClockActivityViewModel> mViewModelProvider;

  public WorldClockActivity_MembersInjector(
      Provider<WorldClockActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<WorldClockActivity> create(
      Provider<WorldClockActivityViewModel> mViewModelProvider) {
    return new WorldClockActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(WorldClockActivity instance) {
    // Whether each call gets a new or shared view model depends on how the provider is scoped.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Static so a caller can assign a view model directly without a provider.
   */
  public static void injectMViewModel(WorldClockActivity instance,
      WorldClockActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
