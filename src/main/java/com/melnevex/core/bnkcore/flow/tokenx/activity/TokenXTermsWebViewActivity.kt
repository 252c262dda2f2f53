/*
 * Shows the TokenX terms page in a WebView, with a checkbox that must be ticked before the user
 * can accept. Accepting posts the terms version number, then asks for eKYC status. A successful
 * status check leads to a wallet PIN check, which opens PinCodeActivity or MyCodeActivity and
 * closes this screen. A 404 eKYC error opens EkycMainActivity flagged as coming from TokenX; a
 * later EkycVerifyFinishedResult event with the same flag resumes the same wallet routing. Network
 * calls are added to compositeDisposable, and isAccept is the only state shared between the
 * checkbox and the action button.
 */
package com.melnevex.core.bnkcore.flow.tokenx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsPostResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import app.ui.binding.WebViewAppBarBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * Acts as the close listener for CustomAlertFragmentDialog, so closing that dialog can end this
 * screen through onCustomAlertDialogClose.
 */
class TokenXTermsWebViewActivity : BaseActivity(), CustomAlertFragmentDialog.OnCustomAlertDialogCloseListener {

    private lateinit var binding: WebViewAppBarBinding
    private var sharePrefUtil: SharePrefUtil? = null
    /**
     * This is nullable but starts as false. The toggles test for equality with false, so a null
     * value would take the "untick" branch and set it back to false.
     */
    private var isAccept: Boolean? = false

    /**
     * May be null when the launching intent has no "versionNumber" extra. In that case the post
     * sends an empty string instead.
     */
    private var mVersionNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVersionNumber = intent.getStringExtra("versionNumber")

        initValue()
        // The binding must be inflated before initView and initService run, because both use the
        // lateinit binding. Calling them earlier would throw an uninitialized-property error.
        binding = WebViewAppBarBinding.inflate(layoutInflater)

        setStatusBarColor(isLightStatusBar = true)
        setContentView(binding.root)
        initView()
        initService()
    }


    /**
     * The body of the status response is ignored. Any successful response moves on to the wallet
     * check, and every error is handled by its code.
     */
    fun getEkycStatus() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {
                override fun onComplete(result: EkycGetStatusResponseInfo) {
                    // The route depends only on whether checkWalletHasPin succeeds. Success opens
                    // the PIN screen for TokenX redemption, and failure opens MyCodeActivity. Both
                    // branches finish this screen.
                    getWalletInfo { hasPin ->
                        if (hasPin){
                            val bundle = Bundle()
                            bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_TOKEN_X, true)
                            startActivity(Intent(this@TokenXTermsWebViewActivity, PinCodeActivity::class.java).apply {
                                this.putExtras(bundle)
                            })
                            finish()
                        }else{
                            val bundle = Bundle()
                            bundle.putBoolean(MyCodeActivity.KEY_TOKEN_X, true)
                            startActivity(Intent(this@TokenXTermsWebViewActivity, MyCodeActivity::class.java).apply {
                                this.putExtras(bundle)
                            })
                            finish()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // On a 404, eKYC is started with "isFromTokenX" set to true. Unlike the other
                    // outcomes, this screen is not finished here, so onEkycFinishedVerify can
                    // later continue the flow.
                    if (errorInfo.code == 404) {
                        val context : Context = this@TokenXTermsWebViewActivity
                        val bundle = Bundle()
                        bundle.putBoolean("isFromTokenX", true)
                        context.startActivity(Intent(this@TokenXTermsWebViewActivity, EkycMainActivity::class.java).apply {
                            this.putExtras(bundle)
                        })
                    } else {
                        // Any other error code shows the server message. Pressing OK dismisses the
                        // dialog and closes the screen.
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(R.string.btn_ok),
                            null, 3, { dialog ->
                                dialog.dismissWithAnimation()
                                finish()
                            }
                        )
                    }
                }

            })
        )
    }

    /**
     * This reduces the PIN check to a yes-or-no answer without reading the body. Any successful
     * response counts as "has PIN", and any error counts as "no PIN", including errors that are
     * not about the PIN at all.
     */
    private fun getWalletInfo(callback: (Boolean) -> Unit){
        compositeDisposable.add(ClientService.instance.ticketApi.checkWalletHasPin(object :
            IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                callback.invoke(true)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false)
            }
        }))
    }


    override fun initService() {
        // JavaScript is on so the terms page can run scripts. Pinch zoom is allowed, but the
        // on-screen zoom buttons are hidden.
        binding.webView?.settings?.run {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        binding.webView?.webViewClient = (object : WebViewClient() {
            // This fires for any resource that returns an HTTP error; only a failing main page
            // shows the dialog, which closes the screen.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame != true) return
                dialogControl.showAlertDialog(
                    "Oops!",
                    "Cannot process your request. Please try again.",
                    getString(R.string.btn_ok),
                    null, 3, { dialog ->
                        dialog.dismissWithAnimation()
                        finish()
                    }
                )
            }

            // These two overrides only call the base class and add no behaviour.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        })
        // The URL comes from BaseAPI, built with this activity as context. It loads only after the
        // client is set, so HTTP errors from the first load reach the handler above.
        binding.webView?.loadUrl(BaseAPI.getTermsAndConditionsTokenX(this))
    }

    override fun initValue() {
        sharePrefUtil = SharePrefUtil(this)
    }

    override fun initView() {
        binding.appBar?.setOnHomeButtonClick {
            finish()
        }

        // Tapping the title toggles acceptance inside the callback passed to playBounceAnimation.
        // For example, when isAccept is false, a tap shows the selected checkbox icon, enables
        // actionButton and sets isAccept to true. A second tap reverses all three.
        binding.titleText?.setOnClickListener {
            binding.titleText.playBounceAnimation(0.9f, 0L, 250L) {
                if (isAccept == false) {
                    binding.imageView?.setImageResource(R.drawable.ic_checkbox_selected)
                    binding.actionButton?.isEnabled = true
                    isAccept = true
                } else {
                    binding.imageView?.setImageResource(R.drawable.ic_checkbox_normal)
                    binding.actionButton?.isEnabled = false
                    isAccept = false
                }
            }
        }

        // Tapping the checkbox image runs the same toggle as the title, and it also animates
        // titleText.
        binding.imageView?.setOnClickListener {
            binding.titleText.playBounceAnimation(0.9f, 0L, 250L) {
                if (isAccept == false) {
                    binding.imageView?.setImageResource(R.drawable.ic_checkbox_selected)
                    binding.actionButton?.isEnabled = true
                    isAccept = true
                } else {
                    binding.imageView?.setImageResource(R.drawable.ic_checkbox_normal)
                    binding.actionButton?.isEnabled = false
                    isAccept = false
                }
            }
        }

        // Posts acceptance of mVersionNumber. On success the flow goes on to getEkycStatus, which
        // decides the next screen.
        binding.actionButton?.setOnClickListener {
            compositeDisposable.add(
                ClientService.instance.ticketApi.postTermsTokenX(
                    mVersionNumber
                        ?: "", object : IRequestListener<TokenXTermsPostResponseInfo> {
                        override fun onComplete(result: TokenXTermsPostResponseInfo) {
                            getEkycStatus()
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // A 500 error shows a fixed retry message, and pressing OK closes the
                            // screen.
                            if (errorInfo.code == 500){
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    "Cannot process your request. Please try again.",
                                    getString(R.string.btn_ok),
                                    null, 3, { dialog ->
                                        dialog.dismissWithAnimation()
                                        finish()
                                    }
                                )
                            }else{
                                // Other errors show the server message in a
                                // CustomAlertFragmentDialog, using an empty string when the
                                // message is null. Closing it calls onCustomAlertDialogClose,
                                // which finishes this screen.
                                val activity: FragmentActivity = this@TokenXTermsWebViewActivity
                                val builder = CustomAlertFragmentDialog.Builder()
                                builder.message = errorInfo.message ?: ""
                                var dialog = builder.build()
                                // Reuse an already attached dialog instead of stacking a new one
                                val fragment: Fragment? = activity.supportFragmentManager
                                    .findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                                if (fragment != null) {
                                    // Copying the new dialog's arguments onto the dialog that is
                                    // already attached makes it show the latest error message.
                                    fragment.arguments = dialog.arguments
                                    dialog = fragment as CustomAlertFragmentDialog
                                }
                                activity.showDialog(FragmentLauncher(dialog).getFragment())
                            }
                        }

                    })
            )
        }

        // The second button leaves without posting acceptance.
        binding.secondButton?.setOnClickListener {
            finish()
        }
    }

    /**
     * The dialog close callback always finishes this activity, whatever the dialog showed.
     */
    override fun onCustomAlertDialogClose() {
        finish()
    }

    /**
     * Runs on the main thread because it starts activities. Only events whose mIsFromTokenX is
     * true are handled; false or null events are ignored. It then repeats the same PIN or MyCode
     * routing as a successful getEkycStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycVerifyFinishedResult){
        if (event.mIsFromTokenX == true){
            getWalletInfo { hasPin ->
                if (hasPin){
                    val bundle = Bundle()
                    bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_TOKEN_X, true)
                    startActivity(Intent(this, PinCodeActivity::class.java).apply {
                        this.putExtras(bundle)
                    })
                    finish()
                }else{
                    val bundle = Bundle()
                    bundle.putBoolean(MyCodeActivity.KEY_TOKEN_X, true)
                    startActivity(Intent(this, MyCodeActivity::class.java).apply {
                        this.putExtras(bundle)
                    })
                    finish()
                }
            }
        }
    }
}
