/*
 * newInstance packs the two image addresses and two amounts into the arguments, and onViewCreated
 * reads them back, so a recreated dialog shows the same values. The confirm result reaches the
 * host by casting the activity. A host that does not implement OnExchangeTicketConfirmListener
 * gets nothing when the user confirms. onStart sizes the window each time the dialog starts.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogExchangeTicketConfirmBinding
import com.melnevex.core.bnkcore.utils.graphic.loadImage
import com.melnevex.core.bnkcore.utils.toNumberFormat

/**
 * Asks the user to confirm an exchange: how many tickets of one kind go for how many of another.
 * Confirming tells the host screen, which then asks for the PIN.
 */
class ExchangeTicketConfirmDialog : DialogFragment() {

    /**
     * Implemented by the hosting activity, which receives the confirmation.
     */
    interface OnExchangeTicketConfirmListener {
        fun onExchangeTicketConfirm()
    }

    private lateinit var binding: DialogExchangeTicketConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the dialog's title bar.
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExchangeTicketConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The window exists by onStart, so the sizing applies on every start, including after a
     * recreate.
     */
    override fun onStart() {
        super.onStart()
        // Full width and content height, centered, on the rounded background, as the other
        // confirm dialogs size their window (the dialog style sets no width).
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window.setBackgroundDrawableResource(ResourceIdTable.card_round_16)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the dialog was built without newInstance, since there are no arguments to
        // read.
        val args = requireArguments()
        binding.leftIcon.loadImage(args.getString(KEY_IMAGE_FROM))
        binding.rightIcon.loadImage(args.getString(KEY_IMAGE_TO))
        // The title shows the amount given and the subtitle the amount received; getLong gives 0
        // for a missing key.
        binding.titleText.text = args.getLong(KEY_FROM_AMOUNT).toNumberFormat()
        binding.subtitleText.text = args.getLong(KEY_TO_AMOUNT).toNumberFormat()
        binding.secondaryButton.setOnClickListener { dismiss() }
        binding.primaryButton.setOnClickListener {
            // The dialog is dismissed before the host is told, so whatever the host opens next
            // does not sit under it.
            dismiss()
            (activity as? OnExchangeTicketConfirmListener)?.onExchangeTicketConfirm()
        }
    }

    companion object {
        private const val KEY_IMAGE_FROM = "image_from"
        private const val KEY_IMAGE_TO = "image_to"
        private const val KEY_FROM_AMOUNT = "from_amount"
        private const val KEY_TO_AMOUNT = "to_amount"

        /**
         * Either image address may be null; the amounts are stored as they are passed.
         */
        fun newInstance(imageFrom: String?, imageTo: String?, fromAmount: Long, toAmount: Long) = ExchangeTicketConfirmDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_IMAGE_FROM, imageFrom)
                putString(KEY_IMAGE_TO, imageTo)
                putLong(KEY_FROM_AMOUNT, fromAmount)
                putLong(KEY_TO_AMOUNT, toAmount)
            }
        }
    }
}
