// Stand-in for ExoMedia's VideoView (an outside video library, kept in the app under this package,
// that the registry does not serve with the player it needs). It hands on to Android's own
// VideoView, which plays the video; the volume is applied to its player once that is prepared. A
// preview image is shown as the view's background until the video is prepared; CENTER_CROP makes
// the video fill the view, FIT_CENTER keeps its aspect ratio.
package com.melnevex.core.bnkcore.exomedia.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import com.melnevex.core.bnkcore.exomedia.core.video.scale.ScaleType

open class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.VideoView(context, attrs) {

    private var player: MediaPlayer? = null
    private var volume = 1f
    private var preparedListener: MediaPlayer.OnPreparedListener? = null

    init {
        super.setOnPreparedListener { mp ->
            player = mp
            mp.setVolume(volume, volume)
            setPreviewImage(null)
            preparedListener?.onPrepared(mp)
        }
    }

    var scaleType: ScaleType = ScaleType.FIT_CENTER
        set(value) {
            field = value
            requestLayout()
        }

    /** The view that shows the preview image while one is set. */
    val previewImageView: View?
        get() = if (background != null) this else null

    fun setPreviewImage(bitmap: Bitmap?) {
        background = bitmap?.let { BitmapDrawable(resources, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (scaleType == ScaleType.CENTER_CROP) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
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
