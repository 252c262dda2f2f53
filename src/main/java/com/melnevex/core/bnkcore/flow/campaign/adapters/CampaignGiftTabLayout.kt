/*
 * Pager adapter exposing a single page with an empty title, holding a CampaignDonateGiftFragment
 * built from the whole gift list and the page position.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateGiftFragment
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts

class CampaignGiftTabLayout(
    supportFragmentManager: FragmentManager,
    var campaignGifts: List<CampaignGifts>
) : FragmentPagerAdapter(supportFragmentManager) {
    
    override fun getItem(position: Int): Fragment =
        CampaignDonateGiftFragment.newInstance(campaignGifts, position)
    
    override fun getPageTitle(position: Int): CharSequence? = ""
    
    /**
     * The page count is fixed at one, so getItem is only asked for position 0.
     */
    override fun getCount(): Int = 1
}
