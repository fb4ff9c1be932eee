/*
 * Dagger singleton component built from TimeCalculatorModule and exposing the bindings declared by
 * TimeCalculatorGraph; Initializer.init builds it around the given Context.
 */
package timecalculator.geomehedeniuc.com.timecalc.di;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {TimeCalculatorModule.class})
public interface TimeCalculatorComponent extends TimeCalculatorGraph {

    final class Initializer {
        public static TimeCalculatorComponent init(Context context) {
            return DaggerTimeCalculatorComponent
                    .builder()
                    .timeCalculatorModule(new TimeCalculatorModule(context))
                    .build();
        }
    }

}
