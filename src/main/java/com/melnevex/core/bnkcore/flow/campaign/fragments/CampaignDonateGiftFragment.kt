/*
 * Shows one pager page of campaign gifts in a four-column grid and keeps the selection consistent
 * across pages. newInstance stores the gift list and page index in arguments, which initValue
 * reads back after initView has built the adapter. Each page instance stays registered on the
 * default EventBus from onCreate to onDestroy, so a gift selection posted by any page reaches all
 * of them. Each page then either highlights the chosen position or clears its own.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RecyclerViewBinding
import com.melnevex.core.bnkcore.flow.campaign.Events.CampaignGiftSelect
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignGiftAdapter
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CampaignDonateGiftFragment : BNKFragment() {

    companion object {
        fun newInstance(campaignGift: List<CampaignGifts>, pagerPosition: Int): CampaignDonateGiftFragment {
            // POSITION and CAMPAIGN_GIFT are instance properties, reachable here because apply
            // makes the new fragment the receiver.
            return CampaignDonateGiftFragment().apply {
                val bundle = Bundle().apply {
                    putInt(POSITION, pagerPosition)
                    putParcelableArray(CAMPAIGN_GIFT, campaignGift.toTypedArray())
                }
                arguments = bundle
            }
        }
    }

    // - Binding
    private lateinit var binding: RecyclerViewBinding

    // - Adapter
    private var campaignGiftAdapter: CampaignGiftAdapter? = null

    // - Key
    private val POSITION: String = "pagerPosition"
    private val CAMPAIGN_GIFT: String = "campaignGift"

    // - Item
    private var campaignGiftList: List<CampaignGifts> = emptyList()

    // - Pager
    private var pagerPosition: Int = -1

    // - Note
    private var giftedId: Int = -1

    override fun initService() {

    }

    override fun initValue() {

        // Receive
        arguments?.apply {
            campaignGiftList =
                getParcelableArray(CAMPAIGN_GIFT)?.toList() as List<CampaignGifts>
            // -1 marks a missing page index, matching the field's default.
            pagerPosition = getInt(POSITION, -1)
        }

        // Set campaign gift
        if (campaignGiftList.isNotEmpty())
            setupCampaignGift(campaignGiftList)
    }

    override fun initView() {
        campaignGiftAdapter = CampaignGiftAdapter()
        campaignGiftAdapter?.apply {
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 4)
            binding.recyclerView.adapter = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: setupCampaignGift reaches the adapter through a safe call, so
        // running initValue earlier would silently skip filling the list.
        initView()
        initValue()
    }

    private fun setupCampaignGift(campaignGiftList: List<CampaignGifts>) {
        campaignGiftAdapter?.setItemList(campaignGiftList, pagerPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun campaignGiftItemClicked(event: CampaignGiftSelect) {

        // Reset selection when the event belongs to another page
        if (event.pagerPosition != pagerPosition) {
            campaignGiftAdapter?.adapterPosition = -1
        } else {
            campaignGiftAdapter?.adapterPosition = event.position ?: -1
        }

        campaignGiftAdapter?.notifyDataSetChanged()
    }
}
