/*
 * Shows each vibration pattern as a row of item_vibration_pattern, with its title and a checkbox
 * that mirrors the pattern's selected flag. A row tap passes the bound pattern to the listener.
 * The adapter never changes any flag itself, so a tap changes what is shown only after the
 * listener updates the model and notifies the adapter.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.CustomVibrationPattern;

public class VibrationPatternsAdapter extends RecyclerView.Adapter<VibrationPatternsAdapter.ItemViewHolder> {

    /**
     * The list is held by reference, so items the caller adds or removes show up only after a
     * notify call.
     */
    private List<CustomVibrationPattern> mCustomVibrationPatternList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public interface OnItemClickListener {
        public void onItemClicked(CustomVibrationPattern customVibrationPattern);
    }

    public VibrationPatternsAdapter(Context context, List<CustomVibrationPattern> customVibrationPatterns, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mCustomVibrationPatternList = customVibrationPatterns;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView adds the view to the list itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vibration_pattern, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null entry leaves the recycled row showing its old title, check state and listener.
        final CustomVibrationPattern customVibrationPattern = mCustomVibrationPatternList.get(position);

        if (customVibrationPattern != null) {
            holder.mTxtName.setText(customVibrationPattern.getTitle());
            // The checkbox only reflects the model's flag; the listener must update the model and
            // notify the adapter for the change to show.
            holder.mMaterialCheckBox.setChecked(customVibrationPattern.isSelected());

            // The lambda captures the pattern object, not the position, so a tap reports the item
            // bound to this row even if the list is reordered before the next rebind.
            holder.mRootView.setOnClickListener(view -> mOnItemClickListener.onItemClicked(customVibrationPattern));
        }

    }

    @Override
    public int getItemCount() {
        return mCustomVibrationPatternList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mRootView;
        private TextView mTxtName;
        private MaterialCheckBox mMaterialCheckBox;

        /**
         * The views are looked up once per holder here and reused on every later bind.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.root_view);
            mTxtName = itemView.findViewById(R.id.txt_name);
            mMaterialCheckBox = itemView.findViewById(R.id.checkbox);
        }

    }
}
