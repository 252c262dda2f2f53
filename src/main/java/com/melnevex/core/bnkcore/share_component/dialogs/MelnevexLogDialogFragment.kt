/*
 * Shows a centered dialog holding a close icon and a vertical list backed by MelnevexLogAdapter,
 * and starts a shipping fee JSON fetch from remote config when its view is set up. onCreate
 * creates the adapter once per fragment instance, onCreateView inflates the layout, and
 * onViewCreated wires the list and the close icon through setupView. A host implementing
 * OnDialogListener is kept from onAttach until onDetach. onStart makes the window full width,
 * content height and centered on a transparent background.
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
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MelnevexLogAdapter
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import app.ui.binding.RelativeListBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class MelnevexLogDialogFragment : DialogFragment() {

    private var listener: OnDialogListener? = null

    /**
     * Created in onCreate rather than in setupView, so a recreated view reattaches the same
     * adapter instance.
     */
    private var mMelnevexLogAdapter: MelnevexLogAdapter? = null

    private lateinit var binding: RelativeListBinding

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    /**
     * Prefers the parent fragment over the activity. A host of the wrong type triggers
     * ClassCastException, which is caught so that null is returned.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        try {
            return if (parentFragment != null) {
                parentFragment as OnDialogListener?
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
        }
        return null
    }

    private fun setupView() {
        binding.iconView?.setOnClickListener {
            dismiss()
        }

        // A new vertical, top-to-bottom layout manager is attached each time the view is built.
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.layoutManager = mLayoutManager
        binding.recyclerView?.adapter = mMelnevexLogAdapter

        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        // The fetch needs the host activity, so it is skipped when the fragment has no activity;
        // the callback ignores the value it receives.
        activity?.let {
            mFirebaseRemoteConfig?.getShippingFeeJSON(it) { _ ->
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMelnevexLogAdapter = MelnevexLogAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RelativeListBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // Attributes are assigned back to the window so that the edited width, height and gravity
        // take effect.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        window?.setBackgroundDrawableResource(ResourceIdTable.TransparentBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(
            STYLE_NO_TITLE,
            AppStyles.DialogStyle
        )
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val next = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.DialogStyle)
        return next
    }

    interface OnDialogListener {
        fun onPositiveButtonClick(type: String?)
        fun onNegativeButtonClick(type: String?)
    }

    companion object {
        /**
         * An empty bundle is set so that arguments is non-null even though no values are passed.
         */
        fun newInstance(): MelnevexLogDialogFragment {
            return MelnevexLogDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }

    class Builder {
        var title: String? = null
        var message: String? = null
        var type: String? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        fun build(): MelnevexLogDialogFragment {
            return newInstance().also {
                onDialogListener?.let { setOnDialogListener(it) }
            }
        }
    }

}
