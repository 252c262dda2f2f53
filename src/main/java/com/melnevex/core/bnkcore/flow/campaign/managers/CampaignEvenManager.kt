/*
 * Holds one shared set of campaign list managers, reached through the companion instance, and
 * builds them all from a single Context in init. Until init runs, reading any lateinit manager
 * throws, and campaignSortingType stays null.
 */
package com.melnevex.core.bnkcore.flow.campaign.managers

import android.content.Context

class CampaignEvenManager {

    companion object {
        /**
         * A public var, so any caller can swap in a different shared instance.
         */
        var instance = CampaignEvenManager()
    }

    lateinit var campaignPopularManager: CampaignPopularManager
        private set
    lateinit var campaignNearEndManager: CampaignNearEndManager
        private set
    lateinit var campaignNearSuccessManager: CampaignNearSuccessManager
        private set
    lateinit var campaignNewestManager: CampaignNewestManager
        private set
    var campaignSortingType: CampaignSortingTypeManager? = null
        private set

    /**
     * Every setter is private, so init is the only place these managers are assigned; calling it
     * again replaces each one with a new object.
     */
    fun init(context: Context) {
        campaignPopularManager = CampaignPopularManager(context)
        campaignNewestManager = CampaignNewestManager(context)
        campaignNearSuccessManager = CampaignNearSuccessManager(context)
        campaignNearEndManager = CampaignNearEndManager(context)
        campaignSortingType = CampaignSortingTypeManager()
    }

}
