// Stand-in for the FaceTec SDK (com.facetec.sdk): an ID scan's result, built from the captured card images.
package com.facetec.sdk;

import java.util.ArrayList;

public final class FaceTecIDScanResult {
    private final FaceTecIDScanStatus status;
    private final String idScanBase64;
    private final ArrayList<String> frontImagesCompressedBase64 = new ArrayList<>();
    private final ArrayList<String> backImagesCompressedBase64 = new ArrayList<>();

    public FaceTecIDScanResult(FaceTecIDScanStatus status, String idScanBase64, String front, String back) {
        this.status = status;
        this.idScanBase64 = idScanBase64;
        if (front != null) frontImagesCompressedBase64.add(front);
        if (back != null) backImagesCompressedBase64.add(back);
    }

    public FaceTecIDScanStatus getStatus() { return status; }
    public String getIdScanBase64() { return idScanBase64; }
    public ArrayList<String> getFrontImagesCompressedBase64() { return frontImagesCompressedBase64; }
    public ArrayList<String> getBackImagesCompressedBase64() { return backImagesCompressedBase64; }
}
