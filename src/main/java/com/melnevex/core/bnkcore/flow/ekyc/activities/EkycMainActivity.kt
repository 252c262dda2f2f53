/*
 * Runs an identity-verification screen: it checks the consent version first, then fetches a token,
 * starts the verification library, scans the ID card with face check, and sends the confirmed card
 * details to the server. Control moves through nested callbacks in this order:
 * checkConsentVersion, then getEkycToken from the action button, then initEkyc, callOcr and
 * verifyEkyc, and ends in onConfirmSuccessClick or an alert that closes the screen. The session id
 * in mUuid is shared by the init-success report and the verify request. The consent result comes
 * back as an EventBus event, and the final outcome goes out as another event before the screen
 * closes.
 */
package com.melnevex.core.bnkcore.flow.ekyc.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import com.melnevex.core.bnkcore.event.EkycConsentEvent
import com.melnevex.core.bnkcore.event.EkycTheaterFinishedResult
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.flow.ekyc.dialog.EkycVerifyFinishedDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycConsentVersionRespondInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetTokenResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycRequestBodyInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycVerifyUserBodyInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycVerifyUserResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DopaResult
import com.welnozo.techx.ekycframework.ui.theme.Border
import com.welnozo.techx.ekycframework.ui.theme.Button
import com.welnozo.techx.ekycframework.ui.theme.CustomizeTheme
import com.welnozo.techx.ekycframework.ui.theme.Image
import com.welnozo.techx.ekycframework.ui.theme.Ocr
import com.welnozo.techx.ekycframework.ui.theme.Other
import com.welnozo.techx.ekycframework.ui.theme.Oval
import com.welnozo.techx.ekycframework.ui.theme.Text
import com.welnozo.techx.ekycframework.util.EkycUtilities
import app.ui.binding.LoadingButtonBinding
import config.AppConfigs
import res.R
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screen acts as the listener for the success dialog's confirm button, so the flow's last
 * step, onConfirmSuccessClick, runs here.
 */
class EkycMainActivity : BaseActivity(), EkycVerifyFinishedDialog.OnConfirmSuccessClickListener {
    /**
     * Inflated in onCreate before any view setup, because initView and the loading helpers read
     * it.
     */
    private lateinit var binding: LoadingButtonBinding

    /**
     * Guard flag for lockClick. True means a tap was accepted less than 500 ms ago.
     */
    private var isLoading = false

    /**
     * Built in initView and handed to initEkyc, so initView must run before the action button can
     * call getEkycToken.
     */
    private var mCustomizeTheme: CustomizeTheme? = null
    private var mEkycUtil: EkycUtilities? = null
    /**
     * A new random UUID is made on each successful token fetch. It tags both the init-success
     * report and the verify request body, which ties the two server calls to one session.
     */
    var mUuid: String? = null
    /**
     * Set in onCreate from the intent (absent means false). It stays non-null after that, so
     * onConfirmSuccessClick always builds its event.
     */
    private var mIsFromTokenX: Boolean? = false
    /**
     * When true, success posts EkycTheaterFinishedResult instead of EkycVerifyFinishedResult.
     */
    private var mIsFromTheater: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)

        binding = LoadingButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The two launch extras are read before initView and initService, and they only matter at
        // the very end in onConfirmSuccessClick.
        mIsFromTokenX = intent.getBooleanExtra("isFromTokenX", false)
        mIsFromTheater = intent.getBooleanExtra("isFromTheater", false)

        // Created before initView so that getEkycToken always has a library instance to start.
        mEkycUtil = EkycUtilities()

        // initView wires the buttons before initService starts the network check, so the screen is
        // usable once loading hides.
        initView()
        initValue()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {
        // The loading overlay stays up until the consent check hides it, either in its callback or
        // when the EkycConsentEvent arrives.
        showLoading()
        checkConsentVersion()
    }

    override fun initView() {
        // Colours are hex strings and images are drawable resource ids. The background colour is
        // null here.
        mCustomizeTheme = CustomizeTheme(
            Text(
                primaryTextColor = "#000000",
                secondaryTextColor = "#000000",
            ),
            Button(
                normalTextColor = "#000000",
                normalBackgroundColor = "#ffd86f",
                disabledTextColor = "#000000",
                disabledBackgroundColor = "#EDEDED",
                highlightTextColor = "#000000",
                highlightBackgroundColor = "#ffd86f",
            ),
            Oval(
                strokeColor = "#eaeaea",
            ),
            Ocr(
                mainHeaderTextColor = "#000000",
                sectionHeaderTextColor = "#000000",
                fieldLabelTextColor = "#979797",
            ),
            Image(
                logo = R.drawable.ekyc_logo,
                closeImage = R.drawable.ekyc_chevron_back,
                idCardImage = R.drawable.ekyc_illustration,
            ),
            border = Border(
                borderColor = "#f6f6f6",
                selectedBorderColor = "#f6f6f6",
            ),
            other = Other(
                backgroundColor = null,
            )
        )

        binding.leadingIcon?.setOnClickListener {
            // The back icon just closes the screen and sends no result event.
            finish()
        }

        binding.actionButton?.setOnClickListener {
            // A tap is ignored if another one was accepted within the last 500 ms, which stops
            // repeated taps from fetching several tokens at once.
            lockClick { getEkycToken() }

        }
    }

    private fun getEkycToken() {
        // Only the PROD service mode maps to "PROD". Every other mode sends "SIT" to the library.
        val env = if(ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.PROD) "PROD" else "SIT"

        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getEkycToken(
                listener = object : IRequestListener<EkycGetTokenResponseInfo> {
                    override fun onComplete(result: EkycGetTokenResponseInfo) {
                        // A new session id is made before initEkyc, so each token fetch starts its
                        // own session.
                        mUuid = UUID.randomUUID().toString()

                        Log.d(
                            "ekyc_android",
                            "mUuid $mUuid"
                        )
                        Log.d(
                            "ekyc_android",
                            "env $env"
                        )

                        // Starts the library with the server token, the theme, the app's base URL
                        // as host, and Thai as the language. Its callback decides whether the flow
                        // goes on to the card scan.
                        mEkycUtil?.initEkyc(
                            applicationContext,
                            this@EkycMainActivity,
                            mUuid.toString(),
                            result.token.toString(),
                            env,
                            mCustomizeTheme,
                            customizeHost = AppConfigs.getBaseUrl(),
                            language = "th",
                            initCallback = object : EkycUtilities.InitCallback {
                                override fun onSuccess(status: Boolean, message: String, ekycToken: String?) {
                                    // A false status ends the flow with an alert that closes the
                                    // screen, and no init-success report is sent.
                                    if (!status) {
                                        showErrorAndClose(message)
                                        return
                                    }
                                    Log.d(
                                        "ekyc_android",
                                        "mUuid $mUuid"
                                    )
                                    Log.d(
                                        "ekyc_android",
                                        "env $env"
                                    )
                                    // The report carries the same session id that verifyEkyc later
                                    // sends. Both of its callbacks are empty, so the result of
                                    // this report never affects the flow.
                                    val body = EkycRequestBodyInfo()
                                    body.type = "ekyc-init-success"
                                    body.message = "EKYC Initial Success"
                                    body.sessionId = mUuid.toString()

                                    compositeDisposable.add(
                                        ClientService.getInstance().realUserAPI.requestEkyc(
                                            body,
                                            object : IRequestListener<EkycVerifyUserResponseInfo> {
                                                override fun onComplete(result: EkycVerifyUserResponseInfo) {

                                                }

                                                override fun onError(errorInfo: ErrorInfo) {
                                                }
                                            }
                                        )
                                    )

                                    // All three controls are hidden before the scan starts, so the
                                    // user cannot go back or fetch another token while the
                                    // library's scan runs.
                                    binding.leadingIcon?.gone()
                                    binding.trailingIcon?.gone()
                                    binding.actionButton?.gone()

                                    callOcr() // init ocr
                                }
                            })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Unlike most failures here, this alert only dismisses itself and leaves
                        // the screen open, so the user can tap the action button again.
                        dialogControl.showAlertDialog(
                            title = "Oops!",
                            message = errorInfo.message,
                            ok = getString(R.string.ok),
                            cancel = null,
                            type = 3,
                            confirmListener = {
                                it.dismissWithAnimation()
                            }
                        )
                    }
                }
            )
        )
    }

    /**
     * Runs once from initService, while the loading overlay is shown.
     */
    private fun checkConsentVersion() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getConsentVersion(
                listener = object : IRequestListener<EkycConsentVersionRespondInfo> {
                    // If the version check fails, the user cannot continue: the alert's confirm
                    // button closes the screen.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        dialogControl.showAlertDialog(
                            title = "Oops!",
                            message = errorInfo.message,
                            ok = getString(R.string.ok),
                            cancel = null,
                            type = 3,
                            confirmListener = {
                                it.dismissWithAnimation()
                                finish()
                            }
                        )
                    }

                    override fun onComplete(result: EkycConsentVersionRespondInfo) {
                        // A null hasNewVersion counts as no new version. If it is true, the
                        // consent web page opens on top of this screen with an empty extras
                        // bundle, and its outcome comes back through onEkycConsent.
                        if (result.hasNewVersion == true) {
                            hideLoading()
                            val intent = Intent(this@EkycMainActivity, EkycConsentWebviewActivity::class.java)
                            intent.putExtras(Bundle())
                            this@EkycMainActivity.startActivity(intent)
                        } else {
                            hideLoading()
                        }
                    }
                }
            )
        )
    }

    private fun callOcr() {
        // The scan result comes back through the callback. Only its userConfirmedValue is passed
        // on, and the OCR, DOPA and NFC values are not used.
        mEkycUtil?.ocrIdCardVerifyByFace(this, true, true, true, ocrResultsCallback = object : EkycUtilities.OCRResultsCallback {
            override fun onSuccess(
                status: Boolean,
                message: String,
                userOcrValue: UserConfirmedValue?,
                userConfirmedValue: UserConfirmedValue?,
                dopaResult: DopaResult?,
                userNfcValue: UserNfcValue?
            ) {
                if(status) {
                    Log.d("ekyc_android","call ocr success $message" )
                    // The confirmed values are the ones sent to the server.
                    verifyEkyc(userConfirmedValue)
                } else {
                    Log.d("ekyc_android","call ocr failed $message" )
                    // A failed scan shows the library's message and closes the screen once the
                    // user confirms.
                    dialogControl.showAlertDialog(
                        title = "Oops!",
                        message = message,
                        ok = getString(R.string.ok),
                        cancel = null,
                        type = 3,
                        confirmListener = {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }

            }
        })
    }

    /**
     * Turns the confirmed card fields into the verify request body. The title, first name and last
     * name are taken from their Thai fields.
     */
    private fun verifyEkyc(ocrResult: UserConfirmedValue?) {
        val body = EkycVerifyUserBodyInfo()
        body.title = ocrResult?.titleTh.toString()
        body.firstName = ocrResult?.firstNameTh.toString()
        body.lastName = ocrResult?.lastNameTh.toString()
        body.idcardNo = ocrResult?.nationalId.toString()
        val dob = ocrResult?.dateOfBirth?.split("/")
        // The date must split on "/" into at least three parts. A missing or shorter date stops
        // the flow before any request is sent, and any parts after the third are ignored.
        if (dob == null || dob.size < 3) {
            showErrorAndClose("Unable to read the date of birth from the ID card.")
            return
        }
        // For example, "15/03/1990" becomes "03/15/1990".
        body.birthDate = dob!![1] + "/" + dob[0] + "/" + dob[2]// swap the first two parts of the date
        // Reuses the id made in getEkycToken, which ties this request to the earlier init-success
        // report.
        body.sessionId = mUuid

        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.verifyEkyc(
                body,
                object : IRequestListener<EkycVerifyUserResponseInfo> {
                    override fun onComplete(result: EkycVerifyUserResponseInfo) {
                        // Only an explicit true counts as success. False or null shows the
                        // server's message and closes the screen.
                        if(result.isSuccess == true) {
                            var dialog = EkycVerifyFinishedDialog.newInstance(
                                message = "Success"
                            )
                            // reuse an already attached dialog, handing it the new arguments
                            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(EkycVerifyFinishedDialog::class.java.name)
                            // The tagged fragment is cast to the dialog class, so that tag must
                            // only ever be used for this dialog.
                            if (fragment != null) {
                                fragment.arguments = dialog.arguments
                                dialog = fragment as EkycVerifyFinishedDialog
                            }
                            showDialog(
                                FragmentLauncher(dialog).fragment,
                                null,
                                true
                            )
                        } else {
                            dialogControl.showAlertDialog(
                                title = "Oops!",
                                message = result.message,
                                ok = getString(R.string.ok),
                                cancel = null,
                                type = 3,
                                confirmListener = {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Code 400 gets its own fixed message about the ID card already being
                        // linked to another account. Every other error shows the server's message.
                        // Both alerts close the screen on confirm.
                        if(errorInfo.code == 400) {
                            dialogControl.showAlertDialog(
                                title = "Cannot Verify",
                                message = "This ID card is already in use with another account.",
                                ok = getString(R.string.ok),
                                cancel = null,
                                type = 3,
                                confirmListener = {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        } else {
                            dialogControl.showAlertDialog(
                                title = "Oops!",
                                message = errorInfo.message,
                                ok = getString(R.string.ok),
                                cancel = null,
                                type = 3,
                                confirmListener = {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        }
                    }
                })
        )
    }

    /**
     * Exactly one result event is posted before the screen closes, and the theater flag takes
     * priority over the TokenX flag.
     */
    override fun onConfirmSuccessClick() {
        if (mIsFromTheater == true) {
            EventBus.getDefault().post(EkycTheaterFinishedResult())
        } else {
            EventBus.getDefault().post(mIsFromTokenX?.let { EkycVerifyFinishedResult(isFromTokenX = it) })
        }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycConsent(event: EkycConsentEvent) {
        // Only a true result keeps the flow going by removing the overlay. False or null closes
        // the screen.
        when (event.mIsSuccsess) {
            true -> hideLoading()
            else -> finish()
        }
    }

    /**
     * Runs the callback at most once per 500 ms window. For example, taps at 0 ms and 600 ms both
     * run, but a tap at 200 ms is dropped. The flag resets on a timer, not when the request
     * finishes.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // The Handler is tied to the current thread's looper. Click listeners run on the main
            // thread, so the reset runs there too.
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    private fun showLoading() {
        binding.loadingView?.showLoading(true)
    }

    private fun hideLoading() {
        // The overlay is removed only after its animation ends, rather than at once.
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

    // An alert whose confirm button closes the screen, for a verification that can't go on.
    private fun showErrorAndClose(message: String) {
        dialogControl.showAlertDialog(
            title = "Oops!",
            message = message,
            ok = getString(R.string.ok),
            cancel = null,
            type = 3,
            confirmListener = {
                it.dismissWithAnimation()
                finish()
            }
        )
    }
}
