/*
 * Shows a centred card dialog whose title is the condition text of a GreetingRedeemTypeInfo and
 * whose single button reports a positive click to a listener and then closes. Callers create it
 * through Builder or newInstance, which put two second counts and the info object into the
 * argument Bundle. onCreate reads them back into the public fields before onViewCreated fills the
 * view. The listener comes from the host context in onAttach, is looked up again from the parent
 * fragment or activity at click time, and is cleared in onDetach.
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
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ButtonCardBinding
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemTypeInfo

class SentGreetingVideoInfoDialogFragment : DialogFragment() {
    /**
     * Keys are instance members, so newInstance reads them through the fragment it has just built
     * before setting its arguments.
     */
    private val KEY_OVERALL = "key_overall"
    private val KEY_LIMIT = "key_limit"
    private var listener: OnDialogListener? = null
    private lateinit var binding: ButtonCardBinding
    /**
     * Reset to false in onCreate; the button click sets the button's enabled state to true only
     * when this is exactly true.
     */
    private var isAccept: Boolean? = null

    var greetingRedeemTypeInfo: GreetingRedeemTypeInfo? = null
    var overallVideoSeconds: Long? = 0 //based on second
    var userLimitedVideoSeconds: Long? = 0 //based on second

    /**
     * 2 methods for Parent fragment and Activity
     */
    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    /**
     * A parent fragment takes priority over the activity. If the chosen host does not implement
     * OnDialogListener, the cast throws and null is returned, so callers must cope with having no
     * listener.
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
        var overallVideoSeconds: Long? = 0
        var userLimitedVideoSeconds: Long? = 0
        var greetingRedeemTypeInfo: GreetingRedeemTypeInfo? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        /**
         * Delegates to newInstance, so null second counts are stored as 0 in the arguments.
         */
        fun build(): SentGreetingVideoInfoDialogFragment {
            val dialogFragment =
                    newInstance(overallVideoSeconds, userLimitedVideoSeconds, greetingRedeemTypeInfo)
            onDialogListener?.let {
                setOnDialogListener(it)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAccept = false
        arguments?.apply {
            // Bundle.getLong yields 0 when a key is absent, so these fields hold 0 rather than
            // null after reading arguments.
            overallVideoSeconds = getLong(KEY_OVERALL)
            userLimitedVideoSeconds = getLong(KEY_LIMIT)
            greetingRedeemTypeInfo = getParcelable("greetingRedeemTypeInfo")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ButtonCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Window attributes are adjusted here because the dialog window exists by onStart: full width,
     * height that fits the content, centred, over the shared dialog background.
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
        setupView(greetingRedeemTypeInfo)
    }

    /**
     * super.show only commits a transaction, so the no-title style set right after it is in place
     * when the dialog is later built.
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

    private fun setupView(result: GreetingRedeemTypeInfo?) {
        // A null info object or a null condition leaves the title empty.
        val condition = result?.condition ?: ""
        binding.titleText?.text = condition
        with(binding) {
            button?.setOnClickListener {
                it.isEnabled = isAccept == true
                // The listener is resolved again here and replaces whatever onAttach stored, so a
                // parent fragment that implements the interface wins over the activity.
                listener = getOnDialogListener()
                listener?.onPositiveButtonClick()
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(
                overallVideoSeconds: Long?, userLimitedVideoSeconds: Long?,
                greetingRedeemTypeInfo: GreetingRedeemTypeInfo?
        ): SentGreetingVideoInfoDialogFragment {
            val fragment = SentGreetingVideoInfoDialogFragment()
            val args = Bundle()
            args.putLong(fragment.KEY_OVERALL, overallVideoSeconds ?: 0)
            args.putLong(fragment.KEY_LIMIT, userLimitedVideoSeconds ?: 0)
            args.putParcelable("greetingRedeemTypeInfo", greetingRedeemTypeInfo)
            fragment.arguments = args

            return fragment
        }
    }

}
