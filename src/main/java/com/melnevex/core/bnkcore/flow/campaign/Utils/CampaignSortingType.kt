/*
 * Maps each campaign sort option to the string value it carries.
 */
package com.melnevex.core.bnkcore.flow.campaign.Utils

enum class CampaignSortingType(val sortingType:String) {
    NEWEST("newest"),POPULAR("popular"),NEAR_SUCCESS("nearsuccess"),NEAR_END("nearend")
}
