/*
 * Mutable holder for a campaign's title plus four Int figures: progress, require, support and
 * dayLeft.
 */
package com.melnevex.core.bnkcore.flow.campaign.items

class CampaignSupportItem (
    var title: String,
    var progress: Int,
    var require: Int,
    var support: Int,
    var dayLeft: Int
)
