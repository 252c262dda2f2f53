/*
 * Holds one store purchase result: the SKU, the success flag, the raw purchase JSON, the signature
 * and the purchase time. The order id is read out of the JSON when the object is built. Two checks
 * classify the SKU, one by exact match against a promotion list and one by product-prefix
 * substring.
 */
package com.melnevex.core.bnkcore.models;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseItem {
  private final String PREFIX_ONEPRICE_MAGAZINE = "com.melnevex.ookbeeapp.digitalmagazine";
  private final String PREFIX_ONEPRICE_BOOK = "com.melnevex.ookbeeapp.digitalbook";
  private final String PREFIX_ONEPRICE_AUDIOBOOK = "com.melnevex.ookbeeapp.audiobook";
  private String sku;
  private boolean success;
  private long purchaseTime;
  private String mOrderId;
  private String mTitleName;
  private String mPurchaseData;
  private String mSignature;
  private String originalJson;
  /**
   * SKUs that isBuffetPromotion matches exactly.
   */
  private String[] promotionList = {"com.melnevex.ookbeeapp.single.premium.1m.promo.1get1"};

  /**
   * Throws JSONException when purchaseData is not JSON object text; a missing orderId key gives an
   * empty order id rather than null.
   */
  public PurchaseItem(String sku, boolean success, String purchaseData, String signature, long purchaseTime) throws JSONException {
    this.sku = sku;
    this.success = success;
    this.mPurchaseData = purchaseData;
    this.mSignature = signature;
    this.purchaseTime = purchaseTime;
    // The title name starts as the SKU itself, and nothing in this class changes it afterwards.
    this.mTitleName = sku;
    this.originalJson = purchaseData;

    JSONObject jo = new JSONObject(originalJson);
    mOrderId = jo.optString("orderId");
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getPurchaseData() {
    return mPurchaseData;
  }

  public long getPurchaseTime() {
    return purchaseTime;
  }

  public String getSignature() {
    return mSignature;
  }

  public String getSku() {
    return sku;
  }

  public String getTitleName() {
    return mTitleName;
  }

  public String getmOrderId() {
    return mOrderId;
  }

  public String getmSignature() {
    return mSignature;
  }

  /**
   * The match is exact and case-sensitive, so a promotion SKU with any extra suffix returns false.
   */
  public boolean isBuffetPromotion() {
    for (String aPromotionList : promotionList) {
      if (aPromotionList.equals(sku)) {
        return true;
      }
    }
    return false;
  }

  /**
   * This is a substring test, so the book prefix followed by a product id still matches; a null
   * SKU throws NullPointerException.
   */
  public boolean isOnePrices() {
    return sku.contains(PREFIX_ONEPRICE_MAGAZINE) || sku.contains(PREFIX_ONEPRICE_BOOK) || sku.contains(PREFIX_ONEPRICE_AUDIOBOOK);
  }

  public boolean isSuccess() {
    return success;
  }
}
