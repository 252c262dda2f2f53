/*
 * Lets the user hand a ticket to another wallet by reading a wallet code from a QR code. The code
 * comes either from the live ZXingScannerView that the host activity owns or from a picture picked
 * and cropped through ImageUtils. Both paths end in onTransferTicket, which sends the code with
 * the ticket id from the arguments and, on success, opens TransferTicketProcessActivity with the
 * returned model and the ticket amount. Camera work follows the lifecycle: onStart checks the
 * camera permission and starts the preview, and onStop stops it. Permission dialogs report back
 * through EventBus events, which requestPermission routes by their title text.
 */
package com.melnevex.core.bnkcore.flow.ticket.fragments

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
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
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
import app.ui.binding.QrScannerBinding
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.zxing.common.HybridBinarizer
import app.res.Constants
import app.res.SecondaryResIds

/**
 * Receives live scan results as the scanner's ResultHandler and picked images as the ImageUtils
 * callback; newInstance writes the ticket id and amount into the arguments that the delegated
 * properties read.
 */
class TransferTicketByQRFragment : BNKFragment(), ZXingScannerView.ResultHandler,
    ImageUtilsCallback<SimpleDraweeView> {

    /**
     * Looked up in the host activity's views rather than in this fragment's binding, so it stays
     * null if the activity has no such view, and every scanner call below then does nothing.
     */
    private var mScannerView: ZXingScannerView? = null
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private lateinit var binding: QrScannerBinding
    /**
     * Holds the target image view while the storage permission dialog is open, so
     * requestPermission can start the pick when the matching event comes back.
     */
    private var mCurrentImage: SimpleDraweeView? = null
    /**
     * These keys are instance properties, so newInstance reads them through the new fragment, and
     * the LazyArguments delegates below read the same keys back.
     */
    private val KEY_TICKET_ID = "key_ticket_id"
    private val KEY_TICKET_AMOUNT = "key_ticket_amount"

    private val bounceAnimation = BounceAnimationController()
    private val ticketId: Long by LazyArguments<Long>(KEY_TICKET_ID)
    private val ticketAmount: Long by LazyArguments<Long>(KEY_TICKET_AMOUNT)

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Built on first use by casting the host activity to BaseActivity; only the error alert in
     * onTransferTicket uses it, while the loading helpers go through baseActivity() instead.
     */
    private val dialogControl: DialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    /**
     * The returned model travels as a Parcelable extra, and the amount is taken from this
     * fragment's arguments rather than from the server reply.
     */
    private fun goToTransferTicketProcessScreen(ticketInfo: TicketTransferModel) {
        val showIntent = Intent(context, TransferTicketProcessActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(TransferTicketProcessActivity.KEY_TRANSFER_INFO, ticketInfo)
        bundle.putLong(TransferTicketProcessActivity.KEY_TICKET_AMOUNT, ticketAmount)
        showIntent.putExtras(bundle)
        startActivity(showIntent)
    }

    private fun hideLoadingDialog() {
        baseActivity()?.dialogControl?.dismissDialog()
    }

    /**
     * A null result is ignored; otherwise the decoded text is sent unchanged as the destination
     * wallet code, with no format check here.
     */
    override fun handleResult(rawResult: Result?) {
        rawResult?.apply {
            val walletCode = text
            onTransferTicket(walletCode)
            // The scanner delivers one result per handler registration. It is re-armed when the
            // error dialog is dismissed or when the fragment starts again.
        }
    }

    /**
     * Runs from onViewCreated, after onCreateView has inflated the binding that the button
     * listener needs.
     */
    override fun initView() {
        imageUtil = ImageUtils()
        imageUtil.setCallback(this)
        mScannerView = baseActivity()?.findViewById(Constants.scannerView)
        mScannerView?.setResultHandler(this@TransferTicketByQRFragment)
        mScannerView?.setAutoFocus(true)
        binding.button?.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(it) { onChoosePicture() }
        }
    }

    private fun onChoosePicture() {
        // From Android 13 on, the picker opens without asking for storage permission; earlier
        // versions need WRITE_EXTERNAL_STORAGE first. Both branches crop to a fixed 1:1 rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                },
            ).pickImage(requireActivity(), binding.image)
        } else {
            if (PermissionManager.instance.isHavePermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                )
            ) {
                imageUtil.setConfig(
                    ImageUtils.Builder().apply {
                        mFixAspectRatio = true
                        mCropShape = CropImageView.CropShape.RECTANGLE
                        mAspectH = 1
                        mAspectW = 1
                    },
                ).pickImage(requireActivity(), binding.image)
            } else {
                // requestPermission picks into mCurrentImage with a non-null assertion, so this
                // view has to be stored before the dialog can answer.
                mCurrentImage = binding.image
                val positiveTitle: String = resources.getString(SecondaryResIds.storagePermissionTitle)
                val subTitle: String = resources.getString(SecondaryResIds.storagePermissionSubtitle)
                val dialog =
                    GrantPermissionFragmentDialog.newInstance(positiveTitle, subTitle)
                // requestPermission treats an event carrying the storage title as the signal to
                // continue this deferred pick.
                dialog.show(
                    childFragmentManager,
                    "TransferTicketByPicture",
                )
            }
        }
    }

    /**
     * Each call starts a new request and adds its subscription to the fragment's disposables; the
     * result arrives through the listener below, and no loading dialog is shown here.
     */
    private fun onTransferTicket(walletCode: String?) {
        val observer =
            object : IRequestListener<TicketTransferModel> {
                override fun onError(error: ErrorInfo) {
                    // If showAlertDialog returns null, no dismiss listener is attached and the
                    // scanner is not re-armed, so live scanning stays paused until the fragment
                    // starts again.
                    dialogControl.showAlertDialog(
                        "Oops!",
                        error.message,
                        getString(SecondaryResIds.dialogPositiveButton),
                        null,
                        3,
                        { it.dismissWithAnimation() },
                    )?.setOnDismissListener {
                        // Passing this handler again lets the scanner deliver its next result
                        // after the failed attempt.
                        mScannerView?.resumeCameraPreview(this@TransferTicketByQRFragment)
                    }
                }

                override fun onComplete(t: TicketTransferModel) {
                    goToTransferTicketProcessScreen(ticketInfo = t)
                }
            }
        disposables.add(
            ClientService.instance
                .getTicketApi()
                .onTicketTransfer(
                    TicketTransferItem().apply {
                        // The scanned or decoded text is the destination; the id comes from the
                        // arguments written by newInstance.
                        toWalletCode = walletCode
                        ticketSkuId = ticketId
                    },
                    observer,
                ),
        )
    }

    private fun showLoadingDialog() {
        baseActivity()?.dialogControl?.showLoadingDialog(null)
    }

    private fun showQRCodeInvalid() {
        baseActivity()?.dialogControl?.showAlertDialog(
            "Invalid QR Code image",
            "Please try again",
            "OK",
            "",
            3,
            { it.dismissWithAnimation() },
        )
    }

    // Reads a QR code from the bitmap's pixels; reports false and an empty text when none is found.
    private fun decodeQRImage(bMap: Bitmap, callback: (Boolean, String) -> Unit) {
        // getPixels with the bitmap width as stride packs the rows back to back, one ARGB int per
        // pixel, which is the layout RGBLuminanceSource takes.
        val intArray = IntArray(bMap.width * bMap.height)
        bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)
        val source = RGBLuminanceSource(bMap.width, bMap.height, intArray)
        // HybridBinarizer turns the luminance values into black and white before QRCodeReader
        // tries to decode them.
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        // The callback runs synchronously on the calling thread. A missing code, a failed checksum
        // and a malformed code all end the same way: false with empty text.
        try {
            callback.invoke(true, reader.decode(bitmap).text)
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

    /**
     * Cancelled results are dropped. A successful pick goes on to cropping, and the crop result is
     * handed back to ImageUtils.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == ImageUtils.REQ_CODE) {
                imageUtil.cropImage(resultCode, requireActivity(), data)
            } else if (requestCode == 203) {
                // result of the crop screen
                imageUtil.onCropImageResult(resultCode, data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = QrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Registered for the fragment's whole life, from onCreate to onDestroy, so permission events
     * are handled even while the fragment is stopped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Without the camera permission only the dialog is shown; the camera is started later from
        // requestPermission when an event with the camera title arrives.
        if (!PermissionManager.instance.isHavePermission(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
            )
        ) {
            val positiveTitle: String = resources.getString(SecondaryResIds.cameraPermissionTitle)
            val subTitle: String = resources.getString(SecondaryResIds.cameraPermissionSubtitle)
            val dialog =
                GrantPermissionFragmentDialog.newInstance(positiveTitle, subTitle)
            dialog.show(
                childFragmentManager,
                "",
            )
        } else {
            if (PermissionManager.instance.isHavePermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                )
            ) {
                // Each startCamera here is balanced by stopCamera in onStop.
                mScannerView?.setResultHandler(this@TransferTicketByQRFragment)
                mScannerView?.startCamera(-1)
            } else {
                PermissionManager.instance.setPermissionResultListener(object :
                    OnpermissionResultListener {
                    override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                        if (grandted.filter { it }.size == grandted.size) {
                            mScannerView?.startCamera(-1)
                        } else {
                            EventBus.getDefault().post(GrantPermissionDialogEvent("deny"))
                        }
                    }
                })
                PermissionManager.instance.requestPermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                )
            }
        }
    }

    /**
     * Routes by comparing the event text with the localized permission titles, so those titles
     * must stay in step with the text the events carry; any text matching neither title opens
     * ActivatePermissionDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestPermission(event: GrantPermissionDialogEvent) {
        if (event.permission == resources.getString(SecondaryResIds.cameraPermissionTitle)) {
            if (PermissionManager.instance.isHavePermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                )
            ) {
                mScannerView?.startCamera(-1)
            } else {
                PermissionManager.instance.setPermissionResultListener(object :
                    OnpermissionResultListener {
                    override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                        // Counts granted entries against all entries: [true] gives 1 == 1 and
                        // starts the camera, [false] gives 0 != 1 and posts a "deny" event, and an
                        // empty list gives 0 == 0 and also starts it.
                        if (grandted.filter { it }.size == grandted.size) {
                            mScannerView?.startCamera(-1)
                        } else {
                            EventBus.getDefault().post(GrantPermissionDialogEvent("deny"))
                        }
                    }
                })
                PermissionManager.instance.requestPermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                )
            }
        } else if (event.permission == resources.getString(SecondaryResIds.storagePermissionTitle)) {
            // Continues the pick that onChoosePicture deferred, with the same 1:1 crop settings,
            // into the view stored in mCurrentImage.
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    mFixAspectRatio = true
                    mCropShape = CropImageView.CropShape.RECTANGLE
                    mAspectH = 1
                    mAspectW = 1
                },
            ).pickImage(requireActivity(), mCurrentImage!!)
        } else {
            val dialog = ActivatePermissionDialog.newInstance()
            dialog.show(
                childFragmentManager,
                "TransferTicket",
            )
        }
    }

    /**
     * Releases the camera whenever the fragment stops; onStart starts it again.
     */
    override fun onStop() {
        super.onStop()
        mScannerView?.stopCamera()
    }

    /**
     * Only picks aimed at binding.image are handled; any other view is ignored.
     */
    override fun onPicked(imageView: SimpleDraweeView, uri: Uri) {
        if (imageView == binding.image) {
            binding.image.setImageURI(uri, this)
            // The bitmap is requested at 100 by 100, so decodeQRImage works on that size: 10,000
            // pixels.
            // Glide's get() waits for the image, which it may not do on the main thread.
            val appContext = requireContext().applicationContext
            // The background thread only loads the bitmap, and showing errors and decoding happen
            // back on the UI thread. If the fragment is no longer attached, activity is null and
            // neither of those steps runs.
            Thread {
                val bMap = try {
                    Glide.with(appContext)
                        .asBitmap()
                        .load(uri)
                        .into(100, 100)
                        .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity?.runOnUiThread { showQRCodeInvalid() }
                    return@Thread
                }
                activity?.runOnUiThread {
                    decodeQRImage(bMap) { result, text ->
                        if (result) {
                            // A decoded text goes straight into the transfer request, the same way
                            // a live scan does.
                            onTransferTicket(text)
                        } else {
                            showQRCodeInvalid()
                        }
                    }
                }
            }.start()
        }
    }

    companion object {

        /**
         * Called through an instance because the key constants are instance properties; the two
         * values become the arguments read lazily by ticketId and ticketAmount.
         */
        fun newInstance(ticketId: Long, ticketAmount: Long): TransferTicketByQRFragment {
            val fragment = TransferTicketByQRFragment()
            val bundle = Bundle().apply {
                putLong(fragment.KEY_TICKET_ID, ticketId)
                putLong(fragment.KEY_TICKET_AMOUNT, ticketAmount)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
