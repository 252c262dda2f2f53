/*
 * Holds the image URL for a discover section header, decoded by Gson.
 */
package com.melnevex.core.bnkcore.models.discover

import com.google.gson.annotations.SerializedName

data class DiscoverSectionHeaderItem(
        @SerializedName("imageUrl")
        var imageUrl: String? = null
)
