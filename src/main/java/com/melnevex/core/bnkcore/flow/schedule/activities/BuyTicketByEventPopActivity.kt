/*
 * Shows a full-screen WebView on a fixed ticketing page, with JavaScript and pinch zoom enabled
 * and the on-screen zoom buttons hidden. Links open inside the same WebView, the back key steps
 * through its history first, and tapping progressContainer closes the screen. onCreate calls only
 * initView, since initValue and initService are empty.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebPageBinding
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class BuyTicketByEventPopActivity : BaseActivity() {

  private lateinit var binding: WebPageBinding

  override fun initService() {

  }

  override fun initValue() {

  }

  override fun initView() {
    val webSettings = binding.webView.getSettings()
    webSettings.setBuiltInZoomControls(true)
    webSettings.setDisplayZoomControls(false)

    binding.webView.settings.setJavaScriptEnabled(true)
    binding.webView.loadUrl("https://www.eventpop.me/")
    binding.webView.webViewClient = object : WebViewClient() {
      // Loading the URL here and returning true keeps every link inside this WebView instead of
      // handing it to another app.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
      }
    }
    // Back key navigates the web history while there is one
    binding.webView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN) {
        when (keyCode) {
          KeyEvent.KEYCODE_BACK -> {
            if (binding.webView.canGoBack()) {
              binding.webView.goBack()
              return@OnKeyListener true
            }
          }
        }
      }
      // Unconsumed keys, including Back once no history is left, fall through to default handling,
      // so Back then leaves the screen.
      false
    })

    binding.progressContainer.setOnClickListener {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = WebPageBinding.inflate(getLayoutInflater())
    setContentView(binding.root)
    initView()
  }
}
