/*
 * Robolectric test of claiming an order's election codes and using one to vote. It signs in as a
 * fan, submits an order on the add-code screen and reads the resulting code set from what StandIn
 * saves. It then checks that submitting the same order again is refused, opens the set and copies
 * a code to the clipboard. The private helpers alert and addCode hold the shared steps. Each check
 * that depends on a server answer is wrapped in waitFor.
 */
package com.melnevex.core.bnkcore.flow.election

import android.content.ClipboardManager
import android.content.Context
import app.ui.binding.ActivityFormBinding
import app.ui.binding.MainPagerBinding
import app.ui.binding.RecyclerToolbarBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.election.activity.ElectionActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionAddCodeActivity
import com.melnevex.core.bnkcore.flow.election.activity.ElectionDetailActivity
import com.melnevex.core.bnkcore.flow.election.fragment.BaseElectionFragment
import com.melnevex.core.bnkcore.flow.election.fragment.ElectionCodeFragment
import com.melnevex.core.bnkcore.flow.live.texts
import com.melnevex.core.bnkcore.flow.schedule.bindingIn
import com.melnevex.core.bnkcore.flow.schedule.launch
import com.melnevex.core.bnkcore.flow.schedule.next
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.flow.schedule.signInAsFan
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import databinding.RefreshListBinding
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ElectionCodeTest : StandInTest() {
    /**
     * Gives the latest dialog only when it is a SweetAlertDialog, so null covers both no dialog at
     * all and a dialog of another type.
     */
    private fun alert(): SweetAlertDialog? = ShadowDialog.getLatestDialog() as? SweetAlertDialog

    /** Opens the add-code screen from the election screen and sends an order. */
    private fun addCode(election: ElectionActivity, orderId: String, buyer: String): ActivityFormBinding {
        // Starts from the election screen's action button and returns the form binding, so a
        // caller can still look at the form after it is sent.
        tap(bindingOf<MainPagerBinding>(election).actionButton)
        val form = bindingOf<ActivityFormBinding>(next(election, ElectionAddCodeActivity::class.java))
        form.inputField.setText(orderId)
        // With only the order id filled in, the submit button stays disabled; filling in the buyer
        // is what enables it.
        assertFalse(form.submitButton.isEnabled)
        form.confirmField.setText(buyer)
        tap(form.submitButton)
        return form
    }

    @Test
    fun anOrdersCodesAreAddedOnceAndOneIsCopiedForTheVote() {
        signInAsFan()
        val election = launch(ElectionActivity::class.java)
        // The screen shows the election's two banners.
        assertTrue(waitFor { bindingOf<MainPagerBinding>(election).pageIndicator.count == 2 })
        addCode(election, "SH1001", "fanone")
        assertTrue(waitFor { alert()?.titleText == "Success" })
        // After the first claim the saved codeSets must hold exactly one set (single() fails
        // otherwise), and that set holds three codes.
        val codes = JsonParser.parseString(StandIn.saved("codeSets")).asJsonArray.single().asJsonObject.getAsJsonArray("codes")
        assertEquals(3, codes.size())
        tap(alert()!!.findViewById(cn.pedant.SweetAlert.R.id.confirm_button))

        // The same order again: the server refuses it and the screen says why.
        addCode(election, "SH1001", "fanone")
        assertTrue(waitFor { alert()?.titleText == "Add Code Failed" })
        assertEquals("This order's codes are already claimed.", alert()!!.contentText)

        // Voting: the set opens its codes, and the picked one goes to the clipboard for the vote.
        val sets = bindingIn<RefreshListBinding>(shown<ElectionCodeFragment>(election), BaseElectionFragment::class.java).recyclerView
        // The set's row shows when it was claimed (UTC on the stand-in) in the phone's zone, year as given.
        val claimed = LocalDateTime.parse(JsonParser.parseString(StandIn.saved("codeSets")).asJsonArray.single().asJsonObject.get("claimedAt").asString)
            .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
        // The pattern gives day.month.year, a bar, the word Time and a 24-hour time, and the row
        // must contain that text for the claimed moment.
        assertTrue(texts(row(sets, 0).itemView).contains(claimed.format(DateTimeFormatter.ofPattern("dd.MM.yyyy | 'Time' HH:mm"))))
        tap(row(sets, 0).itemView)
        val detail = next(election, ElectionDetailActivity::class.java)
        val codeList = bindingOf<RecyclerToolbarBinding>(detail)
        tap(row(codeList.list, 0).itemView)
        // Picking a code row enables the action button, which copies the picked code.
        assertTrue(codeList.actionButton.isEnabled)
        tap(codeList.actionButton)
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the first saved code followed by a newline, so row 0 of the detail
        // list matches codes[0] of the set.
        assertEquals(codes[0].asJsonObject.get("code").asString + "\n", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
