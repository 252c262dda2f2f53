/*
 * Checks that a track picked in the video quality dialog reaches the live player and that the
 * dialog then closes. The test signs in and opens the live list screen with one live, then polls
 * until the player fragment has a view. It shows the dialog as the player's child with two tracks
 * and clicks a track row. It then reads the player's private field by reflection, moves the main
 * looper's clock on by 300 ms and checks that the dialog has gone.
 */
package com.melnevex.core.bnkcore.flow.live

import android.content.Intent
import android.os.Looper
import app.ui.binding.ListBinding
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.LivePlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.login.StandInTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Switching the quality of a live: the quality list of the stream's tracks, shown over the live
 * player (the stream's tracks are given here, as the player reports them once a stream plays).
 */
@RunWith(RobolectricTestRunner::class)
class VideoQualityTest : StandInTest() {
    /**
     * Only id, width and height are set; the expected row labels follow the heights, 720 giving
     * "720p" and 360 giving "360p".
     */
    private val low = Format.Builder().setId("360").setWidth(640).setHeight(360).build()
    private val high = Format.Builder().setId("720").setWidth(1280).setHeight(720).build()

    /**
     * Reads the private field by reflection, so renaming it fails the test at run time; null means
     * no quality has been chosen yet.
     */
    private fun LivePlayerFragment.currentQuality(): Format? =
        LivePlayerFragment::class.java.getDeclaredField("currentQuality").apply { isAccessible = true }.get(this) as Format?

    @Test
    fun aChosenQualityGoesToTheLivePlayerAndTheListClosesAfterwards() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveListActivity::class.java)
            .putParcelableArrayListExtra(VideoListActivity.INFO, arrayListOf(LivePlayerModel("301")))
        val live = Robolectric.buildActivity(LiveListActivity::class.java, intent).setup().get()
        var player: LivePlayerFragment? = null
        // The lambda stores each lookup in player, so after the wait it holds the fragment whose
        // view was found.
        assertTrue(waitWithClock {
            player = live.supportFragmentManager.find(LivePlayerFragment::class.java)
            player?.view != null
        })

        // low is passed as the current track, and the group holds both formats, so the list has an
        // auto row plus two track rows.
        val dialog = VideoQualityDialog.newInstance(low, TrackGroupArray(TrackGroup(low, high)), true, 1080, 1920)
        dialog.show(player!!.childFragmentManager, VideoQualityDialog::class.java.name)
        assertTrue(waitFor { dialog.view != null })
        val list = bindingOf<ListBinding>(dialog).list
        // Three children are the auto row and the two tracks; the wait covers the list's layout
        // pass.
        assertTrue(waitFor { list.childCount == 3 })
        // The rows: auto, then the tracks from the largest down.
        assertEquals(listOf("720p", "360p"), texts(list).drop(1))
        // Child 1 is the first track row, the 720 one by the order checked just above.
        list.getChildAt(1).performClick()

        // This is checked before the clock moves, so the player must take the choice during the
        // click itself, while the dialog's closing is still pending.
        assertEquals(high, player!!.currentQuality())
        // Advancing 300 ms of main-looper time runs the delayed close that the click scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(dialog.isAdded)
    }
}
