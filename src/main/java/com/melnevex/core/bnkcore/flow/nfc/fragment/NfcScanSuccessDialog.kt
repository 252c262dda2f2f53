/*
 * Shows a non-cancelable result dialog for a scanned redeem code. The GlobalRedeemCodeInfo given
 * to newInstance is parcelled into the arguments and read back in onCreate. In setupView, its
 * name, code and product list fill the header texts and a vertical RecyclerView driven by
 * NFCScanItemAdapter. The second button reports a redeem request to an
 * OnConfirmSuccessClickListener found on the parent fragment or activity and then dismisses. The
 * first button only dismisses. onStart sizes the window to full width and centers it.
 */
package com.melnevex.core.bnkcore.flow.nfc.fragment

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.flow.nfc.adapter.NFCScanItemAdapter
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo

import app.res.AppStyles
import app.res.ResourceIdTable

import app.ui.binding.DialogNfcScanSuccessBinding

class NfcScanSuccessDialog : DialogFragment() {
    private lateinit var binding: DialogNfcScanSuccessBinding
    /**
     * The adapter is created in onCreate, which runs before onViewCreated calls setupView, so the
     * adapter is set by the time it is attached to the list.
     */
    private var mNfcAdapter: NFCScanItemAdapter? = null
    private var nfc: GlobalRedeemCodeInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(nfc: GlobalRedeemCodeInfo) : NfcScanSuccessDialog {
            val fragment = NfcScanSuccessDialog()
            val args = Bundle()
            args.putParcelable("nfc", nfc)
            fragment.arguments = args
            return fragment
        }
    }

    private fun getConfirmListener(): OnConfirmSuccessClickListener? {
        return if (parentFragment is OnConfirmSuccessClickListener) {
            parentFragment as OnConfirmSuccessClickListener
        } else if (activity is OnConfirmSuccessClickListener) {
            activity as OnConfirmSuccessClickListener
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // API 33 added the typed getParcelable overload, and older releases fall back to the
        // untyped call. Either way, a missing argument leaves nfc null.
        nfc = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("nfc", GlobalRedeemCodeInfo::class.java)
        } else {
            arguments?.getParcelable<GlobalRedeemCodeInfo>("nfc")
        }
        mNfcAdapter = NFCScanItemAdapter()
    }

    private fun setupView() {
        binding.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.adapter = mNfcAdapter
        // A null product list skips setItemList, so the adapter keeps reporting zero rows.
        nfc?.redeemProductList?.let { mNfcAdapter?.setItemList(it) }
        // Only a non-blank name replaces the layout's default title.
        if (nfc?.name != null && nfc?.name?.isBlank() == false) binding.textPrimary?.text = nfc?.name
        // This line runs even when nfc or its code is null, and Kotlin string templating then
        // renders "Code : null".
        binding.textSecondary?.text = "Code : ${nfc?.code}"
        binding.buttonSecond?.setOnClickListener {
            // The listener is notified before dismissing. With no listener found, the button just
            // closes the dialog.
            getConfirmListener()?.onConfirmRedeemClick()
            dismissAllowingStateLoss()
        }
        binding.buttonFirst?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNfcScanSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            dialog.window?.attributes = lp
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return show
    }

    /**
     * The commit allows state loss, and an IllegalStateException is printed rather than
     * propagated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        } catch (e : IllegalStateException) {
            e.printStackTrace()
        }
    }

    interface OnConfirmSuccessClickListener {
        fun onConfirmRedeemClick()
    }
}
