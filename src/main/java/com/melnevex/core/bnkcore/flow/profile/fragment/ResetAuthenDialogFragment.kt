/*
 * Shows a full-screen confirmation for resetting authentication and reports a confirm tap to
 * whoever hosts it. Tapping the root view only dismisses the dialog, while tapping thirdText first
 * calls onConfirmResetAuthenClick on the host and then dismisses. onStart stretches the dialog
 * window to fill the screen and sets its background drawable.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ThreeTextBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class ResetAuthenDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): ResetAuthenDialogFragment {
            return ResetAuthenDialogFragment()
        }
    }

    private var mView: View? = null
    private lateinit var binding: ThreeTextBinding

    interface OnConfirmResetAuthenClickListener {
        fun onConfirmResetAuthenClick()
    }

    /**
     * Looks up the host listener on each click: a parent fragment that implements the interface
     * wins over the activity, and with neither the confirm tap just dismisses.
     */
    private fun getConfirmAuthenResetListener(): OnConfirmResetAuthenClickListener? {
        if (parentFragment != null && parentFragment is ResetAuthenDialogFragment.OnConfirmResetAuthenClickListener) {
            return parentFragment as ResetAuthenDialogFragment.OnConfirmResetAuthenClickListener
        } else if (activity != null && activity is ResetAuthenDialogFragment.OnConfirmResetAuthenClickListener) {
            return activity as ResetAuthenDialogFragment.OnConfirmResetAuthenClickListener
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Both show overloads apply the no-title, full-screen style after handing off to the base
     * class.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val stringTag = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.fullScreenDialog)
        return stringTag
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.fullScreenDialog)
    }


    private fun initView() {
        if (mView != null) {
            mView!!.setOnClickListener {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        }
        binding.thirdText?.setOnClickListener {
            // The host is notified before dismiss is called.
            getConfirmAuthenResetListener()?.onConfirmResetAuthenClick()
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh binding is inflated on each call and mView follows it, so initView always wires
        // listeners on the current views.
        binding = ThreeTextBinding.inflate(inflater, container, false)
        mView = binding.root

        return mView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window may be null, so both calls go through a safe call; the layout uses
            // MATCH_PARENT for width and height.
            with(it.window) {
                this?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            with(it.window) {
                this?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
