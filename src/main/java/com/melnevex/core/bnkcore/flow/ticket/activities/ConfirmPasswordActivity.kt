/*
 * Shows the signed-in user's photo and display name, fetched once when the screen is created,
 * above a password field whose save button checks the input's length before passing it to
 * onVerifyPassword. Tapping the subtitle opens the reset-password fragment instead. onCreate
 * builds the binding before initView and initService run, because both read it.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.res.SecondaryResIds
import app.ui.binding.ActivityConfirmPasswordBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.ResetPasswordFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class ConfirmPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityConfirmPasswordBinding
    /**
     * Resolved on first read, which happens in onLoadProfile; if UserManager holds no profile, the
     * request is made with id 0.
     */
    private val userId: Long by lazy {
        val profileInfo = UserManager.getInstance().profile
        profileInfo?.id ?: 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmPasswordBinding.inflate(layoutInflater)
        // binding must be assigned here, before initView attaches listeners to its views.
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initView() {
        binding.subtitleText?.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(it) {
                val _fragment = ResetPasswordFragment.newInstance()
                // A fragment already registered under the class-name tag is reused and given the
                // new instance's arguments, so repeated taps do not stack copies.
                val fragment = supportFragmentManager.findFragmentByTag(ResetPasswordFragment::class.java.name)

                val result = if (fragment != null) {
                    fragment.arguments = _fragment.arguments
                    fragment as ResetPasswordFragment
                } else {
                    _fragment
                }

                FragmentLauncher(result).show(supportFragmentManager)
            }
        }

        binding.saveButton?.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(it) {
                val password = binding.inputField.text.toString()

                // Whitespace-only input and anything under eight characters are rejected; for
                // example, "abc1234" (7 characters) shows the alert, while "abc12345" proceeds.
                if (password.isBlank() || password.length < 8)
                    showAlertDialog("Please check your password")
                else
                    onVerifyPassword(password)
            }
        }
    }

    override fun initService() {
        onLoadProfile()
    }

    private fun onLoadProfile() {
        ClientService.getInstance().realUserAPI.getUserProfile(userId, object : IRequestListener<UserProfileInfo> {
            override fun onComplete(result: UserProfileInfo) {
                setupUserProfileInfo(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    private fun setupUserProfileInfo(userProfileInfo: UserProfileInfo) {
        binding.photoView?.setResizeImageURI(userProfileInfo.profileImageUrl)
        // The display name is shown in the view bound as counterText.
        binding.counterText?.text = userProfileInfo.displayName
    }

    private fun onVerifyPassword(password: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 101 returning RESULT_OK closes this screen; other results leave it
        // open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private fun showAlertDialog(message: String) {
        // The confirm button's listener only dismisses the dialog with its animation.
        dialogControl.showAlertDialog(
            getString(SecondaryResIds.alert_title),
            message,
            getString(SecondaryResIds.alert_confirm),
            null,
            3,
            confirmListener = { it.dismissWithAnimation() }
        )
    }

}
