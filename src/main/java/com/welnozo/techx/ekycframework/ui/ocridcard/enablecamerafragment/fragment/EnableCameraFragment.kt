/*
 * Shows the enable-camera screen and moves the OCR flow on to the front ID card fragment once the
 * camera permission is granted. The button either requests the permission through an
 * activity-result launcher or opens this app's system settings page, chosen by the host activity's
 * shouldRetryCameraPermission. onResume re-checks the permission each time the screen returns,
 * which covers coming back from settings. The host's stored flag, set on each denial, is what
 * moves the button from the request path to the settings path.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter.EnableCameraListener
import com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter.EnableCameraViewHolder
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import com.welnozo.techx.ekycframework.ui.ocridcard.frontidcardfragment.fragment.FrontIdCardFragment

class EnableCameraFragment : Fragment(), EnableCameraListener {

    companion object

    /**
     * Resolved on first use, so it only works once the fragment is attached, and the cast fails if
     * the host is another activity type.
     */
    private val hostActivity: OcrIdCardActivity by lazy { activity as OcrIdCardActivity }

    private lateinit var presenter: EnableCameraViewHolder
    private lateinit var enableCameraButton: Button

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * started, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
            val shouldRequestPermission = hostActivity.shouldRetryCameraPermission()
            val fragment = presenter.view as EnableCameraFragment
            // The retry check above runs before markCameraPermissionAsked, so a denial is judged
            // against the flag as it stood before this request.
            if (isGranted) {
                val transaction = fragment.hostActivity.supportFragmentManager.beginTransaction()
                // Replace drops this screen from the container instead of stacking the next one,
                // and no back-stack entry is added.
                transaction.replace(R.id.fl_ocr_fragment, FrontIdCardFragment())
                transaction.commit()
            } else {
                fragment.hostActivity.markCameraPermissionAsked()
                // Re-installs the button handler after a permanent denial, so the next tap is
                // routed to settings.
                if (shouldRequestPermission) {
                    fragment.setupClickListener()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EnableCameraViewHolder(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enable_camera, container, false)
    }

    override fun onResume() {
        super.onResume()
        val fragment = presenter.view as EnableCameraFragment
        val currentActivity = activity
        // Leave this screen once the camera permission has been granted.
        if (currentActivity != null
            && androidx.core.content.ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA) == 0) {
            // Moves on to the front ID card scan, as the permission callback does.
            val transaction = fragment.hostActivity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_ocr_fragment, FrontIdCardFragment())
            transaction.commit()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_enable_camera_icon)
        view.findViewById<TextView>(R.id.tv_enable_camera_header)
        view.findViewById<TextView>(R.id.tv_enable_camera_description)
        // Only the button is kept, and its handler is installed once the view exists.
        enableCameraButton = view.findViewById(R.id.bt_enable_camera)

        setupClickListener()
    }

    private fun setupClickListener() {
        enableCameraButton.setOnClickListener {
            val fragment = presenter.view as EnableCameraFragment
            val shouldRetry = hostActivity.shouldRetryCameraPermission()
            // True after a permanent denial, when a new request would return at once with no
            // dialog, so the user is sent to the app's settings page instead.
            if (shouldRetry) {
                val context = fragment.hostActivity
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            } else {
                // The result arrives in the permissionLauncher callback above.
                fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

}
