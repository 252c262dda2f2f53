/*
 * Gson-parsed entry for one node: its identifiers, Thai and English marketing names, icon paths in
 * three sizes, and deep links for iOS, Android and Huawei.
 */
package com.welnozo.techx.ekycframework.repository.ndid.model

import com.google.gson.annotations.SerializedName

data class IdpStatusEntity(
    @SerializedName("nodeId") val nodeId: String?,
    @SerializedName("industryCode") val industryCode: String?,
    @SerializedName("companyCode") val companyCode: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("marketingNameTh") val marketingNameTh: String?,
    @SerializedName("marketingNameEn") val marketingNameEn: String?,
    @SerializedName("smallIconPath") val smallIconPath: String?,
    @SerializedName("mediumIconPath") val mediumIconPath: String?,
    @SerializedName("largeIconPath") val largeIconPath: String?,
    @SerializedName("deepLinkIos") val deepLinkIos: String?,
    @SerializedName("deepLinkAndroid") val deepLinkAndroid: String?,
    @SerializedName("deepLinkHuawei") val deepLinkHuawei: String?
)
