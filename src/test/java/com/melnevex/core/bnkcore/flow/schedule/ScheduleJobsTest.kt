package com.melnevex.core.bnkcore.flow.schedule

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.DialogBuyTicketConfirmBinding
import app.ui.binding.DetailPanelBinding
import app.ui.binding.DetailsPanelBinding
import app.ui.binding.DualActionBinding
import app.ui.binding.ActivityTheaterPlaybackAlacarteBinding
import app.ui.binding.ImageListItemBinding
import app.ui.binding.ActivitySchedule360PlayerBinding
import app.ui.binding.ActivityEventDetailBinding
import app.ui.binding.ActivityIntroBinding
import app.ui.binding.ActivityScheduleTheaterPlaybackBinding
import app.ui.binding.ProfileDetailBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.ScrollToolbarBinding
import app.ui.binding.ToolbarRecyclerBinding
import app.ui.binding.ActivityWebViewBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.texts
import com.melnevex.core.bnkcore.flow.schedule.activities.BuyTicketActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.BuyTicketDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.BuyTicketProcessActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.SenbatsuVoteDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.TwoShotDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.VoteSuccessfulActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.schedule.fragments.BaseScheduleFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.BuyTicketConfirmDialogFragment
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.flow.schedule.fragments.TwoShotMemberListFragment
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.schedule.view_holders.AllScheduleItemViewHolder
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimBodyInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmTheaterPurchaseDialog
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import databinding.ActivityTheaterLiveBinding
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

/**
 * The schedule tab's jobs, from the home screen's tab after the sign-in, each on a stand-in of its
 * own (they spend the fan's coins) whose November and December 2026 events are in this month.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = OwnStandIn.start("2026-1[12]")

        @AfterClass
        @JvmStatic
        fun stopServer() = OwnStandIn.stop()
    }

    /** The app takes the stand-in's address as it starts, before a test begins: the next test's is made here. */
    @After
    fun endProcess() {
        StandIn.endProcess()
        stopServer()
        startServer()
    }

    private lateinit var home: FragmentActivity

    /** Signs the fan in through the sign-in screen and taps the home screen's schedule tab. */
    private fun scheduleTab() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signIn()).setup().get()
        tap(bindingOf<ActivityIntroBinding>(intro).textFooter)
        home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val tabs = bindingOf<ScreenContentBinding>(home)
        // The tabs take taps once the home screen has loaded the members.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.fourthOverlay.hasOnClickListeners() })
        // What the home screen started before the tab was tapped.
        while (shadowOf(home).nextStartedActivity != null) continue
        tap(tabs.fourthOverlay)
    }

    /** Taps the tab's page at position and returns the row of the event titled title once it shows. */
    private fun eventRow(position: Int, title: String): AllScheduleItemViewHolder {
        val tab = home.supportFragmentManager.findFragmentByTag("tab3")!!
        val root = tab.requireView() as ViewGroup
        tap((root.getChildAt(0) as TabLayout).getTabAt(position)!!.view)
        val tag = "android:switcher:${root.getChildAt(1).id}:$position"
        assertTrue(waitFor { tab.childFragmentManager.findFragmentByTag(tag)?.view != null })
        val list = bindingIn<ImageListItemBinding>(tab.childFragmentManager.findFragmentByTag(tag)!!, BaseScheduleFragment::class.java).recyclerView
        val titles = { (0 until (list.adapter?.itemCount ?: 0)).map { (boundRow(list, it) as AllScheduleItemViewHolder).binding.titleText.text.toString() } }
        assertTrue(waitFor { titles().contains(title) })
        return boundRow(list, titles().indexOf(title)) as AllScheduleItemViewHolder
    }

    /** The event's page, opened from its row on the tab's page at position. */
    private fun eventPage(position: Int, title: String): EventDetailActivity {
        tap(eventRow(position, title).itemView)
        val detail = next(home, EventDetailActivity::class.java)
        assertTrue(waitFor { bindingOf<ActivityEventDetailBinding>(detail).infoOne.text.toString() == title })
        return detail
    }

    private fun alert(): SweetAlertDialog? = ShadowDialog.getLatestDialog() as? SweetAlertDialog

    @Test
    fun aLiveTheatersTicketIsBoughtWithCoins() {
        scheduleTab()
        val detail = eventPage(1, "Theater live")
        // The fan holds no ticket for the live: the page offers its subscribe or buy dialog.
        tap(bindingOf<ActivityEventDetailBinding>(detail).secondaryButton)
        val offer = bindingOf<DetailsPanelBinding>(shown<TheaterSubscribeDialogFragment>(detail))
        assertTrue(waitFor { offer.detailText8.text.toString() == "Theater live" })
        tap(offer.dateText)

        val buy = next(detail, BuyTicketActivity::class.java)
        val tickets = bindingOf<DetailPanelBinding>(buy)
        assertTrue(waitFor { tickets.tagOne.text.toString() == "300" && (tickets.list.adapter?.itemCount ?: 0) == 1 })
        tap(row(tickets.list, 0).itemView)
        tap(tickets.button)
        val confirm = next(buy, BuyTicketDetailActivity::class.java)
        tap(bindingOf<ProfileDetailBinding>(confirm).followButton)
        tap(bindingOf<DialogBuyTicketConfirmBinding>(shown<BuyTicketConfirmDialogFragment>(confirm)).negativeButton)

        val done = next(confirm, BuyTicketProcessActivity::class.java)
        assertTrue(texts(done.findViewById(android.R.id.content)).any { it.startsWith("Purchase complete\nTheater live") })
        assertTrue(OwnStandIn.saved("balances").contains("\"1001\":0"))
        assertTrue(OwnStandIn.saved("theaterPurchases").contains("\"eventId\":504"))

        // The ticket lets the fan watch the live now: the page opens the live instead of the dialog,
        // which lists its cameras and plays the first one's address, sent encrypted for this phone.
        tap(bindingOf<ActivityEventDetailBinding>(detail).secondaryButton)
        val live = bindingOf<ActivityTheaterLiveBinding>(next(detail, ScheduleTheaterAndStudioLiveActivity::class.java))
        assertTrue(waitFor { rowTexts(live.theaterLiveRvCamera).containsAll(listOf("Stage", "Center")) })
        assertEquals(System.getProperty("app.server.url") + "theater-live/704/stage/playlist.m3u8", live.theaterVideoView.videoUri?.toString())
    }

    @Test
    fun aTheatersTicketPageSignsTheFanIn() {
        // A phone without a browser that serves custom tabs, so the page opens in the app's web view.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        scheduleTab()
        val detail = eventPage(1, "Theater show")
        tap(bindingOf<ActivityEventDetailBinding>(detail).primaryButton)
        val web = next(detail, WebViewActivity::class.java)
        val view = bindingOf<ActivityWebViewBinding>(web).webView
        assertTrue(waitFor { shadowOf(view).lastLoadedUrl != null })
        val page = URL(shadowOf(view).lastLoadedUrl).readText()
        assertTrue(page.contains("<h1>Theater show</h1>") && page.contains("Signed in as Fan One"))
        assertTrue(page.contains("Theater ticket: 300 coins"))
    }

    @Test
    fun aTwoShotEventOpensWithItsMembersToChooseFrom() {
        scheduleTab()
        tap(eventRow(4, "Two-shot day").itemView)
        val twoShot = next(home, TwoShotDetailActivity::class.java)
        val screen = bindingOf<ScrollToolbarBinding>(twoShot)
        assertTrue(waitFor { screen.buttonCta.text.toString() == twoShot.getString(SecondaryResIds.handshake_button_text) })
        tap(screen.buttonCta)
        val members = bindingOf<ToolbarRecyclerBinding>(shown<TwoShotMemberListFragment>(twoShot)).recyclerView
        assertTrue(waitFor { members.adapter?.itemCount == 4 })
    }

    @Test
    fun aSenbatsuVoteUsesTheCopiedCodeOnce() {
        scheduleTab()
        // The fan's election order is claimed, and the election screen copied one of its codes.
        var claimed: Any? = null
        ClientService.getInstance().electionAPI.claimShopee(ElectionClaimBodyInfo().apply { orderId = "SH1001"; buyerUsername = "fanone" },
            object : IRequestListener<ElectionClaimResponseInfo> {
                override fun onComplete(result: ElectionClaimResponseInfo) { claimed = result }
                override fun onError(errorInfo: ErrorInfo) { claimed = errorInfo }
            })
        assertTrue(waitFor { claimed is ElectionClaimResponseInfo })
        val code = JsonParser.parseString(OwnStandIn.saved("codeSets")).asJsonArray[0].asJsonObject
            .getAsJsonArray("codes")[0].asJsonObject.get("code").asString
        (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("codes", code + "\n"))

        tap(eventRow(5, "Senbatsu vote: Member One").binding.secondaryButton)
        val vote = next(home, SenbatsuVoteDetailActivity::class.java)
        val screen = bindingOf<ScrollToolbarBinding>(vote)
        assertTrue(waitFor { screen.contentText.text.toString() == "Senbatsu vote: Member One" })
        tap(screen.buttonCta)
        next(vote, VoteSuccessfulActivity::class.java)
        assertTrue(OwnStandIn.saved("votes").contains("\"memberId\":1,\"voteCode\":\"$code\""))

        // The same code again: the server refuses it and the screen says why.
        tap(screen.buttonCta)
        assertTrue(waitFor { alert()?.contentText == "This code has already been used." })
        // So does it for a made-up code.
        (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("codes", "MADEUP1\n"))
        tap(screen.buttonCta)
        assertTrue(waitFor { alert()?.contentText == "No such vote code." })
    }

    @Test
    fun aTheaterReplayPlaysWithItsCommentsAndItsRecommended360Video() {
        // A phone's back camera and its high-quality recording profile, which the 360 player reads.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_HIGH,
            MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 17_000_000, 30, 1920, 1080,
            MediaRecorder.AudioEncoder.AAC, 192_000, 48_000, 2))
        scheduleTab()
        val detail = eventPage(1, "Theater replay")
        // A replay is no live: its page has no link to the live screen.
        assertFalse(bindingOf<ActivityEventDetailBinding>(detail).heading.isShown)
        tap(bindingOf<ActivityEventDetailBinding>(detail).secondaryButton)

        assertTrue(waitFor { shadowOf(detail).peekNextStartedActivity() != null })
        val playing = Robolectric.buildActivity(ScheduleTheaterPlaybackActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible()
        val playback = playing.get()
        val player = bindingOf<ActivityScheduleTheaterPlaybackBinding>(playback)
        // The show's title, and its comment under it.
        assertTrue(waitFor { player.titleText.text.toString() == "1 Comment" && player.ratingText.text.toString() == "Theater replay" })
        assertTrue(waitFor { player.playlist.adapter?.itemCount == 1 })
        assertTrue(texts(row(player.playlist, 0).itemView).contains("So much fun!"))
        assertTrue(waitFor { rowTexts(player.commentList).contains("The stage in 360") })
        val recommended = (0 until player.commentList.adapter!!.itemCount).first { texts(boundRow(player.commentList, it).itemView).contains("The stage in 360") }
        // Its views and price.
        assertTrue(texts(boundRow(player.commentList, recommended).itemView).containsAll(listOf("25 views", "0 Cookies")))
        boundRow(player.commentList, recommended).itemView.performClick()

        val threeSixty = next(playback, Schedule360Activity::class.java)
        val screen = bindingOf<ActivitySchedule360PlayerBinding>(threeSixty)
        assertTrue(waitFor { screen.titleText.text.toString() == "0 Comment" })
        assertTrue(waitFor { screen.gridView.adapter?.itemCount == 5 && screen.extraPanel.visibility == View.GONE })

        // A video on sale is bought from its row: the purchase screen shows its price, date and time and takes the price from the fan's cookies.
        val onSale = (0 until player.commentList.adapter!!.itemCount).first { texts(boundRow(player.commentList, it).itemView).contains("Backstage") }
        tap((boundRow(player.commentList, onSale) as TheaterPlaybackAdapter.TheaterPlaybackItemViewHolder).binding.row1)
        val purchase = next(playback, TheaterPlaybackAlacarteActivity::class.java)
        val offer = bindingOf<ActivityTheaterPlaybackAlacarteBinding>(purchase)
        assertTrue(waitFor { offer.titleText.text.toString() == "50" && offer.timeText.text.toString() == "Backstage" })
        assertTrue(offer.subtitleText.text.endsWith(" / 18:00") && !offer.subtitleText.text.contains("null"))
        tap(offer.actionButton)
        tap(bindingOf<DualActionBinding>(shown<ConfirmTheaterPurchaseDialog>(purchase)).buttonRight)
        assertTrue(waitFor { alert()?.contentText == "Now you can watch the video." })
        assertTrue(OwnStandIn.saved("balances").contains("\"1001\":250"))
        assertTrue(JsonParser.parseString(OwnStandIn.saved("media")).asJsonArray.map { it.asJsonObject }.single { it.get("id").asLong == 402L }
            .getAsJsonArray("owners").map { it.asLong }.contains(1001L))
        // Where the fan stopped watching is kept as the playback is left.
        playing.pause().stop()
        assertTrue(waitFor { OwnStandIn.saved("playTimes").contains("\"401\":0") })
    }

    @Test
    fun aStudioLiveShowsItsComments() {
        scheduleTab()
        val detail = eventPage(3, "Studio live")
        // The studio event's page shows its join link.
        val join = bindingOf<ActivityEventDetailBinding>(detail).heading
        assertTrue(waitFor { join.isShown && join.text.isNotBlank() })
        tap(join)
        val live = next(detail, ScheduleTheaterAndStudioLiveActivity::class.java)
        // The chat writes each comment after its writer's name.
        assertTrue(waitFor { lists(live.window.decorView).any { rowTexts(it).contains("Friend Two : Hello from the studio!") } })
        // The studio's video goes to the player.
        assertTrue(waitFor { bindingOf<ActivityTheaterLiveBinding>(live).theaterVideoView.videoUri?.toString() == "http://studio-video.example/demo/dev-video1.smil/playlist.m3u8" })
    }

    @Test
    fun anEventKeepsItsTagsAndMembersThroughAParcel() {
        // As an event page hands its event to the live screen in an intent.
        val parcel = Parcel.obtain()
        ScheduleEvent().apply { hashTags = arrayListOf("#stage"); memberIdList = listOf(1, 2) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val event = ScheduleEvent.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("#stage"), event.hashTags)
        assertEquals(listOf(1, 2), event.memberIdList)
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}
