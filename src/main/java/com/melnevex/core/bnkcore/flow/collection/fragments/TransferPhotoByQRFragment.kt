/*
 * Lets the user send a photo ticket by reading a wallet code from a QR code, either live from a
 * camera scanner found in the host activity's layout or from a gallery image that is cropped to a
 * square. Both paths end in onTransferTicket, which sends a verify request for one unit of the
 * ticket. On success it opens TransferPhotoProcessActivity and finishes the host; on failure it
 * resumes the scanner and shows an alert. Permission handling is split between onStart,
 * onChoosePicture and the requestPermission EventBus subscriber, which branches on the event's
 * text. The camera is started in onStart and stopped in onStop.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.Constants
import res.R
import app.ui.binding.ScannerBinding
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.share_component.dialogs.GrantPermissionFragmentDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.LazyArguments
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the scanner's result handler, through handleResult, and as the image picker's callback,
 * through onPicked, so both QR sources feed the same transfer request.
 */
class TransferPhotoByQRFragment : BNKFragment(), ZXingScannerView.ResultHandler,
    ImageUtilsCallback<SimpleDraweeView> {

    private lateinit var binding: ScannerBinding
    /**
     * Assigned only in initView, so any use before the view is created, such as a gallery event,
     * would throw on this lateinit.
     */
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>

    /**
     * These are instance fields, so newInstance reads them through the new fragment; LazyArguments
     * reads its arguments back under the same keys.
     */
    private val KEY_TICKET_ID = "key_ticket_id"
    private val KEY_TICKET_AMOUNT = "key_ticket_amount"

    private val bounceAnimation = BounceAnimationController()

    /**
     * Sent as photoSkuId in the verify request, while ticketAmount is only passed on to the
     * process screen.
     */
    private val ticketId by LazyArguments<Long>(KEY_TICKET_ID)
    private val ticketAmount by LazyArguments<Long>(KEY_TICKET_AMOUNT)

    /**
     * Looked up in the host activity rather than in this fragment's binding, so it stays null when
     * the host layout lacks Constants.scanner_view, and every call on it is then skipped.
     */
    private var mScannerView: ZXingScannerView? = null
    /**
     * Set in onChoosePicture just before the gallery permission dialog is shown, so that the
     * gallery branch of requestPermission knows which view to fill.
     */
    private var mCurrentImage: SimpleDraweeView? = null

    companion object {
        fun newInstance(ticketId: Long, ticketAmount: Long): TransferPhotoByQRFragment {
            val fragment = TransferPhotoByQRFragment()
            val bundle = Bundle().apply {
                putLong(fragment.KEY_TICKET_ID, ticketId)
                putLong(fragment.KEY_TICKET_AMOUNT, ticketAmount)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Casts the host to BaseActivity on first use, which here is the error path of the verify
     * request.
     */
    private val dialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime rather than the view's, so events can also
        // reach it while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScannerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // With camera permission the scanner starts at once; without it only the explanation
        // dialog is shown, and any request goes through requestPermission.
        if (PermissionManager.getInstance()
                .isHavePermission(requireActivity(), arrayOf(Manifest.permission.CAMERA))
        ) {
            if (PermissionManager.getInstance()
                    .isHavePermission(requireActivity(), arrayOf(Manifest.permission.CAMERA))
            ) {
                mScannerView?.startCamera(-1)
            } else {
                PermissionManager.getInstance()
                    .setPermissionResultListener(object : OnpermissionResultListener {
                        override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                            // Counts the granted flags, so every entry must be true: for [true,
                            // false], 1 is not 2 and a deny event is posted, while an empty list
                            // gives 0 == 0 and starts the camera.
                            if (grandted.filter { it }.size == grandted.size) {
                                mScannerView?.startCamera(-1)
                            } else {
                                EventBus.getDefault().post(GrantPermissionDialogEvent("deny"))
                            }
                        }

                    })
                PermissionManager.getInstance().requestPermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA)
                )
            }
        } else {
            // An empty tag is used here, unlike the named tags of the other dialogs.
            GrantPermissionFragmentDialog.newInstance(
                resources.getString(R.string.activate_permission_camera_title),
                resources.getString(R.string.activate_permission_camera_message)
            ).show(childFragmentManager, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestPermission(event: GrantPermissionDialogEvent) {
        if (event.permission == resources.getString(R.string.activate_permission_camera_title)) {
            if (PermissionManager.getInstance()
                    .isHavePermission(requireActivity(), arrayOf(Manifest.permission.CAMERA))
            ) {
                mScannerView?.startCamera(-1)
            } else {
                PermissionManager.getInstance()
                    .setPermissionResultListener(object : OnpermissionResultListener {
                        override fun onResult(
                            permission: List<String>,
                            grandted: List<Boolean>
                        ) {
                            if (grandted.filter { it }.size == grandted.size) {
                                mScannerView?.startCamera(-1)
                            } else {
                                EventBus.getDefault().post(GrantPermissionDialogEvent("deny"))
                            }
                        }

                    })
                PermissionManager.getInstance().requestPermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA)
                )
            }
        } else if (event.permission == resources.getString(R.string.activate_permission_gallery_title)) {
            // Uses the same square crop settings as onChoosePicture and fills mCurrentImage, which
            // must already be set or the !! throws.
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                }
            ).pickImage(requireActivity(), mCurrentImage!!)
        } else {
            ActivatePermissionDialog.newInstance().show(childFragmentManager, "TransferTicket")
        }
    }

    override fun initView() {
        // A new ImageUtils is made every time the view is created, so a recreated view also gets a
        // fresh picker with this fragment as its callback.
        imageUtil = ImageUtils()
        imageUtil.setCallback(this)

        // Registering this fragment as the result handler routes each decoded camera frame to
        // handleResult.
        mScannerView = baseActivity()?.findViewById(Constants.scanner_view)
        mScannerView?.setResultHandler(this)
        mScannerView?.setAutoFocus(true)

        binding.actionButton?.setOnClickListener {
            // The animation runs first and onChoosePicture is passed to it as the action.
            bounceAnimation.onClickButtonWithAnimation(it) {
                onChoosePicture()
            }
        }
    }

    private fun onChoosePicture() {
        // From API 33 the image is picked without checking for storage permission; below it
        // WRITE_EXTERNAL_STORAGE is needed, or the gallery dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                }
            ).pickImage(
                requireActivity(),
                binding.imageView
            )
        } else {
            if (!PermissionManager.getInstance()
                    .isHavePermission(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
                mCurrentImage = binding.imageView
                GrantPermissionFragmentDialog.newInstance(
                    resources.getString(R.string.activate_permission_gallery_title),
                    resources.getString(R.string.activate_permission_gallery_message)
                ).show(childFragmentManager, "TransferTicketByPicture")
            } else {
                imageUtil.setConfig(
                    ImageUtils.Builder().apply {
                        mFixAspectRatio = true
                        mCropShape = CropImageView.CropShape.RECTANGLE
                        mAspectH = 1
                        mAspectW = 1
                    }
                ).pickImage(
                    requireActivity(),
                    binding.imageView
                )
            }
        }
    }

    override fun handleResult(result: Result?) {
        if (result != null) {
            onTransferTicket(result.text)
            // The scanner hands over one result at a time. The preview is resumed only after a
            // failed verify, so it does not scan again while the request is pending.
        }
    }

    /**
     * Calls back at once on the calling thread, with the decoded text or with false and an empty
     * string; only the three ZXing decode failures are caught, and any other exception reaches the
     * caller.
     */
    private fun decodeQRImage(bMap: Bitmap, callback: (success: Boolean, text: String) -> Unit) {
        // One ARGB int per pixel, so the 100 by 100 bitmap from onPicked fills 10,000 entries.
        val intArray = IntArray(bMap.width * bMap.height)
        bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)

        val source = RGBLuminanceSource(bMap.width, bMap.height, intArray)
        // HybridBinarizer turns the luminance values into the black and white matrix that
        // QRCodeReader decodes.
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()

        try {
            val qrResult = reader.decode(bitmap)
            callback.invoke(true, qrResult.text)
        } catch (e: NotFoundException) {
            callback.invoke(false, "")
            e.printStackTrace()
        } catch (e: ChecksumException) {
            callback.invoke(false, "")
            e.printStackTrace()
        } catch (e: FormatException) {
            callback.invoke(false, "")
            e.printStackTrace()
        }
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    private fun onTransferTicket(walletCode: String) {
        // Adding the request to disposables ties it to the fragment's tracked subscriptions.
        disposables.add(
            ClientService.getInstance().ticketApi.onPhotoTransferVerify(
                PhotoTransferItem().apply {
                    toWalletCode = walletCode
                    photoSkuId = ticketId
                    // Each scan transfers a single unit of the ticket.
                    quantity = 1
                },
                object :
                    IRequestListener<TicketTransferModel> {
                    override fun onComplete(result: TicketTransferModel) {
                        goToTransferTicketProcessScreen(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Passing this fragment again as the handler lets the scanner accept the
                        // next frame, because after a result it is paused until it is resumed.
                        mScannerView?.resumeCameraPreview(this@TransferPhotoByQRFragment)
                        // The number 3 is passed to showAlertDialog as given; the title is a fixed
                        // text, and the body is the server's error message.
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(R.string.share_ok),
                            null,
                            3,
                            { dialog -> dialog.dismissWithAnimation() }
                        )
                    }
                }
            )
        )
    }

    private fun goToTransferTicketProcessScreen(ticketInfo: TicketTransferModel) {
        val bundle = Bundle().apply {
            // The verify response and the ticket amount are the two extras
            // TransferPhotoProcessActivity gets under its own keys.
            putParcelable(TransferPhotoProcessActivity.KEY_TRANSFER_INFO, ticketInfo)
            putLong(TransferPhotoProcessActivity.KEY_TICKET_AMOUNT, ticketAmount)
        }
        Intent(context, TransferPhotoProcessActivity::class.java).let { intent ->
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Finishing the host means that going back from the process screen does not return to this
        // scanner.
        activity?.finish()
    }

    override fun onPicked(t: SimpleDraweeView, uri: Uri) {
        when (t) {
            // Only binding.imageView is handled; a pick for any other view is ignored.
            binding.imageView -> {
                t.setImageURI(uri, this)
                // Glide's get() waits for the image, which it may not do on the main thread.
                Thread {
                    val bitmap = try {
                        // into(100, 100) gives a small bitmap, so decoding on the main thread
                        // later touches only 10,000 pixels; a detached fragment makes
                        // requireContext throw, and that lands in the catch as well.
                        Glide
                            .with(requireContext())
                            .asBitmap()
                            .load(uri)
                            .into(100, 100)
                            .get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // When activity is null, neither the error dialog nor the decode runs, so
                        // the pick ends silently.
                        activity?.runOnUiThread { showQRCodeInvalid() }
                        return@Thread
                    }
                    // Decoding and the verify request both start back on the UI thread, the same
                    // thread the camera path uses.
                    activity?.runOnUiThread {
                        decodeQRImage(bitmap) { success, text ->
                            if (success) {
                                onTransferTicket(text)
                            } else {
                                showQRCodeInvalid()
                            }
                        }
                    }
                }.start()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result is dropped; any other result with ImageUtils.REQ_CODE is handed to
        // imageUtil for cropping.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                ImageUtils.REQ_CODE -> {
                    imageUtil.cropImage(resultCode, requireActivity(), data)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with startCamera in onStart so the camera is released whenever the fragment is no
        // longer visible.
        mScannerView?.stopCamera()
    }

    private fun showLoadingDialog() {
        baseActivity()?.dialogControl?.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        baseActivity()?.dialogControl?.dismissDialog()
    }

    private fun showQRCodeInvalid() {
        // Goes through the host's own dialogControl rather than the lazy field, and nothing is
        // shown when baseActivity() returns null.
        baseActivity()?.dialogControl?.let { dialogControl ->
            dialogControl.showAlertDialog(
                "Invalid QR Code image",
                "Please try again",
                "OK",
                "",
                3,
                { dialog -> dialog.dismissWithAnimation() }
            )
        }
    }
}
