/*
 * Gson-mapped profile edit data: title, display name, caption, gender id, current image URLs and
 * ids of temporary cover and profile images.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class EditUserProfileInfo {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("tempCoverImageId")
    var tempCoverImageId: String? = ""

    @SerializedName("tempProfileImageId")
    var tempProfileImageId: String? = ""

    @SerializedName("displayName")
    var displayName: String? = ""

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = ""

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = ""

    @SerializedName("caption")
    var caption: String? = ""

    /**
     * Serialized under the key gender; starts at 0 until set.
     */
    @SerializedName("gender")
    var genderId: Int? = 0
}
