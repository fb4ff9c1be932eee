/*
 * Shows the stored calculation history as a list in a drawer, with an empty-state view when the
 * list has no entries. An overflow menu lets the user clear the history or enter share mode, where
 * rows can be selected and sent as plain text through a chooser. HistoryFragmentViewModel holds
 * the list, the selection and the share-mode flag; the adapter and the visible containers are
 * brought into line with that flag each time it changes. The host receives result taps and close
 * requests through OnHistoryFragmentActionsListener. The view model is injected in onCreate, and
 * the adapter is built in setupViews once views are bound; the share and refresh methods rely on
 * both.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.adapters.HistoryListAdapter;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.CalculationHistoryViewModel;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.HistoryFragmentViewModel;

@EFragment(R.layout.fragment_calculation_history)
public class CalculationHistoryFragment extends Fragment {

    @ViewById(R.id.empty_view_container)
    View mEmptyViewContainer;

    @ViewById(R.id.history_list)
    RecyclerView mHistoryList;

    @ViewById(R.id.btn_overflow_menu)
    View mOverFlowMenu;

    @ViewById(R.id.container_multiple_select)
    View mContainerMultipleSelect;

    @ViewById(R.id.container_title)
    View mContainerTitle;

    @ViewById(R.id.radio_button_select_all)
    AppCompatCheckBox mRadioButtonSelectall;

    /**
     * Stays null until onCreate injects it, so no click handler or view setup may run before that.
     */
    @Inject
    HistoryFragmentViewModel mViewModel;

    /**
     * Optional callback to the host; every use is null-checked.
     */
    private OnHistoryFragmentActionsListener    mOnHistoryFragmentActionsListener;
    private HistoryListAdapter.OnItemClickListener      mOnHistoryItemClickListener;
    /**
     * Created in setupViews; enterShareMode, exitShareMode and refreshListView assume it already
     * exists.
     */
    private HistoryListAdapter                  mHistoryListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here puts mViewModel in place before the view is created, so setupViews can
        // read it.
        TimeCalculatorApplication.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Without a listener, the close button and taps on results outside share mode have no effect.
     */
    public void setOnHistoryFragmentActionsListener(OnHistoryFragmentActionsListener listener) {
        this.mOnHistoryFragmentActionsListener = listener;
    }

    @Click(R.id.btn_done)
    public void onBtnDoneShareClick() {
        // The view model builds the text from the selected entries; an empty string is treated as
        // no selection.
        String stringOfCalculationsToShare = mViewModel.getCalculationHistoryAsString();

        if (stringOfCalculationsToShare.isEmpty()) {
            Toast.makeText(getActivity(), "No items selected", Toast.LENGTH_SHORT).show();
        }
        else {
            // Share mode is left before the chooser starts, so on return the list shows its normal
            // rows and select-all is cleared.
            exitShareMode();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, stringOfCalculationsToShare);
            share.setType("text/plain");
            share.removeExtra("key");
            startActivity(Intent.createChooser(share, "Share Calculation History"));
        }
    }

    @Click(R.id.btn_close_history)
    public void onBtnCLoseHistoryClicked() {
        if (mOnHistoryFragmentActionsListener != null) {
            mOnHistoryFragmentActionsListener.closeHistoryDrawer();
        }
    }

    @Click(R.id.btn_exit_share_mode)
    public void onBtnExitShareModeClick() {
        exitShareMode();
    }

    @Click(R.id.btn_overflow_menu)
    public void onBtnOverflowMenuClick() {
        // The menu is anchored to the overflow button. "Clear history" deletes the rows and then
        // reloads the list, which also switches the empty view on; "Share" only changes the UI
        // mode. Every item click returns true, marking it as handled.
        PopupMenu popupMenu = new PopupMenu(getActivity(), mOverFlowMenu);
        popupMenu.getMenuInflater().inflate(R.menu.history_overflow, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_clear_history:
                        mViewModel.deleteCalculationHistory();
                        refreshListView();
                        break;

                    case R.id.action_share:
                        enterShareMode();
                        break;
                }

                return true;
            }
        });
        popupMenu.show();
    }

    private void enterShareMode() {
        // The flag is set in the view model first, and the adapter then reads it back from there,
        // so the two cannot disagree.
        mViewModel.setInShareMode(true);
        //Update the visibility
        mContainerTitle.setVisibility(View.GONE);
        mContainerMultipleSelect.setVisibility(View.VISIBLE);
        //Update the Adapter: check box
        mHistoryListAdapter.setIsInShareMode(mViewModel.isInShareMode());
        // A full refresh is needed because every row changes and now shows a check box.
        mHistoryListAdapter.notifyDataSetChanged();
    }

    private void exitShareMode() {
        //ViewModel changes
        mViewModel.setInShareMode(false);
        // If the box was checked, unchecking it fires the listener set in setupViews, which calls
        // selectAll(false) and so clears the selection.
        mRadioButtonSelectall.setChecked(false);
        //Update the visibility
        mContainerMultipleSelect.setVisibility(View.GONE);
        mContainerTitle.setVisibility(View.VISIBLE);
        //Update the Adapter: check box
        mHistoryListAdapter.setIsInShareMode(mViewModel.isInShareMode());
        mHistoryListAdapter.notifyDataSetChanged();
    }

    @AfterViews
    public void setupViews() {
        mRadioButtonSelectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection lives in the view model, so the adapter is refreshed afterwards to
                // redraw every check box.
                mViewModel.selectAll(isChecked);
                mHistoryListAdapter.notifyDataSetChanged();
            }
        });

        //INITIALISE
        mOnHistoryItemClickListener = new HistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // In share mode a tap goes to the view model's selection by position; outside
                // share mode it sends the tapped entry's result text to the host.
                if (mViewModel.isInShareMode()) {
                    mViewModel.onItemSelected(position);
                }
                else {
                    if (mOnHistoryFragmentActionsListener != null) {
                        CalculationHistoryViewModel calculationHistoryViewModel = mViewModel.getCalculationHistoryList().get(position);
                        String timeAsString = calculationHistoryViewModel.getCalculationHistory().getResult();
                        mOnHistoryFragmentActionsListener.onHistoryResultHourClicked(timeAsString);
                    }
                }
            }
        };

        // Only reads the view model's list, so it can run before the adapter exists.
        setupEmptyView();
        // The adapter gets the list object returned here; refreshListView later only notifies the
        // adapter and never hands it another list.
        mHistoryListAdapter = new HistoryListAdapter(mViewModel.getCalculationHistoryList(), mOnHistoryItemClickListener);
        mHistoryList.setLayoutManager( new LinearLayoutManager(getActivity()));
        mHistoryList.setAdapter(mHistoryListAdapter);
        mHistoryList.setItemAnimator(new DefaultItemAnimator());
        mHistoryList.setHasFixedSize(true);
        // With 5 entries this scrolls to position 4, the last row; with an empty list the position
        // passed is -1.
        mHistoryList.scrollToPosition(mViewModel.getCalculationHistoryList().size() - 1);
    }

    @UiThread
    public void refreshListView() {
        mViewModel.refreshCalculationHistoryList();
        mHistoryListAdapter.notifyDataSetChanged();
        mHistoryList.scrollToPosition(mViewModel.getCalculationHistoryList().size() - 1);
        setupEmptyView();
    }

    public void setupEmptyView() {
        // The list and the empty view are shown one at a time; each call runs the matching
        // animation again.
        if (mViewModel.getCalculationHistoryList().isEmpty()) {
            mHistoryList.setVisibility(View.GONE);
            animateScaleUpEmptyView();
        }
        else {
            mHistoryList.setVisibility(View.VISIBLE);
            animateScaleDownEmptyView();
        }
    }

    @UiThread
    public void animateScaleDownEmptyView() {
        // With zero duration and fillAfter, the 20% scale takes effect at once and remains applied
        // after the container is hidden.
        Animation animation = new ScaleAnimation(1f, 0.2f, 1f, 0.2f, 1f, 1f);
        animation.setDuration(0);
        animation.setFillAfter(true);
        mEmptyViewContainer.setVisibility(View.GONE);
        mEmptyViewContainer.startAnimation(animation);
    }

    @UiThread
    public void animateScaleUpEmptyView() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up_animation);
        // The overshoot interpolator makes the scale-up go past its end value and then settle
        // back.
        animation.setInterpolator(new OvershootInterpolator());
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyViewContainer.startAnimation(animation);
    }

    /**
     * Public entry point for the host to reload the list.
     */
    public void refreshData() {
        refreshListView();
    }

    /**
     * The host supplies this to receive a tapped result's text and requests to close the drawer.
     */
    public interface OnHistoryFragmentActionsListener {
        void onHistoryResultHourClicked(String timeResultAsString);
        void closeHistoryDrawer();
    }
}
