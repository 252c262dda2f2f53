/*
 * Shows a campaign's donation progress after a donation: the target amount, the current amount,
 * the viewer's own backed amount and up to five reward animations. newInstance packs the campaign
 * info, reward list and backed amount into the arguments bundle, and onCreate reads them back into
 * the nullable fields. onCreateView inflates the binding, and onViewCreated then runs initView,
 * which fills the tier bar, the stat texts and the animation slots. Icon sizing waits until the
 * divider has been measured. The action button dismisses the dialog once its bounce animation's
 * callback fires.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ProfileBinding
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateRewardInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class DonateShareDialogFragment : DialogFragment() {
    interface OnDialogListener {
        fun onBackHomeButtonClick()
        fun onShareButtonClick()
    }

    private lateinit var binding: ProfileBinding
    private var supportedCampaignInfo: CampaignParticipatedItemInfo? = null
    private var rewardList: ArrayList<CampaignDonateRewardInfo>? = null
    private var myBackedAmount: Long? = null

    /**
     * Resolved again on every read: a parent fragment that implements the interface wins over the
     * activity, and the result is null when neither does.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            if (parentFragment != null && parentFragment is OnDialogListener) {
                return parentFragment as OnDialogListener
            } else if (activity != null && activity is OnDialogListener) {
                return activity as OnDialogListener
            }
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportedCampaignInfo = arguments?.getParcelable(KEY_SUPPORTED_CAMPAIGN_INFO)
        rewardList = arguments?.getParcelableArrayList(KEY_REWARD_LIST)
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // arguments at all.
        myBackedAmount = arguments?.getLong(MY_BACKED_AMOUNT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is lateinit and assigned only here, so initView and the layout helpers must
        // not run before onCreateView.
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so this is where the width is stretched to
        // the screen and the height is fitted to the content.
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The base call only commits a transaction that runs later, so the no-title style is still
        // in place when the dialog is built.
        super.show(manager, tag)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogStyle
        )
    }

    /**
     * Same styling as the manager overload, but this one passes through the back stack id returned
     * by the base call.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val returnValue = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return returnValue
    }

    companion object {
        private const val KEY_SUPPORTED_CAMPAIGN_INFO: String = "key_supported_campaign_info"
        private const val KEY_REWARD_LIST = "key_reward_list"
        private const val MEMBER_PROFILE = "memberProfile"
        private const val BACKED_COIN_AMOUNT = "backedCoinAmount"
        private const val MY_BACKED_AMOUNT = "myBackedAmount"
        private const val KEY_CAMPAIGN_INFO = "key_campaign_info"

        fun newInstance(
            campaignDonateTierInfo: CampaignParticipatedItemInfo,
            rewardList: List<CampaignDonateRewardInfo>,
            myBackedAmount: Long,
        ): DonateShareDialogFragment {
            val fragment: DonateShareDialogFragment = DonateShareDialogFragment()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            val args: Bundle? = Bundle()
            args?.putParcelable(KEY_SUPPORTED_CAMPAIGN_INFO, campaignDonateTierInfo)
            args?.putParcelableArrayList(KEY_REWARD_LIST, ArrayList(rewardList))
            args?.putLong(MY_BACKED_AMOUNT, myBackedAmount)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Maps a gift SKU id to an animation asset name. A null id or any id not listed gets the same
     * file as 20002.
     */
    private fun giftFileName(id: Long?): String {
        return when (id) {
            20002L -> "campaign-gift-2.json"
            20003L -> "campaign-gift-3.json"
            20004L -> "campaign-gift-4.json"
            20005L -> "campaign-gift-5.json"
            20014L -> "campaign-gift-6.json"
            20015L -> "campaign-gift-7.json"
            20016L -> "campaign-gift-8.json"
            20017L -> "campaign-gift-9.json"
            20018L -> "campaign-gift-10.json"
            else -> "campaign-gift-2.json"
        }
    }

    /**
     * Hides the divider, subtitle and footer together, and showCampaignGetRewardLayout reverses
     * exactly these three views.
     */
    private fun hideCampaignGetRewardLayout() {
        binding.dividerView.gone()
        binding.subtitleView.gone()
        binding.footerLayout.gone()
    }

    private fun showCampaignGetRewardLayout() {
        binding.dividerView.visible()
        binding.subtitleView.visible()
        binding.footerLayout.visible()
    }

    private fun initView() {
        // Size the five reward icons so they share the tier bar's width
        binding.dividerView.post {
            val divWidth = binding.dividerView.width
            val padWidth = (8.toPX(requireContext()) * 5).toInt()
            val giftWidth = (divWidth - padWidth) / 5

            // The cast assumes every animation view sits directly inside a LinearLayout. Any other
            // parent throws ClassCastException.
            binding.animationOne.layoutParams = (binding.animationOne.layoutParams as LinearLayout.LayoutParams).apply {
                width = giftWidth
                height = giftWidth
            }

            binding.animationTwo.layoutParams = (binding.animationTwo.layoutParams as LinearLayout.LayoutParams).apply {
                width = giftWidth
                height = giftWidth
            }

            binding.animationThree.layoutParams = (binding.animationThree.layoutParams as LinearLayout.LayoutParams).apply {
                width = giftWidth
                height = giftWidth
            }

            binding.animationFour.layoutParams = (binding.animationFour.layoutParams as LinearLayout.LayoutParams).apply {
                width = giftWidth
                height = giftWidth
            }

            binding.animationFive.layoutParams = (binding.animationFive.layoutParams as LinearLayout.LayoutParams).apply {
                width = giftWidth
                height = giftWidth
            }

            // index is 1-based. The first reward goes to animationOne, rewards two to five go to
            // the matching slots, and a sixth or later reward falls into else, replacing the
            // animation in the first slot. Slots with no reward keep their layout visibility.
            var index = 0
            rewardList?.forEach { campaignDonateRewardInfo ->
                index++
                when (index) {
                    2 -> {
                        binding.animationTwo.setAnimation(giftFileName(campaignDonateRewardInfo.giftSkuId))
                        binding.animationTwo.visible()
                    }

                    3 -> {
                        binding.animationThree.setAnimation(giftFileName(campaignDonateRewardInfo.giftSkuId))
                        binding.animationThree.visible()
                    }

                    4 -> {
                        binding.animationFour.setAnimation(giftFileName(campaignDonateRewardInfo.giftSkuId))
                        binding.animationFour.visible()
                    }

                    5 -> {
                        binding.animationFive.setAnimation(giftFileName(campaignDonateRewardInfo.giftSkuId))
                        binding.animationFive.visible()
                    }

                    else -> {
                        binding.animationOne.setAnimation(giftFileName(campaignDonateRewardInfo.giftSkuId))
                        binding.animationOne.visible()
                    }
                }
            }
        }

        // With no campaign info, max and progress both become 0L.
        binding.tierBar.min = 0L
        binding.tierBar.max = supportedCampaignInfo?.targetCoinAmount ?: 0L
        binding.tierBar.progress = supportedCampaignInfo?.currentBackedCoinAmount ?: 0L
        // Existing points are cleared before the list derived from the campaign info is set on the
        // bar.
        binding.tierBar.clearPoint()
        binding.tierBar.setPointList(supportedCampaignInfo?.getTierPointList(requireContext()))

        // Formatted with toNumberFormat and followed by the literal unit text.
        binding.statTwoView.text = "${myBackedAmount?.toNumberFormat()} Cookies"
        binding.statOneView.text = supportedCampaignInfo?.targetCoinAmount?.toNumberFormat()
        binding.statThreeView.text = supportedCampaignInfo?.currentBackedCoinAmountText()

        // The safe call means the click handler is skipped when the binding has no action button.
        binding.actionButton?.setOnClickListener { view ->
            val animationController = BounceAnimationController()
            // dismiss runs inside the callback passed to playAnimation, so the dialog closes when
            // the controller invokes it, not at the moment of the click.
            animationController.playAnimation(view, 1.1f, 0L, 250L) {
                dismiss()
            }
        }
    }
}
