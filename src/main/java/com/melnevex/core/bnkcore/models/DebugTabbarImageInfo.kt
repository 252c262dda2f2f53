/*
 * Gson-mapped tab bar image entry holding an image file URL and a version string.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DebugTabbarImageInfo {

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("version")
    var version: String? = null
}
