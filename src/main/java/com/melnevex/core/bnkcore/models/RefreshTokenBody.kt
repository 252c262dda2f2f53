/*
 * Request body that carries one refresh token, which Gson writes under the key refreshToken.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

data class RefreshTokenBody(
    @SerializedName("refreshToken") val refreshToken: String
)
