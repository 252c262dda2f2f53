/*
 * Loads pages of popular campaigns through the shared client service and passes them to a Kotlin
 * callback as a success flag plus a list. Each method hands skip and take straight to the API and
 * wraps the reply in an IRequestListener. The flag is true only when a non-empty list arrives. An
 * error and an empty page both give false with an empty list, so callers cannot tell the two
 * apart.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import android.content.Context
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.services.ClientService

class CampaignPopularManager(context: Context) {
    fun onLoadEventPopular(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getCampaignPopular(skip, take, object : IRequestListener<List<CampaignMainItemInfo>>{
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onComplete(result: List<CampaignMainItemInfo>) {
                // An empty page, for example skip 40 when fewer than 40 items exist, is reported
                // as false, the same as a failure.
                if (result.isNotEmpty()) {
                    callback.invoke(true, result)
                }
                else{
                    callback.invoke(false, emptyList())
                }
            }
        })
    }

    /**
     * Follows the same paging and result rules as onLoadEventPopular, but memberIdSet is passed
     * through unchanged to narrow the query.
     */
    fun onLoadEventPopularByMemberSet(memberIdSet: String, skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getCampaignPopularByMemberSet(memberIdSet, skip, take, object : IRequestListener<List<CampaignMainItemInfo>>{
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onComplete(result: List<CampaignMainItemInfo>) {
                if (result.isNotEmpty()) {
                    callback.invoke(true, result)
                }
                else{
                    callback.invoke(false, emptyList())
                }
            }
        })
    }
}
