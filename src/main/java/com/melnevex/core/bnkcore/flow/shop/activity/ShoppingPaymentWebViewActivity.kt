/*
 * Shows a shop order's payment page in a WebView and turns the page's navigations into app
 * screens. onCreate reads the order from the intent, inflates the binding, then runs initView (the
 * leave handler) and initService, which loads the order's paymentUrl and sends the invoice number
 * to the server. The WebViewClient switches between the progress bar, the web view and the
 * lost-connection footer. It catches the app-scheme success or fail redirect and the "/pgresult"
 * path, and for card payments runs a countdown to the order's expiry. Leaving goes through a
 * confirmation dialog picked by payment channel, whose callbacks at the end of the class close the
 * flow. The single countDownTimer is cancelled on "/pgresult", before a restart and in onDestroy.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.res.SecondaryResIds
import app.ui.binding.WebViewLayoutBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ShopPaymentTimeoutEvent
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmLeaveDebitCreditDialog
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmLeaveQRPaymentDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible

import org.greenrobot.eventbus.EventBus

/**
 * Implements both dialog listener interfaces so the leave-confirmation dialogs call back into this
 * activity.
 */
class ShoppingPaymentWebViewActivity : BaseActivity(),
    ConfirmLeaveQRPaymentDialog.OnDialogListener,
    ConfirmLeaveDebitCreditDialog.OnDialogListener {
    /**
     * Left empty, but onCreate still calls it before any views are set up.
     */
    override fun initValue() {
    }

    private var mShareLink = ""
    /**
     * Filled from the "gateway_url" extra, but the page that loads comes from
     * mOrderInfo.paymentUrl, not this value.
     */
    private var linkUrl = ""
    private var url: String? = null
    private var mFirstProductName: String? = null
    /**
     * Supplies the payment URL, channel, expiry, invoice and refCode. When it is null, each
     * `?.x.toString()` below gives the text "null", not a Kotlin null.
     */
    private var mOrderInfo: ShopCreateOrderResponseInfo? = null

    /**
     * At most one timer is live, because every replacement cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left before the order expires, minus a two-minute margin.
     */
    private var remainingTime: Long? = null
    private lateinit var binding: WebViewLayoutBinding
    private val chromePackageName = "com.android.chrome"
    private var isChromeAppInstalled: Boolean = false
    /**
     * Name under which WebAppInterface is visible to page scripts as a global object.
     */
    private val WEBVIEW_JS = "BNK48Android"

    /**
     * Lets the page call subscribePackage(). The method does nothing in the app.
     */
    inner class WebAppInterface() {
        @JavascriptInterface
        fun subscribePackage() {}
    }

    /**
     * Walks the installed package list and sets isChromeAppInstalled on the first exact
     * package-name match. A null or empty list, or any exception, leaves the flag false.
     */
    private fun checkDeviceInstallChromeApp() {
        try {
            val packages = packageManager?.getInstalledPackages(65536)
            if (packages != null && packages.size > 0) {
                for (packageInfo in packages) {
                    if (chromePackageName == packageInfo.packageName) {
                        isChromeAppInstalled = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Extras must be read before initView and initService, which both use mOrderInfo. The binding
     * must be inflated before initView touches its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        this.mOrderInfo = intent.getParcelableExtra("order_info")
        this.linkUrl = intent.getStringExtra("gateway_url").toString()
        // A missing extra becomes the text "null", because toString() is called on a nullable
        // String.
        this.mFirstProductName = intent.getStringExtra("first_product_name").toString()
        binding = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initView()
        initService()
    }

    override fun initView() {
        checkDeviceInstallChromeApp()
        // Tapping the content layout asks for leave confirmation the same way onBackPressed does.
        // The difference is that other channels also open the order list.
        binding.contentLayout?.setOnClickListener {
            // Channel names must match exactly. Any other value, including a missing order, falls
            // through to the final else.
            if (mOrderInfo?.paymentChannel == "QR Promptpay") {
                var dialog = ConfirmLeaveQRPaymentDialog.newInstance()
                val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveQRPaymentDialog::class.java.name)
                // If a dialog is already registered under the class-name tag, that instance is
                // reused and given the fresh instance's arguments.
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ConfirmLeaveQRPaymentDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            } else if (mOrderInfo?.paymentChannel == "Credit or Debit card") {
                var dialog = ConfirmLeaveDebitCreditDialog.newInstance()
                val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveDebitCreditDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ConfirmLeaveDebitCreditDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            } else {
                this.finish()
                val i = Intent(this, ShoppingOrderListActivity::class.java)
                startActivity(i)
            }
        }
    }

    override fun initService() {
        onLoadByUrl()
    }

    /**
     * If mOrderInfo is null, onLoadWebView receives the string "null", not null, so its
     * lost-connection branch is not taken. The invoice update is sent whether or not the page
     * loads.
     */
    private fun onLoadByUrl() {
        showLoading()
        onLoadWebView(mOrderInfo?.paymentUrl.toString())
        updateInvoiceNumber(mOrderInfo?.invoiceNo.toString())
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun onLoadWebView(url: String?) {
        // Captured by the client below. A main-frame error sets it false, and it is never set back
        // to true in this call, so every later onPageFinished shows the lost-connection footer.
        var isConnected = true
        // A null url skips all WebView setup and shows only the lost-connection layout.
        if (url != null) {
            binding.webView.settings?.let {
                // The user agent is the default string plus a suffix of the form
                // "<APP_CODE>/<versionName> (Device: <ANDROID_ID>; Uid: <profile id>)". The
                // profile id shows as "null" when there is no profile.
                it.userAgentString =
                    WebSettings.getDefaultUserAgent(this) + " " + AppInfoUtils.instance.APP_CODE + "/${
                        packageManager?.getPackageInfo(
                            packageName.orEmpty(), 0
                        )?.versionName
                    } (Device: " + Settings
                        .Secure.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID,
                        ) + "; " +
                            "Uid: " + UserManager.instance.getProfile()?.id + ")"
                it.useWideViewPort = true
                it.builtInZoomControls = true
                it.displayZoomControls = false
                it.javaScriptEnabled = true
                it.domStorageEnabled = true
                it.setNeedInitialFocus(true)
                it.loadWithOverviewMode = true
                it.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                it.javaScriptCanOpenWindowsAutomatically = true
                // No cache means every load, including the reload after a failed payment, is
                // fetched from the network.
                it.cacheMode = WebSettings.LOAD_NO_CACHE
                it.setSupportZoom(true)
                it.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Each call to onLoadWebView, including the reload after "result=fail", adds the
            // interface again and installs a new WebViewClient.
            binding.webView.addJavascriptInterface(
                WebAppInterface(), WEBVIEW_JS
            )
            binding.webView?.loadUrl(url)
            binding.webView?.webViewClient = (object : WebViewClient() {

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // Errors for images, scripts and other sub-resources are ignored. Only a
                    // main-frame failure shows the alert with the numeric error code, and
                    // confirming it closes the activity.
                    if (request?.isForMainFrame != true) return
                    isConnected = false
                    hideLoading()
                    this@ShoppingPaymentWebViewActivity.dialogControl.showAlertDialog(
                        "Oops!",
                        error?.errorCode.toString(),
                        getString(SecondaryResIds.alertConfirmText),
                        null,
                        3,
                        confirmListener = { d ->
                            onReceivedErrorDismiss(
                                this@ShoppingPaymentWebViewActivity,
                                d,
                            )
                        },
                    )
                }

                // HTTP error statuses only stop the spinner. The error page itself stays on
                // screen.
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?,
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    hideLoading()
                }

                override fun onSafeBrowsingHit(
                    view: WebView?,
                    request: WebResourceRequest?,
                    threatType: Int,
                    callback: SafeBrowsingResponse?,
                ) {
                    super.onSafeBrowsingHit(view, request, threatType, callback)
                }

                override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                    super.onUnhandledKeyEvent(view, event)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?,
                ): Boolean {
                    val urlString = request?.url.toString()

                    if (urlString.contains("demoapp://shop/payment-success")) {
                        if (urlString.contains("result=success")) {
                            this@ShoppingPaymentWebViewActivity.finish()
                            (this@ShoppingPaymentWebViewActivity).startActivity(
                                Intent(
                                    this@ShoppingPaymentWebViewActivity,
                                    ShopPaymentResultActivity::class.java
                                ).apply {
                                    this.putExtras(Bundle().apply {
                                        putString("refCode", mOrderInfo?.refCode)
                                    })
                                }
                            )
                        } else if (urlString.contains("result=fail")) {
                            onLoadWebView(mOrderInfo?.paymentUrl.toString())
                        }
                        return true
                    } else if (urlString.contains("/pgresult")) {
                        countDownTimer?.cancel()
                        binding.headerLayout?.gone()
                        return true
                    }

                    return false
                }

                // String-based overload that applies the same routing as the request-based one. A
                // null url is left to the WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url != null) {
                        if (url.contains("demoapp://shop/payment-success")) {
                            if (url.contains("result=success")) {
                                this@ShoppingPaymentWebViewActivity.finish()
                                (this@ShoppingPaymentWebViewActivity).startActivity(
                                    Intent(
                                        this@ShoppingPaymentWebViewActivity,
                                        ShopPaymentResultActivity::class.java
                                    ).apply {
                                        this.putExtras(Bundle().apply {
                                            putString("refCode", mOrderInfo?.refCode)
                                        })
                                    }
                                )
                            } else if (url.contains("result=fail")) {
                                onLoadWebView(mOrderInfo?.paymentUrl.toString())
                            }
                            return true
                        } else if (url.contains("/pgresult")) {
                            countDownTimer?.cancel()
                            binding.headerLayout?.gone()
                            return true
                        }
                    }
                    return false
                }

                // Every new page clears the lost-connection footer and shows the spinner until
                // onPageFinished.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showLoading()
                    hideLayoutLostConnection()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()

                    // isConnected decides whether the finished page or the lost-connection footer
                    // is shown.
                    if (isConnected) {
                        hideLayoutLostConnection()
                        showLayoutWebView()
                    } else {
                        view?.stopLoading()
                        hideLayoutWebView()
                        showLayoutLostConnection()
                    }

                    if (url != null) {
                        // The timer starts only for card payments on a page whose URL contains
                        // "/payment/request" but not "/consent/result?success=true". It restarts
                        // each time such a page finishes.
                        if (!url.contains("/consent/result?success=true") && url.contains("/payment/request")
                        ) {
                            if (mOrderInfo?.paymentChannel == "Credit or Debit card") {
                                this.let {
                                    // For example, an expiry ten minutes away gives 600000 −
                                    // 120000 = 480000 ms.
                                    remainingTime =
                                        mOrderInfo?.expiredAt?.let { it1 ->
                                            DateTimeDuration.getDurationMilliSec(it1) - (1000 * 60 * 2) //Offset 2 minute
                                        }
                                    // A null expiredAt makes this `return` leave onPageFinished,
                                    // because let is inline, so no timer starts.
                                    val duration = remainingTime ?: return
                                    binding.headerLayout?.visible()
                                    // Cancelling first keeps a reload of the request page from
                                    // running two timers at once.
                                    countDownTimer?.cancel()
                                    countDownTimer =
                                        object : CountDownTimer(duration, 1000) {
                                            // On expiry the header is hidden and a timeout alert
                                            // is shown. Confirming it closes the activity and
                                            // posts ShopPaymentTimeoutEvent for subscribers
                                            // elsewhere.
                                            override fun onFinish() {
                                                binding.headerLayout?.gone()
                                                this@ShoppingPaymentWebViewActivity.dialogControl.showAlertDialog(
                                                    "Payment Timeout",
                                                    "Sorry, the payment session has expired. Please create a new order",
                                                    getString(SecondaryResIds.alertConfirmText),
                                                    null,
                                                    3,
                                                    confirmListener = { dialog ->
                                                        dialog.dismissWithAnimation()
                                                        this@ShoppingPaymentWebViewActivity.finish()
                                                        EventBus.getDefault()
                                                            .post(ShopPaymentTimeoutEvent())
                                                    }
                                                )
                                            }

                                            // Fires about once per second. For example, 3725000 ms
                                            // gives 3725000/3600000 = 1 hour, 62 % 60 = 2 minutes
                                            // and 3725 % 60 = 5 seconds, shown as "01 : 02 : 05".
                                            override fun onTick(millisUntilFinished: Long) {
                                                binding.errorText?.text =
                                                    String.format(
                                                        "Remaining Time %02d : %02d : %02d ",
                                                        millisUntilFinished / (60 * 60 * 1000) % 24,
                                                        millisUntilFinished / (60 * 1000) % 60,
                                                        millisUntilFinished / 1000 % 60
                                                    )
                                            }
                                        }.start()
                                }
                            }
                        }
                    }
                }

            })

            // Here `url` is the parameter, not the field. On key-down of Back the listener steps
            // back in WebView history when it can, unless the loaded URL is the one excluded
            // address. Returning false passes the key on, so onBackPressed handles it.
            binding.webView?.setOnKeyListener { f, i, k ->
                if (k.action == KeyEvent.ACTION_DOWN
                    && i == KeyEvent.KEYCODE_BACK
                    && url!= "https://election.example/app/index.html"
                ) {
                    if (binding.webView?.canGoBack() == true) {
                        binding.webView?.goBack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        } else {
            // Reached only when onLoadWebView gets a real null.
            hideLoading()
            hideLayoutWebView()
            showLayoutLostConnection()
        }
    }

    /**
     * Cancelling here stops ticks and onFinish from touching views or showing a dialog after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Used by the main-frame error alert: it closes the dialog, then finishes the given activity.
     */
    private fun onReceivedErrorDismiss(activity: Activity, sweetDialog: SweetAlertDialog) {
        sweetDialog.dismissWithAnimation()
        activity.finish()
    }

    /**
     * Same channel choice as the content-layout tap, but for any other channel this only finishes
     * and does not open the order list.
     */
    override fun onBackPressed() {
        if (this.mOrderInfo?.paymentChannel == "QR Promptpay") {
            var dialog = ConfirmLeaveQRPaymentDialog.newInstance()
            val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveQRPaymentDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as ConfirmLeaveQRPaymentDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        } else if (mOrderInfo?.paymentChannel == "Credit or Debit card") {
            var dialog = ConfirmLeaveDebitCreditDialog.newInstance()
            val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveDebitCreditDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as ConfirmLeaveDebitCreditDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        } else this.finish()
    }


    private fun showLayoutWebView() {
        binding.webView?.visibility = View.VISIBLE
    }

    private fun hideLayoutWebView() {
        binding.webView?.visibility = View.GONE
    }

    /**
     * footerLayout is the lost-connection layout. These helpers only toggle visibility, and
     * callers pair them so the web view and the footer are not both shown.
     */
    private fun showLayoutLostConnection() {
        binding.footerLayout?.visibility = View.VISIBLE
    }

    private fun hideLayoutLostConnection() {
        binding.footerLayout?.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar?.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar?.visibility = View.GONE
    }


    /**
     * Sends refCode and the invoice number to the server. Both callbacks are empty, so neither
     * success nor failure changes this screen. The subscription is added to compositeDisposable,
     * so it is held with the activity's other requests.
     */
    private fun updateInvoiceNumber(mInvoiceNumber: String) {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.putOrderInvoice(
                mOrderInfo?.refCode.toString(),
                mInvoiceNumber,
                object : IRequestListener<ShopCreateOrderResponseInfo> {
                    override fun onComplete(result: ShopCreateOrderResponseInfo) {
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }

                },
            )
        )
    }

    /**
     * Ending a QR payment from the dialog leads to the same result screen, with the same refCode,
     * as the success redirect.
     */
    override fun onQrPaymentConfirmToEndButtonClick() {
        this.finish()
        (this).startActivity(
            Intent(
                this,
                ShopPaymentResultActivity::class.java
            ).apply {
                this.putExtras(Bundle().apply {
                    putString("refCode", mOrderInfo?.refCode)
                })
            }
        )
    }

    /**
     * Ending a card payment from the dialog goes to the order list instead of the result screen.
     */
    override fun onCreditDebitConfirmToEndButtonClick() {
        this.finish()
        val i = Intent(this, ShoppingOrderListActivity::class.java)
        startActivity(i)
    }
}
