/*
 * Runs the NDID verification screen: onCreate applies the chosen language, styles the header, then
 * requests the NDID status on the io scheduler and delivers it on the main thread to
 * presenter-owned consumers and handlers. handleNdidStatus turns the status string into one of
 * three outcomes: ending the screen with a result for HandleCallback.ndidVerificationCallback, a
 * non-cancelable confirm dialog, or swapping a fragment into fl_ndid_fragment. finishWithResult is
 * the exit path, and it clears stored preferences, reports, then finishes, in that order.
 * statusDisposable ties the request's lifetime to onDestroy, which also decides whether the
 * loading dialog needs dismissing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.data.ndid.api.NdidApi
import com.welnozo.techx.ekycframework.data.ndid.datarepository.NdidDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.assets.ConfirmDialog
import com.welnozo.techx.ekycframework.ui.assets.LoadingDialog
import com.welnozo.techx.ekycframework.ui.base.presenter.NdidVerificationErrorPresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.ndidsuccess.fragment.NdidSuccessFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.NdidResultCallback
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.NdidStatusHandler
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.NdidVerificationNavigateAction
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.NdidVerificationPresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.NdidVerificationViewContract
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.ShowLoadingConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.StatusErrorConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.StatusSuccessConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.presenter.ThrowableHandler
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme
import com.welnozo.techx.ekycframework.util.EkycUtilities
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

internal class NdidVerificationActivity : AppCompatActivity(), NdidVerificationViewContract {

    /**
     * The loading dialog; this file only dismisses it (in showError and onDestroy), the showing
     * happens through the presenter's subscribe consumer.
     */
    internal val dialogHelper = LoadingDialog(this)
    private val preferenceStore: EkycPreferences by lazy { EkycPreferences(this) }
    private val titleView: AppCompatTextView by lazy { findViewById(R.id.tv_ndid_title) }
    private val backWord: View by lazy { findViewById(R.id.tv_ndid_back) }
    /**
     * Stays null when onCreate returns early on a bad header color, and onDestroy relies on that
     * to tell whether the status request was ever started.
     */
    private var statusDisposable: Disposable? = null

    /**
     * Built during instance initialization, so the presenter carries the io scheduler for the
     * network call and the main-thread scheduler for results, which the status chain in onCreate
     * reads back from it.
     */
    private val presenter: NdidVerificationPresenter = NdidVerificationPresenter(
        view = this,
        pref = this.preferenceStore,
        context = this,
        processScheduler = Schedulers.io(),
        androidScheduler = AndroidSchedulers.mainThread(),
        ndidRepository = NdidDataRepository(RetrofitFactory.createRetrofit().create(NdidApi::class.java))
    )

    /**
     * Dismisses the dialog only while the activity is not finishing, clears preferences, then
     * shows a non-cancelable dialog whose positive action is an error presenter holding the same
     * throwable.
     */
    fun showError(throwable: Throwable) {
        if (!isFinishing) dialogHelper.dismiss()
        PreferenceClearer.clearPreferences(presenter.preferenceUseCase)
        val errorMessage: String = ErrorMessageResolver.resolveErrorMessage(throwable)
        showDialog(errorMessage, true, NdidVerificationErrorPresenter(this, throwable))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only resource lookups made after this update use the new locale, so it runs before the
        // layout and action bar title below are resolved.
        val languageCode = HandleCallback.language
        // A null language keeps the device locale; for example "th" becomes Locale("th") and later
        // string lookups resolve Thai resources.
        if (languageCode != null) {
            val locale = Locale(languageCode)
            val config = resources.configuration
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        setContentView(R.layout.activity_ndid_verification)
        supportActionBar?.title = getString(R.string.Ekyc_ndid_navigation_title)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.app_bar)
        // The word beside the up button does what up does: the bar's home item to the fragments.
        backWord.setOnClickListener {
            // The synthetic item carries android.R.id.home, so any onOptionsItemSelected handler
            // reached through the options-panel dispatch sees it exactly as a tap on the up arrow.
            onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, ActionMenuItem(this, 0, android.R.id.home, 0, 0, null))
        }

        try {
            val headerTextColor = NdidTheme.headerTextColor
            // Null or empty skips styling; Color.parseColor throws IllegalArgumentException for
            // text it cannot parse, such as "#12345", which the catch below turns into a failed
            // result.
            if (headerTextColor?.isNotEmpty() == true) {
                titleView.setTextColor(Color.parseColor(headerTextColor))
            }
            val headerFont = NdidTheme.fontName
            if (headerFont != null) {
                titleView.setTypeface(headerFont)
                // The second call makes the just-set font bold by passing its own typeface back
                // with the BOLD style.
                titleView.setTypeface(titleView.typeface, Typeface.BOLD)
            }
        } catch (e: IllegalArgumentException) {
            // Returning here means the status request is never built, so statusDisposable stays
            // null.
            finishWithResult(false, "Please put color as #______")
            return
        }

        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(this, R.color.colorWhite))
        )
        // Work runs on io and results on the main thread; doOnSuccess and doOnError run before the
        // matching subscribe handler, so the presenter consumers see each outcome before
        // NdidStatusHandler or ThrowableHandler does.
        statusDisposable = presenter.ndidRepository
            .getNdidStatus(
                ApiMainHeadersProvider().getAuthenticatedHeaders(
                    authorization = Config.token,
                    sessionId = Config.x_session_id,
                    tid = GetDeviceSettingUseCase.getUUID(),
                    ekycToken = presenter.preferenceUseCase.ekycToken,
                    correlationId = GetDeviceSettingUseCase.getUUID()
                )
            )
            .subscribeOn(presenter.processScheduler)
            .observeOn(presenter.androidScheduler)
            .doOnSubscribe(ShowLoadingConsumer(presenter))
            .doOnSuccess(StatusSuccessConsumer(presenter))
            .doOnError(StatusErrorConsumer(presenter))
            .subscribe(NdidStatusHandler(presenter), ThrowableHandler(presenter))
    }

    companion object {}

    override fun onDestroy() {
        // Disposing stops a late response from reaching the handlers after the activity is gone.
        statusDisposable?.dispose()
        // A bad header color ends onCreate before the status request, so no loading dialog exists.
        if (statusDisposable != null) dialogHelper.dismiss()
        super.onDestroy()
    }

    /**
     * Optional arguments default to null, so a plain failure reports only status and description;
     * when no callback is registered the screen still finishes.
     */
    fun finishWithResult(
        status: Boolean,
        description: String,
        ndidStatus: String? = null,
        ndidError: EkycUtilities.NdidError? = null,
        ndidData: EkycUtilities.NdidData? = null
    ) {
        PreferenceClearer.clearPreferences(preferenceStore)
        HandleCallback.ndidVerificationCallback?.onResult(
            status,
            description,
            ndidStatus,
            ndidError,
            ndidData
        )
        finish()
    }

    /**
     * Thin pass-through to ConfirmDialog; callers here set noCancelable to true for errors,
     * rejects and errored statuses so the user must pick an action.
     */
    fun showDialog(
        message: String,
        noCancelable: Boolean = false,
        positiveCallback: NdidVerificationAction,
        negativeEvt: EnrollmentNoOpListener? = null,
        positiveText: String? = null,
        negativeText: String? = null
    ) {
        ConfirmDialog.showConfirmDialog(
            message,
            this,
            noCancelable,
            positiveCallback,
            negativeEvt,
            positiveText,
            negativeText
        )
    }

    /**
     * Shows or hides the back word together with the action bar up arrow; the arrow drawable is
     * wrapped before tinting black so the shared resource is not tinted directly.
     */
    fun setBackButtonVisible(visible: Boolean) {
        backWord.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24)?.let {
                val wrappedDrawable: Drawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    Color.BLACK
                )
                supportActionBar?.setHomeAsUpIndicator(wrappedDrawable)
            }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        }
    }

    /**
     * Back presses are ignored, so the screen is left only through the back word, the up arrow, or
     * finishWithResult.
     */
    override fun onBackPressed() {
        //no-op
    }

    /**
     * Maps a server error code to a fixed description and ends the screen; for example
     * "CUS-KYC-9001" finishes with status false and "Timeout", and any unknown code gives "Unable
     * to process".
     */
    fun showErrorCode(code: String) {
        val description: String = when (code) {
            "CUS-KYC-1001" -> "Invalid ekycToken"
            "CUS-KYC-1002" -> "ekycToken expired"
            "CUS-KYC-1003" -> "Access denied"
            "CUS-KYC-1004" -> "ekycToken not enough time"
            "CUS-KYC-1899",
            "CUS-KYC-2001",
            "CUS-KYC-2002" -> "Unable to process"
            "CUS-KYC-1999" -> "Unable to process"
            "CUS-KYC-2003" -> "Data not found"
            "CUS-KYC-2004" -> "Unable to decrypt image"
            "CUS-KYC-3001" -> "NDID on processing."
            "CUS-KYC-3003" -> "NDID is not available time"
            "CUS-KYC-4001" -> "Duplicate session Id"
            "CUS-KYC-7101" -> "OCR Check Liveness Fail (Enrollment-3d)"
            "CUS-KYC-7102" -> "OCR Match Photo ID and Selfie Fail (Match-3d-2d-idscan)"
            "CUS-KYC-7103" -> "Compare Reference Image and Selfie Fail (Match-3d-2d-face-portrait)"
            "CUS-KYC-7201" -> "DOPA Fail"
            "CUS-KYC-7202" -> "DOPA Fail"
            "CUS-KYC-7301" -> "NDID Fail"
            "CUS-KYC-9001" -> "Timeout"
            "CUS-KYC-9002" -> "Connection error"
            else -> "Unable to process"
        }
        finishWithResult(false, description)
        PreferenceClearer.clearPreferences(presenter.preferenceUseCase)
    }

    fun handleNdidStatus(response: NdidStatus) {
        // Dispatch runs on the exact status string; anything not listed falls to the IdP list
        // branch.
        when (response.data.status) {
            "idp-pending-timeout",
            "idp-confirmed-accept-timeout",
            "ndid-connection-fail" -> {
                // Timeout and connection failures end the screen with the raw status and an
                // NdidData of reference id and request id, and no NdidError.
                val errorMessage = response.description
                val status = response.data.status
                finishWithResult(
                    false,
                    errorMessage,
                    ndidStatus = status,
                    ndidData = EkycUtilities.NdidData(
                        response.data.referenceId,
                        response.data.ndidStatusNdidData.requestId
                    )
                )
            }

            "idp-confirmed-reject" -> {
                // idp rejected, show dialog
                val message =
                    presenter.context.resources.getString(R.string.Ekyc_ndid_holding_idp_reject)
                // A reject keeps the screen open behind a non-cancelable dialog whose positive
                // action is the presenter's navigate action, with custom positive text and the
                // default negative.
                val positiveEvent = NdidVerificationNavigateAction(presenter)
                val positiveText =
                    presenter.context.resources.getString(R.string.positive_confirm_dialog_idp_reject)
                showDialog(
                    message,
                    true,
                    positiveEvent,
                    positiveText = positiveText
                )
            }

            "as-data-completed" -> {
                // success
                val description = response.description
                val status = response.data.status
                val refcode = response.data.referenceId
                val reqId = response.data.ndidStatusNdidData.requestId

                (presenter.view as NdidVerificationActivity).apply {
                    // The success fragment receives its values through arguments under these exact
                    // keys, including "request id" with a space, so any reader of them must use
                    // the same strings.
                    val ndidSuccessFragment = NdidSuccessFragment()
                    val bundle = Bundle()
                    bundle.putString("status", status)
                    bundle.putString("description", description)
                    bundle.putString("refcode", refcode)
                    bundle.putString("request id", reqId)

                    ndidSuccessFragment.arguments = bundle

                    val fragmentTransaction = (presenter.view as NdidVerificationActivity).supportFragmentManager
                        .beginTransaction()
                    fragmentTransaction.replace(
                        R.id.fl_ndid_fragment,
                        ndidSuccessFragment
                    )
                    // The back controls are hidden before the commit because commit only schedules
                    // the fragment swap.
                    setBackButtonVisible(false)
                    fragmentTransaction.commit()
                }
            }

            "as-errored",
            "idp-errored" -> {
                // show error dialog
                val message: String = if ("en" == HandleCallback.language) {
                    // Only a language of exactly "en" selects English; null or any other code
                    // shows the Thai message.
                    response.data.ndidError.messageEn
                } else {
                    response.data.ndidError.messageTh
                }
                // The positive action gets the whole response, so what happens after the errored
                // dialog depends on NdidResultCallback, not on this activity.
                showDialog(
                    message,
                    true,
                    NdidResultCallback(response, presenter),
                    null,
                    null,
                    null
                )
            }

            else -> {
                // Show list fragment
                (presenter.view as NdidVerificationActivity).apply {
                    // Every unlisted status, pending ones included, replaces the container with
                    // the IdP list and shows the back controls.
                    val fragment = IdpListFragment()
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.fl_ndid_fragment, fragment)
                    setBackButtonVisible(true)
                    ft.commit()
                }
            }
        }
    }
}
