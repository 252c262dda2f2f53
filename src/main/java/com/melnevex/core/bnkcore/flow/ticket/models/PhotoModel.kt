package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The photo of a photo transfer: its title, image and how many the owner holds.
 */
@Parcelize
data class PhotoModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("imageFileUrl") var imageFileUrl: String? = null,
    @SerializedName("quantity") var quantity: Int? = null
) : Parcelable
