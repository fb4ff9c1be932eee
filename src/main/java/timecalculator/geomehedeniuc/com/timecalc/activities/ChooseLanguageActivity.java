/*
 * Language picker. onCreate injects the view model and reads which screen opened it from two
 * boolean extras. setupViews, which this class never calls itself, lists the languages, passes
 * each tap to the view model and redraws the list shortly after. Saving stores the choice and
 * restarts the task stack at the screen that opened the picker.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.LanguagesAdapter;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ChooseLanguageActivityViewModel;

public class ChooseLanguageActivity extends BaseActivity {

    public static final String EXTRA_IS_FROM_SETTINGS_ACTIVITY = "IS_FROM_SETTINGS_ACTIVITY";

    public static final String EXTRA_IS_FROM_MAIN_ACTIVITY = "IS_FROM_MAIN_ACTIVITY";

    private boolean mIsFromSettingsActivity;

    private boolean mIsFromMainActivity;

    private LanguagesAdapter mLanguagesAdapter;

    @Inject
    ChooseLanguageActivityViewModel mViewModel;

    RecyclerView mLanguageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeCalculatorApplication.getComponent().inject(this);
        this.overridePendingTransition(R.anim.slide_up, R.anim.stay);

        // A missing extra leaves the flag false. If both flags are true, the settings path below
        // wins.
        if (getIntent().hasExtra(EXTRA_IS_FROM_SETTINGS_ACTIVITY)) {
            mIsFromSettingsActivity = getIntent().getBooleanExtra(EXTRA_IS_FROM_SETTINGS_ACTIVITY, false);
        }

        if (getIntent().hasExtra(EXTRA_IS_FROM_MAIN_ACTIVITY)) {
            mIsFromMainActivity = getIntent().getBooleanExtra(EXTRA_IS_FROM_MAIN_ACTIVITY, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
    }

    public void onBtnCloseClick() {
        onBackPressed();
    }

    /**
     * When neither flag is set, the choice is saved but no new screens start and this activity
     * stays open.
     */
    public void onBtnSaveClicked() {
        mViewModel.saveSelectedLanguage();
        if (mIsFromSettingsActivity) {
            // Builds a back stack of Main then Settings: Settings is shown and Back returns to
            // Main.
            TaskStackBuilder.create(this)
                    .addNextIntent(new Intent(this, MainActivity_.class))
                    .addNextIntent(new Intent(this, SettingsActivity_.class))
                    .startActivities();
        } else if (mIsFromMainActivity) {
            TaskStackBuilder.create(this)
                    .addNextIntent(new Intent(this, MainActivity_.class))
                    .startActivities();
        }
    }

    /**
     * mLanguageList must be bound before this runs.
     */
    public void setupViews() {


        mLanguagesAdapter = new LanguagesAdapter(this, mViewModel.getLanguageViewModelList(), languageViewModel -> {
            mViewModel.onLanguageSelected(languageViewModel);
            // The redraw is delayed 200 ms after the view model records the selection.
            mLanguageList.postDelayed(() -> mLanguagesAdapter.notifyDataSetChanged(), 200);
        });
        mLanguageList.setAdapter(mLanguagesAdapter);
        mLanguageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Scrolls to the saved language 200 ms later, after the adapter and layout manager are
        // attached.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mLanguageList.smoothScrollToPosition(mViewModel.getSelectedPosition());
        }, 200);
    }

    /**
     * The closing animation reverses the slide-up used in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
