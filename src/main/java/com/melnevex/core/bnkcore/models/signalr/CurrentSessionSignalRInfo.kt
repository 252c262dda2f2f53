/*
 * Carries one nullable flag, so null (key absent) stays distinct from an explicit false.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class CurrentSessionSignalRInfo {

    @SerializedName("isTakeABrake")
    var isTakeABrake: Boolean? = null

}
