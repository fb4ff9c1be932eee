/*
 * Assigns an EditAlarmActivityViewModel taken from a provider into an EditAlarmActivity's
 * mViewModel field.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditAlarmActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditAlarmActivity_MembersInjector implements MembersInjector<EditAlarmActivity> {
  private final Provider<EditAlarmActivityViewModel> mViewModelProvider;

  public EditAlarmActivity_MembersInjector(Provider<EditAlarmActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<EditAlarmActivity> create(
      Provider<EditAlarmActivityViewModel> mViewModelProvider) {
    return new EditAlarmActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(EditAlarmActivity instance) {
    // Asks the provider on every call, so whether activities share one view model depends on how
    // that provider is scoped.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(EditAlarmActivity instance,
      EditAlarmActivityViewModel mViewModel) {
    // Writes the package-visible field directly; being static, it lets a value be set without
    // going through a provider.
    instance.mViewModel = mViewModel;
  }
}
