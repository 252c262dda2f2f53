// Stand-in for the FaceTec SDK (com.facetec.sdk).
package com.facetec.sdk;

public enum FaceTecSecurityWatermarkImage {
    FACETEC_ZOOM
}
