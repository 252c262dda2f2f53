/*
 * Gson-mapped holder for one sign-in URL, null when the key is absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class AutoSigninInfo {
    @SerializedName("signinUrl")
    var signinUrl: String? = null
}
