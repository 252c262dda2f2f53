/*
 * Shows an empty constraint layout and remembers the page position it was built for. newInstance
 * puts the position in the arguments bundle, onAttach reads it back into mPosition, and
 * onViewCreated runs the init hooks once the binding is inflated.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EmptyConstraintBinding
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class BlankFragment : BNKFragment() {
    private var mPosition: Int? = null
    private lateinit var binding: EmptyConstraintBinding

    override fun initService() {
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    companion object {
        /**
         * Passing the position through arguments rather than a constructor lets the framework
         * restore it when it recreates the fragment.
         */
        fun newInstance(position: Int): BlankFragment {
            val fragment = BlankFragment()
            val args = Bundle().apply {
                putInt("position", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null only when no arguments were set; a bundle without the key gives 0.
        mPosition = arguments?.getInt("position")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EmptyConstraintBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }


}
