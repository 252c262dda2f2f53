/*
 * Reacts to the response of a comment gift send. On success it logs a "sent_gift_comment"
 * analytics event built from the Skus, the quantity and the comment id, posts balance and gift
 * events on the default EventBus, and clears the holder's counter; on error it only clears the
 * counter.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.share_component.models.Skus
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class SendGiftCommentListener(
    private val skus: Skus,
    private val sendCookies: Int,
    private val info: UserCommentStatsInfo,
    private val holder: MemberPostDetailCommentViewHolder
) : IRequestListener<ResponseBody> {


    override fun onError(errorInfo: ErrorInfo) {
        // Clearing on failure too lets the next send start from zero.
        holder.countNineCookies = 0
    }

    override fun onComplete(result: ResponseBody) {
        val params = Bundle()
        params.putString("sku", skus.id.toString())
        // Stored as text: a coinPrice of 9 is logged as "9 cookies".
        params.putString("cookies_amount", "${skus.coinPrice} cookies")
        params.putDouble("quantity", sendCookies.toDouble())
        params.putString("gift_name", skus.name)
        // A comment with no id is logged as 0.0.
        params.putDouble("comment_id", info.id?.toDouble() ?: 0.0)

        // set analytics Event
        FirebaseAnalytics.getInstance(holder.itemView.context)
            .logEvent("sent_gift_comment", params)

        // UpdateCookieBalance is posted before SendMemberGiftEvent.
        EventBus.getDefault().post(UpdateCookieBalance())

        EventBus.getDefault().post(SendMemberGiftEvent())
        holder.countNineCookies = 0
    }

}
