/*
 * Second tutorial page, built on ConfirmDialogBinding. Both buttons post
 * CloseMusicCardTutorialEvent on the default EventBus, which the hosting tutorial dialog uses to
 * close itself. The negative button also opens WebViewActivity in shop mode for the current user.
 * The root view is inflated once and reused.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConfirmDialogBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CloseMusicCardTutorialEvent
import com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter.MusicCardItemAdapter
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import org.greenrobot.eventbus.EventBus

class TutorialInfoSecondFragment : BNKFragment() {

	companion object {
		fun newInstance(): TutorialInfoSecondFragment {
			return TutorialInfoSecondFragment()
		}
	}

	private lateinit var binding: ConfirmDialogBinding
	private var mMusicCardAdapter: MusicCardItemAdapter? = null
	var mRootView: View? = null

	private val LINK_URL = "linkUrl"

	/**
	 * Creates a MusicCardItemAdapter with the fragment's context. onViewCreated calls this after
	 * initView.
	 */
	override fun initValue() {

		mMusicCardAdapter = MusicCardItemAdapter(requireContext())
	}

	override fun initView() {
        // The positive button only closes the tutorial.
        binding.positiveButton?.setOnClickListener { EventBus.getDefault().post(CloseMusicCardTutorialEvent()) }
        // The negative button closes the tutorial and then starts WebViewActivity.
        binding.negativeButton?.setOnClickListener {
            EventBus.getDefault().post(CloseMusicCardTutorialEvent())

            val bundle = Bundle()
            // If no profile is loaded, the user id extra is -1L.
            bundle.putLong(WebViewActivity.USER_ID, UserManager.INSTANCE.profile?.id ?: -1L)
            // The SHOP flag is set to true for this launch.
            bundle.putBoolean(WebViewActivity.SHOP, true)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
        // The layout is inflated only once. Returning the cached mRootView keeps the button
        // listeners that were set on it.
        if (mRootView == null) {
            binding = ConfirmDialogBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView reads binding, which onCreateView has already set by the time this runs.
        initView()
        initValue()
        initService()
    }

    override fun refresh() {}

    override fun initService() {}
}
