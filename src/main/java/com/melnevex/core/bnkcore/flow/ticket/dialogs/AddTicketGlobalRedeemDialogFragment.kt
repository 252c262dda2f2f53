/*
 * Shows a form where the user enters an order number and a buyer username, and claims tickets for
 * that order. The submit button is enabled only while both fields hold non-blank text. A tap on
 * submit goes through lockClick, which sets isLoading, and then sends a claim request through
 * ClientService's ticketApi. On failure the flag is cleared and a confirm dialog shows the error.
 * On success the flag is cleared, the fields are emptied, the claimed items go to a listener found
 * on the parent fragment or activity, and the dialog closes.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.R
import app.ui.binding.SearchFormBinding
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.content

class AddTicketGlobalRedeemDialogFragment : BaseDialogFragment() {

    /**
     * Set by lockClick before a request is sent and cleared by both request callbacks; while it is
     * true, further submit taps do nothing.
     */
    private var isLoading: Boolean = false

    companion object {

        fun newInstance(): AddTicketGlobalRedeemDialogFragment {
            return AddTicketGlobalRedeemDialogFragment()
        }
    }

    /**
     * Assigned in onCreateView; initView and the request callbacks read it, so they must run only
     * after the view has been created.
     */
    private lateinit var binding: SearchFormBinding

    /**
     * Empties both inputs after a successful claim; setText fires the text watchers, which then
     * see blank text and disable the submit button.
     */
    private fun clearOrderNumberAnd() {
        binding.inputField?.setText("")
        binding.secondInputField?.setText("")
    }

    /**
     * Prefers the parent fragment over the activity; when neither implements the listener it
     * returns null, and a successful claim is then reported to no one.
     */
    private fun getOnDialogListener(): AddTicketDialogFragment.OnDialogListener? {
        return when {
            parentFragment is AddTicketDialogFragment.OnDialogListener -> parentFragment as AddTicketDialogFragment.OnDialogListener
            activity is AddTicketDialogFragment.OnDialogListener -> activity as AddTicketDialogFragment.OnDialogListener
            else -> null
        }
    }

    private fun initView() {
        binding.formIconImage?.setOnClickListener {
            dismiss()
        }

        // The fields are read inside lockClick, so a second tap while a request is pending neither
        // reads them nor sends another request.
        binding.submitButton?.setOnClickListener {
            lockClick {
                val orderNumber = binding.inputField.content()
                val username = binding.secondInputField.content()
                onAddTicket(orderNumber, username)
            }
        }


        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val orderNumber = s.toString()
                // Each watcher checks its own new text together with the other field; e.g. order
                // "123" with an empty username leaves the button disabled until a username
                // character is typed.
                binding.submitButton?.setEnabled(orderNumber.isNotBlank() && !binding.secondInputField?.content().isNullOrBlank())
            }
        })

        binding.secondInputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val userName = s.toString()
                // Mirror of the order-number watcher, so an edit in either field updates the
                // button.
                binding.submitButton?.setEnabled(userName.isNotBlank() && !binding.inputField?.content().isNullOrBlank())
            }

        })
    }

    /**
     * Clicks are ignored while isLoading is set. The flag clears once the request has answered,
     * so a slow request is sent only once.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            // allow next click after the request answers.
            callback()
        }
    }

    /**
     * Packs the order id and buyer username into one claim model; whichever callback answers
     * clears isLoading so the next tap is accepted.
     */
    private fun onAddTicket(orderNumber: String, userName: String) {
        val ticketApi = ClientService.getInstance().ticketApi
        ticketApi.onClaimTicketShopee(ShopeeClaimOrderModel().also {
            it.orderId = orderNumber
            it.buyerUsername = userName
        }, object : IRequestListener<List<ShopeeClaimOrderItemModel>> {
            override fun onError(errorInfo: ErrorInfo) {
                isLoading = false
                // A failure keeps the dialog and the typed values so the user can retry; the
                // server's message becomes the body of the confirm dialog.
                showConfirmDialog(getString(R.string.add_ticket_failed), errorInfo.message, null, null, getString(R.string.confirm_back), getString(R.string.cancel), R.color.colorAccent)
            }


            override fun onComplete(result: List<ShopeeClaimOrderItemModel>) {
                isLoading = false
                clearOrderNumberAnd()
                // A success hands the claimed items to the listener with true and an empty string,
                // then closes the dialog; dismissAllowingStateLoss avoids the exception a plain
                // dismiss throws if state was already saved when the response arrives.
                getOnDialogListener()?.onAddTicketButtonClick(true, result, "")
                dismissAllowingStateLoss()
            }
        })
    }

    private fun showConfirmDialog(title: String?, message: String?, image: Int?, status: String? = null, positive: String?, negative: String?, textColor: Int?) {
        val dialogFragment = ConfirmDialogFragment.Builder().apply {
            this.title = title
            this.message = message
            this.image = image
            this.status = status
            this.positive = positive
            this.negative = negative
            this.textColor = textColor
        }.build()

        // Reuses a confirm dialog the child manager already holds under the class-name tag, giving
        // it the new arguments instead of adding a second one.
        val foundDialogFragment = childFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)?.let {
            it.arguments = dialogFragment.arguments
            it as ConfirmDialogFragment
        } ?: dialogFragment

        FragmentLauncher(foundDialogFragment).show(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = SearchFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
