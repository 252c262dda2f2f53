// Stand-in for the FaceTec SDK (com.facetec.sdk): the processor's answer to an ID scan.
package com.facetec.sdk;

public interface FaceTecIDScanResultCallback {
    boolean proceedToNextStep(String scanResultBlob);

    void cancel();
}
