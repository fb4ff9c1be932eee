/*
 * Dagger factory that provides a Context by calling the module's provideContext on every get(); it
 * holds only the module, and create and the static provideContext let generated code use it with
 * or without an instance.
 */
package timecalculator.geomehedeniuc.com.timecalc.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's context; the same instance on every get().
 */
public final class TimeCalculatorModule_ProvideContextFactory implements Factory<Context> {
  private final TimeCalculatorModule module;

  public TimeCalculatorModule_ProvideContextFactory(TimeCalculatorModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static TimeCalculatorModule_ProvideContextFactory create(TimeCalculatorModule module) {
    return new TimeCalculatorModule_ProvideContextFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * context fails here rather than where it is injected.
   */
  public static Context provideContext(TimeCalculatorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
