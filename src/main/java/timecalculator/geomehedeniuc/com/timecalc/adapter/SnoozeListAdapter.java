/*
 * Displays AlarmSnooze choices as checkbox rows; the custom entry also shows a NumberPicker for
 * its minutes. For each item, onBindViewHolder either formats a fixed label from
 * snooze_period_minutes or sets up the custom layout. Row taps go to the OnItemClickListener,
 * while picker changes are written straight into the bound AlarmSnooze. The picker of the latest
 * bound custom row is kept so the host can clear its focus.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSnooze;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;

public class SnoozeListAdapter extends RecyclerView.Adapter<SnoozeListAdapter.ItemViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<AlarmSnooze> mAlarmSnoozeList;
    /**
     * Picker of the custom row bound most recently; null until such a row has been bound.
     */
    private NumberPicker mNumberPicker;

    public SnoozeListAdapter(Context context, List<AlarmSnooze> alarmSnoozeList, OnItemClickListener onItemClickListener) {

        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mAlarmSnoozeList = alarmSnoozeList;
    }

    /**
     * Valid only after a custom row has been bound, because mNumberPicker is assigned nowhere
     * else.
     */
    public void forceClearFocusNumberPicker() {

        mNumberPicker.clearFocus();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snooze_layout, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        AlarmSnooze alarmSnooze = mAlarmSnoozeList.get(position);
        if (alarmSnooze != null) {
            if (alarmSnooze.isCustomSnooze()) {

                // The minutes format string is reused as a label: its %d is removed and the rest
                // trimmed, so a format such as "%d minutes" becomes "minutes".
                String titleString = LocaleHelper.getResources(mContext).getString(R.string.snooze_period_minutes);
                titleString = titleString.replace("%d", "").trim();

                // Upper-cases only the first character, turning "minutes" into "Minutes". The text
                // left after removing %d must be non-empty.
                String finalTitleString = titleString.substring(0, 1).toUpperCase() + titleString.substring(1);
                holder.mLabelMinutes.setText(finalTitleString);

                holder.mContainerCustomSnooze.setVisibility(View.VISIBLE);
                // Each bind of a custom row overwrites this reference, so only the last custom row
                // bound can be reached.
                mNumberPicker = holder.mCustomSnoozeNumberPicker;
                holder.mCustomSnoozeNumberPicker.setMinValue(0);
                holder.mCustomSnoozeNumberPicker.setMaxValue(59);
                holder.mCustomSnoozeNumberPicker.setValue(alarmSnooze.getSnoozePeriodMinutes());
                // The listener writes into the item object itself, so the chosen minutes live in
                // the caller's list. Rebinding the holder replaces this listener, so the earlier
                // item stops receiving updates.
                holder.mCustomSnoozeNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

                        alarmSnooze.setSnoozePeriodMinutes(newVal);
                    }
                });

                holder.mTxtSnoozeName.setText(LocaleHelper.getResources(mContext).getString(R.string.custom));
            } else {

                // Holders are reused, so a holder last bound to the custom row would otherwise
                // still show its picker.
                holder.mContainerCustomSnooze.setVisibility(View.GONE);
                int snoozePeriodMinutes = alarmSnooze.getSnoozePeriodMinutes();
                holder.mTxtSnoozeName.setText(
                        String.format(
                                LocaleHelper.getResources(mContext).getString(R.string.snooze_period_minutes),
                                snoozePeriodMinutes));
            }
            // Set on every bind so a reused holder never shows the previous item's check state.
            holder.mMaterialCheckBox.setChecked(alarmSnooze.isSelected());
            holder.mRootView.setOnClickListener(view -> mOnItemClickListener.onItemClicked(alarmSnooze));
        }
    }

    @Override
    public int getItemCount() {
        return mAlarmSnoozeList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtSnoozeName;
        private TextView mLabelMinutes;
        private MaterialCheckBox mMaterialCheckBox;
        private View mRootView;
        private View mContainerCustomSnooze;
        private NumberPicker mCustomSnoozeNumberPicker;

        public ItemViewHolder(View view) {

            super(view);

            mRootView = view.findViewById(R.id.root_view);
            mTxtSnoozeName = view.findViewById(R.id.txt_snooze_name);
            mMaterialCheckBox = view.findViewById(R.id.checkbox);
            mContainerCustomSnooze = view.findViewById(R.id.container_custom_snooze);
            mCustomSnoozeNumberPicker = view.findViewById(R.id.number_picker);
            mLabelMinutes = view.findViewById(R.id.label_minutes);
        }
    }

    public interface OnItemClickListener {

        void onItemClicked(AlarmSnooze alarmSnooze);
    }
}
