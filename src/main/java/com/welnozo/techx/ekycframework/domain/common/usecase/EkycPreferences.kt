/*
 * Keeps the SDK's session values in one private SharedPreferences file and exposes each one as a
 * typed property: token, FaceTec session, several keys, an IV, the installation id and a
 * confirm-info flag. Each getter reads straight from the file, so a value written through another
 * instance shows on the next read. Each setter saves through apply(), which updates memory at once
 * and writes to disk in the background. Unset strings read as "" and the flag reads as true.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase

import android.content.Context
import android.content.SharedPreferences

class EkycPreferences(context: Context) {

  private val prefName = "EkycSharedPreferences"

  /**
   * getString returns the "" default for a missing key; the Elvis operator also catches a null
   * from the platform-typed result.
   */
  var ekycToken: String
    get() = preferences.getString("ekycToken", "") ?: ""
    set(value) = preferences.edit().putString("ekycToken", value).apply()

  var sessionFaceTec: String
    get() = preferences.getString("sessionFaceTec", "") ?: ""
    set(value) = preferences.edit().putString("sessionFaceTec", value).apply()

  var productionKey: String
    get() = preferences.getString("productionKey", "") ?: ""
    set(value) = preferences.edit().putString("productionKey", value).apply()

  var deviceKey: String
    get() = preferences.getString("deviceKey", "") ?: ""
    set(value) = preferences.edit().putString("deviceKey", value).apply()

  var encryptionKey: String
    get() = preferences.getString("encryptionKey", "") ?: ""
    set(value) = preferences.edit().putString("encryptionKey", value).apply()

  var sdkEncryptionKeyOcr: String
    get() = preferences.getString("sdkEncryptionKeyOcr", "") ?: ""
    set(value) = preferences.edit().putString("sdkEncryptionKeyOcr", value).apply()

  var sdkEncryptionIv: String
    get() = preferences.getString("sdkEncryptionIv", "") ?: ""
    set(value) = preferences.edit().putString("sdkEncryptionIv", value).apply()

  var enableConfirmInfo: Boolean
    get() = preferences.getBoolean("enableConfirmInfo", true)
    set(value) = preferences.edit().putBoolean("enableConfirmInfo", value).apply()

  var installationId: String
    get() = preferences.getString("installationId", "") ?: ""
    set(value) = preferences.edit().putString("installationId", value).apply()

  /**
   * The file is opened on the first property access, so constructing the object does no disk work.
   */
  private val preferences: SharedPreferences by lazy {
    context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
  }
}
