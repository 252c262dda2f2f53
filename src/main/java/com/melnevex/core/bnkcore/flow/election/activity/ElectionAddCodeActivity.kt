/*
 * Runs a two-field form that claims election codes for the signed-in account. The submit button
 * starts disabled, and two text watchers turn it on only while both fields hold non-blank text. A
 * tap plays a bounce animation, then checks for empty fields, then disables the button and calls
 * initService, which sends the claim request. Both request callbacks turn the button back on and
 * show a dialog. On success, dismissing that dialog tells other screens, through EventBus, to
 * switch tabs and refresh their codes, and then closes this screen.
 */
package com.melnevex.core.bnkcore.flow.election.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.melnevex.core.bnkcore.event.ElectionRefreshCode
import com.melnevex.core.bnkcore.event.ElectionSelectTab
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimBodyInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController

import app.res.SecondaryResIds

import org.greenrobot.eventbus.EventBus

import app.ui.binding.ActivityFormBinding

class ElectionAddCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    /**
     * Builds the claim body from the current field text, with inputField as orderId and
     * confirmField as buyerUsername. It is reached only from the submit handler, after both fields
     * passed the empty check and the button was disabled.
     */
    override fun initService() {
        val info = ElectionClaimBodyInfo()
        info.orderId = binding.inputField.text.toString()
        info.buyerUsername = binding.confirmField.text.toString()
        ClientService.instance.electionAPI.claimShopee(info, object : IRequestListener<ElectionClaimResponseInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                // Turning the button back on lets the user edit the fields and retry after a
                // failed claim.
                binding.submitButton?.isEnabled = true
                dialogControl.showAlertDialog(
                    "Add Code Failed",
                    errorInfo.message,
                    getString(SecondaryResIds.dialogOk),
                    null,
                    1,
                    { dialog ->
                        dialog.dismissWithAnimation()
                    })
            }

            override fun onComplete(result: ElectionClaimResponseInfo) {
                binding.submitButton?.isEnabled = true
                dialogControl.showAlertDialog(
                    "Success",
                    "Election codes have been added to your account.",
                    getString(SecondaryResIds.dialogOk),
                    null,
                    2,
                    { dialog ->
                        dialog.dismissWithAnimation()
                        // These events are posted only when the user dismisses the success dialog,
                        // not when the response arrives. The tab switch is posted before the
                        // refresh, and finish() comes last, so this screen closes only after both
                        // events are sent.
                        EventBus.getDefault().post(ElectionSelectTab(0))
                        EventBus.getDefault().post(ElectionRefreshCode())
                        finish()
                    })
            }
        })
    }

    override fun initView() {
        // Tapping this row only plays the bounce and then closes the screen, without sending
        // anything.
        binding.firstRow?.setOnClickListener {
            BounceAnimationController().playAnimation(
                it,
                1.2f,
                0,
                250L
            ) {
                finish()
            }
        }
        // The button starts disabled because both fields are empty at launch, and only the
        // watchers below can turn it on.
        binding.submitButton?.isEnabled = false
        binding.submitButton?.setOnClickListener {
            BounceAnimationController().playAnimation(
                it,
                0.8f,
                0,
                250L
            ) {
                // These checks run after the animation ends. They test only for empty text, while
                // the watchers test for blank text. For example, "  " passes this check, but the
                // watchers keep the button off for it.
                if (TextUtils.isEmpty(binding.inputField.text.toString())) {
                    dialogControl.showAlertDialog(
                        "Oops!",
                        "Please fill Order Number",
                        getString(SecondaryResIds.dialogOk),
                        null,
                        1,
                        { dialog ->
                            dialog.dismissWithAnimation()
                        })
                } else if (TextUtils.isEmpty(binding.confirmField.text.toString())) {
                    dialogControl.showAlertDialog(
                        "Oops!",
                        "Please fill Username",
                        getString(SecondaryResIds.dialogOk),
                        null,
                        1,
                        { dialog ->
                            dialog.dismissWithAnimation()
                        })
                } else {
                    // The button is disabled before the request so a second tap cannot send a
                    // duplicate claim while one is in flight.
                    it.isEnabled = false
                    initService()
                }
            }
        }
        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The callback receives the new order number text and reads the username directly from
            // its field. For example, order "123" with username "" leaves the button disabled, and
            // typing "a" into the username field then enables it.
            override fun onTextChanged(orderNumber: CharSequence?, start: Int, before: Int, count: Int) {
                val userName = binding.confirmField.text.toString()
                binding.submitButton?.isEnabled = userName.isNotBlank() && orderNumber != null && orderNumber.isNotBlank()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.confirmField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This mirrors the order-number watcher, so the button state is the same whichever
            // field changed last.
            override fun onTextChanged(userName: CharSequence?, start: Int, before: Int, count: Int) {
                val orderNumber = binding.inputField.text.toString()
                binding.submitButton?.isEnabled = userName != null && userName.isNotBlank() && orderNumber.isNotBlank()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Left empty, though onCreate still calls it after initView.
     */
    override fun initValue() {

    }


}
