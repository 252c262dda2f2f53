/*
 * Holds one item's display and pricing fields, which Gson fills from JSON by the serialized names,
 * and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step, because CREATOR rebuilds each object from the same field order.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Skus() : Parcelable {

  @SerializedName("animationFileUrl") var animationFileUrl: String? = null

  @SerializedName("coinPrice") var coinPrice: Long? = null

  @SerializedName("iconImageUrl") var iconImageUrl: String? = null

  @SerializedName("id") var id: Long? = null

  @SerializedName("isSpecial") var isSpecial: Boolean? = null

  @SerializedName("name") var name: String? = null

  @SerializedName("quantity") var quantity: Long? = null

  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
   * every later field into the wrong property.
   */
  constructor(parcel: Parcel) : this() {
    animationFileUrl = parcel.readString()
    coinPrice = parcel.readValue(Long::class.java.classLoader) as? Long
    iconImageUrl = parcel.readString()
    id = parcel.readValue(Long::class.java.classLoader) as? Long
    isSpecial = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    name = parcel.readString()
    quantity = parcel.readValue(Long::class.java.classLoader) as? Long
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Nullable numbers and the Boolean go through writeValue, so a null is recorded and read back as
   * null rather than as a default.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(animationFileUrl)
    parcel.writeValue(coinPrice)
    parcel.writeString(iconImageUrl)
    parcel.writeValue(id)
    parcel.writeValue(isSpecial)
    parcel.writeString(name)
    parcel.writeValue(quantity)
  }

  companion object CREATOR : Parcelable.Creator<Skus> {
    override fun createFromParcel(parcel: Parcel): Skus {
      return Skus(parcel)
    }

    override fun newArray(size: Int): Array<Skus?> {
      return arrayOfNulls(size)
    }
  }
}
