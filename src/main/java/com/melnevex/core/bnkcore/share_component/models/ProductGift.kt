/*
 * Wraps the list of categories that Gson reads from the categories key, each holding its own skus.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductGift() : Parcelable {
    @SerializedName("categories")
    var categories:List<Category> ?= null
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild instances through the parcel constructor and to
     * allocate typed arrays, whose slots start as null.
     */
    companion object CREATOR : Parcelable.Creator<ProductGift> {
        override fun createFromParcel(parcel: Parcel): ProductGift {
            return ProductGift(parcel)
        }

        override fun newArray(size: Int): Array<ProductGift?> {
            return arrayOfNulls(size)
        }
    }

}
