/*
 * Plays a video from a URL inside a transparent AlertDialog and closes when playback completes or
 * the button is tapped. newInstance stores the URL and an orientation flag in the arguments, and
 * onCreate reads them back. onCreateDialog then inflates the binding and wires up the player
 * before building the dialog. An overlay image toggles pause and play and swaps its icon to match.
 * onPause and onResume carry playback across the lifecycle, and onViewCreated marks the window
 * secure.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.res.LayoutIds
import app.res.ResourceIdTable
import app.ui.binding.VideoCardBinding
import com.melnevex.core.bnkcore.utils.extensions.visible
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThankYouDialog : DialogFragment() {

    private lateinit var rootView: View

    private lateinit var binding: VideoCardBinding

    private var videoUrl : String? = null
    /**
     * This stays null only when there are no arguments, because getBoolean returns false for a
     * missing key.
     */
    private var isLandcape: Boolean? = null

    var executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        fun newInstance(videoUrl: String, isLandscape: Boolean): ThankYouDialog {
            return ThankYouDialog().apply {
                arguments = Bundle().apply {
                    putString("videoUrl", videoUrl)
                    putBoolean("isLandcape", isLandscape)
                }
            }
        }
    }

    private fun onPauseVideo() {
        binding.videoView?.pause()
        binding.imageView?.setImageResource(ResourceIdTable.icVideoPaused)
    }

    private fun onPlayVideo() {
        binding.videoView?.start()
        binding.imageView?.setImageResource(ResourceIdTable.icVideoPlaying)
    }

    private fun setupComponents(segmentUrl: String) {
        // Returns early if called before inflation. onCreateDialog inflates the binding just
        // before calling this method.
        if (!::binding.isInitialized) {
            return
        }

        // With a null or blank URL, no source or player listeners are set, and only the close and
        // toggle handlers are attached.
        if (!videoUrl.isNullOrBlank()) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.release()
            //landcape : height:9:16

            if (isLandcape==false) {

                (binding.videoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "w,4:3"
                    // Reassigning the params triggers a relayout, so the new ratio takes effect.
                    binding.videoView.layoutParams = this
                }
            } else {
                (binding.videoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "w,9:16"
                    binding.videoView.layoutParams = this
                }
            }

            binding.videoView?.setVideoURI(Uri.parse(videoUrl))
            // Playback starts once the media is prepared. The toggle icon becomes visible only at
            // that point, so it cannot be tapped before the video is ready.
            binding.videoView?.setOnPreparedListener{
                binding.videoView?.start()
                binding.imageView?.visible()
                binding.imageView?.setImageResource(ResourceIdTable.icVideoPlaying)
            }

            binding.videoView?.setOnCompletionListener{
                dismissAllowingStateLoss()
            }

        }

        binding.button.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.imageView?.setOnClickListener {
            // The live player state decides the direction, so the icon follows the player even
            // after a lifecycle pause.
            if (binding.videoView?.isPlaying == true) {
                onPauseVideo()
            } else {
                onPlayVideo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(false)

        videoUrl = arguments?.getString("videoUrl")
        isLandcape = arguments?.getBoolean("isLandcape")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is handed to the AlertDialog, not returned from onCreateView. Because
        // DialogFragment calls onCreateDialog first, the binding is ready when onPause, onResume
        // and onDestroyView read it.
        binding = VideoCardBinding.inflate(LayoutInflater.from(context))
        rootView = binding.root
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(rootView)
        setupComponents(videoUrl.toString())
        return builder.create().apply {
            // The transparent window background lets the card layout's own shape show through.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.thankYouDialog, container, false)
    }

    override fun onDestroyView() {
        // The player is paused before release, so playback stops when the view is torn down.
        binding.videoView?.pause()
        binding.videoView?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The player is paused only if it is playing, so the icon switches to the paused state
        // only when something actually stopped.
        if (binding.videoView?.isPlaying == true) {
            onPauseVideo()
        }
        binding.videoView?.isPlaying
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when a source was set, so a dialog with no URL never starts the
        // player. Playback restarts on return even if the user had paused it before leaving.
        if (binding.videoView?.videoUri != null) {
            if (binding.videoView?.isPlaying != true) {
                onPlayVideo()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the video off non-secure displays.
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
    }
}
