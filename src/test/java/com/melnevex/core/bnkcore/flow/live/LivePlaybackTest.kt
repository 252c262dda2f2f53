package com.melnevex.core.bnkcore.flow.live

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.DialogDonateSummaryBinding
import app.ui.binding.ActivityMemberCatchUpBinding
import app.ui.binding.MediaPageBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.TabbedScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.event.UserGiftEvent
import com.melnevex.core.bnkcore.flow.live.activities.MemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.MainPlaybackPlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.PlaybackFragment
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.adapter.SpecialDonateAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.flow.schedule.rowTexts
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watching a live's playback from the live list. */
@RunWith(RobolectricTestRunner::class)
class LivePlaybackTest : StandInTest() {
    /** Taps the live list's playback titled title: the playback's screen and its player, once shown. */
    private fun openPlayback(title: String): Pair<PlaybackActivity, MainPlaybackPlayerFragment> {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        var row: View? = null
        assertTrue(waitFor {
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            row = onLive?.view?.let { scrollToText(bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView, title) }
            row != null
        })
        var item: View = row!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, opened.component?.className)
        return open(opened)
    }

    private fun open(intent: android.content.Intent): Pair<PlaybackActivity, MainPlaybackPlayerFragment> {
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().visible().get()
        var player: MainPlaybackPlayerFragment? = null
        assertTrue(waitWithClock { player = playback.supportFragmentManager.find(MainPlaybackPlayerFragment::class.java); player?.view != null })
        return playback to player!!
    }

    private fun <T : View> ViewGroup.firstOf(type: Class<T>, test: (T) -> Boolean): T? = (0 until childCount).firstNotNullOfOrNull {
        val child = getChildAt(it)
        if (type.isInstance(child) && test(type.cast(child))) type.cast(child) else (child as? ViewGroup)?.firstOf(type, test)
    }

    /** The addresses that the screen's players were given. */
    private fun playedAddresses(playback: PlaybackActivity): List<String> {
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }
        return all(playback.supportFragmentManager).filterIsInstance<PlaybackFragment>().mapNotNull {
            PlayerController::class.java.getDeclaredField("videoUrl").apply { isAccessible = true }.get(it.playerController) as String?
        }
    }

    @Test
    fun aPlaybackOpensWithItsSignedAddressAndTheMembersOtherPlaybacks() {
        val (playback, player) = openPlayback("Last night's live")
        assertTrue(waitWithClock { StandIn.saved("signedRequests").contains("\"contentId\":401") })
        // The member's other playbacks are recommended, and her row opens all of them.
        val screen = bindingOf<MediaPageBinding>(player)
        assertTrue(waitWithClock { rowTexts(screen.playlistView).contains("Morning talk") })
        tap(screen.commentsLayout)
        val catchUp = openedScreen(playback)
        assertEquals(MemberCatchUpActivity::class.java.name, catchUp.component?.className)
        val list = bindingOf<ActivityMemberCatchUpBinding>(Robolectric.buildActivity(MemberCatchUpActivity::class.java, catchUp).setup().get()).recyclerView
        assertTrue(waitWithClock { rowTexts(list).containsAll(listOf("Last night's live", "Morning talk")) })

        // A recommendation tapped in the sheet, drawn up, plays, and the screen shows its title. The
        // player hides its menu and the sheet 3 s after it starts (on the clock that the waits move
        // on); then a tap on the screen shows them again, as a user taps before drawing the sheet up.
        if (!screen.statsLayout.isShown) tap(screen.footerLayout)
        BottomSheetBehavior.from(screen.statsLayout).state = BottomSheetBehavior.STATE_EXPANDED
        tap(row(screen.playlistView, 0).itemView)
        assertTrue(waitWithClock { playedAddresses(playback).any { it.startsWith("https://media.example/member-live/406/index.m3u8?request=") } })
        assertTrue(waitWithClock { bindingOf<MediaPageBinding>(player).titleText.text.toString() == "Talk over breakfast" })
    }

    @Test
    fun dancePracticePlaysAndAGiftSentToItCountsInItsTotal() {
        val (playback, player) = openPlayback("Dance practice")
        // Its signed address goes to the player.
        assertTrue(waitWithClock { playedAddresses(playback).any { it.startsWith("https://media.example/member-live/402/index.m3u8?request=") } })

        tap(bindingOf<MediaPageBinding>(player).controlsBinding.badgeContainer)
        var panel: ProfileDonateFragment? = null
        var tiles: RecyclerView? = null
        assertTrue(waitWithClock {
            panel = player.childFragmentManager.fragments.filterIsInstance<ProfileDonateFragment>().firstOrNull()
            tiles = (panel?.view as? ViewGroup)?.firstOf(RecyclerView::class.java) { it.adapter is SpecialDonateAdapter && it.childCount > 0 }
            tiles != null
        })
        tap(tiles!!.getChildAt(0))
        tap(bindingOf<TabbedScreenBinding>(panel!!).actionButton)
        var summary: DonateSummaryFragmentDialog? = null
        assertTrue(waitWithClock { summary = panel!!.childFragmentManager.fragments.filterIsInstance<DonateSummaryFragmentDialog>().firstOrNull(); summary?.view != null })
        tap(bindingOf<DialogDonateSummaryBinding>(summary!!).detailText)
        assertTrue(waitWithClock { StandIn.saved("videoGifts").contains("\"contentId\":402,\"userId\":1001,\"giftSkuId\":77,\"quantity\":1,\"coins\":9") })

        // Opened again, once the screen has the gift's answer (its total counts the gift, as the fan sees
        // it), the playback's gift total is the one the server counts.
        assertTrue(waitWithClock { bindingOf<MediaPageBinding>(player).durationText.text.toString() == "9" })
        val (_, again) = open(playback.intent)
        assertTrue(waitWithClock { bindingOf<MediaPageBinding>(again).durationText.text.toString() == "9" })
    }

    @Test
    fun theGiftPanelKeepsEachGiftsQuantityWhenTheFansOwnGiftsComeIn() {
        val (_, player) = openPlayback("Dance practice")
        tap(bindingOf<MediaPageBinding>(player).controlsBinding.badgeContainer)
        var tiles: RecyclerView? = null
        assertTrue(waitWithClock {
            val panel = player.childFragmentManager.fragments.filterIsInstance<ProfileDonateFragment>().firstOrNull()
            tiles = (panel?.view as? ViewGroup)?.firstOf(RecyclerView::class.java) { it.adapter is SpecialDonateAdapter && it.childCount > 0 }
            tiles != null
        })
        // The panel's page holds the catalogue's 9 Cookies, whose quantity the catalogue gives as 9.
        @Suppress("UNCHECKED_CAST")
        fun quantity() = (SpecialDonateAdapter::class.java.getDeclaredField("giftList").apply { isAccessible = true }.get(tiles!!.adapter) as List<Skus>).single().quantity
        assertEquals(9L, quantity())
        // Once a free gift is sent, the fan's own gifts go to every page of the panel: here one that
        // is not the 9 Cookies.
        EventBus.getDefault().post(UserGiftEvent(listOf(UserGiftsInfo().apply { id = 5; quantity = 3 })))
        assertEquals(9L, quantity())
    }

    /** The drawable that the follow button shows, once the player has set one. */
    private fun followIconOf(player: MainPlaybackPlayerFragment) =
        bindingOf<MediaPageBinding>(player).controlsBinding.labelIcon.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun followOnAPlaybackFollowsItsMemberWhateverAnotherPlayerLoadedLater() {
        // The fan follows Dance practice's member from its player.
        val (dance, dancePlayer) = openPlayback("Dance practice")
        assertTrue(waitWithClock { followIconOf(dancePlayer) == ResourceIdTable.followIcon })
        tap(bindingOf<MediaPageBinding>(dancePlayer).controlsBinding.labelIcon)
        assertTrue(waitWithClock { StandIn.saved("follows").contains("\"2\":") })
        // Last night's live, of a member the fan does not follow, shows follow; a player of Dance
        // practice opened after it loads its own member as followed.
        val (_, last) = openPlayback("Last night's live")
        assertTrue(waitWithClock { followIconOf(last) == ResourceIdTable.followIcon })
        val (_, again) = open(dance.intent)
        assertTrue(waitWithClock { followIconOf(again) == ResourceIdTable.followingIcon })
        tap(bindingOf<MediaPageBinding>(last).controlsBinding.labelIcon)
        assertTrue(waitWithClock { StandIn.saved("follows").contains("\"1\":") })
    }

    @Test
    fun aRecommendationPlaysOnTheShownPlaybackAloneNotOnOneLeftUnderIt() {
        val (playback, player) = openPlayback("Last night's live")
        // The same playback's screen, left stopped under the shown one.
        val under = Robolectric.buildActivity(PlaybackActivity::class.java, playback.intent).setup().visible()
        var underPlayer: MainPlaybackPlayerFragment? = null
        assertTrue(waitWithClock { underPlayer = under.get().supportFragmentManager.find(MainPlaybackPlayerFragment::class.java); underPlayer?.view != null })
        under.pause().stop()
        val screen = bindingOf<MediaPageBinding>(player)
        assertTrue(waitWithClock { rowTexts(screen.playlistView).contains("Morning talk") })
        if (!screen.statsLayout.isShown) tap(screen.footerLayout)
        BottomSheetBehavior.from(screen.statsLayout).state = BottomSheetBehavior.STATE_EXPANDED
        tap(row(screen.playlistView, 0).itemView)
        assertTrue(waitWithClock { bindingOf<MediaPageBinding>(player).titleText.text.toString() == "Talk over breakfast" })
        assertEquals("Replay", bindingOf<MediaPageBinding>(underPlayer!!).titleText.text.toString())
    }

    @Test
    fun aPlaybackOpenedByItsIdThatCannotBeFetchedStillHasItsControls() {
        val home = signInToHome()
        // As a notification opens a playback: by its id alone (here one that the server does not have).
        val (playback, player) = open(android.content.Intent(home, PlaybackActivity::class.java)
            .putExtra(PlaybackActivity.KEY_PLAYBACK_INFO, LiveVideoData(id = 409L)).putExtra(PlaybackActivity.KEY_IS_AUTO_START, true))
        assertTrue(waitWithClock { bindingOf<MediaPageBinding>(player).dislikeImage.hasOnClickListeners() })
        tap(bindingOf<MediaPageBinding>(player).dislikeImage)
        assertTrue(playback.isFinishing)
    }
}
