/*
 * Report topic entry that Gson fills from JSON and that is passed between components as a
 * Parcelable. Its parcel carries id, topic and isSelected in that order on both write and read.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserReportTopicInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("topic")
    var topic: String? = null

    var isSelected: Boolean? = false

    constructor(parcelIn: Parcel) : this() {
        id = parcelIn.readValue(Long::class.java.classLoader) as? Long
        topic = parcelIn.readString()
        isSelected = parcelIn.readValue(Boolean::class.java.classLoader) as? Boolean

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(topic)
        dest.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserReportTopicInfo> {
        override fun createFromParcel(parcel: Parcel): UserReportTopicInfo {
            return UserReportTopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserReportTopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
