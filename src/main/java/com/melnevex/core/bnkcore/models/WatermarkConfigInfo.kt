package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped watermark settings that can also travel in a Parcel; Gson builds the object through
 * this no-arg constructor, so the field initializers act as defaults and keys missing from the
 * JSON keep those values.
 */
class WatermarkConfigInfo() : Parcelable {
    @SerializedName("isAllowOnScreen")
    var isAllowOnScreen: Boolean? = true

    @SerializedName("isDisplayWatermark")
    var isDisplayWatermark: Boolean? = true

    @SerializedName("watermarkDisplayAfterSeconds")
    var watermarkDisplayAfterSeconds: Int? = 300

    @SerializedName("watermarkIntervalBaseSeconds")
    var watermarkIntervalBaseSeconds: Int? = 480

    @SerializedName("watermarkIntervalRandomSecondsFrom")
    var watermarkIntervalRandomSecondsFrom: Int? = 0

    @SerializedName("watermarkIntervalRandomSecondsTo")
    var watermarkIntervalRandomSecondsTo: Int? = 180

    @SerializedName("watermarkDisplaySeconds")
    var watermarkDisplaySeconds: Int? = 10

    /**
     * this() runs first so the defaults are set, then every field is overwritten from the parcel,
     * so a null written for a field replaces its default with null instead of restoring it.
     */
    constructor(parcel: Parcel) : this() {
        // Values must be read in the same order writeToParcel writes them, because the parcel
        // stores them by position only.
        isAllowOnScreen = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDisplayWatermark = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        watermarkDisplayAfterSeconds = parcel.readValue(Int::class.java.classLoader) as? Int
        watermarkIntervalBaseSeconds = parcel.readValue(Int::class.java.classLoader) as? Int
        watermarkIntervalRandomSecondsFrom = parcel.readValue(Int::class.java.classLoader) as? Int
        watermarkIntervalRandomSecondsTo = parcel.readValue(Int::class.java.classLoader) as? Int
        watermarkDisplaySeconds = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue accepts null as well as a boxed Boolean or Int and records the type, so the
     * constructor's readValue restores the same value or null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isAllowOnScreen)
        parcel.writeValue(isDisplayWatermark)
        parcel.writeValue(watermarkDisplayAfterSeconds)
        parcel.writeValue(watermarkIntervalBaseSeconds)
        parcel.writeValue(watermarkIntervalRandomSecondsFrom)
        parcel.writeValue(watermarkIntervalRandomSecondsTo)
        parcel.writeValue(watermarkDisplaySeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Static CREATOR required by Parcelable; createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<WatermarkConfigInfo> {
        override fun createFromParcel(parcel: Parcel): WatermarkConfigInfo {
            return WatermarkConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<WatermarkConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
