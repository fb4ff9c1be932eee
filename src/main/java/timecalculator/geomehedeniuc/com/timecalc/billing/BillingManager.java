/*
 * Connects to Play Billing in the constructor. Once setup reports OK, it posts the setup callback
 * and fetches both the three product details and the owned in-app purchases. Fetched details
 * replace the cached list and post onProductsAvailableToBuyRetrieved. Purchases from that query
 * and from a finished purchase flow both go through handlePurchases, which sets the premium flag,
 * acknowledges new purchases and posts onPurchasesUpdated. launchPurchaseFlow needs a
 * ProductDetails from getRemoveAdsSku, so setup and the product query must have completed first.
 */
package timecalculator.geomehedeniuc.com.timecalc.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * Sells the one-time remove-ads products through Play Billing and keeps the premium flag in
 * SettingsRepository. Listener calls are posted to the main thread, so a listener set right
 * after the constructor never misses one.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * These are the product ids queryProducts asks the store for and getRemoveAdsSku matches
     * against.
     */
    public static class PRODUCTS_LIST {
        public static final String TIME_CALCULATOR_REMOVE_ADS2 = "time_calculator_remove_ads2";
        public static final String TIME_CALCULATOR_REMOVE_ADS_PLUS = "time_calculator_remove_ads_plus";
        public static final String TIME_CALCULATOR_REMOVE_ADS_PRO = "time_calculator_remove_ads_pro";
    }

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated();

        /**
         * The empty default lets listeners that show no prices skip this method.
         */
        default void onProductsAvailableToBuyRetrieved() {
        }
    }

    private final BillingClient mBillingClient;
    private final SettingsRepository mSettingsRepository;
    /**
     * Every listener call goes through this handler, so listeners run on the main thread whatever
     * thread the billing callback used.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The product callback writes this list and the UI reads it, so it is synchronized. Readers
     * only get copies.
     */
    private final List<ProductDetails> mAvailableProducts = Collections.synchronizedList(new ArrayList<>());
    private BillingUpdatesListener mBillingUpdatesListener;

    public BillingManager(Activity activity) {
        mSettingsRepository = new SettingsRepository(activity);
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mMainHandler.post(() -> {
                        if (mBillingUpdatesListener != null) {
                            mBillingUpdatesListener.onBillingClientSetupFinished();
                        }
                    });
                    // These queries run only after a successful setup. After a failed setup,
                    // getAvailableProducts stays empty and premium is not refreshed.
                    queryProducts();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void setBillingUpdatesListener(BillingUpdatesListener billingUpdatesListener) {
        mBillingUpdatesListener = billingUpdatesListener;
    }

    /**
     * Empty until the store has answered.
     */
    public List<ProductDetails> getAvailableProducts() {
        // The copy is taken through the synchronized list, so callers can iterate it while a query
        // callback replaces the contents.
        return new ArrayList<>(mAvailableProducts);
    }

    /**
     * Null when that product has not been loaded.
     */
    public ProductDetails getRemoveAdsSku(String productId) {
        // Example: getRemoveAdsSku(PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PRO) returns null
        // until the product query callback has stored that product.
        for (ProductDetails productDetails : getAvailableProducts()) {
            if (productDetails.getProductId().equals(productId)) {
                return productDetails;
            }
        }
        return null;
    }

    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()))
                .build();
        // The outcome arrives later through onPurchasesUpdated, not as a return value.
        mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed flows, and OK with a null list, are dropped without any listener
        // call.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        }
    }

    private void queryProducts() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : new String[]{PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS2,
                PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PLUS, PRODUCTS_LIST.TIME_CALCULATOR_REMOVE_ADS_PRO}) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        mBillingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The list is replaced rather than appended to, so repeat queries add no
                        // duplicates. Products the store did not return are simply absent.
                        mAvailableProducts.clear();
                        mAvailableProducts.addAll(productDetailsList);
                        mMainHandler.post(() -> {
                            if (mBillingUpdatesListener != null) {
                                mBillingUpdatesListener.onProductsAvailableToBuyRetrieved();
                            }
                        });
                    }
                });
    }

    private void queryPurchases() {
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Owned purchases take the same path as new ones, so an earlier purchase
                        // restores premium each time a manager connects.
                        handlePurchases(purchases);
                    }
                });
    }

    /**
     * A purchased product makes the app premium; pending purchases wait for the store to complete
     * them. Purchases not yet acknowledged are acknowledged, or the store refunds them.
     */
    private void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Any one of the three products is enough. This code only ever sets the flag to
                // true.
                mSettingsRepository.setAppPremium(true);
                if (!purchase.isAcknowledged()) {
                    // The result is ignored. A failed acknowledgement is tried again when a later
                    // query reports the purchase still unacknowledged.
                    mBillingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                            billingResult -> { });
                }
            }
        }
        // This is posted even when nothing was in the PURCHASED state, for example after an empty
        // query, so listeners refresh after every query.
        mMainHandler.post(() -> {
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated();
            }
        });
    }
}
