/*
 * Gson-mapped registration form with identity, contact and credential fields. Each field is a
 * nullable String, and Gson's default settings leave unset fields out of the JSON.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RegisterInfo {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstname")
    var firstname: String? = null

    @SerializedName("idCard")
    var idCard: String? = null

    @SerializedName("lastname")
    var lastname: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("phoneNo")
    var phoneNo: String? = null

    @SerializedName("placeOfIssue")
    var placeOfIssue: String? = null

    /**
     * Sent as its own key next to password. Nothing in this class checks that the two values
     * match.
     */
    @SerializedName("repeatPassword")
    var repeatPassword: String? = null
}
