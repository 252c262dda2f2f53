package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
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
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidVerificationEnrollmentDisplay
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.NdidVerificationEnrollmentContract
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.NdidVerificationEnrollmentPresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.ndidsuccess.fragment.NdidSuccessFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.helper.NdidThemeHelper
import com.welnozo.techx.ekycframework.util.EkycUtilities.NdidData
import com.welnozo.techx.ekycframework.util.EkycUtilities.NdidError

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Screen shown while an NDID enrollment waits for the user to confirm in a bank app. It shows the
 * bank tile and a countdown, and it forwards clicks and lifecycle events to the presenter. It
 * implements the contract's View side by delegating dialogs, errors, results and navigation to the
 * hosting NdidVerificationActivity.
 */
class NdidVerificationEnrollmentFragment : Fragment(), NdidVerificationEnrollmentContract.View {

    companion object {
        private var NDID_VERIFICATION_ENROLLMENT_DISPLAY = "NDID_VERIFICATION_ENROLLMENT_DISPLAY"

        @JvmStatic
        fun newInstance(ndidVerificationEnrollmentDisplay: NdidVerificationEnrollmentDisplay?): NdidVerificationEnrollmentFragment {

            return NdidVerificationEnrollmentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        NDID_VERIFICATION_ENROLLMENT_DISPLAY,
                        ndidVerificationEnrollmentDisplay
                    )
                }
            }
        }
    }

    //init presenter
    lateinit var presenter: NdidVerificationEnrollmentContract.Presenter

    /**
     * The cast runs on first use, in onCreate, so hosting this fragment in any other activity type
     * throws ClassCastException there.
     */
    private val ndidVerificationActivity by lazy {
        activity as NdidVerificationActivity
    }

    //init view
    lateinit var tvHeaderEnrollment: TextView
    lateinit var tvSubHeaderEnrollment: TextView
    lateinit var tvDescriptionEnrollment: TextView
    lateinit var ivOutsideCircle: ImageView
    lateinit var ivInsideCircle: ImageView
    lateinit var tvTimer: TextView
    lateinit var tvUnderTimer: TextView
    lateinit var tvRefIdUnderTimer: TextView
    lateinit var tvHeaderBankTile: TextView
    lateinit var tvBankNameTile: TextView
    lateinit var btVerify: Button
    lateinit var tvCancel: TextView
    lateinit var rlBankTile: RelativeLayout
    lateinit var ivLogoTile: ImageView

    //init timer
    private var timerLengthSeconds: Long = 3600000 // 1 Hour
    /**
     * Tick period in milliseconds, so the display and the stored remaining time update once per
     * second.
     */
    private val countDownInterval: Long = 1000 // 1 Second

    /**
     * Counter used only by onResume to skip the status check on the first resume after creation.
     */
    private var isFirstTime = 1

    //init timer
    private lateinit var timer: CountDownTimer

    //init EkycPreferenceUtil
    lateinit var pref: EkycPreferences

    private var ndidVerificationEnrollmentDisplay: NdidVerificationEnrollmentDisplay? = null

    /**
     * Initial for bind view from layout
     */
    private fun initFindByID(view: View) {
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

    @SuppressLint("StringFormatInvalid")
    private fun setText() {
        //set image
        Glide.with(this)
            .load(ndidVerificationEnrollmentDisplay?.largeIconPath)
            .placeholder(R.drawable.ic_default_image_sm).error(R.drawable.ic_default_image_sm)
            .into(ivLogoTile)

        // API 24 (N) and above expose a locale list, so the first entry is used; older versions
        // fall back to the single deprecated locale.
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0].language else resources.configuration.locale.language

        //set text
        if (language == "th") {
            tvDescriptionEnrollment.text = getString(
                R.string.Ekyc_ndid_holding_autenticate_detail,
                ndidVerificationEnrollmentDisplay?.marketNameTh
            )

            tvUnderTimer.text = getString(R.string.Ekyc_ndid_holding_verify_identification)
            tvRefIdUnderTimer.text = getString(
                R.string.Ekyc_ndid_holding_referralCode,
                ndidVerificationEnrollmentDisplay?.referenceId
            )

            tvHeaderBankTile.text = getString(
                R.string.Ekyc_ndid_holding_open,
                ndidVerificationEnrollmentDisplay?.marketNameTh
            )

            tvBankNameTile.text = ndidVerificationEnrollmentDisplay?.marketNameTh
        } else {
            tvDescriptionEnrollment.text = getString(
                R.string.Ekyc_ndid_holding_autenticate_detail,
                ndidVerificationEnrollmentDisplay?.marketNameEn
            )

            tvUnderTimer.text = getString(
                R.string.Ekyc_ndid_holding_verify_identification,
                ndidVerificationEnrollmentDisplay?.marketNameEn
            )
            tvRefIdUnderTimer.text = getString(
                R.string.Ekyc_ndid_holding_referralCode,
                ndidVerificationEnrollmentDisplay?.referenceId
            )
            tvHeaderBankTile.text = getString(
                R.string.Ekyc_ndid_holding_open,
                ndidVerificationEnrollmentDisplay?.marketNameEn
            )
            tvBankNameTile.text = ndidVerificationEnrollmentDisplay?.marketNameEn
        }
    }

    /**
     * Each helper call styles one view from the configured theme colours, so all views must
     * already be bound by initFindByID.
     */
    private fun setTheme() {
        try {
            NdidThemeHelper.setPrimaryColorTextTheme(tvHeaderEnrollment, true)
            NdidThemeHelper.setPrimaryColorTextTheme(tvHeaderBankTile, true)
            NdidThemeHelper.setSecondaryColorTextTheme(tvSubHeaderEnrollment)
            NdidThemeHelper.setSecondaryColorTextTheme(tvDescriptionEnrollment)
            NdidThemeHelper.setSecondaryColorTextTheme(tvUnderTimer)
            NdidThemeHelper.setSecondaryColorTextTheme(tvRefIdUnderTimer)
            NdidThemeHelper.setSecondaryColorTextTheme(tvBankNameTile, true)
            NdidThemeHelper.setBorderTileTheme(rlBankTile)
            NdidThemeHelper.setLinkTheme(tvCancel)
            NdidThemeHelper.setBorderButtonColor(btVerify)
            NdidThemeHelper.setTimerTheme(tvTimer, ivOutsideCircle, ivInsideCircle)
        } catch (e: IllegalArgumentException) {
            ndidVerificationActivity.finishWithResult(
                false,
                "Please put color as #______",
                null,
                null,
                null
            )
        }
    }

    override fun handleCallbackToClient(isSuccess: Boolean, description: String, message: String?, ndidErrorDetail: NdidError?, ndidData: NdidData?) {
        ndidVerificationActivity.finishWithResult(isSuccess, description, message, ndidErrorDetail, ndidData)
    }

    override fun handleErrorEkyc(code: String) {
        ndidVerificationActivity.showErrorCode(code)
    }

    override fun handleHttpException(throwable: Throwable) {
        ndidVerificationActivity.showError(throwable)
    }

    override fun handleNotPendingNdidStatus(response: NdidStatus) {
        ndidVerificationActivity.handleNdidStatus(response)
    }

    override fun hideLoadingDialog() {
        // Skips the dialog while the activity is finishing, so a late presenter callback does not
        // touch a dialog that is going away.
        if (!ndidVerificationActivity.isFinishing) ndidVerificationActivity.dialogHelper.dismiss()
    }

    override fun isPackageInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is absent, so the exception
        // itself serves as the "not installed" answer.
        return try {
            ndidVerificationActivity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun navigateDeeplink(deeplinkUrl: String?) {
        val uri = Uri.parse(deeplinkUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The view intent opens the bank app's deeplink in a new task, separate from this
        // activity's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun navigateToIdpList() {
        val transaction = ndidVerificationActivity.supportFragmentManager.beginTransaction()
        // Replacing the shared container removes this fragment, and the back button is turned on
        // so the user can return from the IdP list.
        transaction.replace(R.id.fl_ndid_fragment, IdpListFragment())
        ndidVerificationActivity.setBackButtonVisible(true)
        transaction.commit()
    }

    override fun navigateToSuccess(
        description: String,
        status: String,
        referenceId: String,
        requestId: String
    ) {
        val ndidSuccessFragment = NdidSuccessFragment()
        // The arguments use plain string keys, so any reader must use identical spellings,
        // including the space in "request id".
        ndidSuccessFragment.arguments = Bundle().apply {
            putString("status", status)
            putString("description", description)
            putString("refcode", referenceId)
            putString("request id", requestId)
        }
        val transaction = ndidVerificationActivity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_ndid_fragment, ndidSuccessFragment)
        // The back button is hidden on the success screen, unlike the IdP list path above.
        ndidVerificationActivity.setBackButtonVisible(false)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = EkycPreferences(ndidVerificationActivity)
        // The presenter is given the io scheduler for background work and the main-thread
        // scheduler for results, plus a repository built from a fresh Retrofit NdidApi.
        presenter = NdidVerificationEnrollmentPresenter(
            this,
            pref,
            context = ndidVerificationActivity,
            processScheduler = Schedulers.io(),
            androidScheduler = AndroidSchedulers.mainThread(),
            repository = NdidDataRepository(
                RetrofitFactory.createRetrofit()
                    .create(NdidApi::class.java)
            )
        )

        ndidVerificationEnrollmentDisplay = arguments?.getParcelable(
            NDID_VERIFICATION_ENROLLMENT_DISPLAY
        )
        // The timer length is stored before presenter.start(), so any timer the presenter starts
        // counts down from the calculated expiry. A missing model or expiry passes 0 to
        // timerCalculated.
        setTimer(presenter.timerCalculated(ndidVerificationEnrollmentDisplay?.expireTime ?: 0))
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_ndid_enrollment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow takes the same cancel path as the cancel link.
        return if (item.itemId == android.R.id.home) {
            presenter.onClickCancel()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()

        // The first resume follows creation, where presenter.start() already runs, so only later
        // resumes re-check the status. An example is returning after the bank app was opened.
        if (isFirstTime == 1) {
            isFirstTime++
        } else {
            presenter.getNdidStatus(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFindByID(view)
        // The theme is applied before the text, and the whole theme step must finish before any
        // presenter-driven view updates.
        setTheme()
        setText()

        // Draws the stored length at once, so the display shows the computed value before the
        // first tick arrives.
        updateTimer()
        rlBankTile.setOnClickListener {
            // Both deeplink variants are passed, and the presenter decides which one to open.
            presenter.onClickBankTile(
                ndidVerificationEnrollmentDisplay?.deeplinkAndroid,
                ndidVerificationEnrollmentDisplay?.deeplinkHuawei
            )
        }
        tvCancel.setOnClickListener { presenter.onClickCancel() }
        // The verify button asks for the status with true, while the resume and timeout paths pass
        // false.
        btVerify.setOnClickListener { presenter.getNdidStatus(true) }
    }

    override fun postRequestCancel() {
        presenter.postRequestCancel()
    }

    override fun setTimer(timerLengthSecond: Long) {
        this@NdidVerificationEnrollmentFragment.timerLengthSeconds = timerLengthSecond
    }

    override fun showDialog(
        message: String,
        isCancelable: Boolean,
        positiveCallback: NdidVerificationAction,
        negativeCallback: EnrollmentNoOpListener?,
        positiveButtonText: String?,
        negativeButtonText: String?
    ) {
        ndidVerificationActivity.showDialog(
            message,
            isCancelable,
            positiveCallback,
            negativeCallback,
            positiveButtonText,
            negativeButtonText
        )
    }

    override fun showLoadingDialog() {
        if (!ndidVerificationActivity.isFinishing) ndidVerificationActivity.dialogHelper.show()
    }

    /**
     * Each call builds a new timer from the current timerLengthSeconds. Because onTick keeps that
     * field at the time remaining, a timer restarted after stopTimer continues from where the old
     * one stopped instead of starting over.
     */
    override fun startTimer() {
        timer = object : CountDownTimer(timerLengthSeconds, countDownInterval) {
            // On expiry, a loading dialog is shown and a single status check is made, so the
            // outcome comes from the server rather than from the countdown.
            override fun onFinish() {
                showLoadingDialog()
                presenter.getNdidStatus(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                setTimer(millisUntilFinished)
                updateTimer()
            }
        }
        timer.start()
    }

    override fun stopTimer() {
        // Requires an earlier startTimer call; otherwise the lateinit timer is unset and accessing
        // it throws UninitializedPropertyAccessException.
        timer.cancel()
    }

    override fun updateTimer() {
        // Splits milliseconds into whole minutes and leftover seconds. For example, 125000 gives 2
        // minutes and 125000 % 60000 / 1000 = 5 seconds, shown as "2:05". The default 3600000
        // shows as "60:00", because minutes are not wrapped into hours.
        val minutes = timerLengthSeconds / 60000

        val seconds = timerLengthSeconds % 60000 / 1000

        var timeLeftText: String

        timeLeftText = "" + minutes
        timeLeftText += ":"
        // Only the seconds are zero-padded to two digits, while minutes keep their natural width.
        if (seconds < 10) timeLeftText += "0"
        timeLeftText += seconds
        tvTimer.text = timeLeftText
    }
}
