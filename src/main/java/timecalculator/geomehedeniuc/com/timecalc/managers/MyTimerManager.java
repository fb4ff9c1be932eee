package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.TimersBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Timer;
import timecalculator.geomehedeniuc.com.timecalc.repo.TimersLocalRepo;

/**
 * Drives timer state, persistence and the exact system broadcast at each timer's end date, using
 * the timer id as request code.
 */
public class MyTimerManager {

    private Context mContext;
    private TimersLocalRepo mTimersLocalRepo;
    private AlarmManager mAlarmManager;

    @Inject
    public MyTimerManager(Context context, TimersLocalRepo timersLocalRepo) {
        this.mContext = context;
        this.mTimersLocalRepo = timersLocalRepo;
        this.mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    public void deleteTimer(Timer timer) {
        cancelTimer(timer);
        mTimersLocalRepo.deleteTimer(timer);
    }

    public List<Timer> getAll() {
        return mTimersLocalRepo.getAll();
    }

    public void saveTimer(Timer timer) {
        mTimersLocalRepo.saveTimer(timer);
    }

    public Timer getTimerById(int id) {
        return mTimersLocalRepo.getTimerById(id);
    }

    /**
     * State 0 is used for reset and stop alike; both clear the dates and the paused elapsed time.
     */
    public void onTimerResetRequest(Timer timer) {
        //modify state based on user actions with the necessary things
        timer.setTimerState(Timer.TIME_STATE_NOT_STARTED);
        timer.setTimerElapsedTimeInPreviousBreak(0);
        timer.setTimerStartDate(0);
        timer.setTimerEndDate(0);

        //persist the changes
        saveTimer(timer);

        //cancel the alarm from the Android OS to prevent next alarm triggers
        cancelTimer(timer);
    }

    /**
     * Remaining time is read before the dates are zeroed, since it may depend on them.
     */
    public void onTimerPauseRequest(Timer timer) {
        //modify state based on user actions with the necessary things
        long remainingTimeMillis = timer.getTimerRemainingTime();

        timer.setTimerState(Timer.TIME_STATE_PAUSED);
        // Elapsed = total - remaining; e.g. 60000 total and 15000 remaining stores 45000.
        timer.setTimerElapsedTimeInPreviousBreak(timer.getTimerTotalTime() - remainingTimeMillis);
        timer.setTimerStartDate(0);
        timer.setTimerEndDate(0);

        //persist the changes
        saveTimer(timer);

        //cancel the alarm from the Android OS to prevent next alarm triggers
        cancelTimer(timer);
    }

    /**
     * The end date is now plus the remaining time, so the remaining time must be correct before
     * the start date is set.
     */
    public void onTimerStartRequest(Timer timer) {
        //modify state based on user actions with the necessary things
        timer.setTimerState(Timer.TIME_STATE_STARTED);
        long currentTimeMillis = System.currentTimeMillis();
        //when the timer is started, reset timerElapsedTimeInPreviousBreak to 0
        timer.setTimerElapsedTimeInPreviousBreak(0);
        timer.setTimerStartDate(currentTimeMillis);
        timer.setTimerEndDate(currentTimeMillis + timer.getTimerRemainingTime());

        //persist the changes
        saveTimer(timer);

        //schedule the broadcast for the timer end date
        scheduleTimerAlarm(timer);
    }

    /**
     * Unlike start, the elapsed time from the pause is kept, so the remaining time resumes from
     * where it stopped.
     */
    public void onTimerResumeRequest(Timer timer) {
        //modify state to running continue based on user actions with the necessary things
        timer.setTimerState(Timer.TIME_STATE_STARTED);
        long currentTimeMillis = System.currentTimeMillis();
        //the elapsed time from the previous break is kept
        timer.setTimerStartDate(currentTimeMillis);
        timer.setTimerEndDate(currentTimeMillis + timer.getTimerRemainingTime());

        //persist the changes
        saveTimer(timer);

        //schedule the broadcast for the timer end date
        scheduleTimerAlarm(timer);
    }

    public void onTimerStopRequest(Timer timer) {
        //modify state based on user actions with the necessary things
        timer.setTimerState(Timer.TIME_STATE_NOT_STARTED);
        timer.setTimerElapsedTimeInPreviousBreak(0);
        timer.setTimerStartDate(0);
        timer.setTimerEndDate(0);

        //persist the changes
        saveTimer(timer);

        //Stop the timer from the Android OS
        cancelTimer(timer);
    }

    /**
     * The timer must be saved with its end date before scheduling; a zero end date would fire
     * immediately.
     */
    public void scheduleTimerAlarm(Timer timer) {
        //cancel any previously scheduled broadcast for this timer
        cancelTimer(timer);

        //set the alarm intent
        Intent intent = new Intent(mContext, TimersBroadcastReceiver.class);
        intent.putExtra(TimersBroadcastReceiver.EXTRA_TIMER_ID, timer.getId());

        // From API 31 a mutability flag is required, or PendingIntent creation fails.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent timerIntent = PendingIntent.getBroadcast(mContext, timer.getId(), intent, flag);

        long timerEndDate = timer.getTimerEndDate();

        //set the alarm for specific Android build versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timerEndDate, timerIntent);
        } else {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, timerEndDate, timerIntent);
        }
    }

    /**
     * onTimerStopRequest already cancels the broadcast, so the second cancel finds nothing and
     * does nothing.
     */
    public void cancelAllExpiredTimers() {
        List<Timer> timerList = getAllExpiredTimers();
        for (Timer timer : timerList) {
            onTimerStopRequest(timer);
            cancelTimer(timer);
        }
    }

    public void cancelTimer(Timer timer) {
        //used to cancel the remaining time left from system alarm triggering
        Intent intent = new Intent(mContext, TimersBroadcastReceiver.class);
        // Must match the scheduling intent's component and request code, or the pending broadcast
        // is not found.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE;
        PendingIntent timersIntent = PendingIntent.getBroadcast(mContext, timer.getId(), intent, flag);
        if (timersIntent != null) {
            mAlarmManager.cancel(timersIntent);
        }
    }

    public List<Timer> getAllExpiredTimers() {
        return mTimersLocalRepo.getAllExpiredTimers();
    }
}
