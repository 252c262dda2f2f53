/*
 * Mutable holder for one campaign's cover and profile images, title, progess, support and days
 * left.
 */
package com.melnevex.core.bnkcore.flow.campaign.items

class CampaignItem(
    var imageCover: String,
    var imageProfile: String,
    var title: String,
    var progess: Int,
    var support: Int,
    var dayLeft: Int
)
