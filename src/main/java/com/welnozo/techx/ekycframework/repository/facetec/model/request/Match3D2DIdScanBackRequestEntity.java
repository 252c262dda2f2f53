/*
 * Holds the back-side ID-scan match request as an immutable object whose three fields Gson
 * serializes under the keys given in @SerializedName.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Match3D2DIdScanBackRequestEntity
{
    @SerializedName("idScan")
    @NotNull
    private final String idScan;
    @SerializedName("idScanBackImage")
    @Nullable
    private final String idScanBackImage;
    @SerializedName("enableConfirmInfo")
    private final boolean enableConfirmInfo;
    
    /**
     * idScan is checked non-null at construction while the back image may be null, so every entity
     * carries an id scan string.
     */
    public Match3D2DIdScanBackRequestEntity(@NotNull final String idScan, @Nullable final String idScanBackImage, final boolean enableConfirmInfo) {
        Intrinsics.checkNotNullParameter(idScan, "idScan");
        this.idScan = idScan;
        this.idScanBackImage = idScanBackImage;
        this.enableConfirmInfo = enableConfirmInfo;
    }
    
    public final boolean getEnableConfirmInfo() {
        return this.enableConfirmInfo;
    }
    
    @NotNull
    public final String getIdScan() {
        return this.idScan;
    }
    
    @Nullable
    public final String getIdScanBackImage() {
        return this.idScanBackImage;
    }
    
    // Default-argument constructor: bit 0 of the mask selects an empty idScan
    public Match3D2DIdScanBackRequestEntity(final String idScan, final String idScanBackImage, final boolean enableConfirmInfo, final int mask, final DefaultConstructorMarker marker) {
        // Other mask bits are ignored, and the image and flag always pass through. With mask 1 and
        // a null idScan, the empty string is used, so the non-null check in the main constructor
        // passes; mask 0 with a null idScan makes that check throw.
        this((mask & 1) != 0 ? "" : idScan, idScanBackImage, enableConfirmInfo);
    }
}
