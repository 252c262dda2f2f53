/*
 * Holds a member profile decoded by Gson and carried across Android components as a Parcelable.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them, because
 * a parcel has no keys and one shifted read misaligns every field after it. Nullable wrapper types
 * are parceled with writeValue and readValue so null stays distinct from zero or false.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MemberProfile() : Parcelable {

    @SerializedName("tabbar")
    var tabbar: DebugTabbarInfo? = null

    /**
     * Starts as an empty list, and isGiftEnabled as true, when the JSON lacks the key, since Gson
     * builds the object through the no-argument constructor that runs these initializers.
     */
    @SerializedName("hashtags")
    var hashtags: List<String?>? = emptyList()

    @SerializedName("isGiftEnabled")
    var isGiftEnabled: Boolean? = true

    @SerializedName("id")
    var id: Long? = null
    /**
     * Renamed to idOf on the JVM so it does not clash with the getId accessor the id property
     * already generates; displayNameOf and subtitleOf below follow the same pattern.
     */
    @JvmName("idOf") fun getId() = id

    @SerializedName("codeName")
    var codeName: String? = null

    /**
     * The JSON displayName key fills this Th field, while the displayName property below is filled
     * from displayNameEn.
     */
    @SerializedName("displayName")
    var displayNameTh: String? = null

    @SerializedName("displayNameEn")
    var displayName: String? = null
    @JvmName("displayNameOf") fun getDisplayName() = displayName

    /**
     * Same split as the display names: subtitle fills subtitleTh and subtitleEn fills subtitle.
     */
    @SerializedName("subtitle")
    var subtitleTh: String? = null

    @SerializedName("subtitleEn")
    var subtitle: String? = null
    @JvmName("subtitleOf") fun getSubtitle() = subtitle

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @SerializedName("caption")
    var caption: String? = null

    @SerializedName("formalDisplayName")
    var formalDisplayName: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("cityEn")
    var cityEn: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("countryEn")
    var countryEn: String? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("birthdate")
    var birthdate: String? = null

    @SerializedName("graduatedAt")
    var graduatedAt: String? = null

    @SerializedName("version")
    var version: Long? = null

    /**
     * Has no SerializedName, so Gson matches it by field name; it defaults to false and travels
     * through the parcel as one byte.
     */
    var isChecked: Boolean = false

    @SerializedName("canRedeem")
    var canRedeem: Boolean? = null

    @SerializedName("leftMessage")
    var leftMessage: String? = null

    @SerializedName("memberImageUrl")
    var memberImageUrl: String? = null

    /**
     * Unannotated like isChecked; starts at 0 and is parceled as a plain int at the end of the
     * sequence.
     */
    var filterScore = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        codeName = parcel.readString()
        displayNameTh = parcel.readString()
        displayName = parcel.readString()
        subtitleTh = parcel.readString()
        subtitle = parcel.readString()
        profileImageUrl = parcel.readString()
        coverImageUrl = parcel.readString()
        caption = parcel.readString()
        formalDisplayName = parcel.readString()
        city = parcel.readString()
        cityEn = parcel.readString()
        country = parcel.readString()
        countryEn = parcel.readString()
        brand = parcel.readString()
        // Pairs with writeStringList; a null list written as null reads back as null.
        hashtags = parcel.createStringArrayList()
        isGiftEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        birthdate = parcel.readString()
        graduatedAt = parcel.readString()
        version = parcel.readValue(Long::class.java.classLoader) as? Long
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isChecked = parcel.readByte() != 0.toByte()
        canRedeem = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        leftMessage = parcel.readString()
        memberImageUrl = parcel.readString()
        filterScore = parcel.readInt()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue rather than writeLong keeps a null id distinct from 0 after reading.
        parcel.writeValue(id)
        parcel.writeString(codeName)
        parcel.writeString(displayNameTh)
        parcel.writeString(displayName)
        parcel.writeString(subtitleTh)
        parcel.writeString(subtitle)
        parcel.writeString(profileImageUrl)
        parcel.writeString(coverImageUrl)
        parcel.writeString(caption)
        parcel.writeString(formalDisplayName)
        parcel.writeString(city)
        parcel.writeString(cityEn)
        parcel.writeString(country)
        parcel.writeString(countryEn)
        parcel.writeString(brand)
        parcel.writeStringList(hashtags)
        parcel.writeValue(isGiftEnabled)
        parcel.writeString(birthdate)
        parcel.writeString(graduatedAt)
        parcel.writeValue(version)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeValue(canRedeem)
        parcel.writeString(leftMessage)
        parcel.writeString(memberImageUrl)
        parcel.writeInt(filterScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberProfile> {
        override fun createFromParcel(parcel: Parcel): MemberProfile {
            return MemberProfile(parcel)
        }

        override fun newArray(size: Int): Array<MemberProfile?> {
            return arrayOfNulls(size)
        }
    }

}
