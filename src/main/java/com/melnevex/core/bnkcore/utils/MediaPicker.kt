/*
 * Launches image picking and delivers the chosen Uris to a single pending callback held in this
 * object. On Android 13 and up it opens the system chooser without a permission check. Below that
 * it needs READ_EXTERNAL_STORAGE and opens Matisse, asking for the permission first when it is
 * missing. The host activity must forward its onActivityResult and onRequestPermissionsResult
 * here, since the stored count and callback carry the request across those steps. After delivery
 * the callback is cleared, so each pick reaches it at most once.
 */
package com.melnevex.core.bnkcore.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.utils.mediapicker.Matisse
import com.melnevex.core.bnkcore.utils.mediapicker.MimeType
import java.io.File

object MediaPicker {

    val PICK_AUDIO_FILE_REQUEST_CODE = 1020
    val PICK_VIDEO_FILE_REQUEST_CODE = 1021
    val PICK_IMAGE_FILE_REQUEST_CODE = 1022

    /**
     * Set by selectImageFile and cleared after delivery. A cancelled pick leaves it set until the
     * next selectImageFile call replaces it.
     */
    private var mCallback: OnPickFilCallback? = null
    private var mCount:Int = 0

    private val TAKE_A_PHOTO = 1023
    private val RECORD_VIDEO = 1024
    private var resultFile: File? = null

    /**
     * On Android 13 and up this returns true without checking anything. Below that it returns true
     * only when READ_EXTERNAL_STORAGE is granted.
     */
    fun isHavePermissions(activity: Activity) : Boolean {
        var booPermission: Boolean = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }

        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            booPermission = false
        }else{
            booPermission = true
        }

        return booPermission
    }

    /**
     * Only RESULT_OK results for the image or photo codes reach the callback. Other codes and
     * results are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

        val listImage = mutableListOf<Uri>()

        if (requestCode == PICK_IMAGE_FILE_REQUEST_CODE) {

                if (resultCode == Activity.RESULT_OK) {

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

                        val clipData: ClipData? = data.clipData
                        val imageUri: Uri? = data.data
                        // Multiple selections arrive in clipData and take precedence, while a
                        // single pick may come only in data. Three chosen images give a list of
                        // three Uris.
                        if (clipData != null && clipData.itemCount > 0) {
                            for (i in 0 until clipData.itemCount ){
                                clipData.getItemAt(i)?.uri?.let { listImage.add(it) }
                            }
                        } else if (imageUri != null) {
                            // Handle the selected image
                            listImage.add(imageUri)
                        }
                        // Called even when the list is empty, so the callback must handle
                        // receiving no Uris.
                        mCallback?.onPickImage(listImage)
                        mCallback = null

                    }else{
                            // Below 13 the Uris come from Matisse.obtainResult on the same Intent.
                            // Nothing is delivered if the callback was already cleared.
                            if (mCallback != null) {
                                listImage.clear()
                                listImage.addAll(Matisse.obtainResult(data))
                                mCallback?.onPickImage(listImage)
                                mCallback = null
                            }

                    }

                }

        } else if (requestCode == PICK_AUDIO_FILE_REQUEST_CODE) {

        } else if (requestCode == PICK_VIDEO_FILE_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                Matisse.obtainResult(data)
            }
        }else if (requestCode == TAKE_A_PHOTO) {

            if(resultCode == Activity.RESULT_OK){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    val clipData: ClipData? = data.clipData
                    val imageUri: Uri? = data.data
                    if (clipData != null && clipData.itemCount > 0) {
                        for (i in 0 until clipData.itemCount ){
                            clipData.getItemAt(i)?.uri?.let { listImage.add(it) }
                        }
                    } else if (imageUri != null) {
                        // Handle the selected image
                        listImage.add(imageUri)
                    }
                    mCallback?.onPickImage(listImage)
                    mCallback = null
                }else{
                    listImage.clear()
                    // Below 13 the photo is read from resultFile, which must already be set when
                    // this result arrives or the !! throws.
                    listImage.add(Uri.fromFile(resultFile!!))
                    if (mCallback != null) {
                        mCallback?.onPickImage(listImage)
                        mCallback = null
                    }
                }
            }

        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A granted result re-enters selectImageFile with the saved count and callback. That
        // method checks the permission again itself.
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PICK_IMAGE_FILE_REQUEST_CODE) {
                selectImageFile(
                    activity,
                    mCount,
                    mCallback
                )
            }
        }
    }

    /**
     * Does nothing on Android 13 and up. reqCode is passed back to onRequestPermissionsResult,
     * which acts only on PICK_IMAGE_FILE_REQUEST_CODE.
     */
    fun requestPermission(activity: Activity,reqCode: Int){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                reqCode
            )
        }
    }

    /**
     * A count of 0 returns before storing anything. Otherwise count and callback are saved first,
     * so a permission request can re-enter this method with them. A count above 1 enables multiple
     * selection in the chooser, and the count also sets Matisse's selection limit.
     */
    fun selectImageFile(activity: Activity,count: Int,callback: OnPickFilCallback?) {

        if (count == 0){
            return
        }

        mCount = count
        mCallback = callback

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            if(count > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            activity.startActivityForResult(Intent.createChooser(intent, "Select image"), PICK_IMAGE_FILE_REQUEST_CODE)

        }else{
            if (isHavePermissions(activity)) {
                Matisse.from(activity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .showSingleMediaType(true)
                    .maxSelectable(count)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideImageEngine())
                    .forResult(PICK_IMAGE_FILE_REQUEST_CODE)

            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                    PICK_IMAGE_FILE_REQUEST_CODE
                )
            }
        }
    }

    interface OnPickFilCallback {
        fun onPickImage(uri: List<Uri>)
    }
}
