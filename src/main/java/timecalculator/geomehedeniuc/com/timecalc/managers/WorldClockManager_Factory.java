/*
 * Dagger factory that builds a new WorldClockManager on every get() call from a single world-clock
 * repo provider. create wraps that provider, and newInstance calls the constructor directly.
 * Nothing is cached here, so any reuse of instances depends on how the component scopes it.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.repo.WorldClockLocalRepo;

public final class WorldClockManager_Factory implements Factory<WorldClockManager> {
  private final Provider<WorldClockLocalRepo> worldClockLocalRepoProvider;

  public WorldClockManager_Factory(Provider<WorldClockLocalRepo> worldClockLocalRepoProvider) {
    this.worldClockLocalRepoProvider = worldClockLocalRepoProvider;
  }

  @Override
  public WorldClockManager get() {
    return newInstance(worldClockLocalRepoProvider.get());
  }

  public static WorldClockManager_Factory create(
      Provider<WorldClockLocalRepo> worldClockLocalRepoProvider) {
    return new WorldClockManager_Factory(worldClockLocalRepoProvider);
  }

  public static WorldClockManager newInstance(WorldClockLocalRepo worldClockLocalRepo) {
    return new WorldClockManager(worldClockLocalRepo);
  }
}
