/*
 * Feeds BillingManager.onPurchasesUpdated three updates that do not complete a purchase, and
 * checks that the premium flag read through SettingsRepository stays false. result() builds a
 * response code, and purchase() builds a one-item list holding a purchase of the remove-ads
 * product in a given state.
 */
package timecalculator.geomehedeniuc.com.timecalc.billing;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * What the store's purchase updates make of the premium flag.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /**
     * The Purchase constructor parses the JSON text, which is why the helper declares a checked
     * exception.
     */
    private static List<Purchase> purchase(int purchaseState) throws Exception {
        return Collections.singletonList(new Purchase("{\"productId\":\"time_calculator_remove_ads_pro\",\"purchaseState\":"
                + purchaseState + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature"));
    }

    @Test
    public void aCancelledFailedOrPendingPurchaseLeavesTheAppUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsRepository settings = new SettingsRepository(activity);
        BillingManager billingManager = new BillingManager(activity);

        // A user cancel arrives with a null purchase list.
        billingManager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        // An error code accompanies a purchase in state 0.
        billingManager.onPurchasesUpdated(result(BillingResponseCode.ERROR), purchase(0));
        // The store's state 4 is a purchase still waiting for its payment.
        billingManager.onPurchasesUpdated(result(BillingResponseCode.OK), purchase(4));
        // The manager and the repository are built on the same activity context, so this read sees
        // whatever the manager stored.
        assertFalse(settings.isAppPremium());
    }
}
