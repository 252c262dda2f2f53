/*
 * Gson model carrying one nullable scope string under the JSON key scope.
 */
package com.melnevex.core.bnkcore.models.facebook

import com.google.gson.annotations.SerializedName

class FacebookLinkScopeResponseInfo {
    @SerializedName("scope")
    var scope: String? = null
}
