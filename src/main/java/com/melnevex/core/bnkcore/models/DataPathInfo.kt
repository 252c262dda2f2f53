/*
 * Gson-mapped file reference holding an id and a URL.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DataPathInfo {

    /**
     * Read from the JSON key fileId.
     */
    @SerializedName("fileId")
    var fieldId: String? = null

    @SerializedName("url")
    var url: String? = null
}
