/*
 * Requests pages of near-success campaigns through realPublicApi from ClientService, with a second
 * variant limited to a member set. Each call builds a fresh IRequestListener that turns the API's
 * answer into a (Boolean, list) callback. A true flag always comes with at least one item. An
 * error or an empty page both produce false and an empty list. The token-expiry and caching
 * overrides only defer to the interface defaults and never invoke the callback.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import android.content.Context

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.services.ClientService

class CampaignNearSuccessManager(context: Context) {

    /**
     * skip and take are passed to getCampaignNearSuccess as received; nothing here bounds them.
     */
    fun onLoadEventNearSuccess(
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNearSuccess(
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
                // Error details are not passed on; the caller learns only that the load failed.
                override fun onError(errorInfo: ErrorInfo) {
                    callback(false, emptyList())
                }

                override fun onComplete(result: List<CampaignMainItemInfo>) {
                    // A page with no items is treated as failure, so a caller paging forward sees
                    // false once the data runs out.
                    if (!result.isEmpty()) {
                        callback(true, result)
                    } else {
                        callback(false, emptyList())
                    }
                }

                // The callback is not called here, so a screen waiting on it stays waiting after a
                // token expiry.
                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)
                }

                override fun onCachingBody(result: List<CampaignMainItemInfo>) {
                    super.onCachingBody(result)
                }
            })
    }

    /**
     * Mirrors onLoadEventNearSuccess, adding memberIdSet, which is sent as given to
     * getCampaignNearSuccessByMemberSet.
     */
    fun onLoadEventNearSuccessByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        callback: (Boolean, List<CampaignMainItemInfo>) -> Unit
    ) {
        val requestAPI = ClientService.getInstance().realPublicApi
        requestAPI.getCampaignNearSuccessByMemberSet(
            memberIdSet,
            skip,
            take,
            object : IRequestListener<List<CampaignMainItemInfo>> {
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
