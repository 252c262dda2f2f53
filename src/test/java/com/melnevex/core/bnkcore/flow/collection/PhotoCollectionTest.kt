/*
 * Drives the My Collection screens through Robolectric against the server data that StandIn keeps.
 * One test filters the Photo tab's four photos down to one by band and member. The other submits a
 * wallet code on the transfer-by-id page that the server refuses. Both build their screens after
 * signIn, read views through bindings, and use waitFor until each asynchronous load has shown its
 * result. The helpers openPhotos and transferTo return the activity they built, so the tests can
 * check which screen it started next.
 */
package com.melnevex.core.bnkcore.flow.collection

import android.content.Intent
import app.ui.binding.FragmentTransferPhotoByIdBinding
import app.ui.binding.LoadingPagerBinding
import app.ui.binding.FragmentPhotoCollectionBinding
import app.ui.binding.SearchPanelBinding
import app.ui.binding.ActivityTransferPhotoBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionActivity
import com.melnevex.core.bnkcore.flow.collection.activities.PhotoFilterActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoActivity
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoCollectionFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.TransferPhotoByIdFragment
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhotoCollectionTest : StandInTest() {
    /** Signs in and opens the Photo tab of My Collection, once its photos are shown. */
    private fun openPhotos(): Pair<MyCollectionActivity, FragmentPhotoCollectionBinding> {
        signIn()
        // setup() takes the activity through create, start and resume, so its pager and fragments
        // exist before the page is switched.
        val activity = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        // Selects pager item 1, the Photo tab, before its fragment is looked up among the
        // activity's fragments.
        bindingOf<LoadingPagerBinding>(activity).viewPager.currentItem = 1
        val fragment = activity.supportFragmentManager.fragments.first { it is PhotoCollectionFragment }
        // The binding is read by reflection from the fragment's private _binding field;
        // isAccessible must be set first or get throws IllegalAccessException.
        val binding = PhotoCollectionFragment::class.java.getDeclaredField("_binding")
            .apply { isAccessible = true }.get(fragment) as FragmentPhotoCollectionBinding
        // Waits until the adapter holds all four photos, so the subtitle the caller reads already
        // counts them.
        assertTrue(waitFor { binding.list.adapter?.itemCount == 4 })
        return activity to binding
    }

    @Test
    fun listsThePhotoCollectionAndFiltersItByBandAndMember() {
        val (activity, list) = openPhotos()
        assertEquals("4 photos", list.subtitle.text.toString())
        tap(list.image)
        // Tapping the image started PhotoFilterActivity; its intent is taken from the shadow and
        // passed to buildActivity so the filter screen gets the same extras.
        val filter = Robolectric.buildActivity(PhotoFilterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val binding = bindingOf<SearchPanelBinding>(filter)
        // Row 0 of the results is the band, as the title check that follows confirms.
        tap(binding.resultsList.holder(0).itemView)
        assertEquals("BNK48", binding.titleText.text.toString())
        // Row 0 is the whole band; its members follow.
        binding.suggestionList.holder(2)
        tap(binding.suggestionList.holder(1).itemView)
        // Tapping the empty layout leaves the filter; the photo list's own views are checked from
        // here on.
        tap(binding.emptyLayout)

        // The subtitle turns singular for one photo: 4 photos becomes 1 photo.
        assertTrue(list.subtitle.text.toString(), waitFor { list.subtitle.text.toString() == "1 photo" })
        assertEquals("1 Filter", list.label.text.toString())
        assertEquals(1, list.list.adapter?.itemCount)
    }

    /** The transfer-by-id page for photo 3102 with walletCode typed in, submitted. */
    private fun transferTo(walletCode: String): TransferPhotoActivity {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferPhotoActivity::class.java)
            .putExtra(TransferPhotoActivity.KEY_TICKET_ID, 3102L).putExtra(TransferPhotoActivity.KET_TICKET_AMOUNT, 1L)
        val activity = Robolectric.buildActivity(TransferPhotoActivity::class.java, intent).setup().get()
        // Pager item 1 is the by-id page; selecting it makes TransferPhotoByIdFragment available
        // to find.
        bindingOf<ActivityTransferPhotoBinding>(activity).viewPager.currentItem = 1
        val page = activity.supportFragmentManager.fragments.first { it is TransferPhotoByIdFragment }
        val binding = bindingOf<FragmentTransferPhotoByIdBinding>(page)
        binding.inputField.setText(walletCode)
        tap(binding.submitButton)
        return activity
    }

    @Test
    fun anUnknownWalletIdIsRefused() {
        val activity = transferTo("W9999")

        // The loading dialog shows first, with no content text, until the answer replaces it.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.let { it.isShowing && it.contentText != null } == true })
        // Read again after the wait; the answer dialog has replaced the loading one, so it is the
        // latest.
        val alert = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertEquals("Oops!", alert.titleText)
        assertEquals("No wallet has this code.", alert.contentText)
        // A refused code starts no next screen.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
