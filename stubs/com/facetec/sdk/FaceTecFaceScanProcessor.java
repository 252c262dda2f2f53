// Stand-in for the FaceTec SDK (com.facetec.sdk).
package com.facetec.sdk;

public interface FaceTecFaceScanProcessor {
    void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback callback);
}
