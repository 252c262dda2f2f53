/*
 * Shows a bottom-anchored dialog with the member photo, a title carrying the ticket count, and two
 * rows for choosing a normal or a special round. The profile, the initial type and the amount
 * arrive as arguments, and initValue reads the type before initView draws the rows and subtitle.
 * Tapping either row flips isNormalType, redraws the checkmarks, tells the OnSelectTicketType
 * listener which row was chosen, then dismisses. The listener is found on the parent fragment or,
 * failing that, on the activity. onStart sizes and styles the dialog window on every start.
 */
package com.melnevex.core.bnkcore.flow.ticket.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.R
import app.ui.binding.DialogChooseTicketTypeBinding
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.LazyArguments
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class ChooseTicketTypeDialogFragment : BNKFragment() {

    private lateinit var binding: DialogChooseTicketTypeBinding

    private var listener: OnSelectTicketType? = null

    /**
     * Argument keys are written by newInstance through its apply receiver and read back by
     * LazyArguments and initValue.
     */
    private val KEY_MEMBER_PROFILE = "key_member_profile"
    private val KEY_TICKET_TYPE = "key_ticket_type"
    private val KEY_TICKET_AMOUNT = "key_ticket_amount"

    private val memberProfile: String by LazyArguments(KEY_MEMBER_PROFILE)
    private val ticketAmount: Long by LazyArguments(KEY_TICKET_AMOUNT)
    /**
     * Starts true; the no-argument newInstance leaves it that way, since initValue then finds no
     * arguments.
     */
    private var isNormalType = true

    companion object {

        fun newInstance(): ChooseTicketTypeDialogFragment {
            return ChooseTicketTypeDialogFragment()
        }

        fun newInstance(memberProfile: String, isNormalType: Boolean, ticketAmount: Long): ChooseTicketTypeDialogFragment {
            return ChooseTicketTypeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MEMBER_PROFILE, memberProfile)
                    putBoolean(KEY_TICKET_TYPE, isNormalType)
                    putLong(KEY_TICKET_AMOUNT, ticketAmount)
                }
            }
        }
    }

    /**
     * The parent fragment takes priority, and the activity is used only when there is no parent; a
     * host that does not implement the interface yields null through the caught ClassCastException
     * instead of a crash.
     */
    private fun getOnDialogListener(): ChooseTicketTypeDialogFragment.OnSelectTicketType? {
        if (parentFragment == null) {
            return try {
                activity as OnSelectTicketType?
            } catch (e: ClassCastException) {
                null
            }

        } else {
            return try {
                parentFragment as OnSelectTicketType
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    private fun onSelectTicketType() {
        // Flips the flag rather than setting it, so the result depends on the current value: with
        // isNormalType true, a tap on either row makes it false.
        isNormalType = !isNormalType
        setupTicketTypeSelected()
    }

    private fun setupTicketTypeSelected() {
        // Normal type checks the top row and clears the bottom one; special type does the reverse.
        if (!isNormalType) {
            binding.dividerTop?.setBackgroundResource(R.drawable.ic_radio_button)
            binding.dividerBottom?.setBackgroundResource(R.drawable.ic_checked)
        } else {
            binding.dividerTop?.setBackgroundResource(R.drawable.ic_checked)
            binding.dividerBottom?.setBackgroundResource(R.drawable.ic_radio_button)
        }
    }

    override fun initValue() {
        arguments?.also {
            // A missing key reads as false, so a bundle without it starts on the special type.
            isNormalType = it.getBoolean(KEY_TICKET_TYPE)
        }
    }

    override fun initView() {
        setupTicketTypeSelected()
        binding.photoView?.setResizeImageURI(memberProfile)

        // Amounts above 1 use the plural title, and 0 or 1 use the singular; e.g. 3 fills the
        // plural format with "3".
        if (ticketAmount > 1) {
            binding.titleText?.text = String.format(getString(R.string.txt_format_ticket_plural_title), ticketAmount.toString())
        } else {
            binding.titleText?.text = String.format(getString(R.string.txt_format_ticket_title), ticketAmount.toString())
        }

        if (isNormalType) {
            binding.subtitleText?.text = getString(R.string.txt_normal_round_message)
        } else {
            binding.subtitleText?.text = getString(R.string.txt_special_round_message)
        }

        binding.relativeTop?.setOnClickListener {
            // The listener is looked up again on each tap, replacing whatever onAttach stored;
            // with no listener the flag is not flipped and nothing is reported, but the dialog
            // still closes.
            listener = getOnDialogListener()
            listener?.also {
                onSelectTicketType()
                it.normalRoundSelected()
            }
            dismiss()
        }

        binding.relativeBottom?.setOnClickListener {
            listener = getOnDialogListener()

            listener?.also {
                onSelectTicketType()
                it.specialRoundSelected()
            }
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValue must run before initView so the checkmarks and subtitle match the type passed
        // in the arguments.
        initValue()
        initView()
    }

    override fun initService() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChooseTicketTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the context as listener when it implements the interface; the click handlers then
        // replace it with the parent-first lookup.
        if (context is OnSelectTicketType) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so it is not held after the fragment detaches.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, stretching the dialog to full width, pinning it to the bottom, and
        // applying the fly-up animation and rounded white background.
        dialog?.also {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.attributes?.windowAnimations = R.style.FlyUpDialog
            it.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corner_white)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The no-title style is set after the show transaction has been queued, and the same is
        // done in both show overloads.
        setStyle(STYLE_NO_TITLE, R.style.ConfirmDialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val id = super.show(transaction, tag);
        setStyle(STYLE_NO_TITLE, R.style.ConfirmDialogStyle)
        return id
    }

    interface OnSelectTicketType {
        fun normalRoundSelected()
        fun specialRoundSelected()
    }

}
