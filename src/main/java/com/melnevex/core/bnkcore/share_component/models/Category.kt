/*
 * Holds a category's id, name and sku list, which Gson fills from JSON through the SerializedName
 * keys, and carries them between Android components as a Parcelable.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Category() :Parcelable {
    @SerializedName("id")
    var id:Long ?= null
    @SerializedName("name")
    var name:String ?= null
    @SerializedName("skus")
    var skus:List<Skus> ?= null


    /**
     * Reads the fields in the order writeToParcel writes them; a null skus list is written as
     * absent and comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        // readValue returns a written null as null, and as? Long gives null rather than throwing.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        skus = parcel.createTypedArrayList(Skus)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeTypedList(skus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
