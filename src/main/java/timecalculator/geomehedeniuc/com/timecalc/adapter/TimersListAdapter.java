/*
 * Shows timers as cards, each with a circular progress view, a name label, start, pause, stop and
 * reset buttons and a selection checkbox, and forwards presses to an OnItemClickListener. On each
 * bind the holder receives its TimerViewModel, sets its buttons and starts a CountDownTimer that
 * every 25 ms re-reads remaining time and progress and redraws the card. A selection mode flag is
 * shared by all cards. A long press turns it on and toggles that item; taps then toggle items
 * instead of opening them. setSelectionModeStatus switches the mode from outside and clears
 * selections when switching off.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;
import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.customViews.CircleProgress;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

/**
 * The items are custom Timer Views
 */
public class TimersListAdapter extends RecyclerView.Adapter<TimersListAdapter.ItemViewHolder> {

    /**
     * The caller's list object itself is kept. Selection flags live on the models, not on the
     * holders, so they survive scrolling and recycling.
     */
    private List<TimerViewModel> mTimerViewModelList;

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Shared by all cards: it decides checkbox visibility and what a tap on a card does. It is set
     * by a long press or by setSelectionModeStatus.
     */
    private boolean mIsSelectionModeActivated;

    /**
     * Callbacks for card actions. A long press calls onMultipleSelectionStateChanged with true
     * when it switches selection mode on.
     */
    public interface OnItemClickListener {
        public void onTimerStartClick(TimerViewModel timerViewModel);

        public void onTimerStopClick(TimerViewModel timerViewModel);

        public void onTimerPauseClick(TimerViewModel timerViewModel);

        public void onTimerResume(TimerViewModel timerViewModel);

        public void onTimerResetClick(TimerViewModel timerViewModel);

        public void onTimerClicked(TimerViewModel timerViewModel);

        public void onMultipleSelectionStateChanged(boolean isEnabled);
    }

    public TimersListAdapter(Context context, List<TimerViewModel> timerViewModelList, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mTimerViewModelList = timerViewModelList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timer_2, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null entry skips all of the binding below, so the holder keeps its previous name,
        // buttons, checkbox and listeners.
        final TimerViewModel timerViewModel = mTimerViewModelList.get(position);
        if (timerViewModel != null) {
            // Must run before the next two calls, which read the holder's model; that field is
            // null on a fresh holder.
            holder.setTimerViewModel(timerViewModel);
            holder.setupButtonsVisibility();
            holder.startProgressTimer();

            // A null or empty name removes the label with GONE.
            if (timerViewModel.getTimer().getTimerName() != null && !timerViewModel.getTimer().getTimerName().isEmpty()) {
                holder.mTxtTimerName.setVisibility(View.VISIBLE);
                holder.mTxtTimerName.setText(timerViewModel.getTimer().getTimerName());
            } else {
                holder.mTxtTimerName.setVisibility(View.GONE);
            }

            // Each listener captures the model of this bind; a later bind replaces it.
            holder.mBtnPauseTimer.setOnClickListener(view -> mOnItemClickListener.onTimerPauseClick(timerViewModel));

            holder.mBtnStopTimer.setOnClickListener(view -> mOnItemClickListener.onTimerStopClick(timerViewModel));

            holder.mBtnStartTimer.setOnClickListener(view -> {
                // When paused, the start button is shown together with reset, so pressing start
                // resumes the timer.
                if (timerViewModel.getTimer().getTimerState() == Timer.TIME_STATE_PAUSED) {
                    mOnItemClickListener.onTimerResume(timerViewModel);
                } else {
                    mOnItemClickListener.onTimerStartClick(timerViewModel);
                }
            });

            holder.mBtnReset.setOnClickListener(view -> mOnItemClickListener.onTimerResetClick(timerViewModel));

            // Visibility is set on every bind because holders are reused across items and across
            // mode changes.
            if (mIsSelectionModeActivated) {
                holder.mCheckbox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckbox.setVisibility(View.GONE);
            }

            // The checked state comes from the model, so a reused holder cannot carry over another
            // item's tick.
            holder.mCheckbox.setChecked(timerViewModel.isSelected());

            // Outside selection mode a tap opens the item through onTimerClicked. Inside it, the
            // tap only toggles the item's selected flag.
            holder.mRootView.setOnClickListener(view -> {
                if (!mIsSelectionModeActivated) {
                    mOnItemClickListener.onTimerClicked(timerViewModel);
                } else {
                    // notifyDataSetChanged only schedules a rebind for the next layout pass, so
                    // the flag flipped on the next line still reaches the checkbox. It rebinds
                    // every card, which restarts each ticker.
                    notifyDataSetChanged();
                    timerViewModel.setSelected(!timerViewModel.isSelected());
                }
            });

            // Turns selection mode on and toggles this item. A long press while the mode is
            // already on toggles the item again and repeats the true callback.
            holder.mRootView.setOnLongClickListener(view -> {
                notifyDataSetChanged();

                mIsSelectionModeActivated = true;
                timerViewModel.setSelected(!timerViewModel.isSelected());

                mOnItemClickListener.onMultipleSelectionStateChanged(true);
                // Returning true consumes the press, so the tap listener does not also fire and
                // toggle the item back.
                return true;
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only attached children are reached, so each one's ticker is cancelled to stop it
        // redrawing after the list is gone.
        for (int index = 0, count = recyclerView.getChildCount(); index < count; index++) {
            // The cast holds as long as every child was created by this adapter.
            TimersListAdapter.ItemViewHolder itemViewHolder = (TimersListAdapter.ItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
            itemViewHolder.cancelTimer();
        }
    }

    /**
     * A holder going to the pool is not a child any more, so its ticker is cancelled here; the
     * next bind starts a new one.
     */
    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.cancelTimer();
    }

    @Override
    public int getItemCount() {
        return mTimerViewModelList.size();
    }

    /**
     * Switching off first clears every model's selected flag, so the next time the mode starts
     * nothing is checked; switching on keeps existing flags. Either way all cards rebind to show
     * or hide the checkbox. No listener callback is made from here.
     */
    public void setSelectionModeStatus(boolean activate) {
        if (!activate) {
            for (TimerViewModel timerViewModel : mTimerViewModelList) {
                timerViewModel.setSelected(false);
            }
        }
        mIsSelectionModeActivated = activate;
        notifyDataSetChanged();
    }

    public boolean isSelectionModeActivated() {
        return mIsSelectionModeActivated;
    }

    /**
     * ViewHolder for the current Custom Timer View
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtTimerName;

        private CircleProgress mCircleProgress;

        private View mBtnStartTimer;
        private View mBtnStopTimer;
        private View mBtnReset;
        private View mBtnPauseTimer;
        private MaterialCheckBox mCheckbox;
        private CardView mRootView;

        /**
         * Model read on every tick; replaced on each bind by setTimerViewModel.
         */
        private TimerViewModel mTimerViewModel;
        private CountDownTimer mCountDownTimer;

        /**
         * Resolved once in the constructor so each tick only picks between two colour ints.
         */
        private int mTimerColorNormal;
        private int mTimerColorExpired;

        /**
         * Swaps the model and cancels the running ticker; startProgressTimer must be called for
         * the card to update again.
         */
        public void setTimerViewModel(TimerViewModel timerViewModel) {
            mTimerViewModel = timerViewModel;
            cancelTimer();
        }

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView.findViewById(R.id.root_view);
            mTxtTimerName = itemView.findViewById(R.id.txt_timer_name);
            mCircleProgress = itemView.findViewById(R.id.circle_progress);
            mBtnPauseTimer = itemView.findViewById(R.id.btn_pause);
            mBtnStartTimer = itemView.findViewById(R.id.btn_start);
            mBtnStopTimer = itemView.findViewById(R.id.btn_stop);
            mBtnReset = itemView.findViewById(R.id.btn_reset);
            mCheckbox = itemView.findViewById(R.id.checkbox);

            mTimerColorNormal = ContextCompat.getColor(itemView.getContext(), R.color.text_color_numeric_button);
            mTimerColorExpired = ContextCompat.getColor(itemView.getContext(), R.color.red_timer_expired);
        }

        /**
         * The user can see the "Start, Pause, Stop, Reset buttons," based on the timer state
         */
        private void setupButtonsVisibility() {
            // Everything is hidden first because this runs on each tick; a button from the
            // previous state would otherwise stay on screen.
            mBtnStartTimer.setVisibility(View.GONE);
            mBtnPauseTimer.setVisibility(View.GONE);
            mBtnStopTimer.setVisibility(View.GONE);
            mBtnReset.setVisibility(View.GONE);

            // Below zero the timer has run past its end, so stop is the only button and the text
            // takes the expired colour. A value of exactly 0 still uses the state switch.
            if (mTimerViewModel.getTimerRemainingTime() < 0) {
                mBtnStartTimer.setVisibility(View.GONE);
                mBtnPauseTimer.setVisibility(View.GONE);
                mBtnStopTimer.setVisibility(View.VISIBLE);
                mBtnReset.setVisibility(View.GONE);

                mCircleProgress.setTextColor(mTimerColorExpired);
            } else {
                mCircleProgress.setTextColor(mTimerColorNormal);

                // Any other state leaves all the buttons hidden.
                switch (mTimerViewModel.getTimer().getTimerState()) {
                    case Timer.TIME_STATE_NOT_STARTED:
                        mBtnStartTimer.setVisibility(View.VISIBLE);
                        mBtnPauseTimer.setVisibility(View.GONE);
                        mBtnStopTimer.setVisibility(View.GONE);
                        mBtnReset.setVisibility(View.GONE);
                        break;

                    case Timer.TIME_STATE_STARTED:
                        mBtnStartTimer.setVisibility(View.GONE);
                        mBtnPauseTimer.setVisibility(View.VISIBLE);
                        mBtnStopTimer.setVisibility(View.GONE);
                        mBtnReset.setVisibility(View.VISIBLE);
                        break;

                    case Timer.TIME_STATE_PAUSED:
                        mBtnStartTimer.setVisibility(View.VISIBLE);
                        mBtnPauseTimer.setVisibility(View.GONE);
                        mBtnStopTimer.setVisibility(View.GONE);
                        mBtnReset.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * We start here the countdown timer that will show the timer remaining time
         */
        public void startProgressTimer() {
            // Drops an earlier ticker before making the new one, so a card is never redrawn by two
            // tickers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            // The largest long as duration keeps it ticking until cancelled. It acts as a 25 ms
            // heartbeat, and millisUntilFinished is not used.
            mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 25) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Recomputed each tick so a state change or expiry shows within one interval
                    // without a rebind.
                    setupButtonsVisibility();

                    // Example: 45296789 ms gives 789 ms, then 45296 s (56 shown), then 754 min (34
                    // shown), then 12 h, printed as 12:34:56.789.
                    long millis = mTimerViewModel.getTimerRemainingTime();
                    long millisToDisplay = Math.abs(millis % 1000);
                    long secondsToDisplay = Math.abs((millis / 1000) % 60);
                    long minutesToDisplay = Math.abs(((millis / 1000) / 60) % 60);
                    // Not wrapped at 24, so 100 hours print as 100; %02d only pads to at least two
                    // digits.
                    long hoursToDisplay = Math.abs((millis / 1000) / 3600);

                    // / and % keep the sign in Java, so each field goes through abs and the minus
                    // is added once as a literal. For example, -61000 prints as -00:01:01.000.
                    if (millis < 0) {
                        // The nested small tags render the milliseconds smaller than the hours,
                        // minutes and seconds.
                        mCircleProgress.setText(Html.fromHtml(
                                String.format(
                                        Locale.US,
                                        "-%02d:%02d:%02d<small><small><small><small>.%03d</small></small></small></small>",
                                        hoursToDisplay,
                                        minutesToDisplay,
                                        secondsToDisplay,
                                        millisToDisplay
                                ))
                        );
                    } else {
                        mCircleProgress.setText(Html.fromHtml(
                                String.format(
                                        Locale.US,
                                        "%02d:%02d:%02d<small><small><small><small>.%03d</small></small></small></small>",
                                        hoursToDisplay,
                                        minutesToDisplay,
                                        secondsToDisplay,
                                        millisToDisplay
                                ))
                        );
                    }

                    // Progress also comes straight from the model on every tick.
                    mCircleProgress.setProgress(mTimerViewModel.getTimerProgress());
                }

                @Override
                public void onFinish() {

                }
            };
            mCountDownTimer.start();
        }

        /**
         * Method called to cancel the timer
         */
        public void cancelTimer() {
            // Handles holders that never started a ticker. The reference is kept, and a later
            // startProgressTimer cancels it again with no further effect.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }
}
