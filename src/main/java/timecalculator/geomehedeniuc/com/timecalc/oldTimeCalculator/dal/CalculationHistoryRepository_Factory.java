/*
 * Dagger factory that builds CalculationHistoryRepository from a provider of the database helper.
 * get asks the provider for a helper and constructs a new repository on every call. Whether
 * repeated calls share one helper depends on what the provider returns. create wraps a provider,
 * and newInstance builds a repository directly from a helper that is already in hand.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculationHistoryRepository_Factory implements Factory<CalculationHistoryRepository> {
  private final Provider<CalculationResultDatabaseHelper> calculationResultDatabaseHelperProvider;

  public CalculationHistoryRepository_Factory(
      Provider<CalculationResultDatabaseHelper> calculationResultDatabaseHelperProvider) {
    this.calculationResultDatabaseHelperProvider = calculationResultDatabaseHelperProvider;
  }

  @Override
  public CalculationHistoryRepository get() {
    // The provider is read at each call rather than once at construction, so the factory holds
    // only the provider.
    return newInstance(calculationResultDatabaseHelperProvider.get());
  }

  public static CalculationHistoryRepository_Factory create(
      Provider<CalculationResultDatabaseHelper> calculationResultDatabaseHelperProvider) {
    return new CalculationHistoryRepository_Factory(calculationResultDatabaseHelperProvider);
  }

  public static CalculationHistoryRepository newInstance(
      CalculationResultDatabaseHelper databaseHelper) {
    return new CalculationHistoryRepository(databaseHelper);
  }
}
