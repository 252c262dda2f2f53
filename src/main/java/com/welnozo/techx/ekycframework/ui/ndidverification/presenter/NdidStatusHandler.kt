/*
 * Routes each NdidStatus by its top-level code and, for some codes, by its inner status string.
 * CUS-KYC-2003 shows the idp list. Codes 1000, 7301 and 3001 with an idp-pending,
 * idp-confirmed-accept or user-select-idp status show the enrollment screen, built from a
 * parcelable display. Any other status under those codes goes to the activity's handleNdidStatus,
 * and any other code goes to showErrorCode. Every branch casts the presenter's view to
 * NdidVerificationActivity, so a view of another type throws ClassCastException.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ndid.mapper.NdidMapper
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatusData
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.model.NdidVerificationEnrollmentDisplay

import io.reactivex.rxjava3.functions.Consumer

/**
 * Routes an NDID status response to the idp list, the enrollment screen or an error.
 */
class NdidStatusHandler(internal val presenter: NdidVerificationPresenter) : Consumer<NdidStatus> {

  override fun accept(ndidStatus: NdidStatus) {

    // Codes match by exact string, so a code with other casing or extra spaces takes the error
    // branch.
    when (ndidStatus.code) {
      "CUS-KYC-2003" -> {
        val viewContract = presenter.view
        val activity = viewContract as NdidVerificationActivity
        val idpListFragment = IdpListFragment()
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_ndid_fragment, idpListFragment)
        activity.setBackButtonVisible(true)
        transaction.commit()
      }
      "CUS-KYC-1000", "CUS-KYC-7301", "CUS-KYC-3001" -> when (ndidStatus.data.status) {
        "idp-pending", "idp-confirmed-accept", "user-select-idp" -> {
          val viewContract = presenter.view
          NdidMapper()
          // Map the status data to the enrollment display, using empty defaults for missing values
          val data: NdidStatusData? = ndidStatus.data
          // For example, a status with no idpStatus gives a display that keeps the reference id
          // and expire time from data but has empty strings for both marketing names, both icon
          // paths and both deep links.
          val displayEnrollment = NdidVerificationEnrollmentDisplay(
            data?.referenceId ?: "",
            data?.expireTime ?: 0,
            data?.idpStatus?.marketingNameTh ?: "",
            data?.idpStatus?.marketingNameEn ?: "",
            data?.idpStatus?.smallIconPath ?: "",
            data?.idpStatus?.largeIconPath ?: "",
            data?.idpStatus?.deepLinkAndroid ?: "",
            data?.idpStatus?.deepLinkHuawei ?: ""
          )
          val activity = viewContract as NdidVerificationActivity
          val enrollmentFragment: Fragment = EnrollmentFragment()
          val bundle = Bundle()
          // The display is passed as a Parcelable fragment argument under ENROLLMENT_DISPLAY_KEY.
          bundle.putParcelable(EnrollmentFragment.ENROLLMENT_DISPLAY_KEY, displayEnrollment)
          enrollmentFragment.arguments = bundle
          val transaction = activity.supportFragmentManager.beginTransaction()
          // Replace removes any fragment in the container, which the idp list also uses, so only
          // one of these screens is shown at a time.
          transaction.replace(R.id.fl_ndid_fragment, enrollmentFragment)
          activity.setBackButtonVisible(true)
          transaction.commit()
        }
        else -> {
          val viewContract = presenter.view
          val activity = viewContract as NdidVerificationActivity
          // The activity interprets these statuses itself, and no fragment changes here.
          activity.handleNdidStatus(ndidStatus)
        }
      }
      else -> {
        val viewContract = presenter.view
        val activity = viewContract as NdidVerificationActivity
        val errorCode = ndidStatus.code
        // The raw top-level code is passed on unchanged.
        activity.showErrorCode(errorCode)
      }
    }
  }
}
