/*
 * Lets the signed-in user type a global redeem code, sends it with their profile id through the
 * client service's user API, and on success opens a ListGlobalRedeemDialogFragment built from the
 * result as a child dialog. onViewCreated reads the user id first and then wires the views, so the
 * id is set before any click can fire. A loading dialog on the host activity is shown before the
 * request and hidden in both callbacks. An error is shown as a toast only while the fragment is
 * still added.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.content
import app.ui.binding.CardEditBinding

class RedeemCodeGlobalRedeemDialogFragment : BaseDialogFragment() {
    private lateinit var binding: CardEditBinding

    /**
     * Profile id sent with every request; it stays 0 when no profile is loaded and is read only
     * once, in initValue.
     */
    private var userId: Long = 0

    companion object {
        /**
         * Takes no arguments; everything the dialog needs comes from UserManager when its view is
         * created.
         */
        fun newInstance() = RedeemCodeGlobalRedeemDialogFragment().apply {

        }
    }

    private fun initValue() {
        userId = UserManager.instance.profile?.id ?: 0
    }

    private fun initView() {
        // handle event -> dismiss dialog
        binding?.avatarImage?.setOnClickListener { dismiss() }
        binding?.actionButton?.setOnClickListener {
            // Sends the input's current text as the code.
            performGetGlobalRedeemCode(binding.inputEdit.content())
        }
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // the redeem button is only enabled once a non-blank code was typed
                binding?.actionButton?.isEnabled = !code.isBlank()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun performGetGlobalRedeemCode(redeemCode: String) {
        showLoadingDialog()
        ClientService.instance.realUserAPI.getGlobalRedeemCode(
            userId,
            redeemCode,
            object : IRequestListener<GlobalRedeemCodeInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // isAdded guards against a callback that arrives after the dialog was removed,
                    // when context could be null.
                    if (isAdded) Toast.makeText(context, errorInfo.message, Toast.LENGTH_SHORT).show()

                    // The loading dialog belongs to the activity, so it is hidden even when this
                    // fragment is no longer added.
                    hideLoadingDialog()
                }

                override fun onComplete(result: GlobalRedeemCodeInfo) {
                    hideLoadingDialog()
                    // Hiding comes before this check so the activity's loading dialog never stays
                    // up after the fragment has left.
                    if (!isAdded) return
                    var dialog = ListGlobalRedeemDialogFragment.newInstance(
                        result
                    )
                    // reuse an already added instance, handing it the new arguments
                    val existing = childFragmentManager.findFragmentByTag(ListGlobalRedeemDialogFragment::class.java.name)
                    if (existing != null) {
                        // Only the arguments move across; the fresh instance from newInstance is
                        // then dropped in favour of the existing one, which is found by using the
                        // class name as its tag.
                        existing.arguments = dialog.arguments
                        dialog = existing as ListGlobalRedeemDialogFragment
                    }
                    FragmentLauncher(dialog).show(childFragmentManager)
                }
            }
        )
    }

    private fun showLoadingDialog() {
        // Both loading calls go through the host activity's dialogControl and do nothing when
        // baseActivity() or its dialogControl is null.
        baseActivity()?.dialogControl?.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        baseActivity()?.dialogControl?.dismissDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValue has to run before initView so userId is already set when the action button
        // becomes clickable.
        initValue()
        initView()
    }
}
