/*
 * Fetches one page of near-end campaigns from ClientService's realPublicApi, either for everyone
 * or for a given member set, and hands the outcome to a callback. Each method passes skip and take
 * straight to the API with an anonymous IRequestListener. The listener maps the reply to a Boolean
 * and a list. Neither onTokenExpired nor onCachingBody calls the callback, so on those paths the
 * caller gets no reply from this class.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import android.content.Context

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.services.ClientService

class CampaignNearEndManager(context: Context) {

    /**
     * Forwards skip and take without any range check, so zero or negative values reach
     * getCampaignNearEnd as given.
     */
    fun onLoadEventNearEnd(
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNearEnd(
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    // The ErrorInfo is dropped; callers see only false and an empty list.
                    callback(false, emptyList())
                }

                override fun onComplete(result: List<CampaignMainItemInfo>) {
                    // Only a non-empty page counts as success, so asking past the last item also
                    // yields false, just like an error.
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

    /**
     * Same flow as onLoadEventNearEnd, but memberIdSet goes to getCampaignNearEndByMemberSet
     * unchanged as one String, with no validation.
     */
    fun onLoadEventNearEndByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNearEndByMemberSet(
            memberIdSet,
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback(false, emptyList())
                }

                override fun onComplete(result: List<CampaignMainItemInfo>) {
                    // An empty result and a failed request give the same false and empty list, so
                    // the caller cannot tell them apart.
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
