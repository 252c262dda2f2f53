/*
 * newInstance parcels the lookup result into the arguments, and onViewCreated shows its name and
 * products. The button sends the code with the user's id and stays disabled while the request
 * runs. Both callbacks check isAdded first, because the answer can arrive after the dialog is
 * gone.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ButtonRecyclerBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemSuccessActivity
import com.melnevex.core.bnkcore.flow.ticket.adapters.GlobalRedeemProductAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.services.ClientService

/**
 * What a global redeem code gives, as the lookup returned it. The button redeems the code; the
 * result opens GlobalRedeemSuccessActivity, and an error is shown as a toast.
 */
class ListGlobalRedeemDialogFragment : BaseDialogFragment() {
    private lateinit var binding: ButtonRecyclerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null. The title is then empty, the list gets null and the code sent is "".
        val info = requireArguments().getParcelable<GlobalRedeemCodeInfo>(KEY_REDEEM_INFO)
        val adapter = GlobalRedeemProductAdapter()
        binding.titleView.text = info?.name.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(info?.redeemProductList)
        binding.button.setOnClickListener {
            // Disabled so that a second tap cannot send the code again; only an error turns it
            // back on.
            binding.button.isEnabled = false
            redeem(info?.code.orEmpty())
        }
    }

    private fun redeem(code: String) {
        // A missing profile sends 0 as the user id.
        ClientService.instance.realUserAPI.postGlobalRedeemCode(
            UserManager.instance.profile?.id ?: 0,
            code,
            object : IRequestListener<GlobalRedeemCodeInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // After the dialog is detached its binding and context are not to be used, and
                    // requireContext would throw.
                    if (!isAdded) return
                    binding.button.isEnabled = true
                    Toast.makeText(context, errorInfo.message, Toast.LENGTH_SHORT).show()
                }

                override fun onComplete(result: GlobalRedeemCodeInfo) {
                    if (!isAdded) return
                    // The success screen gets the server's answer, not the looked-up info, under
                    // the same key.
                    startActivity(Intent(requireContext(), GlobalRedeemSuccessActivity::class.java).putExtra(KEY_REDEEM_INFO, result))
                    dismiss()
                }
            }
        )
    }

    companion object {
        private const val KEY_REDEEM_INFO = "redeem_info"

        fun newInstance(info: GlobalRedeemCodeInfo) = ListGlobalRedeemDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_REDEEM_INFO, info) }
        }
    }
}
