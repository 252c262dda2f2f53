/*
 * Builds values for requests: a device-description string, random UUIDs, the ssid claim of a JWT,
 * an HTTP status code as text, the SDK version and the current language. getDeviceInfo joins six
 * fields with pipes. Through ensureInstallationId it creates and stores an installation id in
 * EkycPreferences on first use, and later calls reuse it while it stays stored.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase

import android.os.Build
import android.util.Base64
import com.welnozo.techx.ekycframework.HandleCallback
import java.util.Locale
import java.util.UUID
import org.json.JSONObject
import retrofit2.HttpException

object GetDeviceSettingUseCase {

  /**
   * For example, model "pixel 7" and locale en-US give "android|<installation id>|Pixel
   * 7|1.8.27|en_US|", followed by HandleCallback.language.
   */
  fun getDeviceInfo(pref: EkycPreferences): String {
    return "${"android"}|${ensureInstallationId(pref)}|${getDeviceModel()}|${versionName}|${getLocaleTag()}|${HandleCallback.language}"
  }

  fun getUUID(): String {
    return UUID.randomUUID().toString()
  }

  // Reads the "ssid" claim from the JWT payload; returns "" when it cannot be read
  fun getSSID(jwt: String): String {

    var ssid = ""

    if(jwt.isNotEmpty()){
      try {
        // The second dot-separated segment is the JWT payload. A token with no dot makes chunks[1]
        // throw, and the catch then leaves ssid as "".
        val chunks = jwt.split(".")

        // URL_SAFE decoding matches the base64url alphabet that JWT segments use.
        val header = String(Base64.decode(chunks[1].toByteArray(charset("UTF-8")), Base64.URL_SAFE))

        val jsonObj = JSONObject(header)

        ssid = jsonObj.getString("ssid")
      }
      catch (e: Exception){
      }
    }

    return ssid
  }

  fun getStatusCode(throwable: Throwable): String {
    // Input that is not an HttpException throws ClassCastException. A null response gives the text
    // "null".
    return (throwable as HttpException).response()?.code().toString()
  }

  val versionName: String
    get() = "1.8.27"

  private fun capitalizeFirst(string: String?): String {
    if (string.isNullOrEmpty()) {
      return ""
    }
    val first = string[0]
    // Only the first character changes, e.g. "pixel 7" becomes "Pixel 7".
    return if (!first.isUpperCase()) first.uppercaseChar() + string.substring(1) else string
  }

  private fun getDeviceModel(): String {
    return Build.MODEL?.let { capitalizeFirst(it) } ?: "No model name"
  }

  private fun getLocaleTag(): String {
    // Gives e.g. "en_US". A locale without a country gives "en_".
    val localeTag = "${Locale.getDefault().language}_${Locale.getDefault().country.uppercase()}"
    return localeTag
  }

  fun getCurrentLanguage(): String {
    return Locale.getDefault().language.lowercase()
  }

  /**
   * A UUID is generated and saved only when none is stored.
   */
  private fun ensureInstallationId(pref: EkycPreferences): String {
    if (pref.installationId.isEmpty()) {
      pref.installationId = getUUID()
    }
    return pref.installationId
  }
}
