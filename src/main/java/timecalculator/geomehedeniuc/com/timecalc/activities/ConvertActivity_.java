/*
 * Binds the conversion screen's layout to ConvertActivity's view fields and offers intent builders
 * for starting it. While the parent's onCreate runs, this activity's own notifier is installed, so
 * init_ registers the activity on it; then the earlier notifier is restored and the layout is set.
 * Setting content through any overload fires the notifier, which calls onViewChanged. That method
 * fills every view field, wires the close button and then calls setupViews. Because the layout is
 * set after super.onCreate, the view model is already injected and holds the intent extras when
 * setupViews reads it.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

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

public final class ConvertActivity_
    extends ConvertActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Own notifier, so listener registration and view-change events stay with this activity rather
     * than the shared current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is kept so it can be
        // restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate, because setupViews, reached from here, uses mViewModel,
        // which the parent injects there.
        setContentView(R.layout.activity_convert);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies after the content is set, so the lookups in onViewChanged find the
     * new views.
     */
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before setupViews runs, since it uses them without null checks.
        mValueYear = hasViews.internalFindViewById(R.id.value_year);
        mValueMonth = hasViews.internalFindViewById(R.id.value_month);
        mValueWeek = hasViews.internalFindViewById(R.id.value_week);
        mValueDay = hasViews.internalFindViewById(R.id.value_day);
        mValueHour = hasViews.internalFindViewById(R.id.value_hour);
        mValueMin = hasViews.internalFindViewById(R.id.value_min);
        mValueSecond = hasViews.internalFindViewById(R.id.value_seconds);
        mValueMillis = hasViews.internalFindViewById(R.id.value_millis);
        mValue = hasViews.internalFindViewById(R.id.txt_value);
        mTimeZoneList = hasViews.internalFindViewById(R.id.timezone_list);
        mContainerDateConversion = hasViews.internalFindViewById(R.id.container_date_conversion);
        mContainerTimeConversion = hasViews.internalFindViewById(R.id.container_time_conversion);
        mProgressBar = hasViews.internalFindViewById(R.id.progress_bar);
        mAdView = hasViews.internalFindViewById(R.id.adView);
        mContainerAdBanner = hasViews.internalFindViewById(R.id.container_ad_banner);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        // If the layout has no close button, the lookup gives null and no listener is set.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConvertActivity_.this.onBtnCloseClick();
                }

            });
        }
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConvertActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConvertActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
