// Stand-in for the FaceTec SDK (com.facetec.sdk), a device-and-vendor SDK that the registry does not serve.
// Only the members the eKYC framework calls; no camera, no liveness engine, and no licence: every
// initialisation is refused.
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    private static FaceTecCustomization customization = new FaceTecCustomization();
    private static String deviceKey = "";

    private FaceTecSDK() {}

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    /**
     * The production key is the SDK's licence, which the vendor's licence server checks; as that
     * server's stand-in, this refuses every initialisation, whatever the keys.
     */
    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier,
                                                  String faceScanEncryptionKey, InitializeCallback callback) {
        deviceKey = deviceKeyIdentifier == null ? "" : deviceKeyIdentifier;
        if (callback != null) callback.onCompletion(false);
    }

    public static void setCustomization(FaceTecCustomization value) {
        customization = value;
    }

    public static FaceTecCustomization getCustomization() {
        return customization;
    }

    /** Fields split by "|"; the sixth one is the installation id. */
    public static String createFaceTecAPIUserAgentString(String sessionId) {
        String id = sessionId == null ? "" : sessionId;
        return "facetec|sdk|android|stand-in|" + deviceKey + "|" + Integer.toHexString(id.hashCode()) + "|" + id;
    }
}
