/*
 * Keeps one lazily created, process-wide PlayerControllerSingletons, reached through the companion
 * getter instant. Its playerController stays null until setUpPlayerController is called.
 */
package com.melnevex.core.bnkcore.flow.musiccard.controller

import android.app.Application
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView

class PlayerControllerSingletons {

    var playerController: PlayerController? = null
        private set

    /**
     * Returns this so calls chain as instant.setUpPlayerController(app).playerController. Repeat
     * calls keep the first controller and its VideoView.
     */
    fun setUpPlayerController(context: Application): PlayerControllerSingletons {
        if (playerController == null) {
            playerController = PlayerController(context, VideoView(context))
        }
        return this
    }

    companion object {
        private var sPlayerControllerSingletons: PlayerControllerSingletons? = null

        val instant: PlayerControllerSingletons
            get() {
                if (sPlayerControllerSingletons == null) {
                    sPlayerControllerSingletons = PlayerControllerSingletons()
                }
                return sPlayerControllerSingletons!!
            }
    }
}
