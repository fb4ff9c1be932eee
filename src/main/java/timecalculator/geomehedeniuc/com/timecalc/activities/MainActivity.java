package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.fragments.TimeCalculatorFragmentVersionTwo;
import timecalculator.geomehedeniuc.com.timecalc.fragments.WatchAnAdToRemoveAdsForTheEntireDayDialogFragment;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments.OldCalculatorDesignFragment;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * The launcher and task root: hosts the calculator design chosen in Settings and a navigation
 * drawer to the screens nothing else opens.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_REMOVE_ADS = "WatchAnAdToRemoveAds";

    DrawerLayout mDrawerLayout;

    NavigationView mNavigationView;

    private SettingsRepository mSettingsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built here, not injected: the component injects nothing into this activity. The night
        // mode must be set before super.onCreate so the activity is created with it.
        mSettingsRepository = new SettingsRepository(this);
        AppCompatDelegate.setDefaultNightMode(mSettingsRepository.getDefaultNightMode());

        super.onCreate(savedInstanceState);
        TimeCalculatorApplication.getComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
        // Also runs on return from Settings, so a change of design shows at once.
        showSelectedCalculator();
    }

    public void setupViews() {
        mNavigationView.setNavigationItemSelectedListener(item -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            onNavigationItemSelected(item.getItemId());
            return false;
        });
    }

    public void onBtnDrawerMenuClick() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the launcher closes only when the drawer is shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void showSelectedCalculator() {
        boolean isOldDesign = mSettingsRepository.getCalculatorDesignPreference() == SettingsRepository.CALCULATOR_DESIGN_PREFEREENCE.OLD;
        Fragment calculatorFragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment_calculator);
        if (calculatorFragment == null || (calculatorFragment instanceof OldCalculatorDesignFragment) != isOldDesign) {
            // Replaced now, before the fragments resume, so the design no longer chosen never
            // runs its resume work on views that the replace then clears.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_fragment_calculator, isOldDesign
                            ? OldCalculatorDesignFragment.newInstance()
                            : TimeCalculatorFragmentVersionTwo.newInstance())
                    .commitNow();
        }
    }

    private void onNavigationItemSelected(int itemId) {
        switch (itemId) {
            case R.id.item_alarms:
                startActivity(new Intent(this, AlarmsListActivity_.class));
                break;
            case R.id.item_timers:
                startActivity(new Intent(this, TimersListActivity_.class));
                break;
            case R.id.item_world_clock:
                startActivity(new Intent(this, WorldClockActivity_.class));
                break;
            case R.id.item_language:
                startActivity(new Intent(this, ChooseLanguageActivity_.class)
                        .putExtra(ChooseLanguageActivity.EXTRA_IS_FROM_MAIN_ACTIVITY, true));
                break;
            case R.id.item_remove_ads_for_free:
                WatchAnAdToRemoveAdsForTheEntireDayDialogFragment.Companion.newInstance()
                        .show(getSupportFragmentManager(), TAG_REMOVE_ADS);
                break;
            case R.id.item_settings:
            case R.id.item_upgrade_to_premium:
                startActivity(new Intent(this, SettingsActivity_.class));
                break;
        }
    }
}
