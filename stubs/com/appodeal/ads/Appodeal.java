/*
 * Stand-in for the Appodeal ads SDK, which no registry reachable here serves. It keeps the calls
 * the app makes compiling and running, and never has an ad: canShow and show answer false, the
 * rewarded-video callbacks are never fired, and a BannerView stays empty.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.ArrayList;

public class Appodeal {

    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    /** The stand-in has no networks to turn off. */
    public static void disableNetwork(String network) {
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    /** No ad network is reachable: initialization finishes at once, without errors and without ads. */
    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        if (callback != null) {
            callback.onInitializationFinished(new ArrayList<>());
        }
    }

    public static void updateConsent(boolean consent) {
    }

    public static boolean canShow(int adType, String placement) {
        return false;
    }

    public static boolean show(Activity activity, int adType, String placement) {
        return canShow(adType, placement);
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
    }
}
