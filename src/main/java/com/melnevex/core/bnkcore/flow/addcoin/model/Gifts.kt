package com.melnevex.core.bnkcore.flow.addcoin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gift that the user can send, and its price in coins.
 */
@Parcelize
class Gifts(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("coinPrice") var coinPrice: Long? = null
) : Parcelable
