package com.melnevex.core.bnkcore.flow.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FeedItemBinding
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.ListFragmentBinding
import app.ui.binding.FragmentProfileLiveBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.TabbedScreenBinding
import app.ui.binding.ViewScrollerBinding
import app.ui.binding.VideoPagerBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.LivePlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.MainLivePlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.ProfileLiveFragment
import com.melnevex.core.bnkcore.flow.profile.adapter.SpecialDonateAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipLiveFragment
import com.melnevex.core.bnkcore.flow.schedule.boundRow
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.ChatView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live player, opened from the live list of the home screen: its chat box, viewer count, hearts and gifts. */
@RunWith(RobolectricTestRunner::class)
class LivePlayerTest : StandInTest() {
    private fun MainLivePlayerFragment.field(name: String): Any? =
        MainLivePlayerFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private var live: org.robolectric.android.controller.ActivityController<LiveListActivity>? = null

    /** The live screen closes as the user leaves it, so that its viewer leaves the hub. */
    @org.junit.After
    fun leaveLive() {
        live?.pause()?.stop()?.destroy()
    }

    /** Taps the live "Evening chat" in the home screen's live list; the player, once its chat hub is joined. */
    private fun openLive(home: MainActivity): MainLivePlayerFragment {
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        var title: View? = null
        assertTrue(waitWithClock {
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            title = onLive?.view?.let { scrollToText(bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView, "Evening chat") }
            title != null
        })
        var item: View = title!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        // The live's row opens the waiting screen, which goes on to the live that is on air.
        val waiting = openedScreen(home)
        assertEquals(WaitingForLiveActivity::class.java.name, waiting.component?.className)
        val wait = Robolectric.buildActivity(WaitingForLiveActivity::class.java, waiting).setup().get()
        val opened = openedScreen(wait)
        assertEquals(LiveListActivity::class.java.name, opened.component?.className)
        live = Robolectric.buildActivity(LiveListActivity::class.java, opened).setup().visible()
        var player: MainLivePlayerFragment? = null
        assertTrue(waitWithClock {
            player = live!!.get().supportFragmentManager.find(MainLivePlayerFragment::class.java)
            (player?.field("signalRServicce") as? SignalRForDotNetCoreService)?.isConnected() == true
        })
        // The hub's statistics set the gift counter that a gift of the fan's adds to: the fan
        // gifts once they have come, as a user sees the counts first.
        val shown = player!!
        var counted = false
        (shown.field("signalRServicce") as SignalRForDotNetCoreService).signalREventListener = object : SignalREventCallback by shown {
            override fun onUpdateStatistics(totalLike: Long?, currentView: Long?, totalGift: Long?, interval: Long?, totalFavorite: Long?) {
                counted = true
                shown.onUpdateStatistics(totalLike, currentView, totalGift, interval, totalFavorite)
            }
        }
        assertTrue(waitWithClock { counted })
        return shown
    }

    /** The hearts kept for the live (none before the first one anywhere). */
    private fun likesOf(liveId: Int) = runCatching { JsonParser.parseString(StandIn.saved("memberLiveLikes")).asJsonObject }.getOrNull()
        ?.getAsJsonArray(liveId.toString())?.map { it.asString } ?: emptyList()

    @Test
    fun theChatStartsOnScreenTheViewerCountFollowsTheHubAndAHeartIsKept() {
        val player = openLive(signInToHome())
        val screen = bindingOf<FeedItemBinding>(player)
        val chat = player.field("mChatView") as ChatView
        // The chat box's page is the one the pager shows.
        assertTrue(waitWithClock { chat.isShown && screen.pager.width > 0 })
        assertEquals(screen.pager.scrollX, chat.left)

        // The hub counts the viewers that join the live's chat (the fan among them, and the
        // viewers that earlier tests left joined), then a second viewer, who leaves again.
        var viewers = 0
        assertTrue(waitWithClock { (screen.countSix.text.toString().toIntOrNull() ?: 0).also { viewers = it } >= 1 })
        val other = SignalRForDotNetCoreService(RuntimeEnvironment.getApplication())
        other.connectService((player.field("mLiveUrlInfo") as LiveUrlInfo).signalrUrl!!, false)
        assertTrue(waitWithClock { screen.countSix.text.toString() == (viewers + 1).toString() })
        other.disConnectService()
        assertTrue(waitWithClock { screen.countSix.text.toString() == viewers.toString() })

        val before = likesOf(301).size
        // The heart floats up over the stream and goes once it has faded, taken off on the main
        // thread, which alone may change the screen's views.
        var shown = 0
        var gone = 0
        var goneOffMain = false
        bindingOf<RootOnlyBinding>(screen.upVoteView).contentLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { shown++ }
            override fun onChildViewRemoved(parent: View?, child: View?) {
                gone++
                goneOffMain = goneOffMain || Looper.myLooper() != Looper.getMainLooper()
            }
        })
        chat.getLikeButton()!!.performClick()
        assertTrue(waitWithClock { shown == 1 && gone == 1 })
        assertFalse(goneOffMain)
        assertTrue(waitWithClock { likesOf(301).size == before + 1 })
        assertEquals("1001", likesOf(301).last())

        // The member's card says what each of her counts is, under it.
        tap(screen.firstItem)
        var card: ProfileLiveFragment? = null
        assertTrue(waitWithClock { card = live!!.get().supportFragmentManager.find(ProfileLiveFragment::class.java); card?.view != null })
        val counts = bindingOf<FragmentProfileLiveBinding>(card!!).run { listOf(likesText, bioText, locationText, websiteText) }
        assertEquals(listOf("Gifts", "Oshis", "Likes", "Followers"), counts.map { texts(it.parent as View).last() })

        // The share sheet's Copy link copies the live's link.
        tap(chat.getShareButton()!!)
        var share: CustomDialogShareFragment? = null
        assertTrue(waitWithClock { share = player.childFragmentManager.find(CustomDialogShareFragment::class.java); share?.view != null })
        val copy = bindingOf<ViewScrollerBinding>(share!!).fourthImage
        assertEquals(listOf("Copy link"), texts(copy.parent as View))
        tap(copy)
        val clipboard = player.requireContext().getSystemService(android.content.ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("/member-live/301"))
    }

    @Test
    fun withTheVideoFittedTheLiveShowsItsBlurredCover() {
        val home = signInToHome()
        // The profile settings' choice to fit the video to the screen rather than fill it.
        UserManager.getInstance().setVideoFillScreen(false)
        openLive(home)
        val screen = live!!.get().supportFragmentManager.find(LivePlayerFragment::class.java)!!
        assertTrue(bindingOf<VideoPagerBinding>(screen).posterImage.hasController())
    }

    @Test
    fun todaysTopRanksWithNoGiverYetLeaveTheTopThreeEmpty() {
        val player = openLive(signInToHome())
        // Before anyone has given a gift today, the hub's top ranks of today list no one, as the
        // live's hub service hands them to the player; the top three's places stay hidden.
        player.onUpdateTodayTopRanks(emptyList(), emptyList())
        val top = bindingOf<FeedItemBinding>(player).footerBinding
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(top.rowOne, top.rowTwo, top.rowThree).map { it.visibility })
    }

    private fun <T : View> ViewGroup.firstOf(type: Class<T>, test: (T) -> Boolean): T? = (0 until childCount).firstNotNullOfOrNull {
        val child = getChildAt(it)
        if (type.isInstance(child) && test(type.cast(child))) type.cast(child) else (child as? ViewGroup)?.firstOf(type, test)
    }

    private fun balance() = JsonParser.parseString(StandIn.saved("balances")).asJsonObject.get("1001").asLong

    @Test
    fun aGiftSentFromTheLiveIsPaidFromTheBalanceAndCounted() {
        val player = openLive(signInToHome())
        val before = balance()
        tap((player.field("mChatView") as ChatView).getGiftButton()!!)
        var panel: ProfileDonateFragment? = null
        var tiles: RecyclerView? = null
        assertTrue(waitWithClock {
            panel = player.childFragmentManager.fragments.filterIsInstance<ProfileDonateFragment>().firstOrNull()
            tiles = (panel?.view as? ViewGroup)?.firstOf(RecyclerView::class.java) { it.adapter is SpecialDonateAdapter && it.childCount > 0 }
            tiles != null
        })
        assertTrue(texts(tiles!!).contains("9 Cookies"))
        tap(tiles!!.getChildAt(0))
        // Ten of them.
        tap(bindingOf<TabbedScreenBinding>(panel!!).infoText)
        tap(bindingOf<TabbedScreenBinding>(panel!!).actionButton)
        assertTrue(waitWithClock { balance() == before - 90 })
        val gifts = JsonParser.parseString(StandIn.saved("liveGifts")).asJsonArray.map { it.asJsonObject }.filter { it.get("liveId").asLong == 301L }
        assertEquals(77L to 1001L, gifts.last().let { it.get("giftSkuId").asLong to it.get("userId").asLong })
        // The live's gift counter shows what its gifts cost, each counted once.
        val coins = gifts.sumOf { it.get("coins").asLong }.toString()
        val counter = bindingOf<FeedItemBinding>(player).countFour
        assertTrue(waitWithClock { counter.text.toString() == coins })

        // The gift counts for the member: the fan heads her top VIPs of today, with the cookies the gifts cost.
        tap(bindingOf<FeedItemBinding>(player).statusItem)
        var vips: RecyclerView? = null
        assertTrue(waitWithClock {
            vips = player.childFragmentManager.fragments.filterIsInstance<TopTodayVipLiveFragment>().firstOrNull()?.let { bindingOf<ListFragmentBinding>(it).recyclerView }
            (vips?.adapter?.itemCount ?: 0) > 0
        })
        assertTrue(texts(boundRow(vips!!, 0).itemView).containsAll(listOf("Fan One", coins)))
        assertEquals(coins, counter.text.toString())

        // The fan's message, sent from another phone, reaches the live's viewers with the fan's rank among its givers.
        val other = SignalRForDotNetCoreService(RuntimeEnvironment.getApplication())
        other.connectService((player.field("mLiveUrlInfo") as LiveUrlInfo).signalrUrl!!, false)
        assertTrue(waitWithClock { other.isConnected() })
        other.sendMessage("Thank you!")
        val chat = player.field("chatController") as LiveChatController<*>
        assertTrue(waitWithClock { chat.chatAdapter!!.items.any { it.message == "Thank you!" && it.isVip == true && it.rank == 1L } })
        other.disConnectService()
    }

    @Test
    fun aBalloonMessageIsPaidAndKept() {
        val player = openLive(signInToHome())
        val chat = player.field("mChatView") as ChatView
        val before = balance()
        // The switch turns the balloons on once their pictures are downloaded; the player joins it as the chat is set up.
        assertTrue(waitWithClock { chat.getSwitchBalloonOff()!!.hasOnClickListeners() })
        tap(chat.getSwitchBalloonOff()!!)
        assertTrue(waitWithClock { chat.getSwitchBalloonOn()!!.visibility == View.VISIBLE && chat.getBalloonRecyclerView()?.adapter?.itemCount == 1 })
        val controller = player.field("chatController") as LiveChatController<*>
        assertTrue(waitWithClock { controller.canSendMessage })
        controller.textbox!!.setText("Happy birthday!")
        tap(controller.sendButton!!)
        assertTrue(waitWithClock { StandIn.saved("liveGifts").contains("\"message\":\"Happy birthday!\"") })
        assertEquals(before - 5, balance())
        assertTrue(waitWithClock { controller.chatAdapter!!.items.any { it.message == "Happy birthday!" } })
        // The giver's gift counter adds the balloon once, as the other viewers' do.
        val coins = JsonParser.parseString(StandIn.saved("liveGifts")).asJsonArray.filter { it.asJsonObject.get("liveId").asLong == 301L }
        assertEquals(coins.sumOf { it.asJsonObject.get("coins").asLong }.toString(), bindingOf<FeedItemBinding>(player).countFour.text.toString())
    }

    @Test
    fun aGiftAmountTypedPastTheLargestNumberKeepsTheLastOne() {
        val player = openLive(signInToHome())
        tap((player.field("mChatView") as ChatView).getGiftButton()!!)
        var panel: ProfileDonateFragment? = null
        assertTrue(waitWithClock {
            panel = player.childFragmentManager.fragments.filterIsInstance<ProfileDonateFragment>().firstOrNull()
            panel?.view != null
        })
        val screen = bindingOf<TabbedScreenBinding>(panel!!)
        // The custom amount's box, then the user types 1 and zeros, one past what a number holds.
        tap(screen.subtitleText)
        assertTrue(waitWithClock { screen.contentSwitcher.currentView == screen.footerLayout })
        screen.searchInput.setText("x1")
        repeat(10) { screen.searchInput.append("0") }
        assertEquals("x" + 1_000_000_000.toNumberFormat(), screen.searchInput.text.toString())
    }
}
