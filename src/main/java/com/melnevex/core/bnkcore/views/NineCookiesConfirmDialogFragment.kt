/*
 * Shows a two-button confirmation dialog that reports a positive answer to an OnClickListener
 * supplied by the caller. Tapping the text view opens the auto-send confirmation dialog as a
 * child. The caller must register the listener with setOnCLickListener, and onDetach clears it
 * again. The child is shown through this fragment's childFragmentManager, so it resolves this
 * fragment as its parent host. Both of the child's callbacks dismiss this dialog, so closing the
 * child in any way also closes this one.
 */
package com.melnevex.core.bnkcore.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogButtonsBinding
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher

class NineCookiesConfirmDialogFragment : DialogFragment(),
    NineCookiesConfirmAutoSendDialogFragment.OnDialogListener {

    private lateinit var binding: DialogButtonsBinding
    /**
     * Only the second button calls this, passing true. The first button closes the dialog without
     * calling it.
     */
    private var mOnClickListener: OnClickListener<Boolean>? = null

    companion object {
        fun newInstance(): NineCookiesConfirmDialogFragment {
            return NineCookiesConfirmDialogFragment()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialog_theme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val i = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialog_theme)
        return i
    }

    override fun onDetach() {
        super.onDetach()
        mOnClickListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setOnCLickListener(onClickListener: OnClickListener<Boolean>) {
        this.mOnClickListener = onClickListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        binding.secondButton?.setOnClickListener {
            if (dialog != null) {
                mOnClickListener?.onClick(true)
                dismiss()
            }
        }
        binding.firstButton?.setOnClickListener {
            if (dialog != null) {
                dismiss()
            }
        }
        binding.textView?.setOnClickListener {
            if (dialog != null) {
                // The child dialog opens only after the bounce finishes, from the animation's end
                // callback.
                BounceAnimationController().playAnimation(
                    it,
                    1.2f,
                    0,
                    250,
                    onEnd = {
                        // Reuse an already attached auto-send dialog if there is one
                        var dialogFragmentTag = NineCookiesConfirmAutoSendDialogFragment.newInstance()
                        childFragmentManager.findFragmentByTag(NineCookiesConfirmAutoSendDialogFragment::class.java.name)?.apply {
                            // newInstance sets no arguments, so the found fragment gets the same
                            // arguments a fresh instance would have.
                            arguments = dialogFragmentTag.arguments
                            // The lookup uses the class's full name as the tag. When an instance
                            // is found, it is shown instead of the new one.
                            dialogFragmentTag = this as NineCookiesConfirmAutoSendDialogFragment
                        }
                        FragmentLauncher(dialogFragmentTag).show(childFragmentManager)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                val params: WindowManager.LayoutParams? = attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.gravity = Gravity.CENTER
                attributes = params
                setBackgroundDrawableResource(ResourceIdTable.bg_rounded_dialog_white)
            }
        }
    }

    /**
     * Closes this dialog too, so confirming in the child closes both.
     */
    override fun onConfirmButtonClick() {
        dismiss()
    }

    /**
     * This is also reached when the child is closed by a back press, through the child's
     * onDismiss.
     */
    override fun onCancelButtonClick() {
        dismiss()
    }
}
