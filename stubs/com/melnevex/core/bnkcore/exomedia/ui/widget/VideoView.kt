// Stand-in for ExoMedia's VideoView (an outside video library, kept in the app under this package,
// that the registry does not serve with the player it needs). It hands on to Android's own
// VideoView, which plays the video; the volume is applied to its player once that is prepared.
package com.melnevex.core.bnkcore.exomedia.ui.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet

open class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.VideoView(context, attrs) {

    private var player: MediaPlayer? = null
    private var volume = 1f
    private var preparedListener: MediaPlayer.OnPreparedListener? = null

    init {
        super.setOnPreparedListener { mp ->
            player = mp
            mp.setVolume(volume, volume)
            preparedListener?.onPrepared(mp)
        }
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        player?.setVolume(volume, volume)
    }
}
