/*
 * Schedules, cancels and stores alarms by pairing AlarmLocalRepo storage with exact wake-up
 * broadcasts to AlarmsBroadcastReceiver. Each PendingIntent uses the alarm id as its request code,
 * so scheduling and cancelling match on id and a later schedule replaces the earlier one.
 * scheduleAlarm always cancels first, moves a recurring alarm to its next date, and fires at the
 * snooze time if one lies ahead. The stop and snooze handlers clear or set the snooze date, call
 * scheduleAlarm where needed, and save the alarm.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.broadcastReceiver.AlarmsBroadcastReceiver;
import timecalculator.geomehedeniuc.com.timecalc.domain.Alarm;
import timecalculator.geomehedeniuc.com.timecalc.repo.AlarmLocalRepo;
import timecalculator.geomehedeniuc.com.timecalc.utils.AlarmObjectHelper;

public class MyAlarmManager {

    /**
     * Sixty seconds times a thousand milliseconds.
     */
    private static final int MINUTE_TO_MILLISECONDS_MULTIPLIER = 60000;

    private Context mContext;
    private AlarmManager mAlarmManager;
    private AlarmLocalRepo mAlarmLocalRepo;

    @Inject
    public MyAlarmManager(Context context, AlarmLocalRepo alarmLocalRepo) {
        this.mAlarmLocalRepo = alarmLocalRepo;
        this.mContext = context;
        this.mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * When findNextAlarmDate returns null, the stored date is left unchanged and nothing is saved.
     */
    public void setupNextAlarmDateForRecurringAlarm(Alarm alarm) {
        DateTime nextAlarmTime = AlarmObjectHelper.findNextAlarmDate(alarm);
        if (nextAlarmTime != null) {
            alarm.setAlarmDate(nextAlarmTime.getMillis());
            mAlarmLocalRepo.saveAlarm(alarm);
        }
    }

    public void scheduleAlarm(Alarm alarm) {
        cancelAlarm(alarm);
        if (alarm.isAlarmEnabled()) {
            if (alarm.isRecurring()) {
                setupNextAlarmDateForRecurringAlarm(alarm);
            }

            Intent intent = new Intent(mContext, AlarmsBroadcastReceiver.class);
            intent.putExtra(AlarmsBroadcastReceiver.EXTRA_ALARM_ID, alarm.getId());
            // From API 31, every PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing intent with the same id.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

            PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, alarm.getId(), intent, flag);

            long alarmTime = alarm.getAlarmDate();

            if (alarm.getAlarmSnoozeDate() != 0) {
                //if the alarm is snoozed and the snooze date is still ahead, trigger at the snooze date instead
                DateTime dateTime = new DateTime(alarm.getAlarmSnoozeDate());
                // A snooze date already in the past is ignored, and the regular alarm date is
                // used.
                if (dateTime.isAfterNow()) {
                    alarmTime = alarm.getAlarmSnoozeDate();
                }
            }

            //set the alarm for specific Android build versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle lets the alarm fire during Doze on API 23 and later;
                // older versions fall back to setExact.
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
            } else {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
            }
        }
    }

    public void cancelAlarm(Alarm alarm) {
        //cancels the pending alarm broadcast, if one exists
        Intent intent = new Intent(mContext, AlarmsBroadcastReceiver.class);
        // FLAG_NO_CREATE returns null when nothing is registered, so no intent is created just to
        // cancel it. Matching uses the component and the request code; the alarm-id extra plays no
        // part.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE;
        PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, alarm.getId(), intent, flag);
        if (alarmIntent != null) {
            mAlarmManager.cancel(alarmIntent);
        }
    }

    public void onAlarmStoppedSaveState(Alarm alarm) {
        if (alarm != null) {
            // The snooze date is cleared before rescheduling, so that a recurring alarm fires at
            // its next regular date rather than at an old snooze time.
            alarm.setAlarmSnoozeDate(0L);
            if (alarm.isRecurring()) { //if it is recurring, schedule the next occurrence
                scheduleAlarm(alarm);
            } else {
                alarm.setAlarmEnabled(false);
            }
            mAlarmLocalRepo.saveAlarm(alarm);
        }
    }

    public void onAlarmSnoozedSaveState(Alarm alarm) {
        if (alarm != null) {
            // Truncates to the start of the minute. For example, pressing snooze at 08:03:27.500
            // with 5 snooze minutes gives 08:03:00 plus 300000 ms, which is 08:08:00. The int
            // product overflows above 35791 minutes.
            DateTime dateTime = new DateTime().withMillisOfSecond(0).withSecondOfMinute(0);
            long snoozeSetDate = dateTime.plusMillis(alarm.getAlarmSnoozeMinutes() * MINUTE_TO_MILLISECONDS_MULTIPLIER).getMillis();
            alarm.setAlarmSnoozeDate(snoozeSetDate);
            // The snooze date now lies ahead, so scheduleAlarm fires at it. For a recurring alarm,
            // the regular date is advanced as well.
            scheduleAlarm(alarm);
            mAlarmLocalRepo.saveAlarm(alarm);
        }
    }

    public void deleteAlarm(Alarm alarm) {
        mAlarmLocalRepo.deleteAlarm(alarm);
    }

    public List<Alarm> getAll() {
        return mAlarmLocalRepo.getAll();
    }

    public void saveAlarm(Alarm alarm) {
        mAlarmLocalRepo.saveAlarm(alarm);
    }

    public Alarm getAlarmById(int id) {
        return mAlarmLocalRepo.getAlarmById(id);
    }

    public Alarm getTheMostRecentAlarmByTriggerTime() {
        return mAlarmLocalRepo.getTheMostRecentAlarmByTriggerTime();
    }
}
