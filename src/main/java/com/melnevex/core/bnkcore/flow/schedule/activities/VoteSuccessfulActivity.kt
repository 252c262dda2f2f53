/*
 * Shows a vote-success screen whose toolbar avatar is loaded from sampleUrl. The menu icon starts
 * a download: granted checks the API level or the storage permission, then downloadImage fetches
 * the bitmap on the IO dispatcher. saveImage writes it to an app-specific folder, asks the media
 * scanner to index it, and shows a dialog that closes the screen after one second. The search icon
 * plays a bounce and then opens the share dialog, and the back icon finishes.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ToolbarBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.melnevex.core.bnkcore.flow.live.dialogs.DownloadSuccessDialog
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.tools.RequestPermissionsTool
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

class VoteSuccessfulActivity : BaseActivity()  {
    private lateinit var binding: ToolbarBinding
    private var requestTool: RequestPermissionsTool? = null
    val sampleUrl = "https://photos.example/sample/vote_success.png"

    private fun downloadImage() {
        // The coroutine is tied to the activity lifecycle and runs on the main dispatcher. Only
        // the fetch switches to IO, so saveImage and the file write run back on the main thread.
        lifecycleScope.launch {
            var bitmap = getBitmapFromURL(sampleUrl)
            // A failed fetch gives null, which skips saving with no message to the user.
            bitmap?.let { saveImage(it) }

        }
    }

    private fun getOutputMediaFile(): File? {
        val mediaStorageDir = File(this.getExternalFilesDir(null).toString() + "/SavedPhotos")
        if (!mediaStorageDir.exists()) {
            // If the folder cannot be created, null is returned, and saveImage logs this and
            // stops.
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        // The name only has minute precision, so two saves in the same minute get the same file
        // and the second overwrites the first.
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val mediaFile: File
        val mImageName = "MI_$timeStamp.jpg"
        mediaFile = File(mediaStorageDir.path + File.separator + mImageName)
        return mediaFile
    }

    private fun granted() {
        // On API 33 and above, the download starts with no permission request.
        if(Build.VERSION.SDK_INT >= 33) {
            downloadImage()
        } else {
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (PermissionManager.getInstance()
                    .isHavePermission(this, permission)
            ) {
                downloadImage()
            } else {
                PermissionManager.getInstance()
                    .setPermissionResultListener(object : OnpermissionResultListener {
                        override fun onResult(
                            permission: List<String>,
                            grandted: List<Boolean>
                        ) {
                            // A single granted result re-runs granted(), which checks the permission
                            // again before downloading.
                            if (grandted.size == 1 && grandted[0]) {
                                granted()
                            }
                        }
                    })
                // The listener is registered before the request, so the result is routed back to
                // it.
                PermissionManager.getInstance().requestPermission(this, permission)
            }
        }
    }

    /**
     * Any exception from building the URL, connecting or reading is recorded to Crashlytics and
     * turns into a null result.
     */
    suspend fun getBitmapFromURL(urlString: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val url = URL(urlString)
                val connection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                // The inner finally disconnects even when decoding throws.
                try {
                    connection.setDoInput(true)
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    // use closes the stream, and the decoded bitmap, or null for undecodable data,
                    // becomes the block's value.
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                null
            }
        }
    }

    private fun saveImage(finalBitmap: Bitmap) {
        val pictureFile = getOutputMediaFile()
        if (pictureFile == null) {
            Log.d("ff", "Error creating media file, check storage permissions: ")
            return
        }
        try {
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            FileOutputStream(pictureFile).use { fos ->
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }
            val scanFileUri = Uri.fromFile(pictureFile)
            // The scan broadcast asks the media scanner to index the new file.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = scanFileUri
            sendBroadcast(mediaScanIntent)
            // The success dialog appears only after the write and the broadcast finish without an
            // exception.
            showDownloadSuccess()
        } catch (e: FileNotFoundException) {
            // On failure the error is recorded, no dialog is shown and the screen stays open.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showDownloadSuccess() {
        val customDialog = DownloadSuccessDialog.newInstance()
        customDialog.show(supportFragmentManager, "DownloadSuccessDialog")
        // The handler posts to the main thread. After 1000 ms it dismisses the dialog and then
        // finishes the activity.
        val handler = Handler()
        handler.postDelayed({
            customDialog.dismiss()
            finish()
        }, 1000)
    }

    override fun initView() {
        binding.toolbarAvatarImage.setResizeImageURI(sampleUrl)
        binding.menuIcon.setOnClickListener {
            granted()
        }
        binding.toolbarSearchIcon.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.2F, 0, 250) {
                // The share dialog is created only in the animation's end callback, so it appears
                // after the bounce.
                val customDialog = CustomDialogShareFragment()
                customDialog.show(supportFragmentManager, "CustomDialogShareFragment")
            }
        }
        binding.backIcon.setOnClickListener {
            finish()
        }
    }

    override fun initService() {
    }

    override fun initValue() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar style is applied before the layout is inflated and set.
        setTransparentTextBlackStatusBar(true)
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The loop stops at the first denied result. An empty grantResults leaves the flag true,
        // so forwarding again then depends on permissions also being empty.
        var isGrantAllPermission = true
        for (value in grantResults) {
            if (value != PackageManager.PERMISSION_GRANTED) {
                isGrantAllPermission = false
                break
            }
        }
        // The result is forwarded a second time only when the sizes match and every permission was
        // granted.
        if (grantResults.size == permissions.size && isGrantAllPermission) super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

}
