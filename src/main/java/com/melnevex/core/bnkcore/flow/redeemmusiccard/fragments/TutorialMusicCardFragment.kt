/*
 * Dialog that shows the music card tutorial in a pager of two pages. Left and right arrows move
 * between pages and wrap around at the ends after a short bounce animation. The dialog registers
 * with the default EventBus for its whole lifetime. When CloseMusicCardTutorialEvent arrives, it
 * marks the first-time music card flag and dismisses itself.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageSliderBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CloseMusicCardTutorialEvent
import com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter.TutorialPagerAdapter
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TutorialMusicCardFragment : BaseDialogFragment() {

	companion object {
		fun newInstance(): TutorialMusicCardFragment {
			return TutorialMusicCardFragment()
		}
	}

	private lateinit var binding: ImageSliderBinding
	/**
	 * Nullable, but the code only ever assigns integers to it. It tracks the page the arrows last
	 * moved to.
	 */
	private var mCurrentPage: Int? = 0
	var mRootView: View? = null

	private fun initView() {
        // The pager uses childFragmentManager, so the page fragments are nested in this dialog.
        binding.pager.adapter = TutorialPagerAdapter(requireContext(), childFragmentManager)
        mCurrentPage = 0
        // A limit of 2 keeps both tutorial pages in memory.
        binding.pager.offscreenPageLimit = 2
        binding.leftArrow?.setOnClickListener {
            // The move happens after the bounce animation finishes. Example with a count of 2:
            // from page 1 it goes to 0, so mCurrentPage is 1 - 1 = 0. From page 0, it calls
            // setCurrentItem(2), and mCurrentPage becomes 2 - 1 = 1.
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                mCurrentPage = binding.pager.currentItem
                // The trailing minus 1 applies to the result of the whole if expression, in both
                // branches.
                mCurrentPage = if (mCurrentPage!! - 1 < 0) {
                    binding.pager.setCurrentItem(binding.pager.adapter?.count ?: 0, true)
                    binding.pager.adapter!!.count
                } else {
                    binding.pager.setCurrentItem(mCurrentPage!! - 1, true)
                    mCurrentPage!!
                } - 1
            }
        }
        binding.rightArrow?.setOnClickListener {
            // Wraps forward. Example with a count of 2: from page 0 it goes to 1, and from page 1,
            // since 1 + 1 >= 2, it goes back to page 0.
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                mCurrentPage = binding.pager.currentItem
                mCurrentPage = if (mCurrentPage!! + 1 >= (binding.pager.adapter?.count ?: 0)) {
                    binding.pager.setCurrentItem(0, true)
                    0
                } else {
                    binding.pager.setCurrentItem(mCurrentPage!! + 1, true)
                    mCurrentPage!! + 1
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here is paired with unregistering in onDestroy. This keeps the subscriber
        // active for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            binding = ImageSliderBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    override fun refresh() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
	}

	/**
	 * The handler runs on the main thread. It sets the first-time flag before dismissing the
	 * dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun closeTutorialMusicCardFragment(event: CloseMusicCardTutorialEvent){
		UserManager.getInstance().setIsFirstTimeMusicCard(true)
		dismiss()
	}

}
