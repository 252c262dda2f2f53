/*
 * Drives the address book's screens under Robolectric and checks both the lists and what was
 * stored. The two helpers fill the new-address form the way a user does, including the area
 * picker, and wait until the form finishes. The tests read the stored addresses back from the JSON
 * array kept under "1001". The add, edit and delete test must wait for the list to reload after
 * each add, because the next step depends on the row count and the row order. The second test
 * stays on one form and expects each bad mobile number to be refused with an alert.
 */
package com.melnevex.core.bnkcore.flow.manageaddress

import android.app.Activity
import android.view.View
import app.ui.binding.ActivityManageAddressBinding
import app.ui.binding.ActivityNewAddressBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.SettingsFormBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.manageaddress.activity.AddressDetailActivity
import com.melnevex.core.bnkcore.flow.manageaddress.activity.EditAddressActivity
import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity
import com.melnevex.core.bnkcore.flow.manageaddress.activity.NewAddressActivity
import com.melnevex.core.bnkcore.flow.manageaddress.fragment.ConfirmDeleteAddressDialog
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
import app.ui.binding.DialogConfirmDeleteAddressBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Picks Bangkok, Pathum Wan, Lumphini, 10330 in the area picker that the header opens. */
private fun pickArea(form: Activity, header: View) {
    // The header tap starts the picker, which is then built from the intent the form started.
    tap(header)
    val picker = open<AddressDetailActivity>(next(form))
    val lists = bindingOf<MainScreenBinding>(picker.get())
    // The four lists are tapped in this order, each at its first row; addAddress checks the header
    // text that results.
    tap(row(lists.tertiaryList, 0))
    tap(row(lists.primaryList, 0))
    tap(row(lists.quaternaryList, 0))
    tap(row(lists.secondaryList, 0))
    // The last pick finishes the picker on its own, with no back press needed.
    assertTrue(picker.get().isFinishing)
    // The picker is taken down to destroyed so it does not stay alive behind the form.
    picker.pause().stop().destroy()
}

/** Adds an address on the address book's form, as a user does: the first name, "One", a mobile number, a street and the area. */
fun addAddress(manage: ManageAddressActivity, firstName: String) {
    // The action button starts the new-address form, which is built from that started intent.
    tap(bindingOf<ActivityManageAddressBinding>(manage).actionButton)
    val form = open<NewAddressActivity>(next(manage))
    val fields = bindingOf<ActivityNewAddressBinding>(form.get())
    fields.nameInput.setText(firstName)
    fields.emailInput.setText("One")
    // Ten digits starting with 0, the form that the validation test accepts.
    fields.phoneInput.setText("0812345678")
    fields.addressInput.setText("1 Rama I Road")
    pickArea(form.get(), fields.headerText)
    assertEquals("Bangkok, Pathum Wan, Lumphini, 10330", fields.headerText.text.toString())
    tap(fields.submitButton)
    // Saving completes asynchronously, so waitFor polls until the form finishes instead of
    // checking at once.
    assertTrue(waitFor { form.get().isFinishing })
    form.pause().stop().destroy()
}

@RunWith(RobolectricTestRunner::class)
class AddressBookTest : StandInTest() {
    /**
     * Missing "1001" array gives an empty list, so counts start from zero for a user with nothing
     * stored.
     */
    private fun savedAddresses() =
        JsonParser.parseString(StandIn.saved("addresses")).asJsonObject.getAsJsonArray("1001")?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun addsEditsAndDeletesAnAddressButKeepsTheDefaultOne() {
        signIn()
        // Every count below is relative to this, so addresses already stored do not break the
        // test.
        val before = savedAddresses().size
        val manage = Robolectric.buildActivity(ManageAddressActivity::class.java).setup().get()
        val list = bindingOf<ActivityManageAddressBinding>(manage).listView
        addAddress(manage, "Home")
        // The form counts the listed addresses to tell a first address, so the list is reloaded first.
        assertTrue(waitFor { list.adapter!!.itemCount == before + 1 })
        addAddress(manage, "Office")
        assertTrue(waitFor { list.adapter!!.itemCount == before + 2 })
        // New addresses are appended, so the last stored entry is the one just added.
        val office = savedAddresses().last()
        // Only the second added address is checked as not default; the flag is read from the
        // stored JSON.
        assertEquals("Office" to false, office["firstName"].asString to office["isDefault"].asBoolean)
        assertEquals("Lumphini" to "10330", office["subDistrictNameEn"].asString to office["postalCode"].asString)

        // The default address's screen refuses to delete it.
        tap(row(list, savedAddresses().indexOfFirst { it["isDefault"].asBoolean }))
        val home = open<EditAddressActivity>(next(manage))
        // The subtitle acts as the delete control on the edit screen.
        tap(bindingOf<SettingsFormBinding>(home.get()).subtitleText)
        assertEquals("You cannot delete default address.", alert().contentText)
        home.pause().stop().destroy()

        // With before existing rows, Home sits at index before and Office at before + 1, e.g. 3
        // when before is 2.
        tap(row(list, before + 1))
        val edit = open<EditAddressActivity>(next(manage))
        val fields = bindingOf<SettingsFormBinding>(edit.get())
        assertEquals("Office", fields.nameInput.text.toString())
        fields.phoneInput.setText("0899999999")
        tap(fields.saveButton)
        assertTrue(waitFor { edit.get().isFinishing })
        // The edited phone reaches the stored record once the edit screen finishes.
        assertEquals("0899999999", savedAddresses().last()["phone"].asString)
        edit.pause().stop().destroy()

        tap(row(list, before + 1))
        val delete = open<EditAddressActivity>(next(manage))
        tap(bindingOf<SettingsFormBinding>(delete.get()).subtitleText)
        // single() fails the test if no confirm dialog, or more than one, is showing.
        val confirm = delete.get().supportFragmentManager.fragments.filterIsInstance<ConfirmDeleteAddressDialog>().single()
        tap(bindingOf<DialogConfirmDeleteAddressBinding>(confirm).secondaryButton)
        assertTrue(waitFor { delete.get().isFinishing })
        // Only Office is removed, so the count drops back to before + 1.
        assertEquals(before + 1, savedAddresses().size)
        // The list reloads on its own after the delete screen closes.
        assertTrue(waitFor { list.adapter!!.itemCount == before + 1 })
    }

    @Test
    fun newAddressFormRefusesAMobileNumberThatIsNotTenDigitsFromZero() {
        signIn()
        val form = Robolectric.buildActivity(NewAddressActivity::class.java).setup().get()
        val fields = bindingOf<ActivityNewAddressBinding>(form)
        fields.nameInput.setText("Home")
        fields.emailInput.setText("One")
        fields.addressInput.setText("1 Rama I Road")
        // Both numbers are nine digits long: the first lacks the leading 0, and the second has it
        // but is one digit short.
        for (phone in listOf("812345678", "081234567")) {
            fields.phoneInput.setText(phone)
            tap(fields.submitButton)
            val refusal = alert()
            assertEquals("Invalid Mobile Phone Number.", refusal.contentText)
            // Dismissed so that the next pass checks a fresh refusal and not this one.
            refusal.dismiss()
        }
        // Since every submit was refused, the form must still be open.
        assertFalse(form.isFinishing)
    }
}
