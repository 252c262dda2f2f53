/*
 * A pre-join check screen in which the user taps to confirm the camera preview and the microphone
 * level meter, and the record button unlocks only once both are confirmed. Each tap toggles its
 * flag, and enabling a flag first checks the runtime permissions with a dedicated request code. A
 * grant under that code calls the same toggle again from onRequestPermissionsResult. Lifecycle
 * callbacks open and release the camera and meter, and the screen finishes with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import app.res.ResourceIdTable
import app.ui.binding.CameraRecordBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.getAppWidthPx
import com.melnevex.core.bnkcore.utils.extensions.havePermission
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.onGlobalLayout
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import com.otaliastudios.cameraview.controls.Facing
import kotlin.math.min

class DevicesCheckingActivity : BaseActivity() {
    private lateinit var binding: CameraRecordBinding

    /**
     * Null means not yet tapped; every toggle and the join check treat null like false, and
     * onDestroy resets both flags to null.
     */
    private var isCameraChecked: Boolean? = null
    private var isMicrophoneChecked: Boolean? = null

    private fun onCheckingCamera() {
        // Tapping while checked unchecks; from null or false the result comes from the permission
        // check. If that check is false, a later grant under code 10210 re-runs this method, which
        // flips the flag to true.
        isCameraChecked = if (isCameraChecked == true) {
            false
        } else {
            havePermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 10210)
        }
        if (isCameraChecked == true) binding.cameraView?.open()
        binding.flashIcon?.setImageResource(if (isCameraChecked == true) ResourceIdTable.checkedIcon else ResourceIdTable.uncheckedIcon)
        this.updateJoinButton()
    }

    private fun onCheckingMicrophone() {
        isMicrophoneChecked = if (isMicrophoneChecked == true) {
            false
        } else {
            // The microphone counts as checked only when the permission is held and the meter
            // reports that tracking started; otherwise it stays false.
            if (havePermission(Manifest.permission.RECORD_AUDIO, 10211)) {
                (binding.meterView?.startTracking() == true)
            } else {
                false
            }
        }
        binding.switchIcon?.setImageResource(if (isMicrophoneChecked == true) ResourceIdTable.checkedIcon else ResourceIdTable.uncheckedIcon)
        this.updateJoinButton()
    }

    private fun updateJoinButton() {
        // Both flags must be exactly true, so a null flag keeps the button disabled.
        binding.recordButton?.isEnabled = ((isCameraChecked == true) && (isMicrophoneChecked == true))
    }

    override fun initView() {
        UserManager.getInstance().profile?.let { profile ->
            binding.timerText?.text = "Hi, ${profile.displayName}"
        }
        binding.cameraView?.facing = Facing.FRONT

        binding.cardView?.let { cardView ->
            cardView.onGlobalLayout {
                // Keep the preview card square and no wider than the screen.
                val size: Int = if (binding.cardView.height > binding.cardView.width) {
                    // Example: with a height of 1200, a width of 900 and an app width of 1080, the
                    // size is 1080. With a height of 800 and a width of 900, the else branch gives
                    // 800.
                    if (binding.cardView.height > this@DevicesCheckingActivity.getAppWidthPx()) {
                        this@DevicesCheckingActivity.getAppWidthPx()
                    } else {
                        binding.cardView.height
                    }
                } else {
                    min(binding.cardView.width, binding.cardView.height)
                }
                (binding.cardView.layoutParams as RelativeLayout.LayoutParams).let { layoutParams ->
                    layoutParams.width = size
                    layoutParams.height = size
                    // The params are reassigned so the new square size is applied on the next
                    // layout.
                    cardView.layoutParams = layoutParams
                }
            }
        }
        // These checks pass no request code, so on start the preview and meter only begin when
        // access was already granted. The check flags stay null until the user taps.
        if (havePermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))) {
            binding.cameraView?.open()
        }
        if (havePermission(Manifest.permission.RECORD_AUDIO)) {
            binding.meterView?.startTracking()
        }

        // The close icon cancels only after its bounce animation ends; the same deferral applies
        // to both toggles below.
        binding.imageView.setOnClickListener {
            binding.imageView.playBounceAnimation {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        binding.previewLayout.setOnClickListener {
            binding.previewLayout.playBounceAnimation {
                onCheckingCamera()
            }
        }
        binding.bottomLayout.setOnClickListener {
            binding.bottomLayout.playBounceAnimation {
                onCheckingMicrophone()
            }
        }
        // This is reachable only while updateJoinButton has enabled the button.
        binding.recordButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initValue() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        this.setStatusBarColor(isLightStatusBar = true)
        // Binding is inflated before initView, which uses it at once; initValue runs earlier, so
        // it must not touch binding.
        binding = CameraRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.initView()
    }

    override fun onDestroy() {
        // The meter and camera are released before the flags are cleared and the activity is torn
        // down.
        binding.meterView?.stropTracking()
        binding.cameraView?.close()
        binding.cameraView?.destroy()
        isCameraChecked = null
        isMicrophoneChecked = null
        super.onDestroy()
    }

    override fun initService() { }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the two codes raised by the toggles are handled here; any other code goes to
            // the superclass.
            10210, 10211 -> {
                if (allPermissionsGranted(grantResults)) {
                    when (requestCode) {
                        10210 -> {
                            this.onCheckingCamera()
                        }
                        10211 -> {
                            this.onCheckingMicrophone()
                        }
                    }
                } else {
                    // Both branches show the same permission dialog, and the flag keeps the value
                    // the toggle set before the request.
                    if (shouldShowPermissionRationale(arrayOf(*permissions))) {
                        val dialog = ActivatePermissionDialog.newInstance()
                        dialog.show(supportFragmentManager, ActivatePermissionDialog::class.java.simpleName)
                    } else {
                        val dialog = ActivatePermissionDialog.newInstance()
                        dialog.show(supportFragmentManager, ActivatePermissionDialog::class.java.simpleName)
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Stopping releases the camera and meter but leaves the check flags and button state as
        // they were.
        binding.meterView?.stropTracking()
        binding.cameraView?.close()
    }

    override fun onRestart() {
        super.onRestart()

        // On return, the preview and meter restart only when permissions are still held, mirroring
        // the start-up checks in initView.
        if (havePermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))) {
            binding.cameraView?.open()
        }
        if (havePermission(Manifest.permission.RECORD_AUDIO)) {
            binding.meterView?.startTracking()
        }
    }

    companion object {
        const val RC_CHECK_CAMERA_AND_MICROPHONE = 5100
    }
}
