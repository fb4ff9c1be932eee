/*
 * Extends the calculator fragment to bind its layout views and click handlers through
 * AndroidAnnotations, and to move selected methods onto the main thread or a background executor.
 * onCreate registers the fragment with its own view-change notifier, and onCreateView keeps the
 * inflated root in contentView_. onViewCreated then fires onViewChanged, which looks up each id in
 * that root, stores the fields, attaches the listeners and calls setupViews. onDestroyView clears
 * the root and every bound field. FragmentBuilder_ creates instances that carry arguments.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;

public final class OldCalculatorDesignFragment_
    extends OldCalculatorDesignFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It is swapped in as the static current notifier only while onCreate
     * runs, so the registration in init_ lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the fragment's layout, set in onCreateView and cleared in onDestroyView.
     * internalFindViewById searches only inside it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one for the length of creation, keeping the
        // previous one so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, while the swap is active, so the registration in init_ goes
        // to onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so any outer component that was registering listeners
        // carries on with its own.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and the null checks in onViewChanged skip those views.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast to the type the caller expects. A mismatch shows up at the caller's
        // assignment, not here.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class gets the first chance to supply the root view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback: inflate the calculator layout without attaching it, because the fragment
            // framework adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.activity_calculator, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first, while the fields still point at the views.
        super.onDestroyView();
        // Dropping the root and every bound view lets the old hierarchy be collected while the
        // fragment instance lives on, for example on the back stack. A later onCreateView and
        // onViewChanged bind fresh views.
        contentView_ = null;
        mTxtUserInput = null;
        mChangeSelectedHourSubunitTextView = null;
        mBtnControllHourMinutesSeconds = null;
        mBtnNow = null;
        mTxtCalculationResult = null;
        mScrollView = null;
        mContainerHistoryFragment = null;
        mContainerTools = null;
        mOverlayDark = null;
        mRelatedAppInstallStatus = null;
        mContainerInputController = null;
        mContainerUserInput = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate makes sure that is this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent runs first and the fields are bound only afterwards, so the parent's
        // onViewCreated sees them null.
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered with this notifier, passing this
        // fragment as the view source, which searches contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fill in arguments on the returned builder, then call build. build yields an instance of this
     * subclass, so the view binding and thread handling here are active.
     */
    public static OldCalculatorDesignFragment_.FragmentBuilder_ builder() {
        return new OldCalculatorDesignFragment_.FragmentBuilder_();
    }

    /**
     * The assignments fail with ClassCastException if the layout declares a different view type under
     * one of these ids. A missing id leaves its field null and its listener unset.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through hasViews, which is this fragment, so ids resolve only inside
        // contentView_.
        mTxtUserInput = hasViews.internalFindViewById(R.id.txt_user_input);
        mChangeSelectedHourSubunitTextView = hasViews.internalFindViewById(R.id.txt_change_selected_hour_subunit);
        mBtnControllHourMinutesSeconds = hasViews.internalFindViewById(R.id.btn_controll_hour_minutes_seconds);
        mBtnNow = hasViews.internalFindViewById(R.id.btn_time_now);
        mTxtCalculationResult = hasViews.internalFindViewById(R.id.txt_result);
        mScrollView = hasViews.internalFindViewById(R.id.scroll_view);
        mContainerHistoryFragment = hasViews.internalFindViewById(R.id.container_history);
        mContainerTools = hasViews.internalFindViewById(R.id.container_tools);
        mOverlayDark = hasViews.internalFindViewById(R.id.overlay_dark);
        mRelatedAppInstallStatus = hasViews.internalFindViewById(R.id.related_app_install_status);
        mContainerInputController = hasViews.internalFindViewById(R.id.container_input_controll);
        mContainerUserInput = hasViews.internalFindViewById(R.id.container_user_input);
        // These views are needed only to attach listeners, so they stay in locals rather than
        // fields.
        View btnTools = hasViews.internalFindViewById(R.id.btn_tools);
        View btnDateRange = hasViews.internalFindViewById(R.id.btn_date_range);
        View btnDateAndValue = hasViews.internalFindViewById(R.id.btn_date_and_value);
        View btnRelatedApp = hasViews.internalFindViewById(R.id.btn_related_app);
        View btnSettings = hasViews.internalFindViewById(R.id.btn_settings);
        View btnHistory = hasViews.internalFindViewById(R.id.btn_history);
        View btn0 = hasViews.internalFindViewById(R.id.btn_0);
        View btn1 = hasViews.internalFindViewById(R.id.btn_1);
        View btn2 = hasViews.internalFindViewById(R.id.btn_2);
        View btn3 = hasViews.internalFindViewById(R.id.btn_3);
        View btn4 = hasViews.internalFindViewById(R.id.btn_4);
        View btn5 = hasViews.internalFindViewById(R.id.btn_5);
        View btn6 = hasViews.internalFindViewById(R.id.btn_6);
        View btn7 = hasViews.internalFindViewById(R.id.btn_7);
        View btn8 = hasViews.internalFindViewById(R.id.btn_8);
        View btn9 = hasViews.internalFindViewById(R.id.btn_9);
        View btnCalculate = hasViews.internalFindViewById(R.id.btn_calculate);
        View btnDel = hasViews.internalFindViewById(R.id.btn_del);
        View btnAdd = hasViews.internalFindViewById(R.id.btn_add);
        View btnSubstract = hasViews.internalFindViewById(R.id.btn_substract);
        View btnMultiply = hasViews.internalFindViewById(R.id.btn_multiply);
        View btnDivide = hasViews.internalFindViewById(R.id.btn_divide);
        View btnClear = hasViews.internalFindViewById(R.id.btn_clear);
        // Each anonymous listener only forwards to the matching parent handler. The handlers take
        // no arguments, so the clicked view is ignored.
        if (btnTools!= null) {
            btnTools.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnToolsClick();
                }

            });
        }
        // The dark overlay is wired through its bound field, so tapping it runs
        // onOverlayDarkClick.
        if (mOverlayDark!= null) {
            mOverlayDark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onOverlayDarkClick();
                }

            });
        }
        if (btnDateRange!= null) {
            btnDateRange.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnDateRange();
                }

            });
        }
        if (btnDateAndValue!= null) {
            btnDateAndValue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnDateAndValueClick();
                }

            });
        }
        if (btnRelatedApp!= null) {
            btnRelatedApp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnRelatedAppClick();
                }

            });
        }
        // mBtnNow is both kept as a field and wired here, so the parent can reach the same view
        // that delivers onBtnTimeNowTapped.
        if (mBtnNow!= null) {
            mBtnNow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnTimeNowTapped();
                }

            });
        }
        if (btnSettings!= null) {
            btnSettings.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnSettingsTapped();
                }

            });
        }
        if (btnHistory!= null) {
            btnHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnHistoryTapped();
                }

            });
        }
        if (btn0!= null) {
            btn0.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn0Tapped();
                }

            });
        }
        if (btn1!= null) {
            btn1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn1Tapped();
                }

            });
        }
        if (btn2!= null) {
            btn2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn2Tapped();
                }

            });
        }
        if (btn3!= null) {
            btn3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn3Tapped();
                }

            });
        }
        if (btn4!= null) {
            btn4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn4Tapped();
                }

            });
        }
        if (btn5!= null) {
            btn5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn5Tapped();
                }

            });
        }
        if (btn6!= null) {
            btn6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn6Tapped();
                }

            });
        }
        if (btn7!= null) {
            btn7.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn7Tapped();
                }

            });
        }
        if (btn8!= null) {
            btn8.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn8Tapped();
                }

            });
        }
        if (btn9!= null) {
            btn9.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtn9Tapped();
                }

            });
        }
        // The hour/minutes/seconds control button is routed to onBtnHourTapped.
        if (mBtnControllHourMinutesSeconds!= null) {
            mBtnControllHourMinutesSeconds.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnHourTapped();
                }

            });
        }
        if (btnCalculate!= null) {
            btnCalculate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnCalculateTapped();
                }

            });
        }
        if (btnDel!= null) {
            btnDel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnDelTapped();
                }

            });
        }
        if (btnAdd!= null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnAddTapped();
                }

            });
        }
        if (btnSubstract!= null) {
            btnSubstract.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnSubstractTapped();
                }

            });
        }
        if (btnMultiply!= null) {
            btnMultiply.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnMultiplyTapped();
                }

            });
        }
        if (btnDivide!= null) {
            btnDivide.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnDivideTapped();
                }

            });
        }
        if (btnClear!= null) {
            btnClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OldCalculatorDesignFragment_.this.onBtnClearTapped();
                }

            });
        }
        // Runs last, after all twelve fields are assigned and every listener is attached, so
        // setupViews sees the finished bindings. Any field can still be null if its id is absent
        // from the layout.
        setupViews();
    }

    @Override
    public void animateBuzzOnUserInput() {
        // Posts the parent's implementation to the main thread with no delay, so a caller on any
        // thread returns at once and the view work happens on the UI thread. The same pattern
        // wraps each method down to manageUserInputOperator.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the parent's body. A plain call would re-enter
                // this override and post again without end.
                OldCalculatorDesignFragment_ .super.animateBuzzOnUserInput();
            }

        }, 0L);
    }

    @Override
    public void clearUserInput() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.clearUserInput();
            }

        }, 0L);
    }

    @Override
    public void animateHistoryFragmentOnScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.animateHistoryFragmentOnScreen();
            }

        }, 0L);
    }

    @Override
    public void animateHistoryFragmentOffScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.animateHistoryFragmentOffScreen();
            }

        }, 0L);
    }

    @Override
    public void animateContainerToolsOffScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.animateContainerToolsOffScreen();
            }

        }, 0L);
    }

    @Override
    public void animateContainerToolsOnScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.animateContainerToolsOnScreen();
            }

        }, 0L);
    }

    @Override
    public void updateData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.updateData();
            }

        }, 0L);
    }

    @Override
    public void managerUserInputNumber(final String textToBeAdded) {
        // The parameter is final so the runnable can capture it, and it is passed through
        // unchanged when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.managerUserInputNumber(textToBeAdded);
            }

        }, 0L);
    }

    @Override
    public void manageUserInputOperator(final Operation operation) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OldCalculatorDesignFragment_ .super.manageUserInputOperator(operation);
            }

        }, 0L);
    }

    @Override
    public void vibrateIfAllowed() {
        // Runs the parent's vibration logic on the AndroidAnnotations background executor instead
        // of the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OldCalculatorDesignFragment_ .super.vibrateIfAllowed();
                } catch (Throwable e) {
                    // Failures inside the task go to the default uncaught-exception handler, so
                    // they are handled like a crash on any other thread instead of vanishing in
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder type returned by builder(). Its build method produces the concrete subclass, typed
     * as the parent.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<OldCalculatorDesignFragment_.FragmentBuilder_, OldCalculatorDesignFragment>
    {


        @Override
        public OldCalculatorDesignFragment build() {
            OldCalculatorDesignFragment_ fragment_ = new OldCalculatorDesignFragment_();
            // args is the Bundle accumulated by the FragmentBuilder base class. It is attached
            // before the fragment is added, so the framework can restore it on recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
