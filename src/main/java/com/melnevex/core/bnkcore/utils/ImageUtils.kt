/*
 * Keeps the view being filled and the camera file's Uri on the instance between starting the
 * system screen and getting its result, so the same instance must receive that result, and
 * starting a second pick before then replaces the first. The Builder's settings are read only when
 * the crop runs, not when the screen is started. Every file is written to the app's internal
 * images folder, and nothing here deletes it.
 */
package com.melnevex.core.bnkcore.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.melnevex.core.bnkcore.cropper.CropImageView
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.utils.extensions.getInternalDirectory
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Gets an image for a view in two steps. pickImage (the gallery) or takeAPicture (the camera)
 * starts the system screen under [REQ_CODE]; the host hands that result to cropImage, which crops
 * the image as the [Builder] says, stores it in the app's files and hands the file on to
 * onCropImageResult, which gives it to the callback's onPicked with the view it was taken for.
 */
class ImageUtils<T : View> {

    /**
     * Crop settings; the defaults keep the whole image as a rectangle. Each property setter is
     * renamed on the JVM because its default name would clash with the setM… function of the same
     * signature.
     */
    class Builder {
        @set:JvmName("assignMFixAspectRatio") var mFixAspectRatio: Boolean = false
        @set:JvmName("assignMCropShape") var mCropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE
        @set:JvmName("assignMAspectW") var mAspectW: Int = 1
        @set:JvmName("assignMAspectH") var mAspectH: Int = 1

        fun setMFixAspectRatio(fixAspectRatio: Boolean) { mFixAspectRatio = fixAspectRatio }
        fun setMCropShape(cropShape: CropImageView.CropShape) { mCropShape = cropShape }
        fun setMAspectW(aspectW: Int) { mAspectW = aspectW }
        fun setMAspectH(aspectH: Int) { mAspectH = aspectH }
    }

    private var config = Builder()
    private var callback: ImageUtilsCallback<T>? = null
    private var target: T? = null
    private var captureUri: Uri? = null

    fun setConfig(builder: Builder): ImageUtils<T> = apply { config = builder }

    fun setCallback(callback: ImageUtilsCallback<T>) {
        this.callback = callback
    }

    fun pickImage(activity: Activity, view: T) {
        target = view
        // Clears any earlier camera Uri, so a gallery result without data stops instead of falling
        // back to an old capture.
        captureUri = null
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_CODE)
    }

    fun takeAPicture(activity: Activity, view: T) {
        target = view
        // The camera writes to this file; its Uri is kept because a capture result sent with
        // EXTRA_OUTPUT may carry no data Uri.
        val file = File(activity.getInternalDirectory("images"), "capture_${System.currentTimeMillis()}.jpg")
        val uri = file.getUriProvider(activity)
        captureUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, REQ_CODE)
    }

    /** Crops the picked or captured image; a cancelled pick or one that can't be read gives nothing. */
    fun cropImage(resultCode: Int, activity: Activity, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // Uses the Uri in the result first, then the pending capture; with neither there is
        // nothing to crop.
        val source = data?.data ?: captureUri ?: return
        // A null stream or an undecodable image also ends in null and returns here; only these two
        // exceptions are caught.
        val bitmap = try {
            activity.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return
        val cropped = crop(bitmap)
        val oval = config.mCropShape == CropImageView.CropShape.OVAL
        // An oval crop is stored as PNG, because JPEG has no alpha and would fill the transparent
        // corners.
        val file = File(activity.getInternalDirectory("images"), "crop_${System.currentTimeMillis()}." + if (oval) "png" else "jpg")
        FileOutputStream(file).use {
            cropped.compress(if (oval) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Reports through onCropImageResult, which needs target to be set by pickImage or
        // takeAPicture.
        onCropImageResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    fun onCropImageResult(resultCode: Int, data: Intent?) {
        val uri = data?.data ?: return
        val view = target ?: return
        if (resultCode == Activity.RESULT_OK) callback?.onPicked(view, uri)
    }

    /** The centred largest area of the configured aspect ratio (the whole image when it isn't fixed). */
    private fun crop(bitmap: Bitmap): Bitmap {
        var width = bitmap.width
        var height = bitmap.height
        if (config.mFixAspectRatio && config.mAspectW > 0 && config.mAspectH > 0) {
            // Multiplied as Long so that large sizes can't overflow. For example, 4000×3000 at 1:1
            // gives 4000 > 3000, so the width becomes 3000 and the crop starts at x = 500.
            if (width.toLong() * config.mAspectH > height.toLong() * config.mAspectW) {
                width = (height.toLong() * config.mAspectW / config.mAspectH).toInt()
            } else {
                height = (width.toLong() * config.mAspectH / config.mAspectW).toInt()
            }
        }
        val rect = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        if (config.mCropShape != CropImageView.CropShape.OVAL) return rect
        // Draws an opaque oval, then SRC_IN keeps the image only where the oval is, so the corners
        // stay transparent.
        val oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(oval)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(rect, 0f, 0f, paint)
        return oval
    }

    companion object {
        /**
         * The gallery and the camera share this code, so the host can't tell them apart and needs
         * only to forward the result.
         */
        const val REQ_CODE = 2001
    }
}
