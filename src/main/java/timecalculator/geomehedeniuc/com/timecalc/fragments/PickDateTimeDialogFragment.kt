/*
 * Bottom-sheet dialog for picking a date and time, all held in one mutable DateTime that starts at
 * the current moment cut to the whole minute. The inline TimePicker and a MaterialTimePicker
 * opened from a button both write hour and minute into it, a MaterialDatePicker writes year, month
 * and day, and the date label is refreshed after each date change. OK hands the value to
 * mOnDataSelectedListener and closes the sheet, while Cancel closes it without a callback.
 * onCreate has to run before onViewCreated because both pickers are seeded from mDateTime.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import timecalculator.geomehedeniuc.com.timecalc.R
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper
import timecalculator.geomehedeniuc.com.timecalc.utils.TimeUtils

class PickDateTimeDialogFragment : BottomSheetDialogFragment() {

    lateinit var mTxtDate: TextView
    lateinit var mDateTime: DateTime

    lateinit var mBtnChooseDate: View
    lateinit var mBtnChooseTime: View

    lateinit var mBtnCancel: View
    lateinit var mBtnOk: View

    lateinit var mTimePicker: TimePicker
    lateinit var mDateFormatter: DateTimeFormatter

    /**
     * The host must assign this before OK is tapped; reading the unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnDataSelectedListener: OnDataSelectedListener

    companion object {
        /**
         * The arguments bundle is empty and nothing reads it back, so every instance starts from
         * the current time.
         */
        fun newInstance(
        ): PickDateTimeDialogFragment {
            val args = Bundle()
            val fragment = PickDateTimeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seconds and millis are zeroed so the delivered value matches exactly the hour and minute
        // on screen, e.g. 14:37:52.318 becomes 14:37:00.000.
        mDateTime = DateTime().withSecondOfMinute(0).withMillisOfSecond(0)
        mDateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_pick_date_time, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Once shown, the sheet is forced fully expanded and its container's background is set to
        // transparent.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        mBtnCancel.setOnClickListener {
            dismiss()
        }
        mBtnOk.setOnClickListener {
            // Clearing focus commits a value still being edited in the picker, so its change
            // listener updates mDateTime before the value is sent.
            mTimePicker.clearFocus()
            mOnDataSelectedListener.onDateSelected(mDateTime)
            dismiss()
        }
        mBtnChooseDate.setOnClickListener {
            showDatePickerDialog()
        }
        mBtnChooseTime.setOnClickListener {
            showTimePickerDialog()
        }

        initTimePicker()
        initDatePicker()
    }

    private fun initDatePicker() {

        // Branches are checked in order: "today", then "tomorrow", and otherwise the dd/MM/yyyy
        // pattern from onCreate.
        when {
            TimeUtils.isToday(mDateTime) -> {
                mTxtDate.text = LocaleHelper.getResources(requireContext()).getString(R.string.today)
            }
            TimeUtils.isTomorrow(mDateTime) -> {
                mTxtDate.text = LocaleHelper.getResources(requireContext()).getString(R.string.tomorrow)
            }
            else -> {
                mTxtDate.text = mDateFormatter.print(mDateTime)
            }
        }
    }

    private fun initTimePicker() {

        // The listener is removed first so that seeding hour and minute below does not run a
        // previous listener; a fresh one is installed at the end.
        mTimePicker.setOnTimeChangedListener(null)
        mTimePicker.setIs24HourView(true)

        // API 23 added the hour/minute properties; older versions only have the deprecated
        // currentHour/currentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.minute = mDateTime.minuteOfHour
            mTimePicker.hour = mDateTime.hourOfDay
        } else {
            mTimePicker.currentMinute = mDateTime.minuteOfHour
            mTimePicker.currentHour = mDateTime.hourOfDay
        }

        // Keeps mDateTime in step with every wheel change, leaving its date fields untouched.
        mTimePicker.setOnTimeChangedListener { _, hour, min ->
            mDateTime = mDateTime.withHourOfDay(hour)
            mDateTime = mDateTime.withMinuteOfHour(min)
        }
    }

    private fun showTimePickerDialog() {
        val materialTimePicker: MaterialTimePicker = MaterialTimePicker.Builder()
            .setTitleText("SELECT HOUR")
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(mDateTime.hourOfDay)
            .setMinute(mDateTime.minuteOfHour).build()
        materialTimePicker.show(childFragmentManager, null)
        // Runs only on the positive button, so dismissing the picker leaves mDateTime unchanged.
        materialTimePicker.addOnPositiveButtonClickListener {
            mDateTime = mDateTime.withHourOfDay(materialTimePicker.hour)
            mDateTime = mDateTime.withMinuteOfHour(materialTimePicker.minute)
            // Re-seeds the inline picker so it shows the time that was just chosen.
            initTimePicker()
        }
    }

    @Suppress("DEPRECATION")
    private fun showDatePickerDialog() {
        // withZoneRetainFields keeps the local wall-clock fields and reads them as UTC, so the
        // millis fall on the same calendar day in UTC; local 01:30 at UTC+3 stays 01:30 UTC,
        // whereas the raw instant would be 22:30 UTC on the previous day.
        val builder =
            MaterialDatePicker.Builder.datePicker().setSelection(mDateTime.withZoneRetainFields(DateTimeZone.UTC).millis).setTitleText("SELECT DATE")
        val picker = builder.build()
        picker.show(childFragmentManager, null)
        picker.addOnPositiveButtonClickListener {
            // The picker works in UTC days: the selection is that day's UTC midnight, so its UTC
            // fields are the picked day.
            DateTime(it, DateTimeZone.UTC)
                .let { selectedDate ->
                    mDateTime = mDateTime.withYear(selectedDate.year)
                    // Joda clamps the day when a field change makes it invalid, e.g. day 31 moved
                    // to month 2 becomes 28 or 29; setting the day last restores the picked day,
                    // which is valid for the picked year and month, and the time of day is kept.
                    mDateTime = mDateTime.withMonthOfYear(selectedDate.monthOfYear)
                    mDateTime = mDateTime.withDayOfMonth(selectedDate.dayOfMonth)
                    initDatePicker()
                }
        }
    }

    private fun initViews(view: View) {
        mTxtDate = view.findViewById(R.id.txt_date)
        mTimePicker = view.findViewById(R.id.time_picker)

        mBtnChooseDate = view.findViewById(R.id.btn_choose_date)
        mBtnChooseTime = view.findViewById(R.id.btn_choose_time)

        mBtnCancel = view.findViewById(R.id.btn_cancel)
        mBtnOk = view.findViewById(R.id.btn_ok)
    }

    /**
     * Callback that receives the final date and time when OK is pressed.
     */
    interface OnDataSelectedListener {
        fun onDateSelected(dateTime: DateTime)
    }
}
