/*
 * Carries a chosen campaign gift together with its item position and pager position. The
 * constructor requires all three values, but the stored fields are nullable and mutable.
 */
package com.melnevex.core.bnkcore.flow.campaign.Events

import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts

class CampaignGiftSelect(campaignGift: CampaignGifts, position: Int, pagerPosition: Int) {
     var campaignGift:CampaignGifts?=null
           var position:Int?=null
      var pagerPosition : Int?=null

    init {
        this.campaignGift = campaignGift
        this.position = position
        this.pagerPosition = pagerPosition
    }
}
