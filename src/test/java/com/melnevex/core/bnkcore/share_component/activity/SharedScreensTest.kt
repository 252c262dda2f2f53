/*
 * Exercises the member filter and the image viewer that several flows open, against the
 * BackendServer that StandInTest restarts. The first test reaches the filter from the home feed
 * through the recorded start intent, picks a member and reads the result the filter sets. The
 * second opens the filter directly and searches it. The third checks that rebuilding the viewer
 * leaves exactly one new showing dialog. Views are found by walking the view tree with find or
 * viewWithText, and each wait advances the looper through waitWithClock.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabbedListScreenBinding
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverAdapter
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverPostColumnItemView
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.viewWithText
import com.melnevex.core.bnkcore.flow.live.waitWithClock
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The screens that several parts open: the member filter and the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class SharedScreensTest : StandInTest() {
    /** The first view of the type in the tree that passes the check, if one is there. */
    private fun <T : View> find(view: View, type: Class<T>, check: (T) -> Boolean = { true }): T? = when {
        // Pre-order search: a matching view is returned before its children are looked at, and
        // check runs only on views already of the wanted type.
        type.isInstance(view) && check(type.cast(view)) -> type.cast(view)
        // Children are searched in index order, and the first non-null result ends the search.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, check) }
        else -> null
    }

    @Test
    fun theTimelinesMemberFilterReturnsTheMembersChosen() {
        // The discover flow's signIn helper runs before the home screen is built.
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        var column: DiscoverPostColumnItemView? = null
        // The feed lays out only the rows that fit on the screen: it is scrolled row by row, as a user does.
        assertTrue(waitWithClock {
            // Picks the RecyclerView whose adapter is a DiscoverAdapter, so other lists on the
            // screen are skipped.
            val feed = find(main.window.decorView, RecyclerView::class.java) { it.adapter is DiscoverAdapter }
            column = feed?.let { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                    // A row off screen has no view, so each position is scrolled to in turn and
                    // the looper idled until a column-type row is attached.
                    list.scrollToPosition(it)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    find(list, DiscoverPostColumnItemView::class.java)
                }
            }
            column != null
        })
        // Tapping the column's header starts the member filter for a result.
        tap(column!!.binding.headerLayout)

        // Robolectric records the start without launching it; the filter is built from that same
        // intent, so it gets the extras the timeline sent.
        val open = shadowOf(main).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(MemberFiltersWhiteVersionActivity::class.java, open.intent).setup().visible().get()
        val screen = bindingOf<TabbedListScreenBinding>(filter)
        // The list shows the BNK48 members; the fan picks Noon.
        var noon: View? = null
        // The list fills from the server, so the test waits until the member's name appears.
        assertTrue(waitWithClock { noon = viewWithText(screen.list, "Noon"); noon != null })
        var tappable: View = noon!!
        // The text view itself may have no click listener, so the loop climbs parents until it
        // reaches the one that does, the row.
        while (!tappable.hasOnClickListeners()) tappable = tappable.parent as View
        tap(tappable)
        // The filter bar confirms the choice and sets the activity's result.
        tap(screen.filterBar)

        // The result code and the chosen ids, as a string extra under KEY_MEMBER_ID_SET, are what
        // the opening screen reads back.
        assertEquals(125, shadowOf(filter).resultCode)
        assertEquals("2", shadowOf(filter).resultIntent.getStringExtra(MemberFiltersWhiteVersionActivity.KEY_MEMBER_ID_SET))
    }

    @Test
    fun theMemberFilterFindsAMemberByHerThaiGeneration() {
        signIn()
        // Opened as the timeline opens it, with nothing chosen yet.
        val open = Intent(RuntimeEnvironment.getApplication(), MemberFiltersWhiteVersionActivity::class.java)
            .putExtra("memberIdSet", "")
            .putIntegerArrayListExtra("listMemberId", arrayListOf())
            .putIntegerArrayListExtra(MemberFiltersWhiteVersionActivity.KEY_BNK_LIST, arrayListOf())
            .putIntegerArrayListExtra(MemberFiltersWhiteVersionActivity.KEY_CGM_LIST, arrayListOf())
        // The extras above mirror an empty selection: an empty id string and three empty id lists.
        val filter = Robolectric.buildActivity(MemberFiltersWhiteVersionActivity::class.java, open).setup().visible().get()
        val screen = bindingOf<TabbedListScreenBinding>(filter)
        assertTrue(waitWithClock { viewWithText(screen.list, "Noon") != null })

        // The fan searches in Thai for the 2nd generation ("รุ่นที่ 2"): Noon is found, and only she.
        screen.searchInput.setText("\u0e23\u0e38\u0e48\u0e19\u0e17\u0e35\u0e48 2")
        // Lets any work the text change posted run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, screen.list.visibility)
        assertTrue(viewWithText(screen.list, "Noon") != null)
        // The other member's row must be gone from the filtered list.
        assertEquals(null, viewWithText(screen.list, "Mira"))
    }

    @Test
    fun thePhotoViewerStaysOneViewerWhenThePhoneTurns() {
        // Opened as a post's photos open it, on its second photo.
        val photos = arrayListOf("${StandIn.baseUrl}payment/images/gift-cookies.png", "${StandIn.baseUrl}payment/images/ticket-theater.png")
        val open = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putStringArrayListExtra(ImageViewerActivity.KEY_ITEM, photos)
            .putExtra(ImageViewerActivity.KEY_POSITION, 1)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, open).setup().visible()
        // toList() copies the dialogs shown so far, so later shows do not change the snapshot.
        val before = ShadowDialog.getShownDialogs().toList()
        // Opening the viewer shows exactly one dialog.
        assertEquals(1, before.count { it.isShowing })

        // recreate() destroys and rebuilds the activity, as a configuration change such as turning
        // the phone does.
        viewer.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Only dialogs missing from the earlier snapshot and still showing are counted: the
        // rebuilt viewer must add one, not two.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it !in before && it.isShowing })
    }
}
