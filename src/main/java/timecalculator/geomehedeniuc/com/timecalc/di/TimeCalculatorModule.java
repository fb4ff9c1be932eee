/*
 * Dagger module that keeps the Context passed at construction and supplies that same instance
 * wherever a Context is injected.
 */
package timecalculator.geomehedeniuc.com.timecalc.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class TimeCalculatorModule {

    private final Context mContext;

    public TimeCalculatorModule(Context context) {
        this.mContext = context;
    }

    @Provides
    public Context provideContext() {
        return mContext;
    }
}
