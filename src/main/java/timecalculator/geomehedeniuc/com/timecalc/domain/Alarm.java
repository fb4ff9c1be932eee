/*
 * Holds one alarm's setup as an ORMLite entity, with each field in its own column of the alarm
 * table. The fields cover the time of day, two stored dates, the snooze length, the weekdays it
 * repeats on, its on/off state, its sound and vibration choices and a name. Apart from
 * isRecurring, which folds the seven weekday flags into one answer, the methods only read or write
 * single fields. No constructor is declared, so Java supplies the no-argument one that ORMLite
 * uses to build the objects it reads back. Every boolean starts false and every String starts null
 * until it is set, and all fields are primitives or Strings, as Serializable allows.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name here is a string literal, not TABLE_NAME, so the two must be changed together to
 * stay equal.
 */
@DatabaseTable(tableName = "alarm")
public class Alarm implements Serializable {

    /**
     * Same string as the table name in the annotation, so other code can refer to the table
     * through a constant.
     */
    public static final String TABLE_NAME = "alarm";

    /**
     * Each of these constants is the columnName of the matching field below, so changing a value
     * renames the column that ORMLite maps that field to.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ALARM_HOUR = "alarmHour";
    public static final String COLUMN_ALARM_MINUTE = "alarmMinute";
    public static final String COLUMN_ALARM_DATE = "alarmDate";
    public static final String COLUMN_ALARM_SNOOZE_DATE = "alarmSnoozeDate";
    public static final String COLUMN_ALARM_SNOOZE_MINUTES = "alarmSnoozeMinutes";
    public static final String COLUMN_IS_ALARM_SNOOZE_MINUTES_CUSTOM = "isAlarmSnoozeMinutesCustom";
    public static final String COLUMN_TRIGGER_ON_MONDAY = "triggerOnMonday";
    public static final String COLUMN_TRIGGER_ON_TUESDAY = "triggerOnTuesday";
    public static final String COLUMN_TRIGGER_ON_WEDNESDAY = "triggerOnWednesday";
    public static final String COLUMN_TRIGGER_ON_THURSDAY = "triggerOnThursday";
    public static final String COLUMN_TRIGGER_ON_FRIDAY = "triggerOnFriday";
    public static final String COLUMN_TRIGGER_ON_SATURDAY = "triggerOnSaturday";
    public static final String COLUMN_TRIGGER_ON_SUNDAY = "triggerOnSunday";
    public static final String COLUMN_ALARM_ENABLED = "alarmEnabled";
    public static final String COLUMN_ALARM_SOUND_TITLE = "alarmSoundTitle";
    public static final String COLUMN_ALARM_SOUND_URI = "alarmSoundUri";
    public static final String COLUMN_ALARM_SOUND_VOLUME = "alarmSoundVolume";
    public static final String COLUMN_ALARM_SOUND_IS_ENABLE = "alarmSoundIsEnabled";
    public static final String COLUMN_ALARM_VIBRATION_ID = "alarmVibrationId";
    public static final String COLUMN_ALARM_VIBRATION_TITLE = "alarmVibrationTitle";
    public static final String COLUMN_ALARM_VIBRATION_IS_ENABLE = "alarmVibrationIsEnabled";
    public static final String COLUMN_ALARM_NAME = "alarmName";

    /**
     * With generatedId, the database assigns the key when a row is created and ORMLite writes it
     * back into this field; update and delete then find the row by it. A new Alarm holds 0 until
     * it is saved.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    /**
     * Hour and minute are plain ints, and this class checks no range for them, so any bounds are
     * up to the callers.
     */
    @DatabaseField(columnName = COLUMN_ALARM_HOUR)
    private int mAlarmHour;

    @DatabaseField(columnName = COLUMN_ALARM_MINUTE)
    private int mAlarmMinute;

    /**
     * Both date values are longs with no unit or check in this class, and both start at 0 on a new
     * Alarm.
     */
    @DatabaseField(columnName = COLUMN_ALARM_DATE)
    private long mAlarmDate;

    @DatabaseField(columnName = COLUMN_ALARM_SNOOZE_DATE)
    private long mAlarmSnoozeDate;

    /**
     * The length is in minutes; the flag below only marks whether that length is a custom one, and
     * neither field checks the other.
     */
    @DatabaseField(columnName = COLUMN_ALARM_SNOOZE_MINUTES)
    private int mAlarmSnoozeMinutes;

    @DatabaseField(columnName = COLUMN_IS_ALARM_SNOOZE_MINUTES_CUSTOM)
    private boolean mIsAlarmSnoozeMinutesCustom;

    /**
     * Each weekday has its own boolean column rather than sharing one combined value, and
     * isRecurring reads all seven of them.
     */
    @DatabaseField(columnName = COLUMN_TRIGGER_ON_MONDAY)
    private boolean mTriggerOnMonday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_TUESDAY)
    private boolean mTriggerOnTuesday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_WEDNESDAY)
    private boolean mTriggerOnWednesday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_THURSDAY)
    private boolean mTriggerOnThursday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_FRIDAY)
    private boolean mTriggerOnFriday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_SATURDAY)
    private boolean mTriggerOnSaturday;

    @DatabaseField(columnName = COLUMN_TRIGGER_ON_SUNDAY)
    private boolean mTriggerOnSunday;

    /**
     * The on/off state is stored apart from the weekday flags, so an alarm can be recurring and
     * disabled at the same time.
     */
    @DatabaseField(columnName = COLUMN_ALARM_ENABLED)
    private boolean mAlarmEnabled;

    @DatabaseField(columnName = COLUMN_ALARM_SOUND_TITLE)
    private String mAlarmSoundTitle;

    /**
     * The sound is kept as a URI string plus a separate title, and nothing in this class keeps the
     * two consistent with each other.
     */
    @DatabaseField(columnName = COLUMN_ALARM_SOUND_URI)
    private String mAlarmSoundUri;

    /**
     * Volume is an int with no range enforced here.
     */
    @DatabaseField(columnName = COLUMN_ALARM_SOUND_VOLUME)
    private int mAlarmSoundVolume;

    @DatabaseField(columnName = COLUMN_ALARM_SOUND_IS_ENABLE)
    private boolean mIsSoundEnabled;

    /**
     * Vibration is stored as an int id plus its title, next to its own on/off flag.
     */
    @DatabaseField(columnName = COLUMN_ALARM_VIBRATION_ID)
    private int mVibrationId;

    @DatabaseField(columnName = COLUMN_ALARM_VIBRATION_TITLE)
    private String mVibrationTitle;

    @DatabaseField(columnName = COLUMN_ALARM_VIBRATION_IS_ENABLE)
    private boolean mIsVibrationEnabled;

    @DatabaseField(columnName = COLUMN_ALARM_NAME)
    private String mAlarmName;


    /**
     * Changing the id changes which row ORMLite's update and delete act on, so set it only to the
     * id of an existing row or leave it to the database.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getAlarmName() {
        return mAlarmName;
    }

    public void setAlarmName(String alarmName) {
        mAlarmName = alarmName;
    }

    public int getAlarmHour() {
        return mAlarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        mAlarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return mAlarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        mAlarmMinute = alarmMinute;
    }

    public long getAlarmDate() {
        return mAlarmDate;
    }

    public void setAlarmDate(long alarmDate) {
        mAlarmDate = alarmDate;
    }

    public long getAlarmSnoozeDate() {
        return mAlarmSnoozeDate;
    }

    public void setAlarmSnoozeDate(long alarmSnoozeDate) {
        mAlarmSnoozeDate = alarmSnoozeDate;
    }

    public int getAlarmSnoozeMinutes() {
        return mAlarmSnoozeMinutes;
    }

    public void setAlarmSnoozeMinutes(int alarmSnoozeMinutes) {
        mAlarmSnoozeMinutes = alarmSnoozeMinutes;
    }

    public boolean isAlarmSnoozeMinutesCustom() {
        return mIsAlarmSnoozeMinutesCustom;
    }

    public void setAlarmSnoozeMinutesCustom(boolean alarmSnoozeMinutesCustom) {
        mIsAlarmSnoozeMinutesCustom = alarmSnoozeMinutesCustom;
    }

    public boolean isTriggerOnMonday() {
        return mTriggerOnMonday;
    }

    public void setTriggerOnMonday(boolean triggerOnMonday) {
        mTriggerOnMonday = triggerOnMonday;
    }

    public boolean isTriggerOnTuesday() {
        return mTriggerOnTuesday;
    }

    public void setTriggerOnTuesday(boolean triggerOnTuesday) {
        mTriggerOnTuesday = triggerOnTuesday;
    }

    public boolean isTriggerOnWednesday() {
        return mTriggerOnWednesday;
    }

    public void setTriggerOnWednesday(boolean triggerOnWednesday) {
        mTriggerOnWednesday = triggerOnWednesday;
    }

    public boolean isTriggerOnThursday() {
        return mTriggerOnThursday;
    }

    public void setTriggerOnThursday(boolean triggerOnThursday) {
        mTriggerOnThursday = triggerOnThursday;
    }

    public boolean isTriggerOnFriday() {
        return mTriggerOnFriday;
    }

    public void setTriggerOnFriday(boolean triggerOnFriday) {
        mTriggerOnFriday = triggerOnFriday;
    }

    public boolean isTriggerOnSaturday() {
        return mTriggerOnSaturday;
    }

    public void setTriggerOnSaturday(boolean triggerOnSaturday) {
        mTriggerOnSaturday = triggerOnSaturday;
    }

    public boolean isTriggerOnSunday() {
        return mTriggerOnSunday;
    }

    public void setTriggerOnSunday(boolean triggerOnSunday) {
        mTriggerOnSunday = triggerOnSunday;
    }

    public boolean isAlarmEnabled() {
        return mAlarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        mAlarmEnabled = alarmEnabled;
    }

    public String getAlarmSoundTitle() {
        return mAlarmSoundTitle;
    }

    public void setAlarmSoundTitle(String alarmSoundTitle) {
        mAlarmSoundTitle = alarmSoundTitle;
    }

    public String getAlarmSoundUri() {
        return mAlarmSoundUri;
    }

    public void setAlarmSoundUri(String alarmSoundUri) {
        mAlarmSoundUri = alarmSoundUri;
    }

    public int getAlarmSoundVolume() {
        return mAlarmSoundVolume;
    }

    public void setAlarmSoundVolume(int alarmSoundVolume) {
        mAlarmSoundVolume = alarmSoundVolume;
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
     * Returns true when at least one weekday flag is set and false when none are. For example,
     * with only Saturday and Sunday set, the chain short-circuits at Saturday and returns true;
     * with all seven false, it returns false.
     */
    public boolean isRecurring() {

        return mTriggerOnMonday ||
                mTriggerOnTuesday ||
                mTriggerOnWednesday ||
                mTriggerOnThursday ||
                mTriggerOnFriday ||
                mTriggerOnSaturday ||
                mTriggerOnSunday;
    }
}
