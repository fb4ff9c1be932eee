/*
 * Fills SettingsActivity.mSettingsRepository with a value from the given Provider whenever
 * injectMembers is called. The provider is asked once per injection, so whether screens share a
 * repository depends on how that provider is bound.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new SettingsActivity_MembersInjector(mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMSettingsRepository(
      SettingsActivity instance, SettingsRepository mSettingsRepository) {
    // A direct field write: it needs mSettingsRepository to be non-private and the activity to be
    // in this package.
    instance.mSettingsRepository = mSettingsRepository;
  }
}
