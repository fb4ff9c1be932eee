/*
 * Binds a caller-owned list of time zone view models to recycled rows. RecyclerView calls
 * onCreateViewHolder to inflate a row and find its text views once, then calls onBindViewHolder
 * for each visible position to copy six strings from the model into those views. The adapter keeps
 * the list by reference, so after the caller changes the list it must notify the adapter before
 * the size and binds reflect the change. The adapter does no formatting or time arithmetic.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimeZoneViewModel;

/**
 * Shows one row per time zone with preformatted name, offset, difference, date and time strings.
 * Rows are not clickable here.
 */
public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ItemViewHolder> {

    /**
     * The listener is stored but never attached to any view in this adapter.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<TimeZoneViewModel> mTimeZoneViewModelList;

    /**
     * The context is stored but never read by any method here. Inflation uses the parent's context
     * instead.
     */
    public TimeZoneAdapter(Context context,
                           List<TimeZoneViewModel> timeZoneViewModelList,
                           OnItemClickListener onItemClickListener) {

        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mTimeZoneViewModelList = timeZoneViewModelList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent applies its layout params to the row. attachToRoot stays false
        // because RecyclerView adds the row itself, and attaching it here would make it throw.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_zone, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // A null entry is skipped, so a recycled holder keeps showing the previous zone's text.
        TimeZoneViewModel timeZoneViewModel = mTimeZoneViewModelList.get(position);
        if (timeZoneViewModel != null) {

            holder.mTxtTimeZone.setText(timeZoneViewModel.getTimeZoneName());
            holder.mTxtGMTOffset.setText(timeZoneViewModel.getGMTOffset());
            holder.mTxtTimeZoneLocalDifference.setText(timeZoneViewModel.getDifferenceBetweenLocalTime());
            holder.mTxtDateInTimeZone.setText(timeZoneViewModel.getDateInTimeZone());
            holder.mTxtTimeHourMinute.setText(timeZoneViewModel.getTimeInTimeZone());
            // Seconds and milliseconds have their own view, separate from hours and minutes.
            holder.mTxtTimeSecondMillisecond.setText(timeZoneViewModel.getTimeInTimeZoneSecondsMilliseconds());
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so a null list passed to the
        // constructor fails here.
        return mTimeZoneViewModelList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtTimeZone;
        private TextView mTxtGMTOffset;
        private TextView mTxtTimeZoneLocalDifference;
        private TextView mTxtDateInTimeZone;
        private TextView mTxtTimeHourMinute;
        private TextView mTxtTimeSecondMillisecond;
        /**
         * mRootView is looked up but not used when binding.
         */
        private View mRootView;

        /**
         * Each view is looked up once per holder, so binding does no lookups. An id missing from
         * the layout leaves its field null, and the matching setText in onBindViewHolder then
         * throws.
         */
        public ItemViewHolder(View itemView) {

            super(itemView);

            mTxtTimeZone = itemView.findViewById(R.id.txt_timezone);
            mTxtGMTOffset = itemView.findViewById(R.id.txt_gmt_offset);
            mTxtTimeZoneLocalDifference = itemView.findViewById(R.id.txt_timezone_local_difference);
            mTxtDateInTimeZone = itemView.findViewById(R.id.txt_date_in_timezone);
            mTxtTimeHourMinute = itemView.findViewById(R.id.txt_time_in_timezone_hour_minute);
            mTxtTimeSecondMillisecond = itemView.findViewById(R.id.txt_time_in_timezone_second_millisecond);
            mRootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {

        void onItemClicked(TimeZoneViewModel timeZoneViewModel);
    }
}
