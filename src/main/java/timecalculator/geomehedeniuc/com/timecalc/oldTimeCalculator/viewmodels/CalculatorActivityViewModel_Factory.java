/*
 * Dagger factory for CalculatorActivityViewModel. It keeps one Provider per constructor argument
 * and builds a new view model on each get call. get asks each provider for a value at call time,
 * in constructor order, and passes the values to newInstance, which calls the injected constructor
 * directly. create only wraps the three providers in a factory instance.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.CalculationHistoryManager;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers.ComputationManager;

public final class CalculatorActivityViewModel_Factory
    implements Factory<CalculatorActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ComputationManager> computationManagerProvider;

  private final Provider<CalculationHistoryManager> calculationHistoryManagerProvider;

  public CalculatorActivityViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<ComputationManager> computationManagerProvider,
      Provider<CalculationHistoryManager> calculationHistoryManagerProvider) {
    this.contextProvider = contextProvider;
    this.computationManagerProvider = computationManagerProvider;
    this.calculationHistoryManagerProvider = calculationHistoryManagerProvider;
  }

  /**
   * Nothing is cached, so each call returns a separate view model built from whatever the
   * providers return at that moment.
   */
  @Override
  public CalculatorActivityViewModel get() {
    return newInstance(
        contextProvider.get(),
        computationManagerProvider.get(),
        calculationHistoryManagerProvider.get());
  }

  public static CalculatorActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<ComputationManager> computationManagerProvider,
      Provider<CalculationHistoryManager> calculationHistoryManagerProvider) {
    return new CalculatorActivityViewModel_Factory(
        contextProvider, computationManagerProvider, calculationHistoryManagerProvider);
  }

  /**
   * Takes ready values instead of providers and passes them unchanged to the constructor.
   */
  public static CalculatorActivityViewModel newInstance(
      Context context,
      ComputationManager computationManager,
      CalculationHistoryManager calculationHistoryManager) {
    return new CalculatorActivityViewModel(
        context, computationManager, calculationHistoryManager);
  }
}
