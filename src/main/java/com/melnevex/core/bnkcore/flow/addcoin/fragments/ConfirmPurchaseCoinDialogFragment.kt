/*
 * Asks the user to confirm buying one PurchaseCoins package, shown full screen. newInstance stores
 * the package in the arguments under INFO, and onCreate reads it back, so the package is kept when
 * the framework recreates the fragment. The label shows the formatted coin amount followed by the
 * unit string. The cancel and confirm buttons call the listener stored in onAttach, then dismiss,
 * and onDetach clears that listener.
 */
package com.melnevex.core.bnkcore.flow.addcoin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.DialogConfirmPurchaseCoinBinding
import app.res.AppStyles
import app.res.SecondaryResIds

class ConfirmPurchaseCoinDialogFragment : DialogFragment() {

    /**
     * onConfirmButtonClick receives the same PurchaseCoins instance the dialog was built with.
     */
    interface OnDialogListener {
        fun onCancelButtonClick()
        fun onConfirmButtonClick(coins: PurchaseCoins)
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var coin: PurchaseCoins

    private var listener: OnDialogListener? = null

    private lateinit var binding: DialogConfirmPurchaseCoinBinding

    companion object {
        /**
         * The same bundle key is used to write in newInstance and to read in onCreate.
         */
        private const val INFO = "INFO"

        /**
         * The package goes into the arguments rather than a field because the framework restores
         * arguments when it recreates the fragment, while fields are lost.
         */
        fun newInstance(coins: PurchaseCoins): ConfirmPurchaseCoinDialogFragment {
            return ConfirmPurchaseCoinDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INFO, coins)
                }
            }
        }
    }

    /**
     * Looks at the parent fragment first and then the activity; a failed cast is reported to
     * Crashlytics and gives null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener
            }
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The button handlers read only this field, so callbacks reach the attaching context when
        // it implements the interface.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give a default PurchaseCoins, so coin is always
        // initialized before the view is built.
        coin = arguments?.getParcelable(INFO) ?: PurchaseCoins()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmPurchaseCoinBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.contentLayout.setOnClickListener {
            dismiss()
        }

        // primaryButton is wired to cancel and secondaryButton to confirm; a null listener leaves
        // each as a plain dismiss.
        binding.primaryButton.setOnClickListener {
            listener?.onCancelButtonClick()
            dismiss()
        }

        binding.secondaryButton.setOnClickListener {
            listener?.onConfirmButtonClick(coin)
            dismiss()
        }

        // The label is the formatted coinAmount, one space, and then the coin_unit string
        // resource.
        binding.labelText.text = buildString {
            append(coin.coinAmount?.toNumberFormat())
            append(' ')
            append(getString(SecondaryResIds.coin_unit))
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists from onStart on, so this is where it is stretched to fill the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.FullScreenDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the superclass's back-stack id unchanged.
        val int = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.FullScreenDialog)
        return int
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached host is not retained.
        listener = null
    }
}
