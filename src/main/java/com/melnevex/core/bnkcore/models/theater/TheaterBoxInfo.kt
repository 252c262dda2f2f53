/*
 * Holds one theater content item that Gson fills from JSON through the serialized names, and
 * passes it between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so any change to one
 * must be made to the other. Strings are written directly. Every nullable number, Boolean and list
 * is preceded by an int flag, 0 for null and 1 for a value that follows.
 */
package com.melnevex.core.bnkcore.models.theater

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and a key
 * missing from the JSON leaves its field null.
 */
data class TheaterBoxInfo(@SerializedName("liveDate") var liveDate: String? = null,
    @SerializedName("liveAt") var liveAt: String? = null,
    @SerializedName("livePlace") var livePlace: String? = null,
    @SerializedName("playableExpireAt") var playableExpireAt: String? = null,
    @SerializedName("contentExpireAt") var contentExpireAt: String? = null,
    @SerializedName("isPurchased") var isPurchased: Boolean? = null,
    @SerializedName("contentId") var contentId: Long? = null,
    @SerializedName("contentType") var contentType: String? = null,
    @SerializedName("band") var band: String? = null,
    @SerializedName("theaterId") var theaterId: Long? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("imageFileUrl") var imageFileUrl: String? = null,
    @SerializedName("memberIdList") var memberIdList: MutableList<Long>? = null,
    @SerializedName("coinAmount") var coinAmount: Int? = null,
    @SerializedName("playableDurationMinute") var playableDurationMinute: Int? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("totalWatchTime") var totalWatchTime: Int? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TheaterBoxInfo> = Creator()
  }

  class Creator : Parcelable.Creator<TheaterBoxInfo> {
    /**
     * Each read must match writeToParcel's order and types exactly; one read out of place shifts
     * every later field and yields wrong values or a failed read.
     */
    override fun createFromParcel(parcel: Parcel): TheaterBoxInfo = TheaterBoxInfo(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        run {
          // Mirrors the writer: the flag, then the size, then that many longs. For example, [7, 9]
          // arrives as 1, 2, 7L, 9L, while a null list is a single 0.
          if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Long>(size)
            repeat(size) { list.add(parcel.readLong()) }
            list
          }
        },
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun newArray(size: Int): Array<TheaterBoxInfo?> = arrayOfNulls(size)
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.liveDate)
    dest.writeString(this.liveAt)
    dest.writeString(this.livePlace)
    dest.writeString(this.playableExpireAt)
    dest.writeString(this.contentExpireAt)
    // A Boolean takes two ints: true writes 1, 1; false writes 1, 0; null writes a single 0, which
    // the reader turns back into null.
    if (this.isPurchased == null) dest.writeInt(0) else { dest.writeInt(1)
                                                          dest.writeInt( if (this.isPurchased!!) 1 else 0) }
    if (this.contentId == null) dest.writeInt(0) else { dest.writeInt(1)
                                                        dest.writeLong(this.contentId!!) }
    dest.writeString(this.contentType)
    dest.writeString(this.band)
    if (this.theaterId == null) dest.writeInt(0) else { dest.writeInt(1)
                                                        dest.writeLong(this.theaterId!!) }
    dest.writeString(this.title)
    dest.writeString(this.imageFileUrl)
    // The size is written before the elements so the reader knows how many longs to read and can
    // presize its ArrayList.
    if (this.memberIdList == null) dest.writeInt(0) else { dest.writeInt(1)
                                                           dest.writeInt(this.memberIdList!!.size)
      this.memberIdList!!.forEach { dest.writeLong(it) } }
    if (this.coinAmount == null) dest.writeInt(0) else { dest.writeInt(1)
                                                         dest.writeInt(this.coinAmount!!)}
    if (this.playableDurationMinute == null) dest.writeInt(0)
    else { dest.writeInt(1)
           dest.writeInt(this.playableDurationMinute!!)}
    dest.writeString(this.description)
    // This is the last field written, and it matches the final read in createFromParcel.
    if (this.totalWatchTime == null) dest.writeInt(0)
    else { dest.writeInt(1)
           dest.writeInt(this.totalWatchTime!!)}
  }
}
