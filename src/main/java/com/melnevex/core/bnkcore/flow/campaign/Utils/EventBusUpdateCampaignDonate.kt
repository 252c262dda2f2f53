/*
 * Wraps one participated-campaign item as a single payload object, kept in a nullable mutable
 * field.
 */
package com.melnevex.core.bnkcore.flow.campaign.Utils

import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo

class EventBusUpdateCampaignDonate(supportedCampaignInfo: CampaignParticipatedItemInfo) {

    var supportedCampaignInfo: CampaignParticipatedItemInfo? = null
    init {
        this.supportedCampaignInfo = supportedCampaignInfo
    }
}
