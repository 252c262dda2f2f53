package com.melnevex.core.bnkcore.share_component.activity

import android.content.Intent
import app.ui.binding.WebPageBinding3
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : StandInTest() {
    @Test
    fun opensTheLinkedPageThatTheServerServes() {
        val url = StandIn.baseUrl + "pages/terms"
        // A phone without a browser that serves custom tabs: binding to one fails, as it does there.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.LINK_URL, url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals(url, shadowOf(bindingOf<WebPageBinding3>(activity).webView).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("<h1>Terms and Conditions</h1>"))
    }
}
