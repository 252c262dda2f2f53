package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import callbacks.ClickCallback2
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.NineCookies
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.toLocalDate
import app.ui.binding.ChatMessageBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * Discover feed item for a timeline post. It also listens for clicks on the post's comments.
 */
class WidgetPostItemDiscoverViewHolder(context: Context) : BaseDiscoverItemView(context), OnItemClickListener<CommentViewModel> {

    private lateinit var binding: ChatMessageBinding
    private var postItemContentInfo: TimelineContentItemDataModel? = null
    private var memberProfile: MemberProfile? = null
    /**
     * Cleared to 0 after every gift request finishes, whether it succeeds or fails, so each send
     * starts from an empty count.
     */
    private var countNineCookies: Int? = null

    companion object

    private fun onSendGiftPlaybackTimeline() {
        val activity = getActivity()!!
        // Needs an attached activity and a loaded post; either `!!` throws if the view is detached
        // or postItemContentInfo is still null.
        var fragment = ProfileDonateFragment.newInstance(DonateType.LIVE_PLAYBACK.donateType, postItemContentInfo?.id!!, memberProfile)
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as ProfileDonateFragment
        }
        // Reuse keeps a single donate sheet under the class-name tag, so repeat taps refresh its
        // arguments instead of stacking copies.
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    private fun onSendGiftThankYouTimeline() {
        val activity = getActivity()!!
        var fragment = ProfileDonateFragment.newInstance(DonateType.THANK_YOU.donateType, postItemContentInfo?.id!!, memberProfile)
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as ProfileDonateFragment
        }
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    /**
     * Same reuse rule as the donate sheets: one TopUpDialogFragment per tag, with its title,
     * message and button texts replaced on each call.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        val activity = getActivity()!!
        val builder = TopUpDialogFragment.Builder()
        builder.setTitle(titleDialog)
        builder.setMessage(messageDialog)
        builder.setNegative(negativeButton)
        builder.setPositive(positiveButton)
        var fragment = builder.build()
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as TopUpDialogFragment
        }
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    private fun openMemberProfile(memberId: Long) {
        val bundle = Bundle()
        bundle.putLong("memberId", memberId)
        val intent = Intent(context, MemberProfileActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun sendGiftCampaignResult(skus: Skus, sendCookies: Int) {
        // With no signed-in profile the request still goes out, using sender id 0.
        ClientService.getInstance().realUserAPI.sendGiftCampaignResult(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies, object : IRequestListener<ResponseBody> {
            // On failure only the local count is reset; balance and gift events are not posted, so
            // listeners keep their current state.
            override fun onError(errorInfo: ErrorInfo) {
                countNineCookies = 0
                hideHitWithS()
            }

            override fun onComplete(result: ResponseBody) {
                // Balance refresh is posted before the gift event, and both are posted before the
                // local count is cleared.
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                countNineCookies = 0
                hideHitWithS()
            }
        })
    }

    /**
     * Same flow as sendGiftCampaignResult, but sent to the live-member endpoint with the post id.
     */
    private fun sendGiftPlayback(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftMemberLive(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies, object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                countNineCookies = 0
                hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                countNineCookies = 0
                hideHitWithS()
            }
        })
    }

    private fun sendGiftThankYouTimeline(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftThankyou(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies, object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                countNineCookies = 0
                hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                countNineCookies = 0
                hideHitWithS()
            }
        })
    }

    private fun sendGiftTimeline(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftTimeline(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies, object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                countNineCookies = 0
                hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                countNineCookies = 0
                hideHitWithS()
            }
        })
    }

    /**
     * The callback runs only when the nine-cookies lookup succeeds; on error it is never called.
     */
    private fun sendNineCookiesGift(callback: ClickCallback2) {
        ClientService.getInstance().realPublicApi.getNineCookiesGift(object : IRequestListener<NineCookies> {
            override fun onComplete(result: NineCookies) {
                callback.onCompleteLive(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    private fun setDateTimePost(postedAt: String?) {
        // The string is parsed twice, once for the date and once for the month number. If either
        // result is null, the label keeps its previous text.
        val date = postedAt?.toLocalDate()?.toDate()
        val month = postedAt?.toLocalDate()?.monthOfYear
        if (date != null && month != null) {
            // Builds "day month year time": a two-digit day, the full Thai month name, a
            // four-digit year and a 24-hour HH:mm time, joined by single spaces.
            binding.tvDatePost.text = DateTimeUtils.getDateFormatted(date, "dd") + " " +
                    DateTimeUtils.getMonthThailandFullFormatted(context, month) + " " +
                    DateTimeUtils.getDateFormatted(date, "yyyy") + " " +
                    DateTimeUtils.getDateFormatted(date, "HH:mm")
        }
    }
}
