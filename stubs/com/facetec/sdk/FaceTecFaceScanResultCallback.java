// Stand-in for the FaceTec SDK (com.facetec.sdk): the processor's answer to a face session.
package com.facetec.sdk;

public interface FaceTecFaceScanResultCallback {
    boolean proceedToNextStep(String scanResultBlob);

    void cancel();
}
