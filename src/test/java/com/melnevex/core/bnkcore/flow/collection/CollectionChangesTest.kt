/*
 * Robolectric tests of actions that change the backend's saved data. They cover sending photo 3102
 * to another wallet by code or by a QR image picked from the gallery, refusing a transfer larger
 * than the photos held, and redeeming a promotion code. openTransfer signs in and builds
 * TransferPhotoActivity for one copy of photo 3102, and each test follows the started intents from
 * screen to screen. Results are checked by parsing the saved JSON for photo owners, balances,
 * photo history and users' music. Native graphics mode lets the QR bitmap be drawn and written to
 * a PNG with real pixels.
 */
package com.melnevex.core.bnkcore.flow.collection

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.ui.binding.CardProfileBinding
import app.ui.binding.FragmentTransferPhotoByIdBinding
import app.ui.binding.ProfileEditBinding
import app.ui.binding.ScannerBinding
import app.ui.binding.ActivityTransferPhotoBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoProcessActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoReviewActivity
import com.melnevex.core.bnkcore.flow.collection.fragments.TransferPhotoByIdFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.TransferPhotoByQRFragment
import com.melnevex.core.bnkcore.flow.discover.waitWhileTimePasses
import com.melnevex.core.bnkcore.flow.musiccard.activity.PromotionExchangeActivity
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Transfers and codes that change the stand-in's data: each test has a stand-in of its own. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionChangesTest : SignedInBackend() {
    /** The transfer screen of photo 3102, as the photo viewer opens it. */
    private fun openTransfer(): TransferPhotoActivity {
        signIn()
        val intent = Intent(context, TransferPhotoActivity::class.java)
            .putExtra(TransferPhotoActivity.KEY_TICKET_ID, 3102L).putExtra(TransferPhotoActivity.KET_TICKET_AMOUNT, 1L)
        return Robolectric.buildActivity(TransferPhotoActivity::class.java, intent).setup().get()
    }

    /**
     * Finds the photo with this id in the saved "photos" array and returns its ownerId; first
     * throws if no photo has the id.
     */
    private fun photoOwner(id: Long): Long =
        JsonParser.parseString(saved("photos")).asJsonArray.map { it.asJsonObject }.first { it.get("id").asLong == id }.get("ownerId").asLong

    @Test
    fun aPhotoTransferCommitsWithTheOwnersPin() {
        val transfer = openTransfer()
        // Page 1 of the pager holds the by-id form; its fragment is looked up by type below.
        bindingOf<ActivityTransferPhotoBinding>(transfer).viewPager.currentItem = 1
        val form = bindingOf<FragmentTransferPhotoByIdBinding>(transfer.supportFragmentManager.fragments.first { it is TransferPhotoByIdFragment })
        form.inputField.setText("W1002")
        tap(form.submitButton)
        // Submitting must start the process screen, which is built from that intent.
        idleUntil { shadowOf(transfer).peekNextStartedActivity() != null }

        val process = Robolectric.buildActivity(TransferPhotoProcessActivity::class.java, shadowOf(transfer).nextStartedActivity).setup().get()
        val screen = bindingOf<CardProfileBinding>(process)
        // titleText shows the number of copies being sent: 1, as set through KET_TICKET_AMOUNT.
        assertEquals("1", screen.titleText.text.toString())
        // The photo's fee: 5 cookies a copy, paid by its sender.
        assertEquals("5", screen.labelEight.text.toString())
        assertTrue(screen.actionButton.isEnabled)
        tap(screen.actionButton)
        // The PIN step is answered with the owner's PIN, 123456.
        enterPin(process, "123456")

        // The screen commits a moment after the PIN screen answers.
        assertTrue(waitWhileTimePasses { shadowOf(process).peekNextStartedActivity()?.component?.className == TransferPhotoReviewActivity::class.java.name })
        // After the commit, photo 3102 belongs to user 1002.
        assertEquals(1002L, photoOwner(3102))
        // The sender 1001 holds 295 after paying the 5-cookie fee.
        assertEquals(295L, JsonParser.parseString(saved("balances")).asJsonObject.get("1001").asLong)
        val history = JsonParser.parseString(saved("photoHistory")).asJsonObject
        // Each side's history gains an entry: the last one is "Sent" for 1001 and "Received" for
        // 1002.
        assertEquals("Sent", history.getAsJsonArray("1001").last().asJsonObject.get("transactionType").asString)
        assertEquals("Received", history.getAsJsonArray("1002").last().asJsonObject.get("transactionType").asString)
    }

    @Test
    fun aTransferOfMorePhotosThanTheFanHoldsCannotBeSent() {
        signIn()
        // maxQuantity 1 against a requested amount of 2 is more than the fan holds.
        val transfer = TicketTransferModel(maxQuantity = 1, transactionId = "1")
        val intent = Intent(context, TransferPhotoProcessActivity::class.java)
            .putExtra(TransferPhotoProcessActivity.KEY_TRANSFER_INFO, transfer).putExtra(TransferPhotoProcessActivity.KEY_TICKET_AMOUNT, 2L)
        val screen = bindingOf<CardProfileBinding>(Robolectric.buildActivity(TransferPhotoProcessActivity::class.java, intent).setup().get())
        // With too many copies, the send button stays disabled and labelFive is shown.
        assertFalse(screen.actionButton.isEnabled)
        assertEquals(android.view.View.VISIBLE, screen.labelFive.visibility)
    }

    @Test
    fun aQrCodeImageFromTheGalleryNamesTheReceivingWallet() {
        val transfer = openTransfer()
        val page = transfer.supportFragmentManager.fragments.first { it is TransferPhotoByQRFragment }
        tap(bindingOf<ScannerBinding>(page).actionButton)
        // The pick request is kept so the result below can be delivered against it; the plain
        // started intent must be ACTION_GET_CONTENT.
        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(transfer).nextStartedActivity.action)

        // The picture the fan picks: a QR code of the friend's wallet.
        val matrix = QRCodeWriter().encode("W1002", BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Each true cell becomes a black pixel and every other cell a white one.
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The bitmap is written as a PNG at quality 100 into the cache directory, and its file URI
        // is returned as the gallery's pick.
        val file = File(context.cacheDir, "wallet-qr.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        idleUntil { shadowOf(transfer).peekNextStartedActivity() != null }
        val next = shadowOf(transfer).nextStartedActivity
        assertEquals(TransferPhotoProcessActivity::class.java.name, next.component?.className)
        // Reading the picked image puts W1002 into the transfer info's receiverWallet.
        assertEquals("W1002", next.getParcelableExtra<TicketTransferModel>(TransferPhotoProcessActivity.KEY_TRANSFER_INFO)!!.receiverWallet?.walletCode)
    }

    @Test
    fun aPromotionCodeUnlocksItsAlbumOnce() {
        signIn()
        val activity = Robolectric.buildActivity(PromotionExchangeActivity::class.java).setup().get()
        val screen = bindingOf<ProfileEditBinding>(activity)
        screen.searchInput.setText("NO-SUCH-CODE")
        tap(screen.overlayLayout)
        // An unknown code puts the not-valid message in bioText and leaves followButton disabled.
        idleUntil { screen.bioText.text.toString() == activity.getString(app.res.SecondaryResIds.promotionCodeNotValid) }
        assertFalse(screen.followButton.isEnabled)

        screen.searchInput.setText("SINGLE-3003")
        tap(screen.overlayLayout)
        // A valid code shows the album's name in nameText and enables followButton.
        idleUntil { screen.nameText.text.toString() == "Second Single" }
        assertTrue(screen.followButton.isEnabled)
        tap(screen.followButton)
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == "Redeem Success" }
        // User 1001's saved music now includes album 3.
        assertTrue(JsonParser.parseString(saved("userMusic")).asJsonObject.getAsJsonArray("1001").map { it.asLong }.contains(3L))

        // The code is spent.
        val again = bindingOf<ProfileEditBinding>(Robolectric.buildActivity(PromotionExchangeActivity::class.java).setup().get())
        again.searchInput.setText("SINGLE-3003")
        tap(again.overlayLayout)
        // Any non-empty message ends the wait, and the assert then requires it to be the
        // already-used message.
        idleUntil { again.bioText.text.isNotEmpty() }
        assertEquals(activity.getString(app.res.SecondaryResIds.promotionCodeAlreadyUsed), again.bioText.text.toString())
    }
}
