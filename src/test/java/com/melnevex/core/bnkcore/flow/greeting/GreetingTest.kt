package com.melnevex.core.bnkcore.flow.greeting

import android.content.Intent
import app.ui.binding.CardLabelBinding
import app.ui.binding.FormScreenBinding
import binding.ItemCardBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.flow.greeting.activity.ChooseScriptActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingWatchVideoActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.MyGreetingActivity
import com.melnevex.core.bnkcore.flow.greeting.dialog.ChooseScriptConfirmDialogFragment
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class GreetingTest : StandInTest() {
    /** The script screen of a greeting of member 1 not ordered yet, once its templates are shown. */
    private fun openScript(redeemId: Long): Pair<ChooseScriptActivity, FormScreenBinding> {
        signIn()
        // The redeemId picks which stored greeting the screen edits, and the same id is the key
        // the tests later read under "greetings".
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseScriptActivity::class.java)
            .putExtra("redeemId", redeemId).putExtra("memberId", 1L)
            .putExtra(ChooseScriptActivity.OPEN_FROM, ChooseScriptActivity.GREETING_SUCCESS_DIALOG)
        val activity = Robolectric.buildActivity(ChooseScriptActivity::class.java, intent).setup().get()
        val binding = bindingOf<FormScreenBinding>(activity)
        // Asking for row 0 of the template list is how the function waits for the templates to be
        // shown before the caller taps them.
        binding.listFirst.holder(0)
        return activity to binding
    }

    @Test
    fun ordersAGreetingWithTheChosenSentenceAndName() {
        val (activity, binding) = openScript(7001)
        binding.inputName.setText("Fan")
        tap(bindingOf<CardLabelBinding>(binding.listFirst.holder(0)).cardView)
        tap(binding.buttonSubmit)
        // The confirm dialog is found by its class name used as the fragment tag; the !! fails the
        // test if submitting did not show it.
        val confirm = activity.supportFragmentManager.findFragmentByTag(ChooseScriptConfirmDialogFragment::class.java.name)!!
        val dialog = bindingOf<ItemCardBinding>(confirm)
        // The icon is tapped before the secondary button, and the test relies on this order for
        // the order to go through.
        tap(dialog.iconImage)
        tap(dialog.secondaryButton)

        // The screen closes once the order is done; the saved record is only read after that.
        assertTrue(waitFor { activity.isFinishing })
        val greeting = JsonParser.parseString(StandIn.saved("greetings")).asJsonObject.getAsJsonObject("7001")
        // The chosen sentence is saved with the typed name filled in: "Fan" gives "Hello Fan,
        // thank you for always cheering for us!".
        assertEquals("Hello Fan, thank you for always cheering for us!", greeting.getAsJsonObject("dialog").get("text").asString)
        assertEquals(MyGreetingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aGreetingWithNoSentenceChosenIsNotSent() {
        val (activity, binding) = openScript(7003)
        binding.inputName.setText("Fan")
        // Submitting with only a name and no card tapped must show the alert below.
        tap(binding.buttonSubmit)

        val alert = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertEquals("Please select a sentence.", alert.contentText)
        // Its title is the app's own name.
        assertEquals("BNK48", alert.titleText)
        // No confirm dialog was added, and the saved greeting 7003 still has no "dialog" key.
        assertNull(activity.supportFragmentManager.findFragmentByTag(ChooseScriptConfirmDialogFragment::class.java.name))
        assertFalse(JsonParser.parseString(StandIn.saved("greetings")).asJsonObject.getAsJsonObject("7003").has("dialog"))
    }

    @Test
    fun watchesTheMembersReplyVideo() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), GreetingWatchVideoActivity::class.java).putExtra("redeemId", 7002L)
        val activity = Robolectric.buildActivity(GreetingWatchVideoActivity::class.java, intent).setup().get()
        // The player is a private field, so it is read by reflection and cast to SimpleExoPlayer.
        val player = GreetingWatchVideoActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(activity) as SimpleExoPlayer

        // The media item is awaited, since it may not be set yet when setup returns.
        assertTrue(waitFor { player.currentMediaItem != null })
        assertEquals(StandIn.baseUrl + "greeting/7002/reply.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }
}
