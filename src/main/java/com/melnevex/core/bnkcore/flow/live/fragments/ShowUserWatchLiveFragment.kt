/*
 * Shows a vertical list, backed by UserWatchLiveAdapter, in a dialog anchored to the bottom of the
 * screen. onCreateView inflates the RecyclerBinding layout, and onViewCreated then attaches a new
 * adapter and layout manager through initView. onStart styles the dialog window: full width,
 * content height, a slide animation and no background. setupDialog sets the dim amount to zero so
 * the screen behind is not darkened.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.ui.binding.RecyclerBinding
import com.melnevex.core.bnkcore.flow.live.adapters.UserWatchLiveAdapter

class ShowUserWatchLiveFragment : DialogFragment() {
    /**
     * Set in onCreateView; because it is lateinit, any use before then throws.
     */
    private lateinit var binding: RecyclerBinding
    private var userWatchLiveAdapter: UserWatchLiveAdapter? = null

    companion object {
        fun newInstance(): ShowUserWatchLiveFragment = ShowUserWatchLiveFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so these settings apply to the window
        // actually shown; dialog is null when the fragment is not shown as a dialog, and then
        // nothing is changed.
        dialog?.apply {
            window?.setWindowAnimations(AppStyles.SLIDE_ANIMATION)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            // A transparent window background means only the inflated layout's own background is
            // visible, with no default dialog frame around it.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    private fun initView() {
        // A new adapter is created each time the view is created, replacing any earlier instance
        // held in the field.
        userWatchLiveAdapter = UserWatchLiveAdapter()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified this is needed because inside run an unqualified adapter would refer
            // to the RecyclerView's own property rather than the fragment's field.
            adapter = this@ShowUserWatchLiveFragment.userWatchLiveAdapter
        }

    }

    private fun initValue() {

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // A dim amount of 0 leaves whatever is behind the dialog at full brightness.
        dialog.window?.setDimAmount(0F)
        super.setupDialog(dialog, style)
    }

    private fun initService() {

    }
}
