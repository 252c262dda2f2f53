/*
 * Holds a donation payload made of the selected campaign gift, a quantity and a list of rewards.
 * The no-argument constructor leaves the gift null, the quantity at zero and the reward list
 * empty.
 */
package com.melnevex.core.bnkcore.flow.campaign.Utils

import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateRewardInfo
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts

class EventBusCampaignDonate {
    var rewardList:List<CampaignDonateRewardInfo> ?=null
    var campaignGift:CampaignGifts ?=null
    var quantity:Long =0
    constructor(){
        rewardList = emptyList()
    }
    constructor(
        campaignGift: CampaignGifts,
        quantity: Long,
        rewardList:List<CampaignDonateRewardInfo>

    ) {
        this.rewardList = emptyList()
        this.campaignGift= campaignGift
        this.quantity=quantity
        this.rewardList=rewardList
    }

    /**
     * Returns the gift's coinAmount, or 0 when the gift or its coinAmount is null.
     */
    fun campaignGiftCoinAmount(): Long {
        val campaignGift = this.campaignGift
        return if(campaignGift != null){
            campaignGift.coinAmount ?: 0L
        }else{
            0L
        }
    }
}
