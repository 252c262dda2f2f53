/*
 * An image of a microphone with a rounded bar painted over it, whose height follows the loudness
 * picked up by the device microphone. startTracking sets up a MediaRecorder and starts a coroutine
 * that reads the peak amplitude every interval milliseconds. The loop turns each reading into a
 * smoothed decibel value, reports it to the listener and asks for a redraw on the main thread.
 * onDraw then rebuilds the bar from decibel. stropTracking cancels the loop, releases the recorder
 * and deletes the temporary file. recorder, scope, decibel and lastDbCount are shared between the
 * background loop and the UI thread.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.media.MediaRecorder
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toPX
import java.io.File
import java.io.IOException
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.ResourceIdTable

@Suppress("unused")
class MicrophoneMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var recorder: MediaRecorder? = null
    /**
     * Milliseconds between amplitude reads; it is read on each pass of the loop, so a change
     * applies from the next delay.
     */
    var interval: Long = 100L

    /**
     * Smoothed level drawn by onDraw; the starting 40 fills 40% of the bar's full height.
     */
    var decibel: Float = 40.0f

    /**
     * Previous smoothed value, used as the base for the next step.
     */
    private var lastDbCount: Float = 40.0f

    init {
        adjustViewBounds = true
        setScaleType(ImageView.ScaleType.FIT_CENTER)
        setImageResource(ResourceIdTable.microphoneMeterImage)
    }

    private val path = Path()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var scope: CoroutineScope? = null

    /**
     * Worked example for width 200 and height 300: the bar is 80 wide and at most 180 tall,
     * middleX is 100 and marginMin = 100 − 40 − (100 − 62) = 22. So left is 60, right is 140 and
     * bottom is 202; a decibel of 40 gives top = 202 − 72 = 130.
     */
    private fun updateVolumePosition(width: Int, height: Int) {
        val microphoneWidth = width * 0.4f
        val microphoneHeight = height * 0.6f
        val middleX = width / 2
        val microphoneMaxHeight = width * 0.62f

        val marginMin = middleX - (microphoneWidth / 2) - (middleX - (microphoneMaxHeight / 2))
        var left = middleX - (microphoneWidth / 2)
        var right = left + microphoneWidth

        var top: Float

        val bottom = marginMin + microphoneHeight

        var distanceCutInSide = microphoneHeight
        val defaultPx = 60f.toPX(context)

        // The eight values are x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, in the order Path.addRoundRect expects.
        val cornerSize =
            floatArrayOf(
                defaultPx,
                defaultPx,
                defaultPx,
                defaultPx,
                defaultPx,
                defaultPx,
                defaultPx,
                defaultPx
            )

        when {
            // An infinite level or one above 140 sets top to marginMin and keeps the full height;
            // otherwise the height is decibel/100 of the full height.
            decibel.isInfinite() || decibel > 140 -> {
                top = marginMin
            }
            else -> {
                top = bottom - (microphoneHeight * (decibel / 100))
                distanceCutInSide = bottom - top
            }
        }


        // A very flat fill gets a limited height and smaller bottom corners.
        if (microphoneWidth > distanceCutInSide) {
            val expectDistance = microphoneWidth / distanceCutInSide
            // Example: a width of 80 over a height of 36 gives a ratio of about 2.22, so the
            // bottom radii (indices 4 to 7) become 2.22 × 60 × marginMin, converted with toPX.
            if (expectDistance > 1.8F) {
                top = bottom - (microphoneWidth / expectDistance)
                distanceCutInSide = bottom - top
                val corner = (microphoneWidth / distanceCutInSide) * 60f * marginMin
                val calculatedCorner = corner
                val px = calculatedCorner.toPX(context)
                cornerSize[4] = px
                cornerSize[5] = px
                cornerSize[6] = px
                cornerSize[7] = px
            }
        }

        // Resetting means each draw replaces the previous bar instead of adding to it.
        path.reset()
        path.addRoundRect(
            RectF(
                left,
                top,
                right,
                bottom
            ),
            cornerSize,
            android.graphics.Path.Direction.CW
        )

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = getColor(ColorRes.volumeColor)
    }

    /**
     * The image is drawn first so the bar lies on top; the geometry is recomputed on every draw
     * from the current size and decibel.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateVolumePosition(width, height)
        canvas.drawPath(path, paint)
    }

    /**
     * Returns false, with the recorder released and nulled, if any setup step or start throws. Any
     * earlier loop is cancelled first, and an existing recorder is torn down through
     * stropTracking. Source, output format and encoder are set before the output file and prepare,
     * the order MediaRecorder requires.
     */
    fun startTracking(): Boolean {
        try {
            scope?.cancel()
            scope = null

            if (recorder != null) {
                stropTracking()
            }

            recorder = MediaRecorder()
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                recorder?.setOutputFile(context.cacheDir?.absolutePath + "/$TEMP_MICROPHONE_METER")
            } else {
                recorder?.setOutputFile("/dev/null")
            }

            // An IOException from prepare is only printed and start is still tried; if start then
            // throws, the outer catch returns false.
            try {
                recorder?.prepare()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }

            recorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            recorder?.release()
            recorder = null
            return false
        }

        try {
            scope = CoroutineScope(Dispatchers.Default)
            scope?.launch {
                while (true) {
                    // A null recorder, or an IllegalStateException from the read, gives 0, which
                    // skips the update.
                    val maxAmplitude = try {
                        recorder?.maxAmplitude ?: 0
                    } catch (e: IllegalStateException) {
                        0
                    }
                    // Zero is excluded, so log10 is never given 0.
                    if (maxAmplitude in 1..1000000) {
                        val db = 20f * log10(maxAmplitude.toDouble()).toFloat()
                        // Each step moves at least 0.5 plus a 0.2 bias. Examples: amplitude 1000
                        // gives 60 dB, and from a last value of 40 the result is 60.2. A reading
                        // of 40.1 against 40 rises to 40.7. An equal reading takes the else branch
                        // and ends 0.3 lower.
                        val diff = if (db > lastDbCount) {
                            max(
                                db - lastDbCount,
                                0.5f
                            )
                        } else {
                            min(db - lastDbCount, -0.5f)
                        }

                        decibel = lastDbCount + diff + 0.2f
                        lastDbCount = decibel
                        listener?.onAmplitudeChanged(decibel)
                        // The loop runs on Dispatchers.Default, so invalidate is posted to the
                        // main dispatcher.
                        val uiScope = CoroutineScope(Dispatchers.Main)
                        uiScope.launch {
                            invalidate()
                        }
                    }
                    // The loop only ends when the scope is cancelled; delay is where that
                    // cancellation takes effect.
                    delay(interval)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * The loop is cancelled before the recorder is stopped so no read races the release. If any
     * step throws, the exception is printed and the later steps in the try are skipped.
     */
    fun stropTracking() {
        try {
            scope?.cancel()
            scope = null
            recorder?.stop()
            recorder?.reset()
            recorder?.release()
            recorder = null
            val f = File(context.cacheDir?.absolutePath + "/$TEMP_MICROPHONE_METER")
            if (f.exists()) f.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the background loop's thread, not the main thread.
     */
    private var listener: OnAmplitudeChangedListener? = null

    interface OnAmplitudeChangedListener {
        fun onAmplitudeChanged(decibel: Float)
    }

    /**
     * Passing null stops the notifications.
     */
    fun setOnAmplitudeChangedListener(listener: OnAmplitudeChangedListener?) {
        this.listener = listener
    }

    companion object {
        private const val BG_VOLUME_PERCENT_WIDTH = 62.0f
        private const val IC_VOLUME_PERCENT_HEIGHT = 60.0f
        private const val IC_VOLUME_PERCENT_WIDTH = 40.0f
        private const val IC_VOLUME_RADIUS = 60.0f
        private const val TEMP_MICROPHONE_METER = "temp_microphone_meter.amr"
    }
}
