package com.melnevex.core.bnkcore.share_component.activity

import android.content.Intent
import app.ui.binding.WebPageBinding3
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun opensTheLinkedPageInItsWebView() {
        StandIn.start()
        val url = StandIn.server.baseUrl + "theme"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.LINK_URL, url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals(url, shadowOf(bindingOf<WebPageBinding3>(activity).webView).lastLoadedUrl)
    }
}
