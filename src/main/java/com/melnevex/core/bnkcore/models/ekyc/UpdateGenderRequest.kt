/*
 * Gson request body with a numeric gender code and a title; fields left unset stay null.
 */
package com.melnevex.core.bnkcore.models.ekyc

import com.google.gson.annotations.SerializedName

data class UpdateGenderRequest(
        @SerializedName("gender")
        val gender: Int? = null,
        @SerializedName("title")
        val title: String? = null,


        )
