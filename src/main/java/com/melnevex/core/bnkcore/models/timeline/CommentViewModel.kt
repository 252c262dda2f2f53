/*
 * Holds one comment on a piece of content, filled by Gson from the JSON keys named in the
 * annotations, and lets it be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an instance by reading them back in
 * that same order. A CommenterInfo is written inline inside the same parcel, so the two classes
 * must agree on their layouts.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CommentViewModel(
        @SerializedName("contentId")
        var contentId: Long? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("memberId")
        var memberId: Long? = null,
        @SerializedName("totalGifts")
        var totalGifts: Long? = null,
        @SerializedName("commentText")
        var commentText: String? = null,
        @SerializedName("imageFileUrl")
        var imageFileUrl: String? = null,
        @SerializedName("postedAt")
        var postedAt: String? = null,
        @SerializedName("isLoved")
        var isLoved: Boolean = false,
        @SerializedName("commenterInfo")
        var commenterInfo: CommenterInfo? = null) : Parcelable {

    /**
     * Each nullable Long is written as an int presence flag (0 for null, 1 for set), followed by
     * the long only when it is set. Strings go straight to writeString, which can carry null. The
     * order here must match the order in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, contentId null and id 5 write 0, then 1 and 5L. The reader then sees 0,
        // skips the long, and reads 1 followed by 5.
        if (contentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(contentId!!)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        if (memberId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(memberId!!)
        }
        if (totalGifts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalGifts!!)
        }
        dest.writeString(commentText)
        dest.writeString(imageFileUrl)
        dest.writeString(postedAt)
        // The Boolean is stored as an int, and the reader turns any non-zero value back into true.
        dest.writeInt(if (isLoved) 1 else 0)
        if (commenterInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object is written without a class name, so the reader must call
            // CommenterInfo.CREATOR directly and not readParcelable.
            commenterInfo!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentViewModel> = object : Parcelable.Creator<CommentViewModel> {
            override fun createFromParcel(parcel: Parcel): CommentViewModel {
                // Kotlin evaluates constructor arguments left to right, so each readInt flag is
                // consumed before the readLong it guards. The reads therefore follow the write
                // order field by field.
                return CommentViewModel(if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) CommenterInfo.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<CommentViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
