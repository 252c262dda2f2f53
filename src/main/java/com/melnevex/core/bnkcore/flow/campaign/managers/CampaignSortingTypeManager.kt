/*
 * Fetches the campaign sorting types from the public API and reports them to a callback as a
 * success flag and a list. An error, a null reply and an empty reply all give false with an empty
 * list.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import com.melnevex.core.bnkcore.flow.campaign.models.CampaignSortingTypeItem
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService

class CampaignSortingTypeManager {
    fun onLoadCampaignSortingType(callback: (Boolean, List<CampaignSortingTypeItem?>) -> Unit) {
        ClientService.getInstance().getPublicApi().getCampaignSortingType(object : IRequestListener<List<CampaignSortingTypeItem?>?>{
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onComplete(result: List<CampaignSortingTypeItem?>?) {
                // isNullOrEmpty also smart-casts result to non-null, so it can be passed on as the
                // list. Its elements may still be null.
                if (!result.isNullOrEmpty()) {
                    callback.invoke(true, result)
                }
                else{
                    callback.invoke(false, emptyList())
                }
            }
        })
    }
}
