/*
 * Fragment built on BNKFragment that shows the profile header layout and loads an SVG avatar into
 * it from a fixed address. Both the view and the binding are created only once.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.SvgUtils
import app.ui.binding.ProfileHeaderBinding

class MyQRCodeFragment : BNKFragment() {

    private lateinit var binding: ProfileHeaderBinding

    /**
     * Keeps the inflated root so that a later onCreateView returns it instead of inflating again;
     * the binding is assigned only during that first inflation.
     */
    var mRootView: View? = null

    override fun initValue() {
    }

    override fun initService() {
    }

    override fun initView() {
        // Relies on the binding already being set, which holds because onViewCreated calls this
        // after onCreateView has run.
        SvgUtils.fetchSvg(requireContext(),"https://avatars.dicebear.com/v2/female/anna.svg",binding.avatarImage);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            binding = ProfileHeaderBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        // onStart and refresh both go to initService, whose body is empty here.
        initService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    override fun refresh() {
        initService()
    }

    companion object {
        fun newInstance() =
            MyQRCodeFragment()
    }

}
