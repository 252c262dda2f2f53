/*
 * Shows the terms page in a WebView and sends the user's consent to the server. The outcome goes
 * out as an EkycConsentEvent on the default EventBus. True is posted only when the server reports
 * success, and false is posted on the home button, actionButton, back press, and after confirming
 * any error alert. Tapping titleText or logoImage toggles a checkbox image and the enabled state
 * of backButton, and backButton submits the consent. onCreate inflates the binding before initView
 * and initService because both use it.
 */
package com.melnevex.core.bnkcore.flow.ekyc.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityConsentWebViewBinding
import com.melnevex.core.bnkcore.event.EkycConsentEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycPostConsentResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor

import org.greenrobot.eventbus.EventBus

class EkycConsentWebviewActivity : BaseActivity(),
    CustomAlertFragmentDialog.OnCustomAlertDialogCloseListener {
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityConsentWebViewBinding
    private var mVersionNumber: String? = null
    private var sharePrefUtil: SharePrefUtil? = null
    /**
     * Checkbox state. It starts false and the toggles only assign true or false, so their else
     * branches handle the checked case.
     */
    private var isAccept: Boolean? = false

    /**
     * Sets up the WebView and then loads the terms URL. Zoom works by gesture with no on-screen
     * buttons, and JavaScript is enabled for the page.
     */
    override fun initService() {
        binding.webView?.apply {
            settings?.apply {
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
            }

            // The page-started and page-finished overrides only call super; the error override is
            // the only one with behaviour.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                // WebView reports HTTP errors for every resource the page requests; only a failing
                // main page triggers this alert. Confirming it closes the screen.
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
                        getString(SecondaryResIds.alertConfirmText),
                        null,
                        3,
                        confirmListener = { widget ->
                            widget.dismissWithAnimation()
                            finish()
                        })
                }
            }
        }

        // Loading happens after the client is attached, so an HTTP error on the first page already
        // reaches the alert handler.
        binding.webView?.loadUrl(BaseAPI.getTermsAndConditions(this))
    }

    override fun initValue() {
        sharePrefUtil = SharePrefUtil(this)
    }

    override fun initView() {
        // Leaving via the app bar's home button counts as declining.
        binding.appBar?.setOnHomeButtonClick {
            EventBus.getDefault().post(EkycConsentEvent(false))
            finish()
        }

        // This toggle is identical to the logoImage one below, so edit both together. The state
        // changes only in the animation callback, after the 250 ms bounce on titleText.
        binding.titleText.setOnClickListener {
            binding.titleText.playBounceAnimation(0.9f, 0L, 250L) {
                if (isAccept == false) {
                    binding.logoImage?.setImageResource(ResourceIdTable.checkboxChecked)
                    binding.backButton?.isEnabled = true
                    isAccept = true
                } else {
                    binding.logoImage?.setImageResource(ResourceIdTable.checkboxUnchecked)
                    binding.backButton?.isEnabled = false
                    isAccept = false
                }
            }
        }
        binding.logoImage?.setOnClickListener {
            // Tapping the logo also animates titleText, not the logo itself.
            binding.titleText.playBounceAnimation(0.9f, 0L, 250L) {
                if (isAccept == false) {
                    binding.logoImage?.setImageResource(ResourceIdTable.checkboxChecked)
                    binding.backButton?.isEnabled = true
                    isAccept = true
                } else {
                    binding.logoImage?.setImageResource(ResourceIdTable.checkboxUnchecked)
                    binding.backButton?.isEnabled = false
                    isAccept = false
                }
            }
        }

        // Submits consent through realUserAPI.postConsent. The request is added to
        // compositeDisposable from BaseActivity.
        binding.backButton?.setOnClickListener {
            compositeDisposable.add(
                ClientService.instance.realUserAPI.postConsent(object :
                    IRequestListener<EkycPostConsentResponseInfo> {
                    // On any request error, confirming the alert posts false and closes the
                    // screen.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            "Cannot process your request. Please try again.",
                            getString(SecondaryResIds.alertConfirmText),
                            null,
                            3,
                            confirmListener = { widget ->
                                widget.dismissWithAnimation()
                                EventBus.getDefault().post(EkycConsentEvent(false))
                                finish()
                            })
                    }

                    override fun onComplete(result: EkycPostConsentResponseInfo) {
                        // Only an explicit true counts as success. False or null shows the
                        // server's message, and confirming it posts false.
                        if (result.isSuccess == true) {
                            EventBus.getDefault().post(EkycConsentEvent(true))
                            finish()
                        } else {
                            dialogControl.showAlertDialog(
                                "Oops!",
                                result.message,
                                getString(SecondaryResIds.alertConfirmText),
                                null,
                                3,
                                confirmListener = { widget ->
                                    widget.dismissWithAnimation()
                                    EventBus.getDefault().post(EkycConsentEvent(false))
                                    finish()
                                })
                        }
                    }
                })
            )
        }
        // actionButton declines: it posts false and closes without contacting the server.
        binding.actionButton?.setOnClickListener {
            EventBus.getDefault().post(EkycConsentEvent(false))
            finish()
        }
    }

    /**
     * The false event is posted after the superclass has handled the back press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(EkycConsentEvent(false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVersionNumber = intent.getStringExtra("versionNumber")
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        // Inflation and setContentView must happen before initView and initService, which both
        // dereference binding.
        binding = ActivityConsentWebViewBinding.inflateDetached(layoutInflater)
        setContentView(binding.root)
        initView()
        initService()
    }

    /**
     * Closing the custom alert finishes the screen without posting any consent event.
     */
    override fun onCustomAlertDialogClose() {
        finish()
    }
}
