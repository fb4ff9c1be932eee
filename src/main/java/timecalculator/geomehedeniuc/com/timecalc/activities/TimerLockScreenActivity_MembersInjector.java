/*
 * Fills TimerLockScreenActivity.mViewModel with a value from the given Provider when injectMembers
 * is called. The provider is asked once per injection, so whether activities share one view model
 * depends on its binding. TimerLockScreenActivity triggers this through the application component
 * right after setting its layout.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimerLockScreenActivityViewModel;

public final class TimerLockScreenActivity_MembersInjector
    implements MembersInjector<TimerLockScreenActivity> {
  private final Provider<TimerLockScreenActivityViewModel> mViewModelProvider;

  public TimerLockScreenActivity_MembersInjector(
      Provider<TimerLockScreenActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TimerLockScreenActivity> create(
      Provider<TimerLockScreenActivityViewModel> mViewModelProvider) {
    return new TimerLockScreenActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(TimerLockScreenActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(
      TimerLockScreenActivity instance, TimerLockScreenActivityViewModel mViewModel) {
    // A direct field write: it needs mViewModel to stay non-private and the activity to be in this
    // package.
    instance.mViewModel = mViewModel;
  }
}
