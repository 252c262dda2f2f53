/*
 * Checks two discover screens that are built directly. The timeline filter finishes with RESULT_OK
 * and the chosen filter's name. The all-members list shows four members in a fixed order and opens
 * a profile with the tapped member's id. Only the members list test signs in first, and each
 * result is read from the activity's shadow.
 */
package com.melnevex.core.bnkcore.flow.discover

import android.app.Activity
import app.ui.binding.ActivityAllMembersBinding
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.flow.discover.activities.AllMembersActivity
import com.melnevex.core.bnkcore.flow.discover.activities.TimelineFilterActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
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

/** The discover screens that no other screen opens; each is started as the system would start it. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreensTest : StandInTest() {
    @Test
    fun theTimelineFilterHandsBackTheChosenFilter() {
        // Built with no intent and no sign-in.
        val activity = Robolectric.buildActivity(TimelineFilterActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.timeLineFilter_layout_btn_kami))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen filter comes back under the key_data extra.
        assertEquals("Kami-Oshi", shadowOf(activity).resultIntent.getStringExtra("key_data"))
    }

    @Test
    fun allMembersListsEveryMemberAndOpensTheirProfile() {
        signIn()
        val activity = Robolectric.buildActivity(AllMembersActivity::class.java).setup().get()
        val list = bindingOf<ActivityAllMembersBinding>(activity).itemList
        assertTrue(waitFor { list.adapter?.itemCount == 4 })
        // For each row, picks the first of the four names that equals one of its texts exactly.
        // The result must match the names in this order, and a row holding none of them throws.
        assertEquals(listOf("Mira", "Noon", "Pim", "Kaew"), rows(list).map { row -> listOf("Mira", "Noon", "Pim", "Kaew").first { it in row } })
        tap(list.holder(1).itemView)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MemberProfileActivity::class.java.name, next.component?.className)
        // Row 1, Noon, opens the profile of member 2.
        assertEquals(2L, next.getLongExtra("memberId", 0))
    }
}
