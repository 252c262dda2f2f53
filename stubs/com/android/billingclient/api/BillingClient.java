// Stand-in for Google Play Billing (com.android.billingclient), which no registry serves. There is
// no store on this machine: the default Store sells nothing and answers every purchase unpaid
// (BILLING_UNAVAILABLE). Only a test may put another Store in BillingClient.store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    /** Answers the client's calls. This one owns no products and takes no payment. */
    public static class Store {
        public BillingResult connect() { return unavailable(); }
        public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) { return new ArrayList<>(); }
        public List<Purchase> purchases(String productType) { return new ArrayList<>(); }
        /** Returns the result of a purchase; the purchases it made go into bought. */
        public BillingResult buy(Activity activity, BillingFlowParams params, List<Purchase> bought) { return unavailable(); }
        public BillingResult consume(String purchaseToken) { return unavailable(); }

        protected static BillingResult unavailable() {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device");
        }
    }

    public static Store store = new Store();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        /**
         * Nothing is recorded here, so build() accepts a client without this call; Play Billing's
         * builder throws IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(store.connect()));
    }

    /**
     * Ending the connection changes nothing here, so later calls still answer; a Play Billing
     * client that has ended cannot be used again.
     */
    public void endConnection() {}

    /**
     * Purchases go to the Store even when startConnection never ran; Play Billing answers
     * SERVICE_DISCONNECTED on a client that is not connected.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        BillingResult result = store.buy(activity, params, bought);
        handler.post(() -> listener.onPurchasesUpdated(result, result.getResponseCode() == BillingResponseCode.OK ? bought : null));
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(store.consume(params.getPurchaseToken()), params.getPurchaseToken()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        handler.post(() -> {
            List<ProductDetails> details = store.productDetails(params.getProductList());
            responseListener.onProductDetailsResponse(details.isEmpty() ? Store.unavailable() : new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), store.purchases(params.getProductType())));
    }

    public interface ConsumeResponseListener { void onConsumeResponse(BillingResult billingResult, String purchaseToken); }
    public interface ProductDetailsResponseListener { void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList); }
    public interface PurchasesResponseListener { void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases); }
}
