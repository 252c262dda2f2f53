/*
 * Checks that an NFC card's code can be redeemed into the fan's wallet only once. The first pass
 * sends the code as an NDEF text record in an ACTION_NDEF_DISCOVERED intent to a running
 * NfcActivity, accepts the success dialog, and expects one more ticket of kind 501. The second
 * pass opens the screen with no card, types the same code into the debug dialog, and expects the
 * failure dialog and an unchanged count. The local shown waits for a dialog fragment of a given
 * type, and tickets reads the count from StandIn's saved wallets.
 */
package com.melnevex.core.bnkcore.flow.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogNfcScanFailedBinding
import app.ui.binding.InputFormBinding
import app.ui.binding.DialogNfcScanSuccessBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.nfc.activity.NfcActivity
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcDebugDialog
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcScanFailedDialog
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcScanSuccessDialog
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.login.StandIn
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
import org.robolectric.RuntimeEnvironment

/** Redeeming an NFC card's code from the discover tab's NFC screen. */
@RunWith(RobolectricTestRunner::class)
class NfcRedeemTest : StandInTest() {
    @Test
    fun aCardIsRedeemedOnceIntoTheWallet() {
        signIn()
        // The count is taken before the scan, so the checks hold whatever the wallet held at the
        // start.
        val before = tickets(501)
        // The card held to the phone: Android hands the screen the card's NDEF message.
        val card = NdefMessage(NdefRecord.createTextRecord("en", "NFC-MIRA-0001"))
        // Created with its plain launch intent; the card then arrives through newIntent, as it
        // would for a screen that is already running.
        val screen = Robolectric.buildActivity(NfcActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NfcActivity::class.java)).setup()
        // The message goes in as an array under EXTRA_NDEF_MESSAGES, the extra Android uses for
        // NDEF messages.
        screen.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(card)))
        val nfc = screen.get()
        val offer = bindingOf<DialogNfcScanSuccessBinding>(shown<NfcScanSuccessDialog>(nfc))
        assertEquals("Mira's theater card", offer.textPrimary.text.toString())
        assertEquals("Code : NFC-MIRA-0001", offer.textSecondary.text.toString())
        // Accepting the offer redeems the code, after which the screen is expected to finish.
        tap(offer.buttonSecond)
        assertTrue(waitFor { nfc.isFinishing })
        // Exactly one ticket is added by the first redeem.
        assertEquals(before + 1, tickets(501))

        // The same code again, typed where the phone has no reader: refused with the server's reason.
        val again = Robolectric.buildActivity(NfcActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NfcActivity::class.java)).setup().get()
        val typed = bindingOf<InputFormBinding>(shown<NfcDebugDialog>(again))
        typed.inputField.setText("NFC-MIRA-0001")
        tap(typed.submitButton)
        assertEquals("This card has already been used.", bindingOf<DialogNfcScanFailedBinding>(shown<NfcScanFailedDialog>(again)).subtitleView.text.toString())
        // Still exactly one more than before: the refused second try added nothing.
        assertEquals(before + 1, tickets(501))
    }

    /**
     * reified lets the is T test work at run time; single() makes the check fail if more than one
     * such dialog is attached.
     */
    private inline fun <reified T : DialogFragment> shown(screen: NfcActivity): T {
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is T } })
        return screen.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** How many tickets of a kind the fan's wallet holds on the server. */
    private fun tickets(skuId: Long): Long =
        JsonParser.parseString(StandIn.saved("wallets")).asJsonObject.getAsJsonObject("1001").getAsJsonObject("tickets")[skuId.toString()]?.asLong ?: 0
}
