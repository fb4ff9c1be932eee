/*
 * Dagger factory for the database helper. get takes a Context from the provider and constructs a
 * new helper on each call. create wraps a provider, and newInstance builds a helper from a given
 * Context.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.dal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculationResultDatabaseHelper_Factory
    implements Factory<CalculationResultDatabaseHelper> {
  private final Provider<Context> contextProvider;

  public CalculationResultDatabaseHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CalculationResultDatabaseHelper get() {
    // Each call builds a fresh helper, so any single-instance behaviour has to come from the
    // component that calls the factory.
    return newInstance(contextProvider.get());
  }

  public static CalculationResultDatabaseHelper_Factory create(Provider<Context> contextProvider) {
    return new CalculationResultDatabaseHelper_Factory(contextProvider);
  }

  public static CalculationResultDatabaseHelper newInstance(Context context) {
    return new CalculationResultDatabaseHelper(context);
  }
}
