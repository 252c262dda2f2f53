/*
 * Gson maps the JSON key ekycToken into this nullable holder.
 */
package com.welnozo.techx.ekycframework.http.response

import com.google.gson.annotations.SerializedName

data class SessionTokenData(@SerializedName("ekycToken") val ekycToken: String?)
