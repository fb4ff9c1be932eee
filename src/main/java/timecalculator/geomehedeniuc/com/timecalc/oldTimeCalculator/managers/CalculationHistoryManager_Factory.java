/*
 * Builds CalculationHistoryManager instances for the injection framework. It holds a provider for
 * the repository and asks that provider for a repository on each get() call, so each get() returns
 * a new manager. The static create() wraps a provider in a factory, and newInstance() builds a
 * manager from an already obtained repository.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal.CalculationHistoryRepository;

public final class CalculationHistoryManager_Factory
    implements Factory<CalculationHistoryManager> {
  private final Provider<CalculationHistoryRepository> calculationHistoryRepositoryProvider;

  public CalculationHistoryManager_Factory(
      Provider<CalculationHistoryRepository> calculationHistoryRepositoryProvider) {
    this.calculationHistoryRepositoryProvider = calculationHistoryRepositoryProvider;
  }

  @Override
  public CalculationHistoryManager get() {
    // Fetches the repository from the provider on every call rather than storing one, so the
    // provider decides whether managers share a repository.
    return newInstance(calculationHistoryRepositoryProvider.get());
  }

  public static CalculationHistoryManager_Factory create(
      Provider<CalculationHistoryRepository> calculationHistoryRepositoryProvider) {
    return new CalculationHistoryManager_Factory(calculationHistoryRepositoryProvider);
  }

  public static CalculationHistoryManager newInstance(
      CalculationHistoryRepository calculationHistoryRepository) {
    return new CalculationHistoryManager(calculationHistoryRepository);
  }
}
