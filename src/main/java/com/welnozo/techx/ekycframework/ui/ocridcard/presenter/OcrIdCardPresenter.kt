/*
 * Holds what the OCR ID card screen needs: the view, stored preferences, two schedulers and the
 * repository. The consumers in this package reach the activity and the preferences through this
 * presenter by casting view to OcrIdCardActivity. showCaptureFragment picks the fragment for the
 * fl_ocr_fragment container by checking CAMERA permission on each call. If permission is granted
 * it shows FrontIdCardFragment, otherwise EnableCameraFragment.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ocridcard.repository.OcrIdCardRepository
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.fragment.EnableCameraFragment
import com.welnozo.techx.ekycframework.ui.ocridcard.frontidcardfragment.fragment.FrontIdCardFragment
import io.reactivex.rxjava3.core.Scheduler

class OcrIdCardPresenter(
    val view: OcrIdCardListener,
    val preferences: EkycPreferences,
    val processScheduler: Scheduler,
    val androidScheduler: Scheduler,
    val repository: OcrIdCardRepository
) {

    fun showCaptureFragment() {
        // The view must be an OcrIdCardActivity; the cast throws otherwise.
        val activity = view as OcrIdCardActivity

        val grantedCamera = ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.CAMERA
        )

        // Without camera permission, ask the user to enable it first
        if (grantedCamera == PackageManager.PERMISSION_GRANTED) {
            val frontIdCardFragment = FrontIdCardFragment()
            val transaction: FragmentTransaction =
                activity.supportFragmentManager.beginTransaction()

            // replace removes whatever fragment is in the container. Calling this again after
            // permission is granted therefore swaps EnableCameraFragment for FrontIdCardFragment.
            transaction.replace(R.id.fl_ocr_fragment, frontIdCardFragment)
            // commit schedules the change rather than running it at once. It throws if called
            // after the activity has saved its state.
            transaction.commit()
        } else {
            val enableCameraFragment = EnableCameraFragment()
            val transaction: FragmentTransaction =
                activity.supportFragmentManager.beginTransaction()

            transaction.replace(R.id.fl_ocr_fragment, enableCameraFragment)
            transaction.commit()
        }
    }
}
