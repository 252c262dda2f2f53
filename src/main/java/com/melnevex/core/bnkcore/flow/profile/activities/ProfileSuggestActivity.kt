/*
 * Collects a contact email, subject, description and optional picked images, then sends them as a
 * problem report. Images chosen through MediaPicker accumulate in mPickedFiles, which feeds a
 * horizontal preview list; tapping a preview opens a full-screen viewer with dot indicators and a
 * position counter. The send button calls updatePickedFilePreview, which resets the shared
 * counters and either reports at once or chains three steps: executeReqImageUrl fetches one upload
 * URL per file, uploadFile uploads each file to its URL, and submitImage strips query strings
 * before submitProgress sends the report. Each step advances its own counter and recurses until
 * that counter reaches fileAmount, so the steps run strictly one after another.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.PreviewPickedFileAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.DataPathInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ReportProblemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.LoadingDialogUtils
import com.melnevex.core.bnkcore.utils.MediaPicker
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.SpaceItemDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.res.ColorRes
import app.res.R

import app.ui.binding.CardListScreenBinding

import imageviewer.ImageViewer

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import util.FilePathUtils

/**
 * Implements MediaPicker.OnPickFilCallback so that MediaPicker hands the picked image URIs back
 * through onPickImage.
 */
class ProfileSuggestActivity : BaseActivity(), MediaPicker.OnPickFilCallback {
    /**
     * Caps the number of picked files; checkCanPickImage and getLimitCount both measure against
     * it.
     */
    protected val MAX_FILE = 100

    private lateinit var binding: CardListScreenBinding
    private var mPickedFileAdapter: PreviewPickedFileAdapter? = null
    /**
     * Index i here is paired with index i of uploadFileUrl when uploadFile runs, so the order must
     * not change during a send.
     */
    private val mPickedFiles = ArrayList<MediaPreviewModel>()
    private var mRootIndicator: LinearLayout? = null
    /**
     * One dot per viewable image, rebuilt by initCircleIndicator; mCurrentPosition records which
     * dot switchSelect last selected.
     */
    private val mListIndicator = ArrayList<ImageView>()
    private var mCurrentPosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var imageCount: TextView? = null
    private var loadingDialogUtils: LoadingDialogUtils? = null
    /**
     * Target count for every step of the send chain, also shown as the total in the viewer's "n of
     * m" label; it is kept equal to mPickedFiles.size on pick and remove.
     */
    private var fileAmount: Int=0
    /**
     * Filled in request order by executeReqImageUrl; realField collects the matching field ids
     * that are sent as fileId, and realUrl receives the query-stripped URLs.
     */
    private var uploadFileUrl: MutableList<String>? = null
    private var realField: MutableList<String>? = null
    private var realUrl: MutableList<String>? = null
    /**
     * Progress counters for the URL, upload and finishing steps, each compared against fileAmount;
     * initAmount is the start index for the URL-stripping loop and the reset value after a failed
     * URL request.
     */
    private var completeGetUrlAmount: Int=0
    private var completeUploadAmount: Int=0
    private var completeSubmitImage: Int=0
    private var initAmount: Int=0
    private var mClient: OkHttpClient? = null


    /**
     * Enables the picker while fewer than MAX_FILE files are held and dims it to 0.3 alpha once
     * the cap is reached, for example after the 100th file.
     */
    private fun checkCanPickImage() {
        if (mPickedFiles.size < MAX_FILE) {
            binding.valuePicker.isEnabled = true
            binding.valuePicker.alpha = 1f
        } else {
            binding.valuePicker.isEnabled = false
            binding.valuePicker.alpha = 0.3f
        }
    }

    /**
     * Requests a single upload URL per call and calls itself from onComplete until
     * completeGetUrlAmount reaches fileAmount; with 3 files it makes 3 requests in sequence and
     * then starts uploadFile.
     */
    private fun executeReqImageUrl() {
        loadingDialogUtils?.show()
        ClientService.getInstance()
            .realUserAPI
            .getReportProblemImageUrl(object : IRequestListener<DataPathInfo> {
                override fun onComplete(result: DataPathInfo) {
                    // Appending url and fieldId together keeps position i of both lists tied to
                    // the i-th picked file; a response without either value throws here.
                    this@ProfileSuggestActivity.uploadFileUrl?.add(result.url!!)
                    this@ProfileSuggestActivity.realField?.add(result.fieldId!!)
                    completeGetUrlAmount++
                    if (completeGetUrlAmount < fileAmount) {
                        executeReqImageUrl()
                    } else {
                        uploadFile()
                    }
                }

                // The counter returns to initAmount and the loading dialog closes, but URLs
                // already collected stay in the lists until the next send clears them.
                override fun onError(errorInfo: ErrorInfo) {
                    completeGetUrlAmount = initAmount
                    loadingDialogUtils?.dismiss()
                }
            })
    }

    /**
     * Returns the free slots regardless of type; with 37 files picked it returns 63.
     */
    private fun getLimitCount(type: FileType): Int {
        return MAX_FILE - mPickedFiles.size
    }

    /**
     * Clears any previous dots and adds count fresh ImageViews sized and padded from dimension
     * resources, keeping mListIndicator in step with the views.
     */
    private fun initCircleIndicator(count: Int) {
        mRootIndicator?.removeAllViews()
        mListIndicator.clear()
        for (i in 0 until count) {
            val imageView = ImageView(this)
            val size = resources.getDimension(R.dimen.indicator_size).toInt()
            imageView.layoutParams = RelativeLayout.LayoutParams(size, size)
            val padding = resources.getDimension(R.dimen.indicator_padding).toInt()
            imageView.setPadding(padding, padding, padding, padding)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(R.drawable.indicator)
            mRootIndicator?.addView(imageView)
            mListIndicator.add(imageView)
        }
    }

    /**
     * Filters the models down to IMAGE entries, maps them to file paths, and on the main thread
     * builds the overlay, the indicators and a Glide-backed ImageViewer that opens at position.
     */
    private fun openImageView(models: List<MediaPreviewModel>, position: Int) {
        Observable.fromIterable(models).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { model -> model.type === FileType.IMAGE }.map { model -> model.pathUrl }
            .toList().subscribe({ images ->
                val contentView = View.inflate(this, R.layout.feed_image_view, null)
                mRootIndicator = contentView.findViewById<View>(R.id.root_indicator) as LinearLayout
                imageCount = contentView.findViewById(R.id.iv_video_count_all)
                val previousView = contentView.findViewById<RelativeLayout>(R.id.previous_button)
                val nextView = contentView.findViewById<RelativeLayout>(R.id.next_button)
                nextView.visibility = View.GONE
                previousView.visibility = View.GONE
                // Set before switchSelect so the deselect step indexes into the freshly built dot
                // list.
                mCurrentPosition = position
                initCircleIndicator(images.size)
                switchSelect(position)
                val imageUris = ArrayList<String>()
                for (i in images.indices) {
                    val contentUri = Uri.fromFile(File(images[i]))
                    imageUris.add(contentUri.toString())
                }
                val builder =
                    ImageViewer.Builder(this@ProfileSuggestActivity, imageUris) { imageView, url ->
                        Glide.with(imageView.context)
                            .load(url as String)
                            .into(imageView)
                    }.setStartPosition(position)
                        .setImageChangeListener { newPosition -> switchSelect(newPosition) }.setOverlayView(contentView)
                builder.show()
            }, { })
    }

    /**
     * Creates the URL lists and wires the horizontal preview list, the adapter's tap and remove
     * callbacks, and the picker and send buttons; it relies on binding, which onCreate sets first.
     */
    override fun initValue() {
        uploadFileUrl = ArrayList()
        realUrl = ArrayList()
        realField = ArrayList()
        layoutManager = LinearLayoutManager(this)
        val spaceItemDecoration = SpaceItemDecoration(this, true)
        spaceItemDecoration.setOrientation(SpaceItemDecoration.HORIZONTAL)
        layoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
        mPickedFileAdapter = PreviewPickedFileAdapter()
        mPickedFileAdapter!!.setOnItemClickListener(object : OnItemClickListener<MediaPreviewModel> {
            override fun onClicked(mediaPreviewModel: MediaPreviewModel, position: Int) {
                openImageView(
                    mPickedFiles,
                    position
                )
            }
        })
        if (mPickedFileAdapter != null)
            mPickedFileAdapter!!.setOnClickedRemoveListener(object : OnClickListener<Int> {
                // Removes the entry from both the activity list and the adapter, then refreshes
                // fileAmount and the picker state.
                override fun onClick(t: Int) {
                    mPickedFiles.removeAt(t)
                    mPickedFileAdapter!!.removeInfo(t)
                    fileAmount = mPickedFiles.size
                    // When a single item is left, the adapter is detached and reattached with a
                    // full refresh rather than only animating the removal.
                    if (mPickedFiles.size == 1) {
                        mPickedFileAdapter!!.notifyItemRemoved(t)
                        binding.radioList.adapter = null
                        binding.radioList.layoutManager = layoutManager
                        binding.radioList.adapter = mPickedFileAdapter
                        mPickedFileAdapter!!.notifyDataSetChanged()
                    } else {
                        mPickedFileAdapter!!.notifyItemRemoved(t)
                    }
                    checkCanPickImage()
                }
            })
        binding.radioList.addItemDecoration(spaceItemDecoration)
        binding.radioList.layoutManager = layoutManager
        binding.radioList.adapter = mPickedFileAdapter
        binding.valuePicker.setOnClickListener { pickImageFile() }
        // Starts the send flow with the current picked files.
        binding.secondaryButton.setOnClickListener { updatePickedFilePreview(mPickedFiles) }

    }

    override fun initView() {

        // The title colour depends on whether the brand-app flag is set.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.brand_title_text))
        } else {
            binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.default_title_text))
        }

        binding.detailCard.setOnClickListener { v -> KeyboardUtils.hideKeyboard(currentFocus) }
        // Returning true consumes the touch, so these views only dismiss the keyboard and skip
        // their own default touch handling.
        binding.emailEditText.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(currentFocus)
            true
        }
        binding.emailEditText.setOnClickListener { v -> KeyboardUtils.hideKeyboard(currentFocus) }

        binding.formContainer.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(currentFocus)
            true
        }

        binding.toolbarView.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(currentFocus)
            true
        }

        // Plays a short bounce on the back button and navigates back only after the animation
        // completes.
        binding.backLayout.setOnClickListener { view ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                view!!, 1.2f, 0, 250
            ) { onBackPressed() }
        }
    }

    override fun initService() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are not passed on to MediaPicker.
        if (data != null)
            MediaPicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Hides the keyboard after the default back handling runs.
        KeyboardUtils.hideKeyboard(currentFocus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initValue, which both access its views.
        binding = CardListScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        // The loading dialog is built here so it is ready before any URL request or upload shows
        // or dismisses it.
        loadingDialogUtils = LoadingDialogUtils(this).buildSimpleLoadingDialog(resources.getString(R.string.uploading_image))
        mClient = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        initView()
        initValue()
        initService()

    }

    /**
     * Converts each returned URI to a file path through FilePathUtils, marks it as an image,
     * appends it to the picked list, and refreshes the preview through setImage.
     */
    override fun onPickImage(uri: List<Uri>) {
        val list = arrayListOf<MediaPreviewModel>()
        for (i in uri) {
            val model = MediaPreviewModel()
            model.setPathUrl(FilePathUtils.getPath(this@ProfileSuggestActivity, i))
            model.setType(FileType.IMAGE)
            list.add(model)
        }
        mPickedFiles.addAll(list)
        fileAmount = mPickedFiles.size
        setImage()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to MediaPicker, copying the permissions into a new array.
        MediaPicker.onRequestPermissionsResult(this, requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * Builds a string such as "Android SDK: 33 (13)" from the SDK level and release name.
     */
    fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        return "Android SDK: $sdkVersion ($release)"
    }

    /**
     * Passes the remaining slot count to the picker as its selection limit and does nothing when
     * no slots remain.
     */
    protected fun pickImageFile() {
        val count = getLimitCount(FileType.IMAGE)
        if (count > 0) {
            MediaPicker.selectImageFile(this, count, this)
        }
    }

    /**
     * True only for non-empty input whose trimmed text matches Patterns.EMAIL_ADDRESS.
     */
    private fun reportEmailNotEmpty(): Boolean {
        return if (binding.emailInput.text.toString().isNotEmpty()) {
            Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString().trim())
                .matches()
        } else
            false
    }

    /**
     * True only when the subject contains a non-whitespace character; "   " gives false.
     */
    private fun reportSubjectNotEmpty(): Boolean {
        return if (binding.valueField.text.toString().isNotEmpty())
            binding.valueField.text.toString().isBlank().not()
        else
            false
    }

    /**
     * Same rule as the subject check, applied to the description field.
     */
    private fun reportDescriptionNotEmpty(): Boolean {
        return if (binding.nameInput.text.toString().isNotEmpty())
            binding.nameInput.text.toString().isBlank().not()
        else
            false
    }

    /**
     * Checks email, then subject, then description; the first failing field shows its error view
     * and stops the send, while each passing field hides its own error view.
     */
    fun submitProgress() {
        if (reportEmailNotEmpty()) {
            binding.footerText.visibility = View.GONE
            if (reportSubjectNotEmpty()) {
                binding.bodyText.visibility = View.GONE
                if (reportDescriptionNotEmpty()) {
                    binding.subtitleText.visibility = View.GONE
                    val info = ReportProblemInfo()
                    // With no loaded profile the report falls back to an empty name and user id
                    // -1.
                    info.contactName = UserManager.getInstance().profile?.displayName ?: ""
                    info.contactEmail = binding.emailInput.text.toString().trim()
                    info.phoneNumber = ""
                    info.userId = UserManager.getInstance().profile?.id ?: -1L
                    info.os = "Android"
                    info.osVersion = getAndroidVersion()
                    info.deviceModel = android.os.Build.MODEL
                    info.appCode = AppInfoUtils.getInstance().APP_CODE
                    info.appVersion = packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionName
                    info.subject = binding.valueField.text.toString().trim()
                    info.problemDetail = binding.nameInput.text.toString().trim()
                    info.technicalData = ""
                    // Sends the field ids collected during the URL step, or an empty list when
                    // there are none.
                    if (realField != null && realField!!.size > 0) {
                        info.fileId = this.realField
                    } else {
                        info.fileId = emptyList()
                    }
                    dialogControl!!.showLoadingDialog(null)
                    ClientService.getInstance()
                        .realUserAPI
                        .reportProblem(info, object : IRequestListener<ResponseBody> {
                            // On success the confirmation dialog closes the screen; on error the
                            // dialog is dismissed and the form stays open for another try.
                            override fun onComplete(result: ResponseBody) {
                                dialogControl!!.showCompleteDialog(
                                    getString(R.string.complete),
                                    getString(R.string.end_message)
                                ) { dialog -> finish() }
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                dialogControl!!.showCompleteDialog(
                                    getString(R.string.there_is_a_problem),
                                    getString(R.string.problem_report_message)
                                ) { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                            }
                        })

                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                }
            } else {
                binding.bodyText.visibility = View.VISIBLE
            }
        } else {
            binding.footerText.visibility = View.VISIBLE
        }
    }

    /**
     * With no files, or with a field that fails its check, submitProgress runs straight away
     * (sending the report or showing the field's error). Otherwise it goes URL requests, then
     * uploads, then the report.
     */
    fun updatePickedFilePreview(pickedFile: List<MediaPreviewModel>) {
        fileAmount = pickedFile.size
        completeGetUrlAmount = 0
        completeUploadAmount = 0
        completeSubmitImage = 0
        uploadFileUrl?.clear()
        realField?.clear()
        realUrl?.clear()
        // Always 0 here, because completeSubmitImage was just reset.
        initAmount = completeSubmitImage
        // With no files, or with any field failing, submitProgress runs at once and either sends a
        // report with no attachments or shows the failing field's error.
        if (fileAmount==0 || !(reportEmailNotEmpty() && reportSubjectNotEmpty() && reportDescriptionNotEmpty())){
            submitProgress()
        }else {
            executeReqImageUrl()
        }
    }

    /**
     * Pushes the list to the adapter, reattaches it to the preview list with a full refresh,
     * closes the loading dialog and updates the picker's enabled state.
     */
    private fun setImage() {
        mPickedFileAdapter!!.setInfo(mPickedFiles)
        binding.radioList.adapter = null
        binding.radioList.layoutManager = layoutManager
        binding.radioList.adapter = mPickedFileAdapter
        mPickedFileAdapter!!.notifyDataSetChanged()
        loadingDialogUtils?.dismiss()
        checkCanPickImage()
    }

    /**
     * Makes no network call; it counts up to fileAmount by recursion and then converts the
     * collected URLs before sending the report.
     */
    private fun submitImage() {
        completeSubmitImage++
        if (completeSubmitImage < fileAmount) {
            submitImage()
        } else {
            // Each URL keeps only the part before its first "?", so "a/b.jpg?x=1" becomes
            // "a/b.jpg".
            for (i in initAmount until uploadFileUrl!!.size) {
                val url = uploadFileUrl?.get(i)!!
                // keep the upload URL without its query string
                realUrl!!.add(url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            }
            loadingDialogUtils?.dismiss()
            submitProgress()
        }
    }

    /**
     * Moves the selected dot from the previous position to the new one and updates the label; at
     * position 1 with 5 files it reads "2 of 5".
     */
    private fun switchSelect(position: Int) {
        mListIndicator[mCurrentPosition].isSelected = false
        mListIndicator[position].isSelected = true
        mCurrentPosition = position
        if (imageCount != null){
            imageCount!!.text = "${position + 1} of $fileAmount"
        }
    }

    /**
     * Uploads the file at index completeUploadAmount to the URL at the same index, one at a time,
     * and calls submitImage after the last upload succeeds.
     */
    private fun uploadFile() {
        ClientService.getInstance()
            .fileUpload.uploadFile(mPickedFiles[completeUploadAmount].pathUrl, uploadFileUrl!![completeUploadAmount], object : IRequestListener<Any> {
                override fun onComplete(result: Any) {
                    completeUploadAmount++
                    if (completeUploadAmount < fileAmount) {
                        uploadFile()
                    } else {
                        submitImage()
                    }
                }

                // A failed upload closes the loading dialog and shows the problem dialog; the
                // counters keep their values until the next send resets them.
                override fun onError(errorInfo: ErrorInfo) {
                    loadingDialogUtils?.dismiss()
                    dialogControl!!.showCompleteDialog(
                        getString(R.string.there_is_a_problem),
                        getString(R.string.problem_report_message)
                    ) { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                }
            })
    }
}
