/*
 * Walks a signed-in account through deletion. It goes from the about screen to a chosen reason and
 * then to the OTP form. There a wrong PIN is refused and the form resets before the mailed PIN is
 * accepted. sendOtp reads the PIN for the reference that the form shows from the saved
 * deletionOtps data, so the test never has to guess the code. Each screen after the first is built
 * from the intent the one before it started, through open and next. The last checks read the saved
 * accounts to show that the leaving account is gone and another one stays.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount

import android.view.View
import app.ui.binding.ActivityDeleteAccountOtpBinding
import app.ui.binding.ActivityDeleteAccountDescBinding
import app.ui.binding.ActivityDeleteAccountBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.deleteaccount.activity.DeleteAccountActivity
import com.melnevex.core.bnkcore.flow.deleteaccount.activity.DeleteAccountDescActivity
import com.melnevex.core.bnkcore.flow.deleteaccount.activity.DeleteAccountOtpActivity
import com.melnevex.core.bnkcore.flow.meetyou.dialog.DeleteAccountSuccessDialog
import com.melnevex.core.bnkcore.flow.profile.alert
import com.melnevex.core.bnkcore.flow.profile.next
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : StandInTest() {
    /** Asks for an OTP; the PIN that the server mailed under the reference that the screen shows. */
    private fun sendOtp(form: ActivityDeleteAccountOtpBinding): String {
        tap(form.secondButton)
        // The label starts as Ref. and gains the reference once the server answers, so a longer
        // text means the OTP was sent.
        assertTrue(waitFor { form.secondTextView.text.length > "Ref.".length })
        val reference = form.secondTextView.text.toString().removePrefix("Ref.")
        // deletionOtps is a JSON object keyed by reference; the entry's pin field is the PIN
        // mailed with that reference.
        return JsonParser.parseString(StandIn.saved("deletionOtps")).asJsonObject.getAsJsonObject(reference)["pin"].asString
    }

    @Test
    fun deletesTheAccountWithTheMailedOtpAfterAWrongOne() {
        signIn("leaver@example.com", "leave1234")
        val about = Robolectric.buildActivity(DeleteAccountDescActivity::class.java).setup().get()
        tap(bindingOf<ActivityDeleteAccountDescBinding>(about).actionButton)
        val reasons = open<DeleteAccountActivity>(next(about)).get()
        val reasonList = bindingOf<ActivityDeleteAccountBinding>(reasons)
        // Picks the reason in row 1 before the action button leads on to the OTP screen.
        tap(row(reasonList.recyclerList, 1))
        tap(reasonList.actionButton)
        val otp = open<DeleteAccountOtpActivity>(next(reasons)).get()
        val form = bindingOf<ActivityDeleteAccountOtpBinding>(otp)
        assertTrue(waitFor { form.thirdTextView.text.toString() == "Verification code will be sent to leaver@example.com" })

        val pin = sendOtp(form)
        // A wrong PIN that is sure to differ from the mailed one: a mailed 000000 gives 111111,
        // and any other PIN gives 000000.
        form.editText.setText(if (pin == "000000") "111111" else "000000")
        tap(form.firstButton)
        val refusal = alert()
        assertEquals("The OTP is incorrect.", refusal.contentText)
        refusal.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // Confirming the refusal resets the form: the send button returns and the field is
        // emptied, and while the field is empty the confirm button stays disabled.
        assertTrue(waitFor { form.secondButton.visibility == View.VISIBLE && form.editText.text.isNullOrEmpty() })
        assertFalse(form.firstButton.isEnabled)

        // Asks for a fresh OTP under a new reference and types the PIN mailed with it.
        form.editText.setText(sendOtp(form))
        tap(form.firstButton)
        // Success shows as a DeleteAccountSuccessDialog fragment on the OTP screen.
        assertTrue(waitFor { otp.supportFragmentManager.fragments.any { it is DeleteAccountSuccessDialog } })
        val accounts = StandIn.saved("accounts")
        // The saved accounts lose the leaving address, while the fan account used by the other
        // tests stays.
        assertFalse(accounts.contains("leaver@example.com"))
        assertTrue(accounts.contains("fan@example.com"))
    }
}
