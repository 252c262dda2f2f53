/*
 * Buys in-app products through an IabHelper, sends each finished purchase to the purchase API as a
 * claim, and consumes it once the claim answers with data. launchPurchaseFlow stores the caller's
 * callback in mCallback, and the inner callback field forwards outcomes to it. claimProduct and
 * consume run asynchronously after the purchase listener and end in that stored callback. The host
 * activity has to route its results into onActivityResult so the helper can finish or release the
 * pending flow.
 */
package com.melnevex.core.bnkcore.services.inapp_purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnevex.core.bnkcore.interfaces.ActionCallback;
import com.melnevex.core.bnkcore.interfaces.IRequestListener;
import com.melnevex.core.bnkcore.models.CoreClaimResponse;
import com.melnevex.core.bnkcore.models.ErrorInfo;
import com.melnevex.core.bnkcore.services.ClientService;
import com.android.billingclient.api.Purchase;
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity;
import com.melnevex.core.bnkcore.share_component.models.ClaimBody;
import com.melnevex.core.bnkcore.utils.AppInfoUtils;

import java.util.ArrayList;

public class InAppPurchase {
    /**
     * Request code checked in onActivityResult; results with any other code are ignored here.
     */
    public final static int INAPP_PURCHASE = 101;
    private IabHelper helper;
    /**
     * Replaced on every launchPurchaseFlow call, so only the latest caller hears about later
     * asynchronous results; consume calls it directly rather than through callback.
     */
    private ActionCallback<Purchase> mCallback;
    private BaseActivity mActivity;
    /**
     * A failed purchase whose response code equals this value sends the flow to the inventory to
     * find an existing purchase of the same sku instead of reporting the failure.
     */
    private final static int OWNER = 7;
    /**
     * Forwards to whatever mCallback holds at the time and reports token expiry as a failure;
     * outcomes are dropped while mCallback is null.
     */
    ActionCallback<Purchase> callback = new ActionCallback<Purchase>() {
        @Override
        public void onFailed(String message) {
            if (mCallback != null) {
                mCallback.onFailed(message);
            }
        }

        @Override
        public void onTokenExpired() {
            if (mCallback != null) {
                mCallback.onFailed("Token Expired");

            }
        }

        @Override
        public void onSuccess(Purchase context) {
            if (mCallback != null) {
                mCallback.onSuccess(context);

            }
        }

    };

    /**
     * The helper is built with the public key read from the AppInfoUtils singleton.
     */
    public InAppPurchase(@NonNull BaseActivity activity) {
        mActivity = activity;
        helper = new IabHelper(activity, AppInfoUtils.Companion.getInstance().getPUBLIC_KEY());
    }

    public void enableDebugLogging(boolean enabled) {
        helper.enableDebugLogging(enabled, "InAppPurchase");
    }

    public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
        helper.startSetup(listener);
    }

    /**
     * Wraps the ids under ITEM_ID_LIST and asks the helper's service for "inapp" details of the
     * app's package; a RemoteException is recorded and null is returned, so callers must handle
     * null.
     */
    public Bundle getSkus(ArrayList<String> productIds) {
        try {
            Bundle skuBundle = new Bundle();
            skuBundle.putStringArrayList("ITEM_ID_LIST", productIds);
            return helper.mService.getSkuDetails(3, AppInfoUtils.Companion.getInstance().getAPPLICATION_ID(), "inapp", skuBundle);
        } catch (RemoteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the in-app purchase flow.
     *
     * @throws IabHelper.IabAsyncInProgressException if another async operation is in progress
     * @param isClaim,callback sets what happens when the in-app purchase finishes
     *        <ul>
     *             <li>{@code true} after the purchase finishes, claim it at the service, then consume the product</li>
     *             <li>{@code false} after the purchase finishes, report "test unclaim" through the callback</li>
     *        </ul>
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, Boolean isClaim, ActionCallback<Purchase> callback, Boolean claimed, Purchase oldPurchase) throws IabHelper.IabAsyncInProgressException {
        // Stored before branching so that every later asynchronous result of this call reaches
        // this caller.
        mCallback = callback;
        // With claimed set, the store screen is skipped and oldPurchase is claimed directly; a
        // null oldPurchase produces no callback at all.
        if (!claimed) {
            helper.launchPurchaseFlow(activity, sku, requestCode, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (result.isSuccess()) {
                        if (isClaim) {
                            claimProduct(info);
                        } else {
                            // When isClaim is false, a successful purchase is reported as the
                            // failure "test unclaim" and is neither claimed nor consumed.
                            InAppPurchase.this.callback.onFailed("test unclaim");
                        }
                    } else {
                        // If no purchase for the sku is found, or queryInventory throws, the
                        // callback is not invoked.
                        if (result.getResponse() == OWNER) {
                            try {
                                // The inventory query runs synchronously inside the purchase
                                // listener.
                                Inventory inventory = helper.queryInventory();
                                Purchase purchase = inventory.getPurchase(sku);
                                if (purchase != null) {
                                    if (isClaim) {
                                        claimProduct(purchase);
                                    } else {
                                        InAppPurchase.this.callback.onFailed("test unclaim");
                                    }
                                }
                            } catch (IabException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        } else {
                            InAppPurchase.this.callback.onFailed(result.getMessage());
                        }
                    }
                }
            });
        } else {
            if (oldPurchase != null) {
                if (isClaim) {
                    claimProduct(oldPurchase);
                } else {
                    this.callback.onFailed("test unclaim");
                }
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INAPP_PURCHASE) {
            // Only RESULT_OK results are passed to handleActivityResult; any other result code
            // goes to flagEndAsync instead.
            if (resultCode == Activity.RESULT_OK) {
                helper.handleActivityResult(requestCode, resultCode, data);
            } else {
                helper.flagEndAsync();
            }
        }
    }

    /**
     * The claim carries the purchase signature and original JSON, is keyed by the order id, and
     * sends 0 as the billing SDK version.
     */
    private void claimProduct(Purchase info) {
        ClaimBody body = new ClaimBody();
        body.setInAppDataSignature(info.getSignature());
        body.setInAppPurchaseData(info.getOriginalJson());
        body.setBillingSdkVersion(0L);
        ClientService.Companion.getInstance().getPurchaseAPI().claim(info.getOrderId(), body, new IRequestListener<CoreClaimResponse>() {
            @Override
            public void onCachingBody(CoreClaimResponse body) {

            }

            @Override
            public void onError(ErrorInfo error) {
                if (mActivity != null && !mActivity.isActivityDestroyed()) {
                    // The error message is forwarded whether or not the activity is still alive.
                    callback.onFailed(error.getMessage());
                } else {
                    callback.onFailed(error.getMessage());
                }
            }

            @Override
            public void onTokenExpired(String errorBody) {
                // Token expiry on the claim is reported as the generic "In App Failed".
                callback.onFailed("In App Failed");
            }

            @Override
            public void onComplete(CoreClaimResponse body) {
                // Only a response that has data moves on to consumption; otherwise failure is
                // reported only when the activity is null or destroyed.
                if (body != null && body.getData() != null) {
                    consume(info, body);
                } else {
                    if (mActivity == null || mActivity.isActivityDestroyed()) {
                        callback.onFailed("In App Failed");
                    }
                }
            }
        });
    }

    /**
     * Consumption happens only after a successful claim. A consume already in progress makes
     * consumeAsync throw, which is recorded and produces no callback.
     */
    private void consume(Purchase info, CoreClaimResponse body) {
        try {
            helper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (result.isSuccess()) {
                        // Success is delivered only while the activity is alive, but a failed
                        // consume is reported regardless of the activity state.
                        if (mActivity != null && !mActivity.isActivityDestroyed()) {
                            mCallback.onSuccess(purchase);
                        }
                    } else {
                        mCallback.onFailed("In App Failed");
                    }

                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            FirebaseCrashlytics.getInstance().recordException( e);
            e.printStackTrace();
        }
    }
}
