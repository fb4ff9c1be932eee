/*
 * Supplies the view wiring for TimeCalculatorFragmentVersionTwo: it inflates the
 * fragment_time_calculator_version_two layout when the parent supplies no view, assigns the
 * parent's view fields by id and routes every button press to the parent handler of the matching
 * name. During onCreate it makes its own OnViewChangedNotifier the active one so that init_
 * registers this fragment as a listener. Later, onViewCreated fires that notifier, which calls
 * onViewChanged to bind views, attach listeners and finally run setupViews. onDestroyView drops
 * the content view and every field it bound, builder() is the way to create an instance with
 * arguments, and vibrateIfEnabled moves the parent's version onto a background executor.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class TimeCalculatorFragmentVersionTwo_
    extends TimeCalculatorFragmentVersionTwo
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the fragment's hierarchy as returned by onCreateView; internalFindViewById searches
     * only inside it, so every lookup yields null before onCreateView runs or after onDestroyView
     * clears it.
     */
    private View contentView_;
    /**
     * Per-instance notifier that onCreate installs as the active one, so the registration in init_
     * lands here; onViewCreated fires it once the content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and keeps the one it replaced, so the swap can be
        // undone once super.onCreate returns and stays limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while this fragment's notifier is active, otherwise its listener would be
        // registered on whichever notifier happened to be current and onViewChanged would never be
        // reached.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when there is no content view; onViewChanged then
        // leaves the field null and skips attaching a listener to that view.
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so the type is decided by the field or variable receiving the
        // result; a view of a different class in the layout fails only when it is used as that
        // type.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The parent gets the first chance to build the view; only when it returns null is the
        // default layout inflated, with attachToRoot false so the fragment manager does the
        // attaching.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_time_calculator_version_two, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing happens after the parent's teardown, so the fragment keeps no references into
        // the destroyed hierarchy and later lookups return null until a new view is created.
        contentView_ = null;
        mUnitOfMeasurementList = null;
        mBtnClearAll = null;
        mEdtUserInput = null;
        mTxtValueResult = null;
        mScrollIndicatorView = null;
        mTimersActionAvailableView = null;
        mAlarmsActionAvailableView = null;
    }

    /**
     * Registers with whichever notifier is current, which relies on onCreate having installed
     * onViewChangedNotifier_ first; the bundle is not read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has stored contentView_, so the lookups triggered through the
        // notifier search the new hierarchy; the parent's onViewCreated runs before any field is
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose build() makes this subclass, so fragments created this way get the
     * view wiring below.
     */
    public static TimeCalculatorFragmentVersionTwo_.FragmentBuilder_ builder() {
        return new TimeCalculatorFragmentVersionTwo_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the seven fields the parent declares; an id absent from the layout leaves its
        // field null, which the parent's code then has to tolerate.
        mUnitOfMeasurementList = hasViews.internalFindViewById(R.id.unit_of_measurement_list);
        mBtnClearAll = hasViews.internalFindViewById(R.id.btn_clear_all);
        mEdtUserInput = hasViews.internalFindViewById(R.id.edt_user_input);
        mTxtValueResult = hasViews.internalFindViewById(R.id.txt_value_result);
        mScrollIndicatorView = hasViews.internalFindViewById(R.id.scroll_indicator_view);
        mTimersActionAvailableView = hasViews.internalFindViewById(R.id.timers_action_available);
        mAlarmsActionAvailableView = hasViews.internalFindViewById(R.id.alarms_action_available);
        // The remaining buttons are needed only to attach listeners, so they are looked up into
        // locals and not kept after this method.
        View btnAddTimer = hasViews.internalFindViewById(R.id.btn_add_timer);
        View btnAddAlarm = hasViews.internalFindViewById(R.id.btn_add_alarm);
        View btnHistory = hasViews.internalFindViewById(R.id.btn_history);
        View btnConvert = hasViews.internalFindViewById(R.id.btn_convert);
        View btnShare = hasViews.internalFindViewById(R.id.btn_share);
        View btnBackspace = hasViews.internalFindViewById(R.id.btn_backspace);
        View btnParenthesisLeft = hasViews.internalFindViewById(R.id.btn_parenthesis_left);
        View btnParenthesisRight = hasViews.internalFindViewById(R.id.btn_parenthesis_right);
        View btnPercent = hasViews.internalFindViewById(R.id.btn_percent);
        View btnDivide = hasViews.internalFindViewById(R.id.btn_divide);
        View btnSeven = hasViews.internalFindViewById(R.id.btn_seven);
        View btnEight = hasViews.internalFindViewById(R.id.btn_eight);
        View btnNine = hasViews.internalFindViewById(R.id.btn_nine);
        View btnMultiply = hasViews.internalFindViewById(R.id.btn_multiply);
        View btnFour = hasViews.internalFindViewById(R.id.btn_four);
        View btnFive = hasViews.internalFindViewById(R.id.btn_five);
        View btnSix = hasViews.internalFindViewById(R.id.btn_six);
        View btnSubtract = hasViews.internalFindViewById(R.id.btn_subtract);
        View btnOne = hasViews.internalFindViewById(R.id.btn_one);
        View btnTwo = hasViews.internalFindViewById(R.id.btn_two);
        View btnThree = hasViews.internalFindViewById(R.id.btn_three);
        View btnAdd = hasViews.internalFindViewById(R.id.btn_add);
        View btnZero = hasViews.internalFindViewById(R.id.btn_zero);
        View btnDot = hasViews.internalFindViewById(R.id.btn_dot);
        View btnEqual = hasViews.internalFindViewById(R.id.btn_equal);
        // Each listener is attached only if its view was found, so a button missing from the
        // layout is skipped silently; each click simply calls the parent handler with the matching
        // name on this fragment.
        if (btnAddTimer!= null) {
            btnAddTimer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnAddTimerClick();
                }

            }
            );
        }
        if (btnAddAlarm!= null) {
            btnAddAlarm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnAddAlarmClick();
                }

            }
            );
        }
        if (btnHistory!= null) {
            btnHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnHistoryClick();
                }

            }
            );
        }
        if (btnConvert!= null) {
            btnConvert.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnConvertClick();
                }

            }
            );
        }
        if (btnShare!= null) {
            btnShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnShareClick();
                }

            }
            );
        }
        if (btnBackspace!= null) {
            btnBackspace.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnBackspaceClick();
                }

            }
            );
            // A long press on backspace calls its own handler and returns true, which marks the
            // event consumed so the ordinary backspace click does not also fire when the press is
            // released.
            btnBackspace.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnBackSpaceLongClick();
                    return true;
                }

            }
            );
        }
        // Clear-all is wired through the field mBtnClearAll, which the parent also holds, instead
        // of a local lookup, so the parent's null check must match this one.
        if (mBtnClearAll!= null) {
            mBtnClearAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnClearAllClick();
                }

            }
            );
        }
        if (btnParenthesisLeft!= null) {
            btnParenthesisLeft.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnParenthesisLeftClick();
                }

            }
            );
        }
        if (btnParenthesisRight!= null) {
            btnParenthesisRight.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnParenthesisRightClick();
                }

            }
            );
        }
        if (btnPercent!= null) {
            btnPercent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnPercentClick();
                }

            }
            );
        }
        if (btnDivide!= null) {
            btnDivide.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnDivideClick();
                }

            }
            );
        }
        if (btnSeven!= null) {
            btnSeven.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnSevenClick();
                }

            }
            );
        }
        if (btnEight!= null) {
            btnEight.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnEightClick();
                }

            }
            );
        }
        if (btnNine!= null) {
            btnNine.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnNineClick();
                }

            }
            );
        }
        if (btnMultiply!= null) {
            btnMultiply.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnMultiplyClick();
                }

            }
            );
        }
        if (btnFour!= null) {
            btnFour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnFourClick();
                }

            }
            );
        }
        if (btnFive!= null) {
            btnFive.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnFiveClick();
                }

            }
            );
        }
        if (btnSix!= null) {
            btnSix.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnSixClick();
                }

            }
            );
        }
        if (btnSubtract!= null) {
            btnSubtract.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnSubtractClick();
                }

            }
            );
        }
        if (btnOne!= null) {
            btnOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnOneClick();
                }

            }
            );
        }
        if (btnTwo!= null) {
            btnTwo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnTwoClick();
                }

            }
            );
        }
        if (btnThree!= null) {
            btnThree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnThreeClick();
                }

            }
            );
        }
        if (btnAdd!= null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnAddClick();
                }

            }
            );
        }
        if (btnZero!= null) {
            btnZero.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnZeroClick();
                }

            }
            );
        }
        if (btnDot!= null) {
            btnDot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnDotClick();
                }

            }
            );
        }
        if (btnEqual!= null) {
            btnEqual.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeCalculatorFragmentVersionTwo_.this.onBtnEqualClick();
                }

            }
            );
        }
        // Runs last, after every field and listener is in place, so the parent's setup code sees
        // the bound views and working handlers.
        setupViews();
    }

    @Override
    public void vibrateIfEnabled() {
        // Replaces the parent's call with a task on BackgroundExecutor scheduled with zero delay,
        // so the caller, typically a click handler on the UI thread, returns without waiting for
        // the vibration logic.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Calls the parent implementation directly; any Throwable is passed to the
                    // default uncaught exception handler together with the worker thread, so
                    // failures still reach the app's crash handling rather than vanishing inside
                    // the executor.
                    TimeCalculatorFragmentVersionTwo_.super.vibrateIfEnabled();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in the inherited args bundle; build() creates a fresh instance of this
     * subclass and attaches args before returning it typed as the parent.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TimeCalculatorFragmentVersionTwo_.FragmentBuilder_, TimeCalculatorFragmentVersionTwo>
    {


        @Override
        public TimeCalculatorFragmentVersionTwo build() {
            TimeCalculatorFragmentVersionTwo_ fragment_ = new TimeCalculatorFragmentVersionTwo_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
