/*
 * Dagger members injector for TimersListActivity. It holds a provider of
 * TimersListActivityViewModel, and injectMembers takes one value from it and assigns it to the
 * activity's package-private mViewModel field.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimersListActivityViewModel;

public final class TimersListActivity_MembersInjector implements MembersInjector<TimersListActivity> {
    private final Provider<TimersListActivityViewModel> mViewModelProvider;

    public TimersListActivity_MembersInjector(Provider<TimersListActivityViewModel> mViewModelProvider) {
        this.mViewModelProvider = mViewModelProvider;
    }

    public static MembersInjector<TimersListActivity> create(Provider<TimersListActivityViewModel> mViewModelProvider) {
        return new TimersListActivity_MembersInjector(mViewModelProvider);
    }

    @Override
    public void injectMembers(TimersListActivity instance) {
        // A value is fetched on each call. Whether it is a new instance depends on how the
        // provider is scoped.
        injectMViewModel(instance, mViewModelProvider.get());
    }

    public static void injectMViewModel(TimersListActivity instance, TimersListActivityViewModel mViewModel) {
        instance.mViewModel = mViewModel;
    }
}
