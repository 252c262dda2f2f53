/*
 * Shows a dialog holding a fixed list of five pack rewards, with either a header bar or an action
 * bar visible depending on a flag kept by UserManager. onCreateView inflates the binding, then
 * onViewCreated runs initValue, which reads the reward info passed through newInstance, and after
 * it initView, which sets up visibility, click handlers, the list, the background height and the
 * animations. Both show overloads apply a frameless dialog style before showing. Dismissing the
 * dialog by any path calls UserManager's setCampaignRewardsInfo(true).
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignRewardsAdapter
import com.melnevex.core.bnkcore.flow.campaign.models.SpecialRewardItem
import com.melnevex.core.bnkcore.models.campaign.CampaignRewardInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.MarginItemDecoration
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX
import app.res.AppStyles
import app.ui.binding.FragmentSpecialRewardsInfoBinding

class SpecialRewardsInfoFragment : BNKFragment() {
    //presentation
    private var mSpecialRewardAdapter: CampaignRewardsAdapter? = null

    //model
    private val KEY_REWARD_INFO = "key_reward_info"
    /**
     * Stays empty when the fragment comes from the no-argument newInstance, because it then has no
     * arguments and initValue skips the read.
     */
    private var rewardInfoList: List<CampaignRewardInfo> = emptyList()

    //view
    private lateinit var binding: FragmentSpecialRewardsInfoBinding

    override fun initValue() {
        arguments?.let {
            // The !! throws if arguments exist but hold no list under KEY_REWARD_INFO, so a bundle
            // must be built by newInstance(rewardInfo) or carry the same key.
            rewardInfoList = it.getParcelableArrayList<CampaignRewardInfo>(KEY_REWARD_INFO)!!
        }
    }

    override fun initView() {
        //init value here
        binding.priceText.text = "100,000"

        // INVISIBLE rather than GONE keeps the hidden bar's space, so the layout does not shift
        // between the two cases.
        if (!UserManager.INSTANCE.isFirstTimeCampaignRewardsInfo()) {
            binding.headerLayout?.visibility = View.INVISIBLE
            binding.actionLayout?.visibility = View.VISIBLE
        } else {
            binding.headerLayout?.visibility = View.VISIBLE
            binding.actionLayout?.visibility = View.INVISIBLE
        }

        //init view here
        binding.headerLayout?.setOnClickListener {
            // dismiss is handed to the animation controller as its callback, so when the dialog
            // closes is decided by that controller, not by the click itself.
            BounceAnimationController().onClickButtonWithAnimation(binding.thumbnailImage, .7f) {
                this@SpecialRewardsInfoFragment.dismiss()
            }
        }

        binding.actionLayout?.setOnClickListener {
            BounceAnimationController().onClickButtonWithAnimation(binding.closeIcon, .7f) {
                this@SpecialRewardsInfoFragment.dismiss()
            }
        }

        mSpecialRewardAdapter = CampaignRewardsAdapter()
        binding.itemList?.let { recyclerView ->
            val marginItemDecoration = MarginItemDecoration()
            // Sizes are given in dp and turned into pixels for the current screen: 10dp between
            // rows and 16dp at both ends of the list.
            marginItemDecoration.setMarginBetweenItems(10.toPX(requireContext()).toInt())
            marginItemDecoration.setMarginLeftOrTop(16.toPX(requireContext()).toInt())
            marginItemDecoration.setMarginRightOrBottom(16.toPX(requireContext()).toInt())
            marginItemDecoration.setMarginTopOrLeftOfFirstItem(false)
            recyclerView.addItemDecoration(marginItemDecoration)

            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            recyclerView.adapter = mSpecialRewardAdapter
        }

        // Must run after the adapter is assigned above; with a null adapter the safe call would
        // silently drop the list.
        setupSpecialReward()

        // Stretch the background down to the list's top edge plus a 36dp margin once laid out
        binding.itemList.post {
            // The cast needs dividerTop to sit inside a RelativeLayout, or it throws
            // ClassCastException.
            val params = (binding.dividerTop.layoutParams as RelativeLayout.LayoutParams)
            // itemList.y is only measured after layout, hence the post; for example with y = 200px
            // on a density-2 screen, 36dp is 72px and the height becomes 272px.
            params.height = (binding.itemList.y + 36.toPX(requireContext())).toInt()
            binding.dividerTop.layoutParams = params
        }

        // Each animation view is given a file name to load, once per view creation.
        binding.loadingAnimation.setAnimation("campaign-gift-6.json")
        binding.successAnimation.setAnimation("campaign-gift-7.json")
        binding.errorAnimation.setAnimation("campaign-gift-8.json")
        binding.emptyAnimation.setAnimation("campaign-gift-9.json")
        binding.refreshAnimation.setAnimation("campaign-gift-10.json")
    }

    /**
     * Builds five items named "BUY\nPACK 1" to "BUY\nPACK 5" with getReward 1 to 5; the explicit
     * indices 0 to 4 match plain append order, so the list reads pack 1 first.
     */
    private fun setupSpecialReward() {
        val specialRewardList = ArrayList<SpecialRewardItem>()

        val specialRewardPack1 = SpecialRewardItem()
        specialRewardPack1.packageName = "BUY\nPACK 1"
        specialRewardPack1.getReward = 1
        specialRewardList.add(0, specialRewardPack1)

        val specialRewardPack2 = SpecialRewardItem()
        specialRewardPack2.packageName = "BUY\nPACK 2"
        specialRewardPack2.getReward = 2
        specialRewardList.add(1, specialRewardPack2)

        val specialRewardPack3 = SpecialRewardItem()
        specialRewardPack3.packageName = "BUY\nPACK 3"
        specialRewardPack3.getReward = 3
        specialRewardList.add(2, specialRewardPack3)

        val specialRewardPack4 = SpecialRewardItem()
        specialRewardPack4.packageName = "BUY\nPACK 4"
        specialRewardPack4.getReward = 4
        specialRewardList.add(3, specialRewardPack4)

        val specialRewardPack5 = SpecialRewardItem()
        specialRewardPack5.packageName = "BUY\nPACK 5"
        specialRewardPack5.getReward = 5
        specialRewardList.add(4, specialRewardPack5)

        mSpecialRewardAdapter?.setInfo(specialRewardList)
    }

    /**
     * No request is made here; the screen relies only on arguments and the fixed list.
     */
    override fun initService() {
        //init service request
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = FragmentSpecialRewardsInfoBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initValue runs before initView so arguments are read first; both need the binding set in
        // onCreateView.
        initValue()
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes, including the two click handlers, and writes the flag
        // through UserManager.
        UserManager.INSTANCE.setCampaignRewardsInfo(true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style has to be set before super.show, which creates the dialog from it.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    interface OnItemClickListener {
        fun onClickListener()
    }

    companion object {
        /**
         * Copies the list into a java.util.ArrayList, as putParcelableArrayList requires; the key
         * is read through the new instance because it is an instance property.
         */
        fun newInstance(rewardInfo: List<CampaignRewardInfo>): SpecialRewardsInfoFragment {
            val fragment = SpecialRewardsInfoFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                fragment.KEY_REWARD_INFO,
                java.util.ArrayList(rewardInfo)
            )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets no arguments, so initValue leaves rewardInfoList empty.
         */
        fun newInstance(): SpecialRewardsInfoFragment {
            return SpecialRewardsInfoFragment()
        }
    }
}
