/*
 * Lets the user pick and crop a square photo, reads a QR code from it and asks the ticket API to
 * transfer the ticket to the wallet code in that QR code. Control runs from a tap on actionButton
 * to onSelectPhoto, which may wait for a permission answer delivered to requestPermission. The
 * picker and crop results come back through onActivityResult into imageUtil, which calls onPicked.
 * From there decodeQRImage feeds onTransferTicket, and a successful response opens the transfer
 * process screen. onCreate must bind the layout and run initView before any click, because
 * imageUtil and the listeners are set up there.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.res.SecondaryResIds
import app.ui.binding.ActivityTransferTicketByImageBinding
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.share_component.dialogs.GrantPermissionFragmentDialog
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.PermissionManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

class TransferTicketByImageActivity : BaseActivity(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView> {

    private lateinit var binding: ActivityTransferTicketByImageBinding

    /**
     * Created and given this activity as callback in initView; onSelectPhoto, requestPermission
     * and onActivityResult all use this one instance, so it must exist before the first pick.
     */
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    /**
     * Set only when the storage permission is missing, so requestPermission knows which view to
     * pick into once the permission answer arrives.
     */
    private var mCurrentImage: SimpleDraweeView? = null

    /**
     * Read lazily on first use in onTransferTicket; if the launching intent has no ticket id extra
     * it is -1.
     */
    private val ticketId: Long by lazy {
        intent?.getLongExtra(TransferTicketByIdActivity.KEY_TICKET_ID, -1L) as Long
    }

    /**
     * Copies every pixel into an int array with row stride equal to the width, so a 100 by 100
     * bitmap gives 10,000 entries. It binarizes them and runs the QR reader. The callback runs
     * synchronously once with true and the text, or with false and an empty string for the three
     * caught decode errors; any other exception reaches the caller.
     */
    private fun decodeQRImage(bMap: Bitmap, callback: (Boolean, String) -> Unit) {
        val intArray = IntArray(bMap.width * bMap.height)
        bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)

        val source = RGBLuminanceSource(bMap.width, bMap.height, intArray)
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        try {
            val result = reader.decode(bitmap)
            callback.invoke(true, result.text)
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
     * Wraps the API result as a Parcelable under the process screen's key and starts that screen;
     * this activity is not finished.
     */
    private fun goToTransferTicketProcessScreen(transferTicketInfo: TicketTransferModel) {
        val bundle = Bundle()
        bundle.putParcelable(TransferTicketProcessActivity.KEY_TRANSFER_INFO, transferTicketInfo)
        Intent(this, TransferTicketProcessActivity::class.java).apply {
            putExtras(bundle)
            startActivity(this)
        }
    }

    /**
     * On API 33 and above the picker starts without a permission check. Below that it needs
     * WRITE_EXTERNAL_STORAGE; without it, a grant dialog is shown and the pick resumes in
     * requestPermission. Each path configures a fixed 1:1 rectangular crop.
     */
    private fun onSelectPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    setMFixAspectRatio(true)
                    setMCropShape(CropImageView.CropShape.RECTANGLE)
                    setMAspectH(1)
                    setMAspectW(1)
                }
            )
                .pickImage(this, binding.avatarView)
        } else {
            if (PermissionManager.getInstance().isHavePermission(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                imageUtil.setConfig(
                    ImageUtils.Builder().apply {
                        setMFixAspectRatio(true)
                        setMCropShape(CropImageView.CropShape.RECTANGLE)
                        setMAspectH(1)
                        setMAspectW(1)
                    }
                )
                    .pickImage(this, binding.avatarView)
            } else {
                mCurrentImage = binding.avatarView

                val title = resources.getString(SecondaryResIds.storagePermissionTitle)
                val message = resources.getString(SecondaryResIds.storagePermissionMessage)

                val fragment = GrantPermissionFragmentDialog.newInstance(title, message)
                fragment.show(supportFragmentManager, "TransferTicketByImage")
            }
        }
    }

    /**
     * Sends the scanned text as the destination wallet code and the ticket id as the SKU id. The
     * subscription is added to the activity's compositeDisposable. Errors only show a toast of the
     * server message.
     */
    private fun onTransferTicket(walletCode: String) {
        compositeDisposable.add(
            ClientService.getInstance().ticketApi
                .onTicketTransfer(
                    TicketTransferItem()
                        .apply {
                            toWalletCode = walletCode
                            ticketSkuId = ticketId
                        },
                    object :
                        IRequestListener<TicketTransferModel> {
                        override fun onError(errorInfo: ErrorInfo) {
                            Toast.makeText(
                                this@TransferTicketByImageActivity,
                                errorInfo.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onComplete(result: TicketTransferModel) {
                            goToTransferTicketProcessScreen(result)
                        }
                    })
        )
    }

    /**
     * Shown when decoding fails; the only button dismisses the dialog.
     */
    private fun showQRCodeInvalid() {
        dialogControl.showAlertDialog("Invalid QR Code image", "Please try again", "OK", "", 3,
            {
                it.dismissWithAnimation()
            })
    }

    override fun initService() {

    }

    override fun initView() {
        imageUtil = ImageUtils()
        imageUtil.setCallback(this)

        binding.iconView?.setOnClickListener(this)
        binding.actionButton?.setOnClickListener(this)
    }

    override fun initValue() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop returns here, so imageUtil sees neither and onPicked is never
        // reached.
        if (resultCode == RESULT_CANCELED) return
        if (requestCode == ImageUtils.REQ_CODE) {
            imageUtil.cropImage(resultCode, this, data)
        } else if (requestCode == 203) {
            // result of the crop screen
            imageUtil.onCropImageResult(resultCode, data)
        }
    }

    /**
     * Both actions run only after the bounce animation callback: the icon closes the screen and
     * the action button starts photo selection.
     */
    override fun onClick(v: View?) {
        if (v == binding.iconView) {
            bounceAnimation.onClickButtonWithAnimation(binding.iconView) {
                finish()
            }
        } else if (v == binding.actionButton) {
            bounceAnimation.onClickButtonWithAnimation(binding.actionButton) {
                onSelectPhoto()
            }
        }
    }

    /**
     * The binding must be inflated before initView, since initView attaches listeners to its
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferTicketByImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Matches the event against the storage permission title string. On a match it resumes picking
     * into the view saved in mCurrentImage; for any other event it shows the dialog for activating
     * the permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestPermission(event: GrantPermissionDialogEvent) {
        if (event.permission == resources.getString(SecondaryResIds.storagePermissionTitle)) {
            imageUtil.setConfig(
                ImageUtils.Builder().apply {
                    setMFixAspectRatio(true)
                    setMCropShape(CropImageView.CropShape.RECTANGLE)
                    setMAspectH(1)
                    setMAspectW(1)
                }
            )
                .pickImage(this, mCurrentImage!!)
        } else {
            val fragment = ActivatePermissionDialog.newInstance()
            fragment.show(supportFragmentManager, "TransferTicketByImage")
        }
    }

    /**
     * Reacts only when the picked target is avatarView. The image is shown first, then loaded
     * again as a 100 by 100 bitmap for decoding.
     */
    override fun onPicked(t: SimpleDraweeView, uri: Uri) {
        if (t == binding.avatarView) {
            t.setImageURI(uri, this)

            val bitmap = Glide.with(this).asBitmap().load(uri).into(100, 100).get()
            decodeQRImage(bitmap) { isValid, text ->
                if (isValid) {
                    onTransferTicket(text)
                } else {
                    // Failure is posted to the UI thread before showing the alert, while the
                    // success path calls onTransferTicket directly on the current thread.
                    runOnUiThread {
                        showQRCodeInvalid()
                    }
                }
            }
        }
    }
}
