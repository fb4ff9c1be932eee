package timecalculator.geomehedeniuc.com.timecalc.ads;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;

/**
 * Shows the banner in the layout's BannerView (id adView, registered with Appodeal by the
 * Application) and asks the user whether ads may be personalized.
 */
public class AdsHelper {

    private static final String PLACEMENT_NAME = "default";

    public static void showAds(BannerView adView, Activity activity, boolean nonPersonalized) {
        Appodeal.updateConsent(!nonPersonalized);
        Appodeal.show(activity, Appodeal.BANNER_VIEW, PLACEMENT_NAME);
    }

    /**
     * Stores the answer as the ads type; an unanswered dialog changes nothing.
     */
    public static void showConsentForm(Activity activity, SettingsRepository settingsRepository) {
        new AlertDialog.Builder(activity)
                .setTitle(LocaleHelper.getResources(activity).getString(R.string.personalized_ads))
                .setMessage(LocaleHelper.getResources(activity).getString(R.string.show_ads_based_on_your_interests))
                .setPositiveButton(android.R.string.yes,
                        (dialog, which) -> settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.PERSONALIZED))
                .setNegativeButton(android.R.string.no,
                        (dialog, which) -> settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.NON_PERSONALIZED))
                .show();
    }
}
