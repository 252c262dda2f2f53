package com.melnevex.core.bnkcore.flow.meetyou.utils

/**
 * Stand-in for the video-call service's sign-in: the app id and the user signature that the TRTC
 * service checks on entering a room. This build has no account with that service and its stand-in
 * (stubs/com/tencent) checks nothing, so there is no app id (0) and no signature (empty).
 */
object GenerateTestUserSig {
    @JvmStatic
    fun sdkAppId(): Long = 0L

    @JvmStatic
    fun genTestUserSig(userId: String?): String = ""
}
