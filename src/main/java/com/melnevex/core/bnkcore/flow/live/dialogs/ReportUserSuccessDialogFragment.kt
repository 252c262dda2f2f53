/*
 * A report confirmation dialog that reads a topic string from its arguments and shows the subtitle
 * only for the comment topic. newInstance stores the topic, onCreate reads it, onCreateView
 * inflates the binding and onViewCreated wires the views. Tapping either the root or the value
 * text dismisses the dialog.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ItemSummaryBinding
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class ReportUserSuccessDialogFragment : DialogFragment() {
    private lateinit var binding: ItemSummaryBinding
    private var mView: View? = null
    private var reportTopic = ""

    private fun initView() {
        // The flag is true only for "comment" in any letter case, so "Comment" gives true and the
        // empty default gives false.
        binding.subtitleText.setVisible(reportTopic.equals("comment", true))
        binding.getRoot().setOnClickListener { getDialog()?.dismiss() }
        binding.valueText.setOnClickListener { getDialog()?.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the arguments or the key are missing, so initView
        // never sees null.
        reportTopic = getArguments()?.getString("reportTopic") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemSummaryBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so
            // the dialog spans the full width and its height fits its content.
            dialog.window?.setLayout(-1, -2)
            dialog.window
                ?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        super.show(manager, tag)
        // super.show commits the transaction without running it at once, so the style set here is
        // already in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(
        transaction: FragmentTransaction,
        tag: String?
    ): Int {
        // Keeps the back stack id returned by the commit so it can be returned after the style is
        // set, as in the other overload.
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    companion object {
        fun newInstance(reportTopic: String): ReportUserSuccessDialogFragment {
            val fragment = ReportUserSuccessDialogFragment()
            val bundle = Bundle()
            // This key must match the one read in onCreate.
            bundle.putString("reportTopic", reportTopic)
            fragment.arguments = bundle
            return fragment
        }
    }
}
