/*
 * Robolectric tests of My Collection and the screens it leads to. They cover the photo tab's
 * viewer, its sort and type dialogs and its history, the video tab's player intent, the music
 * tab's playlist and full player, and the subscription list. openCollection signs in and switches
 * the pager to a tab. photos reads the photo fragment's private _binding by reflection and waits
 * for its list to fill, and openViewer taps a photo and returns the latest dialog. Songs play
 * through the shared controller in PlayerControllerSingletons, which stopTheSong stops after each
 * test.
 */
package com.melnevex.core.bnkcore.flow.collection

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.Constants
import app.res.ResourceIdTable
import app.ui.binding.ArticleHeaderBinding
import app.ui.binding.LoadingPagerBinding
import app.ui.binding.PlayerBinding
import app.ui.binding.ActivitySubscriptionListBinding
import app.ui.binding.FragmentPhotoCollectionBinding
import app.ui.binding.VideoControlsBinding
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionActivity
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionHistoryActivity
import com.melnevex.core.bnkcore.flow.collection.activities.PhotoInfoActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoActivity
import com.melnevex.core.bnkcore.flow.collection.fragments.MusicCollectionFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoCollectionFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoHistoryRedeemFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoHistoryTransferFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.VideoCollectionFragment
import com.melnevex.core.bnkcore.flow.discover.firstList
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.rows
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.flow.discover.texts
import com.melnevex.core.bnkcore.flow.discover.waitWhileTimePasses
import com.melnevex.core.bnkcore.flow.musiccard.activity.MusicCardPlayListActivity
import com.melnevex.core.bnkcore.flow.musiccard.controller.PlayerControllerSingletons
import com.melnevex.core.bnkcore.flow.player.MainPlayerActivity
import com.melnevex.core.bnkcore.flow.subscriptions.activity.SubscriptionListActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyCollectionTest : StandInTest() {
    /** Signs in and opens a tab of My Collection (0 music, 1 photo, 2 video) once its screen is made. */
    private fun openCollection(tab: Int): MyCollectionActivity {
        signIn()
        val activity = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        // The tab is chosen by setting currentItem, not by tapping; callers wait for each tab's
        // data themselves.
        bindingOf<LoadingPagerBinding>(activity).viewPager.currentItem = tab
        return activity
    }

    private fun photos(activity: MyCollectionActivity): FragmentPhotoCollectionBinding {
        val fragment = activity.supportFragmentManager.fragments.first { it is PhotoCollectionFragment }
        // Reflection reads the fragment's private _binding field directly.
        val binding = PhotoCollectionFragment::class.java.getDeclaredField("_binding").apply { isAccessible = true }.get(fragment) as FragmentPhotoCollectionBinding
        // At least one photo must be listed before the binding is returned.
        assertTrue(waitFor { binding.list.adapter?.itemCount ?: 0 > 0 })
        return binding
    }

    /** Taps a photo of the list; the viewer, once it shows its count. */
    private fun openViewer(binding: FragmentPhotoCollectionBinding, position: Int): Dialog {
        tap(binding.list.holder(position).itemView)
        // The viewer counts as open when any text in the latest dialog ends with " of N", where N
        // is the list's item count.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { it.endsWith(" of ${binding.list.adapter!!.itemCount}") } == true })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aPhotoOpensInTheViewerWhoseInfoLeadsToItsTransfer() {
        val activity = openCollection(1)
        val viewer = openViewer(photos(activity), 1)
        // Position 1 shows as "2 of 4", so the viewer counts from 1 over four photos.
        assertTrue(viewer.window!!.decorView.texts().contains("2 of 4"))

        tap(viewer.findViewById(ResourceIdTable.infoLayout))
        // Tapping info closes the viewer and starts PhotoInfoActivity, which is built from that
        // intent.
        assertFalse(viewer.isShowing)
        val info = Robolectric.buildActivity(PhotoInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val card = bindingOf<ArticleHeaderBinding>(info)
        // Newest first: Pim Concert, then Noon Summer.
        assertEquals("Noon Summer", card.title.text.toString())
        assertEquals("Noon", card.label3.text.toString())
        tap(card.footerContainer)
        val transfer = shadowOf(info).nextStartedActivity
        assertEquals(TransferPhotoActivity::class.java.name, transfer.component?.className)
        // The footer starts the transfer for photo 3102 with one copy, the same extras that
        // CollectionChangesTest sets.
        assertEquals(3102L, transfer.getLongExtra(TransferPhotoActivity.KEY_TICKET_ID, 0))
        assertEquals(1L, transfer.getLongExtra(TransferPhotoActivity.KET_TICKET_AMOUNT, 0))
    }

    /** Picks a row of the dialog that shows now (the sort or the type dialog). */
    private fun pick(position: Int, id: Int) {
        // id selects the list: Constants.recycler_list for the sort dialog and
        // Constants.containerRecycler for the type dialog.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(id)
        tap(list.holder(position).itemView)
    }

    @Test
    fun photosSortOldestFirstAndKeepOneType() {
        val activity = openCollection(1)
        val binding = photos(activity)
        // Tapping bottomBar opens the sort dialog, whose two rows read Newest and Oldest.
        tap(binding.bottomBar)
        assertEquals(listOf(listOf("Newest"), listOf("Oldest")), rows(ShadowDialog.getLatestDialog().findViewById(Constants.recycler_list)))
        pick(1, Constants.recycler_list)
        // Tapping actions opens the type dialog; its row 1 is the type that the "Single" label
        // below confirms.
        tap(binding.actions)
        pick(1, Constants.containerRecycler)

        // Keeping one type leaves 3 of the 4 photos.
        assertTrue(waitFor { binding.subtitle.text.toString() == "3 photos" })
        assertEquals("Oldest", binding.status.text.toString())
        assertEquals("Single", binding.count.text.toString())
        // The oldest photo of a single member comes first.
        tap(openViewer(binding, 0).findViewById(ResourceIdTable.infoLayout))
        // The info intent of the viewer's first photo carries a PhotoInfo under "photoInfo", and
        // its title shows the oldest-first order.
        assertEquals("Mira Theater Debut", shadowOf(activity).nextStartedActivity.getParcelableExtra<PhotoInfo>("photoInfo")!!.title)
    }

    @Test
    fun theHistoryListsThePhotosRedeemedAndTransferred() {
        val activity = openCollection(1)
        // Tapping badge starts MyCollectionHistoryActivity.
        tap(photos(activity).badge)
        val history = Robolectric.buildActivity(MyCollectionHistoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Finds the page fragment of the given class and returns the first list in its view, or
        // null while that view is not yet made.
        val list = { type: Class<*> -> history.supportFragmentManager.fragments.first { type.isInstance(it) }.view?.firstList() }
        // Each page loads a moment after it starts.
        assertTrue(waitWhileTimePasses { list(PhotoHistoryRedeemFragment::class.java)?.adapter?.itemCount == 2 })
        val redeemed = rows(list(PhotoHistoryRedeemFragment::class.java)!!)
        // The rows' text is the failure message, so a mismatch shows what was listed; the first
        // redeemed row carries the photo's title and its code.
        assertTrue(redeemed.toString(), redeemed[0].containsAll(listOf("Pim Concert", "CGM-PIM-01")) && redeemed[1].contains("Mira Theater Debut"))

        assertTrue(waitWhileTimePasses { (list(PhotoHistoryTransferFragment::class.java)?.adapter?.itemCount ?: 0) > 0 })
        // The received transfer is the last row, and it must carry the title, "Received", the
        // wallet W1002 and 90.
        val received = rows(list(PhotoHistoryTransferFragment::class.java)!!).last()
        assertTrue(received.toString(), received.containsAll(listOf("Noon Summer", "Received", "W1002", "90")))
    }

    @Test
    fun theVideoTabListsTheBoughtVideosAndPlaysOne() {
        val activity = openCollection(2)
        val fragment = activity.supportFragmentManager.fragments.first { it is VideoCollectionFragment }
        val list = fragment.requireView().firstList()!!
        // Exactly one bought video is listed.
        assertTrue(waitFor { list.adapter?.itemCount == 1 })
        assertTrue(rows(list).single().contains("Theater Show December"))

        tap(list.holder(0).itemView)
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleTheaterPlaybackActivity::class.java.name, player.component?.className)
        // The url extra must start with video 403's stream address followed by a request
        // parameter.
        assertTrue(player.getStringExtra("url")!!.startsWith("https://media.example/videos/403/index.m3u8?request="))
    }

    /** The app has one player: a song that a test started stops with the test. */
    @After
    fun stopTheSong() {
        // playerController may be null when no song was started, in which case the call is
        // skipped.
        PlayerControllerSingletons.instant.playerController?.stop()
    }

    /** Opens the fan's first album from the music tab and taps its first song. */
    private fun playFirstSong(): MusicCardPlayListActivity {
        val activity = openCollection(0)
        val fragment = activity.supportFragmentManager.fragments.first { it is MusicCollectionFragment }
        val albums = fragment.requireView().firstList()!!
        // The tab loads the albums a moment after it starts.
        assertTrue(waitWhileTimePasses { albums.adapter?.itemCount == 3 })
        tap(albums.holder(0).itemView)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MusicCardPlayListActivity::class.java.name, next.component?.className)
        val playlist = Robolectric.buildActivity(MusicCardPlayListActivity::class.java, next).setup().get()
        // Tapping the first song in the queue must make song 101 current in the shared controller.
        tap(bindingOf<PlayerBinding>(playlist).queueList.holder(0).itemView)
        assertTrue(waitFor { PlayerControllerSingletons.instant.playerController?.currentSong == 101L })
        return playlist
    }

    @Test
    fun aHeldAlbumsSongOpensInTheFullPlayerAndPlays() {
        val playlist = playFirstSong()
        val player = bindingOf<PlayerBinding>(playlist)
        assertEquals("Opening Song", player.artistText.text.toString())
        assertEquals(View.VISIBLE, player.headerLayout.visibility)
        tap(player.headerLayout)
        // Tapping headerLayout starts MainPlayerActivity for a result; the full player is built
        // from that intent and made visible so its views are laid out.
        val opened = shadowOf(playlist).nextStartedActivityForResult.intent
        val full = bindingOf<VideoControlsBinding>(Robolectric.buildActivity(MainPlayerActivity::class.java, opened).setup().visible().get())
        assertEquals("Opening Song", full.subtitleText.text.toString())
        assertEquals("BNK48", full.titleText.text.toString())
        val controller = PlayerControllerSingletons.instant.playerController!!
        // The song that the server gives plays (its one second may already have ended here).
        assertTrue(waitWhileTimePasses { controller.isPlaying || controller.isStarted() })
    }

    @Test
    fun theSubscriptionShowsItsDaysLeft() {
        signIn()
        val activity = Robolectric.buildActivity(SubscriptionListActivity::class.java).setup().get()
        val binding = bindingOf<ActivitySubscriptionListBinding>(activity)
        // Exactly one subscription is listed.
        assertTrue(waitFor { binding.listView.adapter?.itemCount == 1 })
        val row = rows(binding.listView).single()
        assertTrue(row.toString(), row.contains("Theater Monthly"))
        // The day count varies, so it is matched by pattern; the expiry text is checked by its
        // prefix and year only.
        assertTrue(row.toString(), row.any { it.matches(Regex("Remaining \\d+ days")) })
        assertTrue(row.toString(), row.any { it.startsWith("Expire on ") && it.contains("2030") })
        // actionLayout stays hidden for this subscription.
        assertEquals(View.GONE, binding.actionLayout.visibility)
        // The saved subscriptions data holds the THEATER-MONTHLY code.
        assertTrue(StandIn.saved("subscriptions").contains("THEATER-MONTHLY"))
    }
}
