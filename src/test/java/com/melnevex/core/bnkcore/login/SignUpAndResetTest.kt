package com.melnevex.core.bnkcore.login

import app.ui.binding.EditFormBinding
import app.ui.binding.FormBinding
import app.ui.binding.FormViewBinding
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.fragment.RegistrationDialogFragment
import com.melnevex.core.bnkcore.login.fragment.ResetPasswordFragment
import org.junit.Assert.assertTrue
import android.provider.Settings
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sign-in screen's other ways in: a new account, and a reset of a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class SignUpAndResetTest : StandInTest() {
    /** A phone always has its ANDROID_ID, which every request of the app sends. */
    @Before
    fun aPhone() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun signUpCreatesTheAccountOnTheServer() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        tap(bindingOf<FormBinding>(activity).labelThree)
        val fragment = activity.supportFragmentManager.findFragmentByTag("RegisterFragment")!!
        bindingOf<FormViewBinding>(fragment).apply {
            emailEdit.setText("new.fan@example.com")
            firstInput.setText("New")
            nameEdit.setText("Fan")
            secondInput.setText("secret123")
            thirdInput.setText("secret123")
            agreeCheckBox.isChecked = true
            tap(submitButton)
        }

        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("RegisterSuccessfulFragment") != null })
        assertTrue(StandIn.saved("accounts").contains("new.fan@example.com"))
    }

    @Test
    fun forgotPasswordAsksTheServerForAReset() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        tap(bindingOf<FormBinding>(activity).labelFour)
        val fragment = activity.supportFragmentManager.findFragmentByTag("ResetPasswordFragment") as ResetPasswordFragment
        bindingOf<EditFormBinding>(fragment).apply {
            inputField.setText("fan@example.com")
            tap(submitButton)
        }

        assertTrue(waitFor {
            fragment.childFragmentManager.findFragmentByTag(RegistrationDialogFragment::class.java.name)
                ?.arguments?.getBoolean("isSubmit") == true
        })
        assertTrue(StandIn.saved("passwordResets").contains("fan@example.com"))
    }
}
