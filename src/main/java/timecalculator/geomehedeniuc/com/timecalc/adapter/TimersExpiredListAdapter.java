/*
 * Shows a list of timers as cards and forwards each card's start, pause, stop and reset presses to
 * an OnItemClickListener. Each card has a circular progress view and a name label. On each bind
 * the holder receives its TimerViewModel, sets its buttons and starts its own CountDownTimer.
 * Every 16 ms that ticker re-reads the model's remaining time and progress and redraws the text,
 * colour and buttons, so the card keeps moving without the adapter being notified. Tickers are
 * cancelled on rebind, on recycle and when the adapter leaves its RecyclerView. Card height is
 * either a fixed value or wrap content.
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

import java.util.List;
import java.util.Locale;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.customViews.CircleProgress;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimerViewModel;

/**
 * The items are custom Timer Views
 */
public class TimersExpiredListAdapter extends RecyclerView.Adapter<TimersExpiredListAdapter.ItemViewHolder> {

    /**
     * The constructor keeps the caller's list object itself, and item count and binding read it
     * directly. Any addition or removal by the caller has to be followed by the matching notify
     * call.
     */
    private List<TimerViewModel> mTimerViewModelList;

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Card height in pixels, applied on every bind; 0 means wrap content instead of a fixed
     * height.
     */
    private int mItemMaxHeight;

    /**
     * Callbacks for the actions a bound card forwards. The start button picks between
     * onTimerStartClick and onTimerResume by the timer state at the moment of the press.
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

    /**
     * Only stores the value and makes no notify call, so cards already on screen keep their height
     * until they are bound again.
     */
    public void setItemMaxHeight(int itemHeight){
        mItemMaxHeight = itemHeight;
    }

    public TimersExpiredListAdapter(Context context, List<TimerViewModel> timerViewModelList, int itemHeight, OnItemClickListener onItemClickListener) {
        mContext = context;
        mTimerViewModelList = timerViewModelList;
        mItemMaxHeight = itemHeight;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timer_3, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // Set on every bind, in both branches, because a recycled holder keeps the layout params
        // of its previous item. For example, with 0 a card that had a fixed height goes back to
        // wrap content.
        if (mItemMaxHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.mRootView.getLayoutParams();
            layoutParams.height = mItemMaxHeight;
            holder.mRootView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.mRootView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.mRootView.setLayoutParams(layoutParams);
        }

        final TimerViewModel timerViewModel = mTimerViewModelList.get(position);
        // A null entry skips everything below, so the holder keeps the name, buttons and listeners
        // it showed before.
        if (timerViewModel != null) {
            // Must come before the two calls below, which both read the holder's model; on a fresh
            // holder that field is null until this runs.
            holder.setTimerViewModel(timerViewModel);
            holder.setupButtonsVisibility();
            // Replaces any ticker left from an earlier bind, so a holder never has two tickers
            // running at once.
            holder.startProgressTimer();

            // A null or empty name hides the label with GONE, so it takes no space in the card.
            if (timerViewModel.getTimer().getTimerName() != null && !timerViewModel.getTimer().getTimerName().isEmpty()) {
                holder.mTxtTimerName.setVisibility(View.VISIBLE);
                holder.mTxtTimerName.setText(timerViewModel.getTimer().getTimerName());
            } else {
                holder.mTxtTimerName.setVisibility(View.GONE);
            }

            // Each listener captures this bind's model. Rebinding the holder replaces the
            // listeners, so a press always reports the item last bound to the card.
            holder.mBtnPauseTimer.setOnClickListener(view -> mOnItemClickListener.onTimerPauseClick(timerViewModel));

            holder.mBtnStopTimer.setOnClickListener(view -> mOnItemClickListener.onTimerStopClick(timerViewModel));

            holder.mBtnStartTimer.setOnClickListener(view -> {
                // When paused, the start button is shown together with reset (see
                // setupButtonsVisibility), so pressing start here resumes the timer instead of
                // starting it again.
                if (timerViewModel.getTimer().getTimerState() == Timer.TIME_STATE_PAUSED) {
                    mOnItemClickListener.onTimerResume(timerViewModel);
                } else {
                    mOnItemClickListener.onTimerStartClick(timerViewModel);
                }
            });

            holder.mBtnReset.setOnClickListener(view -> mOnItemClickListener.onTimerResetClick(timerViewModel));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only current children are reached here, so the ticker of each one is cancelled to stop
        // it redrawing after the list is gone.
        for (int index = 0, count = recyclerView.getChildCount(); index < count; index++) {
            // The cast holds as long as every child of this RecyclerView was created by this
            // adapter.
            ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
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
     * ViewHolder for the current Custom Timer View
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtTimerName;

        private CircleProgress mCircleProgress;

        private View mBtnStartTimer;
        private View mBtnStopTimer;
        private View mBtnReset;
        private View mBtnPauseTimer;
        private CardView mRootView;

        /**
         * The model read on every tick; setTimerViewModel replaces it on each bind.
         */
        private TimerViewModel mTimerViewModel;
        /**
         * Per-holder ticker. cancelTimer stops it but keeps the reference; startProgressTimer
         * swaps in a new one.
         */
        private CountDownTimer mCountDownTimer;

        /**
         * Colours are resolved once per holder in the constructor and reused on every tick, so
         * each tick only picks between two ints.
         */
        private int mTimerColorNormal;
        private int mTimerColorExpired;

        /**
         * Swaps the model and cancels the running ticker. No new ticker runs until
         * startProgressTimer is called.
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

            mTimerColorNormal = ContextCompat.getColor(itemView.getContext(), R.color.text_color_numeric_button);
            mTimerColorExpired = ContextCompat.getColor(itemView.getContext(), R.color.red_timer_expired);
        }

        /**
         * The user can see the "Start, Pause, Stop, Reset buttons," based on the timer state
         */
        private void setupButtonsVisibility() {
            // Hiding all four first matters because this runs on every tick. Without it, a button
            // shown for the previous state would stay visible.
            mBtnStartTimer.setVisibility(View.GONE);
            mBtnPauseTimer.setVisibility(View.GONE);
            mBtnStopTimer.setVisibility(View.GONE);
            mBtnReset.setVisibility(View.GONE);

            // A negative remaining time means the timer ran past zero, so only stop is offered and
            // the text takes the expired colour. Exactly 0 still takes the state switch below.
            if (mTimerViewModel.getTimerRemainingTime() < 0) {
                mBtnStartTimer.setVisibility(View.GONE);
                mBtnPauseTimer.setVisibility(View.GONE);
                mBtnStopTimer.setVisibility(View.VISIBLE);
                mBtnReset.setVisibility(View.GONE);

                mCircleProgress.setTextColor(mTimerColorExpired);
            } else {
                mCircleProgress.setTextColor(mTimerColorNormal);

                // Any other state leaves all four buttons hidden because of the reset
                // above.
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
            // Drops any earlier ticker before creating the next one, so calling this twice never
            // leaves two tickers redrawing the same card.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            // The largest long as duration keeps the ticker going until it is cancelled. It serves
            // only as a 16 ms heartbeat, and millisUntilFinished is ignored.
            mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 16) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Re-evaluated on each tick, so a state change or the crossing into negative
                    // time shows within one interval without a rebind.
                    setupButtonsVisibility();

                    // All fields come from the model, not from the ticker. Example: 3723456 ms
                    // gives 456 ms, then 3723 s (3 shown), then 62 min (2 shown), then 1 h,
                    // printed as 01:02:03.456.
                    long millis = mTimerViewModel.getTimerRemainingTime();
                    long millisToDisplay = Math.abs(millis % 1000);
                    long secondsToDisplay = Math.abs((millis / 1000) % 60);
                    long minutesToDisplay = Math.abs(((millis / 1000) / 60) % 60);
                    // Hours are not wrapped at 24. %02d only pads to at least two digits, so 100 h
                    // prints as 100.
                    long hoursToDisplay = Math.abs((millis / 1000) / 3600);

                    // Java's / and % keep the sign, hence abs on every field and the minus added
                    // as a literal. For example, -3723456 shows -01:02:03.456, and -500 shows
                    // -00:00:00.500, which signs on the fields alone would have lost.
                    if (millis < 0) {
                        // The four nested small tags shrink the milliseconds relative to the
                        // hours, minutes and seconds once the text is parsed into styled spans.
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

                    // Progress is read from the model on each tick, the same way as the text.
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
            // The null check covers holders whose ticker was never started. The reference is kept,
            // so a later startProgressTimer cancels it again, which has no further effect.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }
}
