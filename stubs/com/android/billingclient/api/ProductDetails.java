// Stand-in for Google Play Billing (com.android.billingclient): a product as the store describes it,
// read from the store's JSON ({"productId", "oneTimePurchaseOfferDetails": {"formattedPrice",
// "priceCurrencyCode"}}).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    /**
     * Only productId and the one-time offer are read here; Play Billing's ProductDetails also
     * gives the product type, title, name and description.
     */
    public ProductDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        productId = o.getString("productId");
        JSONObject offerJson = o.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new OneTimePurchaseOfferDetails(offerJson);
    }

    public String getProductId() { return productId; }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice, priceCurrencyCode;

        OneTimePurchaseOfferDetails(JSONObject o) {
            formattedPrice = o.optString("formattedPrice");
            priceCurrencyCode = o.optString("priceCurrencyCode");
        }

        public String getFormattedPrice() { return formattedPrice; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }
}
