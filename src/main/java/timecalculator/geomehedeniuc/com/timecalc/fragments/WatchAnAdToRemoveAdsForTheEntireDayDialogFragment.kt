/*
 * Bottom sheet showing how much of the temporary ad-free period is left, as a progress bar and a
 * line of hours and minutes. The period ends at the next local midnight. When SettingsRepository
 * reports the app ads-free, the bar's percentage is the time remaining over the span from
 * getVideoAdRewardedTime to midnight; otherwise it shows zero. The display is computed from
 * initViews during onViewCreated and again in each onResume, and mSettingsRepository must be
 * created before initViews because the computation reads it.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.joda.time.DateTime

import timecalculator.geomehedeniuc.com.timecalc.R
import timecalculator.geomehedeniuc.com.timecalc.customViews.HorizontalProgressBar
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper

class WatchAnAdToRemoveAdsForTheEntireDayDialogFragment : BottomSheetDialogFragment() {

    private lateinit var mSettingsRepository: SettingsRepository

    private lateinit var mHorizontalProgressBar: HorizontalProgressBar
    private lateinit var mTxtAdsFreeTimeRemaining: TextView

    companion object {
        fun newInstance(
        ): WatchAnAdToRemoveAdsForTheEntireDayDialogFragment {
            val args = Bundle()
            val fragment =
                WatchAnAdToRemoveAdsForTheEntireDayDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_watch_an_ad_to_remove_ads_dialog, container, false)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        d.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
            }
        }
        return d
    }

    override fun onResume() {
        super.onResume()
        setupWatchVideoAd()
    }

    private fun setupWatchVideoAd() {

        // 23:59:59.999 today in the default zone plus 1 ms gives the millis of the next local
        // midnight.
        val endOfTheDay =
            DateTime()
                .withHourOfDay(23)
                .withMinuteOfHour(59)
                .withSecondOfMinute(59)
                .withMillisOfSecond(999)
                .millis + 1

        if (mSettingsRepository.isAppAdsFreeTemporarily()) {
            // Example: rewarded at 18:00 and now 21:00, so 3 h remain out of a 6 h span and the
            // bar is set to 50.
            val adsFreeTimeRemaining = endOfTheDay - System.currentTimeMillis()
            val currentDayLayoutWidth = endOfTheDay - mSettingsRepository.getVideoAdRewardedTime()
            // Converting to Float before dividing avoids integer division, which would give 0 for
            // any remainder shorter than the span; the result is on a 0 to 100 scale.
            val normalizedProgress = adsFreeTimeRemaining.toFloat() / currentDayLayoutWidth * 100.0f
            mHorizontalProgressBar.progress = normalizedProgress
            mTxtAdsFreeTimeRemaining.text = getSummaryTotalTime(adsFreeTimeRemaining)

        } else {
            // When the app is not ads-free, the bar is empty and the text reads 0 hours 0 minutes.
            val normalizedProgress = 0.0f
            mHorizontalProgressBar.progress = normalizedProgress
            mTxtAdsFreeTimeRemaining.text = getSummaryTotalTime(0)
        }
    }

    /**
     * Integer division truncates, and leftover seconds are dropped: 3,725,000 ms gives 3725 s, so
     * 1 hour and 62 % 60 = 2 minutes. The localized hour, min and remaining-time strings follow
     * the numbers, separated by spaces.
     */
    fun getSummaryTotalTime(totalTimeMillis: Long): String {
        val totalTime = totalTimeMillis / 1000

        val hour = totalTime / 3600
        val min = totalTime / 60 % 60

        return hour.toString() + " " + LocaleHelper.getResources(requireContext()).getString(R.string.hour) +
                " " + min + " " + LocaleHelper.getResources(requireContext()).getString(R.string.min) +
                " " + LocaleHelper.getResources(requireContext()).getString(R.string.ads_free_remaining_time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The repository is created here, before initViews, because initViews calls
        // setupWatchVideoAd, which reads it.
        mSettingsRepository = SettingsRepository(activity)

        initViews(view)
    }

    private fun initViews(view: View) {
        mHorizontalProgressBar = view.findViewById(R.id.horizontal_progress_bar)
        mTxtAdsFreeTimeRemaining = view.findViewById(R.id.txt_ads_free_time_remaining)

        // This is the first computation of the display; onResume repeats it each time the sheet
        // comes back to the foreground.
        setupWatchVideoAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
