/*
 * Robolectric tests of member search and following build on StandInTest, and each one signs a fan
 * in before opening screens. Search text flows from the input either into a result list or, when
 * nothing matches, into the footer, and each brand tab fills its own list. Following is tapped on
 * a member's profile and checked three ways: through the profile's own controls, through the
 * server's saved "follows" data, and through counts or lists reloaded by later screens. The last
 * test drives a lifecycle controller so that one list reloads after the follow.
 */
package com.melnevex.core.bnkcore.flow.search

import android.content.Intent
import android.view.View
import app.ui.binding.ProfileItemBinding
import app.ui.binding.ScreenLayoutBinding
import app.ui.binding.SwipeRefreshListBinding
import app.ui.binding.ActivitySearchBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyFollowingActivity
import com.melnevex.core.bnkcore.flow.profile.next
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.flow.schedule.bindingIn
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import databinding.RecyclerListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchAndFollowTest : StandInTest() {
    @Test
    fun findsAMemberByPartOfHerNameAndOpensHerProfile() {
        signIn()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val screen = bindingOf<ActivitySearchBinding>(search)
        // "mIr" differs in case from "Mira" and is only part of the name, so the single match
        // shows that search ignores case and matches inside names.
        screen.searchInput.setText("mIr")
        // The message reports the row count and whether the footer shows, for when the wait runs
        // out.
        assertTrue("found ${screen.recyclerList.adapter!!.itemCount}, no result shown: ${screen.footerLayout.isShown}",
            waitFor { screen.recyclerList.visibility == View.VISIBLE && screen.recyclerList.adapter!!.itemCount == 1 })
        val found = row(screen.recyclerList, 0)
        assertEquals("Mira", ProfileItemBinding.bind(found).nameText.text.toString())

        tap(found)
        val profile = next(search)
        // Comparing pairs checks at once that the tap started MemberProfileActivity and passed
        // Mira's id 1 as "memberId". A missing extra would read as 0.
        assertEquals(MemberProfileActivity::class.java.name to 1L, profile.component?.className to profile.getLongExtra("memberId", 0))

        // There is no wait here: the test requires the empty state to hold as soon as setText
        // returns.
        screen.searchInput.setText("nobody")
        assertEquals(View.VISIBLE, screen.footerLayout.visibility)
        assertEquals(View.GONE, screen.recyclerList.visibility)
    }

    @Test
    fun eachBrandsTabListsOnlyItsOwnMembers() {
        signIn()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // listed is null until a fragment of that tab has its view, and after that it is the item
        // count of its list's adapter. The binding is read through BaseSearchFragment, the class
        // that declares the field.
        fun listed(tab: Class<out BaseSearchFragment>) = search.supportFragmentManager.fragments.firstOrNull { tab.isInstance(it) && it.view != null }
            ?.let { bindingIn<RecyclerListBinding>(it, BaseSearchFragment::class.java).searchActivityRecyclerView.adapter?.itemCount }
        // The seed's members: three of BNK48 and one of CGM48.
        assertTrue("listed ${listed(SearchCGMFragment::class.java)}", waitFor { listed(SearchCGMFragment::class.java) == 1 })
        assertTrue("listed ${listed(SearchBNKFragment::class.java)}", waitFor { listed(SearchBNKFragment::class.java) == 3 })
    }

    @Test
    fun followsAMemberFromHerProfile() {
        signIn()
        val profile = Robolectric.buildActivity(MemberProfileActivity::class.java, Intent().putExtra("memberId", 2L)).setup().get()
        val screen = bindingOf<ScreenLayoutBinding>(profile)
        // The test waits for bottomImage, the control tapped below to follow her.
        assertTrue(waitFor { screen.bottomImage.visibility == View.VISIBLE })
        // Her profile counts the fans that follow her: none yet.
        assertTrue(waitFor { screen.labelEight.text.toString() == "0" })
        tap(screen.bottomImage)
        assertTrue(waitFor { screen.topImage.visibility == View.VISIBLE })
        // The saved "follows" JSON must hold, under key "1001", an entry for member 2.
        assertTrue(StandIn.saved("follows").contains("\"1001\":{\"2\":"))
        // Opened again, it counts the fan.
        val again = bindingOf<ScreenLayoutBinding>(Robolectric.buildActivity(MemberProfileActivity::class.java, Intent().putExtra("memberId", 2L)).setup().get())
        assertTrue(waitFor { again.labelEight.text.toString() == "1" })
    }

    @Test
    fun theFollowingListShowsAMemberFollowedWhileItWasEmpty() {
        // A fan whom no other test here has follow a member.
        signIn("verified@example.com", "verified1234")
        // The signed-in fan's id, read from UserManager after sign-in, is what MyFollowingActivity
        // is told to list.
        val fan = UserManager.getInstance().profile!!.id
        // The controller is kept, not just the activity, so the test can pause, stop and later
        // resume this same screen.
        val following = Robolectric.buildActivity(MyFollowingActivity::class.java, Intent().putExtra("userId", fan)).setup()
        val list = bindingOf<SwipeRefreshListBinding>(following.get())
        // No follows yet: the placeholder stands in for the list.
        assertTrue(waitFor { list.titleText.visibility == View.VISIBLE })
        // The screen is paused and stopped, as when another screen covers it.
        following.pause().stop()

        val profile = bindingOf<ScreenLayoutBinding>(Robolectric.buildActivity(MemberProfileActivity::class.java, Intent().putExtra("memberId", 2L)).setup().get())
        assertTrue(waitFor { profile.bottomImage.visibility == View.VISIBLE })
        tap(profile.bottomImage)
        assertTrue(waitFor { profile.topImage.visibility == View.VISIBLE })

        // Back on the list, it reloads and shows her.
        following.start().resume()
        assertTrue(waitFor { list.recyclerView.adapter!!.itemCount == 1 })
        // Once there is a row, the list's refresh layout must show and the placeholder must hide.
        assertEquals(View.VISIBLE, list.refreshLayout.visibility)
        assertEquals(View.GONE, list.titleText.visibility)
    }
}
