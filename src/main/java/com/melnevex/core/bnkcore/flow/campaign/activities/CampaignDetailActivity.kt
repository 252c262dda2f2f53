/*
 * Shows one campaign's details, fetched by the id passed in the launching intent, and lets the
 * user donate, share it, or open its ranking, the member's profile or its results. onCreate wires
 * the click handlers in initView, then initService calls loadCampaignDetail. Both the cached and
 * the network responses store the result in mCampaignDetailInfo and render it through setBanner
 * and setupCampaignDetail. setupCampaignDetail also sets campaignStatus, which checkStampStatus
 * uses to label the main button and the click handler uses to choose between results and donating.
 * After a donation, a main-thread event subscriber reloads the user's participation data,
 * refreshes the funding figures, shows a success dialog and posts an update event.
 */
package com.melnevex.core.bnkcore.flow.campaign.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusUpdateCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignBannerAdapter
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateDialogFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.DonateShareDialogFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.SpecialRewardsInfoFragment
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateRewardInfo
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.ranking.activity.CampaignRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.ActivityCampaignDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

class CampaignDetailActivity : BaseActivity(), CampaignDonateDialogFragment.OnDialogListener {

    /**
     * Set in onCreate from the intent extra, which defaults to 0 when missing, so after onCreate
     * it is never null; loadCampaignDetail relies on that with !!.
     */
    private var mCampaignId: Long? = null
    /**
     * Read once when the activity object is constructed, so it reflects the profile at that
     * moment; a null profile later becomes -1 in loadMySupportedCampaignInfo.
     */
    private val userId = UserManager.INSTANCE.getProfile()?.id
    /**
     * Null until the first cached or network response arrives; showDonateDialog and
     * openCampaignResults do nothing while it is null, and sharing falls back to no hashtags.
     */
    private var mCampaignDetailInfo: CampaignDetailInfo? = null
    private var campaignBannerAdapter: CampaignBannerAdapter? = null

    private var campaignDetail: String? = null
    /**
     * Filled by setupCampaignDetail: 1 means success, 2 means failed, and any other value,
     * including the initial 0 before loading, is treated as in progress.
     */
    private var campaignStatus: Int = 0
    private var isSeeMore = false
    private var isTablet: Boolean = false

    /**
     * Guard flag for lockClick only; it is not tied to the network loading indicator.
     */
    private var isLoading: Boolean = false

    private lateinit var binding: ActivityCampaignDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCampaignDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        isTablet = resources.getBoolean(R.bool.isTablet)
        // A missing extra yields 0, which is still sent to the API as a real id.
        mCampaignId = intent.getLongExtra("campaignId", 0)
        setTransparentTextBlackStatusBar(true)
        initView()
        // initValue is empty, and initService must come last because it starts the network request
        // that fills the views wired above.
        initValue()
        initService()
    }

    override fun initView() {
        binding.containerFooter.setOnClickListener {
            // The 0.7f is the bounce scale passed to the animation helper; the share action runs
            // from its completion callback.
            BounceAnimationController().onClickButtonWithAnimation(it, 0.7f) {
                shareCampaignDetail()
            }
        }

        binding.imageIcon.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                this@CampaignDetailActivity.finish()
            }
        }

        binding.layoutTop.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                // The ranking and profile taps share one lockClick flag, so a tap on either blocks
                // both for 500 ms.
                lockClick {
                    val bundle = Bundle()
                    bundle.putString("key_campaign_title", mCampaignDetailInfo?.title)
                    // Falls back to -1 when details haven't loaded yet, so the ranking screen can
                    // open before the data arrives.
                    bundle.putLong("key_campaign_id", mCampaignDetailInfo?.id ?: -1)
                    val intent = Intent(this, CampaignRankingActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        binding.imageCover.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 250L) {
                lockClick {
                    val bundle = Bundle()
                    // The cover image leads to the owning member's profile; -1 is passed if
                    // details are not loaded.
                    bundle.putLong("memberId", mCampaignDetailInfo?.memberId ?: -1)
                    val intent = Intent(this, MemberProfileActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        binding.buttonPrimary.setOnClickListener {
            // Status 2 never reaches this branch in practice because setupCampaignFailed disables
            // the button; status 1 opens results and every other status opens the donate dialog.
            if (campaignStatus == 1) openCampaignResults()
            else showDonateDialog()
        }

    }

    override fun initService() {
        // The callback runs before mCampaignDetailInfo is assigned, and once for each of the
        // cached and network responses. The rewards info dialog can therefore be launched twice;
        // the reuse of an existing fragment by tag below keeps it to one instance.
        loadCampaignDetail { isSuccess, campaignDetailInfo ->
            if (isSuccess && !UserManager.INSTANCE.isFirstTimeCampaignRewardsInfo()) {
                // Shown only on success and only when the first-time flag is false; an error
                // response passes false and an empty info object, so nothing is shown.
                val fragment = SpecialRewardsInfoFragment.newInstance(
                    campaignDetailInfo.rewards ?: emptyList()
                )
                FragmentLauncher(
                    fragment =
                    supportFragmentManager.findFragmentByTag(SpecialRewardsInfoFragment::class.java.name)?.let { frg ->
                        frg.arguments = fragment.arguments
                        frg as SpecialRewardsInfoFragment
                    } ?: fragment
                ).show(supportFragmentManager)
            }
        }
    }

    override fun initValue() {
    }

    private fun setupCampaignDetail(mCampaignDetailInfo: CampaignDetailInfo) {
        // Responses can arrive after the activity is destroyed; touching the bindings then would
        // act on a dead view hierarchy.
        if (isDestroyed) return

        campaignDetail = mCampaignDetailInfo.description ?: ""
        campaignStatus = mCampaignDetailInfo.getCampaignStatus()
        val mProfile: MemberProfile? =
            UserManager.INSTANCE.getMemberList()?.firstOrNull { it.id == mCampaignDetailInfo.memberId }
        binding.imageAvatar.setResizeImageURI(mCampaignDetailInfo.imageUrl)


        val campaignStamp = mCampaignDetailInfo.getCampaignStampIcon(context = this)
        binding.imageCorner01.setImageDrawable(campaignStamp)
        // Stamp icon and its scale-in animation appear only when the campaign yields a stamp
        // drawable.
        binding.imageCorner01.setVisible(campaignStamp != null)
        if (campaignStamp != null) animateStamp()

        binding.imageCover.setBorderColor(
            context = this, memberId = mCampaignDetailInfo.memberId ?: 0
        )
        binding.imageCover.setResizeImageURI(mProfile?.profileImageUrl)
        binding.imageCorner02.setVisible(mProfile?.graduatedAt != null)


        binding.textLabel11.text = mCampaignDetailInfo.title
        binding.textLabel04.text = mCampaignDetailInfo.displayTextLine1
        binding.textLabel05.text = mCampaignDetailInfo.displayTextLine2

        binding.textLabel10.text = mCampaignDetailInfo.getSupporters(context = this)
        binding.textLabel08.text = mCampaignDetailInfo.currentBackedCoinAmountFunded()
        binding.textLabel07.text = mCampaignDetailInfo.targetCoinAmount?.toNumberFormat()

        binding.tierProgress.min = 0
        // The bar runs from 0 to the target: for example, target 1000 and 250 backed draws a
        // quarter-filled bar. Null amounts become 0.
        binding.tierProgress.max = mCampaignDetailInfo.targetCoinAmount ?: 0
        binding.tierProgress.progress = mCampaignDetailInfo.currentBackedCoinAmount ?: 0
        binding.tierProgress.setPointList(mCampaignDetailInfo.getTierPointList(context = this))

        binding.textLabel06.text = mCampaignDetailInfo.description

        // The duration callback gives days, hours, minutes and seconds until endAt; a missing
        // endAt is passed as an empty string.
        DateTimeDuration.getDuration(mCampaignDetailInfo.endAt ?: "") { days, hours, mins, seconds ->
            if (days >= 0 && hours >= 0 && mins >= 0) {
                val day = if (days > 1) String.format(getString(R.string.day_plural), days.toString())
                else String.format(getString(R.string.day_singular), days.toString())

                // From here on, hours and mins shadow the callback's numbers and hold the
                // formatted strings; days keeps its numeric value for the checks below.
                val hours = if (hours > 1) String.format(getString(R.string.hours_plural), hours.toString())
                else String.format(getString(R.string.hours_singular), hours.toString())

                val mins = if (mins > 1) String.format(getString(R.string.mins_plural), mins.toString())
                else String.format(getString(R.string.min_singular), mins.toString())

                binding.textLabel03.text = if (days > 1) getText(R.string.time_remaining_plural)
                else getText(R.string.time_remaining_singular)

                // Tablets prefix the remaining-time label inside the value text; phones show only
                // the day, hour and minute parts.
                val remainingTime = when {
                    isTablet -> when {
                        days > 1 -> "${getText(R.string.time_remaining_plural)} : $day $hours $mins "
                        else -> "${getText(R.string.time_remaining_singular)} : $day $hours $mins"
                    }
                    else -> "$day $hours $mins"
                }

                binding.textLabel02.text = remainingTime

            } else {
                // When any part is negative, the text is reset to zero only if endAt is already
                // past; otherwise both labels keep their previous text.
                if (DateTimeDuration.isDateExpired(mCampaignDetailInfo.endAt ?: "")) {
                    val reaminingTime = "0 day 0 hr 0 min"
                    binding.textLabel02.text = reaminingTime
                    binding.textLabel03.text = getText(R.string.time_remaining_singular)
                }
            }
        }


        // Only structure version 2 reveals the extra reward row and its divider; other versions
        // leave those views at their layout defaults.
        when (mCampaignDetailInfo.structureVersion) {
            2 -> {
                binding.imageStatus04.visible()
                binding.textValue08.visible()
                binding.textValue04.visible()
                binding.textLabel17.visible()
                binding.dividerExtra.visible()

                // For this one owner brand value, the four status stamps and the extra reward text
                // are swapped for brand-specific resources.
                if (mProfile?.brand == "CGM48") {
                    binding.imageStatus01.setImageResource(R.drawable.ic_stamp_special_03)
                    binding.imageStatus02.setImageResource(R.drawable.ic_stamp_special_02)
                    binding.imageStatus03.setImageResource(R.drawable.ic_stamp_special_01)
                    binding.imageStatus04.setImageResource(R.drawable.ic_stamp_special_04)
                    binding.textLabel16.text = getString(R.string.campaign_extra_reward_cgm48)
                }

            }
        }
        // Runs after every view is filled so the button label and enabled state match the freshly
        // derived status.
        checkStampStatus(campaignStatus)
    }

    /**
     * Refreshes only the supporters, backed amount and tier progress from participation data,
     * leaving title, description, timer and stamps as they were.
     */
    private fun updateCampaignDetail(mCampaignDetailInfo: CampaignParticipatedItemInfo) {
        if (isDestroyed) return
        binding.textLabel08.text = mCampaignDetailInfo.currentBackedCoinAmountText()
        binding.textLabel10.text = mCampaignDetailInfo.getSupporters(context = this)
        binding.tierProgress.min = 0
        binding.tierProgress.max = mCampaignDetailInfo.targetCoinAmount ?: 0
        binding.tierProgress.progress = mCampaignDetailInfo.currentBackedCoinAmount ?: 0
        binding.tierProgress.setPointList(mCampaignDetailInfo.getTierPointList(context = this))
    }

    private fun checkStampStatus(stampStatus: Int) {
        when (stampStatus) {
            // The success state keeps the button enabled, and the click handler then opens the
            // campaign results instead of the donate dialog.
            1 -> { //Success
                setupCampaignSuccess()
            }
            2 -> { // Failed
                setupCampaignFailed()
            }
            else -> {
                setupCampaignInProcess()
            }
        }
    }

    private fun setupCampaignInProcess() {
        binding.buttonPrimary.text = getString(R.string.campaign_donate)
        binding.buttonPrimary.isEnabled = true
    }

    /**
     * Disabling the button here is what stops a failed campaign from opening the donate dialog.
     */
    private fun setupCampaignFailed() {
        binding.buttonPrimary.text = getString(R.string.campaign_stamp_2)
        binding.buttonPrimary.isEnabled = false
    }

    private fun setupCampaignSuccess() {
        binding.buttonPrimary.text = getString(R.string.campaign_success_status)
        binding.buttonPrimary.isEnabled = true
    }

    private fun animateStamp() {
        val scaling1 = 2.0f
        val scaling2 = 1.0f
        // Scales from twice the size down to normal around the view's centre, so the stamp appears
        // to drop into place.
        val anim = ScaleAnimation(
            scaling1, scaling2, scaling1, scaling2,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 550L
        // The animation is attached to the view rather than started with startAnimation.
        binding.imageCorner01.animation = anim
    }


    private fun setBanner(imageUrlList: List<String>?) {
        // With no image URLs, the code falls back to making the avatar image view visible.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            hideBanner()
        } else {
            campaignBannerAdapter = CampaignBannerAdapter(this, imageUrlList, true)
            campaignBannerAdapter?.setItemList(imageUrlList)
        }
    }

    private fun hideBanner() {
        binding.imageAvatar.visibility = View.VISIBLE
    }

    private fun showDonateCampaignButton() {
        binding.buttonPrimary.isEnabled = true
        binding.buttonPrimary.visibility = View.VISIBLE
    }

    private fun hideDonateCampaignButton() {
        binding.buttonPrimary.isEnabled = false
        binding.buttonPrimary.visibility = View.GONE
    }

    // Runs the callback once and ignores further calls for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        // A second call inside the 500 ms window is dropped rather than queued.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread for these click callbacks.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    private fun openCampaignResults() {
        mCampaignDetailInfo?.let {
            // A null contentId means no result post exists yet; -1 is sent as the id and the
            // coming-soon flag tells the detail screen.
            val isResultComingSoon = it.contentId == null
            val bundle = Bundle()
            bundle.putString("itemType", "content-member-campaign-result")
            bundle.putLong("contentId", it.contentId ?: -1)
            bundle.putBoolean("isResultComingSoon", isResultComingSoon)
            val intent = Intent(this, MemberPostDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun shareCampaignDetail() {
        // Builds the share link from the scheme base URL plus the campaign id; for an id of 42 the
        // path ends in /campaign/42.
        val url = "${BaseAPI.getShareSchemeUrl(context = this)}/campaign/${mCampaignId}"
        val hashtags = mCampaignDetailInfo?.hashtags ?: emptyList()
        val fragment = CustomDialogShareFragment.newInstance(
            shareText = url,
            shareTitle = null,
            shareHashtag = hashtags
        )
        FragmentLauncher(
            fragment =
            supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)?.let { frg ->
                frg.arguments = fragment.arguments
                frg as CustomDialogShareFragment
            } ?: fragment
        ).show(supportFragmentManager)
    }

    private fun loadCampaignDetail(callback: (Boolean, CampaignDetailInfo) -> Unit) {
        showLoading()
        val realPublicAPI = ClientService.getInstance().getRealPublicApi()
        // The request is added to the base class's composite disposable rather than held in a
        // field.
        compositeDisposable.add(
            realPublicAPI.getCampaignById(
                mCampaignId!!,
                object : IRequestListener<CampaignDetailInfo> {
                    override fun onComplete(result: CampaignDetailInfo) {
                        hideLoading()
                        // The callback fires before the field is stored and before the views are
                        // set up, so callers must use the passed result, not mCampaignDetailInfo.
                        callback.invoke(true, result)
                        mCampaignDetailInfo = result
                        this@CampaignDetailActivity.setBanner(result.imageUrls)
                        this@CampaignDetailActivity.setupCampaignDetail(result)
                    }

                    // The cached body goes through the same steps as a network result, so the
                    // screen renders twice when both arrive.
                    override fun onCachingBody(result: CampaignDetailInfo) {
                        super.onCachingBody(result)
                        hideLoading()
                        callback.invoke(true, result)
                        mCampaignDetailInfo = result
                        this@CampaignDetailActivity.setBanner(result.imageUrls)
                        this@CampaignDetailActivity.setupCampaignDetail(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        // Passes an empty info object with false; the failure dialog's dismiss
                        // action finishes the activity, so the screen never stays open without
                        // data.
                        callback.invoke(false, CampaignDetailInfo())
                        this@CampaignDetailActivity.dialogControl.setLoadingDialogFailed(
                            errorInfo.message
                        ) {
                            it.dismiss()
                            this@CampaignDetailActivity.finish()
                        }
                    }
                }
            )
        )

    }

    private fun loadMySupportedCampaignInfo(campaignId: Long, callback: (Boolean, CampaignParticipatedItemInfo) -> Unit) {
        val realUserAPI = ClientService.getInstance().getRealUserAPI()
        compositeDisposable.add(realUserAPI.getSupportedCampaignInfo(
            userId = userId ?: -1L,
            campaignId = campaignId,
            listener = object : IRequestListener<CampaignParticipatedItemInfo> {
                override fun onComplete(result: CampaignParticipatedItemInfo) {
                    callback.invoke(true, result)
                }

                // A cached body is ignored here, so the callback fires only for a network result
                // or an error.
                override fun onCachingBody(result: CampaignParticipatedItemInfo) {
                    super.onCachingBody(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Errors report false with an empty object; onDoanteSuccess checks the flag
                    // and skips all UI updates.
                    callback.invoke(false, CampaignParticipatedItemInfo())
                }
            }
        ))
    }

    private fun showDonateShareDialog() {
    }

    private fun showLoading() {
        binding.rootView.showLoading(true)
    }

    private fun hideLoading() {
        binding.rootView.hideLoadingAfterAnimationEnd()
    }

    private fun showDonateDialog() {
        val mProfile: MemberProfile? =
            UserManager.INSTANCE.getMemberList()?.firstOrNull { it.id == mCampaignDetailInfo?.memberId }
        // Does nothing until details have loaded, which leaves the button click a no-op on a slow
        // first load.
        mCampaignDetailInfo?.let {
            val fragment = CampaignDonateDialogFragment.newInstance(
                packages = ArrayList(it.packages ?: emptyList()),
                campaignId = mCampaignId ?: -1,
                memberProfile = mProfile ?: MemberProfile(),
                rewardList = mCampaignDetailInfo?.rewards ?: emptyList()
            )
            FragmentLauncher(
                fragment =
                supportFragmentManager.findFragmentByTag(CampaignDonateDialogFragment::class.java.name)?.let { frg ->
                    frg.arguments = fragment.arguments
                    frg as CampaignDonateDialogFragment
                } ?: fragment
            ).show(supportFragmentManager)
        }
    }

    override fun onDonateButtonClick() {
        showDonateShareDialog()
    }

    override fun onCancelButtonClick() {
    }

    private fun showCampaignDonateSuccessDialog(
        campaignDonateTierInfo: CampaignParticipatedItemInfo,
        rewardList: List<CampaignDonateRewardInfo>,
        myBackedAmount: Long
    ) {
        val fragment = DonateShareDialogFragment.newInstance(
            campaignDonateTierInfo = campaignDonateTierInfo,
            rewardList = rewardList,
            myBackedAmount = myBackedAmount
        )
        FragmentLauncher(
            fragment =
            supportFragmentManager.findFragmentByTag(DonateShareDialogFragment::class.java.name)?.let { frg ->
                frg.arguments = fragment.arguments
                frg as DonateShareDialogFragment
            } ?: fragment
        ).show(supportFragmentManager)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Delivered on the main thread so the view updates in the callback chain below touch the
     * bindings from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoanteSuccess(event: EventBusCampaignDonate) {
        // Without a campaign id in the event, nothing is reloaded or shown.
        event.campaignGift?.campaignId?.let {
            loadMySupportedCampaignInfo(it.toLong()) { isSuccess, result ->
                if (isSuccess) {
                    // Participation data may lack tiers or a structure version; these are filled
                    // from the loaded campaign details so tier points and version-specific layout
                    // still work.
                    result.takeIf {
                        it.tierList.isNullOrEmpty() || it.structureVersion == null
                    }?.let {
                        it.tierList = mCampaignDetailInfo?.tierList
                        it.structureVersion = mCampaignDetailInfo?.structureVersion
                    }
                    updateCampaignDetail(result)
                    showCampaignDonateSuccessDialog(
                        result,
                        event.rewardList ?: emptyList(),
                        event.campaignGiftCoinAmount() * event.quantity
                    )

                    // Posted after the local refresh so other subscribers receive the same merged
                    // participation data.
                    EventBus.getDefault().post(EventBusUpdateCampaignDonate(result))
                }
            }
        }
    }

}
