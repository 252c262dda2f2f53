// Stand-in for the FaceTec SDK (com.facetec.sdk): a face session's result, built from what the session captured.
package com.facetec.sdk;

public final class FaceTecSessionResult {
    private final FaceTecSessionStatus status;
    private final String faceScanBase64;
    private final String[] auditTrailCompressedBase64;
    private final String[] lowQualityAuditTrailCompressedBase64;

    public FaceTecSessionResult(FaceTecSessionStatus status, String faceScanBase64, String auditTrailImage) {
        this.status = status;
        this.faceScanBase64 = faceScanBase64;
        // Both audit-trail arrays hold the one given string, which the session passes as its face
        // scan text, not a camera image.
        this.auditTrailCompressedBase64 = new String[] {auditTrailImage};
        this.lowQualityAuditTrailCompressedBase64 = new String[] {auditTrailImage};
    }

    public FaceTecSessionStatus getStatus() { return status; }
    public String getFaceScanBase64() { return faceScanBase64; }
    public String[] getAuditTrailCompressedBase64() { return auditTrailCompressedBase64; }
    public String[] getLowQualityAuditTrailCompressedBase64() { return lowQualityAuditTrailCompressedBase64; }
}
