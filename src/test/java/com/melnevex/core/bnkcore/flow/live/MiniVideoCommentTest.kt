package com.melnevex.core.bnkcore.flow.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import org.robolectric.RuntimeEnvironment
import app.ui.binding.MediaPageBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.SearchListBinding
import com.melnevex.core.bnkcore.flow.chat.minivideo.MiniVideoChatFragment
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.MainPlaybackPlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.MiniVideoListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The comments of a mini video: one is sent from the message box, an empty one is not. */
@RunWith(RobolectricTestRunner::class)
class MiniVideoCommentTest : StandInTest() {
    @Test
    fun aCommentIsSentOnAMiniVideoAndAnEmptyOneIsNot() {
        signIn()
        // The list holds this one video and starts at its index 0, so the player shown is the one
        // for content 401.
        val intent = Intent(RuntimeEnvironment.getApplication(), MiniVideoListActivity::class.java)
            .putParcelableArrayListExtra(VideoListActivity.INFO, arrayListOf(LiveVideoData(id = 401, memberId = 11, name = "Last night's live", publishedAt = "2026-12-16T13:00:00+0000")))
            .putExtra(VideoListActivity.POS, 0L)
        val videos = Robolectric.buildActivity(MiniVideoListActivity::class.java, intent).setup().get()
        var player: MainPlaybackPlayerFragment? = null
        assertTrue(waitWithClock {
            player = videos.supportFragmentManager.find(MainPlaybackPlayerFragment::class.java)
            player?.view != null
        })
        val comments = bindingOf<MediaPageBinding>(player!!).controlsBinding.avatarContainer
        // The comment opener is tapped only once it has a click listener, since an earlier tap
        // would do nothing.
        assertTrue(waitWithClock { comments.hasOnClickListeners() })
        tap(comments)
        // The sheet is found by the tag it is added under; the cast fails the test if no fragment
        // has that tag.
        val chat = videos.supportFragmentManager.findFragmentByTag("MiniVideoChatFragment") as MiniVideoChatFragment
        val box = bindingOf<SearchListBinding>(chat)
        assertTrue(waitFor { box.titleView.text.startsWith("1 ") })

        box.editSearch.setText("Lovely dance")
        box.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertTrue(waitFor { box.titleView.text.startsWith("2 ") })
        assertTrue(StandIn.saved("comments").contains("\"message\":\"Lovely dance\""))

        box.editSearch.setText("   ")
        box.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // A blank message gives no change to wait for, so the main looper's clock is moved a fixed
        // second to let anything it posted run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // There must still be exactly two entries for content 401, as after Lovely dance was sent;
        // a third would mean the blank message was saved.
        assertEquals(2, Regex("\"contentId\":401").findAll(StandIn.saved("comments")).count())
    }
}
