/*
 * Fills one subscription row. The name goes in the second text, the days left go in the third, and
 * the end date plus its HH:mm time go in the first.
 */
package com.melnevex.core.bnkcore.flow.subscriptions.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TripleTextBinding
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate

class SubscriptionListItemViewHolder(
        val binding: TripleTextBinding
): RecyclerView.ViewHolder(binding.root) {

	fun setInfo(info: SubscriptionInfo) {
		binding.secondText.text = info.subscriptionName
		// expireInDay must be non-null here. Values above 1 take the plural label, so 3 gives
		// "Remaining 3 days", while 1 or less takes the singular form, as in "Remaining 1 day".
		if (info.expireInDay!! > 1) {
			binding.thirdText?.text = "Remaining ${info.expireInDay} days"
		} else {
			binding.thirdText?.text = "Remaining ${info.expireInDay} day"
		}
		val expireDate = info.endAt?.let { DateTimeUtils.getNormalDateFormat(itemView.context, it) }
		val expireTime = info.endAt?.toLocalDate()?.toDate()?.let {
			DateTimeUtils.getDateFormatted(it, "HH:mm")
		}
		val textExpired = "Expire on $expireDate / $expireTime"
		binding.firstText?.text = textExpired
	}
}
