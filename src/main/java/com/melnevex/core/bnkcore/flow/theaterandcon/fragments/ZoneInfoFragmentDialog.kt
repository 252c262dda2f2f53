/*
 * Shows a full-width, centered dialog that states how many seats come with a chosen zone, with a
 * single button that reports onPositiveButtonClick to the host and then closes. newInstance or
 * Builder.build puts the zone name and seat count into the arguments, onCreate unpacks them, and
 * onViewCreated builds the text once onCreateView has made the binding. The listener is taken from
 * the context in onAttach, looked up again from the parent fragment or activity on click, and
 * cleared in onDetach.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.fragments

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
import app.ui.binding.DialogZoneInfoBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class ZoneInfoFragmentDialog : DialogFragment() {

    interface OnDialogListener {
        fun onPositiveButtonClick()
    }

    private lateinit var binding: DialogZoneInfoBinding
    private var mZoneName: String? = null
    private var mSeatBundle: Long? = null


    private var listener: OnDialogListener? = null

    // Parent fragment if present, otherwise the hosting activity; null if it does not implement the listener.
    private val onDialogListener: OnDialogListener?
        get() = try {
            if (parentFragment != null) parentFragment as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }


    private fun setupView() {
        // Both values are interpolated as they are, so a null zone name prints as "null" and a
        // missing count as 0; for zone "VIP" with 4 seats the text begins "When you select a VIP,
        // you will have 4 seats."
        binding.title?.text =
            "When you select a $mZoneName, you will have $mSeatBundle seats. " +
                    "You have the option to bring friends with you or enjoy the space alone."
        binding .button?.setOnClickListener {
            // Looked up at click time, so a parent fragment takes precedence; if the parent exists
            // but does not implement the interface, the result is null and no callback fires.
            listener = onDialogListener
            listener?.onPositiveButtonClick()
            dismiss()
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
        arguments?.let {
            mZoneName = it.getString(KEY_ZONE_NAME)
            // Bundle.getLong returns 0 for an absent key, so a null seatBundle given to
            // newInstance arrives here as 0L, never as null.
            mSeatBundle = it.getLong(KEY_BUNDLE_SEAT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogZoneInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Done in onStart because the dialog's window exists by then: it is stretched to full
            // width with wrap-content height, centered, and given the shared dialog background.
            val params = dialog.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    companion object {
        private const val KEY_ZONE_NAME = "zone_name"
        private const val KEY_BUNDLE_SEAT = "seat_bundle"

        @JvmStatic
        fun newInstance(zoneName: String?, seatBundle: Long?): ZoneInfoFragmentDialog {
            return ZoneInfoFragmentDialog().apply {
                val args = Bundle()
                args.putString(KEY_ZONE_NAME, zoneName)
                // A null count stores no key at all, which onCreate then reads as 0.
                seatBundle?.let { args.putLong(KEY_BUNDLE_SEAT, it) }
                arguments = args
            }
        }
    }

    /**
     * Collects zoneName and seatBundle through its mutable properties and passes them to
     * newInstance in build, so the dialog it returns has those two values as its arguments.
     */
    class Builder {
        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        var zoneName: String? = null
        var seatBundle: Long? = null

        private var onDialogListener: OnDialogListener? = null

        fun build(): ZoneInfoFragmentDialog {
            // Unset properties stay null here: the zone name then prints as "null" and the seat
            // count shows 0.
            val dialog = newInstance(zoneName, seatBundle)
            onDialogListener?.let {
                setOnDialogListener(it)
            }
            return dialog
        }
    }
}
