/*
 * Gson-mapped holder for one nullable theme name read from themeName.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ThemeInfo {
    @SerializedName("themeName")
    var themeName : String? = null
}
