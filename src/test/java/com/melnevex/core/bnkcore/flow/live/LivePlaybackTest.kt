package com.melnevex.core.bnkcore.flow.live

import android.view.View
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.ScreenContentBinding
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watching a live's playback from the live list. */
@RunWith(RobolectricTestRunner::class)
class LivePlaybackTest : StandInTest() {
    @Test
    fun aPlaybackInTheLiveListOpensAndFetchesItsSignedAddress() {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        var title: View? = null
        assertTrue(waitFor {
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            title = onLive?.view?.let { scrollToText(bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView, "Last night's live") }
            title != null
        })
        var item: View = title!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(PlaybackActivity::class.java, opened).setup()
        assertTrue(waitWithClock { StandIn.saved("signedRequests").contains("\"contentId\":401") })
    }
}
