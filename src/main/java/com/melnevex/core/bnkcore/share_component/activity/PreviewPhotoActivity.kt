/*
 * Displays one fixed remote image and lets the user save it or open the share dialog. The menu
 * button runs granted(), which checks the storage permission below API 33. downloadImage then
 * fetches the bitmap on the IO dispatcher, and saveImage writes it under the app's external files
 * directory, asks the media scanner to index it and shows a success dialog. A delayed callback on
 * the shared handler then dismisses that dialog and finishes the activity, and onDestroy clears
 * that handler. The close button plays a bounce animation and shows the share dialog.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.Manifest.permission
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
import app.ui.binding.ActivityPreviewPhotoBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.flow.live.dialogs.DownloadSuccessDialog
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.tools.RequestPermissionsTool
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewPhotoActivity : BaseActivity() {

    private lateinit var binding: ActivityPreviewPhotoBinding

    private var requestTool: RequestPermissionsTool? = null

    /**
     * Created with the no-argument constructor on the main thread, so its posted callbacks run on
     * the main looper; showDownloadSuccess and onDestroy share this one instance.
     */
    private val handler = Handler()

    val sampleUrl = "https://cdn.example/sample.png"

    override fun initValue() {

    }

    override fun initService() {

    }

    override fun initView() {
        binding.photoView.setResizeImageURI(sampleUrl)
        binding.menuImage.setOnClickListener { granted() }
        binding.closeImage.setOnClickListener {
            // The share dialog is built inside the lambda handed to playAnimation; a fragment
            // already registered under the class-name tag gets the new instance's arguments and is
            // reused instead.
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250L) {
                var dialog = CustomDialogShareFragment()
                val existing = supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as CustomDialogShareFragment
                }
                val launcher = FragmentLauncher(dialog)
                launcher.show(supportFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // The binding must be inflated before initView, which reads its views.
        binding = ActivityPreviewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    private fun downloadImage() {
        lifecycleScope.launch {
            // A null bitmap from a download or decode failure ends the coroutine silently; after
            // withContext returns, saveImage runs on the lifecycle scope's main dispatcher.
            val bitmap = getBitmapFromURL(sampleUrl) ?: return@launch
            saveImage(bitmap)
        }
    }

    private fun getOutputMediaFile(): File? {
        val mediaStorageDir = File("${getExternalFilesDir(null)}/BNK48")
        if (!mediaStorageDir.exists()) {
            // If the folder cannot be created, null tells saveImage to log and give up.
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        // The name is precise only to the minute, so two saves within the same minute map to one
        // path and the second write replaces the first file.
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val mediaFile: File
        val mImageName = "MI_$timeStamp.jpg"
        mediaFile = File(mediaStorageDir.path + File.separator + mImageName)
        return mediaFile
    }

    private fun granted() {
        // From API 33 on, no storage permission is checked before downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadImage()
        } else {
            if (PermissionManager.instance.isHavePermission(this, arrayOf(permission.WRITE_EXTERNAL_STORAGE))) {
                downloadImage()
            } else {
                PermissionManager.instance.setPermissionResultListener(object : OnpermissionResultListener {
                    override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                        // A single granted result re-enters granted(), so the permission is
                        // checked again before downloading.
                        if (grandted.size == 1 && grandted[0]) {
                            granted()
                        }
                    }
                })
                PermissionManager.instance.requestPermission(this, arrayOf(permission.WRITE_EXTERNAL_STORAGE))
            }
        }
    }

    private fun saveImage(bitmap: Bitmap) {
        val imgFile = this.getOutputMediaFile()?.path
        if (imgFile == null) {
            Log.d("ff", "Error creating media file, check storage permissions: ")
            return
        }

        try {
            // use closes the stream even when compress or the write throws.
            FileOutputStream(File(imgFile)).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }
            // The scan broadcast and success dialog are reached only if the write raised no
            // exception; on failure the exception is recorded, no dialog appears and the activity
            // stays open.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(File(imgFile))
            this.sendBroadcast(mediaScanIntent)
            showDownloadSuccess()
        } catch (e: FileNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showDownloadSuccess() {
        val downloadDialogFragment = DownloadSuccessDialog.newInstance()
        downloadDialogFragment.show(supportFragmentManager, "DownloadSuccessDialog")
        // Dismisses the dialog and closes the activity after 1000 ms, unless the activity has been
        // destroyed first.
        handler.postDelayed({
            downloadDialogFragment.dismissAllowingStateLoss()
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs on the IO dispatcher and returns null for any exception, such as a malformed URL or a
     * failed connection, and also when decodeStream cannot decode the data; once the connection is
     * opened, the finally block disconnects it whatever the outcome.
     */
    suspend fun getBitmapFromURL(urlString: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                val myBitmap = input.use { BitmapFactory.decodeStream(it) }
                return@withContext myBitmap
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return@withContext null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // isAllow starts true and turns false on any non-granted result, so an empty result array
        // leaves it true, and with no permissions and no results the call is forwarded again.
        var isAllow = true

        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                isAllow = false
            }
        }

        // Forwarded a second time once every requested permission is granted
        if (grantResults.size == permissions.size && isAllow) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
