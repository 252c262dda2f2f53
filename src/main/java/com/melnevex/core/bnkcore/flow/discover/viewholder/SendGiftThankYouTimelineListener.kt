/*
 * Handles the result of a gift request sent from a batch thank-you post, and ignores the response
 * body. On success it logs "sent_gift_thankyou" with the sku, price text, quantity and the
 * holder's member id and name, then posts UpdateCookieBalance and SendMemberGiftEvent. On success
 * and on error alike it sets the holder's countNineCookies to 0 and calls hideHitWithS.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.Skus
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class SendGiftThankYouTimelineListener(
    private val skus: Skus, private val sendCookies: Int, private val holder: WidgetPostItemDiscoverViewHolder
) : IRequestListener<ResponseBody> {
    override fun onError(errorInfo: ErrorInfo) {
        // The holder is reset on error too, so its state after the request is the same whether or
        // not the gift went through.
        holder.countNineCookies = 0
        holder.hideHitWithS()
    }

    override fun onComplete(result: ResponseBody) {
        val bundle = Bundle()
        bundle.putString("sku", skus.id.toString())
        bundle.putString("cookies_amount", "${skus.coinPrice} cookies")
        // The quantity is the cookie count given at construction, stored as a double; 9 is logged
        // as 9.0.
        bundle.putDouble("quantity", sendCookies.toDouble())
        bundle.putString("gift_name", skus.name)
        // A holder with no memberProfile logs a member_id of 0.0.
        bundle.putDouble("member_id", holder.memberProfile?.id?.toDouble() ?: 0.0)
        bundle.putString("member_name", holder.memberProfile?.displayName ?: "")
        FirebaseAnalytics.getInstance(holder.context)
            .logEvent("sent_gift_thankyou", bundle)
        EventBus.getDefault().post(UpdateCookieBalance())
        EventBus.getDefault().post(SendMemberGiftEvent())
        holder.countNineCookies = 0
        holder.hideHitWithS()
    }

}
