/*
 * Moves upvote animations onto the main thread. addUpvoteView packs its values into a Bundle on a
 * Message, and a Handler bound to the main looper unpacks them and calls UpVoteView.addUpvoteView
 * together with brand. Because of this, callers may post from any thread, and calls run in the
 * order they were sent.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView

class ShowLikeController(context: Context, val upVote: UpVoteView, val brand: String) {

    val COUNT = "count"
    val ISPRESS = "ispress"
    val RANDOM_COLOR = "random_color"

    val handler: Handler

    init {
        // Keys missing from the bundle fall back to 0, false and 0.
        this.handler = object : Handler(context.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                val bundle = msg.data

                if (bundle != null) {
                    val count = bundle.getInt(COUNT, 0)
                    val isPress = bundle.getBoolean(ISPRESS, false)
                    val randomColor = bundle.getInt(RANDOM_COLOR, 0)

                    upVote.addUpvoteView(count, isPress, randomColor, brand)
                }

            }
        }
    }

    fun addUpvoteView(count: Int, isPress: Boolean, randomColor: Int) {

        val message = Message()
        val bundle = Bundle()
        bundle.putInt(COUNT, count)
        bundle.putBoolean(ISPRESS, isPress)
        bundle.putInt(RANDOM_COLOR, randomColor)
        message.data = bundle

        handler.sendMessage(message)
    }

}
