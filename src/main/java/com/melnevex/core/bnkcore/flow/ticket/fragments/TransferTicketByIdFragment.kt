/*
 * A screen for transferring one ticket to another wallet. The ticket id and amount come from
 * fragment arguments written by newInstance. The submit button is enabled only while the
 * wallet-code field has text. Tapping the button plays a bounce animation and then sends a
 * transfer request through ClientService, with the host activity's loading dialog shown until a
 * callback arrives. On success the result and the stored amount are handed to
 * TransferTicketProcessActivity, and on error an alert shows the server message.
 */
package com.melnevex.core.bnkcore.flow.ticket.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.SecondaryResIds
import app.ui.binding.LoginFormBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.LazyArguments

class TransferTicketByIdFragment : BNKFragment() {
    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: LoginFormBinding
    private val KEY_TICKET_ID = "key_ticket_id"
    private val KEY_TICKET_AMOUNT = "key_ticket_amount"
    private val _bounceAnimation = BounceAnimationController()
    /**
     * Read through LazyArguments under KEY_TICKET_ID, the same key newInstance writes, so the
     * fragment needs to be built by newInstance for this to resolve.
     */
    private val _ticketId: Long by LazyArguments(KEY_TICKET_ID)
    private val _ticketAmount: Long by LazyArguments(KEY_TICKET_AMOUNT)

    /**
     * Created on first use by casting activity to BaseActivity, so it must first be touched while
     * the fragment is attached; it is used only for the error alert, while loading uses the host's
     * own dialog control.
     */
    private val _ticketDialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return _binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initValue() {
    }

    override fun initView() {
        _binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Any character, including a space, enables the button; clearing the field
                // disables it again.
                _binding.submitButton?.isEnabled = sequence.toString().isNotEmpty()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        _binding.submitButton?.setOnClickListener { _view ->
            _bounceAnimation.onClickButtonWithAnimation(_view) {
                onTransferTicket()
            }
        }
    }

    override fun initService() {
    }

    private fun hideLoadingDialog() {
        baseActivity()?.let {
            it.getDialogControl()?.dismissDialog()
        }
    }

    private fun showLoadingDialog() {
        baseActivity()?.let {
            it.getDialogControl()?.showLoadingDialog(null)
        }
    }

    private fun onTransferTicket() {
        // The loading dialog opens before the request, and both callbacks dismiss it before doing
        // anything else.
        showLoadingDialog()
        // The request's disposable goes into the fragment's disposables collection, which ties the
        // pending call to that collection's lifecycle.
        disposables.add(
                ClientService.getInstance().ticketApi.onTicketTransfer(TicketTransferItem().apply {
                    // The wallet code is sent exactly as typed, with no trimming or format check.
                    toWalletCode = _binding.inputField.text.toString()
                    ticketSkuId = _ticketId
                }, object : IRequestListener<TicketTransferModel> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        // The title is a fixed literal and the message comes from the server's
                        // ErrorInfo; the confirm button only dismisses the alert.
                        _ticketDialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.dialogConfirm), null, 3, {
                            it.dismissWithAnimation()
                        })
                    }

                    override fun onComplete(result: TicketTransferModel) {
                        hideLoadingDialog()
                        goToTransferTicketProcessScreen(result)
                    }
                })
        )
    }

    private fun goToTransferTicketProcessScreen(transferTicketInfo: TicketTransferModel) {
        val bundle = Bundle()
        bundle.putParcelable(TransferTicketProcessActivity.KEY_TRANSFER_INFO, transferTicketInfo)
        // The amount comes from this fragment's arguments, not from the transfer result.
        bundle.putLong(TransferTicketProcessActivity.KEY_TICKET_AMOUNT, _ticketAmount)
        startActivity(Intent(context, TransferTicketProcessActivity::class.java).apply {
            putExtras(bundle)
        })
    }

    companion object {

        /**
         * For example, newInstance(42, 3) stores 42 under KEY_TICKET_ID and 3 under
         * KEY_TICKET_AMOUNT for the lazy delegates to read.
         */
        fun newInstance(ticketId: Long, ticketAmount: Long) = TransferTicketByIdFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_TICKET_ID, ticketId)
                putLong(KEY_TICKET_AMOUNT, ticketAmount)
            }
        }

    }
}
