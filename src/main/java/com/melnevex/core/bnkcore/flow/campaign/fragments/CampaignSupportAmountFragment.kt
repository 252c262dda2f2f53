/*
 * Hosts a scroll view holding a seek bar that ignores touches, so users can't move it.
 * canScrollVertically reports the inner scroll view's state so a parent can decide who handles a
 * vertical drag. After the view is created the init methods run in view, value, service order.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import app.ui.binding.ScrollSeekBinding

class CampaignSupportAmountFragment : BaseFragment() {

    companion object {
        fun newInstance(): CampaignSupportAmountFragment {
            val bundle = Bundle()
            val supportAmountFragment = CampaignSupportAmountFragment()

            supportAmountFragment.arguments = bundle
            return supportAmountFragment
        }
    }

    private var _binding: ScrollSeekBinding? = null
    val binding: ScrollSeekBinding get() = _binding!!

    /**
     * Throws when no view exists, since binding is read through the non-null getter.
     */
    override fun canScrollVertically(direction: Int): Boolean = binding.scrollView.canScrollVertically(direction)

    fun initService() {
    }

    fun initValue() {
        // Returning true consumes every touch, so the thumb can't be dragged.
        binding.seekBar.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
    }

    fun initView() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the binding if onCreateView runs again before onDestroyView cleared it.
        if (_binding != null) return binding.root
        _binding = ScrollSeekBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; binding may not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }
}
