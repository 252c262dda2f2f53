/*
 * Holds a token and a watermark configuration, which Gson fills from the JSON keys token and
 * watermarkConfig.
 */
package com.melnevex.core.bnkcore.services

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo

class TheaterLiveInfo {

    @SerializedName("token")
    var token: String? = null

    @SerializedName("watermarkConfig")
    var watermarkConfig: WatermarkConfigInfo? = null
}
