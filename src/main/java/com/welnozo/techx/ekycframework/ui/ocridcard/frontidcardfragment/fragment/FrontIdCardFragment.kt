/*
 * Shows the front ID card screen, which only inflates its layout, and closes the host activity
 * when the screen leaves the foreground or camera permission is missing. onResume checks the
 * CAMERA permission every time the fragment comes back to the front. onPause finishes the activity
 * every time, so a paused flow is never resumed and has to be started again.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.frontidcardfragment.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welnozo.techx.ekycframework.R

class FrontIdCardFragment : Fragment() {

    companion object {
        fun newInstance() = FrontIdCardFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_front_id_card, container, false)
        return view
    }

    override fun onPause() {
        super.onPause()
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // Close the flow if the camera permission was revoked while away
        activity?.let {
            // This checks the attached activity's context, because permission state can change
            // while the app is in the background.
            val grantedCamera = ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            )

            if (grantedCamera != PackageManager.PERMISSION_GRANTED) {
                activity?.finish()
            }
        } ?: activity?.finish()
    }
}
