/*
 * Dagger members injector that sets a WatchAVideoAdFragment's settings repository field from a
 * provider. injectMembers takes one SettingsRepository from the provider on each call and passes
 * it to the static injectMSettingsRepository. That method writes the field directly, so the field
 * must stay non-private and reachable from this package.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class WatchAVideoAdFragment_MembersInjector
    implements MembersInjector<WatchAVideoAdFragment> {
  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public WatchAVideoAdFragment_MembersInjector(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<WatchAVideoAdFragment> create(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new WatchAVideoAdFragment_MembersInjector(mSettingsRepositoryProvider);
  }

  /**
   * Calls get() on every injection, so whether instances are shared depends on how the component
   * scopes the provider.
   */
  @Override
  public void injectMembers(WatchAVideoAdFragment instance) {
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMSettingsRepository(
      WatchAVideoAdFragment instance, SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
