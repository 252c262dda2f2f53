/*
 * Robolectric test that claims codes for an order, sends the resulting set by email from the
 * preview screen and checks the result. The send must appear in the election history list and in
 * the saved electionHistory. OwnStandIn is started once before the class and stopped once after
 * it, and StandIn.endProcess runs after each test. The flow goes from the election screen to the
 * add-code form, then to the code detail and the preview, and back to the history tab.
 */
package com.melnevex.core.bnkcore.flow.election

import app.ui.binding.ActivityFormBinding
import app.ui.binding.MainPagerBinding
import app.ui.binding.RecyclerToolbarBinding
import app.ui.binding.ToolbarSearchBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.election.activity.ElectionActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionAddCodeActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionDetailActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionPreviewActivity
import com.melnevex.core.bnkcore.flow.election.fragment.BaseElectionFragment
import com.melnevex.core.bnkcore.flow.election.fragment.ElectionCodeFragment
import com.melnevex.core.bnkcore.flow.election.fragment.ElectionHistoryFragment
import com.melnevex.core.bnkcore.flow.profile.openFromProfile
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.flow.schedule.OwnStandIn
import com.melnevex.core.bnkcore.flow.schedule.bindingIn
import com.melnevex.core.bnkcore.flow.schedule.next
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.flow.schedule.rowTexts
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import databinding.RefreshListBinding
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On a stand-in of its own: the shared one's code sets belong to ElectionCodeTest. */
@RunWith(RobolectricTestRunner::class)
class ElectionHistoryTest {
    /**
     * JUnit needs BeforeClass and AfterClass methods to be static, hence the companion object with
     * JvmStatic.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = OwnStandIn.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = OwnStandIn.stop()
    }

    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun codesSentByEmailShowInTheElectionHistory() {
        // The election screen is opened from the profile tab through its sectionS entry.
        val election = openFromProfile<ElectionActivity>(profileTab()) { it.sectionS }
        tap(bindingOf<MainPagerBinding>(election).actionButton)
        val form = bindingOf<ActivityFormBinding>(next(election, ElectionAddCodeActivity::class.java))
        form.inputField.setText("SH1001")
        form.confirmField.setText("fanone")
        // This is the same order and buyer that ElectionCodeTest claims, so it only succeeds here
        // because this class runs on OwnStandIn.
        tap(form.submitButton)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == "Success" })
        tap((ShadowDialog.getLatestDialog() as SweetAlertDialog).findViewById(cn.pedant.SweetAlert.R.id.confirm_button))

        val sets = bindingIn<RefreshListBinding>(shown<ElectionCodeFragment>(election), BaseElectionFragment::class.java).recyclerView
        tap(row(sets, 0).itemView)
        val detail = next(election, ElectionDetailActivity::class.java)
        // The detail screen's secondary button leads to the preview screen, from which the set is
        // sent.
        tap(bindingOf<RecyclerToolbarBinding>(detail).secondaryButton)
        val preview = next(detail, ElectionPreviewActivity::class.java)
        val send = bindingOf<ToolbarSearchBinding>(preview)
        send.input.setText("fan@example.com")
        // The address is typed in first, then iconMore and button are tapped in that order to send
        // it.
        tap(send.iconMore)
        tap(send.button)

        val history = bindingIn<RefreshListBinding>(shown<ElectionHistoryFragment>(election), BaseElectionFragment::class.java).recyclerView
        // The history row must show the order id, the count of three codes claimed above and the
        // address. The wait covers the send finishing.
        assertTrue(waitFor { rowTexts(history).containsAll(listOf("SH1001", "3 Codes", "fan@example.com")) })
        // The time is checked only by its shape, dd.MM.yyyy | Time HH:mm, because the exact moment
        // depends on when the test runs.
        assertTrue(rowTexts(history).any { Regex("\\d\\d\\.\\d\\d\\.\\d{4} \\| Time \\d\\d:\\d\\d").matches(it) })
        // The saved record keeps the address under sentToEmailAddress.
        assertTrue(OwnStandIn.saved("electionHistory").contains("\"sentToEmailAddress\":\"fan@example.com\""))
    }
}
