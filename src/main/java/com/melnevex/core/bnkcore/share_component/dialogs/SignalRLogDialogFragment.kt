/*
 * Presents a centred dialog listing the SignalR log entries that UserManager holds, with an icon
 * that closes it. The adapter is created once in onCreate and attached to a vertical RecyclerView
 * in setupView, which copies the current list from UserManager.INSTANCE when it is not null. A
 * listener interface, with positive and negative callbacks that carry a type string, is taken from
 * the host in onAttach and cleared in onDetach.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogSignalRLogBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.meetyou.adapters.SignalRLogAdapter

class SignalRLogDialogFragment : DialogFragment() {
    private var listener: OnDialogListener? = null

    private lateinit var binding: DialogSignalRLogBinding
    private var mSignalRLogAdapter: SignalRLogAdapter? = null

    /**
     * 2 methods for Parent fragment and Activity
     */
    interface OnDialogListener {
        fun onPositiveButtonClick(type: String?)
        fun onNegativeButtonClick(type: String?)
    }

    /**
     * Parent fragment first, then activity. A host that does not implement the interface makes the
     * cast throw, which yields null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) parent as OnDialogListener? else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Constructors/Newer
     */
    class Builder {
        var title: String? = null
        var message: String? = null
        var type: String? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        /**
         * Returns the fragment from newInstance, whose arguments Bundle is empty.
         */
        fun build(): SignalRLogDialogFragment {
            val dialogFragment = newInstance()
            if (onDialogListener != null) {
                setOnDialogListener(onDialogListener!!)
            }
            return dialogFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    /**
     * Creating the adapter here keeps one instance for the fragment's lifetime, so a recreated
     * view reattaches the same adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSignalRLogAdapter = SignalRLogAdapter()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogSignalRLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Done in onStart, once the dialog window exists: full width, content height, centred, with
     * the shared dialog background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val params = it.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * super.show only commits a transaction, so setting the no-title style right after it still
     * comes before the dialog is built.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return show
    }

    private fun setupView() {
        with(binding) {
            iconImage?.setOnClickListener { dismiss() }
            // Vertical and not reversed, so entries appear in list order from top to bottom.
            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView?.adapter = mSignalRLogAdapter
            // A null list leaves the adapter untouched, with no items set by this dialog.
            UserManager.INSTANCE.getSignalRList()?.let {
                mSignalRLogAdapter?.setItemList(it)
            }
        }
    }

    companion object {
        /**
         * The Bundle is empty, so arguments is non-null but carries no values.
         */
        fun newInstance(): SignalRLogDialogFragment {
            val fragment = SignalRLogDialogFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
