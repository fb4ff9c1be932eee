/*
 * Supplies ComputationManager instances; create() always returns one shared factory instance, held
 * in a nested class so it is built lazily, while each get() call builds a new manager.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.managers;

import dagger.internal.Factory;

public final class ComputationManager_Factory implements Factory<ComputationManager> {
  @Override
  public ComputationManager get() {
    return newInstance();
  }

  public static ComputationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComputationManager newInstance() {
    return new ComputationManager();
  }

  private static final class InstanceHolder {
    private static final ComputationManager_Factory INSTANCE = new ComputationManager_Factory();
  }
}
