/*
 * Hosts a payment gateway page in a WebView for a theater or concert booking, and sends the user
 * on to the next screen when the page reports a result. onCreate reads the gateway URL, expiry
 * time, payment channel and booking number from the Intent extras. It then calls initView, which
 * wires the leave handlers, and initService, which loads the page through onLoadWebView. The
 * WebViewClient installed there switches the loading and error layouts and starts a card-payment
 * countdown on the request page. It also intercepts the app-scheme success or fail URL and the
 * pgresult URL. Leaving early, by back press or the content layout, asks for confirmation through
 * a dialog chosen by payment channel, and that dialog's callbacks land back in this activity.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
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

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingOrderListActivity
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmLeaveDebitCreditDialog
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmLeaveQRPaymentDialog
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible

import res.R

import app.ui.binding.WebViewBinding

import org.greenrobot.eventbus.EventBus

class TheaterAndConcertsPaymentWebViewActivity : BaseActivity(), ConfirmLeaveQRPaymentDialog.OnDialogListener, ConfirmLeaveDebitCreditDialog.OnDialogListener {

    private var mGatewayUrl: String? = null
    private var mInvoiceNumber: String? = null
    private var mPaymentExpireAt: String? = null
    private var mPaymentChannel: String? = null
    var mBookingNumber: String? = null
    private var mFirstProductName: String? = null
    /**
     * Global name under which WebAppInterface is exposed to the page's JavaScript through
     * addJavascriptInterface.
     */
    private val WEBVIEW_JS = "BNK48Android"
    private var isChromeAppInstalled = false
    private val chromePackageName = "com.android.chrome"
    /**
     * Holds the single running timer for the card-payment deadline. It is replaced each time a
     * matching page finishes loading, and cancelled by a pgresult navigation and by onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private var url: String? = null
    private var linkUrl: String = ""
    private var mShareLink: String? = ""

    /**
     * Milliseconds the countdown runs, set just before each timer is built in onPageFinished.
     */
    private var remainingTime: Long? = null
    lateinit var binding: WebViewBinding

    /**
     * Scans the installed packages for chromePackageName and sets isChromeAppInstalled on the
     * first match. Any exception is swallowed, which leaves the flag false.
     */
    private fun checkDeviceInstallChromeApp() {
        try {
            if (packageManager != null) {
                val pkgAppsList = packageManager?.getInstalledPackages(PackageManager.MATCH_DEFAULT_ONLY)
                if (pkgAppsList != null && pkgAppsList.size > 0) {
                    for (info in pkgAppsList) {
                        if (info.packageName == chromePackageName) {
                            isChromeAppInstalled = true
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun initService() {
        onLoadByUrl()
    }

    override fun initValue() {

    }

    /**
     * The extras are read before the layout is built, so the channel and gateway URL are set
     * before the page loads. binding must be inflated before initView and initService, since both
     * touch its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initValue()

        setStatusBarColor(isLightStatusBar = true)

        mGatewayUrl = intent.getStringExtra("gateway_url")
        mInvoiceNumber = intent.getStringExtra("invoice_number")
        mPaymentExpireAt = intent.getStringExtra("payment_expire_at")
        mPaymentChannel = intent.getStringExtra("payment_channel")
        mBookingNumber = intent.getStringExtra("booking_number")

        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initService()
    }

    private fun hideLayoutLostConnection() {
        binding.buttonLayout?.visibility = View.GONE
    }

    private fun hideLayoutWebView() {
        binding.webView?.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar?.visibility = View.GONE
    }

    /**
     * Shows the spinner first; the client's onPageFinished or a main-frame onReceivedError hides
     * it again.
     */
    private fun onLoadByUrl() {
        showLoading()
        onLoadWebView(mGatewayUrl.toString())
    }

    /**
     * Bridge object handed to the page. Page script can call only the methods annotated with
     * JavascriptInterface.
     */
    inner class WebAppInterface {

        @JavascriptInterface
        fun subscribePackage() {
        }
    }

    /**
     * Configures the WebView, registers the bridge, loads url and installs a fresh client. It runs
     * again on a fail result, so every reload gets a new client with its own isConnected flag. A
     * null url skips all of this and shows only the lost-connection layout.
     */
    private fun onLoadWebView(url: String?) {
        if (url != null) {
            // Captured by the client below. Only a main-frame error clears it, and onPageFinished
            // then swaps the page for the lost-connection layout.
            var isConnected = true
            binding.webView?.settings?.apply {
                // Appends the app code, the version name, the device's ANDROID_ID and the
                // signed-in profile id to the platform default user agent, so every request from
                // this WebView carries them.
                userAgentString = "${WebSettings.getDefaultUserAgent(this@TheaterAndConcertsPaymentWebViewActivity)} ${AppInfoUtils.getInstance().APP_CODE}/${packageManager?.getPackageInfo(packageName ?: "", 0)?.versionName} (Device: ${Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)}; Uid: ${UserManager.getInstance().profile?.id})"

                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                setNeedInitialFocus(true)
                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                javaScriptCanOpenWindowsAutomatically = true
                // Pages are never served from cache, so each load fetches the gateway's current
                // state.
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(true)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            binding.webView.addJavascriptInterface(WebAppInterface(), WEBVIEW_JS)
            binding.webView?.loadUrl(url)
            binding.webView?.webViewClient = object : WebViewClient() {
                override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
                    super.onFormResubmission(view, dontResend, resend)
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                }

                // Each navigation shows the spinner and hides the lost-connection layout; the
                // outcome is settled in onPageFinished.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showLoading()
                    hideLayoutLostConnection()
                }

                // Hides the spinner, then shows either the page or the lost-connection layout
                // depending on isConnected. It may also start the payment countdown.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                    if (isConnected) {
                        hideLayoutLostConnection()
                        showLayoutWebView()
                    } else {
                        view?.stopLoading()
                        hideLayoutWebView()
                        showLayoutLostConnection()
                    }
                    url?.let {
                        // The countdown starts only on a payment request page that is not the
                        // consent-success result, and only for the card channel. The QR channel
                        // never shows the footer timer.
                        if (!url.contains("/consent/result?success=true") && url.contains("/payment/request") && mPaymentChannel == "Credit or Debit card") {
                            // The countdown ends two minutes before the payment expiry time
                            remainingTime = mPaymentExpireAt?.let { DateTimeDuration.getDurationMilliSec(it) }!! - 120000
                            binding.footerLayout?.visible()
                            // Cancelling before replacing keeps a single timer running when the
                            // request page finishes more than once.
                            countDownTimer?.cancel()
                            // Example: with the expiry 15 minutes away, remainingTime is 900000 -
                            // 120000 = 780000, so the footer first reads 00 : 13 : 00 and ticks
                            // once per second. mPaymentExpireAt must be set here, because a null
                            // value throws at the !! above.
                            countDownTimer = object : CountDownTimer(remainingTime!!, 1000) {
                                // Hides the countdown footer and shows a timeout alert. Its OK
                                // button closes this screen and opens the booking detail for
                                // mBookingNumber.
                                override fun onFinish() {
                                    binding.footerLayout?.gone()
                                    getDialogControl().showAlertDialog(
                                        title = "Payment Timeout",
                                        message = "Sorry, the payment session has expired. Please create a new order",
                                        ok = getString(R.string.ok),
                                        cancel = null,
                                        3,
                                        confirmListener = {
                                            it.dismissWithAnimation()
                                            finish()
                                            val bundle = Bundle()
                                            bundle.putString("bookingNumber", mBookingNumber)
                                            val intent = Intent(this@TheaterAndConcertsPaymentWebViewActivity, BookingDetailActivity::class.java)
                                            intent.putExtras(bundle)
                                            startActivity(intent)
                                        }
                                    )
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    val textView = binding.actionText
                                    // Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds,
                                    // shown as 01 : 02 : 03. The % 24 wraps the hours of anything
                                    // longer than a day.
                                    val hours = millisUntilFinished / (60 * 60 * 1000) % 24
                                    val minutes = millisUntilFinished / (60 * 1000) % 60
                                    val seconds = millisUntilFinished / 1000 % 60
                                    textView?.text = String.format("Remaining Time %02d : %02d : %02d ", hours, minutes, seconds)
                                }
                            }.start()
                        }
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Subresource errors are ignored. A failed main-frame load marks the page as
                    // disconnected and shows an alert with the numeric error code; its OK button
                    // finishes the activity.
                    if (request?.isForMainFrame == false) return
                    isConnected = false
                    hideLoading()
                    getDialogControl().showAlertDialog(
                        title = "Oops!",
                        message = error?.errorCode.toString(),
                        ok = getString(R.string.ok),
                        cancel = null,
                        3,
                        confirmListener = {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }

                // HTTP error statuses only stop the spinner; the page stays visible and
                // isConnected is left unchanged.
                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    hideLoading()
                }

                override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
                    super.onSafeBrowsingHit(view, request, threatType, callback)
                }

                override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                    super.onUnhandledKeyEvent(view, event)
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }

                // Overload that takes the URL as a string, used on older platforms; its routing
                // matches the request-based overload below. Returning true keeps the WebView from
                // loading the URL itself.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                    url?.let {
                        // On success, the app-scheme URL closes this screen, posts a BookingEvent
                        // for subscribers and opens the result screen with the booking number as
                        // refCode. A fail result reloads the gateway page. Any other result is
                        // consumed with no action.
                        if (url.contains("idolgroup.app://performance/payment-success")) {
                            if (url.contains("result=success")) {
                                finish()
                                EventBus.getDefault().post(BookingEvent())
                                val bundle = Bundle()
                                bundle.putString("refCode", mBookingNumber)
                                val intent = Intent(this@TheaterAndConcertsPaymentWebViewActivity, TheaterPaymentResultActivity::class.java)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            } else if (url.contains("result=fail")) {
                                onLoadWebView(mGatewayUrl.toString())
                            }
                            return true
                        } else if (url.contains("/pgresult")) {
                            countDownTimer?.cancel()
                            binding.footerLayout?.gone()
                            return true
                        }
                    }

                    // Every other URL loads normally in the WebView.
                    return false
                }

                // Same routing as the string overload. If request is null, url becomes the text
                // "null" and falls through to false.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    if (url.contains("idolgroup.app://performance/payment-success")) {
                        if (url.contains("result=success")) {
                            finish()
                            EventBus.getDefault().post(BookingEvent())
                            val bundle = Bundle()
                            bundle.putString("refCode", mBookingNumber)
                            val intent = Intent(this@TheaterAndConcertsPaymentWebViewActivity, TheaterPaymentResultActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else if (url.contains("result=fail")) {
                            onLoadWebView(mGatewayUrl.toString())
                        }
                        return true
                    } else if (url.contains("/pgresult")) {
                        countDownTimer?.cancel()
                        binding.footerLayout?.gone()
                        return true
                    }
                    return false
                }
            }

            // While the WebView has focus, back presses step back through its page history when
            // possible. Returning false lets the activity handle the key instead.
            binding.webView?.setOnKeyListener { _, keyCode, event ->
                if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (url != "https://election.idolgroup.example/app/index.html") {
                        if (binding.webView?.canGoBack() == true) {
                            binding.webView?.goBack()
                            return@setOnKeyListener true
                        }
                        return@setOnKeyListener false
                    }
                }
                return@setOnKeyListener false
            }
        } else {
            // Reached only when onLoadWebView is given a null url.
            hideLoading()
            hideLayoutWebView()
            showLayoutLostConnection()
        }
    }

    private fun showLayoutLostConnection() {
        binding.buttonLayout?.visibility = View.VISIBLE
    }

    private fun showLayoutWebView() {
        binding.webView?.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Runs the browser package check, then makes a tap on the content layout behave like the back
     * button. It shows the same confirmation dialog for the channel, or, for any other channel,
     * closes this screen and opens the order list.
     */
    override fun initView() {

        checkDeviceInstallChromeApp()

        binding.contentLayout?.setOnClickListener {
            if (mPaymentChannel == "QR Promptpay") {
                var dialog = ConfirmLeaveQRPaymentDialog.newInstance()
                // A dialog already registered under the class-name tag is reused and given the new
                // instance's arguments, so that same instance is shown again.
                val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveQRPaymentDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ConfirmLeaveQRPaymentDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            } else if (mPaymentChannel == "Credit or Debit card") {
                var dialog = ConfirmLeaveDebitCreditDialog.newInstance()
                val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveDebitCreditDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ConfirmLeaveDebitCreditDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            } else {
                finish()
                startActivity(Intent(this@TheaterAndConcertsPaymentWebViewActivity, ShoppingOrderListActivity::class.java))
            }
        }

    }

    /**
     * Confirmed leave from a QR payment follows the same steps as the success URL: it closes this
     * screen, posts a BookingEvent and opens the result screen with refCode.
     */
    override fun onQrPaymentConfirmToEndButtonClick() {
        finish()
        EventBus.getDefault().post(BookingEvent())
        val bundle = Bundle()
        bundle.putString("refCode", mBookingNumber)
        val intent = Intent(this@TheaterAndConcertsPaymentWebViewActivity, TheaterPaymentResultActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Confirmed leave from a card payment opens the booking detail under the same bookingNumber
     * key the timeout alert uses, then finishes this screen.
     */
    override fun onCreditDebitConfirmToEndButtonClick() {
        val bundle = Bundle()
        bundle.putString("bookingNumber", mBookingNumber)
        val intent = Intent(this@TheaterAndConcertsPaymentWebViewActivity, BookingDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    private fun updateInvoiceNumber(invoiceNumber: String) {
    }

    /**
     * Cancelling the timer here stops onFinish from showing the timeout alert or starting an
     * activity after this one is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Mirrors the content layout click handler in initView, so a change to one should be made to
     * both.
     */
    override fun onBackPressed() {
        if (mPaymentChannel == "QR Promptpay") {
            var dialog = ConfirmLeaveQRPaymentDialog.newInstance()
            val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveQRPaymentDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as ConfirmLeaveQRPaymentDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        } else if (mPaymentChannel == "Credit or Debit card") {
            var dialog = ConfirmLeaveDebitCreditDialog.newInstance()
            val fragment = supportFragmentManager.findFragmentByTag(ConfirmLeaveDebitCreditDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as ConfirmLeaveDebitCreditDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        } else {
            finish()
            startActivity(Intent(this, ShoppingOrderListActivity::class.java))
        }
    }
}
