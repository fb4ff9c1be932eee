package timecalculator.geomehedeniuc.com.timecalc.viewModel.ui;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.domain.DayOfWeek;
import timecalculator.geomehedeniuc.com.timecalc.utils.AlarmObjectHelper;

/**
 * Wraps an Alarm with a selection flag for list display. The day-of-week list is built from the
 * alarm and cached until the alarm is replaced.
 */
public class AlarmViewModel {
    private Alarm mAlarm;

    private boolean mIsSelected;

    private List<DayOfWeek> mDayOfWeekList;


    public AlarmViewModel(Alarm alarm) {
        mAlarm = alarm;
    }

    public Alarm getAlarm() {
        return mAlarm;
    }

    public void setAlarm(Alarm alarm) {
        mAlarm = alarm;
        mDayOfWeekList = null;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public List<DayOfWeek> getDaysOfWeekList() {
        // Built lazily on first call; setAlarm clears it, so it is rebuilt for a new alarm.
        if (mDayOfWeekList == null) {
            mDayOfWeekList = AlarmObjectHelper.buildDayOfWeekList(mAlarm);
        }

        return mDayOfWeekList;
    }
}
