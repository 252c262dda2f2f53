/*
 * Shows a centered notice after a coin purchase, with the amount bought and one button that closes
 * it. The purchased PurchaseCoins goes into the arguments under INFO in newInstance and is read
 * back in onCreate. The label uses it to show the formatted amount followed by the unit string. No
 * host is notified. onStart sizes the window to full width and content height and applies a custom
 * background.
 */
package com.melnevex.core.bnkcore.flow.addcoin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.DialogPurchaseCoinSuccessBinding
import app.res.AppStyles
import app.res.ResourceIdTable
import app.res.SecondaryResIds

class PurchaseCoinSuccessDialogFragment : DialogFragment() {

    /**
     * Set in onCreate from the arguments, before onViewCreated reads it.
     */
    private lateinit var coin: PurchaseCoins

    private lateinit var binding: DialogPurchaseCoinSuccessBinding

    companion object {
        private const val INFO = "INFO"

        /**
         * Putting the package in the arguments lets it survive the fragment being recreated.
         */
        fun newInstance(coins: PurchaseCoins): PurchaseCoinSuccessDialogFragment {
            return PurchaseCoinSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INFO, coins)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or the INFO key this falls back to a default PurchaseCoins instead of
        // leaving coin unset.
        coin = arguments?.getParcelable(INFO) ?: PurchaseCoins()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPurchaseCoinSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The binding declares this view nullable; when it is absent no click handler is set and
        // the dialog closes only through the default cancel paths.
        binding.button?.setOnClickListener {
            dismiss()
        }
        // The text is the formatted coinAmount, a space, and then the coin_unit resource.
        binding.label.text = buildString {
            append(coin.coinAmount?.toNumberFormat())
            append(' ')
            append(getString(SecondaryResIds.coin_unit))
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width with a height that wraps the content gives a centered card rather than a
        // full-screen page.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the default window background with the dialog_background drawable.
        dialog?.window?.setBackgroundDrawableResource(ResourceIdTable.dialog_background)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.CenterDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the back-stack id from the superclass.
        val int = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.CenterDialog)
        return int
    }

}
