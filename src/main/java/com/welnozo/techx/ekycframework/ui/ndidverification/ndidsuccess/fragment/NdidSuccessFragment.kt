/*
 * Shows the success screen that closes the NDID verification flow. onCreate copies the
 * description, status, referral code and request id from the arguments. onViewCreated binds and
 * themes the views. Tapping Next returns those values to the host NdidVerificationActivity through
 * finishWithResult. A theme error instead ends the flow with a failure result.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.ndidsuccess.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.themehelper.NdidThemeHelper
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme
import com.welnozo.techx.ekycframework.util.EkycUtilities

class NdidSuccessFragment : Fragment() {
    lateinit var tvRefCode: TextView
    lateinit var btNext: Button
    lateinit var ivSuccess: ImageView
    lateinit var tvSuccess: TextView
    lateinit var tvDescription: TextView
    /**
     * Defaults to empty so the result passed back always carries a non-null description.
     */
    var description = ""
    var status: String? = null
    var refCode: String? = null
    var requestId: String? = null
    /**
     * Cast happens on first use (a Next click or a theme error), so a host of any other activity
     * type throws ClassCastException then.
     */
    private val ndidActivity by lazy { getActivity() as NdidVerificationActivity }

    companion object {

    }

    private fun setupNextButton() {
        btNext.setOnClickListener { onNextClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match the caller's exactly, including the space in "request id"; with no
        // arguments the fields keep their defaults.
        arguments?.let {
            description = it.getString("description") ?: ""
            status = it.getString("status")
            refCode = it.getString("refcode")
            requestId = it.getString("request id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ndid_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvRefCode = view.findViewById(R.id.tv_ndid_refcode)
        tvDescription = view.findViewById(R.id.tv_ndid_success_subtext)
        tvSuccess = view.findViewById(R.id.tv_ndid_success_text)
        ivSuccess = view.findViewById(R.id.iv_ndid_success_icon)
        btNext = view.findViewById(R.id.bt_ndid_next)
        tvRefCode.text = resources.getString(R.string.Ekyc_ndid_holding_referralCode, refCode)

        // Wired before theming so Next still works if a theme call throws.
        setupNextButton()

        try {
            NdidThemeHelper.applyButtonStyle(btNext)
            NdidThemeHelper.applySubHeaderStyle(tvSuccess, true)
            NdidThemeHelper.applySubHeaderStyle(tvDescription, false)
            NdidThemeHelper.applySubHeaderStyle(tvRefCode, false)

            // The layout's own icon stays when the theme supplies none.
            NdidTheme.successIcon?.let { ivSuccess.setImageResource(it) }
        } catch (e: IllegalArgumentException) {
            // A malformed theme color ends the flow with an error result
            ndidActivity.finishWithResult(false, "Please put color as #______", null, null, null)
        }
    }

    private fun onNextClick(view: View?) {
        // Success result: description and status go back directly, the fourth argument is null,
        // and refCode and requestId are wrapped together in NdidData.
        ndidActivity.finishWithResult(true, description, status, null, EkycUtilities.NdidData(refCode, requestId))
    }
}
