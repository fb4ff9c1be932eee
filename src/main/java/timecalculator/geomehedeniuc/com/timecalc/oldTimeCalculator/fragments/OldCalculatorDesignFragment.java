/*
 * Hosts the keypad screen of a time calculator. Each button handler forwards the input to the
 * injected view model and then calls updateData, which re-reads the view model's input list and
 * result into the two HourTextViews and scrolls to the bottom. The focused unit (hours, minutes or
 * seconds) lives in both the view model and mChangeSelectedHourSubunitTextView, so every focus
 * change is applied to both. A tools panel and a history drawer slide in and out through property
 * animations, and the history drawer is a child CalculationHistoryFragment wired up in setupViews.
 * Settings such as vibration, seconds display and colour palette are re-read on every onResume.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.Collections;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.activities.SettingsActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DateDifferenceCalculatorActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities.DatePlusMinusValueActivity_;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.ChangeSelectedHourSubunitTextView;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.GuillotineInterpolator;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.customviews.HourTextView;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils.ColorPalleteUtils;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.utils.RelatedAppsUtils;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.CalculatorActivityViewModel;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HourViewModel;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

@EFragment(R.layout.activity_time_calculator_old_design)
public class OldCalculatorDesignFragment extends Fragment {

    /**
     * Injected in onCreate and holds all calculator and panel state; the fragment only reads it
     * back into views.
     */
    @Inject
    CalculatorActivityViewModel mViewModel;

    @Inject
    SettingsRepository mSettingsRepository;

    @ViewById
    ChangeSelectedHourSubunitTextView mChangeSelectedHourSubunitTextView;

    @ViewById
    HourTextView mTxtCalculationResult;

    @ViewById
    HourTextView mTxtUserInput;

    /**
     * Obtained in onCreate and only used by vibrateIfAllowed.
     */
    Vibrator mVibrator;

    @ViewById
    TextView mRelatedAppInstallStatus;

    @ViewById
    ScrollView mScrollView;
    @ViewById
    View mContainerTools;
    @ViewById
    View mOverlayDark;
    @ViewById
    View mContainerHistoryFragment;
    @ViewById
    View mBtnControllHourMinutesSeconds;
    @ViewById
    View mBtnNow;

    @ViewById
    View mContainerUserInput;

    @ViewById
    View mContainerInputController;

    /**
     * Assigned in setupViews from the child fragment manager; refreshColorPalette and
     * onBtnCalculateTapped dereference it and need setupViews to have run.
     */
    private Fragment mHistoryFragment;

    /**
     * Stays false until the first onResume reads the setting.
     */
    private boolean mVibrationEnabled = false;
    /**
     * The five colour fields are recomputed together in refreshColorPalette from the selected
     * palette.
     */
    private int mInputControllerBackgroundColor;
    private int mInputControllerTextColor;

    private int mUserInputBackgroundColor;
    private int mUserInputTextColor;
    private int mUserInputSelectedUnitBackgroundColor;

    /**
     * Returns the AndroidAnnotations-generated subclass, which performs the layout inflation and
     * view binding; a plain instance of this class would skip both.
     */
    public static Fragment newInstance() {
        return new OldCalculatorDesignFragment_();
    }

    /**
     * Runs from onResume so a palette changed in settings shows when the user returns.
     */
    private void refreshColorPalette() {
        int selectedColorPallete = mSettingsRepository.getSelectedColorPallete();
        mUserInputBackgroundColor = ColorPalleteUtils.getUserInputBackgroundColor(getActivity(), selectedColorPallete);
        mUserInputTextColor = ColorPalleteUtils.getUserInputTextColor(getActivity(), selectedColorPallete);
        mUserInputSelectedUnitBackgroundColor = ColorPalleteUtils.getUserInputSelectedUnitBackgroundColor(getActivity(), selectedColorPallete);
        mInputControllerBackgroundColor = ColorPalleteUtils.getInputControllerBackgroundColor(getActivity(), selectedColorPallete);
        mInputControllerTextColor = ColorPalleteUtils.getInputControllerTextColor(getActivity(), selectedColorPallete);

        // The same two colours are reused: the input-controller colour also paints the tools panel
        // and history container, and the user-input colour also paints the dark overlay.
        mContainerInputController.setBackgroundColor(mInputControllerBackgroundColor);
        mContainerUserInput.setBackgroundColor(mUserInputBackgroundColor);

        mTxtUserInput.setColors(mUserInputTextColor, mUserInputSelectedUnitBackgroundColor);
        mTxtCalculationResult.setColors(mUserInputTextColor, mUserInputSelectedUnitBackgroundColor);

        // Needs the history child fragment to have a view; the inner container lookup may return
        // null, which the check below tolerates.
        View historyContainer = mHistoryFragment.getView().findViewById(R.id.container_history_fragment);

        mOverlayDark.setBackgroundColor(mUserInputBackgroundColor);
        mContainerTools.setBackgroundColor(mInputControllerBackgroundColor);

        if (historyContainer != null) {
            historyContainer.setBackgroundColor(mInputControllerBackgroundColor);
        }
    }

    /**
     * Toggles the tools panel using the view model's flag rather than the panel's actual position.
     */
    @Click(R.id.btnTools)
    public void onBtnToolsClick() {
        if (mViewModel.isToolContainerShowing())
            animateContainerToolsOffScreen();
        else animateContainerToolsOnScreen();
    }

    /**
     * The overlay only closes the panel; it does not reopen it.
     */
    @Click(R.id.overlayDark)
    public void onOverlayDarkClick() {
        if (mViewModel.isToolContainerShowing())
            animateContainerToolsOffScreen();
    }

    /**
     * Hides the tools panel before leaving, so it is already closed when the user comes back.
     */
    @Click(R.id.btnDateRange)
    public void onBtnDateRange() {
        animateContainerToolsOffScreen();
        startActivity(new Intent(getActivity(), DateDifferenceCalculatorActivity_.class));
    }

    @Click(R.id.btnDateAndValue)
    public void onBtnDateAndValueClick() {
        animateContainerToolsOffScreen();
        startActivity(new Intent(getActivity(), DatePlusMinusValueActivity_.class));
    }

    /**
     * Starts the related app when its package is installed, otherwise sends the user to its store
     * listing.
     */
    @Click(R.id.btnRelatedApp)
    public void onBtnRelatedAppClick() {
        if (RelatedAppsUtils.isApplicationInstalledByPackageName(RelatedAppsUtils.WORK_LOG_PACKAGE_NAME, getActivity().getPackageManager())) {
            RelatedAppsUtils.startRelatedApp(getActivity(), RelatedAppsUtils.WORK_LOG_PACKAGE_NAME);
        } else {
            RelatedAppsUtils.openPlayStore(getActivity(), RelatedAppsUtils.WORK_LOG_PACKAGE_NAME);
        }
    }

    /**
     * Focuses hours first, in both the view model and the unit view, and only then inserts the
     * current time.
     */
    @Click(R.id.btnNow)
    public void onBtnTimeNowTapped() {
        vibrateIfAllowed();
        mViewModel.setFocusedHourSubUnitSelected(true, false, false);
        mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
        mViewModel.insertNowTime();
        updateData();
    }

    @Click(R.id.btnSettings)
    public void onBtnSettingsTapped() {
        // Settings changes are applied through onResume, which re-reads every setting when this
        // screen returns to the foreground.
        startActivityForResult(new Intent(getActivity(), SettingsActivity_.class), 1);
    }

    /**
     * Opens the drawer only; closing happens through the listener set in setupViews.
     */
    @Click(R.id.btnHistory)
    public void onBtnHistoryTapped() {
        vibrateIfAllowed();
        animateHistoryFragmentOnScreen();
    }

    @Click(R.id.btnNumber0)
    public void onBtn0Tapped() {
        managerUserInputNumber("0");
    }

    @Click(R.id.btnNumber1)
    public void onBtn1Tapped() {
        managerUserInputNumber("1");
    }

    @Click(R.id.btnNumber2)
    public void onBtn2Tapped() {
        managerUserInputNumber("2");
    }

    @Click(R.id.btnNumber3)
    public void onBtn3Tapped() {
        managerUserInputNumber("3");
    }

    @Click(R.id.btnNumber4)
    public void onBtn4Tapped() {
        managerUserInputNumber("4");
    }

    @Click(R.id.btnNumber5)
    public void onBtn5Tapped() {
        managerUserInputNumber("5");
    }

    @Click(R.id.btnNumber6)
    public void onBtn6Tapped() {
        managerUserInputNumber("6");
    }

    @Click(R.id.btnNumber7)
    public void onBtn7Tapped() {
        managerUserInputNumber("7");
    }

    @Click(R.id.btnNumber8)
    public void onBtn8Tapped() {
        managerUserInputNumber("8");
    }

    @Click(R.id.btnNumber9)
    public void onBtn9Tapped() {
        managerUserInputNumber("9");
    }

    /**
     * Cycles the focused unit: hours → minutes → seconds → hours when seconds are on, otherwise
     * hours ↔ minutes.
     */
    @Click({R.id.btnControllHourMinutesSeconds})
    public void onBtnHourTapped() {
        vibrateIfAllowed();
        // With seconds on, the final else resets to hours whenever neither hours nor minutes is
        // focused.
        if (mViewModel.isSecondsActive()) {
            if (mViewModel.getSelectedHour()) {
                //then go to the minutes
                mViewModel.setFocusedHourSubUnitSelected(false, true, false);
                mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(false, true, false);
            } else {
                if (mViewModel.getMinutesSelected()) {
                    //then go to the seconds
                    mViewModel.setFocusedHourSubUnitSelected(false, false, true);
                    mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(false, false, true);
                } else {
                    //if seconds are selected then go to hours again.
                    mViewModel.setFocusedHourSubUnitSelected(true, false, false);
                    mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
                }
            }
        } else {
            //if seconds are not enabled then it will only be able to iterate between hours and minutes

            if (mViewModel.getSelectedHour()) {
                //then go to the minutes
                mViewModel.setFocusedHourSubUnitSelected(false, true, false);
                mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(false, true, false);
            } else {
                // Without seconds, a state where neither hours nor minutes is focused (for example
                // seconds still focused after seconds were turned off) is left unchanged here.
                if (mViewModel.getMinutesSelected()) {
                    //if minutes are selected then go to hours.
                    mViewModel.setFocusedHourSubUnitSelected(true, false, false);
                    mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
                }
            }
        }
        updateData();
    }


    /**
     * Re-enables the Now and unit buttons first, since the result that becomes the new input
     * accepts them.
     */
    @Click({R.id.btnCalculate})
    public void onBtnCalculateTapped() {
        setupNowButtonAndChangeUnitButton(true);
        vibrateIfAllowed();
        // A list with exactly one entry is treated as nothing to compute: the input just shakes
        // and no history is saved.
        if (mViewModel.getHoursViewModelList().size() == 1) {
            animateBuzzOnUserInput();
        } else {
            // History is saved before the result replaces the input, so the saved entry holds the
            // full expression.
            mViewModel.saveCurrentCalculationHistory();
            mViewModel.setFocusedHourSubUnitSelected(true, false, false);
            mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
            mViewModel.setTheResultAsUserInput();
            // clearUserInput refreshes the display only after its fade-out, so the result-as-input
            // appears when the view is invisible.
            clearUserInput();//after using result as user input, it also means that we should clear the user input
            ((CalculationHistoryFragment) mHistoryFragment).refreshData();
        }
    }

    /**
     * Plays the vibrate_animation resource on the input view only; it changes no data.
     */
    public void animateBuzzOnUserInput() {
        Animation shake = AnimationUtils.loadAnimation(this.getActivity(), R.anim.vibrate_animation);
        mTxtUserInput.startAnimation(shake);
    }


    /**
     * Deletion acts on whatever the view model currently has selected; the display is then
     * rebuilt.
     */
    @Click({R.id.btnDel})
    public void onBtnDelTapped() {
        vibrateIfAllowed();
        mViewModel.deleteCurrentlySelectedInput();
        updateData();
    }

    /**
     * All four operator buttons go through manageUserInputOperator, which also sets the button
     * states.
     */
    @Click({R.id.btnAdd})
    public void onBtnAddTapped() {
        manageUserInputOperator(new Operation(Operation.SIGN.ADD));
    }

    @Click({R.id.btnSubstract})
    public void onBtnSubstractTapped() {
        manageUserInputOperator(new Operation(Operation.SIGN.SUBSTRACT));
    }

    @Click({R.id.btnMultiply})
    public void onBtnMultiplyTapped() {
        manageUserInputOperator(new Operation(Operation.SIGN.MULTIPLY));
    }

    @Click({R.id.btnDivide})
    public void onBtnDivideTapped() {
        manageUserInputOperator(new Operation(Operation.SIGN.DIVIDE));
    }

    /**
     * Resets the view model immediately; the visible input is only redrawn when the fade-out in
     * clearUserInput ends.
     */
    @Click({R.id.btnClear})
    public void onBtnClearTapped() {
        setupNowButtonAndChangeUnitButton(true);
        vibrateIfAllowed();
        mViewModel.resetHours();
        clearUserInput();
    }

    /**
     * A 200 ms fade-out followed by a 200 ms overshooting scale-in; data refresh happens between
     * the two.
     */
    public void clearUserInput() {
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        // Without fill-after the view snaps back to full opacity when the fade ends, which the
        // scale-in then relies on.
        fadeOut.setFillAfter(false);
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewModel.setFocusedHourSubUnitSelected(true, false, false);
                mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
                // Because the scale starts at 0.2 with its pivot at 20% of width and height, the
                // new content grows out from near the top-left corner and overshoots slightly past
                // full size.
                updateData();
                //Now scale the user input back in
                Animation expand = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.2f);
                expand.setFillAfter(true);
                expand.setDuration(200);
                expand.setInterpolator(new OvershootInterpolator());
                mTxtUserInput.startAnimation(expand);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTxtUserInput.startAnimation(fadeOut);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before views exist, so it is ready for the first tap.
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Injection must precede setupViews, which calls into mViewModel; onCreate runs before the
        // view is created, so that order holds.
        TimeCalculatorApplication.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are re-read on each resume so changes made in the settings screen take effect.
        mVibrationEnabled = mSettingsRepository.getVibrationEnabled();
        // Seconds are shown only when the stored time format equals 1; the flag is pushed to all
        // three custom views below.
        mViewModel.setSecondsActive(mSettingsRepository.getTimeFormat() == 1);
        refreshColorPalette();

        mTxtUserInput.setSecondsActive(mViewModel.isSecondsActive());
        mTxtUserInput.refreshUI();
        mTxtCalculationResult.setSecondsActive(mViewModel.isSecondsActive());
        mTxtCalculationResult.refreshUI();

        mChangeSelectedHourSubunitTextView.setSecondsActive(mViewModel.isSecondsActive());
        // Posted so the unit view redraws after the pending layout pass has sized it.
        mChangeSelectedHourSubunitTextView.post(() -> {
            mChangeSelectedHourSubunitTextView.refreshUI();
        });

        // The label reflects the related app's install state each time the screen resumes,
        // matching onBtnRelatedAppClick.
        if (RelatedAppsUtils.isApplicationInstalledByPackageName(RelatedAppsUtils.WORK_LOG_PACKAGE_NAME, getActivity().getPackageManager())) {
            mRelatedAppInstallStatus.setText("(Open)");
        } else {
            mRelatedAppInstallStatus.setText("(Install)");
        }
    }

    /**
     * Uses the legacy pattern API: alternating off/on durations in ms, here a 2 ms pulse, with -1
     * meaning play once without repeating.
     */
    public void vibrateIfAllowed() {
        if (mVibrationEnabled) {
            long[] pattern = {0, 2, 0};
            mVibrator.vibrate(pattern, -1);
        }
    }

    @AfterViews
    public void setupViews() {
        // Forces software rendering for the unit view.
        mChangeSelectedHourSubunitTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mChangeSelectedHourSubunitTextView.post(() -> {
            mChangeSelectedHourSubunitTextView.refreshUI();
        });


        // Marks this HourTextView as the result display, unlike mTxtUserInput.
        mTxtCalculationResult.setDisplayingResult(true);
        // Both panels start hidden; the off-screen animations are posted, so they use measured
        // sizes once layout has run.
        animateHistoryFragmentOffScreen();
        animateContainerToolsOffScreen();

        // The history drawer is declared in the layout; the cast below assumes it is a
        // CalculationHistoryFragment.
        mHistoryFragment = getChildFragmentManager().findFragmentById(R.id.history_fragment);

        ((CalculationHistoryFragment) mHistoryFragment).setOnHistoryFragmentActionsListener(new CalculationHistoryFragment.OnHistoryFragmentActionsListener() {
            @Override
            public void closeHistoryDrawer() {
                animateHistoryFragmentOffScreen();
            }

            @Override
            public void onHistoryResultHourClicked(String timeAsString) {
                setupNowButtonAndChangeUnitButton(true);
                mViewModel.setCurrentHourViewModel(timeAsString);
                updateData();
            }
        });

        // Tapping an entity in the input lets the view model pick what is selected, then mirrors
        // that choice in the buttons and unit view.
        mTxtUserInput.setOnEntitiClickListener(entityId -> {
            vibrateIfAllowed();

            HourViewModel hourViewModel = mViewModel.entityClicked(entityId);

            //enabling or disabling now + change unit
            if (hourViewModel != null) {
                // An entity whose number is -1 enables Now and unit switching, any other number
                // disables them, and a null result leaves them as they are.
                if (hourViewModel.getNumber() == -1) {
                    setupNowButtonAndChangeUnitButton(true);
                } else {
                    setupNowButtonAndChangeUnitButton(false);
                }
            }

            //Keep the focused unit in sync with the clicked entity.
            if (mViewModel.getSelectedHour()) {
                // Copies the view model's focus flags back through setFocusedHourSubUnitSelected
                // so the unit view matches; seconds is the fallback when neither hours nor minutes
                // is selected.
                mViewModel.setFocusedHourSubUnitSelected(true, false, false);
                mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
            } else {
                if (mViewModel.getMinutesSelected()) {
                    mViewModel.setFocusedHourSubUnitSelected(false, true, false);
                    mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(false, true, false);
                } else {
                    mViewModel.setFocusedHourSubUnitSelected(false, false, true);
                    mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(false, false, true);
                }
            }

            updateData();
        });

        // Gives both text views their initial lists; updateData resets them the same way after
        // every change.
        mTxtUserInput.setHourViewModels(mViewModel.getHoursViewModelList());
        mTxtCalculationResult.setHourViewModels(Collections.singletonList(mViewModel.getHourViewModelResult()));

        updateUI();

    }

    /**
     * Sliding to translationX 0 returns the drawer to its laid-out position over 350 ms.
     */
    public void animateHistoryFragmentOnScreen() {
        mViewModel.setHistoryExpanded(true);
        ObjectAnimator historyContainerOnScreen = ObjectAnimator.ofFloat(mContainerHistoryFragment, "translationX", 0f);
        historyContainerOnScreen.setDuration(350);
        historyContainerOnScreen.setInterpolator(new GuillotineInterpolator());
        historyContainerOnScreen.start();
    }

    public void animateHistoryFragmentOffScreen() {
        // Posted so getMeasuredWidth returns the laid-out width; before layout it would be 0 and
        // the drawer would not move.
        mContainerHistoryFragment.post(new Runnable() {
            @Override
            public void run() {
                mViewModel.setHistoryExpanded(false);
                // Moving left by its own width places the drawer just beyond the left edge, using
                // the animator's default duration.
                ObjectAnimator historyContainerOffScreen = ObjectAnimator.ofFloat(mContainerHistoryFragment, "translationX", -mContainerHistoryFragment.getMeasuredWidth());
                historyContainerOffScreen.setInterpolator(new OvershootInterpolator());
                historyContainerOffScreen.start();
            }
        });
    }

    public void animateContainerToolsOffScreen() {

        // Posted for the same reason: the slide distance is the panel's measured height.
        mContainerTools.post(() -> {
            // The overlay fades from 0.8, the alpha the on-screen animation ends at, and
            // fill-after keeps it invisible afterwards.
            final AlphaAnimation fadeOut = new AlphaAnimation(0.8f, 0);
            fadeOut.setDuration(160);
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only after the fade ends does the overlay stop taking clicks, so taps during
                    // the 160 ms fade still reach onOverlayDarkClick.
                    mOverlayDark.setClickable(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mOverlayDark.startAnimation(fadeOut);
            // The flag flips immediately rather than after the animation, so a quick second tools
            // tap reopens the panel.
            mViewModel.setToolContainerShowing(false);
            // Shifting down by the panel's height moves it just below its laid-out position.
            ObjectAnimator toolsContainerOffScreen = ObjectAnimator.ofFloat(mContainerTools, "translationY", mContainerTools.getMeasuredHeight());
            toolsContainerOffScreen.setInterpolator(new AccelerateInterpolator());
            toolsContainerOffScreen.setDuration(160);
            toolsContainerOffScreen.start();
        });
    }

    /**
     * Not posted, unlike the off-screen version: translationY 0 needs no measured size.
     */
    public void animateContainerToolsOnScreen() {
        final AlphaAnimation fadeIn = new AlphaAnimation(0, 0.8f);
        fadeIn.setDuration(250);
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The overlay becomes clickable as the fade begins so a tap outside the panel can
                // close it straight away.
                mOverlayDark.setClickable(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mOverlayDark.startAnimation(fadeIn);

        mViewModel.setToolContainerShowing(true);
        ObjectAnimator toolsContainerOnScreen = ObjectAnimator.ofFloat(mContainerTools, "translationY", 0f);
        toolsContainerOnScreen.setDuration(250);
        toolsContainerOnScreen.setInterpolator(new AccelerateDecelerateInterpolator());
        toolsContainerOnScreen.start();
    }

    /**
     * Rebuilds both displays from the view model; the result is wrapped in a one-element list
     * because the text view takes a list.
     */
    public void updateData() {
        mTxtCalculationResult.setHourViewModels(Collections.singletonList(mViewModel.getHourViewModelResult()));
        mTxtUserInput.setHourViewModels(mViewModel.getHoursViewModelList());
        updateUI();
    }

    private void updateUI() {

        // Scrolling to the bottom after refreshing keeps the newest part of a long input visible.
        mTxtCalculationResult.refreshUI();

        mTxtUserInput.refreshUI();

        //make the scroll down the scroll view
        mScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * All ten digit buttons pass their digit as a string through here.
     */
    public void managerUserInputNumber(String number) {
        vibrateIfAllowed();
        mViewModel.onUserInputNumber(number);
        updateData();
    }

    /**
     * Half opacity is the only visual cue for the disabled Now button; the unit button and unit
     * view are just disabled.
     */
    private void setupNowButtonAndChangeUnitButton(boolean shouldEnable) {
        if (shouldEnable)
            mBtnNow.setAlpha(1f);
        else
            mBtnNow.setAlpha(0.5f);

        mBtnNow.setEnabled(shouldEnable);
        mBtnControllHourMinutesSeconds.setEnabled(shouldEnable);
        mChangeSelectedHourSubunitTextView.setEnabled(shouldEnable);
    }

    public void manageUserInputOperator(Operation operation) {
        // Add and subtract re-enable Now and unit switching, while multiply and divide disable
        // them.
        switch (operation.getSign()) {
            case ADD:
                setupNowButtonAndChangeUnitButton(true);
                break;
            case DIVIDE:
                setupNowButtonAndChangeUnitButton(false);
                break;
            case MULTIPLY:
                //Disable now button and change unit button.
                setupNowButtonAndChangeUnitButton(false);
                break;
            case SUBSTRACT:
                setupNowButtonAndChangeUnitButton(true);
                break;
        }
        // The operator goes to the view model after the button states are set, and focus returns
        // to hours for the next operand.
        vibrateIfAllowed();
        mViewModel.onUserInputOperator(operation);
        mViewModel.setFocusedHourSubUnitSelected(true, false, false);
        mChangeSelectedHourSubunitTextView.setFocusedHourSubUnitSelected(true, false, false);
        updateData();
    }
}
