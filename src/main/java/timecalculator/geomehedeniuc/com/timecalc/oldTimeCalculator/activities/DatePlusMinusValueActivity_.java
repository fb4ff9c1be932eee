/*
 * Binds the date plus/minus screen. onCreate registers this activity as the view-change listener,
 * runs the parent's onCreate, then sets the layout. Every setContentView call triggers
 * onViewChanged, which looks up the view fields and attaches click handlers that forward to
 * onBtnPlusClick, onBtnMinusClick, onDate1Click and onTime1Click, then calls setupViews. Because
 * the layout is set only after super.onCreate returns, the parent's onCreate runs before any view
 * field is assigned. The nested IntentBuilder_ starts this activity from a Context or a support
 * Fragment.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class DatePlusMinusValueActivity_ extends DatePlusMinusValueActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance; every setContentView overload reports to it, and init_
   * registers this activity on it while it is the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier current so the registration in init_ lands on it; the
    // previous notifier is restored after super.onCreate so later registrations go back to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set last: this call fires onViewChanged, so the fields and setupViews are only filled in
    // once the parent's onCreate has finished.
    setContentView(R.layout.activity_date_plus_minus_value);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast to T is unchecked, so a layout view whose type does not match the receiving field
    // fails with ClassCastException at the assignment in onViewChanged.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload notifies after the content is set, so replacing the content binds every field
   * and listener again and calls setupViews again.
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
    mRootView = hasViews.internalFindViewById(R.id.root_view);
    mTxtResult = hasViews.internalFindViewById(R.id.txt_result);
    mTxtTime1 = hasViews.internalFindViewById(R.id.txt_time1);
    mTxtDate1 = hasViews.internalFindViewById(R.id.txt_date1);
    mEdtYears = hasViews.internalFindViewById(R.id.years);
    mEdtMonths = hasViews.internalFindViewById(R.id.months);
    mEdtWeeks = hasViews.internalFindViewById(R.id.weeks);
    mEdtDays = hasViews.internalFindViewById(R.id.days);
    mEdtHours = hasViews.internalFindViewById(R.id.hours);
    mEdtMinutes = hasViews.internalFindViewById(R.id.minutes);
    mEdtSeconds = hasViews.internalFindViewById(R.id.seconds);
    mBtnMinus = hasViews.internalFindViewById(R.id.btn_minus);
    mBtnPlus = hasViews.internalFindViewById(R.id.btn_plus);
    // Handlers are attached only to views found in the current layout; a missing id leaves the
    // field null and skips its handler.
    if (mBtnPlus != null) {
      mBtnPlus.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          DatePlusMinusValueActivity_.this.onBtnPlusClick();
        }
      });
    }
    if (mBtnMinus != null) {
      mBtnMinus.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          DatePlusMinusValueActivity_.this.onBtnMinusClick();
        }
      });
    }
    if (mTxtDate1 != null) {
      mTxtDate1.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          DatePlusMinusValueActivity_.this.onDate1Click();
        }
      });
    }
    if (mTxtTime1 != null) {
      mTxtTime1.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          DatePlusMinusValueActivity_.this.onTime1Click();
        }
      });
    }
    // Runs after all fields and click handlers are assigned, so setupViews can rely on them.
    setupViews();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, DatePlusMinusValueActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), DatePlusMinusValueActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment builder delivers the result to the fragment; otherwise an Activity context
      // receives it with the stored options, and any other Context starts the activity without a
      // request code, so no result comes back.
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
