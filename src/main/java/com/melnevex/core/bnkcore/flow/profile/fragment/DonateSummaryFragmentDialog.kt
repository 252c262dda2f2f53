/*
 * Shows a confirmation dialog that sums up one gift order (item, quantity, unit price and total)
 * against the user's cookie balance. On confirmation it sends the order through the API call that
 * matches the donate type. A companion factory packs the arguments, onCreate copies them into
 * fields, onViewCreated fills the summary and computes the total through setupView1 or
 * setupCampaignDonate, and onStart reads the balance and sets the footer and button labels from
 * canDonate. The confirm button either disables itself and calls onSendGift, or opens the add-coin
 * screen when the balance is short. Each send call ends by dismissing this dialog; all but a
 * successful campaign donation then show a result dialog that re-enables the button, and most
 * successful calls post EventBus events so other screens can update.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.SendMeetingGiftEvent
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UserGiftEvent
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.flow.campaign.models.DonateCampaignWithPackageInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.SendMeetingGiftThankYouResponse
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.CompleteDialogFragment
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SendGiftStringUtil
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.getColor
import com.melnevex.core.bnkcore.utils.toNumberFormat

import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

import app.ui.binding.DialogDonateSummaryBinding

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

/**
 * Dialog fragment that keeps all of its state in the fields below. The view-filling methods need
 * the arguments read in onCreate and the binding inflated in onCreateView first, because nearly
 * every method dereferences binding or an argument field.
 */
class DonateSummaryFragmentDialog : BaseDialogFragment(), View.OnClickListener {

    private var isNotProfile: Boolean = false
    /**
     * Set in onCreateView; because the property is lateinit, any access before that throws.
     */
    private lateinit var binding: DialogDonateSummaryBinding
    /**
     * Integer code from DonateType that picks both the summary layout in initView and the API call
     * in onSendGift. It is 0 when the arguments lack it.
     */
    private var donateType = 0
    private var isSpecialGift: Boolean? = null
    private var mMemberProfile: MemberProfile? = null
    /**
     * Number of gifts ordered. It is multiplied by the unit price to give coinPriceSum and passed
     * as a Long to every send call. It is null only when the dialog has no arguments bundle,
     * because getInt returns 0 for a missing key.
     */
    private var mDonateAmount: Int? = null
    private var mGift: Gifts? = null
    private var memberId: Long? = 0
    /**
     * Price of one item, taken from productGiftItem.coinPrice or from campaignGift.coinAmount
     * depending on which layout path ran.
     */
    private var coinPrice: Long = 0
    /**
     * Total cost, coinPrice times mDonateAmount, which canDonate compares with mBalance. For
     * example, 120 per item times 3 items gives 360.
     */
    private var coinPriceSum: Long = 0

    /**
     * Cookie balance copied from UserManager in loadBalance. It stays 0 until onStart runs.
     */
    private var mBalance: Long = 0

    /**
     * Read once when the fragment object is constructed, so a current user profile must already
     * exist at that moment or the !! throws. Every send call identifies the sender with this id.
     */
    private var userId: Long = UserManager.getInstance().profile!!.id
    /**
     * Id of the content a gift is attached to in the timeline, video, live and campaign-result
     * flows. onCreate sets it to 0 when the factory did not supply it.
     */
    private var contentId: Long? = 0

    /**
     * The purchasable item used by every non-campaign layout and send call. Most paths
     * force-unwrap it, so those donate types need a factory that puts PRODUCT_GIFT.
     */
    private var productGiftItem: Skus? = null
    private var categoryName: String? = ""
    private var animationPosition: Int = -1

    /**
     * Campaign item shown and donated by the campaign path. When it is absent, its id falls back
     * to -1 and its price to 0.
     */
    private var campaignGift: CampaignGifts? = null
    private var packageId: Long = 0
    /**
     * Reference code for the meeting flows; it is replaced by an empty string when it is null at
     * send time.
     */
    private var refCode: String? = null

    /**
     * File names of the animations that setupView1 can play. The last path segment of a gift's
     * animationFileUrl is matched exactly against these entries, and a gift whose file name is not
     * listed plays the fallback animation instead.
     */
    private var listAnimate = listOf(
            "music-gift-1.json",
            "music-gift-2.json",
            "music-gift-3.json",
            "campaign-gift-2.json",
            "campaign-gift-3.json",
            "campaign-gift-4.json",
            "campaign-gift-5.json",
            "campaign-gift-6.json",
            "campaign-gift-7.json",
            "campaign-gift-8.json",
            "campaign-gift-9.json",
            "campaign-gift-10.json",
            "ttt-gift.json",
            "premium-gift-1.json",
            "premium-gift-2.json",
            "christmas-2019-gift.json",
            "valentine-2020-gift.json",
            "valentine-2021-gift.json",
            "halloween-2021-gift.json",
            "halloween-2022-gift.json",
            "valentine-2022-gift.json",
            "songkran-2020-gift.json",
            "songkran-2021-gift.json",
            "milkday-2022-gift.json",
            "scout-2022-gift.json",
            "science-2022-gift.json",
            "tokenx-bronze-gift.json",
            "tokenx-silver-gift.json",
            "tokenx-gold-gift.json",
            "tokenx-newcoming-gift.json",
            "backpack-gift-01.json",
            "newyear-2021-gift.json",
            "christmas-2021-gift.json",
            "newyear-2022-gift.json",
            "chinese-newyear-2022-gift.json",
            "newyear-2023-gift.json",
            "newyear-2024-gift.json",
            "christmas-2022-gift.json",
            "rose-2025.json",
            "angpao-2025.json",
            "halloween-cat.json",
            "hugpuppy-2025.json",
            "songkran-2025.json",
            "babyturtle-2025.json",
            "sushi-bunsai.json",
            "santa-2025.json",
            "loy-kratong-fest-2025.json",
            "fried-chicken.json",
            "sciday-2025.json",
            "gift-1.json",
            "gift-2.json",
            "gift-3.json",
            "gift-4.json",
            "gift-5.json",
            "gift-6.json",
            "gift-7.json",
            "gift-8.json",
            "gift-9.json",
            "gift-10.json",
            "gift-11.json",
            "gift-12.json",
            "gift-13.json",

            "s-gift-4.json",
            "s-gift-6.json",
            "s-gift-15.json",
            "s-gift-25.json",
            "s-gift-53.json",
            "s-gift-54.json",
            "s-gift-56.json",
            "s-gift-57.json",
            "s-gift-58.json",
            "s-gift-59.json",
            "s-gift-60.json",
            "s-gift-61.json",
            "s-gift-62.json",
            "s-gift-63.json",
            "s-gift-65.json",
            "s-gift-66.json",
            "s-gift-67.json",
            "s-gift-68.json",
            "s-gift-69.json",
            "s-gift-70.json",
            "s-gift-71.json",
            "s-gift-72.json",
            "s-gift-73.json",
            "s-gift-74.json",
            "s-gift-75.json",
            "s-gift-78.json",
            "s-gift-79.json",
            "s-gift-80.json",
            "s-gift-81.json",
            "s-gift-82.json",
            "s-gift-83.json",
            "s-gift-84.json",
            "s-gift-86.json",
            "s-gift-87.json",
            "s-gift-88.json",
            "s-gift-89.json",
            "s-gift-91.json",
            "s-gift-92.json",
            "s-gift-94.json",
            "s-gift-95.json",
            "s-gift-96.json",
            "s-gift-103.json",
            "s-gift-104.json",
            "s-gift-105.json",
            "s-gift-106.json",
            "s-gift-107.json",
            "s-gift-108.json",
            "s-gift-109.json",
            "s-gift-110.json",
            "s-gift-111.json",
            "s-gift-112.json",
            "s-gift-113.json",
            "s-gift-114.json",
            "s-gift-115.json",
            "s-gift-116.json",
            "s-gift-117.json",
            "s-gift-118.json",
            "s-gift-119.json",
            "s-gift-120.json",
            "s-gift-122.json",
            "s-gift-123.json",
            "s-gift-124.json",
            "s-gift-125.json",
            "s-gift-126.json",
            "s-gift-127.json",
            "s-gift-128.json",
            "s-gift-129.json",
            "s-gift-130.json",
            "s-gift-131.json",
            "s-gift-132.json",
            "s-gift-133.json",
            "s-gift-134.json",
            "s-gift-135.json",
            "s-gift-136.json",
            "s-gift-137.json",
            "s-gift-138.json",
            "s-gift-139.json",
            "s-gift-140.json",
            "s-gift-142.json",
            "s-gift-143.json",
            "s-gift-144.json",
            "s-gift-145.json",
            "s-gift-146.json",
            "s-gift-147.json",
            "s-gift-148.json",
            "s-gift-149.json",
            "s-gift-150.json",
            "s-gift-151.json",
            "s-gift-152.json",
            "s-gift-153.json",
            "s-gift-154.json",
            "s-gift-155.json",
            "s-gift-156.json",
            "s-gift-157.json"
    )

    /**
     * True when the cached balance covers the whole order. Equality counts as enough, so a balance
     * of 360 allows an order totalling 360, and a zero total passes whenever the balance is not
     * negative.
     */
    private fun canDonate(): Boolean {
        return mBalance >= coinPriceSum
    }

    /**
     * Blocks a second tap on confirm while a send request is in flight.
     */
    private fun disableDonateButton() {
        binding.detailText?.isEnabled = false
    }

    /**
     * Called from showCompleteDonateDialog and from the campaign success handler, so confirm comes
     * back after both success and failure results.
     */
    private fun enableDonateButton() {
        binding.detailText?.isEnabled = true
    }

    /**
     * Finds a host listener. When a parent fragment exists, only that fragment is cast; the
     * activity is cast only when there is no parent fragment. A host that does not implement
     * OnSentGiftListener raises ClassCastException, which is reported to Crashlytics and turned
     * into null.
     */
    private fun getOnDialogListener(): OnSentGiftListener? {
        return try {
            parentFragment?.let { it as OnSentGiftListener?
            } ?: activity as OnSentGiftListener?
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Fetches the current user's gift list and hands it to callback on success. On error the
     * callback is never invoked, so listeners simply receive no UserGiftEvent.
     */
    private fun getUserGifts(callback: (List<UserGiftsInfo>) -> Unit) {
        ClientService.getInstance()!!.realUserAPI.getUserGift(userId, object : IRequestListener<List<UserGiftsInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
            }

            // The list is forwarded as received, including when it is empty.
            override fun onComplete(result: List<UserGiftsInfo>) {
                callback(result)
            }
        })
    }

    /**
     * Runs from onStart, so the balance is read again whenever the dialog becomes visible, for
     * example after the user comes back from the add-coin screen.
     */
    private fun initService() {
        loadBalance()
    }

    /**
     * Builds the summary once the view exists: product gifts go through setupView1, and the
     * campaign layout handles CAMPAIGN and any unlisted type. Then the three click targets are
     * wired. This runs before onStart, so coinPriceSum is already computed when setupView first
     * compares it with the balance.
     */
    private fun initView() {
        when (donateType) {
            DonateType.MEMBER.donateType,
            DonateType.MINI_VIDEO.donateType,
            DonateType.LIVE_PLAYBACK.donateType,
            DonateType.THEATER_LIVE.donateType,
            DonateType.DIGITAL_STUDIO.donateType,
            DonateType.TIMELINE.donateType,
            DonateType.CAMPAIGN_RESULT.donateType,
            DonateType.THANK_YOU.donateType,
            DonateType.MEETING_LOBBY.donateType,
            DonateType.MEETING_THANK_YOU.donateType -> setupView1(donateType)
            // An unknown type also lands on the campaign layout, which reads campaignGift and
            // mDonateAmount.
            DonateType.CAMPAIGN.donateType -> setupCampaignDonate()
            else -> setupCampaignDonate()
        }

        // Cancel or close: the dialog is dismissed only in the end callback of the bounce
        // animation, not at the moment of the tap.
        binding.captionText?.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(v, 1.1f, 0, 250) {
                dismiss()
            }
        }

        // Confirm or add-coin is decided when the tap's animation ends rather than when the layout
        // is built, so it uses the latest balance read in onStart.
        binding.detailText?.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(v, 1.1f, 0, 250) {
                if (canDonate()) {
                    // Disabled before the request starts, so repeated taps during the round trip
                    // cannot send the same order twice.
                    disableDonateButton()
                    onSendGift()
                } else {
                    // If the fragment has detached during the animation, activity is null and
                    // nothing is started.
                    activity?.let {
                        it.startActivity(Intent(it, NewAddCoinActivity::class.java))
                    }
                }
            }
        }

        // In the meeting lobby the footer is made non-clickable and cannot open the add-coin
        // screen; for every other type a tap on the footer opens it.
        if (DonateType.MEETING_LOBBY.donateType == donateType) {
            binding.footerLayout?.isClickable = false
        } else {
            binding.footerLayout?.setOnClickListener { view ->
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(view, 1.1f, 0, 250) {
                    activity?.let {
                        it.startActivity(Intent(it, NewAddCoinActivity::class.java))
                    }
                }
            }
        }

    }

    /**
     * Uses the balance cached in UserManager rather than a network call, then refreshes the footer
     * and button labels right away.
     */
    private fun loadBalance() {
        val userManager = UserManager.INSTANCE
        mBalance = userManager.balanceCookies
        setupView()
    }

    /**
     * Maps the donate type to its API call; a type with no branch sends nothing.
     */
    private fun onSendGift() {

        when (donateType) {
            DonateType.CAMPAIGN.donateType -> {
                sendGiftDonateCampaign()
            }
            DonateType.MEMBER.donateType -> {
                sendGiftMember()
            }
            DonateType.MINI_VIDEO.donateType -> {
                sendGiftToMiniVideo()
            }
            DonateType.LIVE_PLAYBACK.donateType -> {
                sendGiftToLivePlaybackVideo()
            }
            DonateType.THEATER_LIVE.donateType -> {
                sendGiftToTheaterLive()
            }
            DonateType.DIGITAL_STUDIO.donateType -> {
                sendGiftToDigitalStudioLive()
            }
            DonateType.TIMELINE.donateType -> {
                sendGiftTimeline()
            }
            DonateType.CAMPAIGN_RESULT.donateType -> {
                sendGiftCampaignResult()
            }
            DonateType.THANK_YOU.donateType -> {
                sendGiftThankYouTimeline()
            }
            DonateType.MEETING_LOBBY.donateType -> {
                sendGiftMeetingLobbyRoom()
            }
            DonateType.MEETING_THANK_YOU.donateType -> {
                sendGiftMeetingThankYou()
            }
            else -> {
            }
        }
    }

    /**
     * Sends a gift against a campaign result identified by contentId; contentId, productGiftItem
     * and mDonateAmount must be non-null here. On success it logs analytics under the same event
     * name as the timeline flow, shows the result dialog and posts the update events.
     */
    private fun sendGiftCampaignResult() {
        disposables.add(ClientService
                .getInstance()!!.realUserAPI
                .sendGiftCampaignResult(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                    // On failure this dialog is dismissed and only the failure result dialog
                    // appears; no events are posted.
                    override fun onError(errorInfo: ErrorInfo) {
                        dismiss()
                        showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                    }

                    override fun onComplete(result: ResponseBody) {
                        val bundle =
                                Bundle().apply {
                                    putString("sku", productGiftItem?.id.toString())
                                    putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                    putDouble("quantity", mDonateAmount!!.toDouble())
                                    putString("gift_name", productGiftItem?.name)
                                    putDouble("content_id", contentId?.toDouble() ?: 0.0)
                                }
                        // requireContext throws if the fragment is no longer attached when the
                        // response arrives.
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_timeline", bundle)

                        dismiss()
                        showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                        EventBus.getDefault().post(SendMemberGiftEvent())
                        // Carries the total spent; for example, a price of 50 times 4 items posts
                        // 200. coinPrice must be non-null here.
                        EventBus.getDefault().post(SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!))
                        // The user's gift list is fetched again and broadcast as a UserGiftEvent
                        // only for a zero-priced gift; a null price also skips this.
                        if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                            getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                        }
                    }
                }))
    }

    /**
     * Donates campaignGift in mDonateAmount units. A missing gift sends id -1 and a missing
     * quantity sends 0.
     */
    private fun sendGiftDonateCampaign() {
        disposables
                .add(ClientService.getInstance().realUserAPI
                        .donateCampaignWithPackage(
                                userId, campaignGift?.id
                                ?: -1, mDonateAmount?.toLong() ?: 0, object : IRequestListener<DonateCampaignWithPackageInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            // On success no result dialog is shown here. The button is re-enabled
                            // directly, and the reward list from the response, or an empty list
                            // when it is null, is sent with EventBusCampaignDonate.
                            override fun onComplete(result: DonateCampaignWithPackageInfo) {
                                dismiss()
                                enableDonateButton()
                                // Nothing is posted when campaignGift is null.
                                campaignGift?.let {
                                    EventBus.getDefault().post(EventBusCampaignDonate(it, mDonateAmount?.toLong()
                                            ?: 0, result.rewardList ?: listOf()))
                                }
                            }

                        }))
    }

    /**
     * Sends a gift inside a meeting lobby identified by refCode. Unlike the member and content
     * flows, the event total does not throw on a null price or quantity; each falls back to 0.
     */
    private fun sendGiftMeetingLobbyRoom() {
        val code = refCode ?: ""
        // Captured once, so the request and the SendGiftSuccessEvent total use the same quantity.
        val donateAmount = mDonateAmount?.toLong() ?: 0
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftMeetingLobbyRoom(userId, code, productGiftItem!!, donateAmount, object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                val bundle =
                                        Bundle().apply {
                                            putString("sku", productGiftItem?.id.toString())
                                            putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                            putDouble("quantity", donateAmount.toDouble())
                                            putString("gift_name", productGiftItem?.name)
                                            putString(SendGiftStringUtil.REF_CODE, code)
                                        }
                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                // Posted without arguments, unlike the thank-you variant below.
                                EventBus.getDefault().post(SendMeetingGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent((productGiftItem?.coinPrice
                                                ?: 0) * donateAmount)
                                )
                                if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                                    getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                                }
                            }
                        }))
    }

    /**
     * Same flow as the lobby call, except that the response carries content that is passed on:
     * specialContentUrl and isLandscape go out in SendMeetingGiftEvent.
     */
    private fun sendGiftMeetingThankYou() {
        val code = refCode ?: ""
        val donateAmount = mDonateAmount?.toLong() ?: 0
        disposables
                .add(
                        ClientService.getInstance()!!
                                .realUserAPI
                                .sendGiftMeetingThankYou(
                                        userId, code, productGiftItem!!, donateAmount, object : IRequestListener<SendMeetingGiftThankYouResponse> {
                                    override fun onError(errorInfo: ErrorInfo) {
                                        dismiss()
                                        showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                                    }

                                    override fun onComplete(result: SendMeetingGiftThankYouResponse) {
                                        val bundle =
                                                Bundle().apply {
                                                    putString("sku", productGiftItem?.id.toString())
                                                    putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                                    putDouble("quantity", donateAmount.toDouble())
                                                    putString("gift_name", productGiftItem?.name)
                                                    putString(SendGiftStringUtil.REF_CODE, code)
                                                }
                                        dismiss()
                                        showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                        EventBus.getDefault().post(
                                                SendMeetingGiftEvent(result.specialContentUrl, result.isLandscape)
                                        )
                                        EventBus.getDefault().post(
                                                SendGiftSuccessEvent((productGiftItem?.coinPrice
                                                        ?: 0) * donateAmount)
                                        )
                                        if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                                            getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                                        }
                                    }
                                }))
    }

    /**
     * Sends to a member profile. The member id comes from mMemberProfile, so this type needs a
     * factory that passes a non-null profile. Analytics go out under the profile event with the
     * member's id and name.
     */
    private fun sendGiftMember() {
        // member Gift
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGift(userId, mMemberProfile?.id!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                val bundle =
                                        Bundle().apply {
                                            putString("sku", productGiftItem?.id.toString())
                                            putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                            putDouble("quantity", mDonateAmount!!.toDouble())
                                            putString("gift_name", productGiftItem?.name)
                                            // Defaults of 0.0 and an empty name keep the analytics
                                            // bundle complete when parts of the profile are null.
                                            putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.0)
                                            putString("member_name", mMemberProfile?.displayName ?: "")
                                        }
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_profile", bundle)

                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!)
                                )
                                if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                                    getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                                }
                            }
                        }))
    }

    /**
     * Thank-you gift for contentId. Its analytics carry member fields rather than the content id,
     * falling back to 0.0 and an empty name when no profile was passed.
     */
    private fun sendGiftThankYouTimeline() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftThankyou(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {

                                val bundle =
                                        Bundle().apply {
                                            putString("sku", productGiftItem?.id.toString())
                                            putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                            putDouble("quantity", mDonateAmount!!.toDouble())
                                            putString("gift_name", productGiftItem?.name)
                                            putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.0)
                                            putString("member_name", mMemberProfile?.displayName ?: "")
                                        }
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_thankyou", bundle)

                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!)
                                )
                                if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                                    getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                                }
                            }

                        }))
    }

    /**
     * Timeline gift for contentId with analytics keyed by the content id; otherwise its outcome
     * matches the campaign-result call.
     */
    private fun sendGiftTimeline() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftTimeline(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {

                                val bundle =
                                        Bundle().apply {
                                            putString("sku", productGiftItem?.id.toString())
                                            putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                            putDouble("quantity", mDonateAmount!!.toDouble())
                                            putString("gift_name", productGiftItem?.name)
                                            putDouble("content_id", contentId?.toDouble() ?: 0.0)
                                        }
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_timeline", bundle)

                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!)
                                )
                                if (productGiftItem?.coinPrice != null && productGiftItem?.coinPrice == 0L) {
                                    getUserGifts { gifts -> EventBus.getDefault().post(UserGiftEvent(gifts)) }
                                }
                            }

                        }))
    }

    /**
     * Digital studio gift: no analytics and no gift-list refresh, only the result dialog and the
     * two update events.
     */
    private fun sendGiftToDigitalStudioLive() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftDigitalStudio(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!)
                                )
                            }

                        }))
    }

    /**
     * Live playback gift. It logs analytics with member fields and posts SendMemberGiftEvent with
     * the content id, unit price and quantity, so listeners learn which content received how much.
     */
    private fun sendGiftToLivePlaybackVideo() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftMemberLive(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                val bundle =
                                        Bundle().apply {
                                            putString("sku", productGiftItem?.id.toString())
                                            putString("cookies_amount", "${productGiftItem?.coinPrice} cookies")
                                            putDouble("quantity", mDonateAmount!!.toDouble())
                                            putString("gift_name", productGiftItem?.name)
                                            putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.0)
                                            putString("member_name", mMemberProfile?.displayName ?: "")
                                        }
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_live_playback", bundle)

                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                // contentId falls back to 0 here, but the request already
                                // force-unwrapped it, so it is non-null by this point.
                                EventBus.getDefault().post(
                                        SendMemberGiftEvent(
                                                contentId?.toLong() ?: 0,
                                                productGiftItem?.coinPrice!!, mDonateAmount!!
                                        )
                                )
                                EventBus.getDefault().post(SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!))
                            }
                        }))
    }

    /**
     * Mini video gift with no analytics; its event carries the content id, unit price and
     * quantity, as in the live playback flow.
     */
    private fun sendGiftToMiniVideo() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftMiniVideo(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent(contentId?.toLong()
                                        ?: 0, productGiftItem?.coinPrice!!, mDonateAmount!!))
                                EventBus.getDefault().post(SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!))
                            }

                        }))
    }

    /**
     * Theater live gift: the result dialog plus the two update events, with no analytics and no
     * gift-list refresh.
     */
    private fun sendGiftToTheaterLive() {
        disposables
                .add(ClientService.getInstance()!!.realUserAPI
                        .sendGiftTheater(userId, contentId!!, productGiftItem!!, mDonateAmount!!.toLong(), object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dismiss()
                                showCompleteDonateDialog(false, getString(SecondaryResIds.sendGiftFailed))
                            }

                            override fun onComplete(result: ResponseBody) {
                                dismiss()
                                showCompleteDonateDialog(true, getString(SecondaryResIds.sendGiftSuccess))
                                EventBus.getDefault().post(SendMemberGiftEvent())
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(productGiftItem!!.coinPrice!! * mDonateAmount!!)
                                )
                            }
                        }))
    }

    /**
     * Campaign summary: the loading animation is stopped and hidden and the campaign image is
     * shown instead. The price comes from the campaign's coinAmount, or 0 when it has none.
     */
    private fun setupCampaignDonate() {
        binding.loadingAnimation?.cancelAnimation()
        binding.loadingAnimation?.visibility = View.GONE
        // Passing the old controller lets Fresco reuse it when the view already showed an image;
        // setAutoPlayAnimations starts animated images without a separate call.
        binding.avatarImage?.controller = Fresco.newDraweeControllerBuilder()
                .setUri(campaignGift?.imageFileUrl)
                .setAutoPlayAnimations(true)
                .setOldController(binding.avatarImage?.controller)
                .build()
        binding.titleText?.text = campaignGift?.title
        binding.subtitleText?.text = "x ${mDonateAmount!!.toNumberFormat()}"
        binding.secondText?.setTextColor(ColorRes.priceText.getColor(requireContext()))
        binding.contentLayout?.setBackgroundResource(ResourceIdTable.specialPriceBackground)

        coinPrice = campaignGift?.coinAmount ?: 0
        // For example, 30 cookies per unit and a quantity of 5 give 150; mDonateAmount must be
        // non-null.
        coinPriceSum = coinPrice * mDonateAmount!!

        binding.secondText?.text = coinPrice.toNumberFormat()
        binding.fourthText?.text = coinPriceSum.toNumberFormat()

    }

    /**
     * Chooses one of two footer states from canDonate. With enough balance it shows cancel and
     * confirm; otherwise it shows close and add-coin. Each state has its own footer colour.
     */
    private fun setupView() {
        if (canDonate()) {
            binding.footerTitle?.text = getString(SecondaryResIds.balanceEnough)
            binding.footerTitle?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.balanceEnoughText))
            binding.captionText?.text = getString(SecondaryResIds.cancel)
            binding.detailText?.text = getString(SecondaryResIds.confirm)
        } else {
            binding.footerTitle?.text = getString(SecondaryResIds.balanceNotEnough)
            binding.footerTitle?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.balanceNotEnoughText))
            binding.captionText?.text = getString(SecondaryResIds.close)
            binding.detailText?.text = getString(SecondaryResIds.addCoin)
        }

        // The balance figure is shown in both states.
        binding.footerSubtitle?.text = mBalance.toNumberFormat()
    }

    /**
     * Product summary: hides the avatar, picks a plain or special price background, plays the
     * gift's animation by file name and computes the totals from the Skus price. productGiftItem
     * and its isSpecial, animationFileUrl and coinPrice must all be non-null, as must
     * mDonateAmount, or this throws.
     */
    private fun setupView1(donateType: Int) {

        binding.avatarImage?.visibility = View.GONE

        // Only the background differs between the two branches; the price text colour is the same
        // in both.
        if (!productGiftItem?.isSpecial!!) {
            binding.secondText?.setTextColor(ColorRes.priceText.getColor(requireActivity()))
            binding.contentLayout?.setBackgroundResource(ResourceIdTable.priceBackground)
        } else {
            binding.secondText?.setTextColor(ColorRes.priceText.getColor(requireActivity()))
            binding.contentLayout?.setBackgroundResource(ResourceIdTable.specialPriceBackground)
        }

        // Splits the URL on "/". A value with no slash yields a one-element list holding the whole
        // string, and a trailing slash yields an empty last segment that matches no entry.
        val pathAnimate = productGiftItem?.animationFileUrl?.split("/")!!
        // For example, "a/b/s-gift-4.json" gives "s-gift-4.json", which is listed and therefore
        // played.
        val pathLottie = pathAnimate[pathAnimate.size - 1]

        // Fall back to the default animation when the gift's file is not bundled
        val animIndex = listAnimate.find { pathLottie == it } ?: "gift-0.json"

        // The chosen name, or the fallback, is loaded and started right away; a finished network
        // load is not awaited.
        binding.loadingAnimation?.setAnimation(animIndex)
        binding.loadingAnimation?.playAnimation()

        binding.titleText?.text = productGiftItem!!.name
        binding.subtitleText?.text = "x ${mDonateAmount!!.toNumberFormat()}"
        coinPrice = productGiftItem?.coinPrice!!
        // Example: a price of 0 times a quantity of 3 gives 0, so canDonate passes even with an
        // empty balance.
        coinPriceSum = coinPrice * mDonateAmount!!
        binding.secondText?.text = coinPrice.toNumberFormat()
        binding.fourthText?.text = coinPriceSum.toNumberFormat()
        // With a zero unit price the price rows are hidden: the unit price, the icon, the price
        // box, the total label and the badge.
        if (coinPrice == 0L) {
            binding.firstText.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
            binding.contentLayout?.visibility = View.GONE
            binding.thirdText.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
        }

        // The donateType parameter shadows the field but carries the same value, passed in from
        // initView.
        if (DonateType.MEETING_LOBBY.donateType == donateType) {
            binding.footerText?.gone()
        }

    }

    /**
     * Re-enables confirm, then shows the result. If a CompleteDialogFragment is already registered
     * under its class-name tag, it is reused with the new arguments copied in; otherwise the fresh
     * instance is shown.
     */
    private fun showCompleteDonateDialog(isSuccess: Boolean, message: String) {
        enableDonateButton()
        // Nothing is shown when the fragment is no longer attached to an activity.
        activity?.let { fragmentActivity ->
            val result = CompleteDialogFragment.newInstance(isSuccess, message)
            val dialog = fragmentActivity.supportFragmentManager.findFragmentByTag(CompleteDialogFragment::class.java.name)
                    ?.also {
                        it.arguments = result.arguments
                    } as CompleteDialogFragment? ?: result
            // Shown on the activity's fragment manager rather than this dialog's, so it outlives
            // this dialog's dismissal.
            FragmentLauncher(dialog).show(fragmentActivity.supportFragmentManager)
        }
    }

    /**
     * Copies every argument into fields before any view is built. Missing keys get Bundle
     * defaults: 0 for getInt and getLong, false for getBoolean, and null for getString and
     * getParcelable. So contentId is 0 when the member or campaign factory is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init Parameter From bundle
        arguments?.let {
            donateType = it.getInt(SendGiftStringUtil.DONATE_TYPE)
            isSpecialGift = it.getBoolean(SendGiftStringUtil.GIFT_TYPE)
            mMemberProfile = it.getParcelable(SendGiftStringUtil.MEMBER_PROFILE)
            mGift = it.getParcelable(SendGiftStringUtil.GIFT)
            // A quantity of 0 here makes coinPriceSum 0 as well.
            mDonateAmount = it.getInt(SendGiftStringUtil.DONATE_AMOUNT)
            memberId = it.getLong(SendGiftStringUtil.MEMBER_ID)
            contentId = it.getLong(SendGiftStringUtil.CONTENT_ID)
            productGiftItem = it.getParcelable(SendGiftStringUtil.PRODUCT_GIFT)
            categoryName = it.getString(SendGiftStringUtil.CATEGORY_NAME)
            animationPosition = it.getInt(SendGiftStringUtil.ANIMATION_POSITION)

            campaignGift = it.getParcelable(SendGiftStringUtil.CAMPAIGN_GIFT)
            packageId = it.getLong(SendGiftStringUtil.PACKAGE_ID)
            // Only the meeting factory puts REF_CODE; otherwise this stays null and the meeting
            // calls substitute an empty string.
            refCode = it.getString(SendGiftStringUtil.REF_CODE)
        }
    }

    /**
     * Inflated without attaching to container; the dialog framework adds the returned root view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDonateSummaryBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    /**
     * Sizes the window to full width and content height and sets its background each time the
     * dialog starts, then reads the balance again.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
        // Runs after onViewCreated, so the totals that the balance check compares against already
        // exist.
        initService()
    }

    /**
     * Fills the summary and wires the clicks; this must run before onStart's balance check reads
     * coinPriceSum.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The style is applied after super.show. show only commits a fragment transaction, so the
     * dialog is not built yet and the no-title style still takes effect.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.donateSummaryDialog)
    }

    /**
     * Same styling for the transaction overload; apply keeps the commit id returned by super.show
     * as this method's result.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag).apply {
            setStyle(STYLE_NO_TITLE, AppStyles.donateSummaryDialog)
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Callback that a host can implement; getOnDialogListener looks for it on the parent fragment
     * or the activity.
     */
    interface OnSentGiftListener {
        fun onSentGiftListener()
    }

    companion object {
        /**
         * Factory for gifting a member profile. It stores no content id or ref code, so those
         * fields end up 0 and null.
         */
        fun newInstance(
            donateType: Int,
            gift: Skus,
            donateAmount: Int,
            memberProfile: MemberProfile,
            categoryName: String?,
            animationPosition: Int
        ): DonateSummaryFragmentDialog {
            val sendGiftFragmentDialog = DonateSummaryFragmentDialog()

            val bundle =
                Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putParcelable(SendGiftStringUtil.PRODUCT_GIFT, gift)
            bundle.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            bundle.putInt(SendGiftStringUtil.DONATE_AMOUNT, donateAmount)
            bundle.putString(SendGiftStringUtil.CATEGORY_NAME, categoryName)
            bundle.putInt(SendGiftStringUtil.ANIMATION_POSITION, animationPosition)

            sendGiftFragmentDialog.arguments = bundle
            return sendGiftFragmentDialog
        }

        /**
         * Factory for content-bound gifts. It stores contentId and an optional member profile,
         * which the content send calls read only for analytics fields.
         */
        fun newInstance(
            donateType: Int,
            gift: Skus,
            donateAmount: Int,
            contentId: Long,
            memberProfile: MemberProfile?,
            categoryName: String?,
            animationPosition: Int
        ): DonateSummaryFragmentDialog {
            val sendGiftFragmentDialog = DonateSummaryFragmentDialog()

            val bundle =
                Bundle()
            bundle.run {
                putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
                putParcelable(SendGiftStringUtil.PRODUCT_GIFT, gift)
                putLong(SendGiftStringUtil.CONTENT_ID, contentId)
                putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
                putInt(SendGiftStringUtil.DONATE_AMOUNT, donateAmount)
                putString(SendGiftStringUtil.CATEGORY_NAME, categoryName)
                putInt(SendGiftStringUtil.ANIMATION_POSITION, animationPosition)
            }

            sendGiftFragmentDialog.arguments = bundle
            return sendGiftFragmentDialog
        }

        /**
         * Factory for campaign donations. It puts the campaign item, package id and quantity but
         * no PRODUCT_GIFT, so only the campaign layout and send path can work with it.
         */
        fun newInstance(
            donateType: Int,
            campaignGift: CampaignGifts,
            packageId: Long,
            quantity: Int,
            memberProfile: MemberProfile
        ): DonateSummaryFragmentDialog {
            val sendGiftFragmentDialog = DonateSummaryFragmentDialog()

            val bundle =
                Bundle()
            bundle.apply {
                putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
                putParcelable(SendGiftStringUtil.CAMPAIGN_GIFT, campaignGift)
                putLong(SendGiftStringUtil.PACKAGE_ID, packageId)
                putInt(SendGiftStringUtil.DONATE_AMOUNT, quantity)
                putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            }

            sendGiftFragmentDialog.arguments = bundle
            return sendGiftFragmentDialog
        }

        /**
         * Factory for the meeting lobby and thank-you flows. It puts the ref code and gift but no
         * member profile or content id.
         */
        fun newInstance(
            donateType: Int,
            refCode: String,
            gift: Skus,
            donateAmount: Int,
            categoryName: String?,
            animationPosition: Int
        ): DonateSummaryFragmentDialog {
            val sendGiftFragmentDialog = DonateSummaryFragmentDialog()
            val bundle = Bundle()
            bundle.apply {
                putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
                putString(SendGiftStringUtil.REF_CODE, refCode)
                putParcelable(SendGiftStringUtil.PRODUCT_GIFT, gift)
                putInt(SendGiftStringUtil.DONATE_AMOUNT, donateAmount)
                putString(SendGiftStringUtil.CATEGORY_NAME, categoryName)
                putInt(SendGiftStringUtil.ANIMATION_POSITION, animationPosition)
            }

            sendGiftFragmentDialog.arguments = bundle
            return sendGiftFragmentDialog
        }
    }
}
