/*
 * Stores a countdown timer as one ORMLite row in the "timer" table and works out how much time it
 * has left. The string constants are the stored column names, and each annotated field maps to one
 * of them. getTimerRemainingTime reads the state, total, elapsed time and start date together. Its
 * running formula treats the start date as the start of the current run and the elapsed value as
 * time used before that run, so callers must change these fields together when a timer starts,
 * pauses or resumes. Sound and vibration choices are kept as plain titles, a URI string and a
 * numeric id.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name literal must stay equal to TABLE_NAME because annotation values have to be
 * compile-time constants.
 */
@DatabaseTable(tableName = "timer")
public class Timer implements Serializable {

    public static final String TABLE_NAME = "timer";

    /**
     * These strings are the persisted schema, so changing one renames a column and existing rows
     * will no longer map to their field.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TIMER_NAME = "timerName";
    public static final String COLUMN_TIMER_START_DATE = "timerStartDate";
    public static final String COLUMN_TIMER_END_DATE = "timerEndDate";
    public static final String COLUMN_TIMER_TOTAL_TIME = "timerTotalTime";
    public static final String COLUMN_TIMER_ELAPSED_TIME_IN_PREVIOUS_BREAK = "timerElapsedTimeInPreviousBreak";
    public static final String COLUMN_TIMER_STATE = "timerState";
    public static final String COLUMN_TIMER_SOUND_TITLE = "timerSoundTitle";
    public static final String COLUMN_TIMER_SOUND_URI = "timerSoundUri";
    public static final String COLUMN_TIMER_SOUND_VOLUME = "timerSoundVolume";
    public static final String COLUMN_TIMER_SOUND_IS_ENABLE = "timerIsSoundEnabled";
    public static final String COLUMN_TIMER_VIBRATION_ID = "timerVibrationId";
    public static final String COLUMN_TIMER_VIBRATION_TITLE = "timerVibrationTitle";
    public static final String COLUMN_TIMER_VIBRATION_IS_ENABLE = "timerVibrationIsEnabled";

    /**
     * Values persisted in the timerState column; renumbering them changes the meaning of timers
     * already stored.
     */
    public static final int TIME_STATE_NOT_STARTED = 0;
    public static final int TIME_STATE_STARTED = 1;
    public static final int TIME_STATE_PAUSED = 2;

    /**
     * ORMLite fills this in on insert, so a timer that has not been created yet still holds the
     * int default of 0.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_TIMER_NAME)
    private String mTimerName;

    /**
     * Compared against System.currentTimeMillis() in getTimerRemainingTime, so this must be a
     * millisecond wall-clock timestamp.
     */
    @DatabaseField(columnName = COLUMN_TIMER_START_DATE)
    private long mTimerStartDate;

    /**
     * getTimerRemainingTime never reads this value; it is only stored and returned through its
     * getter and setter.
     */
    @DatabaseField(columnName = COLUMN_TIMER_END_DATE)
    private long mTimerEndDate;

    /**
     * The running branch adds this to a millisecond start date and compares the sum with
     * System.currentTimeMillis(), so it has to be in milliseconds too.
     */
    @DatabaseField(columnName = COLUMN_TIMER_TOTAL_TIME)
    private long mTimerTotalTime;

    /**
     * Time already consumed before the current run, in the same unit as the total time; it is
     * subtracted from the total in both running and paused states.
     */
    @DatabaseField(columnName = COLUMN_TIMER_ELAPSED_TIME_IN_PREVIOUS_BREAK)
    private long mTimerElapsedTimeInPreviousBreak;

    /**
     * Expected to hold one of the TIME_STATE constants; any other value makes
     * getTimerRemainingTime return 0.
     */
    @DatabaseField(columnName = COLUMN_TIMER_STATE)
    private int mTimerState;

    @DatabaseField(columnName = COLUMN_TIMER_SOUND_TITLE)
    private String mTimerSoundTitle;

    /**
     * Stored as a string because ORMLite does not store android.net.Uri directly; callers parse it
     * back when they play the sound.
     */
    @DatabaseField(columnName = COLUMN_TIMER_SOUND_URI)
    private String mTimerSoundUri;

    @DatabaseField(columnName = COLUMN_TIMER_SOUND_VOLUME)
    private int mTimerSoundVolume;

    @DatabaseField(columnName = COLUMN_TIMER_SOUND_IS_ENABLE)
    private boolean mIsSoundEnabled;

    /**
     * Only the id and title are saved, so the id has to match a vibration pattern defined
     * somewhere else.
     */
    @DatabaseField(columnName = COLUMN_TIMER_VIBRATION_ID)
    private int mVibrationId;

    @DatabaseField(columnName = COLUMN_TIMER_VIBRATION_TITLE)
    private String mVibrationTitle;

    @DatabaseField(columnName = COLUMN_TIMER_VIBRATION_IS_ENABLE)
    private boolean mIsVibrationEnabled;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTimerName() {
        return mTimerName;
    }

    public void setTimerName(String timerName) {
        mTimerName = timerName;
    }

    public long getTimerStartDate() {
        return mTimerStartDate;
    }

    public void setTimerStartDate(long timerStartDate) {
        mTimerStartDate = timerStartDate;
    }

    public long getTimerEndDate() {
        return mTimerEndDate;
    }

    public void setTimerEndDate(long timerEndDate) {
        mTimerEndDate = timerEndDate;
    }

    public long getTimerTotalTime() {
        return mTimerTotalTime;
    }

    public void setTimerTotalTime(long timerTotalTime) {
        mTimerTotalTime = timerTotalTime;
    }

    public long getTimerElapsedTimeInPreviousBreak() {
        return mTimerElapsedTimeInPreviousBreak;
    }

    /**
     * Replaces the stored amount rather than adding to it, so any running total has to be summed
     * before this is called.
     */
    public void setTimerElapsedTimeInPreviousBreak(long timerElapsedTime) {
        mTimerElapsedTimeInPreviousBreak = timerElapsedTime;
    }

    public int getTimerState() {
        return mTimerState;
    }

    /**
     * Takes any int without checking it, so only the TIME_STATE constants give a meaningful
     * remaining time.
     */
    public void setTimerState(int timerState) {
        mTimerState = timerState;
    }

    public String getTimerSoundTitle() {
        return mTimerSoundTitle;
    }

    public void setTimerSoundTitle(String timerSoundTitle) {
        mTimerSoundTitle = timerSoundTitle;
    }

    public String getTimerSoundUri() {
        return mTimerSoundUri;
    }

    public void setTimerSoundUri(String timerSoundUri) {
        mTimerSoundUri = timerSoundUri;
    }

    public int getTimerSoundVolume() {
        return mTimerSoundVolume;
    }

    public void setTimerSoundVolume(int timerSoundVolume) {
        mTimerSoundVolume = timerSoundVolume;
    }

    public boolean isSoundEnabled() {
        return mIsSoundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        mIsSoundEnabled = soundEnabled;
    }

    public int getVibrationId() {
        return mVibrationId;
    }

    public void setVibrationId(int vibrationId) {
        mVibrationId = vibrationId;
    }

    public String getVibrationTitle() {
        return mVibrationTitle;
    }

    public void setVibrationTitle(String vibrationTitle) {
        mVibrationTitle = vibrationTitle;
    }

    public boolean isVibrationEnabled() {
        return mIsVibrationEnabled;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        mIsVibrationEnabled = vibrationEnabled;
    }

    /**
     * Remaining time in the units of total time, derived from the state. Not started returns the
     * full total; paused returns total minus elapsed; an unknown state gives 0.
     */
    public long getTimerRemainingTime() {

        long elapsedTime = getTimerElapsedTimeInPreviousBreak();
        long totalTime = getTimerTotalTime();

        if (getTimerState() == TIME_STATE_NOT_STARTED) {
            return totalTime;

        } else if (getTimerState() == TIME_STATE_STARTED) {
            // Worked example with start 10,000, total 60,000, elapsed 15,000 and now 40,000:
            // 10,000 + 45,000 - 40,000 = 15,000 ms left. The result is not clamped at zero, so it
            // turns negative once the current time passes the end.
            return getTimerStartDate() + (totalTime - elapsedTime) - System.currentTimeMillis();

        } else if (getTimerState() == TIME_STATE_PAUSED) {
            // No clock is read here, so the value stays the same for as long as the timer is
            // paused; for example, total 60,000 and elapsed 15,000 give 45,000.
            return totalTime - elapsedTime;

        } else {
            return 0;
        }
    }
}
