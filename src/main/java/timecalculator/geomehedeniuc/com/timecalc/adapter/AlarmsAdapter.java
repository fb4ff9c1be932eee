/*
 * Shows alarm view models as RecyclerView rows, each with the alarm's name, a 24-hour time, an
 * enabled switch and either a seven-day strip for recurring alarms or a today/tomorrow/date label.
 * Row taps, switch toggles and long presses are passed to OnItemClickListener. The single
 * mIsSelectionModeActivated flag is shared by all rows: a long press sets it, and
 * setSelectionModeStatus lets the owner set or clear it. While it is set, every row shows a
 * checkbox instead of the switch and taps toggle the item's selected flag. Selection lives on each
 * AlarmViewModel, not on the holder, so it survives rebinding and view recycling.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.DayOfWeek;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.utils.TimeUtils;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.AlarmViewModel;

/**
 * Binds AlarmViewModel items to alarm rows. The list is held by reference, so the caller must call
 * a notify method after changing it.
 */
public class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.ItemViewHolder> {

    /**
     * Used only at bind time, to fetch the localized "today" and "tomorrow" strings through
     * LocaleHelper; the colors are read from the constructor argument instead.
     */
    private Context mContext;

    /**
     * Entries may be null: getItemCount counts them, but onBindViewHolder leaves such rows
     * untouched.
     */
    private List<AlarmViewModel> mAlarmViewModelList;

    /**
     * Must be non-null: the switch, tap and long-press handlers call it without a check.
     */
    private AlarmsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Adapter-wide, not per row. It changes only through the long-press handler (to true) or
     * setSelectionModeStatus, and each row reads it both at bind time and inside its tap handler.
     */
    private boolean mIsSelectionModeActivated;

    private DateTimeFormatter mTimeFormatter;

    /**
     * Used only for one-off alarms that are neither today nor tomorrow.
     */
    private DateTimeFormatter mDateFormatter;

    /**
     * Colors are resolved once here instead of on every bind. Selected recurring days use the
     * first color and unselected days the second.
     */
    private int mTextColorRecurringDaySelected;
    private int mTextColorRecurringDayNotSelected;

    public AlarmsAdapter(Context context,
                         List<AlarmViewModel> alarmList,
                         AlarmsAdapter.OnItemClickListener onItemClickListener) {

        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mAlarmViewModelList = alarmList;

        // Time is shown in 24-hour form, e.g. 07:05 or 19:30, whatever the device setting.
        mTimeFormatter = DateTimeFormat.forPattern("HH:mm");

        mDateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");

        mTextColorRecurringDaySelected = ContextCompat.getColor(context, R.color.color_blue);
        mTextColorRecurringDayNotSelected = ContextCompat.getColor(context, R.color.text_color_value_result);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
     * the row's layout params are resolved against it.
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        final AlarmViewModel alarmViewModel = mAlarmViewModelList.get(position);

        // Null items and items without an Alarm are skipped, leaving whatever the recycled holder
        // showed before.
        if (alarmViewModel != null) {

            // Reads the same element as alarmViewModel, so this is the same as
            // alarmViewModel.getAlarm().
            Alarm alarm = mAlarmViewModelList.get(position).getAlarm();

            if (alarm != null) {
                boolean isAlarmNameValid =
                        alarm.getAlarmName() != null &&
                                !alarm.getAlarmName().isEmpty();

                // An empty or null name hides the name row rather than showing a blank line.
                holder.mTxtAlarmName.setVisibility(isAlarmNameValid
                        ? View.VISIBLE
                        : View.GONE
                );

                // The text is set even when the row is hidden, so a null name also clears text
                // left over from a recycled row.
                holder.mTxtAlarmName.setText(alarm.getAlarmName());

                holder.mTxtAlarmTime.setText(mTimeFormatter.print(alarm.getAlarmDate()));

                // Both visibilities are set in each branch because one holder can be recycled
                // between a recurring alarm and a one-off alarm.
                if (alarm.isRecurring()) {

                    // The day strip is filled before the container is made visible.
                    setupRecurringView(holder, alarmViewModel);

                    holder.mContainerAlarmRecurring.setVisibility(View.VISIBLE);
                    holder.mTxtAlarmDate.setVisibility(View.GONE);
                } else {
                    holder.mContainerAlarmRecurring.setVisibility(View.GONE);
                    holder.mTxtAlarmDate.setVisibility(View.VISIBLE);

                    // Non-recurring alarms show "today", "tomorrow", or a dd/MM/yyyy date such as
                    // 03/11/2024.
                    DateTime alarmDate = new DateTime(alarm.getAlarmDate());

                    // Today is tested before tomorrow. For example, an alarm later today shows
                    // "today" and never the date.
                    if (TimeUtils.isToday(alarmDate)) {
                        holder.mTxtAlarmDate.setText(LocaleHelper
                                .getResources(mContext)
                                .getString(R.string.today));
                    } else if (TimeUtils.isTomorrow(alarmDate)) {
                        holder.mTxtAlarmDate.setText(LocaleHelper
                                .getResources(mContext)
                                .getString(R.string.tomorrow));
                    } else {
                        holder.mTxtAlarmDate.setText(mDateFormatter.print(alarmDate));
                    }
                }

                // Alpha is first set from the stored status. The switch listener below keeps it in
                // step with later toggles.
                updateAlarmViewBasedOnStatus(holder, alarm.isAlarmEnabled());

                // The listener is cleared before setChecked so rebinding a recycled row does not
                // report a status change for the alarm it is now showing.
                holder.mSwitchAlarmEnabled.setOnCheckedChangeListener(null);
                holder.mSwitchAlarmEnabled.setChecked(alarm.isAlarmEnabled());
                // Toggling the switch reports the change and dims or undims the row right away,
                // without waiting for a rebind.
                holder.mSwitchAlarmEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The owner is told before the row is redrawn, so a failing callback leaves
                    // the row's alpha unchanged.
                    mOnItemClickListener.onAlarmStatusChanged(alarmViewModel, isChecked);
                    updateAlarmViewBasedOnStatus(holder, isChecked);
                });

                // Visibility is chosen on each bind from the shared flag, so changing modes only
                // shows up after a full rebind. The long-press handler and setSelectionModeStatus
                // both request one.
                if (mIsSelectionModeActivated) {
                    holder.mCheckbox.setVisibility(View.VISIBLE);
                    holder.mSwitchAlarmEnabled.setVisibility(View.GONE);
                } else {
                    holder.mCheckbox.setVisibility(View.GONE);
                    holder.mSwitchAlarmEnabled.setVisibility(View.VISIBLE);
                }

                // The checkbox mirrors the view model's flag, so after the rebind queued by a tap
                // it shows the toggled state.
                holder.mCheckbox.setChecked(alarmViewModel.isSelected());
                // The handlers capture the bound view model, not the position, so a tap always
                // acts on the item this holder showed when it was last bound.
                holder.mRootView.setOnClickListener(v -> {
                    if (!mIsSelectionModeActivated) {
                        mOnItemClickListener.onAlarmClicked(alarmViewModel);
                    } else {
                        // The refresh is only queued here; the selection flag changes in the same
                        // call, so the rebind sees the new state.
                        notifyDataSetChanged();
                        alarmViewModel.setSelected(!alarmViewModel.isSelected());
                    }
                });

                // A long press enters selection mode from any row and toggles that row's
                // selection; returning true consumes the event so no plain click follows.
                holder.mRootView.setOnLongClickListener(v -> {
                    // A long press while already in selection mode still toggles the row and
                    // reports true again.
                    notifyDataSetChanged();
                    mIsSelectionModeActivated = true;
                    alarmViewModel.setSelected(!alarmViewModel.isSelected());

                    // This is the only place the adapter calls onMultipleSelectionStateChanged,
                    // and always with true. Leaving the mode is up to the owner, through
                    // setSelectionModeStatus(false).
                    mOnItemClickListener.onMultipleSelectionStateChanged(true);
                    return true;
                });
            }
        }
    }

    /**
     * Expects at least seven entries in the days list; entries 0 to 6 go to the seven day labels
     * in order, and a shorter list throws.
     */
    @SuppressLint("SetTextI18n")
    private void setupRecurringView(@NonNull ItemViewHolder holder,
                                    AlarmViewModel alarmViewModel) {

        // Element i of the list fills day label i+1. For example, element 0 styles and labels
        // mTxtDay1.
        List<DayOfWeek> daysOfWeekList = alarmViewModel.getDaysOfWeekList();

        // Selected days are fully opaque in the selected color; unselected ones are faded to 0.4
        // alpha.
        if (daysOfWeekList.get(0).isSelected()) {
            holder.mTxtDay1.setAlpha(1);
            holder.mTxtDay1.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay1.setAlpha(0.4f);
            holder.mTxtDay1.setTextColor(mTextColorRecurringDayNotSelected);
        }
        // Label text comes from the list entry, so both the order and the short names are set by
        // the view model, not by the layout.
        holder.mTxtDay1.setText(daysOfWeekList.get(0).getNameShort());

        if (daysOfWeekList.get(1).isSelected()) {
            holder.mTxtDay2.setAlpha(1);
            holder.mTxtDay2.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay2.setAlpha(0.4f);
            holder.mTxtDay2.setTextColor(mTextColorRecurringDayNotSelected);
        }
        holder.mTxtDay2.setText(daysOfWeekList.get(1).getNameShort());

        if (daysOfWeekList.get(2).isSelected()) {
            holder.mTxtDay3.setAlpha(1);
            holder.mTxtDay3.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay3.setAlpha(0.4f);
            holder.mTxtDay3.setTextColor(mTextColorRecurringDayNotSelected);
        }
        holder.mTxtDay3.setText(daysOfWeekList.get(2).getNameShort());

        if (daysOfWeekList.get(3).isSelected()) {
            holder.mTxtDay4.setAlpha(1);
            holder.mTxtDay4.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay4.setAlpha(0.4f);
            holder.mTxtDay4.setTextColor(mTextColorRecurringDayNotSelected);
        }
        holder.mTxtDay4.setText(daysOfWeekList.get(3).getNameShort());

        if (daysOfWeekList.get(4).isSelected()) {
            holder.mTxtDay5.setAlpha(1);
            holder.mTxtDay5.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay5.setAlpha(0.4f);
            holder.mTxtDay5.setTextColor(mTextColorRecurringDayNotSelected);
        }
        holder.mTxtDay5.setText(daysOfWeekList.get(4).getNameShort());

        if (daysOfWeekList.get(5).isSelected()) {
            holder.mTxtDay6.setAlpha(1);
            holder.mTxtDay6.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay6.setAlpha(0.4f);
            holder.mTxtDay6.setTextColor(mTextColorRecurringDayNotSelected);
        }
        holder.mTxtDay6.setText(daysOfWeekList.get(5).getNameShort());

        if (daysOfWeekList.get(6).isSelected()) {
            holder.mTxtDay7.setAlpha(1);
            holder.mTxtDay7.setTextColor(mTextColorRecurringDaySelected);
        } else {
            holder.mTxtDay7.setAlpha(0.4f);
            holder.mTxtDay7.setTextColor(mTextColorRecurringDayNotSelected);
        }
        // Index 6 is the last one read; any entries after it are ignored.
        holder.mTxtDay7.setText(daysOfWeekList.get(6).getNameShort());
    }

    /**
     * Disabled alarms are drawn at half opacity; the switch and checkbox keep full opacity.
     */
    private void updateAlarmViewBasedOnStatus(@NonNull ItemViewHolder holder,
                                              boolean isAlarmEnabled) {
        // For example, a disabled alarm's time text is drawn at alpha 0.5, and an enabled one at
        // 1.
        if (isAlarmEnabled) {
            holder.mTxtAlarmName.setAlpha(1);
            holder.mTxtAlarmDate.setAlpha(1);
            holder.mTxtAlarmTime.setAlpha(1);
            holder.mContainerAlarmRecurring.setAlpha(1);

        } else {
            holder.mTxtAlarmName.setAlpha(0.5f);
            holder.mTxtAlarmDate.setAlpha(0.5f);
            holder.mTxtAlarmTime.setAlpha(0.5f);
            holder.mContainerAlarmRecurring.setAlpha(0.5f);
        }
    }

    @Override
    public int getItemCount() {
        // Includes null entries, which produce rows that are never filled in.
        return mAlarmViewModelList.size();
    }

    /**
     * Leaving selection mode clears every item's selection, so reentering starts with none
     * selected.
     */
    public void setSelectionModeStatus(boolean isActivated) {
        // Turning the mode on keeps existing selections; only turning it off clears them.
        if (!isActivated) {
            for (AlarmViewModel alarmViewModel : mAlarmViewModelList) {
                alarmViewModel.setSelected(false);
            }
        }

        mIsSelectionModeActivated = isActivated;

        // A full rebind is needed because every visible row switches between its checkbox and its
        // switch.
        notifyDataSetChanged();
    }

    public boolean isSelectionModeActivated() {
        return mIsSelectionModeActivated;
    }

    /**
     * Row callbacks, run from view listeners on the UI thread. The items passed are the adapter's
     * own view model instances.
     */
    public interface OnItemClickListener {
        void onAlarmClicked(AlarmViewModel item);

        void onAlarmStatusChanged(AlarmViewModel item, boolean isEnabled);

        void onMultipleSelectionStateChanged(boolean isActivated);
    }

    /**
     * Holds views that are looked up once per inflated row. The adapter reaches these private
     * fields directly because the class is nested inside it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTxtAlarmName;
        private TextView mTxtAlarmTime;
        private TextView mTxtAlarmDate;
        private SwitchCompat mSwitchAlarmEnabled;
        private MaterialCheckBox mCheckbox;

        private TextView mTxtDay1;
        private TextView mTxtDay2;
        private TextView mTxtDay3;
        private TextView mTxtDay4;
        private TextView mTxtDay5;
        private TextView mTxtDay6;
        private TextView mTxtDay7;

        private View mContainerAlarmRecurring;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Tap and long-press listeners go on this view, not on itemView itself.
            mRootView = itemView.findViewById(R.id.root_view);
            mTxtAlarmName = itemView.findViewById(R.id.txt_alarm_name);
            mTxtAlarmTime = itemView.findViewById(R.id.txt_alarm_time);
            mTxtAlarmDate = itemView.findViewById(R.id.txt_alarm_date);
            mSwitchAlarmEnabled = itemView.findViewById(R.id.switch_alarm_enabled);
            mCheckbox = itemView.findViewById(R.id.checkbox);

            mTxtDay1 = itemView.findViewById(R.id.txt_day_1);
            mTxtDay2 = itemView.findViewById(R.id.txt_day_2);
            mTxtDay3 = itemView.findViewById(R.id.txt_day_3);
            mTxtDay4 = itemView.findViewById(R.id.txt_day_4);
            mTxtDay5 = itemView.findViewById(R.id.txt_day_5);
            mTxtDay6 = itemView.findViewById(R.id.txt_day_6);
            mTxtDay7 = itemView.findViewById(R.id.txt_day_7);

            mContainerAlarmRecurring = itemView.findViewById(R.id.container_alarm_recurring);
        }
    }
}
