/*
 * Carries the email value Gson reads from the "email" key, or null when that key is absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ForgotPasswordResponseInfo {
    @SerializedName("email")
    var email: String? = null
}
