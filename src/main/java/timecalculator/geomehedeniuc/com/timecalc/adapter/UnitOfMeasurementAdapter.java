/*
 * Shows units of measurement as fixed-size cells with a name label and reports the tapped cell's
 * view model to an OnItemClickListener. Width and height are given once to the constructor and
 * applied when each cell's view is created.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.UnitOfMeasurementViewModel;

/**
 * The items are units of measurement with a fixed size
 */
public class UnitOfMeasurementAdapter extends RecyclerView.Adapter<UnitOfMeasurementAdapter.ItemViewHolder> {

    private List<UnitOfMeasurementViewModel> mUnitOfMeasurementViewModelList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Pixel sizes applied only in onCreateViewHolder; binding never touches them, so holders
     * already created keep the sizes they were given.
     */
    private int mItemHeight;
    private int mItemWidth;

    public interface OnItemClickListener {
        public void onItemClicked(UnitOfMeasurementViewModel unitOfMeasurementViewModel);
    }

    public UnitOfMeasurementAdapter(Context context, List<UnitOfMeasurementViewModel> unitOfMeasurementViewModels, int itemHeight, int itemWidth, OnItemClickListener onItemClickListener) {
        mUnitOfMeasurementViewModelList = unitOfMeasurementViewModels;
        mItemHeight = itemHeight;
        mItemWidth = itemWidth;

        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unit_of_measurement, parent, false);

        // Overrides the size from the layout on the params the inflater built for the parent,
        // before the holder is returned.
        view.getLayoutParams().height = mItemHeight;
        view.getLayoutParams().width = mItemWidth;
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The listener reads the list at the position passed to this bind, so a press reports
        // whatever item sits at that index at the time of the press.
        holder.mRootView.setOnClickListener(view -> mOnItemClickListener.onItemClicked(mUnitOfMeasurementViewModelList.get(position)));

        // The label is set on every bind because the holder may have shown another unit before.
        holder.mTxtUnitOfMeasurement.setText(mUnitOfMeasurementViewModelList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mUnitOfMeasurementViewModelList.size();
    }

    /**
     * ViewHolder for a unit of measurement item
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mRootView;

        private TextView mTxtUnitOfMeasurement;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView.findViewById(R.id.root_view);
            mTxtUnitOfMeasurement = itemView.findViewById(R.id.unit_of_measurement_name);
        }
    }
}
