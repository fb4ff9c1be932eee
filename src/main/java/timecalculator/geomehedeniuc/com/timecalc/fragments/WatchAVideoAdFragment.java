/*
 * Lets the user watch an Appodeal rewarded video to earn ad-free time until the end of the current
 * day, and shows how much of that time is left. setupViews, called once the view fields are
 * assigned, fills in the remaining-time display, disables the watch button and starts a one-second
 * poll that enables it as soon as a rewarded video can be shown. A button press shows the video;
 * its finish callback stores the reward time in SettingsRepository and refreshes the display,
 * which onResume also does. onDestroyView stops the poll.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.customViews.HorizontalProgressBar;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;

public class WatchAVideoAdFragment extends Fragment {

  public static final String TAG = "WatchAVideoAdFragment";
  public static final String PLACEMENT_NAME = "default"; // will use the default placement name

  /**
   * The four view fields are package-visible and are assigned from the layout once it exists;
   * setupViews and setupWatchVideoAd use them without null checks.
   */
  TextView mTxtAdsFreeTimeRemaining;

  HorizontalProgressBar mHorizontalProgressBar;

  View mBtnWatchVideoAd;

  View mProgressBar;

  /**
   * Read for the ads-free state and the reward timestamp, and written when a video finishes; it is
   * filled in onCreate, before onResume or setupViews can run.
   */
  @Inject
  SettingsRepository mSettingsRepository;

  /**
   * Drives the availability poll; it is cancelled by onDestroyView or by the task itself once the
   * fragment has no activity.
   */
  private Timer mTimer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimeCalculatorApplication.getComponent().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    setupWatchVideoAd();
  }

  private void disableWatchAdsButton() {
    mBtnWatchVideoAd.setEnabled(false);
    // Half alpha gives the disabled button a visual cue that it cannot be pressed yet.
    mBtnWatchVideoAd.setAlpha(0.5f);
  }

  private void enableWatchAdsButton() {
    // Called from work posted by the timer, which can arrive after the fragment has been removed,
    // so the button is only touched while the fragment is still added.
    if (isAdded()) {
      mBtnWatchVideoAd.setEnabled(true);
      mBtnWatchVideoAd.setAlpha(1f);
    }
  }

  public void setupViews() {
    setupWatchVideoAd();
    disableWatchAdsButton();
    monitorVideoAdLoaded();
  }

  // Polls every second until a rewarded video can be shown, then enables the button.
  private void monitorVideoAdLoaded() {
    mTimer = new Timer();
    // Fires immediately and then every 1000 ms on the timer's own thread; the check and the button
    // change are posted to the UI thread, and mProgressBar being null means the view is already
    // gone.
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (getActivity() == null) {
          if (mTimer != null)
            mTimer.cancel();
          return;
        }

        getActivity().runOnUiThread(() -> {
          if (mProgressBar != null && Appodeal.canShow(Appodeal.REWARDED_VIDEO, PLACEMENT_NAME)) {
            enableWatchAdsButton();
            mProgressBar.setVisibility(View.GONE);
          }
        });
      }
    }, 0, 1000);
  }

  public void onBtnWatchVideoAdClicked() {
    // Availability is checked again at press time because the ad may have been used or expired
    // since the poll enabled the button; otherwise a short localized toast tells the user no ad is
    // available.
    if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, PLACEMENT_NAME)) {
      showVideoAdForAdsFreeTimeReward();
    } else {
      Toast.makeText(getActivity(),
          LocaleHelper.getResources(getContext()).getString(R.string.there_is_no_ad_available_please_try_again_later),
          Toast.LENGTH_SHORT)
          .show();
    }
  }

  private void showVideoAdForAdsFreeTimeReward() {
    // Callbacks are registered right before show, so they replace any set earlier and refer to
    // this fragment's current views.
    Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
      @Override
      public void onRewardedVideoLoaded(boolean isPrecache) {
        mProgressBar.setVisibility(View.GONE);
        Log.e(TAG, "onRewardedVideoLoaded: isPrecache = " + isPrecache);
      }

      @Override
      public void onRewardedVideoFailedToLoad() {
        mProgressBar.setVisibility(View.GONE);
        Log.e(TAG, "onRewardedVideoFailedToLoad: ");
      }

      @Override
      public void onRewardedVideoShown() {
        Log.e(TAG, "onRewardedVideoShown: ");
      }

      @Override
      public void onRewardedVideoShowFailed() {
        Log.e(TAG, "onRewardedVideoShowFailed: ");
      }

      @Override
      public void onRewardedVideoFinished(double amount, String name) {
        Log.e(TAG, "onRewardedVideoFinished: amount = " + amount + " currency = " + name);
        // The reward start is recorded as now, and setupWatchVideoAd immediately recomputes the
        // bar and the text from it.
        mSettingsRepository.setVideoAdRewardedTime(System.currentTimeMillis());
        setupWatchVideoAd();
      }

      @Override
      public void onRewardedVideoClosed(boolean isFinished) {
        Log.e(TAG, "onRewardedVideoClosed: isVideoFinished = " + isFinished);
      }

      @Override
      public void onRewardedVideoExpired() {
        Log.e(TAG, "onRewardedVideoExpired: ");
      }

      @Override
      public void onRewardedVideoClicked() {
        Log.e(TAG, "onRewardedVideoClicked: ");
      }
    });
    Appodeal.show(getActivity(), Appodeal.REWARDED_VIDEO, PLACEMENT_NAME);
  }

  private void setupWatchVideoAd() {
    // Adding 1 ms to 23:59:59.999 gives midnight at the start of the next local day, the moment
    // the ad-free period ends.
    DateTime endOfDay = new DateTime().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(
        999);
    long endOfDayMillis = endOfDay.getMillis() + 1;
    if (mSettingsRepository.isAppAdsFreeTemporarily()) {
      long remainingTime = endOfDayMillis - System.currentTimeMillis();
      // The share of the period still left, as a percentage; with the reward at 18:00 and now
      // 21:00, remaining is 3 h of 6 h, giving 50. The float cast avoids integer division.
      float percentage = (remainingTime / (float) (endOfDayMillis - mSettingsRepository.getVideoAdRewardedTime())) * 100f;
      mHorizontalProgressBar.setProgress(percentage);
      mTxtAdsFreeTimeRemaining.setText(getSummaryTotalTime(remainingTime));
    } else {
      mHorizontalProgressBar.setProgress(0f);
      mTxtAdsFreeTimeRemaining.setText(getSummaryTotalTime(0));
    }
  }

  public String getSummaryTotalTime(long summaryTotalTimeInMillis) {
    // Whole hours and the minutes left over; seconds are dropped, so 5,430,000 ms gives 5430 s,
    // that is 1 hour and 30 minutes.
    long summaryTotalTimeInSeconds = summaryTotalTimeInMillis / 1000;
    long summaryTotalTimeInHours = summaryTotalTimeInSeconds / 3600;
    long summaryTotalTimeInMinutes = summaryTotalTimeInSeconds / 60 % 60;

    return summaryTotalTimeInHours
        + " "
        + LocaleHelper.getResources(getContext()).getString(R.string.hour)
        + " "
        + summaryTotalTimeInMinutes
        + " "
        + LocaleHelper.getResources(getContext()).getString(R.string.min)
        + " "
        + LocaleHelper.getResources(getContext()).getString(R.string.ads_free_remaining_time);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the poll together with the view so its task no longer posts updates to views that have
    // been cleared.
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }
}
