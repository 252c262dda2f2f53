/*
 * Exercises the discover tab and the post detail it opens. The tests cover reading a member post
 * and commenting on it with and without a gift. They also cover sending nine cookies as a like,
 * falling back to top-up when the balance is short, binding reused comment rows, and adding the
 * access token to promotion links. openFeedPost signs in, starts MainActivity and scrolls the
 * timeline until the post's row shows its counts, then returns both for the tests to tap. Results
 * are checked on screen and in the data StandIn saves (comments, timelineGifts, balances), and
 * each follow-on screen is built from the intent the previous one started. The adapter tests
 * create and bind holders directly, with no activity.
 */
package com.melnevex.core.bnkcore.flow.discover

import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.CardGridItemBinding
import app.ui.binding.ChatMessageBinding
import app.ui.binding.DialogButtonsBinding
import app.ui.binding.LayoutHomeBinding
import app.ui.binding.ActivityTimelineFansRankingBinding
import app.ui.binding.PromoBannerBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.flow.comment.adapter.LastCommentAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.MemberPostDetailAdapter
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberPostDetailCommentViewHolder
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberPostDetailViewHolder
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetPostItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetPromotionItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.CommenterInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.flow.live.scrollToText
import com.melnevex.core.bnkcore.flow.profile.touch
import com.melnevex.core.bnkcore.flow.ranking.activity.TimelineFansRankingActivity
import com.melnevex.core.bnkcore.flow.schedule.rowTexts
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment
import databinding.LastCommentItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest : StandInTest() {
    companion object {
        /**
         * Text of the member post that the tests look for in the feed and on its detail page.
         */
        private const val POST = "Good morning, fans! See you at the theater tonight."
        /**
         * Text of the newest post, shown above POST; finding it locates the timeline's list.
         */
        private const val NEWEST = "Rehearsal day with the team"
    }

    /**
     * Balance of user 1001, the signed-in fan, parsed afresh from the saved balances on each call.
     */
    private fun balance() = JsonParser.parseString(StandIn.saved("balances")).asJsonObject.get("1001").asLong

    /** Signs in, opens the app on its discover tab and waits for the post of member 1 and its counts. */
    private fun openFeedPost(): Pair<MainActivity, WidgetPostItemDiscoverViewHolder> {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Kept as a ViewParent so the loops below can climb through parent links to the holder.
        var holder: ViewParent? = null
        assertTrue(waitFor {
            // Each pass lets 100 ms of main-looper time run, so delayed loads and layouts move on
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The post comes after the games column, at the screen's lower edge: the timeline is
            // scrolled to it, as a user does, from the newest post above it.
            var timeline: ViewParent? = main.window.decorView.textView(NEWEST)?.parent
            // Climbs from the newest post's text to the RecyclerView holding the timeline, and
            // stays null while that text is not shown.
            while (timeline != null && timeline !is RecyclerView) timeline = timeline.parent
            // scrollToText brings POST into view; the climb toward the holder starts from the
            // parent of the view it returns.
            holder = (timeline as? RecyclerView)?.let { scrollToText(it, POST) }?.parent
            // The pass succeeds once the holder is found and its textThree line mentions Gift,
            // meaning the post's counts are bound.
            while (holder != null && holder !is WidgetPostItemDiscoverViewHolder) holder = holder!!.parent
            (holder as? WidgetPostItemDiscoverViewHolder)?.let { bindingOf<ChatMessageBinding>(it).textThree.text.contains("Gift") } == true
        })
        // The cast holds because waitFor returned true only after holder had been found as this
        // type.
        return main to holder as WidgetPostItemDiscoverViewHolder
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun discoverTabOpensAPostWhoseDetailsTakeANewComment() {
        val (main, holder) = openFeedPost()

        tap(bindingOf<ChatMessageBinding>(holder).constraintContent)
        // Tapping the post body starts MemberPostDetailActivity; the started intent is read, not
        // run.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MemberPostDetailActivity::class.java.name, next.component?.className)
        // The post's id travels as contentId; 0 is just the default returned if the extra were
        // missing.
        assertEquals(9001L, next.getLongExtra("contentId", 0))
        // The detail screen is built from that same intent, so it loads post 9001.
        val detail = Robolectric.buildActivity(MemberPostDetailActivity::class.java, next).setup().get()
        assertTrue(waitFor { detail.window.decorView.textView(POST) != null })
        // The first-time intro covers the post and takes its taps: one on its blank part, over the
        // post's nine cookies, opens no gift confirm; Got it closes it.
        val page = bindingOf<LayoutHomeBinding>(detail)
        // The intro overlay appears after the page lays out, so it is waited for before its cover
        // is touched.
        assertTrue(waitFor { page.overlayLayout.isShown })
        // The cover view of row 0's MemberPostDetailViewHolder lies over the post, including its
        // nine cookies.
        touch((page.listView.holder(0) as MemberPostDetailViewHolder).binding.coverView)
        // Both gift dialogs are looked up with their class name as tag; neither may have been
        // added by that touch.
        assertTrue(listOf(NineCookiesConfirmDialogFragment::class.java, TopUpDialogFragment::class.java).all { detail.supportFragmentManager.findFragmentByTag(it.name) == null })
        tap(page.actionButton)
        // Below it, the comments written on it.
        assertTrue(waitFor { rowTexts(bindingOf<LayoutHomeBinding>(detail).listView).contains("Have a great show tonight!") })
        // Its gift panel lists the gifts on sale by category.
        assertTrue(waitFor { bindingOf<LayoutHomeBinding>(detail).includedBar.header.viewPager.adapter?.getPageTitle(0) == "Cookies" })

        // The fan comments: the comment shows at once, stamped with the time the app gives it.
        val box = bindingOf<LayoutHomeBinding>(detail).includedBar
        // Typing the text and tapping titleText sends the comment from the box.
        box.searchInput.setText("See you there!")
        tap(box.titleText)
        assertTrue(waitFor { rowTexts(bindingOf<LayoutHomeBinding>(detail).listView).contains("See you there!") })
        // The saved comments form a JSON array with the newest last, so this entry is the one just
        // sent.
        val saved = JsonParser.parseString(StandIn.saved("comments")).asJsonArray.last().asJsonObject
        // The comment is filed against post 9001 and user 1001, the signed-in fan.
        assertEquals(listOf(9001L, 1001L), listOf(saved.get("contentId").asLong, saved.getAsJsonObject("user").get("id").asLong))
        assertEquals("See you there!", saved.get("message").asString)

        // A gift chosen in the gift panel shows below the comment box; Remove gift takes it away.
        tap(box.menuButton)
        // menuButton opens the gift panel; its 9 Cookies label must be found below
        // suggestionsContainer.
        var gift: View = box.suggestionsContainer.textView("9 Cookies")!!
        // Climbs to the view whose parent is the gift list, so the tap lands on the whole row.
        while (gift.parent !is RecyclerView) gift = gift.parent as View
        tap(gift)
        tap(box.backButton)
        // The removal is checked through loadingAnimation, which must no longer be shown.
        assertFalse(box.loadingAnimation.isShown)
        // Sent with the gift, the comment keeps it; the post, opened again, lists it as a gift comment.
        tap(gift)
        box.searchInput.setText("A gift for you!")
        tap(box.titleText)
        // Sending with a gift opens a dialog tagged CommentSendGiftSuccessDialogFragment, and its
        // second button is tapped to go on.
        tap(bindingOf<PromoBannerBinding>(detail.supportFragmentManager.findFragmentByTag("CommentSendGiftSuccessDialogFragment")!!).secondButton)
        // The saved comment must carry giftSkuId 77; an entry without that field yields null
        // through ?., so the wait goes on.
        assertTrue(waitFor { JsonParser.parseString(StandIn.saved("comments")).asJsonArray.last().asJsonObject.get("giftSkuId")?.asLong == 77L })
        // A second detail screen built from the same intent loads the post and its comments again.
        val again = bindingOf<LayoutHomeBinding>(Robolectric.buildActivity(MemberPostDetailActivity::class.java, next).setup().get()).listView
        // Row 1, the comment after the post in row 0, shows its gift in mediaPreview1.
        assertTrue(waitFor { (again.holder(1) as MemberPostDetailCommentViewHolder).binding.mediaPreview1.isShown })
    }

    @Test
    fun likingAPostSendsNineCookiesFromTheBalance() {
        val (main, holder) = openFeedPost()
        // Parses the saved timelineGifts array afresh on each call, so the counts before and after
        // the like can be compared.
        fun gifts() = JsonParser.parseString(StandIn.saved("timelineGifts")).asJsonArray
        val before = balance()
        val sent = gifts().size()
        // imageFive is the heart; with enough cookies it opens the nine-cookies confirm, tagged
        // with that dialog's class name.
        tap(bindingOf<ChatMessageBinding>(holder).imageFive)
        val confirm = main.supportFragmentManager.findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)
        // The confirm's second button sends the gift.
        tap(bindingOf<DialogButtonsBinding>(confirm!!).secondButton)

        // The taps of a batch are sent together 3 s after the last one.
        assertTrue(waitFor {
            // Each pass moves the clock on 500 ms, so the 3 s delay has passed after about six
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            gifts().size() > sent
        })
        val gift = gifts().last().asJsonObject
        assertEquals(9001L, gift.get("contentId").asLong)
        // One tap on the heart is saved as one gift of quantity 1.
        assertEquals(1L, gift.get("quantity").asLong)
        // One like costs 9 cookies: a balance of 100 before leaves 91.
        assertEquals(before - 9, balance())

        // Its fans: the first place, the fan with a badge, is one line, so the next place shows below it.
        tap(bindingOf<ChatMessageBinding>(holder).textThree)
        val fans = Robolectric.buildActivity(TimelineFansRankingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = bindingOf<ActivityTimelineFansRankingBinding>(fans).listView
        // 64 dp is converted to pixels through the density: at density 2 that is 128 px, which
        // must still fit between row 0's bottom and the list's height.
        assertTrue(list.holder(0).itemView.bottom + 64 * fans.resources.displayMetrics.density <= list.height)
        // Opened again, the post shows its one giver's picture, in the first of its three places.
        val again = bindingOf<ChatMessageBinding>(openFeedPost().second)
        // Only the first of the three giver pictures is visible; the other two are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(again.draweeOne, again.draweeTwo, again.draweeThree).map { it.visibility })
    }

    @Test
    fun afterSendingNineCookiesThePostStillOpensItsDetailsWithCommentsAllowed() {
        val (main, holder) = openFeedPost()
        tap(bindingOf<ChatMessageBinding>(holder).imageFive)
        // Sends the nine cookies as the previous test does, then taps the post body right away.
        tap(bindingOf<DialogButtonsBinding>(main.supportFragmentManager.findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)!!).secondButton)
        tap(bindingOf<ChatMessageBinding>(holder).constraintContent)
        // The detail intent must still carry isCommentAllowed as true; false is only the default
        // returned if the extra were missing.
        assertTrue(shadowOf(main).nextStartedActivity.getBooleanExtra("isCommentAllowed", false))
    }

    @Test
    fun withFewerThanNineCookiesTheHeartOpensTheTopUpInstead() {
        val (main, holder) = openFeedPost()
        // The tab reads the balance from the server; the fan then has 8 cookies left.
        assertTrue(waitFor { UserManager.INSTANCE.balanceCookies == balance() })
        // Lowered only once the tab's own read has matched the server, so that read cannot
        // overwrite it; 8 is one short of the 9 a like costs.
        UserManager.INSTANCE.balanceCookies = 8
        tap(bindingOf<ChatMessageBinding>(holder).imageFive)
        // Short of 9 cookies, the heart opens the top-up dialog and never adds the nine-cookies
        // confirm.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name))
        assertNull(main.supportFragmentManager.findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name))
    }

    @Test
    fun aLastCommentRowBoundAgainForAFansCommentShowsItsCheerButtonAndNoMembersBorder() {
        val context = RuntimeEnvironment.getApplication()
        // Member 1 takes no gifts.
        UserManager.getInstance().saveMemberList(listOf(MemberProfile().apply { id = 1; brand = "BNK48"; displayName = "Member One"; isGiftEnabled = false }))
        // The adapter is built on the application context, with no activity around it.
        val adapter = LastCommentAdapter(context, true)
        // A bare FrameLayout serves as parent for view type 0; the holder is never attached to a
        // list.
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        // The same holder is bound twice, first for member 1's comment and then for a fan's, as a
        // recycled row would be.
        for (commenter in listOf(CommenterInfo(memberId = 1), CommenterInfo(userId = 1001, displayName = "Fan One"))) {
            adapter.setItem(listOf(CommentViewModel(contentId = 9001, commentText = "Good luck!", commenterInfo = commenter)), "content-member-post")
            adapter.bindViewHolder(holder, 0)
        }
        val row = bindingOf<LastCommentItemBinding>(holder)
        // After the second bind the fan's row shows its cheer button, and the profile picture's
        // rounding border has the default border colour.
        assertEquals(View.VISIBLE, row.btnGiftText.visibility)
        assertEquals(ContextCompat.getColor(context, ColorRes.defaultBorder), row.listMemberPostItemImgProfileImage.hierarchy.roundingParams?.borderColor)
    }

    @Test
    fun aPostDetailCommentRowReusedForAFansCommentShowsItsCheerLabel() {
        val context = RuntimeEnvironment.getApplication()
        UserManager.getInstance().saveMemberList(listOf(MemberProfile().apply { id = 1; brand = "BNK48"; displayName = "Member One"; isGiftEnabled = false }))
        val adapter = MemberPostDetailAdapter(context, TimelineFeeds(), "content-member-post", true, 9001)
        // Created for TYPE_COMMENT with a FrameLayout parent and cast, so its binding can be read
        // directly.
        val holder = adapter.createViewHolder(FrameLayout(context), MemberPostDetailAdapter.TYPE_COMMENT) as MemberPostDetailCommentViewHolder
        // Two stats entries pair with the two comments; position 1 then binds member 1's comment
        // and position 2 the fan's.
        adapter.addCommentInfo(listOf(UserCommentStatsInfo(), UserCommentStatsInfo()), listOf(
            CommentViewModel(contentId = 9001, commentText = "Thank you!", commenterInfo = CommenterInfo(memberId = 1)),
            CommentViewModel(contentId = 9001, commentText = "Good luck!", commenterInfo = CommenterInfo(userId = 1001, displayName = "Fan One"))))
        adapter.bindViewHolder(holder, 1)
        // onViewRecycled runs between the two binds, as when a list reuses a row.
        adapter.onViewRecycled(holder)
        adapter.bindViewHolder(holder, 2)
        // titleView, the cheer label, is visible for the fan's comment after reuse.
        assertEquals(View.VISIBLE, holder.binding.titleView.visibility)
    }

    @Test
    fun aPromotionGetsTheAccessTokenOnlyOnTheAppsOwnServer() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The holder is built from a CardGridItemBinding inflated with no parent, outside any
        // list.
        val holder = WidgetPromotionItemDiscoverViewHolder(CardGridItemBinding.inflate(main.layoutInflater, null, false))
        fun opened(link: String): String? {
            holder.setInfo(DiscoverPromotionListItem().apply { linkUrl = link })
            // Clears started activities before the click, so the intent read next is the one this
            // click started.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
            holder.binding.photoView.performClick()
            // The link the promotion opens travels as the linkUrl extra.
            return shadowOf(main).nextStartedActivity.getStringExtra("linkUrl")
        }
        val own = StandIn.baseUrl + "pages/promotion"
        // A link under StandIn.baseUrl gets /?w= and the current access token appended.
        assertEquals(own + "/?w=" + TokenManager.getInstance().accessToken, opened(own))
        // A link on any other host comes back unchanged, without the token.
        assertEquals("https://promotion.example/sale", opened("https://promotion.example/sale"))
    }
}
