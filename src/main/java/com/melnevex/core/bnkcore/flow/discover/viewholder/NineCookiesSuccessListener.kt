/*
 * Takes the Skus result requested by a post holder, stores it through UserManager, then starts the
 * gift send that matches the holder's mItemType.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.Skus

class NineCookiesSuccessListener(
    private val holder: MemberPostDetailViewHolder,
    private val sendCookies: Int?
) : IRequestListener<Skus> {

    override fun onComplete(result: Skus) {
        UserManager.getInstance().saveNineCookies(result)
        // Three type strings choose the campaign-result, batch thank-you or live-playback send;
        // any other value falls through to sendGiftTimeline.
        when (holder.mItemType) {
            "content-member-campaign-result" -> {
                // Every branch passes a null sendCookies as 0.
                holder.sendGiftCampaignResult(result, sendCookies ?: 0)
            }
            "content-member-batch-thankyou" -> {
                holder.sendGiftThankYouTimeline(result, sendCookies ?: 0)
            }
            "content-member-live-playback" -> {
                holder.sendGiftPlayback(result, sendCookies ?: 0)
            }
            else ->
                holder.sendGiftTimeline(result, sendCookies ?: 0)
        }

    }

    override fun onError(errorInfo: ErrorInfo) {

    }

}
