/*
 * Shows the waiting screen for an enrollment and counts down to its expiry. In onCreate the
 * fragment reads a parcelable display model from its arguments, builds an EnrollmentPresenter with
 * IO and main-thread schedulers and a repository, and starts the first countdown from the full
 * expiry time. onPause cancels the countdown. Each later onResume builds a new one from the time
 * left before a fixed elapsedRealtime deadline, then asks the presenter to check the status again.
 * onViewCreated binds the views, applies theme colors, fills in localized text and sets the click
 * handlers, which send every dialog through the hosting NdidVerificationActivity.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.data.ndid.api.NdidApi
import com.welnozo.techx.ekycframework.data.ndid.datarepository.NdidDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ndid.usecase.DurationFormatter
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.CancelRequestHandler
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentFragmentObserver
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentIdleAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentPresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.model.NdidVerificationEnrollmentDisplay
import com.welnozo.techx.ekycframework.ui.ndidverification.themehelper.NdidThemeHelper
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Acts as the presenter's view; the handlers cast presenter.view back to this class before showing
 * dialogs or starting activities.
 */
internal class EnrollmentFragment : Fragment(), EnrollmentFragmentObserver {

    companion object {
        /**
         * Arguments key under which the caller stores the NdidVerificationEnrollmentDisplay
         * parcelable.
         */
        const val ENROLLMENT_DISPLAY_KEY = "NDID_VERIFICATION_ENROLLMENT_DISPLAY"
    }

    /**
     * Set from the arguments in onCreate; stays null when the argument is absent, and every later
     * read goes through safe calls.
     */
    private var enrollmentDisplay: NdidVerificationEnrollmentDisplay? = null

    /**
     * Built during field initialization, so each fragment instance calls
     * RetrofitFactory.createRetrofit and gets its own NdidApi.
     */
    private val dataRepository =
        NdidDataRepository(RetrofitFactory.createRetrofit().create(NdidApi::class.java))
    /**
     * Cast on first access, which happens in onCreate; a host of any other activity type throws
     * ClassCastException there.
     */
    val ndidActivity: NdidVerificationActivity by lazy { activity as NdidVerificationActivity }
    lateinit var presenter: EnrollmentPresenter

    lateinit var timer: CountDownTimer
    /**
     * The one-hour default is overwritten in onCreate by expireTime seconds times 1000, for
     * example 600 becomes 600000; a missing display model gives 0.
     */
    var expireTimeMillis = 3600000L
    val tickIntervalMillis = 1000L
    /**
     * Starts at 1 so the first onResume, which comes right after onCreate started the timer, does
     * not start a second one.
     */
    private var resumeCount: Int = 1
    /**
     * Kept on the elapsedRealtime clock, which keeps counting during device sleep and does not
     * move when the user changes the wall clock.
     */
    private var expiryDeadlineMillis = 0L

    /**
     * Forwards unchanged to the host activity, which owns the dialog.
     */
    fun showDialog(
        message: String,
        cancelable: Boolean,
        positiveCallback: NdidVerificationAction,
        negativeCallback: EnrollmentNoOpListener?,
        positiveText: String?,
        negativeText: String?
    ) {
        ndidActivity.showDialog(
            message,
            cancelable,
            positiveCallback,
            negativeCallback,
            positiveText,
            negativeText
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localActivity = ndidActivity
        presenter = EnrollmentPresenter(
            this, EkycPreferences(localActivity),
            localActivity,
            Schedulers.io(),//io
            AndroidSchedulers.mainThread(),
            dataRepository
        )

        enrollmentDisplay =
            arguments?.getParcelable(ENROLLMENT_DISPLAY_KEY)
        // Multiplies before converting to Long, so the product is computed in the type of
        // expireTime.
        expireTimeMillis = ((enrollmentDisplay?.expireTime ?: 0) * 1000).toLong()
        // The fields are read through the presenter's view cast back to this class, which throws
        // if that view is of another type.
        val fragment = presenter.view as EnrollmentFragment
        // The countdown starts at creation from the full expireTimeMillis. onPause cancels
        // it and onResume restarts it with the time left.
        expiryDeadlineMillis = SystemClock.elapsedRealtime() + fragment.expireTimeMillis
        fragment.timer = ExpiryCountDownTimer(
            fragment,
            fragment.expireTimeMillis,
            fragment.tickIntervalMillis
        ).start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment would not receive the toolbar home selection in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_ndid_enrollment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button does not leave directly; it shows a non-cancelable confirmation where the
        // positive choice runs CancelRequestHandler, and returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            val message = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_confirm_cancel)
            (presenter.view as EnrollmentFragment).showDialog(
                message,
                false,
                CancelRequestHandler(presenter),
                EnrollmentNoOpListener(),
                null,
                null
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var tvHeaderEnrollment: TextView
    private lateinit var tvSubHeaderEnrollment: TextView
    private lateinit var tvDescriptionEnrollment: TextView
    private lateinit var ivOutsideCircle: ImageView
    private lateinit var ivInsideCircle: ImageView
    lateinit var tvTimer: TextView
    private lateinit var tvUnderTimer: TextView
    private lateinit var tvRefIdUnderTimer: TextView
    private lateinit var tvHeaderBankTile: TextView
    private lateinit var tvCancel: TextView
    private lateinit var btVerify: Button
    private lateinit var rlBankTile: RelativeLayout
    private lateinit var ivLogoTile: ImageView
    private lateinit var tvBankNameTile: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Color.parseColor throws IllegalArgumentException for a theme color it cannot parse; the
        // activity then finishes with a failure result, but inflateViews and setupActions still
        // run afterwards.
        try {
            applyTheme()
        } catch (e: IllegalArgumentException) {
            ndidActivity.finishWithResult(
                false,
                "Please put color as #______",
                null,
                null,
                null
            )
        }
        inflateViews()
        setupActions()
    }

    private fun bindViews(view: View) {
        tvHeaderEnrollment = view.findViewById(R.id.tv_ndid_header_enrollment)
        tvSubHeaderEnrollment = view.findViewById(R.id.tv_ndid_sub_header_enrollment)
        tvDescriptionEnrollment = view.findViewById(R.id.tv_ndid_description_enrollment)
        ivOutsideCircle = view.findViewById(R.id.iv_ndid_outside_circle)
        ivInsideCircle = view.findViewById(R.id.iv_ndid_inside_circle)
        tvTimer = view.findViewById(R.id.tv_timer)
        tvUnderTimer = view.findViewById(R.id.tv_ndid_under_timer)
        tvRefIdUnderTimer = view.findViewById(R.id.tv_ndid_ref_id_under_timer)
        tvHeaderBankTile = view.findViewById(R.id.tv_header_bank_tile)
        tvBankNameTile = view.findViewById(R.id.tv_ndid_bank_name_tile)
        btVerify = view.findViewById(R.id.bt_ndid_verify)
        tvCancel = view.findViewById(R.id.tv_ndid_cancel)
        rlBankTile = view.findViewById(R.id.rl_ndid_bank_deeplink_tile)
        ivLogoTile = view.findViewById(R.id.iv_ndid_bank_logo_tile)
    }

    private fun applyTheme() {
        val t = NdidTheme
        // A null or empty theme color leaves the color from the layout in place.
        t.headerTextColor?.takeIf { it.isNotEmpty() }?.let { tvHeaderEnrollment.setTextColor(Color.parseColor(it)) }
        NdidThemeHelper.applyFont(tvHeaderEnrollment, true)
        t.headerTextColor?.takeIf { it.isNotEmpty() }?.let { tvHeaderBankTile.setTextColor(Color.parseColor(it)) }
        NdidThemeHelper.applyFont(tvHeaderBankTile, true)
        NdidThemeHelper.applySubHeaderStyle(tvSubHeaderEnrollment, false)
        NdidThemeHelper.applySubHeaderStyle(tvDescriptionEnrollment, false)
        NdidThemeHelper.applySubHeaderStyle(tvUnderTimer, false)
        NdidThemeHelper.applySubHeaderStyle(tvRefIdUnderTimer, false)
        NdidThemeHelper.applySubHeaderStyle(tvBankNameTile, true)
        // Assumes the tile background is a GradientDrawable and redraws its border 4 pixels wide
        // in the theme color.
        t.unselectedBorderColor?.takeIf { it.isNotEmpty() }?.let {
            (rlBankTile.background as GradientDrawable).setStroke(4, Color.parseColor(it))
        }
        t.linkTextColor?.takeIf { it.isNotEmpty() }?.let { tvCancel.setTextColor(Color.parseColor(it)) }
        NdidThemeHelper.applyFont(tvCancel, true)
        NdidThemeHelper.applyBorderButtonStyle(btVerify)
        NdidThemeHelper.applyTimerStyle(tvTimer, ivOutsideCircle, ivInsideCircle)
    }

    private fun inflateViews() {
        // The same drawable is shown while the logo loads and when loading fails.
        Glide.with(this).load(enrollmentDisplay?.largeIconPath)
            .placeholder(R.drawable.ic_default_image_sm).error(R.drawable.ic_default_image_sm).into(ivLogoTile)

        // Only a first locale with language "th" selects the Thai market name; every other locale
        // uses the English one, and the reference ID is the same in both branches.
        if (resources.configuration.locales.get(0).language == "th") {
            //Thai language
            tvDescriptionEnrollment.text =
                getString(R.string.Ekyc_ndid_holding_autenticate_detail, enrollmentDisplay?.marketNameTh)
            tvUnderTimer.text =
                getString(R.string.Ekyc_ndid_holding_verify_identification, enrollmentDisplay?.marketNameTh)
            tvRefIdUnderTimer.text =
                getString(R.string.Ekyc_ndid_holding_referralCode, enrollmentDisplay?.referenceId)
            tvHeaderBankTile.text =
                getString(R.string.Ekyc_ndid_holding_open, enrollmentDisplay?.marketNameTh)

            tvBankNameTile.text =
                enrollmentDisplay?.marketNameTh
        } else {
            //Eng language
            tvDescriptionEnrollment.text =
                getString(R.string.Ekyc_ndid_holding_autenticate_detail, enrollmentDisplay?.marketNameEn)
            tvUnderTimer.text =
                getString(R.string.Ekyc_ndid_holding_verify_identification, enrollmentDisplay?.marketNameEn)
            tvRefIdUnderTimer.text =
                getString(R.string.Ekyc_ndid_holding_referralCode, enrollmentDisplay?.referenceId)
            tvHeaderBankTile.text =
                getString(R.string.Ekyc_ndid_holding_open, enrollmentDisplay?.marketNameEn)

            tvBankNameTile.text =
                enrollmentDisplay?.marketNameEn
        }

        // Shows the full duration until the first tick arrives.
        tvTimer.text = DurationFormatter.formatDuration(expireTimeMillis)
    }

    private fun setupActions() {
        rlBankTile.setOnClickListener {
            val deeplinkAndroid = enrollmentDisplay?.deeplinkAndroid
            val deeplinkHuawei = enrollmentDisplay?.deeplinkHuawei
            // If the Android deeplink is null or empty, the alert is shown even when a Huawei
            // deeplink exists.
            if (!deeplinkAndroid.isNullOrEmpty()) {
                val fragment = presenter.view as EnrollmentFragment
                // Use the Android deeplink when Google Play is available, otherwise the Huawei one
                val isPlayStoreEnabled = try {
                    // The lookup throws NameNotFoundException when the Play Store package is not
                    // installed, which counts as disabled.
                    fragment.ndidActivity.packageManager
                        .getApplicationInfo("com.android.vending", 0).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // A missing Huawei deeplink falls back to the Android one.
                val deeplink = if (isPlayStoreEnabled) deeplinkAndroid else deeplinkHuawei ?: deeplinkAndroid
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                // NEW_TASK starts the bank app in a task of its own.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    fragment.startActivity(intent)
                    // Returning here skips the alert; it is reached only when no activity can
                    // handle the intent or no Android deeplink is set.
                    return@setOnClickListener
                } catch (e: ActivityNotFoundException) {
                    // No app handles the deeplink, so the alert below is shown.
                }
            }
            // This alert can be dismissed, and its positive button runs only EnrollmentIdleAction.
            val message = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_deeplink_alert)
            (presenter.view as EnrollmentFragment).showDialog(
                message,
                true,
                EnrollmentIdleAction(),
                null,
                null,
                null
            )
        }
        // Shows the same non-cancelable confirmation as the toolbar up button.
        tvCancel.setOnClickListener {
            val message = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_confirm_cancel)
            (presenter.view as EnrollmentFragment).showDialog(
                message,
                false,
                CancelRequestHandler(presenter),
                EnrollmentNoOpListener(),
                null,
                null
            )
        }
        // The verify button passes true, while the status check on resume passes false.
        btVerify.setOnClickListener { presenter.checkNdidStatus(true) }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows creation; later ones restart the countdown and re-check the status
        if (resumeCount == 1) {
            resumeCount++
        } else {
            // Time left is the deadline minus now, clamped at zero. With a deadline of 10,300,000
            // and a resume at 10,200,000, 100,000 ms remain; a resume after the deadline starts a
            // zero-length timer.
            timer = ExpiryCountDownTimer(
                this,
                (expiryDeadlineMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0L),
                tickIntervalMillis
            ).start()
            presenter.checkNdidStatus(false)
        }
    }

    /**
     * Cancelling here pairs with the restart in onResume, so only one countdown runs at a time;
     * timer is always assigned in onCreate before the first pause.
     */
    override fun onPause() {
        super.onPause()
        (presenter.view as EnrollmentFragment).timer.cancel()
    }

}
