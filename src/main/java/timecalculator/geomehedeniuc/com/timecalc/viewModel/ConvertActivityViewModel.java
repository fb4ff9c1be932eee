/*
 * Powers the converter screen in two parts. setTimeStringValue parses a duration text into
 * milliseconds, and the getTotal methods divide that by each unit's length from CalculatorParser,
 * printing ten significant digits plus the unit label. setDateStringValue parses a date and time,
 * and initTimeZoneList then, on a background thread, adds one TimeZoneViewModel per Joda-Time zone
 * with that moment's local date, time and offset from the default zone, then notifies the
 * listener. initTimeZoneList reads mDateTime, so setDateStringValue must run first.
 */
package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.text.format.DateFormat;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.calculatorParser.CalculatorParser;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.TimeZoneViewModel;

public class ConvertActivityViewModel {

    private Context mContext;
    private SettingsRepository mSettingsRepository;

    /**
     * Duration from the last setTimeStringValue that parsed; it keeps its previous value, 0 at
     * first, when parsing throws.
     */
    private double mValueInMilliseconds;
    private String mDateStringValue;
    private String mTimeStringValue;
    /**
     * Moment parsed from the date string, in the default zone; null until setDateStringValue runs.
     */
    private DateTime mDateTime;
    private OnTimeZoneListUpdated mOnTimeZoneListUpdated;

    private List<TimeZoneViewModel> mTimeZoneViewModelList;

    @Inject
    public ConvertActivityViewModel(Context context, SettingsRepository settingsRepository) {
        mContext = context;
        mSettingsRepository = settingsRepository;
    }

    public void setOnTimeZoneListUpdated(OnTimeZoneListUpdated onTimeZoneListUpdated) {
        mOnTimeZoneListUpdated = onTimeZoneListUpdated;
    }

    public void initTimeZoneList() {
        // The list is filled and the listener called on this worker thread, not the caller's. The
        // list is appended to rather than cleared, so a second call adds every zone again.
        new Thread(() -> {

            boolean is24HourView = DateFormat.is24HourFormat(mContext);
            DateTimeFormatter zoneNameFormatter = DateTimeFormat.forPattern("z");
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");

            DateTimeFormatter timeFormatter;
            DateTimeFormatter secondsFormatter;
            // In 12-hour mode the AM/PM marker sits in the seconds pattern, so it survives when
            // ":00.000" is later stripped.
            if (!is24HourView) {
                secondsFormatter = DateTimeFormat.forPattern(":ss.SSS aaa");
                timeFormatter = DateTimeFormat.forPattern("hh:mm");
            } else {
                secondsFormatter = DateTimeFormat.forPattern(":ss.SSS");
                timeFormatter = DateTimeFormat.forPattern("HH:mm");
            }

            Set<String> listOfAllAvailableTimeZoneIDs = DateTimeZone.getAvailableIDs();

            for (String availableID : listOfAllAvailableTimeZoneIDs) {
                DateTimeZone dateTimeZone = DateTimeZone.forID(availableID);

                DateTime dateTimeWithTimeZone = mDateTime.withZone(dateTimeZone);

                // Target zone's offset minus the default zone's offset at the same instant, in
                // milliseconds, so daylight saving at that moment counts; a target at +02:00 with
                // the default at +00:00 gives 7,200,000, shown as two hours.
                long rawOffsetOfCurrentTimeZone = dateTimeZone.getOffset(mDateTime) - mDateTime.getZone().getOffset(mDateTime);

                String rawOffsetAsText = getDifferenceBetweenTimeZones(rawOffsetOfCurrentTimeZone);

                TimeZoneViewModel viewModel = new TimeZoneViewModel(availableID, zoneNameFormatter.print(dateTimeWithTimeZone),
                        rawOffsetAsText, dateFormatter.print(dateTimeWithTimeZone),
                        timeFormatter.print(dateTimeWithTimeZone),
                        secondsFormatter.print(dateTimeWithTimeZone).replace(":00.000", ""));

                getTimeZoneViewModelList().add(viewModel);
            }

            if (mOnTimeZoneListUpdated != null)
                mOnTimeZoneListUpdated.onUpdated();
        }).start();
    }

    /**
     * Splits the absolute offset into whole hours, minutes, seconds and leftover milliseconds,
     * lists only the non-zero parts with unit labels, and prefixes "+ " or "- " from the original
     * sign. For example, -19,800,000 gives 5 hours and 30 minutes behind. A zero offset yields "+
     * 0" and the hour label. Hours are not wrapped at 24.
     */
    public String getDifferenceBetweenTimeZones(double rawOffsetOfCurrentTimeZone) {
        String rawOffsetExpression = "";

        boolean isRawOffsetNegative = rawOffsetOfCurrentTimeZone < 0;

        rawOffsetOfCurrentTimeZone = Math.abs(rawOffsetOfCurrentTimeZone);

        int hours = (int) (rawOffsetOfCurrentTimeZone / (1000 * 60 * 60));
        int minutes = (int) (rawOffsetOfCurrentTimeZone / (1000 * 60) % 60);
        int seconds = (int) (rawOffsetOfCurrentTimeZone / (1000) % 60);

        //get milliseconds.
        BigDecimal bd = new BigDecimal(rawOffsetOfCurrentTimeZone % 1000);
        // Rounded to ten significant digits; trailing zeros are stripped both for the zero test
        // and for the printed text.
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));
        double milliseconds = bd.stripTrailingZeros().doubleValue();

        if (rawOffsetOfCurrentTimeZone == 0) {
            rawOffsetExpression += 0 + " " + UnitOfMeasurementConstants.getInstance().getHOUR();
        }

        if (hours != 0) {
            rawOffsetExpression += hours + " " + UnitOfMeasurementConstants.getInstance().getHOUR() + " ";
        }

        if (minutes != 0) {
            rawOffsetExpression += minutes + " " + UnitOfMeasurementConstants.getInstance().getMIN() + " ";
        }

        if (seconds != 0) {
            rawOffsetExpression += seconds + " " + UnitOfMeasurementConstants.getInstance().getSEC() + " ";
        }

        if (milliseconds != 0.0) {
            rawOffsetExpression += bd.stripTrailingZeros().toPlainString() + " " + UnitOfMeasurementConstants.getInstance().getMSEC() + " ";
        }

        if (isRawOffsetNegative)
            return "- " + rawOffsetExpression;
        else
            return "+ " + rawOffsetExpression;
    }

    public List<TimeZoneViewModel> getTimeZoneViewModelList() {
        if (mTimeZoneViewModelList == null)
            mTimeZoneViewModelList = new ArrayList<>();

        return mTimeZoneViewModelList;
    }

    // format of dateString is dd/MM/yyyy, HH:mm:ss.SSS
    public void setDateStringValue(String dateStringValue) {
        this.mDateStringValue = dateStringValue;
        // Expects day/month/year, then a comma and a space, then 24-hour time with milliseconds.
        // Text that does not match makes parseDateTime throw after mDateStringValue has already
        // been replaced.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm:ss.SSS");
        mDateTime = formatter.parseDateTime(getDateStringValue());
        // withZone keeps the same instant and only changes the zone used to read its fields.
        mDateTime = mDateTime.withZone(DateTimeZone.getDefault());     // set default local timezone
    }

    public void setTimeStringValue(String value) {
        mTimeStringValue = value;
        try {
            // Exceptions are printed and swallowed, so bad text leaves mValueInMilliseconds at its
            // previous number while mTimeStringValue already holds the new text.
            mValueInMilliseconds = CalculatorParser.parseTokenWhichContainUnitOfMeasurement(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTotalYear() {
        // Total milliseconds divided by one year's length in milliseconds; every getTotal method
        // below repeats this pattern with its own unit.
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getYEAR());

        // new BigDecimal(double) keeps the full binary expansion, so 0.1 becomes
        // 0.1000000000000000055…; rounding to ten digits shortens it. toPlainString then avoids
        // exponent forms, as stripTrailingZeros turns 10 into 1E+1.
        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getYEAR();
    }

    public String getTotalMonths() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getMONTH());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getMONTH();
    }

    public String getTotalWeeks() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getWEEK());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getWEEK();
    }

    public String getTotalDays() {
        // If the day multiplier is 86,400,000 ms, a value of 129,600,000 ms gives 1.5, printed as
        // "1.5" followed by the day label.
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getDAY());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getDAY();
    }

    public String getTotalHours() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getHOUR());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getHOUR();
    }

    public String getTotalMinutes() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getMIN());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getMIN();
    }

    public String getTotalSeconds() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getSEC());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getSEC();
    }

    public String getTotalMilliseconds() {
        double result = mValueInMilliseconds / CalculatorParser.getMultiplierForUnitOfMeasurementInMilliseconds(UnitOfMeasurementConstants.getInstance().getMSEC());

        BigDecimal bd = new BigDecimal(result);
        bd = bd.round(new MathContext(10, RoundingMode.HALF_UP));

        return bd.stripTrailingZeros().toPlainString() + UnitOfMeasurementConstants.getInstance().getMSEC();
    }

    public String getTimeStringValue() {
        return mTimeStringValue;
    }

    public String getDateStringValue() {
        return mDateStringValue;
    }

    public DateTime getDateTime() {
        return mDateTime;
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return mSettingsRepository.getAdsType();
    }

    /**
     * Called once initTimeZoneList has added every zone, on that method's worker thread.
     */
    public interface OnTimeZoneListUpdated {
        void onUpdated();
    }
}
