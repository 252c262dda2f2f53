/*
 * Shows a campaign's extra details as a full-screen dialog whose body is HTML rendered in a
 * WebView. onViewCreated configures the WebView, wires its clients and listeners, then requests
 * the campaign info. The reply's segments are normalized, serialized to JSON and passed to
 * setData, which parses them with the custom segment adapter and loads the HtmlParser output. Link
 * clicks never navigate; they go to checkLink, which looks the link's id up in mapSocial, the same
 * map handed to the parser. Single taps are forwarded to a page script by the gesture detector
 * built in onCreate.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseDetailResponse
import com.melnevex.core.bnkcore.models.ContentSocial
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ListSegmentInfo
import com.melnevex.core.bnkcore.models.SegmentInfo
import com.melnevex.core.bnkcore.models.SegmentTypeAdapterFactory
import com.melnevex.core.bnkcore.parser.HtmlParser
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import app.ui.binding.WebArticleBinding
import app.res.AppStyles

class CampaignMoreDetailFragment : BNKFragment() {
    companion object {
        /**
         * The id travels in the arguments bundle under "ID" so it survives recreation; onCreate
         * reads it back.
         */
        fun newInstance(campaignId: Long): CampaignMoreDetailFragment {
            val fragment = CampaignMoreDetailFragment()
            val bundle = Bundle()
            bundle.putLong("ID", campaignId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why the network callback checks _binding first.
     */
    private var _binding: WebArticleBinding? = null
    private val binding: WebArticleBinding get() = _binding!!

    private var campaignId: Long = 0L

    private var currentPosition = 0
    private var maxPosition = 0
    var mRootView: View? = null
    /**
     * Shared by the HtmlParser built in setData and by checkLink, which looks up content by the
     * link's id query parameter.
     */
    protected var mapSocial: HashMap<String, ContentSocial> = HashMap()
    protected var gesture: GestureDetectorCompat? = null
    /**
     * Resolved from the current binding on every access.
     */
    protected val webView: WebView get() = binding.webView
    private val JAVASCRIPT_OBJ = "javascript_obj"
    private var isLoadWebviewFinish: Boolean = false
    private var titleChapter: String? = null
    /**
     * Calls setTypeIfNull on each segment in place and returns the same list, so every segment
     * reaches the parser with a type.
     */
    private fun checkNullType(it: List<SegmentInfo>): List<SegmentInfo> {
        for (infoObject in it) {
            infoObject.setTypeIfNull()
        }
        return it
    }

    /**
     * Only this Gson has SegmentTypeAdapterFactory registered, so segment JSON is decoded through
     * that factory; a null titleChapter becomes an empty chapter title.
     */
    private fun setData(data: String) {
        val parserFactory = SegmentTypeAdapterFactory()
        val gson = GsonBuilder().registerTypeAdapterFactory(parserFactory).create()
        val info = gson.fromJson(data, ListSegmentInfo::class.java)

        val tag = "Pi"
        val parser = HtmlParser(info, mapSocial)
        parser.setWriterName(requireContext(), tag)
        if (titleChapter != null) {
            parser.chapterTitle = titleChapter!!
        } else {
            parser.chapterTitle = ""
        }
        // Color 0 is fully transparent, so the dialog's own background shows behind the page.
        this.webView.setBackgroundColor(0)
        // flags stays 0 when there is no dialog or window, which counts as not accelerated and
        // forces a hardware layer; onViewCreated normally sets the flag before the reply arrives.
        var flags = 0
        dialog?.let {
            it.window?.let { window ->
                window.attributes?.let { attribute ->
                    flags = attribute.flags
                }
            }
        }

        if (flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
            // window is NOT hardware accelerated
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // Remote debugging of page content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Consuming long clicks suppresses the WebView's default long-press handling such as text
        // selection.
        webView.setOnLongClickListener { true }

        // The page comes from an in-memory HTML string; the base URL gives relative references an
        // http origin.
        webView.loadDataWithBaseURL(
            "http://localhost/", parser.buildToHtml(requireContext()), "text/html", "utf-8", null
        )
    }

    /**
     * For "x?type=social/twitter&id=5" the twitter branch runs only when mapSocial has key "5"; an
     * empty type or unknown id does nothing.
     */
    fun checkLink(url: String) {
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("type")
        val id = uri.getQueryParameter("id")
        val content = mapSocial[id]
        if (!uri.getQueryParameter("type").isNullOrEmpty() && content != null) when (type) {
            "social/facebook" -> {
            }
            "social/twitter" -> {
            }
            "social/instagram" -> {
            }
        }
    }


    override fun initService() {
        ClientService.getInstance().realPublicApi.getCampaignMoreInfo(campaignId, object : IRequestListener<BaseDetailResponse> {
            override fun onError(errorInfo: ErrorInfo) {
                // Skips the toast when the fragment is no longer attached.
                context?.let { Toast.makeText(it, errorInfo.message, Toast.LENGTH_LONG).show() }
            }

            override fun onComplete(result: BaseDetailResponse) {
                // The reply can arrive after the view is destroyed, and setData needs both the
                // binding and requireContext.
                if (_binding == null || context == null) return
                with(result.details) {
                    // Null details or null segments load an empty list, "[]", so the page still
                    // renders and onPageFinished still reveals the layout.
                    if (this?.segments == null) {
                        setData(Gson().toJson(emptyList<SegmentInfo>()))
                    } else {
                        checkNullType(this?.segments ?: emptyList()).let {
                            setData(Gson().toJson(it))
                        }
                    }
                }
            }
        })
    }

    override fun initValue() {
        binding.apply {
            scrollView.setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
                currentPosition = scrollView.scrollY
                // maxPosition is the furthest scrollY the content allows: a 3000px child in a
                // 1200px scroll view gives 1800.
                maxPosition = v.getChildAt(0).measuredHeight - v.measuredHeight
            }

            webView.webViewClient = object : WebViewClient() {
                // The WebView and bottomLayout become visible only once the page has loaded.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    webView.visibility = View.VISIBLE
                    isLoadWebviewFinish = true
                    bottomLayout?.visibility = View.VISIBLE
                }

                // Always returns true, so the WebView never navigates by itself; a null url
                // reaches checkLink as an empty string.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    checkLink(url ?: "")
                    return true
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request yields the text "null", which has no query parameters and so
                    // does nothing in checkLink.
                    return shouldOverrideUrlLoading(view, request?.url.toString())
                }
            }


            toolbarContainer.setOnClickListener {
                dismiss()
            }
        }

    }

    override fun initView() {
        binding.webView.apply {
            // File access is allowed, but file URLs can't reach other files or origins.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // The bridge's name is also the last argument of the onTouch script call built in
            // onCreate.
            webView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
            setOnTouchListener { _, event ->
                gesture?.onTouchEvent(event)
                // Returning false leaves the touch to the WebView after the detector has seen it,
                // so scrolling and links keep working.
                false
            }
        }

        webView.webChromeClient = WebChromeClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        // Missing arguments give id 0, which is sent as is to getCampaignMoreInfo.
        campaignId = arguments?.getLong("ID", 0L) ?: 0L
        gesture = context?.let { ctx ->
            GestureDetectorCompat(ctx, object : GestureDetector.OnGestureListener {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    val dpHeight = event.y
                    val dpWidth = event.x
                    val width = webView.width
                    val height = webView.height
                    // A tap at (120.5, 300.0) on a 1080 by 1920 WebView runs
                    // javascript:onTouch(120.5, 300.0, 1080, 1920, javascript_obj), with
                    // coordinates relative to the WebView.
                    webView.loadUrl("javascript:onTouch(" + dpWidth + ", " + dpHeight + ", " + width + ", " + height + ", " + JAVASCRIPT_OBJ + ")")
                    return false
                }

                override fun onLongPress(e: MotionEvent) {}
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {}
                override fun onDown(e: MotionEvent): Boolean {
                    // Returning true on down lets the detector keep tracking the gesture so
                    // onSingleTapUp can fire.
                    return true
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return false
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding instead of inflating again.
        if (_binding != null) return binding.root
        _binding = WebArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bridge is removed while the binding still holds the WebView; onDestroy comes later.
        _binding?.webView?.removeJavascriptInterface(JAVASCRIPT_OBJ)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; it makes the dialog fill the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // Settings and bridge first, then the WebViewClient, then the request whose reply loads
        // the page, so the client is in place before any load.
        initView()
        initValue()
        initService()
    }

    private inner class JsInterface {
        @JavascriptInterface
        fun onTouchCallback() {
        }
    }
}
