/*
 * Shows a dialog where the user enters an order number and a buyer username, sends them to the
 * ticket API's Shopee claim call and reports the outcome to a listener. A submit click first
 * passes the one-second guard in lockClick. It then finds the listener on the parent fragment or
 * the activity, and onAddTicket shows a loading dialog, builds the request model and calls back
 * with a success flag, the returned items and an error message. The dialog dismisses itself only
 * on success. Text watchers on both fields keep the submit button enabled only while neither field
 * is blank.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogAddTicketBinding

class AddTicketDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(): AddTicketDialogFragment {
            return AddTicketDialogFragment()
        }
    }

    interface OnDialogListener {
        fun onAddTicketButtonClick(isSuccess: Boolean, newTicketList: List<ShopeeClaimOrderItemModel>, errorMessage: String)
    }

    private lateinit var binding: DialogAddTicketBinding
    /**
     * Guard flag for lockClick only; it resets one second after a click whether or not the request
     * has finished.
     */
    private var isLoading = false
    /**
     * Set here only when the host context implements the interface, replaced on every submit by
     * getOnDialogListener, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAddTicketBinding.inflate(inflater, container, false)
        return binding.containerLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to full width, sizes its height to the content, centres it
        // and replaces its background.
        dialog?.let { dialog ->
            val params = dialog.window?.attributes
            params?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }

            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return show
    }

    private fun initView() {
        binding.submitButton?.setOnClickListener {
            lockClick {
                // Parent fragment takes precedence over the activity; if neither implements the
                // interface, no request is sent, though the click lock still engages.
                listener = getOnDialogListener()
                listener?.let { listener ->
                    val orderNumber = binding.firstEditText?.text.toString()
                    val userName = binding.secondEditText?.text.toString()

                    onAddTicket(orderNumber, userName) { isSuccess, newTicketList, errorMessage ->
                        listener.onAddTicketButtonClick(isSuccess, newTicketList, errorMessage)
                        // On failure the dialog stays open so the user can edit the fields, while
                        // the listener still receives the error message.
                        if (isSuccess) dismissAllowingStateLoss()
                    }
                }
            }
        }

        binding.firstEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(orderNumber: CharSequence?, start: Int, before: Int, count: Int) {
                val userName = binding.secondEditText?.text.toString()
                // For example, order "123" with user name "  " gives a blank name, so the button
                // is disabled.
                binding.submitButton?.isEnabled = !orderNumber.toString().isBlank() && !userName.isBlank()
            }
        })

        binding.secondEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(userName: CharSequence?, start: Int, before: Int, count: Int) {
                val orderNumber = binding.firstEditText?.text.toString()
                // Mirrors the first watcher so that an edit in either field re-evaluates both
                // values.
                binding.submitButton?.isEnabled = !userName.toString().isBlank() && !orderNumber.isBlank()
            }
        })
    }

    private fun onAddTicket(
        orderNumber: String,
        userName: String,
        callback: (Boolean, List<ShopeeClaimOrderItemModel>, String) -> Unit
    ) {
        // The loading dialog is shown before the request and hidden in both the success and the
        // error branch.
        showLoadingDialog()

        val ticketApi = ClientService.getInstance().ticketApi
        val model = ShopeeClaimOrderModel()
        model.orderId = orderNumber
        model.buyerUsername = userName
        // Success passes the server's item list through unchanged; an error yields an empty list
        // plus errorInfo.message.
        ticketApi.onClaimTicketShopee(model, object : IRequestListener<List<ShopeeClaimOrderItemModel>> {
            override fun onComplete(result: List<ShopeeClaimOrderItemModel>) {
                hideLoadingDialog()
                callback.invoke(true, result, "")
            }

            override fun onError(errorInfo: ErrorInfo) {
                hideLoadingDialog()
                callback.invoke(false, emptyList(), errorInfo.message)
            }
        })
    }

    /**
     * When a parent fragment exists but does not implement the interface, the cast throws and null
     * is returned without trying the activity.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    // Ignores further clicks for one second after a handled click.
    private fun lockClick(callback: () -> Unit) {
        // Clicks during the lock are dropped, not queued: a click at 0 ms runs, one at 500 ms is
        // ignored, and one after 1000 ms runs again.
        if (!isLoading) {
            isLoading = true
            callback.invoke()

            // The no-argument Handler posts to the calling thread's looper, the main thread for
            // click events.
            Handler().postDelayed(Runnable { isLoading = false }, 1000.toLong())
        }
    }

    private fun showLoadingDialog() {
        // When baseActivity() returns null, no loading dialog is shown and the request proceeds
        // anyway.
        baseActivity()?.dialogControl?.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        baseActivity()?.dialogControl?.dismissDialog()
    }
}
