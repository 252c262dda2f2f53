/*
 * Shows a card with the user's picture, name, an id and a QR code drawn from SVG text, then one
 * second after the view is created captures that card as a bitmap and writes it as a JPEG into
 * MediaStore's images collection. The values come in as bundle arguments written by newInstance
 * and are read lazily through LazyArguments. The outcome goes to an OnDialogListener: onAttach
 * keeps the context if it implements the interface, and on success the parent fragment or activity
 * is resolved again before onSavedSuccess is called and the dialog dismisses itself. onStart
 * stretches the window to full width, centred, on its own background.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.LazyArguments
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.pixplicity.sharp.Sharp
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ProfileItemBinding

class SaveMyCodeDialogFragment : DialogFragment() {

    private lateinit var binding: ProfileItemBinding
    /**
     * Receiver for save results; it is set in onAttach or addImageGallery and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null

    companion object {

        fun newInstance(
            imageProfile: String,
            qrCode: String,
            userName: String,
            userId: String
        ): SaveMyCodeDialogFragment {
            // The keys are instance properties, so inside apply they are read through the new
            // instance.
            return SaveMyCodeDialogFragment().apply {
                val args = Bundle()
                args.putString(KEY_IMAGE_PROFILE, imageProfile)
                args.putString(KEY_QR_CODE, qrCode)
                args.putString(KEY_USER_NAME, userName)
                args.putString(KEY_USER_ID, userId)
                this.arguments = args
            }
        }
    }

    private val KEY_IMAGE_PROFILE: String = "key_image_profile"
    private val KEY_QR_CODE: String = "key_qr_code"
    private val KEY_USER_NAME: String = "key_user_name"
    private val KEY_USER_ID: String = "key_user_id"

    /**
     * Each delegate reads its bundle entry on first access, which happens in initView once the
     * view exists.
     */
    private val imageProfile by LazyArguments<String>(KEY_IMAGE_PROFILE)
    private val qrCode by LazyArguments<String>(KEY_QR_CODE)
    private val userName by LazyArguments<String>(KEY_USER_NAME)
    private val walletId by LazyArguments<String>(KEY_USER_ID)

    interface OnDialogListener {
        fun onSavedSuccess(uri: Uri)
        fun onSavedError()
    }

    private fun initValue() {

    }

    private fun initView() {
        // Brand builds hide the subtitle and swap the content and divider backgrounds.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.subtitleText?.gone()
            binding.contentLayout?.background = ContextCompat.getDrawable(requireContext(), ColorRes.brandContentBackground)
            binding.divider?.background = ContextCompat.getDrawable(requireContext(), ColorRes.brandDividerBackground)
        }

        // A user without a picture keeps the badge's own placeholder.
        if (imageProfile.isNotBlank()) {
            SvgUtils.fetchSvg(requireContext(), imageProfile, binding.badge)
        }
        // Each format string takes its one value as the argument; walletId is the value stored
        // under KEY_USER_ID.
        binding.titleText?.text = getString(SecondaryResIds.saveMyCodeUserNameFormat).format(userName)
        binding.nameText?.text = getString(SecondaryResIds.saveMyCodeWalletIdFormat).format(walletId)
        showSvgImage(qrCode)
    }

    // captures the rendered code card and stores it as a JPEG in the shared pictures folder
    private fun onSaveImage() {
        // The layout is rendered into its drawing cache, a bitmap is made from it, and the cache
        // is turned off and destroyed before any saving starts.
        binding.rootLayout?.isDrawingCacheEnabled = true
        binding.rootLayout?.buildDrawingCache()
        val bitmap: Bitmap? = binding.rootLayout?.drawingCache?.let { Bitmap.createBitmap(it) }
        binding.rootLayout?.isDrawingCacheEnabled = false
        binding.rootLayout?.destroyDrawingCache()
        // When nothing was captured, the listener gets onSavedError and no MediaStore row is
        // created.
        if (bitmap == null) {
            Log.e("Save Image", "Failed to capture the drawing cache")
            listener?.onSavedError()
            return
        }
        try {
            val values = ContentValues().apply {
                // The display name comes from the device clock in the default locale, following
                // the pattern IMG_yyyyMMdd_HHmmss.jpg.
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}.jpg"
                )
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH puts the file in a subfolder of the shared Pictures directory;
                // this MediaStore column exists from API 29.
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/ExampleApp"
                )
            }
            val contentResolver = requireContext().contentResolver
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
            if (uri == null) {
                Log.e("Save Image", "Failed to insert image into MediaStore")
                listener?.onSavedError()
                return
            }
            val fos: OutputStream = contentResolver.openOutputStream(uri) ?: return
            fos.use {
                // Quality 100 is the highest JPEG setting; use closes the stream only after
                // addImageGallery has reported success and dismissed the dialog.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                Log.d("Save Image", "Image saved successfully at $uri")
                addImageGallery(uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Save Image", "Error saving image", e)
            listener?.onSavedError()
        }
    }

    /**
     * Turns the QR code's SVG markup into a UTF-8 byte stream that Sharp draws into the avatar
     * view, then closes the stream.
     */
    private fun showSvgImage(svgQrCode: String?) {
        val stream = svgQrCode?.byteInputStream(Charsets.UTF_8)
        Sharp.loadInputStream(stream).into(binding.avatar)
        stream?.close()
    }

    private fun addImageGallery(uri: Uri) {
        // Re-resolves the listener at save time, preferring the parent fragment over the activity.
        // If neither resolves, whatever onAttach stored is kept.
        listener = getOnDialogListener() ?: listener
        listener?.onSavedSuccess(uri)
        dismiss()
    }

    private fun getOnDialogListener(): OnDialogListener? {
        // The parent fragment is tried first, then the activity; a ClassCastException from a host
        // that doesn't implement the interface becomes null, and so does a missing activity.
        val parent = parentFragment
        try {
            if (parent != null) {
                return parent as OnDialogListener
            }
            return activity as OnDialogListener?
        } catch (e: ClassCastException) {
            return null
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val value = super.show(transaction, tag)
        // Both show overloads apply the no-title style with the app's dialog style right after
        // calling the superclass.
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
        return value
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements the interface is kept here; a parent fragment listener is
        // picked up later by getOnDialogListener.
        if (context is OnDialogListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProfileItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initView()
        // Saving starts on its own one second after view creation, with no user action; anything
        // that is still loading at that moment is left out of the capture.
        binding.rootLayout?.postDelayed({
            onSaveImage()
        }, 1000)
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window is sized in onStart, once the dialog exists: full width, wrapped height,
        // centred.
        if (dialog != null) {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            val gravity = Gravity.CENTER

            val attributes = dialog.window?.attributes
            attributes?.width = width
            attributes?.height = height
            attributes?.gravity = gravity
            dialog.window?.attributes = attributes
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogWindowBackground)
        }
    }
}
