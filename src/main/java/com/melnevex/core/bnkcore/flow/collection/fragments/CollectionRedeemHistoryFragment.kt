/*
 * Shows a view inflated from FragmentPhotoCollectionBinding and subscribes to the default EventBus
 * while that view exists. onViewCreated registers with the bus and then runs initView and
 * initService, in that order. onDestroyView unregisters and drops the binding, so both the
 * registration and the binding last only between those two callbacks.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

import app.ui.binding.FragmentPhotoCollectionBinding

import org.greenrobot.eventbus.EventBus

class CollectionRedeemHistoryFragment : BNKFragment() {

    private var _binding: FragmentPhotoCollectionBinding? = null
    /**
     * This accessor is valid only between onCreateView and onDestroyView, and reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): CollectionRedeemHistoryFragment {
            return CollectionRedeemHistoryFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // If a binding still exists, the same root is returned and no new view is inflated.
        return if (_binding != null) {
            binding.root
        } else {
            _binding = FragmentPhotoCollectionBinding.inflate(inflater, container, false)
            binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initView() {

    }

    override fun initService() {

    }

}
