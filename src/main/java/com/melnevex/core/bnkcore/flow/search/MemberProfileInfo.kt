/*
 * Wraps a MemberProfile with the language flag used for one search and exposes its name and
 * subtitle in that language, with empty-string fallbacks. It also holds a mutable score and
 * checked flag, and the whole wrapper is Parcelable.
 */
package com.melnevex.core.bnkcore.flow.search

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.core.bnkcore.models.MemberProfile

class MemberProfileInfo(val profile: MemberProfile, val isEng: Boolean) :
    Parcelable {
    var score: Int = 0
    /**
     * isEng false reads the Th-suffixed fields; a null field becomes "", so the contains checks in
     * search never see null.
     */
    val displayName: String get() = if (isEng) profile.displayName ?: "" else profile.displayNameTh ?: ""
    val subtitle: String get() = if (isEng) profile.subtitle ?: "" else profile.subtitleTh ?: ""
    /**
     * A missing id becomes 0.
     */
    val id: Long get() = profile.id ?: 0
    val memberImageUrl: String get() = profile.memberImageUrl ?: ""
    val profileImageUrl: String get() = profile.profileImageUrl ?: ""
    val graduatedAt: String? get() = profile.graduatedAt
    var isChecked = false

    /**
     * Reads in the same order writeToParcel writes: profile, isEng, score, isChecked; changing one
     * side requires changing the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MemberProfile::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte()
    ) {
        score = parcel.readInt()
        isChecked = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(profile, flags)
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isEng) 1 else 0)
        parcel.writeInt(score)
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberProfileInfo> {
        override fun createFromParcel(parcel: Parcel): MemberProfileInfo {
            return MemberProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<MemberProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
