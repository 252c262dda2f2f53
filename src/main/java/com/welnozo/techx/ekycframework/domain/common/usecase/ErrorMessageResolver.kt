/*
 * Maps a failed call's throwable to a user-facing message, reading HTTP statuses through
 * GetDeviceSettingUseCase.getStatusCode.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase

import okhttp3.internal.http2.StreamResetException
import retrofit2.HttpException

object ErrorMessageResolver {
  fun resolveErrorMessage(throwable: Throwable): String {
    throwable.printStackTrace()
    // Statuses other than 504 and 401, a missing response (read as "null"), and all other
    // throwable types give "Unable to process".
    return when (throwable) {
      is HttpException -> when (GetDeviceSettingUseCase.getStatusCode(throwable)) {
        "504" -> "Timeout"
        "401" -> "Invalid token or token expired"
        else -> "Unable to process"
      }

      is StreamResetException -> "Connection error"
      else -> "Unable to process"
    }
  }
}
