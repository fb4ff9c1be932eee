/*
 * Dagger members injector that fills the fragment's view model and settings repository fields from
 * providers. injectMembers asks each provider for a value at call time and writes it straight into
 * the fields through two static helpers, which can also be called one field at a time.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.CalculatorActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class OldCalculatorDesignFragment_MembersInjector
    implements MembersInjector<OldCalculatorDesignFragment> {
  /**
   * Queried on every injectMembers call, so whether the same object is reused depends on the
   * provider's scope.
   */
  private final Provider<CalculatorActivityViewModel> mViewModelProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public OldCalculatorDesignFragment_MembersInjector(
      Provider<CalculatorActivityViewModel> mViewModelProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<OldCalculatorDesignFragment> create(
      Provider<CalculatorActivityViewModel> mViewModelProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new OldCalculatorDesignFragment_MembersInjector(
        mViewModelProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(OldCalculatorDesignFragment instance) {
    // View model first, then settings repository. Neither value is checked for null before it is
    // stored.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMViewModel(
      OldCalculatorDesignFragment instance,
      CalculatorActivityViewModel mViewModel) {
    // Direct field write, which needs the field to be visible from this package.
    instance.mViewModel = mViewModel;
  }

  public static void injectMSettingsRepository(
      OldCalculatorDesignFragment instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
