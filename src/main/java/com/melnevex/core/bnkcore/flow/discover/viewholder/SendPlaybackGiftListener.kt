/*
 * Reacts to the response of a live-playback gift send. Success logs "sent_gift_live_playback" with
 * the Skus details, quantity and the holder's member id and name, then posts UpdateCookieBalance.
 * Success and error both reset countNineCookies and call hideHitWithS, so the holder ends in the
 * same state either way.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.Skus
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class SendPlaybackGiftListener(
    private val skus: Skus,
    private val sendCookies: Int,
    private val holder: MemberPostDetailViewHolder
) : IRequestListener<ResponseBody> {

    override fun onComplete(result: ResponseBody) {
        val params = Bundle()
        params.putString("sku", skus.id.toString())
        params.putString("cookies_amount", "${skus.coinPrice} cookies")
        params.putDouble("quantity", sendCookies.toDouble())
        params.putString("gift_name", skus.name)
        // A missing memberProfile or id is logged as 0.0, and a missing name as an empty string.
        params.putDouble("member_id", holder.memberProfile?.id?.toDouble() ?: 0.0)
        params.putString("member_name", holder.memberProfile?.displayName ?: "")
        // set analytics Event
        FirebaseAnalytics.getInstance(holder.itemView.context)
            .logEvent("sent_gift_live_playback", params)

        EventBus.getDefault().post(UpdateCookieBalance())
        // This reset matches onError.
        holder.countNineCookies = 0
        holder.hideHitWithS()
    }

    override fun onError(errorInfo: ErrorInfo) {
        holder.countNineCookies = 0
        holder.hideHitWithS()
    }

}
