/*
 * Pairs a tab bar icon URL with a version string that holds a timestamp.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat

class TabBarIconUrlItemInfo {
    @SerializedName("version")
    var version: String? = null
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    /**
     * Parses version using the default locale and time zone and returns epoch milliseconds; a
     * string that does not match throws ParseException.
     */
    @Throws(ParseException::class)
    fun getDateVersion(): Long {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(version)
        return date.time
    }
}
