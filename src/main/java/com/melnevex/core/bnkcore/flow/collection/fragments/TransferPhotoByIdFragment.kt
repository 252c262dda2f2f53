/*
 * Collects a destination wallet code for transferring one photo item, verifies it through the
 * ticket API and, if verification succeeds, opens the transfer process screen. newInstance stores
 * the ticket id and amount in the arguments, and the delegated properties read them back.
 * onCreateView inflates the binding, and onViewCreated then calls initView, which enables submit
 * only while the input is non-empty. A submit tap runs the bounce animation and then sends the
 * verify request, whose success starts TransferPhotoProcessActivity and whose error shows an
 * alert.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.SecondaryResIds
import app.ui.binding.FragmentTransferPhotoByIdBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.TicketAPI
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.LazyArguments

class TransferPhotoByIdFragment :
    BNKFragment() {
    private lateinit var binding: FragmentTransferPhotoByIdBinding

    /**
     * These keys are instance properties, so newInstance reads them through the fragment it has
     * just created, and the argument delegates use the same strings.
     */
    private val KEY_TICKET_ID = "key_ticket_id"
    private val KEY_TICKET_AMOUNT = "key_ticket_amount"

    private val bounceAnimation: BounceAnimationController =
        BounceAnimationController()

    /**
     * Uses the same key newInstance writes, so the value only matches what the caller passed when
     * the fragment is created through newInstance.
     */
    private val ticketId: Long by LazyArguments<Long>(KEY_TICKET_ID)

    private val ticketAmount: Long by LazyArguments<Long>(KEY_TICKET_AMOUNT)

    /**
     * The lazy cast happens on first use, which is only in the error callback. It throws if the
     * host is not a BaseActivity or the fragment is detached by then.
     */
    private val dialogControl: DialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    companion object {
        fun newInstance(ticketId: Long, ticketAmount: Long): TransferPhotoByIdFragment {
            val fragment =
                TransferPhotoByIdFragment()

            val args = Bundle()
            args.putLong(fragment.KEY_TICKET_ID, ticketId)
            args.putLong(fragment.KEY_TICKET_AMOUNT, ticketAmount)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Passes on both the verified model and this screen's ticketAmount, because the process
     * activity receives the amount only through this bundle.
     */
    private fun goToTransferTicketProcessScreen(transferTicketInfo: TicketTransferModel) {
        val dataBundle = Bundle()
        dataBundle.putParcelable(
            TransferPhotoProcessActivity.KEY_TRANSFER_INFO,
            transferTicketInfo
        )
        dataBundle.putLong(TransferPhotoProcessActivity.KEY_TICKET_AMOUNT, ticketAmount)
        val intent = Intent(context, TransferPhotoProcessActivity::class.java)
        intent.putExtras(dataBundle)
        startActivity(intent)
        // Closes the host activity, so going back from the process screen does not return to this
        // form.
        activity?.finish()
    }

    private fun hideLoadingDialog() {
        val activity: BaseActivity? = baseActivity()
        activity?.dialogControl?.dismissDialog()
    }

    /**
     * The wallet code is sent exactly as typed, without trimming. photoSkuId takes ticketId, and
     * quantity is always 1 whatever ticketAmount holds.
     */
    private fun onTransferTicket() {
        val ticketApi: TicketAPI = ClientService.getInstance().ticketApi
        val body = PhotoTransferItem()
        body.toWalletCode = binding.inputField.text.toString()
        body.photoSkuId = ticketId
        body.quantity = 1
        // The subscription is added to the base fragment's disposables rather than held here.
        disposables.add(
            ticketApi.onPhotoTransferVerify(body, object : IRequestListener<TicketTransferModel> {
                override fun onComplete(result: TicketTransferModel) {
                    goToTransferTicketProcessScreen(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.showAlertDialog(
                        "Oops!", errorInfo.message, getString(SecondaryResIds.alertConfirmText),
                        null,
                        3,
                        { dialog -> dialog.dismissWithAnimation() }
                    )
                }
            })
        )
    }

    private fun showLoadingDialog() {
        val activity: BaseActivity? = baseActivity()
        activity?.dialogControl?.showLoadingDialog(null)
    }

    override fun initView() {
        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any non-empty text enables the button; for example, a single space gives length
                // 1 and enables submit.
                binding.submitButton?.isEnabled = s.toString().length > 0
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
        // The request starts from the animation's completion callback, not directly on the tap.
        binding.submitButton?.setOnClickListener { v: View ->
            bounceAnimation.onClickButtonWithAnimation(
                v
            ) {
                onTransferTicket()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = FragmentTransferPhotoByIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding has been inflated in onCreateView, which the lateinit binding
        // requires.
        initView()
    }

    override fun initService() {

    }

    override fun initValue() {
    }
}
