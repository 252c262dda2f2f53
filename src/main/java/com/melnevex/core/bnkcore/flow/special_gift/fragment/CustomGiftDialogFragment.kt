/*
 * Shows a bottom-anchored dialog where a donation amount is adjusted in steps of 10 or 100 and two
 * layouts of a ViewSwitcher can be swapped. donateAmount tracks the amount and is written into the
 * input field after every change, but only the minus step reads back what the user typed.
 * onCreateView inflates the binding, onViewCreated wires the controls, and onStart sizes the
 * window.
 */
package com.melnevex.core.bnkcore.flow.special_gift.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TabbedSearchBinding

class CustomGiftDialogFragment : DialogFragment(), View.OnClickListener {
    private lateinit var binding: TabbedSearchBinding
    /**
     * Starts at 1000, and initView shows it in the field before any click.
     */
    private var donateAmount = 1000

    companion object {
        fun newInstance(): CustomGiftDialogFragment {
            return CustomGiftDialogFragment()
        }

        /**
         * Passes the text in the arguments bundle under the "DonateText" key.
         */
        fun newInstance(donateText: String): CustomGiftDialogFragment {
            return CustomGiftDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("DonateText", donateText)
                }
            }
        }
    }

    private fun getDonateAmount(): Int {
        // Falls back to the tracked amount when the field is empty or holds non-digit text.
        return binding.searchInput.text.toString().toIntOrNull() ?: donateAmount
    }

    private fun initView() {
        showDonateAmount()
        binding.secondText.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)
        binding.fifthText.setOnClickListener(this)
        binding.sixthText.setOnClickListener(this)
        binding.seventhText.setOnClickListener(this)
        binding.thirdLabel.setOnClickListener(this)
    }

    private fun onDonateMinus(donateMinus: Int) {
        // Takes the field's amount first, so the guard checks the value being subtracted from. At
        // 50, a minus of 100 is skipped, and at 1000 it leaves 900.
        donateAmount = getDonateAmount()
        if (donateAmount >= donateMinus) {
            donateAmount -= donateMinus
        }
        showDonateAmount()
    }

    private fun onDonatePlus(donatePlus: Int) {
        // Does not read the field first, so with 1000 tracked and 500 typed, a plus of 10 shows
        // 1010.
        donateAmount += donatePlus
        showDonateAmount()
    }

    private fun showDonateAmount() {
        binding.searchInput.setText(donateAmount.toString())
    }

    private fun initValue() {
    }

    // Toggles between the content layout and the constraint layout
    private fun viewSwitcher() {
        if (binding.viewSwitcher.currentView != binding.contentLayout) binding.viewSwitcher.showPrevious()
        else {
            if (binding.viewSwitcher.currentView != binding.constraintLayout) binding.viewSwitcher.showNext()
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by identity, and any other view does nothing.
        when (v) {
            binding.secondText ->
                viewSwitcher()
            binding.actionText ->
                viewSwitcher()
            binding.fourthText ->
                onDonateMinus(10)
            binding.fifthText ->
                onDonateMinus(100)
            binding.sixthText ->
                onDonatePlus(10)
            binding.seventhText ->
                onDonatePlus(100)
            binding.thirdLabel ->
                dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every helper that touches it must run only after this inflation.
        binding = TabbedSearchBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full width with content height, pinned to the bottom, and a transparent window
        // background behind the layout.
        dialog?.window?.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView puts the starting amount in the field and attaches this fragment as the click
        // listener of the seven controls.
        initView()
        initValue()
    }
}
