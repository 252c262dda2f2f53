package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo

/**
 * Plays the viewer's own gifts one message at a time on the given looper: each message carries
 * the GiftReceiveInfo to show.
 */
class AnimateMyGiftHandler(private val fragment: MainLivePlayerFragment, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        (msg.obj as? GiftReceiveInfo)?.let { fragment.animateMyGift(it) }
    }
}
