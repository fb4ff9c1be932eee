package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.WorldClockViewModel;

/**
 * One row per world clock: the zone, its GMT offset and its current time. The time is a TextClock,
 * which ticks by itself on the main thread. The list is held by reference, so the caller must call
 * a notify method after changing it.
 *
 * A long press starts selection mode; in it a tap toggles the row's selection instead of reporting
 * a click, as in AlarmsAdapter and TimersListAdapter.
 */
public class WorldClockAdapter extends RecyclerView.Adapter<WorldClockAdapter.ItemViewHolder> {

    private List<WorldClockViewModel> mWorldClockViewModelList;

    private OnItemClickListener mOnItemClickListener;

    private boolean mIsSelectionModeActivated;

    private DateTimeFormatter mGMTOffsetFormatter;

    public interface OnItemClickListener {
        void onWorldClockClicked(WorldClockViewModel worldClockViewModel);

        void onMultipleSelectionStateChanged(boolean isEnabled);
    }

    public WorldClockAdapter(Context context,
                             List<WorldClockViewModel> worldClockViewModelList,
                             OnItemClickListener onItemClickListener) {
        mWorldClockViewModelList = worldClockViewModelList;
        mOnItemClickListener = onItemClickListener;

        // e.g. "GMT+02:00"
        mGMTOffsetFormatter = DateTimeFormat.forPattern("'GMT'ZZ");
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_clock, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final WorldClockViewModel worldClockViewModel = mWorldClockViewModelList.get(position);

        // A null entry is skipped, leaving whatever the recycled holder showed before.
        if (worldClockViewModel == null) {
            return;
        }

        DateTimeZone dateTimeZone = getDateTimeZone(worldClockViewModel);

        holder.mTxtTimeZone.setText(getZoneDisplayName(dateTimeZone));
        holder.mTxtGMTOffset.setText(mGMTOffsetFormatter.print(new DateTime(dateTimeZone)));
        holder.mTxtTime.setTimeZone(dateTimeZone.getID());

        if (mIsSelectionModeActivated) {
            holder.mCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckbox.setVisibility(View.GONE);
        }
        holder.mCheckbox.setChecked(worldClockViewModel.isSelected());

        holder.mRootView.setOnClickListener(view -> {
            if (!mIsSelectionModeActivated) {
                mOnItemClickListener.onWorldClockClicked(worldClockViewModel);
            } else {
                worldClockViewModel.setSelected(!worldClockViewModel.isSelected());
                notifyDataSetChanged();
            }
        });

        // A long press enters selection mode from any row and toggles that row; returning true
        // consumes the event so no plain click follows.
        holder.mRootView.setOnLongClickListener(view -> {
            mIsSelectionModeActivated = true;
            worldClockViewModel.setSelected(!worldClockViewModel.isSelected());
            notifyDataSetChanged();

            mOnItemClickListener.onMultipleSelectionStateChanged(true);
            return true;
        });
    }

    private DateTimeZone getDateTimeZone(WorldClockViewModel worldClockViewModel) {
        return DateTimeZone.forID(worldClockViewModel.getWorldClock().getTimeZoneId());
    }

    /**
     * "America/New_York" is shown as "New York". Ids without a region (e.g. "UTC") are shown as
     * they are.
     */
    private String getZoneDisplayName(DateTimeZone dateTimeZone) {
        String id = dateTimeZone.getID();
        int lastSlash = id.lastIndexOf('/');
        String name = lastSlash >= 0 ? id.substring(lastSlash + 1) : id;
        return name.replace('_', ' ');
    }

    @Override
    public int getItemCount() {
        return mWorldClockViewModelList.size();
    }

    /**
     * Leaving selection mode clears every item's selection, so reentering starts with none
     * selected.
     */
    public void setSelectionModeStatus(boolean isActivated) {
        if (!isActivated) {
            for (WorldClockViewModel worldClockViewModel : mWorldClockViewModelList) {
                worldClockViewModel.setSelected(false);
            }
        }

        mIsSelectionModeActivated = isActivated;

        notifyDataSetChanged();
    }

    public boolean isSelectionModeActivated() {
        return mIsSelectionModeActivated;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTxtTimeZone;
        private TextView mTxtGMTOffset;
        private TextClock mTxtTime;
        private MaterialCheckBox mCheckbox;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView.findViewById(R.id.root_view);
            mTxtTimeZone = itemView.findViewById(R.id.txt_world_clock_zone);
            mTxtGMTOffset = itemView.findViewById(R.id.txt_world_clock_gmt_offset);
            mTxtTime = itemView.findViewById(R.id.txt_world_clock_time);
            mCheckbox = itemView.findViewById(R.id.checkbox);
        }
    }
}
