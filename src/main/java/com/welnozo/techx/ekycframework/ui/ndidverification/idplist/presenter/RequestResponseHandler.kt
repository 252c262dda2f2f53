/*
 * Reacts to the response of an NDID request made from the IdP list. On the success code it builds
 * an enrollment display from the response data and replaces the NDID container with an
 * EnrollmentFragment that carries it. Any other code goes to the activity's error-code display.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import android.os.Bundle

import com.welnozo.techx.ekycframework.domain.ndid.mapper.NdidMapper
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestResponse
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.model.NdidVerificationEnrollmentDisplay

import io.reactivex.rxjava3.functions.Consumer

internal class RequestResponseHandler(private val presenter: IdpListPresenter) :
    Consumer<NdidRequestResponse> {

    override fun accept(requestResponse: NdidRequestResponse) {
        val fragment = presenter.view as IdpListFragment
        val code = requestResponse.code

        when (code) {
            "CUS-KYC-1000" -> {
                NdidMapper()
                // Each missing level of data or idp falls back to an empty string, or to 0 for
                // expireTime, so the enrollment display is always built with every field set even
                // when the response body is partial.
                val referenceId = requestResponse.data?.referenceId ?: ""
                val expireTime = requestResponse.data?.expireTime ?: 0
                val marketingNameTh = requestResponse.data?.idp?.marketingNameTh ?: ""
                val marketingNameEn = requestResponse.data?.idp?.marketingNameEn ?: ""
                val smallIconPath = requestResponse.data?.idp?.smallIconPath ?: ""
                val largeIconPath = requestResponse.data?.idp?.largeIconPath ?: ""
                val deeplinkAndroid = requestResponse.data?.idp?.deepLinkAndroid ?: ""
                val deeplinkHuawei = requestResponse.data?.idp?.deepLinkHuawei ?: ""

                val enrollmentDisplay = NdidVerificationEnrollmentDisplay(referenceId, expireTime, marketingNameTh,
                    marketingNameEn, smallIconPath, largeIconPath, deeplinkAndroid, deeplinkHuawei)

                val ndidActivity = fragment.ndidActivity
                val enrollmentFragment = EnrollmentFragment()
                val bundle = Bundle()
                // The display is passed as a Parcelable under EnrollmentFragment's own
                // ENROLLMENT_DISPLAY_KEY constant.
                bundle.putParcelable(EnrollmentFragment.ENROLLMENT_DISPLAY_KEY, enrollmentDisplay)
                enrollmentFragment.arguments = bundle
                val fragmentTransaction = ndidActivity.supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fl_ndid_fragment, enrollmentFragment)
                // The back button is turned on before commit; commit only schedules the replace,
                // so the new fragment appears after this method returns.
                ndidActivity.setBackButtonVisible(true)
                fragmentTransaction.commit()
            }
            else -> {
                val ndidActivity = fragment.ndidActivity
                ndidActivity.showErrorCode(code)
            }
        }
    }
}
