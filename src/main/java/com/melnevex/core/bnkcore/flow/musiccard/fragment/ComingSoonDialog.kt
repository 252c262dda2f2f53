/*
 * Shows a small dialog whose one wired action, the binding's actionButton, dismisses it. The view
 * is inflated in onCreateView, and the click handler is attached in onViewCreated once binding
 * exists. onStart then stretches the window to full width over a custom background.
 */
package com.melnevex.core.bnkcore.flow.musiccard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ItemActionBinding

class ComingSoonDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    private lateinit var binding: ItemActionBinding

    private fun initView() {
        binding.actionButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemActionBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // super.show only commits a fragment transaction, so the dialog is built later and still
        // picks up this untitled style.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Same as the manager overload, but passes back the id that super.show returns.
        val result = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    companion object {
        fun newInstance(): ComingSoonDialog {
            return ComingSoonDialog()
        }
    }
}
