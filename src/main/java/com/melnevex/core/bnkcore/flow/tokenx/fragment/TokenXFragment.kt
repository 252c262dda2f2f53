/*
 * Shows a web page inside a WebView whose start URL comes from the fragment arguments. onCreate
 * picks the page: the passed URL, or a fixed access-denied page when the logout flag is set.
 * onViewCreated then runs initView (checks installed packages), initValue and initService, which
 * copies linkUrl into url and configures and loads the WebView. The WebViewClient toggles the
 * progress bar and the footer layout that stands for lost connection. It hands "token-x/open" and
 * app-scheme links to other apps and keeps all other navigation in the same WebView. The fragment
 * is registered on EventBus from onCreate until onDestroy so it can receive BadgeNotification.
 */
package com.melnevex.core.bnkcore.flow.tokenx.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.NotificationInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.LazyArguments
import app.ui.binding.ActivityWebBinding
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TokenXFragment : BNKFragment(), OnItemClickListener<NotificationInfo> {

    /**
     * Set once in onCreate from the KEY_TOKEN_X_IS_LOGOUT argument; true selects the access-denied
     * page instead of the argument URL.
     */
    private var mTokenXIsLogout: Boolean = false
    private val dialogControl by lazy { DialogControl(activity as BaseActivity) }
    private val chromePackageName = "com.android.chrome"
    /**
     * Start URL chosen in onCreate; onLoadByUrl copies it into url before the WebView is
     * configured.
     */
    private var linkUrl = ""
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null
    private var isChromeAppInstalled: Boolean = false
    private var isFirstTime = true
    private lateinit var binding: ActivityWebBinding
    private var mShareLink: String? = ""
    /**
     * Name under which WebAppInterface is exposed to page JavaScript, so a page calls it as
     * BNK48Android.subscribePackage().
     */
    private val WEBVIEW_JS = "BNK48Android"

    private val KEY_TOKEN_X_URL = "key_token_x_url"
    private val KEY_TOKEN_X_IS_LOGOUT = "key_token_x_is_logout"
    /**
     * Read through LazyArguments under KEY_TOKEN_X_URL; onCreate reads it only when the logout
     * flag is false, the case where newInstance(url) put that key.
     */
    private val mTokenXUrl: String by LazyArguments(KEY_TOKEN_X_URL)

    companion object {
        // Builds a fragment that loads the given URL; no logout flag is stored, so
        // Bundle.getBoolean in onCreate returns false for it.
        fun newInstance(url: String) =
            TokenXFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TOKEN_X_URL, url)
                }
            }

        // Builds a fragment that only carries the flag; for example newInstance(true) makes
        // onCreate load the access-denied page.
        fun newInstance(isAccessDenied: Boolean) =
            TokenXFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_TOKEN_X_IS_LOGOUT, isAccessDenied)
                }
            }
    }


    /**
     * URL of the page currently loading: first set from linkUrl, then overwritten in onPageStarted
     * on each navigation, and compared by the back-key handler.
     */
    private var url: String? = null

    override fun refresh() {

    }

    override fun initService() {
        onLoadByUrl()
    }

    override fun initView() {
        checkDeviceInstallChromeApp()
    }

    override fun initValue() {

    }

    private fun onLoadByUrl() {
        url = linkUrl
        onLoadWebView()
    }

    override fun onClicked(info: NotificationInfo, position: Int) {
    }

    /**
     * Sets isChromeAppInstalled by scanning installed packages for chromePackageName; any
     * exception is swallowed, leaving the flag false.
     */
    private fun checkDeviceInstallChromeApp() {
        //check device installed chrome app (Custom Tab)
        try {
            val packageManager: PackageManager? = context?.packageManager
            val installedPackages = packageManager?.getInstalledPackages(PackageManager.MATCH_DEFAULT_ONLY)

            if (installedPackages != null && installedPackages.size > 0) {
                installedPackages.forEach {
                    if (chromePackageName == it.packageName) {
                        isChromeAppInstalled = true
                        // Non-local return leaves the whole method at the first match, so the loop
                        // stops once the package is found.
                        return
                    }
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Configures the WebView and loads url when it is non-null; a null url skips to the run block,
     * which hides the WebView and shows the lost-connection footer.
     */
    private fun onLoadWebView() {
        var isConnected = true
        url?.apply {
            binding.webView.settings.apply {
                // User agent is the platform default plus "<APP_CODE>/<versionName> (Device:
                // <ANDROID_ID>; Uid: <profile id>)", so the server can tell app build, device and
                // user apart.
                setUserAgentString("${WebSettings.getDefaultUserAgent(context)} ${AppInfoUtils.getInstance().APP_CODE}/${context?.packageManager?.getPackageInfo(context?.packageName
                        ?: "", 0)?.versionName} (Device: ${android.provider.Settings.Secure.getString(context?.contentResolver, android.provider.Settings.Secure.ANDROID_ID)}; Uid: ${UserManager.getInstance().profile?.id})")
                this.useWideViewPort = true
                this.builtInZoomControls = true
                this.displayZoomControls = false
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                this.setNeedInitialFocus(true)
                this.loadWithOverviewMode = true
                this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                this.javaScriptCanOpenWindowsAutomatically = true
                this.cacheMode = WebSettings.LOAD_NO_CACHE
                this.setSupportZoom(true)
                this.cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // Registered before loadUrl so the bridge object is available to the first page that
            // loads.
            binding.webView.addJavascriptInterface(WebAppInterface(), WEBVIEW_JS)
            binding.webView.loadUrl(this)
            binding.webView.webViewClient = object : WebViewClient() {
                // Runs after each page load: hides the spinner and shows either the WebView or the
                // footer according to isConnected.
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
                    url?.contains("/consent/result?success=true")
                }

                // Older String overload: "token-x/open" links go to an ACTION_VIEW intent, and any
                // other URL is reloaded in this WebView; both cases return true, so the WebView's
                // default handling is skipped.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url == null) return false
                    return if (url.contains("token-x/open")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // If no app handles the intent the exception is dropped, and returning
                        // true still stops the WebView from navigating.
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        true
                    } else {
                        view?.loadUrl(url);
                        true;
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return if (request?.url.toString().contains("token-x/open")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request?.url.toString())
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        true
                    } else if (request?.url.toString().contains("example.app://")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request?.url.toString())
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        true
                    } else {
                        view?.loadUrl(request?.url.toString());
                        true;
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

                }

                // Records the new page URL and shows the spinner; onPageFinished later hides it
                // again.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Qualified with this@TokenXFragment because the callback parameter named url
                    // shadows the fragment property.
                    this@TokenXFragment.url = url
                    showLoading()
                    hideLayoutLostConnection()
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                }
            }

            // Only ACTION_DOWN is handled, so each back press is acted on once rather than again
            // on key release.
            binding.webView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                //This is the filter
                if (event.action != KeyEvent.ACTION_DOWN)
                    return@OnKeyListener false

                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // On the election index page back is never consumed, so the key falls
                        // through to the activity; on other pages it steps back in WebView history
                        // when there is any.
                        if (url != "https://election.example/app/index.html") {
                            if (binding.webView.canGoBack()) {
                                binding.webView.goBack()
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            })

        } ?: run {
            hideLoading()
            hideLayoutWebView()
            showLayoutLostConnection()
        }
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideLayoutWebView() {
        binding.webView.visibility = View.GONE
    }

    /**
     * footerLayout serves as the lost-connection view; the show and hide helpers only toggle its
     * visibility.
     */
    private fun hideLayoutLostConnection() {
        binding.footerLayout.apply {
            visibility = View.GONE
        }
    }

    private fun showLayoutWebView() {
        binding.webView.visibility = View.VISIBLE
    }

    private fun showLayoutLostConnection() {
        binding.footerLayout.apply {
            visibility = View.VISIBLE

        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Opens the current url in a Custom Tab with the page title and default share item, bound to
     * customTabsSession.
     */
    private fun openCustomTabs() {
        val customTabsIntentBuilder = CustomTabsIntent.Builder(customTabsSession)
        customTabsIntentBuilder.setShowTitle(true)
        customTabsIntentBuilder.addDefaultShareMenuItem()
        val customTabsIntent = customTabsIntentBuilder.build()
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing flag reads as false, which means the URL path.
        mTokenXIsLogout = arguments?.getBoolean(KEY_TOKEN_X_IS_LOGOUT) ?: false
        if (mTokenXIsLogout.not()) {
            linkUrl = mTokenXUrl
        } else {
            linkUrl = "https://beta.wallet-client.example/access-denied"
        }
    }

    var mRootView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached, so when the view is recreated the same binding and WebView
        // are returned instead of being inflated again.
        if (mRootView == null) {
            binding = ActivityWebBinding.inflate(inflater, container, false)
            mRootView = binding.rootView
        }
        return mRootView
    }


    /**
     * Order matters: initView checks packages first, and initService then loads the page; it runs
     * on every view creation, so a returning view reloads linkUrl.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }


    /**
     * Unregistering here pairs with register in onCreate, so EventBus holds no reference after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun subscribePackage() {

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * EventBus delivers BadgeNotification on the main thread and the handler forwards it to
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBadge(event: BadgeNotification) {
        refresh()
    }

    override fun scrollTopAndRefresh() {

    }


}
