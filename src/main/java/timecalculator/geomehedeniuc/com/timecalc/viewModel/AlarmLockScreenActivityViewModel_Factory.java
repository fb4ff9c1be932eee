/*
 * Builds AlarmLockScreenActivityViewModel objects under Dagger's Factory contract. It keeps one
 * Provider for each constructor argument, and each get call pulls a value from both and passes
 * them to the constructor. create wraps two providers into a factory, while newInstance builds
 * straight from values already at hand, so both paths end in the same constructor.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.managers.MyAlarmManager;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

public final class AlarmLockScreenActivityViewModel_Factory implements Factory<AlarmLockScreenActivityViewModel> {
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<MyAlarmManager> myAlarmManagerProvider;

    public AlarmLockScreenActivityViewModel_Factory(
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<MyAlarmManager> myAlarmManagerProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.myAlarmManagerProvider = myAlarmManagerProvider;
    }

    @Override
    public AlarmLockScreenActivityViewModel get() {
        // Both providers are asked anew on every call, so whether the repository and manager are
        // shared between view models depends on how those providers are scoped.
        return newInstance(settingsRepositoryProvider.get(), myAlarmManagerProvider.get());
    }

    public static AlarmLockScreenActivityViewModel_Factory create(
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<MyAlarmManager> myAlarmManagerProvider) {
        return new AlarmLockScreenActivityViewModel_Factory(
                settingsRepositoryProvider, myAlarmManagerProvider);
    }

    public static AlarmLockScreenActivityViewModel newInstance(
            SettingsRepository settingsRepository, MyAlarmManager myAlarmManager) {
        return new AlarmLockScreenActivityViewModel(settingsRepository, myAlarmManager);
    }
}
