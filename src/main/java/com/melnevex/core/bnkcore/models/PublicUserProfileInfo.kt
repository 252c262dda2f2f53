/*
 * Gson target for a user's public profile. Each field is bound to a JSON key by SerializedName and
 * is nullable, so a key missing from the response leaves that field null.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class PublicUserProfileInfo {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null

    @SerializedName("badgeId")
    var badgeId: Long? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @SerializedName("totalGiftAmount")
    var totalGiftAmount: Long? = null

    @SerializedName("totalFollowing")
    var totalFollowing: Long? = null

    @SerializedName("caption")
    var caption: String? = null
}
