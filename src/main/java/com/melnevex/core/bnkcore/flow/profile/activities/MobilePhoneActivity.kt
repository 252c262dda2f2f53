/*
 * Lets the signed-in user change their mobile number. Text in the field enables the submit button;
 * the button shows a loader and sends the number to the user API, and the result is reported in a
 * dialog. Dismissing either dialog closes the screen, and only the success path first posts
 * UpdateMobilePhoneEvent on the default EventBus. The request's disposable is added to
 * compositeDisposable from BaseActivity.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.res.SecondaryResIds
import app.ui.binding.ActivityMobilePhoneBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateMobilePhoneEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class MobilePhoneActivity : BaseActivity() {

    private lateinit var binding: ActivityMobilePhoneBinding
    /**
     * Starts at -1. initValue then sets it to the profile id, or to 0 when no profile is loaded.
     */
    private var userId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobilePhoneBinding.inflate(layoutInflater)
        // The binding is inflated before initView because every listener there reads it.
        setContentView(binding.root)

        setTransparentTextBlackStatusBar(true)

        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // Each tap makes a fresh controller, and the screen closes only in the animation's end
        // block.
        binding?.leftPanel?.setOnClickListener {  view ->
            val controller = BounceAnimationController()
                controller.playAnimation(view, 1.2f, 0, 250) {
                    finish()
                }
        }

        binding?.button?.setOnClickListener { view ->
            val controller = BounceAnimationController()
                // The request starts only after the bounce finishes. The loader is shown first so
                // it covers the whole network call.
                controller.playAnimation(view, 1.2f, 0, 250) {
                    showLoading()
                    updateMobilePhone()
                }
        }

        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // For example, typing a ninth digit keeps the button disabled, the tenth enables it
            // and an eleventh disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The submit button is enabled only for a 10-character number
                binding?.button?.isEnabled = s?.length == 10
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initValue() {
        userId = UserManager.getInstance().getProfile()?.id ?: 0
    }

    override fun initService() {

    }

    private fun showLoading() {
        binding?.loadingLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding?.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    private fun updateMobilePhone() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().updateMobileNumber(
                binding?.editText?.text.toString(),
                object : IRequestListener<ResponseBody> {
                    override fun onComplete(result: ResponseBody) {
                        hideLoading()

                        dialogControl.showCompleteDialog(
                            "Success",
                            "Your mobile phone number has been updated."
                        ) { dialog ->
                            dialog.dismissWithAnimation()
                            // The event is posted only after the user dismisses the success
                            // dialog, and the screen closes right after.
                            EventBus.getDefault().post(UpdateMobilePhoneEvent())
                            finish()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()

                        // Shows the server's message text. Dismissing the alert also closes the
                        // screen, so trying again means reopening it.
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.alertButtonText),
                            null,
                            3,
                            { dialog ->
                                dialog.dismissWithAnimation()
                                finish()
                            }
                        )
                    }
                }
            )
        )
    }
}
