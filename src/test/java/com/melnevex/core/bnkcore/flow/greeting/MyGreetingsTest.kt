package com.melnevex.core.bnkcore.flow.greeting

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeListBinding
import app.ui.binding.ActivityMyGreetingBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.discover.firstList
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.rows
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.MyGreetingActivity
import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingQuotaFragment
import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingRepliedFragment
import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingSentFragment
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import databinding.GreetingDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyGreetingsTest : StandInTest() {
    /** Signs in and opens Greeting, as My profile's row does for a fan with a wallet, once its counts are shown. */
    private fun openGreeting(): Pair<GreetingActivity, SwipeListBinding> {
        signIn()
        val activity = Robolectric.buildActivity(GreetingActivity::class.java).setup().get()
        val binding = bindingOf<SwipeListBinding>(activity)
        // Both conditions are awaited because the tests read the single ticket row and the count
        // text, which may be filled at different times.
        assertTrue(waitFor { binding.recyclerView.adapter?.itemCount == 1 && binding.emptyText.text.isNotEmpty() })
        return activity to binding
    }

    /** My Greeting, opened from Greeting, with the list of each of its pages once they have loaded. */
    private fun openMyGreeting(): Pair<MyGreetingActivity, (Class<out Fragment>) -> RecyclerView> {
        val (greeting, binding) = openGreeting()
        tap(binding.listLayout)
        // nextStartedActivity takes the intent that tapping the list started, so My Greeting gets
        // the extras the app gives it.
        val mine = Robolectric.buildActivity(MyGreetingActivity::class.java, shadowOf(greeting).nextStartedActivity).setup().get()
        // first throws if no fragment of that type is attached, and the !! fails if the page's
        // view has no list.
        val page = { type: Class<out Fragment> ->
            mine.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().firstList()!!
        }
        // A list with no adapter counts as 0 rows, so the wait holds until every page has at least
        // one row.
        assertTrue(waitFor { listOf(MyGreetingQuotaFragment::class.java, MyGreetingSentFragment::class.java, MyGreetingRepliedFragment::class.java).all { (page(it).adapter?.itemCount ?: 0) > 0 } })
        return mine to page
    }

    /**
     * Keeps only the reference texts from every row, e.g. "Ref. Number : GR7003".
     */
    private fun refs(list: RecyclerView) = rows(list).flatten().filter { it.startsWith("Ref. Number") }

    @Test
    fun showsTheTicketsThatTakeAGreetingAndHowManyGreetingsTheFanHas() {
        val (_, binding) = openGreeting()
        // The fan's count of ticket 502 from wallet 1001; a count of 3 must show as "3 tickets" in
        // the row.
        val held = JsonParser.parseString(StandIn.saved("wallets")).asJsonObject.getAsJsonObject("1001").getAsJsonObject("tickets").get("502").asLong
        val row = rows(binding.recyclerView).single()
        assertTrue(row.toString(), row.containsAll(listOf("Meet-You Ticket", "$held tickets")))
        // The count shown is the number of saved greetings whose userId is 1001, written as a bare
        // number.
        val greetings = JsonParser.parseString(StandIn.saved("greetings")).asJsonObject.entrySet().count { it.value.asJsonObject.get("userId").asLong == 1001L }
        assertEquals(greetings.toString(), binding.emptyText.text.toString())
        // A change since My Greeting was last opened shows its badge.
        assertEquals(View.VISIBLE, binding.imageSecond.visibility)
        // The footer stays hidden on this screen.
        assertEquals(View.GONE, binding.footerLayout.visibility)
    }

    @Test
    fun myGreetingShowsEachGreetingUnderItsState() {
        val (_, page) = openMyGreeting()
        val quota = refs(page(MyGreetingQuotaFragment::class.java))
        val sent = refs(page(MyGreetingSentFragment::class.java))
        val replied = refs(page(MyGreetingRepliedFragment::class.java))
        assertTrue(quota.toString(), quota.contains("Ref. Number : GR7003"))
        assertTrue(sent.toString(), sent.contains("Ref. Number : GR7005"))
        // The replied page holds exactly GR7002, and the next line checks that it is on no other
        // page.
        assertEquals(listOf("Ref. Number : GR7002"), replied)
        assertFalse(quota.contains("Ref. Number : GR7002") || sent.contains("Ref. Number : GR7002"))
    }

    @Test
    fun aRepliedGreetingOpensItsDetails() {
        val (mine, page) = openMyGreeting()
        // Page index 2 is the third page, the replied one, which is selected before its first row
        // is tapped.
        bindingOf<ActivityMyGreetingBinding>(mine).viewPager.currentItem = 2
        tap(page(MyGreetingRepliedFragment::class.java).holder(0).itemView)
        val next = shadowOf(mine).nextStartedActivity
        assertEquals(GreetingDetailsActivity::class.java.name, next.component?.className)
        val details = Robolectric.buildActivity(GreetingDetailsActivity::class.java, next).setup().get()
        val binding = bindingOf<GreetingDetailsBinding>(details)
        // Waiting for the reference text GR7002 means the details have loaded before the other
        // fields are read.
        assertTrue(waitFor { binding.sizeText.text.toString() == "GR7002" })
        assertEquals("Finished", binding.commentText.text.toString())
        assertEquals("Happy birthday, Fan!", binding.tagText.text.toString())
        // The reply's length shows in seconds, "25 Sec".
        assertEquals("25 Sec", binding.countText.text.toString())
    }

    @Test
    fun aRejectedGreetingShowsWhyInPlaceOfItsSteps() {
        signIn()
        // The extras that a row of the Sent page gives its details.
        val intent = Intent(RuntimeEnvironment.getApplication(), GreetingDetailsActivity::class.java).putExtra("redeemId", 7006L)
        val binding = bindingOf<GreetingDetailsBinding>(Robolectric.buildActivity(GreetingDetailsActivity::class.java, intent).setup().get())
        // The reason label turning visible is the signal that the rejected greeting's details have
        // loaded.
        assertTrue(waitFor { binding.statusRejectReasonLabel.visibility == View.VISIBLE })
        assertEquals("The script names another fan.", binding.statusRejectReasonLabel.text.toString())
        assertEquals("Rejected", binding.commentText.text.toString())
        // The step icons are hidden while the reason is shown.
        assertEquals(View.GONE, binding.statusIconLayout.visibility)
    }
}
