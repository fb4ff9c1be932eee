/*
 * Subclass that supplies the layout, view lookups, click wiring and main-thread dispatch for
 * CalculationHistoryFragment. onCreate registers this fragment with its own view-change notifier.
 * After the view is created, onViewChanged fills the view fields, attaches the click handlers and
 * calls setupViews. Methods marked @UiThread are overridden to run the base method through
 * UiThreadExecutor. onDestroyView drops every view reference, and FragmentBuilder_ creates
 * instances with arguments.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class CalculationHistoryFragment_
    extends CalculationHistoryFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root view of this fragment; it is null before onCreateView and after onDestroyView, and while
   * it is null internalFindViewById returns null.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap makes init_ register with this fragment's own notifier; the notifier that
    // was active before is put back when onCreate ends.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_==null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // If the base class returns no view, the layout is inflated here; attachToRoot is false
    // because the fragment manager attaches the view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_calculation_history, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these fields releases the destroyed views; any view work after this point would
    // find null fields until the next onViewChanged.
    contentView_ = null;
    mEmptyViewContainer = null;
    mHistoryList = null;
    mOverFlowMenu = null;
    mContainerMultipleSelect = null;
    mContainerTitle = null;
    mRadioButtonSelectall = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only once the view exists, so the lookups find their targets.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null when the id is absent; only the click targets are null-checked
    // before use.
    mEmptyViewContainer = hasViews.internalFindViewById(R.id.empty_view_container);
    mHistoryList = hasViews.internalFindViewById(R.id.history_list);
    mOverFlowMenu = hasViews.internalFindViewById(R.id.btn_overflow_menu);
    mContainerMultipleSelect = hasViews.internalFindViewById(R.id.container_multiple_select);
    mContainerTitle = hasViews.internalFindViewById(R.id.container_title);
    mRadioButtonSelectall = hasViews.internalFindViewById(R.id.radio_button_select_all);
    View view_btn_done = hasViews.internalFindViewById(R.id.btn_done);
    View view_btn_close_history = hasViews.internalFindViewById(R.id.btn_close_history);
    View view_btn_exit_share_mode = hasViews.internalFindViewById(R.id.btn_exit_share_mode);
    if (view_btn_done!= null) {
      view_btn_done.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
          CalculationHistoryFragment_.this.onBtnDoneShareClick();
        }
      }
      );
    }
    if (view_btn_close_history!= null) {
      view_btn_close_history.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
          CalculationHistoryFragment_.this.onBtnCLoseHistoryClicked();
        }
      }
      );
    }
    if (view_btn_exit_share_mode!= null) {
      view_btn_exit_share_mode.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
          CalculationHistoryFragment_.this.onBtnExitShareModeClick();
        }
      }
      );
    }
    // The overflow button reuses the field bound above instead of a second lookup.
    if (mOverFlowMenu!= null) {
      mOverFlowMenu.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
          CalculationHistoryFragment_.this.onBtnOverflowMenuClick();
        }
      }
      );
    }
    // Called last because it uses mRadioButtonSelectall and mHistoryList, which must already be
    // bound.
    setupViews();
  }

  @Override
  public void refreshListView() {
    // Hands the base method to UiThreadExecutor with no delay, so the list work runs on the main
    // thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CalculationHistoryFragment_.super.refreshListView();
      }
    }
    , 0L);
  }

  @Override
  public void animateScaleDownEmptyView() {
    // Dispatched the same way, so an animation started from setupEmptyView also runs as its own
    // main-thread task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CalculationHistoryFragment_.super.animateScaleDownEmptyView();
      }
    }
    , 0L);
  }

  @Override
  public void animateScaleUpEmptyView() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CalculationHistoryFragment_.super.animateScaleUpEmptyView();
      }
    }
    , 0L);
  }

  /**
   * build creates the subclass rather than the base fragment and gives it the arguments the
   * builder collected.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, CalculationHistoryFragment> {

    @Override
    public CalculationHistoryFragment build() {
      CalculationHistoryFragment_ fragment_ = new CalculationHistoryFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
