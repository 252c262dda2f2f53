/*
 * Holds the engagement totals of a timeline item: comment, gift, like and view counts, whether
 * comments are allowed, the latest comments and a list of user image URLs. Gson fills it through
 * the SerializedName keys, and it travels between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel form a matched pair: each nullable field is preceded
 * by an int flag, 1 for present and 0 for null, and the reader must consume the fields in exactly
 * the order they were written. The companion CREATOR is the static field Android looks up to
 * rebuild instances.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimelineContentDataModel(
    totalCommentAmount: Long? = null,
    isUserCommentAllow: Boolean? = null,
    latestCommentItem: List<CommentViewModel>? = emptyList(),
    userImageUrlList: List<String>? = emptyList(),
    totalGifts: Long? = null,
    totalLikeAmount: Long? = null,
    totalViewAmount: Long? = null
) : Parcelable {
    @SerializedName("totalCommentAmount")
    var totalCommentAmount: Long? = totalCommentAmount

    @SerializedName("isUserCommentAllow")
    var isUserCommentAllow: Boolean? = isUserCommentAllow

    @SerializedName("latestCommentItem")
    var latestCommentItem: List<CommentViewModel>? = latestCommentItem

    @SerializedName("userImageUrlList")
    var userImageUrlList: List<String>? = userImageUrlList

    @SerializedName("totalGifts")
    var totalGifts: Long? = totalGifts

    @SerializedName("totalLikeAmount")
    var totalLikeAmount: Long? = totalLikeAmount

    @SerializedName("totalViewAmount")
    var totalViewAmount: Long? = totalViewAmount

    /**
     * For example, totalCommentAmount = 42 writes int 1 and then long 42, while null writes only
     * int 0; a reader that skipped the flag would misread every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        totalCommentAmount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        isUserCommentAllow?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // A non-null list writes the flag, the size, and then each comment through its own
        // writeToParcel. An empty list writes 1 and 0 and nothing else, so it comes back empty
        // rather than null.
        latestCommentItem?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
        // writeStringList carries its own length, with -1 for null, so no separate flag is written
        // here; the reader matches this with createStringArrayList.
        parcel.writeStringList(userImageUrlList)
        totalGifts?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        totalLikeAmount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        totalViewAmount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values back with the same flag convention and in the same order, then hands them
     * to the primary constructor.
     */
    class Creator : Parcelable.Creator<TimelineContentDataModel> {
        override fun createFromParcel(parcel: Parcel): TimelineContentDataModel {
            val totalCommentAmount = if (parcel.readInt() == 0) null else parcel.readLong()
            val isUserCommentAllow = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Presizes the list with the parcelled count and rebuilds each element with
            // CommentViewModel.CREATOR, which must consume exactly what that item's writeToParcel
            // wrote.
            val latestCommentItem = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<CommentViewModel>(size).apply {
                    for (i in 0 until size) {
                        add(CommentViewModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val userImageUrlList = parcel.createStringArrayList()
            val totalGifts = if (parcel.readInt() == 0) null else parcel.readLong()
            val totalLikeAmount = if (parcel.readInt() == 0) null else parcel.readLong()
            val totalViewAmount = if (parcel.readInt() == 0) null else parcel.readLong()
            return TimelineContentDataModel(
                totalCommentAmount,
                isUserCommentAllow,
                latestCommentItem,
                userImageUrlList,
                totalGifts,
                totalLikeAmount,
                totalViewAmount
            )
        }

        override fun newArray(size: Int): Array<TimelineContentDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineContentDataModel> = Creator()
    }

}
