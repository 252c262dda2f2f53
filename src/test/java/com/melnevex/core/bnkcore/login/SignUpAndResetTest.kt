/*
 * Robolectric tests drive SigninActivity through its registration and password-reset screens by
 * filling bound views and tapping buttons. After each tap the tests wait for the next fragment,
 * dialog or activity, then check the text that StandIn.saved returns for "accounts" or
 * "passwordResets". Screens are found by fragment tag, so these tests depend on the exact tag
 * strings the activity and its fragments use. Each test builds a fresh activity after aPhone has
 * stored ANDROID_ID.
 */
package com.melnevex.core.bnkcore.login

import app.ui.binding.ContentItemBinding
import app.ui.binding.EditFormBinding
import app.ui.binding.FormBinding
import app.ui.binding.FormViewBinding
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.fragment.EditDisplayNameFragment
import com.melnevex.core.bnkcore.login.fragment.RegistrationDialogFragment
import com.melnevex.core.bnkcore.login.fragment.ResetPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.provider.Settings
import android.view.View
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in screen's other ways in: a new account, and a reset of a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class SignUpAndResetTest : StandInTest() {
    /** A phone always has its ANDROID_ID, which every request of the app sends. */
    @Before
    fun aPhone() {
        // It is written into the Robolectric application's content resolver before any activity is
        // built, so code running during setup can already read it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun signUpCreatesTheAccountOnTheServer() {
        // setup() takes the activity through create, start and resume, so its views and fragment
        // manager exist before the first tap.
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        tap(bindingOf<FormBinding>(activity).labelThree)
        // The !! makes the test fail at once if tapping labelThree did not add a fragment under
        // this tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("RegisterFragment")!!
        bindingOf<FormViewBinding>(fragment).apply {
            emailEdit.setText("new.fan@example.com")
            firstInput.setText("New")
            nameEdit.setText("Fan")
            secondInput.setText("secret123")
            thirdInput.setText("secret123")
            // Both password fields match and the box is checked, so only the fields under test
            // differ between this test and the next.
            agreeCheckBox.isChecked = true
            tap(submitButton)
        }

        // The success tag is the sign that the submission went through; the stored record is then
        // checked as plain text.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("RegisterSuccessfulFragment") != null })
        // contains is a substring match on whatever saved returns for the key, so it checks
        // presence, not structure.
        assertTrue(StandIn.saved("accounts").contains("new.fan@example.com"))
    }

    @Test
    fun aSignUpWithoutAFirstNameWaitsForIt() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        tap(bindingOf<FormBinding>(activity).labelThree)
        bindingOf<FormViewBinding>(activity.supportFragmentManager.findFragmentByTag("RegisterFragment")!!).apply {
            emailEdit.setText("no.first@example.com")
            nameEdit.setText("Fan")
            secondInput.setText("secret123")
            thirdInput.setText("secret123")
            agreeCheckBox.isChecked = true
            tap(submitButton)
            // With firstInput empty the submit leaves seventhLabel visible. The same form then
            // takes the second attempt without being reopened.
            assertEquals(View.VISIBLE, seventhLabel.visibility)
            firstInput.setText("Nova")
            tap(submitButton)
        }

        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("RegisterSuccessfulFragment") != null })
        // Matching the quoted key and value shows that the later entry, Nova, is what got stored
        // as firstName.
        assertTrue(StandIn.saved("accounts").contains("\"firstName\":\"Nova\""))
    }

    @Test
    fun aNewAccountSignsInAndChoosesItsDisplayName() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        tap(bindingOf<FormBinding>(activity).labelThree)
        bindingOf<FormViewBinding>(activity.supportFragmentManager.findFragmentByTag("RegisterFragment")!!).apply {
            emailEdit.setText("first.timer@example.com")
            firstInput.setText("First")
            nameEdit.setText("Timer")
            secondInput.setText("timer123")
            thirdInput.setText("timer123")
            agreeCheckBox.isChecked = true
            tap(submitButton)
        }
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("RegisterSuccessfulFragment") != null })

        // These are the activity's own sign-in fields, so this step relies on the account
        // registered just above.
        bindingOf<FormBinding>(activity).apply {
            inputField.setText("first.timer@example.com")
            secondInputField.setText("timer123")
            tap(actionButton)
        }
        // The account has no display name yet: the app asks for one, offering the server's.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("EditDisplayNameFragment") != null })
        val name = bindingOf<ContentItemBinding>(activity.supportFragmentManager.findFragmentByTag("EditDisplayNameFragment") as EditDisplayNameFragment)
        // Only the prefix of the offered name is checked, since the rest is not fixed here.
        assertTrue(name.inputView.hint.toString().startsWith("user"))
        name.inputView.setText("First Timer")
        tap(name.actionButton)

        // peek leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(StandIn.saved("accounts").contains("\"displayName\":\"First Timer\""))
    }

    @Test
    fun forgotPasswordAsksTheServerForAReset() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        // labelFour opens the reset screen instead of registration.
        tap(bindingOf<FormBinding>(activity).labelFour)
        val fragment = activity.supportFragmentManager.findFragmentByTag("ResetPasswordFragment") as ResetPasswordFragment
        bindingOf<EditFormBinding>(fragment).apply {
            inputField.setText("fan@example.com")
            tap(submitButton)
        }

        assertTrue(waitFor {
            // The dialog lives in the reset fragment's child manager under its class name. The ?.
            // chain turns a missing dialog or missing arguments into null, which keeps the check
            // false until isSubmit is true.
            fragment.childFragmentManager.findFragmentByTag(RegistrationDialogFragment::class.java.name)
                ?.arguments?.getBoolean("isSubmit") == true
        })
        // The reset request is looked up under its own key, separate from accounts.
        assertTrue(StandIn.saved("passwordResets").contains("fan@example.com"))
    }
}
