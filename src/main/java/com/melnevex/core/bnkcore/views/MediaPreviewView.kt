/*
 * Lays out a grid of timeline media thumbnails and sends taps to a full-screen image viewer, a
 * video player, a catch-up playback screen or a live waiting screen. setInfo stores the list and,
 * on a later UI pass, clears the children and picks a layout by the comment flag and the item
 * count. Each layout inflates a template, sizes its tiles from this view's width, loads thumbnails
 * through Fresco and sets click handlers. Image taps pass the image's index among images only,
 * kept in the model's position, to openImageView, which filters the list to image paths before
 * launching the viewer. Video taps either play a known path or first fetch a signed URL from the
 * client service, with the endpoint chosen by timeline type; mode is read both when tiles load and
 * when the viewer opens.
 */
package com.melnevex.core.bnkcore.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.DiscoverOpenMemberLiveEvent
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.player.VideoStreamingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.ImageViewerActivity
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import databinding.PhotoItemBinding
import imageviewer.ImageViewer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import com.facebook.imagepipeline.listener.RequestLoggingListener
import res.R

/**
 * A horizontal-centered container whose children are rebuilt wholesale on every setInfo, so
 * callers should not add their own children to it.
 */
class MediaPreviewView : LinearLayoutCompat {

    /**
     * LOCAL_MODE treats pathUrl as a file path: video tiles load it as their thumbnail, and
     * openImageView wraps it in a file URI. STREAM_MODE takes video tiles from videoThumbnail and
     * passes image URLs on unchanged.
     */
    companion object {
        val LOCAL_MODE = 1
        val STREAM_MODE = 2
    }

    /**
     * Starts as LOCAL_MODE and is read at tile-load time and again each time the image viewer
     * opens, so a later setMode affects the loads that follow.
     */
    private var mode: Int = LOCAL_MODE
    /**
     * Order here defines tile order; the layouts write each image's position into these same model
     * objects, so the caller's items are modified.
     */
    private var models: List<MediaPreviewModel> = ArrayList()

    /**
     * Both are assigned only inside openImageView from the inflated viewer layout;
     * initCircleIndicator dereferences mRootIndicator with !!, so it may only run after that
     * assignment.
     */
    private var mRootIndicator: LinearLayout? = null
    private var imageCount: TextView? = null

    /**
     * use for event share image
     */
    private var mCurrentPosition: Int = 0

    /**
     * indicator
     */
    private val mListIndicator = ArrayList<ImageView>()

    /**
     * Count of image URIs last sent to the viewer, used as the total in the "N of M" counter.
     */
    private var imageSize: Int = 0

    /**
     * In comment type, true leaves the preview image without a click handler.
     */
    private var isLastComment = false
    /**
     * When true, addItemView shows only the first model in the comment layout, whatever the item
     * count.
     */
    private var isCommentType = false

    private var overlayView: ImageOverlayView? = null

    private lateinit var bindingView : PhotoItemBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Every constructor ends here, so tiles are centered however the view is created.
     */
    private fun initView() {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setIsLastComment(isLastComment: Boolean) {
        this.isLastComment = isLastComment
    }

    fun setIsCommentType(isCommentType: Boolean) {
        this.isCommentType = isCommentType
    }

    /**
     * Only empties the list; children already added stay on screen until the next setInfo rebuilds
     * them.
     */
    fun clearInfo() {
        models = emptyList()
    }

    fun getModels(): List<MediaPreviewModel> {
        return models
    }

    fun setInfo(models: List<MediaPreviewModel>?) {
        // A null list is ignored and keeps both the previous models and the previous children.
        if (models == null) {
            return
        }
        this.models = models

        // The rebuild is posted to run on a later UI pass, giving width a chance to be measured
        // before the layouts divide it into tile sizes; removing old children first keeps repeated
        // calls from stacking grids.
        post {
            removeAllViews()
            addItemView()
        }
    }

    private fun addItemView() {
        // The comment flag wins over the count. An empty list adds nothing, and five or more items
        // share the four-tile template with a count overlay.
        if (isCommentType) {
            showTypeCommentLayout()
        } else {
            when (models.size) {
                0 -> {
                }
                1 -> showType1Layout()
                2 -> showType2Layout()
                3 -> showType3Layout()
                4 -> showType4Layout()
                else -> showTypeOtherLayout()
            }
        }
    }

    private fun showTypeCommentLayout() {
        // Inflated without attaching so the root is added exactly once by addView.
        val binding = PhotoItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.getRoot())

        if (models.isNotEmpty()) {

            val model = models[0]
            showCommentImage(model, binding.imagePreViewCommentImage)
            // The single image gets position 0, the first entry of the list openImageView filters.
            models[0].position = 0

            // With isLastComment true, the image is shown but not tappable.
            if (!isLastComment) {
                binding.imagePreViewCommentImage.setOnClickListener {
                    openImageView(models, models[0].position)
                }
            }
        }
        requestLayout()
        invalidate()
    }

    private fun showCommentImage(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        // Both modes load pathUrl at natural size; any other mode value loads nothing.
        if (mode == STREAM_MODE) {
            imageView.loadImageResizeWrapContent(Uri.parse(mediaPreviewModel.pathUrl))
        } else if (mode == LOCAL_MODE) {
            imageView.loadImageResizeWrapContent(Uri.parse(mediaPreviewModel.pathUrl))
        }
    }

    // Loads the image and lets the view follow the image's aspect ratio once it is known
    private fun SimpleDraweeView.loadImageResizeWrapContent(uri: Uri, resizeImageDimenW: Int = -1, resizeImageDimenH: Int = -1) {
        // The request is built inside post, so it runs on a later UI pass; updateViewSize then
        // multiplies by the view's own width.
        this.post {
            // Callers here pass no dimensions, so both stay -1 and the plain request is used;
            // passing only one dimension still takes the resize branch.
            val request = if (resizeImageDimenW == -1 && resizeImageDimenH == -1) {
                ImageRequestBuilder.newBuilderWithSource(uri).build()
            } else {
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(ResizeOptions.forDimensions(resizeImageDimenW, resizeImageDimenH))
                        .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                        .setProgressiveRenderingEnabled(true)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setRequestPriority(Priority.MEDIUM)
                        .setRequestListener(RequestLoggingListener())
                        .build()
            }
            // The listener resizes on intermediate images as well as the final one, so a preview
            // frame already shapes the view. Passing the current controller as the old one lets
            // Fresco reuse it across loads.
            val draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            if (imageInfo != null) {
                                updateViewSize(this@loadImageResizeWrapContent, imageInfo.width.toFloat(), imageInfo.height.toFloat())
                            }
                        }

                        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                            super.onIntermediateImageSet(id, imageInfo)
                            if (imageInfo != null) {
                                updateViewSize(this@loadImageResizeWrapContent, imageInfo.width.toFloat(), imageInfo.height.toFloat())
                            }
                        }
                    })
                    .setOldController(controller)
                    .build() as PipelineDraweeController
            setController(draweeController)
        }
    }

    /**
     * One full-width tile: a view 1080 px wide with 16 px side margins on the image gives a 1048
     * px wide image whose height wraps its content.
     */
    private fun showType1Layout() {
        val width = width

        val inflater = LayoutInflater.from(context)

        val parentLayout = inflater.inflate(R.layout.item_timeline_early_1, this, false) as ViewGroup

        // The template's first child holds, in order, the image, the play icon, the date text and
        // the label layout; these index casts depend on that order.
        val relativeLayout = parentLayout.getChildAt(0) as ViewGroup

        val draweeView = relativeLayout.getChildAt(0) as SimpleDraweeView
        val imagePlayIcon = relativeLayout.getChildAt(1) as ImageView
        val textViewDate = relativeLayout.getChildAt(2) as TextView

        val catchUpLabelLayout = relativeLayout.getChildAt(3) as LinearLayout

        val layoutParams = draweeView.layoutParams as RelativeLayout.LayoutParams
        val param = width - (layoutParams.leftMargin + layoutParams.rightMargin)

        draweeView.layoutParams.width = param
        draweeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        draweeView.requestLayout()
        draweeView.invalidate()

        if (models.isNotEmpty()) {
            // Long press copies the thumbnail URL for one specific account
            UserManager.getInstance().profile?.let {
                if (it.id.toInt() == 50719) {
                    draweeView.setOnLongClickListener {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("", models[0].videoThumbnail);
                        clipboard.setPrimaryClip(clip)
                        return@setOnLongClickListener true;
                    }
                }
            }

            // Image, video and any other type are handled apart; the last branch shows no picture,
            // because showAudioCover draws nothing, only the play icon.
            if (models[0].type == FileType.IMAGE) {
                showHQImage(models[0], draweeView)
                imagePlayIcon.visibility = View.GONE

                models[0].position = 0
                draweeView.setOnClickListener {
                    openImageView(models, models[0].position)
                }
            } else if (models[0].type == FileType.VIDEO) {
                showHQVideoThumbnail(models[0], draweeView)
                imagePlayIcon.visibility = View.VISIBLE
                // CATCH_UP shows the date and hides the play icon; LIVE hides both and shows the
                // label layout; other video types keep the play icon. Every video tap goes to
                // openVideoView.
                when (models[0].mediaType) {
                    MediaPreviewModel.MediaType.CATCH_UP -> {
                        textViewDate.visibility = View.VISIBLE
                        imagePlayIcon.visibility = View.GONE
                        catchUpLabelLayout.visibility = View.GONE
                    }
                    MediaPreviewModel.MediaType.LIVE -> {
                        textViewDate.visibility = View.GONE
                        imagePlayIcon.visibility = View.GONE
                        catchUpLabelLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        textViewDate.visibility = View.GONE
                        catchUpLabelLayout.visibility = View.GONE
                    }
                }

                draweeView.setOnClickListener {
                    openVideoView(models[0])
                }
            } else {
                showAudioCover(models[0], draweeView)
                imagePlayIcon.visibility = View.VISIBLE
            }
        }
        addView(parentLayout)
        requestLayout()
        invalidate()
    }

    /**
     * Two square tiles side by side, each half the width minus its own margins: 1080 px wide with
     * 8 px margins on each side gives 524 px squares.
     */
    private fun showType2Layout() {
        val width = width

        val inflater = LayoutInflater.from(context)
        val parentLayout = inflater.inflate(R.layout.item_timeline_early_2, this, false) as ViewGroup

        // count numbers only image tiles, so a position is the index into the image-only list
        // openImageView builds: for [video, image] the image gets position 0.
        var count = 0

        // Tiles are matched to models by index, so models must hold at least as many items as the
        // template has tiles.
        for (i in 0 until parentLayout.childCount) {
            val relativeLayout = parentLayout.getChildAt(i) as ViewGroup
            val draweeView = relativeLayout.getChildAt(0) as SimpleDraweeView
            val imagePlayIcon = relativeLayout.getChildAt(1) as ImageView

            val layoutParams = draweeView.layoutParams as RelativeLayout.LayoutParams
            val param = width / 2 - (layoutParams.leftMargin + layoutParams.rightMargin)

            draweeView.layoutParams.width = param
            draweeView.layoutParams.height = param

            draweeView.requestLayout()
            draweeView.invalidate()

            if (models.isNotEmpty()) {
                if (models[i].type == FileType.IMAGE) {
                    showImage(models[i], draweeView)
                    imagePlayIcon.visibility = View.GONE

                    models[i].position = count
                    draweeView.setOnClickListener {
                        openImageView(models, models[i].position)
                    }
                    count++
                } else if (models[i].type == FileType.VIDEO) {
                    showVideoThumbnail(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE

                    draweeView.setOnClickListener {
                        openVideoView(models[i])
                    }
                } else {
                    showAudioCover(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE
                }
            }
        }
        addView(parentLayout)
        requestLayout()
        invalidate()
    }

    /**
     * Here width is a third of the view: the first tile is a square two units wide, and the other
     * two are one unit less their margins. At 900 px with no margins, that gives a 600 px square
     * and two 300x300 tiles.
     */
    private fun showType3Layout() {
        val width = width / 3

        val inflater = LayoutInflater.from(context)
        val parentLayout = inflater.inflate(R.layout.item_timeline_early_3, this, false) as ViewGroup

        var count = 0

        for (i in 0 until parentLayout.childCount) {
            val relativeLayout = parentLayout.getChildAt(i) as ViewGroup
            val draweeView = relativeLayout.getChildAt(0) as SimpleDraweeView
            val imagePlayIcon = relativeLayout.getChildAt(1) as ImageView

            val layoutParams = draweeView.layoutParams as RelativeLayout.LayoutParams

            if (i == 0) {
                val param = width * 2 - (layoutParams.leftMargin + layoutParams.rightMargin)
                draweeView.layoutParams.width = param
                draweeView.layoutParams.height = param
            } else {
                val param = width - (layoutParams.leftMargin + layoutParams.rightMargin)
                val paramH = width - (layoutParams.topMargin + layoutParams.bottomMargin)
                draweeView.layoutParams.width = param
                draweeView.layoutParams.height = paramH
            }

            draweeView.invalidate()

            if (models.isNotEmpty()) {
                if (models[i].type == FileType.IMAGE) {
                    // For [image, video, image] this gives positions 0 and 1, so tapping the third
                    // tile opens the viewer at index 1 of two images.
                    models[i].position = count
                    showImage(models[i], draweeView)
                    imagePlayIcon.visibility = View.GONE

                    draweeView.setOnClickListener {
                        openImageView(models, models[i].position)
                    }
                    count++
                } else if (models[i].type == FileType.VIDEO) {
                    showVideoThumbnail(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE

                    draweeView.setOnClickListener {
                        openVideoView(models[i])
                    }
                } else {
                    showAudioCover(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE
                }
            }
        }
        addView(parentLayout)
        requestLayout()
        invalidate()
    }

    /**
     * Four tiles, each half the view wide less margins, with heights wrapping their content.
     */
    private fun showType4Layout() {
        val width = width / 2

        val inflater = LayoutInflater.from(context)
        val parentLayout = inflater.inflate(R.layout.item_timeline_early_4, this, false) as ViewGroup

        var count = 0

        for (i in 0 until parentLayout.childCount) {
            val relativeLayout = parentLayout.getChildAt(i) as ViewGroup
            val draweeView = relativeLayout.getChildAt(0) as SimpleDraweeView
            val imagePlayIcon = relativeLayout.getChildAt(1) as ImageView

            val layoutParams = draweeView.layoutParams as RelativeLayout.LayoutParams
            val param = width - (layoutParams.leftMargin + layoutParams.rightMargin)

            draweeView.layoutParams.width = param
            draweeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            draweeView.requestLayout()
            draweeView.invalidate()

            if (models.isNotEmpty()) {
                if (models[i].type == FileType.IMAGE) {
                    models[i].position = count
                    showImage(models[i], draweeView)
                    imagePlayIcon.visibility = View.GONE

                    draweeView.setOnClickListener {
                        openImageView(models, models[i].position)
                    }
                    count++
                } else if (models[i].type == FileType.VIDEO) {
                    showVideoThumbnail(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE

                    draweeView.setOnClickListener {
                        openVideoView(models[i])
                    }
                } else {
                    showAudioCover(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE
                }
            }
        }
        addView(parentLayout)
        requestLayout()
        invalidate()
    }

    /**
     * Reuses the four-tile template for five or more items; only the first four models get a tile.
     */
    private fun showTypeOtherLayout() {
        val width = width / 2

        val inflater = LayoutInflater.from(context)
        val parentLayout = inflater.inflate(R.layout.item_timeline_early_4, this, false) as ViewGroup

        var count = 0

        for (i in 0 until parentLayout.childCount) {
            val relativeLayout = parentLayout.getChildAt(i) as ViewGroup
            val draweeView = relativeLayout.getChildAt(0) as SimpleDraweeView
            val imagePlayIcon = relativeLayout.getChildAt(1) as ImageView

            // Each tile in this template carries two extra children, an overlay view and a text,
            // which are made visible only on the fourth tile.
            val maximumLayout = relativeLayout.getChildAt(2) as View
            val textMaximum = relativeLayout.getChildAt(3) as TextView

            val layoutParams = draweeView.layoutParams as RelativeLayout.LayoutParams
            val param = width - (layoutParams.leftMargin + layoutParams.rightMargin)

            draweeView.layoutParams.width = param
            draweeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The overlay is a square as wide as the image tile, so it covers the tile whatever
            // height the image takes.
            maximumLayout.layoutParams.width = param
            maximumLayout.layoutParams.height = param

            maximumLayout.requestLayout()
            draweeView.requestLayout()
            draweeView.invalidate()

            // The fourth tile shows "+" and the item count minus three: 7 models show "+4" over
            // the fourth thumbnail.
            if (i == 3) {
                maximumLayout.visibility = View.VISIBLE
                textMaximum.visibility = View.VISIBLE
                textMaximum.text = "+${(models.size - 3)}"
            }

            if (models.isNotEmpty()) {
                if (models[i].type == FileType.IMAGE) {
                    models[i].position = count
                    showImage(models[i], draweeView)
                    imagePlayIcon.visibility = View.GONE

                    draweeView.setOnClickListener {
                        openImageView(models, models[i].position)
                    }
                    count++
                } else if (models[i].type == FileType.VIDEO) {
                    showVideoThumbnail(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE

                    draweeView.setOnClickListener {
                        openVideoView(models[i])
                    }
                } else {
                    showAudioCover(models[i], draweeView)
                    imagePlayIcon.visibility = View.VISIBLE
                }
            }
        }
        addView(parentLayout)
        requestLayout()
        invalidate()
    }

    /**
     * The single-tile path loads through setResizeImageURI, while grid tiles use
     * setResizeSmallImageURI; both modes load pathUrl.
     */
    private fun showHQImage(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        if (mode == STREAM_MODE) {
            imageView.setResizeImageURI(mediaPreviewModel.pathUrl)
        } else if (mode == LOCAL_MODE) {
            imageView.setResizeImageURI(mediaPreviewModel.pathUrl)
        }
    }

    /**
     * In STREAM_MODE the thumbnail comes from videoThumbnail; in LOCAL_MODE it comes from the
     * video's own pathUrl.
     */
    private fun showHQVideoThumbnail(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        if (mode == STREAM_MODE) {
            imageView.setResizeImageURI(mediaPreviewModel.videoThumbnail)
        } else if (mode == LOCAL_MODE) {
            imageView.setResizeImageURI(mediaPreviewModel.pathUrl)
        }
    }

    /**
     * Grid tiles load through setResizeSmallImageURI, and both modes read pathUrl.
     */
    private fun showImage(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        if (mode == STREAM_MODE) {
            imageView.setResizeSmallImageURI(mediaPreviewModel.pathUrl)
        } else if (mode == LOCAL_MODE) {
            imageView.setResizeSmallImageURI(mediaPreviewModel.pathUrl)
        }
    }

    private fun showVideoThumbnail(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        if (mode == STREAM_MODE) {
            imageView.setResizeSmallImageURI(mediaPreviewModel.videoThumbnail)
        } else if (mode == LOCAL_MODE) {
            imageView.setResizeSmallImageURI(mediaPreviewModel.pathUrl)
        }
    }

    private fun showAudioCover(mediaPreviewModel: MediaPreviewModel, imageView: SimpleDraweeView) {
        // Audio covers are not rendered
    }

    /**
     * Stores the raw value; only LOCAL_MODE and STREAM_MODE pick a load branch in the show
     * methods.
     */
    fun setMode(modeShowImage: Int) {
        mode = modeShowImage
    }

    /**
     * Builds one indicator per image. It clears both the container and mListIndicator so their
     * indexes stay aligned, which switchSelect depends on.
     */
    private fun initCircleIndicator(count: Int) {
        mRootIndicator!!.removeAllViews()
        mListIndicator.clear()
        // create array circle indicator
        for (i in 0 until count) {

            val circleView = ImageView(context)
            val params = RelativeLayout.LayoutParams(
                    resources.getDimension(R.dimen.indicator_size).toInt(), resources.getDimension(R.dimen.indicator_size).toInt()
            )
            circleView.layoutParams = params
            val size = resources.getDimension(R.dimen.indicator_padding).toInt()
            circleView.setPadding(size, size, size, size)
            circleView.scaleType = ImageView.ScaleType.FIT_CENTER
            circleView.setImageResource(R.drawable.bkg_page_indicator)
            mRootIndicator!!.addView(circleView)
            mListIndicator.add(circleView)
        }
    }

    /** paginator  */
    private fun switchSelect(index: Int) {
        // The previous index is cleared first; when mCurrentPosition already equals index, both
        // lines touch the same view and it ends selected. Index 1 with imageSize 3 shows "2 of 3".
        mListIndicator[mCurrentPosition].isSelected = false
        mListIndicator[index].isSelected = true
        mCurrentPosition = index
        if (null != imageCount) {
            imageCount!!.text = (mCurrentPosition + 1).toString() + " of " + imageSize
        }
    }

    internal fun updateViewSize(image: SimpleDraweeView, width: Float, height: Float) {
        // The ratio is width over height, as the view's aspect ratio expects. 1200x800 gives 1.5
        // and 800x1200 gives about 0.67.
        val ratio = width / height
        // Height is the view's own width times height over width: a 600 px wide view and a
        // 1000x500 image get 300 px. A view not yet measured has width 0 and so gets height 0
        // here.
        image.layoutParams.height = (image.width * (height / width)).toInt()
        image.aspectRatio = ratio
        image.requestLayout()
        image.invalidate()
    }

    private fun onPlayVideo(url: String) {
        // Play video with url
        val intent = Intent(context, VideoStreamingActivity::class.java)
        // The player receives only the URL string under its URL key.
        intent.putExtra(VideoStreamingActivity.URL, url)
        context.startActivity(intent)
    }

    /**
     * Routes by media type. LIVE goes to the waiting screen and CATCH_UP to playback. Any other
     * type plays pathUrl or, when that is null, a URL fetched according to timeline type.
     */
    private fun openVideoView(mediaPreviewModel: MediaPreviewModel) {
        when (mediaPreviewModel.mediaType) {

            MediaPreviewModel.MediaType.LIVE -> {

                onLiveMember(mediaPreviewModel.contentId)
            }
            MediaPreviewModel.MediaType.CATCH_UP -> {

                onPlayCatchup(mediaPreviewModel.contentId)
            }
            else -> {
                (mediaPreviewModel.pathUrl)?.let {
                    onPlayVideo(it)
                }
                        ?: onGetTimelineVideoUrl(mediaPreviewModel) { isSuccess, st ->
                            if (isSuccess) {
                                // st holds the URL on success and the error message on failure.
                                onPlayVideo(st)
                            } else {
                                // The failure dialog is attached to the parent activity, or to the
                                // activity itself when it has no parent.
                                val activity = getActivity(this)
                                if (activity != null) {
                                    DialogControl(activity.parent ?: activity)
                                            .setLoadingDialogFailed(st) {
                                                it.dismiss()
                                            }
                                }
                            }
                        }
            }
        }
    }

    private fun onGetTimelineVideoUrl(mediaPreviewModel: MediaPreviewModel, callback: (isSuccess:Boolean, url: String) -> Unit) {
        // contentId is widened to Long for the API calls.
        val contentId = mediaPreviewModel.contentId.toLong()
        // POST and CAMPAIGN_RESULT have their own endpoints; every other timeline type falls
        // through to the thank-you endpoint.
        when (mediaPreviewModel.timelineType) {

            MediaPreviewModel.TimelineType.POST -> {

                onLoadTimelineVideoUrl(contentId) { isSuccess, url -> callback(isSuccess,url) }
            }

            MediaPreviewModel.TimelineType.CAMPAIGN_RESULT -> {

                onLoadCampaignResultVideoUrl(contentId) { isSuccess, url -> callback(isSuccess,url) }
            }

            else -> {

                onLoadThankYouVideoUrl(contentId) { isSuccess, url -> callback(isSuccess,url) }
            }
        }
    }

    /**
     * The LiveVideoData carries only the id; the flags ask the player to start automatically, not
     * as a mini or stand-alone player.
     */
    private fun onPlayCatchup(contentId: Int) {
        val videoData = LiveVideoData()
        videoData.id = contentId.toLong()
        val bundle = Bundle()
        bundle.putParcelable("key_playback_info", videoData)
        bundle.putBoolean("key_is_mini_video", false)
        bundle.putBoolean("key_is_stand_alone_mode", false)
        bundle.putBoolean("key_is_auto_start", true)

        val intent = Intent(context, PlaybackActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun onLiveMember(contentId: Int) {
        // The event is posted before the schedule request starts, so subscribers hear of the open
        // even if the request then fails.
        EventBus.getDefault().post(DiscoverOpenMemberLiveEvent())
        loadWaitingForLive(
                contentId.toString()
                ) { result, obj ->
            val bundle = Bundle()
            // On error, result is false and obj is null; the waiting screen still opens, with
            // KEY_IS_LIVE false and no schedule info.
            bundle.putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, obj)
            bundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, result)
            val intent = Intent(context, WaitingForLiveActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Requests a signed video URL. A completed response with a null resourceUrl still reports
     * success, with an empty string that onPlayVideo then receives.
     */
    private fun onLoadTimelineVideoUrl(timelinePostId: Long, resultCallback : (Boolean, String) -> Unit) {
        val clientService = ClientService.getInstance()
        clientService.realUserAPI.getTimelineVideoUrl(timelinePostId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onError(error: ErrorInfo) {
                        resultCallback(false,error.message)
                    }
                    override fun onComplete(obj: SignedVideoContent) {
                        resultCallback(true,obj.resourceUrl?:"")
                    }
                })
    }


    /**
     * Same contract as onLoadTimelineVideoUrl, against the campaign result endpoint.
     */
    private fun onLoadCampaignResultVideoUrl(timelinePostId: Long, resultCallback : (Boolean, String) -> Unit) {
        val clientService = ClientService.getInstance()
        clientService.realUserAPI.getTimelineCampaignResultVideoUrl(timelinePostId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onError(error: ErrorInfo) {
                        resultCallback(false,error.message)
                    }
                    override fun onComplete(obj: SignedVideoContent) {
                        resultCallback(true,obj.resourceUrl?:"")
                    }
                })
    }

    /**
     * Same contract as onLoadTimelineVideoUrl, against the thank-you endpoint.
     */
    private fun onLoadThankYouVideoUrl(timelinePostId: Long, resultCallback: (Boolean, String) -> Unit) {
        val clientService = ClientService.getInstance()
        clientService.realUserAPI.getThankYouVideoUrl(timelinePostId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onError(info: ErrorInfo) {

                        resultCallback(false, info.message)

                    }
                    override fun onComplete(obj: SignedVideoContent) {

                        resultCallback(true, obj.resourceUrl ?: "")
                    }
                })
    }


    /**
     * Reduces the schedule lookup to a Boolean and a nullable result, and returns the Disposable
     * from the API call.
     */
    private fun loadWaitingForLive(scheduleId: String, resultCallback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable {
        val clientService = ClientService.getInstance()
        return clientService.realPublicApi
                .getWaitingForLiveSchedule(scheduleId, object : IRequestListener<ScheduleModelInfo> {
                    override fun onError(error: ErrorInfo) {

                        resultCallback(false,null)
                    }

                    override fun onComplete(obj: ScheduleModelInfo) {

                        resultCallback(true,obj)
                    }
                })
    }


    private fun openImageView(models: List<MediaPreviewModel>, position: Int) {
        // Works on its own argument: image items only, in order, mapped to pathUrl and gathered
        // into one list. The result is handled on the main thread because it touches views and
        // starts an activity.
        Observable.fromIterable(models).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { model -> model.type == FileType.IMAGE }
                .map { model -> model.pathUrl }
                .toList()
                .subscribe({ images ->
                    var imageViewer: ImageViewer<String>? = null
                    // This layout supplies the indicator container, the counter, and the share and
                    // close buttons wired below.
                    val view = View.inflate(context, R.layout.dialog_image_viewer, null)
                    mRootIndicator = view.findViewById(R.id.root_indicator)
                    val btnShareIm = view.findViewById<RelativeLayout>(R.id.share_layout)
                    val btnClose = view.findViewById<RelativeLayout>(R.id.btn_close)
                    imageCount = view.findViewById(R.id.txtNumberImage)

                    // Share reads mCurrentPosition at click time, so it follows later switchSelect
                    // calls.
                    btnShareIm.setOnClickListener { sendShareIntent(images[mCurrentPosition]) }

                    btnClose.setOnClickListener { imageViewer?.dismiss() }

                    // Set before switchSelect so its deselect step hits this index instead of one
                    // left over from an earlier viewer.
                    mCurrentPosition = position

                    val uris = ArrayList<String>()
                    if (mode == LOCAL_MODE) {
                        for (i in images.indices) {
                            val uri = Uri.fromFile(File(images[i]))
                            val uriString = uri.toString()
                            uris.add(uriString)
                        }
                    } else {
                        uris.addAll(images)
                    }
                    imageSize = uris.size

                    // Indicators must exist before switchSelect indexes into them, so position
                    // must be below the image count.
                    initCircleIndicator(images.size)
                    switchSelect(position)
                    val intent = Intent(context, ImageViewerActivity::class.java)
                    intent.putStringArrayListExtra(ImageViewerActivity.KEY_ITEM, ArrayList(uris))
                    // The activity gets the URI list and a start index that already counts images
                    // only.
                    intent.putExtra(ImageViewerActivity.KEY_POSITION, position)
                    context.startActivity(intent)
        }, { })
    }

    /**
     * Does nothing without a host activity. If a share fragment with the class-name tag is already
     * registered, it gets the fresh arguments and is shown in place of the new instance.
     */
    private fun sendShareIntent(sharingText: String) {
        if (getActivity(this) != null) {
            var fragment = CustomDialogShareFragment.newInstance(sharingText, null)
            val f = (getActivity(this)!!.supportFragmentManager
                    .findFragmentByTag(CustomDialogShareFragment::class.java.name))
            if (f != null) {
                f.arguments = fragment.arguments
                fragment = f as CustomDialogShareFragment
            }
            FragmentLauncher(fragment).show(getActivity(this)!!.supportFragmentManager)
        }
    }
}
