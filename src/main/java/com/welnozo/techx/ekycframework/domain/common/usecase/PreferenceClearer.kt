/*
 * Resets the stored session values to their defaults but leaves installationId alone, so the
 * device keeps its id.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase

object PreferenceClearer {
  fun clearPreferences(pref: EkycPreferences) {

    pref.ekycToken = ""
    pref.sessionFaceTec = ""
    pref.productionKey = ""
    pref.deviceKey = ""
    pref.encryptionKey = ""
    pref.sdkEncryptionKeyOcr = ""
    pref.sdkEncryptionIv = ""
    pref.enableConfirmInfo = true
  }
}
