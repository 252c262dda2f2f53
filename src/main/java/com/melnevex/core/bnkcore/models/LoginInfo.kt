/*
 * Carries an email and password pair for Gson; @Keep stops code shrinking from removing the class.
 */
package com.melnevex.core.bnkcore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LoginInfo {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("password")
    var password: String? = null
}
