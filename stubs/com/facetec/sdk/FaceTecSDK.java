// Stand-in for the FaceTec SDK (com.facetec.sdk), a device-and-vendor SDK that the registry does not serve.
// Only the members the eKYC framework calls; no camera, no liveness engine.
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    private static FaceTecCustomization customization = new FaceTecCustomization();
    private static String deviceKey = "";

    private FaceTecSDK() {}

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    /** Succeeds when a device key was given, as the keys are what the real SDK checks. */
    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier,
                                                  String faceScanEncryptionKey, InitializeCallback callback) {
        deviceKey = deviceKeyIdentifier == null ? "" : deviceKeyIdentifier;
        if (callback != null) callback.onCompletion(!deviceKey.isEmpty());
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
