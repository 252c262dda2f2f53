// Stand-in for the FaceTec SDK (com.facetec.sdk): outcome of an ID scan.
package com.facetec.sdk;

public enum FaceTecIDScanStatus {
    SUCCESS,
    USER_CANCELLED
}
