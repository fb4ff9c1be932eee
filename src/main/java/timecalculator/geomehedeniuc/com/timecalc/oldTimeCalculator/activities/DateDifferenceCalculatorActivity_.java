/*
 * Subclass that binds DateDifferenceCalculatorActivity's views and click handlers through the
 * AndroidAnnotations view-change notifier, and offers builders for intents that launch it.
 * onCreate installs its own notifier while init_ and the base onCreate run, so this activity
 * registers as that notifier's listener; it then restores the previous notifier. Setting the
 * content view afterwards fires notifyViewChanged, which calls onViewChanged. That method looks up
 * the views, attaches the four click handlers and finally calls setupViews. Every setContentView
 * overload notifies, so replacing the content view rebinds everything.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class DateDifferenceCalculatorActivity_ extends DateDifferenceCalculatorActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier. Putting the
        // previous notifier back leaves the shared static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate so the theme chosen there applies to the inflated layout.
        // This call is what triggers onViewChanged.
        setContentView(R.layout.activity_date_range_calculator);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked. A view of the wrong type for an id fails with
        // ClassCastException where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain all seven ids, because setupValues and setupViews use these
        // fields without null checks.
        mRootView = hasViews.internalFindViewById(R.id.root_view);
        mTxtTime1 = hasViews.internalFindViewById(R.id.txt_time1);
        mTxtTime2 = hasViews.internalFindViewById(R.id.txt_time2);
        mTxtDate1 = hasViews.internalFindViewById(R.id.txt_date1);
        mTxtDate2 = hasViews.internalFindViewById(R.id.txt_date2);
        mTxtResult = hasViews.internalFindViewById(R.id.txt_result);
        mTxtResultHoursMinutes = hasViews.internalFindViewById(R.id.txt_result_hours_minutes);
        {
            // The date and time labels double as buttons. The null check skips wiring when an id
            // is absent.
            View view = hasViews.internalFindViewById(R.id.txt_date1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateDifferenceCalculatorActivity_.this.onDate1Click();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txt_date2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateDifferenceCalculatorActivity_.this.onDate2Click();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txt_time1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateDifferenceCalculatorActivity_.this.onTime1Click();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txt_time2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateDifferenceCalculatorActivity_.this.onTime2Click();
                    }
                });
            }
        }
        // Runs last, so every field above is assigned before setupViews fills and tints them.
        setupViews();
    }

    /**
     * Builds the intent that launches this subclass. The fragment constructor remembers the
     * fragment so that results are delivered to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DateDifferenceCalculatorActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DateDifferenceCalculatorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), DateDifferenceCalculatorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity for a result itself. An Activity context starts it
            // for a result with any stored options. Any other context cannot receive a result, so
            // it gets a plain start and requestCode is ignored.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
