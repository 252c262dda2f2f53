/*
 * Checks the special fan day screens. A user signs in and sends a timeline gift, the home screen
 * is built, and the special fan day column is found by walking the view tree and scrolling the
 * home feed. Rows are created and bound straight through each list's adapter, so every position
 * can be read and tapped without being on screen. Each next screen is built from the intent the
 * previous activity started, and each intent is taken only once from the shadow. The default time
 * zone is switched before each test and put back after it.
 */
package com.melnevex.core.bnkcore.flow.ranking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatMessageBinding
import app.ui.binding.CollapsingTabsBinding
import app.ui.binding.DraweeCardItemBinding
import app.ui.binding.ActivitySpecialFanDayBinding
import app.ui.binding.ActivityTimelineFansRankingBinding
import app.ui.binding.MainListBinding
import app.ui.binding.ActivitySpecialFanDayHistoryBinding
import app.ui.binding.ToolbarListScreenBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetTimelineDiscoverAdapter
import com.melnevex.core.bnkcore.flow.discover.textView
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetItemDiscoverSpecialFansDayTaggingAdapter
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnSpecialFansDayItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetPostItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.profile.activities.BaseProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.live.scrollToText
import com.melnevex.core.bnkcore.flow.live.signIn
import com.melnevex.core.bnkcore.flow.live.texts
import com.melnevex.core.bnkcore.flow.live.waitWithClock
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayHistoryActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayHistoryDetailActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFansDayDailyActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.TimelineFansRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.Skus
import java.util.TimeZone
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The special fan day from the home screen's column: a day's ranking and the ended batches; a post's fans by their gifts. */
@RunWith(RobolectricTestRunner::class)
class SpecialFanDayTest : StandInTest() {
    private val zone = TimeZone.getDefault()

    /** The app labels the special fan day's days in Thai time (GMT+7), as its users' phones keep it. */
    @Before
    fun aThaiPhone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    /** Signs in as a user does, sends one gift of nine cookies to member 1's post now and opens the home screen. */
    private fun homeAfterAGift(): MainActivity {
        val start = signIn()
        var sent = false
        // On error, sent stays false, waitFor returns false, and the assertTrue below fails.
        ClientService.instance.realUserAPI.sendGiftTimeline(UserManager.instance.profile!!.id, 9001, Skus().apply { id = 77; coinPrice = 9 }, 1,
            object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) { sent = true }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        assertTrue(waitFor { sent })
        // visible() attaches the window so views are laid out. The home screen counts as ready
        // once the fragment tagged "tab1" is added.
        return Robolectric.buildActivity(MainActivity::class.java, start).setup().visible().get()
            .also { home -> assertTrue(waitWithClock { home.supportFragmentManager.findFragmentByTag("tab1")?.isAdded == true }) }
    }

    /** The first view of the type below this one that passes the check. */
    private fun <T : View> View.first(type: Class<T>, check: (T) -> Boolean = { true }): T? =
        if (type.isInstance(this) && check(type.cast(this))) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).first(type, check) } }

    /** The home feed's special fan day column, scrolled to as a user does. */
    private fun column(home: MainActivity): DiscoverColumnSpecialFansDayItemView {
        var column: DiscoverColumnSpecialFansDayItemView? = null
        assertTrue(waitWithClock {
            val feed = home.window.decorView.first(RecyclerView::class.java) { it.adapter is DiscoverAdapter }
            column = feed?.let { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); waitWithClock { true }; list.first(DiscoverColumnSpecialFansDayItemView::class.java) }
            }
            // A column found but not yet bound has no adapter on its primary list, so the wait
            // goes on.
            column?.binding?.primaryList?.adapter != null
        })
        return column!!
    }

    /** A list's row at position, bound by the list's own adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The holder is created and bound outside the list's layout, so its view is not attached.
        // Listeners set while binding still fire on click. The cast drops the adapter's own holder
        // type so that createViewHolder and bindViewHolder can be called.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    /**
     * Binds every position, so rows that are off screen are included.
     */
    private fun rowTexts(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).flatMap { texts(row(list, it).itemView) }

    @Test
    fun todaysTagInTheHomeColumnOpensTodaysRanking() {
        val home = homeAfterAGift()
        val days = column(home).binding.secondaryList
        val tags = days.adapter as WidgetItemDiscoverSpecialFansDayTaggingAdapter
        // The tag's position is found by its label in the adapter's list rather than by a fixed
        // index.
        val today = tags.specialFansDayRankingList.indexOf("Today")
        assertEquals(7, tags.itemCount)
        tap(bindingOf<app.ui.binding.WidgetItemDiscoverSpecialFansDayTaggingBinding>(row(days, today)).footerLayout)
        // nextStartedActivity removes the intent it returns, so each started screen is taken only
        // once.
        val daily = Robolectric.buildActivity(SpecialFansDayDailyActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(waitWithClock { rowTexts(bindingOf<MainListBinding>(daily).secondList).contains("Mira") })
    }

    @Test
    fun theColumnOpensTheBatchThenTheEndedOnesAndOneOfThem() {
        val home = homeAfterAGift()
        tap(column(home).binding.headerLayout)
        val batch = Robolectric.buildActivity(SpecialFanDayActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val ranking = bindingOf<ActivitySpecialFanDayBinding>(batch).listSecondary
        // The award row, then the batch's members: the gift made Mira the only one.
        assertTrue(waitWithClock { ranking.adapter?.itemCount ?: 0 > 0 })
        assertTrue(rowTexts(ranking).toString(), rowTexts(ranking).contains("Mira"))
        // Row 0 is the award row, and tapping it opens the list of ended batches.
        tap(row(ranking, 0).itemView)
        val ended = Robolectric.buildActivity(SpecialFanDayHistoryActivity::class.java, shadowOf(batch).nextStartedActivity).setup().get()
        val batches = bindingOf<ActivitySpecialFanDayHistoryBinding>(ended).itemList
        assertTrue(waitWithClock { rowTexts(batches).contains("Mira") })
        // Opens the first ended batch through its info row.
        tap(bindingOf<DraweeCardItemBinding>(row(batches, 0)).infoRow)
        val detail = Robolectric.buildActivity(SpecialFanDayHistoryDetailActivity::class.java, shadowOf(ended).nextStartedActivity).setup().get()
        // The seed's ended batch: member 1 got 120 and 60 cookies.
        assertTrue(waitWithClock { rowTexts(bindingOf<ToolbarListScreenBinding>(detail).itemList).containsAll(listOf("Mira", "180")) })
    }

    @Test
    fun aPostsGiftCountOpensItsFansRankingAndTheFansRowMyProfile() {
        val home = homeAfterAGift()
        var post: WidgetPostItemDiscoverViewHolder? = null
        assertTrue(waitWithClock {
            // The feed scrolled row by row to the timeline, then the timeline to member 1's post, as a user does.
            val feed = home.window.decorView.first(RecyclerView::class.java) { it.adapter is DiscoverAdapter }
            // The timeline is a list nested inside the feed and is told apart from other lists by
            // its adapter type.
            val timeline = feed?.let { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); waitWithClock { true }; list.first(RecyclerView::class.java) { it.adapter is WidgetTimelineDiscoverAdapter } }
            }
            var holder = timeline?.let { scrollToText(it, "Good morning, fans! See you at the theater tonight.") }?.parent
            // Walks up the view parents from the post's text until it reaches the enclosing post
            // view.
            while (holder != null && holder !is WidgetPostItemDiscoverViewHolder) holder = holder.parent
            post = holder as? WidgetPostItemDiscoverViewHolder
            // The gift count text only contains "Gift" once the post's gifts are bound, so tapping
            // it before then would act on an unbound view.
            post?.let { bindingOf<ChatMessageBinding>(it).textThree.text.contains("Gift") } == true
        })
        tap(bindingOf<ChatMessageBinding>(post!!).textThree)
        val fans = Robolectric.buildActivity(TimelineFansRankingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val screen = bindingOf<ActivityTimelineFansRankingBinding>(fans)
        assertTrue(waitWithClock { rowTexts(screen.listView).contains("Fan One") })
        // The fan's own rank among them.
        assertTrue(waitWithClock { screen.secondRow.visibility == View.VISIBLE })

        // The fan's row opens My profile, with the days left of the fan's theater subscription (to 2030).
        row(screen.listView, (0 until screen.listView.adapter!!.itemCount).first { texts(row(screen.listView, it).itemView).contains("Fan One") }).itemView.performClick()
        val mine = Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(fans).nextStartedActivity).setup().get()
        // BaseProfileActivity keeps its binding private, and getDeclaredField needs the declaring
        // class.
        val header = BaseProfileActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(mine) as CollapsingTabsBinding
        assertTrue(waitWithClock { header.sideContainer.visibility == View.VISIBLE })
        // The label must be the fixed text with a number of three or four digits inside it.
        assertTrue(header.rightLabel.text.toString(), Regex("ดูเธียเตอร์รายเดือนคงเหลือ \\d{3,4} วัน").matches(header.rightLabel.text))
    }
}
