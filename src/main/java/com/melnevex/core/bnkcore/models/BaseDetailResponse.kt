package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * details is null when the response has no details object.
 */
class BaseDetailResponse {
    @SerializedName("details")
    var details: BaseSegmentInfo? = null
}
