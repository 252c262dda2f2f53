package com.melnevex.core.bnkcore.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The Remote Config key of the newest app version, which the profile screen offers to update to. */
object FirebaseRemoteVersionUtils {
    const val VERSION_NAME_KEY = "version_name"

    @JvmField
    val mRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
