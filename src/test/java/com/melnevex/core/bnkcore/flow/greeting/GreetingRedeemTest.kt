/*
 * Robolectric tests of the greeting flow on the signed-in backend that SignedInBackend provides.
 * They cover redeeming a ticket for a chosen member, listing members when a ticket names one the
 * member list lacks, and uploading the fan's video for a redeemed greeting. The helpers greeting
 * and heldTickets read the saved greetings and wallets to check what was recorded. seedWith
 * rewrites the data file before sign-in so a test can start from changed seed data. Asynchronous
 * steps are awaited with idleUntil or waitWhileTimePasses before the next tap.
 */
package com.melnevex.core.bnkcore.flow.greeting

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Parcel
import app.ui.binding.DialogSentGreetingVideoConfirmBinding
import app.ui.binding.CardBinding
import app.ui.binding.ActivityRedeemQuotaBinding
import app.ui.binding.ActivityRedeemSuccessBinding
import app.ui.binding.ActivityGreetingChooseMemberBinding
import app.ui.binding.SwipeListBinding
import app.ui.binding.VideoPlayerBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.waitWhileTimePasses
import com.melnevex.core.bnkcore.flow.greeting.activity.ChooseMemberActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingVideoPreviewActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.MyGreetingActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.RedeemQuotaActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.RedeemSuccessActivity
import com.melnevex.core.bnkcore.share_component.dialogs.SentGreetingVideoConfirmDialogFragment
import com.melnevex.core.bnkcore.flow.greeting.viewholder.ChooseMemberItemViewHolder
import com.melnevex.core.bnkcore.flow.greeting.viewholder.RedeemTicketViewHolder
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.extensions.getInternalDirectory
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class GreetingRedeemTest : SignedInBackend() {
    /**
     * Parses the saved greetings again on every call, so it sees the latest write, and returns the
     * entry keyed by the given id string.
     */
    private fun greeting(id: String): JsonObject = JsonParser.parseString(saved("greetings")).asJsonObject.getAsJsonObject(id)

    /**
     * Reads the count stored under wallets, then 1001, then tickets, then 502. It is read fresh on
     * each call so that the counts before and after can be compared.
     */
    private fun heldTickets(): Long =
        JsonParser.parseString(saved("wallets")).asJsonObject.getAsJsonObject("1001").getAsJsonObject("tickets").get("502").asLong

    /** The stand-in starts on its seed as change leaves it: the data it reads in place of the seed. */
    private fun seedWith(change: (JsonObject) -> Unit) {
        // Looks in stubs/server first and then in ../../stubs/server, relative to the working
        // directory, and keeps the first that holds seed.json. first throws NoSuchElementException
        // if neither does.
        val stubs = listOf("stubs/server", "../../stubs/server").map(::File).first { File(it, "seed.json").isFile }
        val data = JsonParser.parseString(File(stubs, "seed.json").readText()).asJsonObject
        // Every seed-*.json file is merged in, and each top-level key in a part replaces the same
        // key in the merged data. The !! throws if the folder cannot be listed.
        stubs.listFiles { _, name -> name.startsWith("seed-") && name.endsWith(".json") }!!
            .forEach { part -> JsonParser.parseString(part.readText()).asJsonObject.entrySet().forEach { data.add(it.key, it.value) } }
        // The caller's change is applied to the fully merged data, so it can edit keys that come
        // from either seed.json or the parts.
        change(data)
        // The file has to be written before signIn for the backend to start from the changed data.
        File(folder.root, "data.json").writeText(data.toString())
    }

    @Test
    fun redeemsATicketForTheGreetingOfTheChosenMember() {
        signIn()
        // The home screen has loaded the members by the time the fan opens Greeting from My profile.
        idleUntil { UserManager.instance.memberList != null }
        // Ticket count before the redeem; the last assertion expects exactly one fewer.
        val before = heldTickets()
        val greeting = Robolectric.buildActivity(GreetingActivity::class.java).setup().get()
        val tickets = bindingOf<SwipeListBinding>(greeting).recyclerView
        // Waits for the single ticket row before tapping into it.
        idleUntil { tickets.adapter?.itemCount == 1 }
        tap((tickets.holder(0) as RedeemTicketViewHolder).binding.contentLayout)

        // The quota screen is built from the intent the greeting screen started, so it keeps that
        // intent's extras.
        val quota = Robolectric.buildActivity(RedeemQuotaActivity::class.java, shadowOf(greeting).nextStartedActivity).setup().get()
        val screen = bindingOf<ActivityRedeemQuotaBinding>(quota)
        idleUntil { screen.descriptionText.text.toString() == "Meet-You Ticket" }
        tap(screen.leftPanel)
        val choose = Robolectric.buildActivity(ChooseMemberActivity::class.java, shadowOf(quota).nextStartedActivity).setup().get()
        val members = bindingOf<ActivityGreetingChooseMemberBinding>(choose).resultsList
        idleUntil { members.adapter?.itemCount == 3 }
        // Sorted by name: Mira, Noon, Pim.
        tap(members.holder(1).itemView)
        // Choosing a member finishes the chooser at once.
        assertTrue(choose.isFinishing)

        // Once the member is chosen, the quota screen lists three items. The first is picked
        // before the secondary button asks for confirmation.
        idleUntil { screen.itemList.adapter?.itemCount == 3 }
        tap(screen.itemList.holder(0).itemView)
        tap(screen.secondaryButton)
        // The confirm dialog is found with its class name as the tag; its secondary button leads
        // on to the PIN entry.
        val confirm = quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)!!
        tap(bindingOf<CardBinding>(confirm).secondaryButton)
        // The PIN is entered on the quota screen to authorise the redeem.
        enterPin(quota, "123456")

        // The screen acts on the redeem's answer a moment after it comes.
        assertTrue(waitWhileTimePasses { shadowOf(quota).peekNextStartedActivity()?.component?.className == RedeemSuccessActivity::class.java.name })
        // nextStartedActivity takes the intent that peekNextStartedActivity only looked at, so the
        // intent is reused for the success screen.
        val redeemed = shadowOf(quota).nextStartedActivity
        val response = redeemed.getParcelableExtra<GreetingRedeemResponseInfo>("redeemResponse")!!
        // The answer names member 2, the row tapped at index 1.
        assertEquals(2L, response.memberId)
        // Passed on in a parcel, the answer keeps its ticket and its reference, the redeem's id.
        val parcel = Parcel.obtain().apply { response.writeToParcel(this, 0); setDataPosition(0) }
        val copy = GreetingRedeemResponseInfo.createFromParcel(parcel)
        assertEquals(listOf("Meet-You Ticket", response.id), listOf(copy.ticket?.name, copy.refCode))
        // The success screen names the member with her subtitle.
        val success = bindingOf<ActivityRedeemSuccessBinding>(Robolectric.buildActivity(RedeemSuccessActivity::class.java, redeemed).setup().get())
        assertEquals("Noon 2nd generation", success.bioText.text.toString())
        assertEquals(true, response.isRequireDialog)
        // The greeting is saved under the redeem id, with greetingTypeId 1 and status 0 for this
        // redeem.
        val saved = greeting(response.id.toString())
        assertEquals(1L, saved.get("greetingTypeId").asLong)
        assertEquals(0L, saved.get("status").asLong)
        assertEquals(before - 1, heldTickets())
    }

    @Test
    fun theMemberListShowsTheKnownMembersWhenTheTicketAlsoNamesOneTheListLacks() {
        // The ticket also names member 5, who is not in the member list yet (she has just joined).
        seedWith { data ->
            data.getAsJsonArray("greetingTickets")[0].asJsonObject.getAsJsonArray("members")
                .add(JsonParser.parseString("""{"id": 5, "canRedeem": true, "leftMessage": "", "memberImageUrl": ""}"""))
        }
        // seedWith has already run, so the backend signs in on the data that includes member 5.
        signIn()
        idleUntil { UserManager.instance.memberList != null }
        val greeting = Robolectric.buildActivity(GreetingActivity::class.java).setup().get()
        val tickets = bindingOf<SwipeListBinding>(greeting).recyclerView
        idleUntil { tickets.adapter?.itemCount == 1 }
        tap((tickets.holder(0) as RedeemTicketViewHolder).binding.contentLayout)
        val quota = Robolectric.buildActivity(RedeemQuotaActivity::class.java, shadowOf(greeting).nextStartedActivity).setup().get()
        val screen = bindingOf<ActivityRedeemQuotaBinding>(quota)
        idleUntil { screen.descriptionText.text.toString() == "Meet-You Ticket" }
        tap(screen.leftPanel)

        val choose = Robolectric.buildActivity(ChooseMemberActivity::class.java, shadowOf(quota).nextStartedActivity).setup().get()
        val members = bindingOf<ActivityGreetingChooseMemberBinding>(choose).resultsList
        // Three rows appear although the ticket names four members, because member 5 has no entry
        // in the member list.
        idleUntil { members.adapter?.itemCount == 3 }
        // titleText is nullable, so a missing title would show up here as the string "null" and
        // fail the comparison.
        assertEquals(listOf("Mira", "Noon", "Pim"), (0 until 3).map { (members.holder(it) as ChooseMemberItemViewHolder).binding.titleText?.text.toString() })
    }

    @Test
    fun theFansVideoIsUploadedAndTheGreetingWaitsForApproval() {
        signIn()
        idleUntil { UserManager.instance.memberList != null }
        // The recording as the camera leaves it, and what the phone's media framework reads from it.
        val video = File(context.getInternalDirectory("greeting"), "GR7004_Noon_SENT_1.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val uri = video.getUriProvider(context)
        // The duration is registered for the content URI and, below, for the file path, so it is
        // found whichever of the two data sources is opened.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "12500")
        val file = DataSource.toDataSource(video.absolutePath)
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, "12500")
        // A single frame at 6,250,000 microseconds, half of the 12,500 ms duration, for the
        // retriever to return when a frame is asked for.
        ShadowMediaMetadataRetriever.addFrame(file, 6_250_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))

        // The extras that the recorder hands its preview.
        val intent = Intent(context, GreetingVideoPreviewActivity::class.java)
            .putExtra("VIDEO_PATH", video.absolutePath).putExtra("VIDEO_URI", uri.toString()).putExtra("redeemId", 7004L)
            .putExtra("OVERALL_RECORD_TIME", 60L).putExtra("memberId", 2L).putExtra("USER_LIMIT_SECOND", 30L)
            .putExtra("MEMBER_PROFILE_IMAGE_URL", "").putExtra("open_from", "greeting_success_dialog")
        val preview = Robolectric.buildActivity(GreetingVideoPreviewActivity::class.java, intent).setup().get()
        assertEquals("Noon has 47 Sec. to record video", bindingOf<VideoPlayerBinding>(preview).titleText.text.toString())
        // Pressing the action button brings up the SentGreetingVideoConfirmDialogFragment looked
        // up next.
        tap(bindingOf<VideoPlayerBinding>(preview).actionButton)
        val confirm = bindingOf<DialogSentGreetingVideoConfirmBinding>(preview.supportFragmentManager.findFragmentByTag(SentGreetingVideoConfirmDialogFragment::class.java.name)!!)
        // badgeImage is tapped, then secondaryButton, to confirm the send.
        tap(confirm.badgeImage)
        tap(confirm.secondaryButton)

        // The preview opens MyGreetingActivity once the upload is done, with the greeting_type
        // extra checked next.
        idleUntil { shadowOf(preview).peekNextStartedActivity()?.component?.className == MyGreetingActivity::class.java.name }
        assertEquals("sent", shadowOf(preview).nextStartedActivity.getStringExtra("greeting_type"))
        val sent = greeting("7004")
        // Status moves from the 0 seen after a redeem to 2 once the video is uploaded.
        assertEquals(2L, sent.get("status").asLong)
        // The 12,500 ms recording is saved as 13 seconds, so 12.5 is rounded up rather than cut
        // down to 12.
        assertEquals(13L, sent.getAsJsonObject("video").get("videoLengthSeconds").asLong)
        val uploads = JsonParser.parseString(saved("greetingUploads")).asJsonObject.entrySet().map { it.value.asJsonObject }
        // Both the video and the thumbnail must be marked uploaded; entries whose uploaded is
        // false are dropped by the filter.
        assertEquals(setOf("video", "thumbnail"), uploads.filter { it.get("uploaded").asBoolean }.map { it.get("kind").asString }.toSet())
    }
}
