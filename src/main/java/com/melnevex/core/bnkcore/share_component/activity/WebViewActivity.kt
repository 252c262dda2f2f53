/*
 * Shows web content in one of several modes chosen by intent extras: shop and theater pages
 * reached through a sign-in URL fetched from the server, an election page, a privacy-policy or
 * consent page, and plain links. onCreate reads the extras, then initView binds the Chrome
 * custom-tabs service and wires the buttons, and initService picks the mode. Each mode either
 * opens the page in an external custom tab and finishes, or loads it into the embedded WebView.
 * The WebView client switches between the progress bar, the web view and the lost-connection
 * layout, and keeps the current page in url, which the back key and the JavaScript bridge both
 * read.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageEvent
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageProfileEvent
import com.melnevex.core.bnkcore.flow.election.activity.ElectionActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AutoSigninInfo
import com.melnevex.core.bnkcore.models.ErrorInfo

import app.res.SecondaryResIds

import app.ui.binding.ActivityWebViewBinding

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import org.greenrobot.eventbus.EventBus

class WebViewActivity : BaseActivity() {
    // Web Internal variables
    private val WEBVIEW_JS = "BNK48Android"
    private var isShop = false
    private var isTheater = false
    private var isElection = false
    private var scheduleId : Long = -1L
    private var userId: Long = -1L
    private var linkUrl : String = ""
    /**
     * Page currently shown or about to open. Each mode sets it before loading, and onPageStarted
     * overwrites it on every navigation, so later checks see the live page rather than the start
     * link.
     */
    private var url: String? = null
    /**
     * Link given to the share dialog. initView derives it from linkUrl.
     */
    private var mShareLink: String? = ""

    /**
     * Intent extra keys read in onCreate, plus fixed addresses. Only the hosts of the three
     * subscription addresses are used, by isSubscriptionPage.
     */
    companion object {
        // Extras
        val SHOP = "shop"
        val THEATER = "theater"
        val ELECTION = "election"
        val USER_ID = "userId"
        val SCHEDULE_ID = "scheduleId"
        val LINK_URL = "linkUrl"
        val TERMANDCONDITION_GREETING_URL= "https://app.fanclub.example/terms/greeting"
        val SUBSCRIPTION_URL_DEV= "https://topup-web.dev.fanclub.example/subscription" //DEV
        val SUBSCRIPTION_URL_PROD= "https://topup.fanapp.example" //PROD
        val SUBSCRIPTION_URL_STAG= "https://topup-staging.fanapp.example" //STAGING
        val KEY_IS_SUBSCRIPTION = "key_is_subscribe"
        val KEY_IS_AUTO_THEATER_LIVE = "key_is_auto_theater_live"
        val KEY_EVENT_IN_PROFILE = "key_event_in_profile"
        val KEY_PRIVACY_POLICY = "key_privacy_policy"
        val KEY_IS_FROM_PROFILE = "key_is_from_profile"
        val KEY_IS_PDPA_UPDATE_VERSION = "key_pdpa_update_version"
        val KEY_PDPA_VERSION_DATA = "key_pdpa_version_data"
    }

    private var isPrivacyPolicy = false
    private var isFromProfile = false
    private var isPdpaUpdateVersion = false
    /**
     * Consent version to store once the consent result page reports success. It may be null; then
     * nothing is saved but the activity still finishes.
     */
    private var mPdpaVersionInfo: PdpaCurrentVersionResponseInfo? = null

    //Chrome custom tabs variables
    private val chromePackageName: String = "com.android.chrome"
    private lateinit var binding: ActivityWebViewBinding
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null
    /**
     * Set only by checkDeviceInstallChromeApp. It decides between a custom tab and the WebView in
     * onLoadByUrl and both sign-in flows.
     */
    private var isChromeAppInstalled: Boolean = false
    private var isSubscribe: Boolean = false
    private var isAutoTheaterLive: Boolean = false
    private var isEventInProfile: Boolean = false

    /**
     * Scans the installed packages for the Chrome package name and stops at the first match. Any
     * exception leaves the flag false, so the WebView path is taken.
     */
    private fun checkDeviceInstallChromeApp() {
        try {
            val packageManager = packageManager
            val pInfo: List<PackageInfo>? = packageManager?.getInstalledPackages(PackageManager.MATCH_DEFAULT_ONLY)
            if (pInfo?.isNotEmpty() == true) {
                for (element in pInfo) {
                    if (chromePackageName == element.packageName) {
                        isChromeAppInstalled = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
            //Ignored
        }
    }

    /**
     * The session is created asynchronously once the service connects, so a tab launched before
     * that is built with a null customTabsSession.
     */
    private fun connectCustomTabsService() {
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                createCustomTabsSession(customTabsClient)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        CustomTabsClient.bindCustomTabsService(this, chromePackageName, customTabsConnection!!)
    }

    private fun createCustomTabsSession(customTabsClient: CustomTabsClient) {
        customTabsSession = customTabsClient.newSession(object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle) {
            }
        })
    }

    private fun hideLayoutLostConnection() {
        binding.contentLayout?.visibility = View.GONE
    }

    private fun hideLayoutWebView() {
        binding.webView?.visibility = View.GONE
    }


    private fun hideLoading() {
        binding.progressBar?.visibility = View.GONE
    }

    /**
     * Chrome present and not a subscription link: open a custom tab and close this screen.
     * Subscription links always stay in the WebView, because only there can pages reach the
     * bridge's subscribePackage.
     */
    private fun onLoadByUrl() {
        url = linkUrl
        if (isChromeAppInstalled) {
            if (isSubscribe) {
                onLoadWebView()
            } else {
                openCustomTabs()
                finish()
            }
        } else {
            onLoadWebView()
        }
    }

    private fun onLoadElection() {
        url = linkUrl
        onLoadWebView()
    }

    private fun onLoadPrivacyPolicy() {
        url = linkUrl
        onLoadWebView()
    }

    /**
     * Configures the WebView, exposes the bridge, starts loading url, and attaches the client and
     * back-key handler. With a null url it shows only the lost-connection layout.
     */
    private fun onLoadWebView() {
        if (url != null) {
            // Shared by the client callbacks for the current load. onPageStarted resets it to true
            // and a main-frame error sets it false. If a page fails to resolve, onPageFinished
            // then sees false and swaps the web view for the lost-connection layout.
            var isConnected = true
            binding.webView?.settings?.apply {
                this.useWideViewPort = true
                this.builtInZoomControls = true
                this.displayZoomControls = false
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                this.setNeedInitialFocus(true)
                this.loadWithOverviewMode = true
                this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                this.javaScriptCanOpenWindowsAutomatically = true
                this.cacheMode = 2
                this.setSupportZoom(true)
                this.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Registered before loadUrl so the first page's scripts can already reach the bridge
            // under the WEBVIEW_JS name.
            binding.webView.addJavascriptInterface(WebAppInterface(), WEBVIEW_JS)
            binding.webView?.loadUrl(url!!)
            binding.webView?.webViewClient = object : WebViewClient() {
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
                    // The consent flow ends on a result page carrying success=true. The version is
                    // saved, if one was passed in, and the screen closes.
                    if (url != null && url.contains("/consent/result?success=true")) {
                        mPdpaVersionInfo?.let {
                            UserManager.instance.savePDPAVersionInfo(it)
                        }
                        finish()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Keeps the activity's url in step with navigation inside the page, including
                    // redirects.
                    this@WebViewActivity.url = url
                    isConnected = true
                    showLoading()
                    hideLayoutLostConnection()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Errors from sub-resources such as images or scripts are ignored; only a
                    // failed main document marks the load as disconnected.
                    if (request?.isForMainFrame == true) {
                        isConnected = false
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only the privacy-policy mode reacts to a server 500. It shows an alert whose
                    // button closes the screen.
                    if (isPrivacyPolicy && errorResponse?.statusCode == 500) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            "Cannot process your request. Please try again.",
                            getString(SecondaryResIds.alertButtonText),
                            null,
                            3,
                            { dialog ->
                                dialog.dismissWithAnimation()
                                finish()
                            }
                        )
                    }
                }

                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        view?.loadUrl(it)
                    }
                    return false
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    view?.loadUrl(request?.url.toString())
                    return false
                }
            }
            binding.webView?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // On the fixed election index page the key is not consumed, so it
                            // falls through to onBackPressed. Elsewhere it steps back through
                            // WebView history while any exists.
                            if (url != "https://election.fanclub.example/app/index.html") {
                                if (binding.webView != null && binding.webView?.canGoBack() == true) {
                                    binding.webView?.goBack()
                                    return@setOnKeyListener true
                                }
                            }
                        }
                    }
                }
                // Unconsumed keys, and back with no history, reach the activity's normal handling.
                return@setOnKeyListener false
            }
        } else {
            hideLoading()
            hideLayoutWebView()
            showLayoutLostConnection()
        }
    }

    /**
     * Shop mode. It fetches a signed-in URL, then opens it in Chrome and finishes, or loads it in
     * the WebView. On failure it shows the lost-connection layout.
     */
    private fun onShopAutoSignIn() {
        onShopSignIn { isSuccess, uri ->
            if (isSuccess) {
                this.url = uri
                if (isChromeAppInstalled) {
                    openCustomTabs()
                    finish()
                } else {
                    onLoadWebView()
                }
            } else {
                hideLayoutWebView()
                showLayoutLostConnection()
            }
        }
    }

    /**
     * Asks the server for the shop sign-in link for userId. A success with no link is reported as
     * an empty string, so url is non-null afterwards.
     */
    private fun onShopSignIn(callback: (Boolean, String?) -> Unit) {
        ClientService.instance.realUserAPI.onShopAutoSignIn(userId, object : IRequestListener<AutoSigninInfo> {
            override fun onError(errorInfo: ErrorInfo) {
               callback(false, null)
            }

            override fun onComplete(result: AutoSigninInfo) {
                val uri: String? = result.signinUrl
                callback(true, uri ?: "")
            }
        })
    }

    /**
     * Theater mode, with the same branching as onShopAutoSignIn.
     */
    private fun onTheaterSignIn() {
        onTheaterSignIn { isSuccess, uri ->
            if (isSuccess) {
                this.url = uri
                if (isChromeAppInstalled) {
                    openCustomTabs()
                    finish()
                } else {
                    onLoadWebView()
                }
            } else {
                hideLayoutWebView()
                showLayoutLostConnection()
            }
        }
    }

    private fun onTheaterSignIn(callback: (Boolean, String?) -> Unit) {
        // The schedule id comes from EventDetailActivity's shared field, not from this activity's
        // scheduleId extra.
        ClientService.instance.realUserAPI.getTheaterSignin(userId, EventDetailActivity.scheduleId, object : IRequestListener<AutoSigninInfo> {
            override fun onError(errorInfo: ErrorInfo) {
               callback(false, null)
            }

            override fun onComplete(result: AutoSigninInfo) {
                val uri: String? = result.signinUrl
                callback(true, uri ?: "")
            }
        })
    }

    /**
     * Opens url in a custom tab with the page title and a share item. It uses the bound session
     * when one exists.
     */
    private fun openCustomTabs() {
        val builder = CustomTabsIntent.Builder(customTabsSession)
        builder.setShowTitle(true)
        builder.addDefaultShareMenuItem()
        val customTabsIntent: CustomTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    private fun showLayoutLostConnection() {
        binding.contentLayout?.visibility = View.VISIBLE
    }

    private fun showLayoutWebView() {
        binding.webView?.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progressBar?.visibility = View.VISIBLE
    }

    /**
     * True only for an https address whose host matches, ignoring case, the host of one of the
     * three subscription addresses. A null url, an unparsable host, or http on a matching host all
     * give false.
     */
    private fun isSubscriptionPage(pageUrl: String?): Boolean {
        val pageUri = pageUrl?.let { Uri.parse(it) } ?: return false
        val pageHost = pageUri.host ?: return false
        return pageUri.scheme.equals("https", ignoreCase = true) &&
            listOf(SUBSCRIPTION_URL_DEV, SUBSCRIPTION_URL_PROD, SUBSCRIPTION_URL_STAG)
                .any { Uri.parse(it).host.equals(pageHost, ignoreCase = true) }
    }

    override fun initValue() {
    }

    /**
     * Mode dispatch, in fixed priority: shop, theater, election, privacy policy, then plain link.
     * If several flags are set, the first wins. It is also rerun from the retry button.
     */
    override fun initService() {
        if (isShop) {
            onShopAutoSignIn()
        } else if (isTheater) {
            onTheaterSignIn()
        } else if (isElection) {
            onLoadElection()
        } else if (isPrivacyPolicy) {
            onLoadPrivacyPolicy()
        } else {
            onLoadByUrl()
        }
    }
    override fun initView() {
        // The bind starts early so the session is more likely ready by the time initService may
        // open a tab.
        connectCustomTabsService()
        checkDeviceInstallChromeApp()
        // Election links in either environment share one fixed public address. Any other link is
        // shared as given.
        mShareLink = if (linkUrl.contains("election.fanclub.example/app")
            || linkUrl.contains("vote-web.dev.fanclub.studio.example/app")
        ) {
            "https://election.fanclub.example"
        } else {
            linkUrl
        }

        // Privacy mode hides the share bar. The close bar shows only when opened from the profile
        // for a non-update view, which matches when onBackPressed allows leaving.
        if (isPrivacyPolicy) {
            binding.topLayout?.gone()
            binding.subtitleText?.text =
                resources.getString(SecondaryResIds.privacyPolicyTitle)
            if (!isFromProfile) {
                binding.bottomLayout?.gone()
            } else {
                if (isPdpaUpdateVersion) {
                    binding.bottomLayout?.gone()
                }
            }
        }

        // The title opens the election screen after its bounce animation. It is visible only in
        // election mode.
        binding.titleText?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                startActivity(Intent(this, ElectionActivity::class.java))
            }
        }
        if (isElection) {
            binding.titleText?.visibility = View.VISIBLE
            isElection = true
        } else {
            binding.titleText?.visibility = View.GONE
        }
        // Share button. The dialog is built fresh with the current link.
        binding.topLayout?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                var localDialog = CustomDialogShareFragment.newInstance(
                    mShareLink ?: "",
                    getString(SecondaryResIds.shareTitle)
                )
                // If a share dialog already exists under this tag, it is reused with the new
                // arguments instead of adding a second instance.
                val fragment = supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
                if (fragment != null) {
                    fragment.arguments = localDialog.arguments
                    localDialog = fragment as CustomDialogShareFragment
                }
                FragmentLauncher(localDialog).show(supportFragmentManager)
            }
        }
        binding.bottomLayout?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }
        // Retry. It reruns the mode dispatch, which reloads the page or repeats the sign-in
        // request.
        binding.descriptionText?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                initService()
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTransparentTextBlackStatusBar(false)
        // Every flag defaults to false and both ids to -1, and a missing link becomes an empty
        // string, so an intent with no extras ends in onLoadByUrl with an empty link.
        with(intent) {
            userId = getLongExtra(USER_ID, -1)
            scheduleId = getLongExtra(SCHEDULE_ID, -1)
            linkUrl = getStringExtra(LINK_URL) ?: ""
            isShop = getBooleanExtra(SHOP, false)
            isTheater = getBooleanExtra(THEATER, false)
            isSubscribe = getBooleanExtra(KEY_IS_SUBSCRIPTION, false)
            isAutoTheaterLive = getBooleanExtra(KEY_IS_AUTO_THEATER_LIVE, false)
            isElection = getBooleanExtra(ELECTION, false)
            isEventInProfile = getBooleanExtra(KEY_EVENT_IN_PROFILE, false)
            isPrivacyPolicy = getBooleanExtra(KEY_PRIVACY_POLICY, false)
            isFromProfile = getBooleanExtra(KEY_IS_FROM_PROFILE, false)
            isPdpaUpdateVersion = getBooleanExtra(KEY_IS_PDPA_UPDATE_VERSION, false)
            mPdpaVersionInfo = getParcelableExtra(KEY_PDPA_VERSION_DATA)
        }
        // initView must run before initService, because the chosen mode reads isChromeAppInstalled
        // and the layout state that initView sets.
        initView()
        initService()
    }

    /**
     * In privacy mode, back is ignored unless the screen came from the profile and is not a forced
     * consent update. Other modes leave normally.
     */
    override fun onBackPressed() {
        if (isPrivacyPolicy) {
            if (isFromProfile && !isPdpaUpdateVersion) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection is always created in initView, so the service bound there is released
        // here.
        if (customTabsConnection != null) {
            unbindService(customTabsConnection!!)
        }
    }

    /**
     * Methods exposed to page scripts. WebView calls them on its own background thread, not the
     * main thread.
     */
    inner class WebAppInterface () {

        @JavascriptInterface
        fun subscribePackage() {
            // The call is honoured only while a subscription host is displayed, so other loaded
            // pages cannot trigger the events.
            if (!isSubscriptionPage(url)) {
                return
            }
            // Profile-originated flows get a separate event. Otherwise the event carries whether
            // theater live should start automatically. Either way the screen then closes.
            if (isEventInProfile) {
                EventBus.getDefault().post(TheaterSubscribePackageProfileEvent())
            } else {
                EventBus.getDefault().post(TheaterSubscribePackageEvent(isAutoTheaterLive))
            }
            finish()
        }
    }
}
