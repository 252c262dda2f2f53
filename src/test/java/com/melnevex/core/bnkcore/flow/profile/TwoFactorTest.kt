/*
 * Robolectric tests of two-factor sign-in, reached from the profile tab's security row. Remote
 * Config turns the feature on before each test and off after it. Each test walks from the security
 * screen through set-up, backup key and confirmation, finding each started intent with started and
 * building it with open. The key read from the backup screen feeds code, which computes the
 * authenticator's six-digit code, and mailedPin reads the PIN that the server stored under the
 * reference the screen shows. The outcome is checked on the security screen and in the saved
 * account's twoFactorSecret.
 */
package com.melnevex.core.bnkcore.flow.profile

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.EditProfileBinding
import app.ui.binding.ActivityResetTwoFAAuthenBinding
import app.ui.binding.ActivityProfileSecurityBinding
import app.ui.binding.ThreeTextBinding
import app.ui.binding.ToolbarCardBinding
import app.ui.binding.ToolbarPanelBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.profile.activities.BackupKeyActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSecurityActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ResetTwoFAAuthenActivity
import com.melnevex.core.bnkcore.flow.profile.activities.SetUpAuthenActivity
import com.melnevex.core.bnkcore.flow.profile.activities.TwoFaConfirmationActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ResetAuthenDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.SecurityConfirmationFinishedDialog
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Two-factor sign-in from the profile tab's security row (shown when Remote Config turns it on):
 * the authenticator app's key, a PIN mailed to the account and the app's code confirm it.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest : StandInTest() {
    /**
     * The flag is set before any activity is built; security() waits for the security row,
     * sectionN, to become visible.
     */
    @Before
    fun turnOnTwoFactor() = FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TWO_FA_ENABLED, "true")

    /**
     * Setting the flag back after each test keeps its value from carrying into the next one.
     */
    @After
    fun turnOffTwoFactor() = FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TWO_FA_ENABLED, "false")

    @Test
    fun setsUpTwoFactorSignInWithTheMailedPinAndTheAuthenticatorsCode() {
        val security = security("verified@example.com", "verified1234")
        val status = bindingOf<ActivityProfileSecurityBinding>(security)
        // The verified account starts without two-factor sign-in, so its status reads Enable.
        assertTrue(waitFor { status.firstTextView.text.toString() == "verified@example.com" && status.thirdTextView.text.toString() == "Enable" })
        tap(status.thirdTextView)
        val setUp = open<SetUpAuthenActivity>(started(security, SetUpAuthenActivity::class.java)).get()
        tap(bindingOf<ToolbarPanelBinding>(setUp).actionButton)
        // authenticatorKey taps the backup screen's button and returns that screen with its key,
        // so the confirmation screen is found among the intents the backup screen started.
        val key = authenticatorKey(open<BackupKeyActivity>(started(setUp, BackupKeyActivity::class.java)).get())
        val confirm = open<TwoFaConfirmationActivity>(started(key.first, TwoFaConfirmationActivity::class.java)).get()
        val form = bindingOf<EditProfileBinding>(confirm)

        // A wrong code of the app: refused, and the screen asks for a new mailed PIN.
        form.nameInput.setText(mailedPin(form.changeButton, form.nameLabel))
        // The PIN is right, but the app code is taken from 600,000 ms (20 steps of 30 s) earlier,
        // so only the app code should be refused.
        form.emailInput.setText(code(key.second, System.currentTimeMillis() - 600_000))
        tap(form.saveButton)
        alert().let {
            assertEquals("The authenticator code is incorrect.", it.contentText)
            it.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        }
        // After the refusal the screen empties the PIN field and shows its send button again, so a
        // new PIN has to be mailed.
        assertTrue(waitFor { form.changeButton.visibility == View.VISIBLE && form.nameInput.text.isNullOrEmpty() })

        form.nameInput.setText(mailedPin(form.changeButton, form.nameLabel))
        form.emailInput.setText(code(key.second))
        tap(form.saveButton)
        closeSuccess(confirm)
        assertTrue(waitFor { status.thirdTextView.text.toString() == "Activated" && status.thirdRelativeLayout.visibility == View.VISIBLE })
        // Account 1901 is the one signed in; its saved secret must equal the key shown on the
        // backup screen.
        assertEquals(key.second, account(1901)["twoFactorSecret"].asString)
    }

    @Test
    fun resetsTwoFactorSignInToANewKeyWithTwoMailedPins() {
        val security = security("reset@example.com", "reset1234")
        val status = bindingOf<ActivityProfileSecurityBinding>(security)
        assertTrue(waitFor { status.thirdTextView.text.toString() == "Activated" })
        // Tapping the status row shows ResetAuthenDialogFragment, whose third text starts the
        // reset screen.
        tap(status.thirdRelativeLayout)
        tap(bindingOf<ThreeTextBinding>(security.supportFragmentManager.fragments.filterIsInstance<ResetAuthenDialogFragment>().single()).thirdText)
        val reset = open<ResetTwoFAAuthenActivity>(started(security, ResetTwoFAAuthenActivity::class.java)).get()
        val first = bindingOf<ActivityResetTwoFAAuthenBinding>(reset)
        assertEquals("Verification code will be sent to reset@example.com", first.hintText.text.toString())

        val pin = mailedPin(first.secondButton, first.valueText)
        // A six-digit PIN that surely differs from the mailed one: 111111 when the mailed PIN is
        // 000000, otherwise 000000.
        first.inputField.setText(if (pin == "000000") "111111" else "000000")
        tap(first.firstButton)
        alert().let {
            assertEquals("The verification code is incorrect.", it.contentText)
            it.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        }
        assertTrue(waitFor { first.secondButton.visibility == View.VISIBLE })

        // This is the first of the two mailed PINs that the reset needs; the confirmation screen
        // asks for the second.
        first.inputField.setText(mailedPin(first.secondButton, first.valueText))
        tap(first.firstButton)
        val setUp = open<SetUpAuthenActivity>(started(reset, SetUpAuthenActivity::class.java)).get()
        tap(bindingOf<ToolbarPanelBinding>(setUp).actionButton)
        val key = authenticatorKey(open<BackupKeyActivity>(started(setUp, BackupKeyActivity::class.java)).get())
        val confirm = open<TwoFaConfirmationActivity>(started(key.first, TwoFaConfirmationActivity::class.java)).get()
        val form = bindingOf<EditProfileBinding>(confirm)
        form.nameInput.setText(mailedPin(form.changeButton, form.nameLabel))
        form.emailInput.setText(code(key.second))
        tap(form.saveButton)
        closeSuccess(confirm)
        // Success finishes the reset, set-up and backup screens along with the confirmation,
        // leaving the security screen.
        assertTrue(waitFor { reset.isFinishing && setUp.isFinishing && key.first.isFinishing })
        assertEquals(key.second, account(1902)["twoFactorSecret"].asString)
    }

    private fun security(email: String, password: String): ProfileSecurityActivity {
        val tab = profileTab(email, password)
        assertTrue(waitFor { bindingOf<FragmentNewMyProfileBinding>(tab.second).sectionN.visibility == View.VISIBLE })
        return openFromProfile(tab) { it.sectionN }
    }

    /** The key that the set-up shows for the authenticator app, with its QR code beside it. */
    private fun authenticatorKey(backup: BackupKeyActivity): Pair<BackupKeyActivity, String> {
        val screen = bindingOf<ToolbarCardBinding>(backup)
        val key = screen.titleLabel.text.toString()
        // Thirty-two base32 characters carry 5 bits each, 160 bits in all, which is 20 bytes of
        // secret.
        assertTrue(key, key.matches(Regex("[A-Z2-7]{32}")))
        // The cast fails unless the QR code is shown as a BitmapDrawable.
        assertNotNull((screen.notificationIcon.drawable as BitmapDrawable).bitmap)
        tap(screen.searchButton)
        return backup to key
    }

    /** Asks for a mailed PIN; the PIN that the server mailed under the reference that the screen shows. */
    private fun mailedPin(send: View, reference: TextView): String {
        tap(send)
        // The reference arrives after the send; until then the text holds at most the "Ref."
        // prefix.
        assertTrue(waitFor { reference.text.length > "Ref.".length })
        val sent = JsonParser.parseString(StandIn.saved("twoFactorOtps")).asJsonObject
        // The saved PINs are keyed by reference: "Ref.AB12" is looked up as "AB12", and that
        // entry's pin is returned.
        return sent.getAsJsonObject(reference.text.toString().removePrefix("Ref."))["pin"].asString
    }

    private fun closeSuccess(confirm: TwoFaConfirmationActivity) {
        assertTrue(waitFor { confirm.supportFragmentManager.fragments.any { it is SecurityConfirmationFinishedDialog } })
        // The dialog fragment shows an AlertDialog; its positive button closes it and should
        // finish the confirmation screen.
        val dialog = confirm.supportFragmentManager.fragments.filterIsInstance<SecurityConfirmationFinishedDialog>().single().dialog as AlertDialog
        assertEquals("Success", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { confirm.isFinishing })
    }

    /**
     * Accounts are saved as a JSON array; single fails if the id is missing or appears twice.
     */
    private fun account(id: Long) = JsonParser.parseString(StandIn.saved("accounts")).asJsonArray
        .map { it.asJsonObject }.single { it["id"].asLong == id }

    /** The authenticator app's code of a base32 key (RFC 6238: HMAC-SHA1 of the 30-second step, six digits). */
    private fun code(key: String, at: Long = System.currentTimeMillis()): String {
        // Each character becomes its 5-bit index in the base32 alphabet: "A" is 0, giving "00000",
        // and "7" is 31, giving "11111".
        val bits = key.map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it) }.joinToString("") { Integer.toBinaryString(it).padStart(5, '0') }
        // The bits are cut into bytes and a short tail is dropped; a 32-character key gives
        // exactly 160 bits, so nothing is dropped.
        val secret = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        // The counter is the time divided by 30,000 ms, written as 8 big-endian bytes: 90,000 ms
        // gives step 3.
        val hash = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
            .doFinal(ByteBuffer.allocate(8).putLong(at / 30_000).array())
        // The low 4 bits of the hash's last byte pick an offset from 0 to 15, so the 4 bytes read
        // fit within the 20-byte hash.
        val offset = hash.last().toInt() and 0x0f
        // The sign bit is cleared, the value is reduced modulo 1,000,000, and leading zeros are
        // kept: 42 becomes "000042".
        return "%06d".format((ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000)
    }
}
