/*
 * A bottom-aligned dialog for donating gifts to a campaign. The user picks a gift from a paged
 * grid, sets a quantity, and confirms, which opens a donation summary. The picked gift arrives as
 * a CampaignGiftSelect event, and the quantity comes from preset buttons, plus and minus steps, or
 * a free-text field. The gift and mDonateAmount together decide through canDonate whether the
 * confirm button is enabled and which dialog it opens. The EventBus registration spans onCreate to
 * onDestroy. Arguments are read only after the binding is inflated, and the spendable balance is
 * fetched on every onStart and after each EventBusCampaignDonate event.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ScreenPagerBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.fragments.CoinRefillDialogFragment
import com.melnevex.core.bnkcore.flow.campaign.Events.CampaignGiftSelect
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignGiftTabLayout
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.campaign.CampaignRewardInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toPX
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for several views, and as the coin-refill dialog's listener so that
 * its refill button leads to the add-coin screen.
 */
class CampaignDonateDialogFragment :
    BaseDialogFragment(),
    View.OnClickListener,
    CoinRefillDialogFragment.OnDialogListener {

    private var donateX: Int = -1
    private var pagerPosition: Int = -1
    /**
     * Spendable balance from the last successful balance request, shown in discountText; it stays
     * null when the server sends none.
     */
    private var mBalance: Long? = 0L
    private var campaignId: Long = 0L
    private var gift: CampaignGifts? = null
    /**
     * Chosen gift quantity; it must be above zero, together with a selected gift, before the
     * donation can proceed.
     */
    private var mDonateAmount: Int = 0
    private var memberProfile: MemberProfile? = null
    private var pagingItemList: List<List<CampaignGifts>>? = emptyList()

    private var campaignRewardInfo: List<CampaignRewardInfo> = emptyList()

    /**
     * Each of these values is both a preset-button type passed to setAmountDonateButtonClick and
     * the quantity that preset sets.
     */
    private val ONE = 1
    private val TWO = 2
    private val FIVE = 5
    private val TEN = 10
    private val CUSTOM = 5

    companion object {
        private val CAMPAIGN_ID = "campaignId"
        private val PACKGE_INFO = "giftList"
        private val MEMBER_PROFILE = "memberProfile"
        private var MEMBER_ID = "memberId"
        private const val KEY_CAMPAIGN_REWARD_INFO = "key_campaign_reward_info"

        /**
         * Packs the gifts, campaign id, profile and reward list into the arguments that initValue
         * reads back. The reward list is copied into an ArrayList because putParcelableArrayList
         * accepts only that type.
         */
        fun newInstance(
            packages: ArrayList<CampaignGifts>,
            campaignId: Long,
            memberProfile: MemberProfile,
            rewardList: List<CampaignRewardInfo>
        ): CampaignDonateDialogFragment {
            val fragment = CampaignDonateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(PACKGE_INFO, packages)
            bundle.putLong(CAMPAIGN_ID, campaignId)
            bundle.putParcelable(MEMBER_PROFILE, memberProfile)
            bundle.putParcelableArrayList(KEY_CAMPAIGN_REWARD_INFO, ArrayList(rewardList))
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: ScreenPagerBinding

    /**
     * True only when a gift has been selected and the quantity is positive. It drives the confirm
     * button's enabled state and colour, and decides whether confirm shows the summary or the
     * refill dialog.
     */
    private fun canDonate(): Boolean {
        return gift != null && mDonateAmount > 0
    }

    private fun checkBtnEnable(): Boolean {
        return mDonateAmount > 0 && gift != null
    }

    /**
     * Created on the first error alert, not before; it casts the host activity to BaseActivity.
     */
    private val dialogControl: DialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    /**
     * Copies gift into a local so the null check holds. It passes the campaign donate type and the
     * current quantity, and substitutes an empty MemberProfile when none was supplied.
     */
    private fun donateInCampaign() {
        val gift = this.gift
        if (gift != null) {
            var donateSummaryFragmentDialog: DonateSummaryFragmentDialog = DonateSummaryFragmentDialog.newInstance(
                DonateType.CAMPAIGN.donateType,
                gift,
                campaignId,
                mDonateAmount,
                memberProfile ?: MemberProfile()
            )
            // Reuse an instance already shown under this tag, handing it the fresh arguments
            childFragmentManager.findFragmentByTag(DonateSummaryFragmentDialog::class.java.name)?.let {
                it.arguments = donateSummaryFragmentDialog.arguments
                donateSummaryFragmentDialog = it as DonateSummaryFragmentDialog
            }
            FragmentLauncher(donateSummaryFragmentDialog).show(childFragmentManager)
        }
    }

    /**
     * Strips grouping commas and the leading x before parsing, so "x1,250" gives 1250; toInt
     * throws on an empty or non-numeric result.
     */
    private val donateAmount: Int
        get() = binding.inputField.text.toString().replace(",", "").replace("x", "").toInt()

    /**
     * Prefers the parent fragment over the activity as the listener. A host that does not
     * implement OnDialogListener raises ClassCastException, which is logged to Crashlytics and
     * turned into null, so callers must use a safe call.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            val parentFragment = parentFragment
            return try {
                if (parentFragment != null) parentFragment as OnDialogListener else activity as OnDialogListener?
            } catch (e: ClassCastException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

    /**
     * Does nothing when the fragment is detached and has no activity.
     */
    private fun goToAddCoinScreen() {
        activity?.also { context ->
            context.startActivity(Intent(context, NewAddCoinActivity::class.java))
        }
    }

    /**
     * Reads the arguments written by newInstance. setupGift touches the view pager here, so this
     * must run after onCreateView has set binding. The reward list is force-unwrapped, so a
     * missing key throws.
     */
    private fun initValue() {
        arguments?.run {
            campaignId = getLong(CAMPAIGN_ID)
            getParcelableArrayList<CampaignGifts>(PACKGE_INFO)?.also {
                setupGift(it)
            }
            memberProfile = getParcelable(MEMBER_PROFILE)
            campaignRewardInfo = getParcelableArrayList<CampaignRewardInfo>(KEY_CAMPAIGN_REWARD_INFO)!!
        }
    }

    /**
     * Wires every control. showDonateAmount runs before the TextWatcher is attached, so the
     * initial "x0" is written without being reformatted.
     */
    private fun initView() {
        showDonateAmount()

        // captionText and tagText toggle the view switcher, subtitleText cancels, confirmButton
        // donates or offers a refill, and dateText opens the reward info; all are routed through
        // onClick.
        binding.captionText?.setOnClickListener(this@CampaignDonateDialogFragment)
        binding.tagText?.setOnClickListener(this@CampaignDonateDialogFragment)
        binding.subtitleText?.setOnClickListener(this@CampaignDonateDialogFragment)
        binding.confirmButton?.setOnClickListener(this@CampaignDonateDialogFragment)
        binding.viewSwitcher?.setOnClickListener(this@CampaignDonateDialogFragment)
        binding.dateText?.setOnClickListener(this@CampaignDonateDialogFragment)

        binding.leftColumn?.setOnClickListener {
            goToAddCoinScreen()
        }

        // Fills the recipient header from the optional profile; the logo is shown only when
        // graduatedAt is set.
        memberProfile?.also { profile ->
            binding.avatarImage?.setResizeImageURI(profile.profileImageUrl)

            binding.logoImage?.visibility = if (profile.graduatedAt == null) {
                View.GONE
            } else View.VISIBLE

            binding.timeText?.text = profile.displayName

            // The avatar border colour is keyed on the profile id.
            profile.id?.also {
                binding.avatarImage?.setBorderColor(requireContext(), it.toLong())
            }
        }

        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Detaches itself first, because the setText calls below would otherwise re-enter this
            // callback without end, and re-attaches at the end. An empty or bare "x" field resets
            // to zero. Text that cannot be parsed, including a value beyond Int range, keeps the
            // previous amount. For example, "x1,2500" parses to 12500 and is rewritten as "x" plus
            // toNumberFormat of 12500.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.inputField?.removeTextChangedListener(this)
                mDonateAmount = if (text.toString() != "" && text.toString() != "x") {
                    text.toString().replace(",", "").replace("x", "").toIntOrNull() ?: mDonateAmount
                } else {
                    binding.inputField?.setText("x0")
                    0
                }

                binding.inputField?.setText("x" + mDonateAmount.toNumberFormat())
                // setText moves the caret to the start, so it is pushed back to the end to let
                // typing continue naturally.
                binding.inputField?.setSelection(binding.inputField.length())

                // Re-evaluates the confirm button after every edit, because a typed zero must
                // disable it.
                isCanDonateCampaign()

                binding.inputField?.addTextChangedListener(this)
            }
        })

        // labelOne and labelTwo subtract 1 and 10, labelThree and labelFour add 1 and 10. The
        // change is passed as a callback to BounceAnimationController with the bounce settings
        // shown.
        binding.labelOne?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                onDonateMinus(1)
            }
        }
        binding.labelTwo?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                onDonateMinus(10)
            }
        }
        binding.labelThree?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                onDonatePlus(1)
            }
        }
        binding.labelFour?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                onDonatePlus(10)
            }
        }
        // statusText, infoText, hintText and priceText are the presets for quantities 1, 2, 5 and
        // 10.
        binding.statusText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                setAmountDonateButtonClick(ONE)
            }
        }
        binding.infoText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                setAmountDonateButtonClick(TWO)
            }
        }
        binding.hintText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                setAmountDonateButtonClick(FIVE)
            }
        }
        binding.priceText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0, 250) {
                setAmountDonateButtonClick(TEN)
            }
        }
    }

    /**
     * Sets the enabled state even without a context; the text colour is updated only while
     * attached, with textEnabled or textDisabled following the same canDonate result.
     */
    private fun isCanDonateCampaign() {
        binding.confirmButton.isEnabled = canDonate()

        context?.also { ctx ->
            if (canDonate()) {
                binding.confirmButton?.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        ColorRes.textEnabled
                    )
                )
            } else {
                binding.confirmButton?.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        ColorRes.textDisabled
                    )
                )
            }
        }
    }

    /**
     * Skipped entirely for unauthorized users. The request uses the profile id as an Int, or 0
     * when no profile is cached, and the subscription is added to disposables.
     */
    private fun loadBalance() {
        val isAuth = UserManager.instance.isAuthorized
        if (isAuth) {
            disposables.add(
                ClientService.instance.getUserBalanceAPI()
                    .getUserBalance(
                        AppInfoUtils.instance.APP_CODE,
                        UserManager.instance.profile?.id?.toInt() ?: 0,
                        object : IRequestListener<CoreBalance> {
                            override fun onError(errorInfo: ErrorInfo) {
                                // A 500 error shows a fixed retry message, while any other code
                                // shows the server's message. Both alerts close this dialog as
                                // well when their button is pressed.
                                if (errorInfo.code == 500) {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        "Cannot process your request. Please try again.",
                                        getString(SecondaryResIds.alertButtonText),
                                        null,
                                        3,
                                        {
                                            it.dismissWithAnimation()
                                            dismiss()
                                        }
                                    )
                                } else dialogControl.showAlertDialog(
                                    "Oops!",
                                    errorInfo.message,
                                    getString(SecondaryResIds.alertButtonText),
                                    null,
                                    3,
                                    {
                                        it.dismissWithAnimation()
                                        dismiss()
                                    }
                                )
                            }

                            override fun onComplete(result: CoreBalance) {
                                // The shared cache stores 0 when the server omits the balance,
                                // while mBalance keeps null, which clears the balance label.
                                UserManager.instance.balanceCookies = result.data.spendableBalance ?: 0L
                                mBalance = result.data.spendableBalance

                                binding.discountText.text = mBalance?.toNumberFormat()

                                // Mirrors the cached balance into the analytics user property
                                // "my_cookies".
                                FirebaseAnalytics.getInstance(requireContext())
                                    .setUserProperty(
                                        "my_cookies",
                                        UserManager.INSTANCE.balanceCookies.toString()
                                    )
                            }
                        }
                    )
            )
        }
    }

    /**
     * Re-highlights the matching preset when the amount is exactly 1, 2, 5 or 10; other amounts
     * leave the backgrounds as they are.
     */
    private fun onCheckAmountDonate() {
        when (mDonateAmount) {
            ONE -> setAmountDonateButtonClick(ONE)
            TWO -> setAmountDonateButtonClick(TWO)
            FIVE -> setAmountDonateButtonClick(FIVE)
            TEN -> setAmountDonateButtonClick(TEN)
        }
    }

    /**
     * Clamps at 1 rather than 0, so stepping down never disables the button by itself; for
     * example, 5 minus 10 gives -5, which becomes 1.
     */
    private fun onDonateMinus(donateMinus: Int) {
        mDonateAmount -= donateMinus
        if (mDonateAmount <= 0) mDonateAmount = 1

        // showDonateAmount writes to the field while the TextWatcher is attached, so the watcher
        // parses and reformats the value and re-checks the button before isCanDonateCampaign runs
        // again here.
        showDonateAmount()
        isCanDonateCampaign()
    }

    /**
     * Adds the step to the current amount and refreshes the field the same way as onDonateMinus.
     */
    private fun onDonatePlus(donatePlus: Int) {
        mDonateAmount += donatePlus
        showDonateAmount()
        isCanDonateCampaign()
    }

    /**
     * Sets the quantity for a preset type and highlights only that preset's background. The text
     * field is not rewritten here, and the result ends with a button state refresh.
     */
    private fun setAmountDonateButtonClick(type: Int) {
        when (type) {
            ONE -> {
                mDonateAmount = 1

                binding.statusText.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            TWO -> {
                mDonateAmount = 2

                binding.statusText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            FIVE -> {
                mDonateAmount = 5

                binding.statusText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            TEN -> {
                mDonateAmount = 10

                binding.statusText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            CUSTOM -> {
                binding.statusText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.selectedBackground)
            }
            else -> {
                binding.statusText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.infoText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.hintText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.priceText.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.captionText.setBackgroundResource(ResourceIdTable.selectedBackground)
            }
        }

        isCanDonateCampaign()
    }

    /**
     * Sizes the pager from the gift count: number is the ceiling of size divided by 4, and the
     * height is number times 130 converted with toPX. For example, 9 gifts give 2 + 1 = 3, so a
     * height of 390 before conversion; an empty list gives a height of 0.
     */
    private fun setupGift(campaignGift: MutableList<CampaignGifts>) {
        val number = (
            campaignGift.size / 4
                + if (campaignGift.size % 4 > 0) 1 else 0
            )

        binding.viewPager.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (number * 130).toPX(requireContext()).toInt()
        )
        binding.viewPager?.adapter = CampaignGiftTabLayout(childFragmentManager, campaignGift)
        binding.viewPager?.offscreenPageLimit = 1
        // Links the tab indicator to the pager after its adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Writes the amount without grouping. Once the TextWatcher is attached, that watcher reformats
     * the text.
     */
    private fun showDonateAmount() {
        binding.inputField.setText("x${mDonateAmount}")
    }

    /**
     * Highlights the background that matches the current amount, then flips the switcher. When a
     * view other than rightColumn is showing, it moves back and re-highlights a matching preset.
     * When rightColumn is showing, it moves forward, writes the formatted amount into the field
     * and refreshes the button.
     */
    private fun viewSwitcher() {
        setAmountDonateButtonClick(mDonateAmount)

        if (binding.viewSwitcher.currentView != binding.rightColumn) {
            binding.viewSwitcher.showPrevious()
            onCheckAmountDonate()
        } else if (binding.viewSwitcher.currentView != binding.footerLayout) {
            binding.viewSwitcher.showNext()
            binding.inputField.setText("x${mDonateAmount.toNumberFormat()}")
            isCanDonateCampaign()
        }
    }

    /**
     * Runs on the main thread because it updates views. It stores the selected gift and defaults
     * the quantity to 1 when none is set, so picking a gift alone is enough to enable confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCampaignGiftSelect(event: CampaignGiftSelect) {
        gift = event.campaignGift

        if (mDonateAmount <= 0) setAmountDonateButtonClick(ONE)
        isCanDonateCampaign()
    }

    /**
     * Confirm uses the same canDonate check as the button state. When it fails, the coin refill
     * dialog is shown instead, reusing any instance already under its class-name tag with fresh
     * arguments.
     */
    override fun onClick(view: View?) {
        if (view == binding.captionText) viewSwitcher()
        else if (view == binding.tagText) viewSwitcher()
        else if (view == binding.subtitleText) {
            onDialogListener?.onCancelButtonClick()
            dismiss()
        } else if (view == binding.confirmButton) {
            if (canDonate()) donateInCampaign()
            else {
                var dialogFragment: CoinRefillDialogFragment = CoinRefillDialogFragment.newInstance()
                childFragmentManager.findFragmentByTag(CoinRefillDialogFragment::class.java.name)?.let {
                    it.arguments = dialogFragment.arguments
                    dialogFragment = it as CoinRefillDialogFragment
                }
                FragmentLauncher(dialogFragment).show(childFragmentManager)
            }
        } else if (view == binding.dateText) {
            BounceAnimationController().onClickButtonWithAnimation(binding.dateText, 0.9f) {
                var specialRewardsInfoFragment: SpecialRewardsInfoFragment =
                    SpecialRewardsInfoFragment.newInstance(campaignRewardInfo)
                childFragmentManager.findFragmentByTag(SpecialRewardsInfoFragment::class.java.name)?.let {
                    it.arguments = specialRewardsInfoFragment.arguments
                    specialRewardsInfoFragment = it as SpecialRewardsInfoFragment
                }
                FragmentLauncher(specialRewardsInfoFragment).show(childFragmentManager)
            }
        }
    }

    /**
     * Registered for the whole fragment lifetime and paired with the unregister call in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this@CampaignDonateDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenPagerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@CampaignDonateDialogFragment)
    }

    /**
     * Both this and onRefreshBalance subscribe to EventBusCampaignDonate, so a single post closes
     * the dialog and also refreshes the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoanteSuccess(event: EventBusCampaignDonate) {
        dismiss()
    }

    override fun onRefillButtonClick() {
        goToAddCoinScreen()
    }

    /**
     * Reloads the balance and broadcasts the spent total as the gift's coinAmount times the
     * quantity; for example, 50 × 3 gives 150, and a null gift gives 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBalance(event: EventBusCampaignDonate) {
        loadBalance()
        EventBus.getDefault().post(SendGiftSuccessEvent(((event.campaignGift?.coinAmount ?: 0L) * (event.quantity))))
    }

    /**
     * Styles the window each time the dialog starts: full width, content height, pinned to the
     * bottom, with a transparent background so the layout's own shape shows. The balance is then
     * refreshed.
     */
    override fun onStart() {
        super.onStart()

        dialog?.also {
            it.window?.apply {
                setWindowAnimations(AppStyles.dialogAnimation)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        loadBalance()
    }

    /**
     * Arguments are read before the views are wired, because setupGift and the profile header both
     * depend on initValue's results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initView()
    }

    /**
     * The refill dialog's cancel needs no action here.
     */
    override fun onCancelButtonClick() = Unit

    /**
     * Implemented by the parent fragment or the host activity; onCancelButtonClick is called when
     * subtitleText is tapped, just before dismissing.
     */
    interface OnDialogListener {

        fun onDonateButtonClick()

        fun onCancelButtonClick()
    }
}
