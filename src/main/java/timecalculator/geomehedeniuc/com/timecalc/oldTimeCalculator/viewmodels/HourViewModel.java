package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels;

import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Hour;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.domain.Operation;

/**
 * One operand of the old calculator, with the operator that follows it. A number of -1 means the
 * operand is a time (the Hour); any other number makes it a plain multiplier or divisor.
 *
 * Each entry owns four ids, unique across all entries, that HourTextView puts on the clickable
 * parts of the text. hasEntityId and getType map a tapped id back to the entry and its part.
 */
public class HourViewModel {

    public enum HourSubUnitType {
        HOUR,
        MINUTE,
        SECONDS
    }

    /**
     * Shared by all entries, so that no two entries ever hand out the same id.
     */
    private static long mLastGeneratedId = 0;

    private Hour mHour;
    private Operation mOperation;

    private int mNumber = -1;
    private boolean mNumberFinal;

    private boolean mFocused;
    private boolean mHourFinal;
    private boolean mMinuteFinal;

    /**
     * The hour flag may be null (the result entry uses null for all three). The minutes and
     * seconds flags start as false, not null, because callers unbox them.
     */
    private Boolean mIsHourSelected;
    private Boolean mMinutesSelected = Boolean.FALSE;
    private Boolean mSecondsSelected = Boolean.FALSE;

    private final long mHourGeneratedId;
    private final long mMinutesGeneratedId;
    private final long mSecondsGeneratedId;
    private final long mNumberGeneratedId;

    public HourViewModel(Boolean isHourSelected, Hour hour, Operation operation) {
        mIsHourSelected = isHourSelected;
        mHour = hour;
        mOperation = operation;

        mHourGeneratedId = generateId();
        mMinutesGeneratedId = generateId();
        mSecondsGeneratedId = generateId();
        mNumberGeneratedId = generateId();
    }

    private static synchronized long generateId() {
        return ++mLastGeneratedId;
    }

    public boolean isFocused() {
        return mFocused;
    }

    public void setFocused(boolean focused) {
        mFocused = focused;
    }

    public Boolean getIsHourSelected() {
        return mIsHourSelected;
    }

    public void setHourSelected(Boolean hourSelected) {
        mIsHourSelected = hourSelected;
    }

    public Boolean getMinutesSelected() {
        return mMinutesSelected;
    }

    public void setMinutesSelected(Boolean minutesSelected) {
        mMinutesSelected = minutesSelected;
    }

    public Boolean getSecondsSelected() {
        return mSecondsSelected;
    }

    public void setSecondsSelected(Boolean secondsSelected) {
        mSecondsSelected = secondsSelected;
    }

    /**
     * -1 when this entry is a time.
     */
    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

    public boolean isNumberFinal() {
        return mNumberFinal;
    }

    public void setNumberFinal(boolean numberFinal) {
        mNumberFinal = numberFinal;
    }

    public Hour getHour() {
        return mHour;
    }

    public void setHour(Hour hour) {
        mHour = hour;
    }

    public void setHourFinal(boolean hourFinal) {
        mHourFinal = hourFinal;
    }

    public void setMinuteFinal(boolean minuteFinal) {
        mMinuteFinal = minuteFinal;
    }

    public Operation getOperation() {
        return mOperation;
    }

    public void setOperation(Operation operation) {
        mOperation = operation;
    }

    public long getHourGeneratedId() {
        return mHourGeneratedId;
    }

    public long getMinutesGeneratedId() {
        return mMinutesGeneratedId;
    }

    public long getSecondsGeneratedId() {
        return mSecondsGeneratedId;
    }

    public long getNumberGeneratedId() {
        return mNumberGeneratedId;
    }

    public boolean hasEntityId(long entityId) {
        return entityId == mHourGeneratedId
                || entityId == mMinutesGeneratedId
                || entityId == mSecondsGeneratedId
                || entityId == mNumberGeneratedId;
    }

    /**
     * The part of this entry that owns the id. A plain number has no sub-unit, so its id maps to
     * HOUR, the sub-unit a new operand starts with. Returns null for an id this entry does not own,
     * so check hasEntityId first.
     */
    public HourSubUnitType getType(long entityId) {
        if (entityId == mHourGeneratedId || entityId == mNumberGeneratedId) {
            return HourSubUnitType.HOUR;
        } else if (entityId == mMinutesGeneratedId) {
            return HourSubUnitType.MINUTE;
        } else if (entityId == mSecondsGeneratedId) {
            return HourSubUnitType.SECONDS;
        }
        return null;
    }
}
