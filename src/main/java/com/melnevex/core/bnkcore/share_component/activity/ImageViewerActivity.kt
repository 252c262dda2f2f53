/*
 * Shows the image strings passed in the intent as a swipeable full-screen gallery, loading each
 * one with Glide. An overlay above it carries share text and an "n of total" counter for the
 * visible image. onCreate reads the extras, then initView builds the overlay and starts the viewer
 * at the requested index. As the user swipes, the change listener keeps currentPosition and the
 * overlay in step. The share button opens the share dialog, and either the close button or
 * dismissing the viewer finishes the activity. On recreation, the saved list and the last viewed
 * index rebuild the viewer on that image.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.views.ImageOverlayView
import imageviewer.ImageViewer
import listener.OnDismissListener
import listener.OnImageChangeListener

class ImageViewerActivity : BaseActivity(), ImageOverlayView.EventListener {

    companion object {
        val KEY_ITEM = "key_item"
        val KEY_POSITION = "key_position"
        val KEY_CURRENT_POSITION = "key_current_position"
    }

    /**
     * Image strings handed to Glide.load, one per page; position and currentPosition are indices
     * into this list.
     */
    private var models: ArrayList<String> = ArrayList()
    private var currentPosition = 0
    private var position = 0
    private var overlayView: ImageOverlayView? = null

    override fun initValue() {
        intent?.also {
            // The list comes from the KEY_ITEM extra, and a missing KEY_POSITION falls back to the
            // first image.
            models = it.getStringArrayListExtra(KEY_ITEM) as ArrayList<String>
            position = it.getIntExtra(KEY_POSITION, 0)
        }
    }

    override fun initService() {

    }

    override fun initView() {
        overlayView = ImageOverlayView(this)
        overlayView?.setEventListener(this)
        currentPosition = position
        overlayView?.run {
            setShareText(models[currentPosition])
            // The counter is one-based, so starting at index 2 of 5 images shows "3 of 5".
            setImageCount("${position + 1} of ${models.size}")
        }

        showImage()
    }

    private fun getDismissListener(): OnDismissListener {
        return OnDismissListener {
            finish()
        }
    }

    private fun getImageChangeListener(): OnImageChangeListener {
        // This lambda parameter shadows the field, so only currentPosition follows swipes while
        // the field position keeps the start index.
        return OnImageChangeListener { position ->
            currentPosition = position
            overlayView?.run {
                setShareText(models[currentPosition])
                setImageCount("${currentPosition + 1} of ${models.size}")
            }
        }
    }

    private fun sendShareIntent(sharingText: String) {
        var newFragment = CustomDialogShareFragment.newInstance(sharingText, true)
        // A share dialog already registered under the class-name tag gets the new instance's
        // arguments and is reused, so the dialog shown carries the current sharing text.
        val fragment = supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.getName())
        if (fragment != null) {
            fragment.arguments = newFragment.arguments
            newFragment = fragment as CustomDialogShareFragment
        }
        val launcher = FragmentLauncher(newFragment)
        launcher.show(supportFragmentManager)
    }

    private fun showImage() {
        ImageViewer.Builder<String>(this, models) { view, item ->
            Glide.with(view.context)
                    .load(item)
                    .into(view)
        }.setStartPosition(position)
                .setOnDismissListener(getDismissListener())
                .setImageChangeListener(getImageChangeListener())
                .setOverlayView(overlayView)
                .show()
    }

    override fun onClickedCloseButton() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        if (savedInstanceState == null) {
            // On recreation this is skipped here, because onRestoreInstanceState calls initView
            // once the saved state is back.
            initView()
        }
    }

    override fun onClickedShareButton(sharingText: String) {
        sendShareIntent(sharingText)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putStringArrayList(KEY_ITEM, models)
        outState.putInt(KEY_POSITION, position)
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        models = savedInstanceState.getStringArrayList(KEY_ITEM)
                ?: arrayListOf()
        position = savedInstanceState.getInt(KEY_POSITION)
        currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION)
        // Copying the last viewed index into position makes showImage reopen the viewer on that
        // image instead of the original start.
        position = currentPosition

        initView()
    }
}
