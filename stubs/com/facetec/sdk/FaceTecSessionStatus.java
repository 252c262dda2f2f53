// Stand-in for the FaceTec SDK (com.facetec.sdk): outcome of a face session.
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED
}
