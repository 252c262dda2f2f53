/*
 * Loads pages of the newest campaigns from realPublicApi on ClientService, either for all members
 * or for a supplied member set. Both methods hand skip and take to the API along with a listener.
 * The listener reports through one callback: true with the list when it holds items, otherwise
 * false with an empty list. Failures and empty pages are reported the same way. The token-expiry
 * and caching hooks call only the interface defaults and leave the callback uncalled.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import android.content.Context

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.services.ClientService

class CampaignNewestManager(context: Context) {

    /**
     * No check is made on skip or take; they go to getCampaignNewest exactly as passed.
     */
    fun onLoadEventNewest(
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNewest(
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
                // The ErrorInfo never reaches the caller, only a false flag.
                override fun onError(errorInfo: ErrorInfo) {
                    callback(false, emptyList())
                }

                override fun onComplete(result: List<CampaignMainItemInfo>) {
                    // Success requires at least one item, so the page after the last one reports
                    // false.
                    if (!result.isEmpty()) {
                        callback(true, result)
                    } else {
                        callback(false, emptyList())
                    }
                }

                // Like onCachingBody below, this path never calls callback.
                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)
                }

                override fun onCachingBody(result: List<CampaignMainItemInfo>) {
                    super.onCachingBody(result)
                }
            })
    }

    /**
     * Same as onLoadEventNewest except memberIdSet, an unchecked String, is forwarded to
     * getCampaignNewestByMemberSet.
     */
    fun onLoadEventNewestByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNewestByMemberSet(
            memberIdSet,
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
                // A failed member-set request looks the same to the caller as an empty one.
                override fun onError(errorInfo: ErrorInfo) {
                    callback(false, emptyList())
                }

                override fun onComplete(result: List<CampaignMainItemInfo>) {
                    if (!result.isEmpty()) {
                        callback(true, result)
                    } else {
                        callback(false, emptyList())
                    }
                }

                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)
                }

                override fun onCachingBody(result: List<CampaignMainItemInfo>) {
                    super.onCachingBody(result)
                }
            })
    }
}
