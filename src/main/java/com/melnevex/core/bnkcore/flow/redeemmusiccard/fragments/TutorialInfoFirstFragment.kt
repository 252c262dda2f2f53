/*
 * First tutorial page: it inflates TwoLineItemBinding once and keeps that root view. Its lifecycle
 * hooks initView, initValue and initService are empty, so the page only displays the inflated
 * layout.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TwoLineItemBinding
import com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter.MusicCardItemAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class TutorialInfoFirstFragment : BNKFragment() {

	private lateinit var binding: TwoLineItemBinding
	var mRootView: View? = null
	private var mMusicCardAdapter: MusicCardItemAdapter? = null

	override fun initValue() {}

	override fun initView() {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
        // The view is inflated only on the first call. Later calls, such as when the pager
        // recreates the view, return the same cached root.
        if (mRootView == null) {
            // binding is lateinit and is assigned only here. Any code that reads it must run after
            // onCreateView.
            binding = TwoLineItemBinding.inflate(inflater, container, false)
            mRootView = binding.rootView
        }
        return mRootView
	}

	override fun refresh() {}

	override fun onStart() {
		super.onStart()
	}

	/**
	 * The init hooks run in this order: initView, then initValue, then initService. All three are
	 * empty in this class.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initView()
		initValue()
		initService()
	}

	override fun scrollTopAndRefresh() {

	}

	override fun initService() {}

	companion object {
		/**
		 * Returns a new instance with no arguments, the same as calling the constructor directly.
		 */
		fun newInstance(): TutorialInfoFirstFragment {
			return TutorialInfoFirstFragment()
		}
	}
}
