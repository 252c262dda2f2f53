/*
 * Runs once the Skus for a gift has loaded. It saves the Skus through UserManager, then chooses
 * which of the holder's gift-sending methods to call from the itemType of the holder's current
 * post. Any type other than the three listed, including a null post or type, falls through to
 * sendGiftTimeline.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.Skus

class ShowNineCookiesSuccessListener(
    private val holder: WidgetPostItemDiscoverViewHolder, private val sendCookies: Int?
) : IRequestListener<Skus> {
    /**
     * On error nothing is saved and no gift request is made.
     */
    override fun onError(errorInfo: ErrorInfo) {

    }

    override fun onComplete(result: Skus) {
        UserManager.getInstance().saveNineCookies(result)
        // A null cookie count is sent as 0.
        val cookieAmount: Int = sendCookies ?: 0
        // The gift request depends on the kind of post it is sent from
        when (holder.mPostItem?.itemType) {
            "content-member-live-playback" -> {
                holder.sendGiftPlayback(result, cookieAmount)
            }
            "content-member-campaign-result" -> {
                holder.sendGiftCampaignResult(result, cookieAmount)
            }
            "content-member-batch-thankyou" ->{
                holder.sendGiftThankYouTimeline(result, cookieAmount)
            }
            else -> {
                holder.sendGiftTimeline(result, cookieAmount)

            }
        }
    }

}
