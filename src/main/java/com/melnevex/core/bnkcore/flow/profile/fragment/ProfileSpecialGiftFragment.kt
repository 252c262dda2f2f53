/*
 * Shows one page of special gifts for a category and keeps its selection and quantities in step
 * with the other gift pages through EventBus events. newInstance packs the gift list, the page's
 * pager position, the category and an isFromComment flag into the arguments. initValue reads them
 * back and hands the list to specialDonateAdapter, and initView makes this fragment the adapter's
 * click listener. A click does not mark the item directly: onClicked posts SpecialGiftSelect, and
 * the giftSelected handlers then set or clear each page's highlighted position.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import com.melnevex.core.bnkcore.event.GiftSelect
import com.melnevex.core.bnkcore.event.InventoryGiftSelect
import com.melnevex.core.bnkcore.event.SpecialGiftSelect
import com.melnevex.core.bnkcore.event.SpecialGiftUnselected
import com.melnevex.core.bnkcore.event.UserGiftEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.SpecialDonateAdapter
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.share_component.models.Category
import com.melnevex.core.bnkcore.share_component.models.Skus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileSpecialGiftFragment : BaseProfileDonateGiftFragment(),
    SpecialDonateAdapter.OnItemClickListener<Skus> {

    private val GIFT: String = "gift"
    private var gift: List<Skus> = emptyList()
    /**
     * Stays -1 until initValue reads the pager position from the arguments; the select handler
     * compares it with the event's page to decide whether this page owns the highlight.
     */
    private var pagerPosition: Int = -1
    private val POSITION: String = "pagerPostion"
    private var listGift: List<Skus>? = null
    private val LIST_GIFT = "listGift"
    private var CATEGORY = "category"
    private var category: Category? = null
    private var mIsFromComment: Boolean? = null

    companion object {
        fun newInstance(
            gift: List<Skus>,
            position: Int,
            category: Category?,
            isFromComment: Boolean
        ): ProfileSpecialGiftFragment {
            val fragment = ProfileSpecialGiftFragment()
            val bundle = Bundle()
            bundle.putParcelableArray(fragment.GIFT, gift.toTypedArray())
            bundle.putInt(fragment.POSITION, position)
            bundle.putParcelable(fragment.CATEGORY, category)
            bundle.putBoolean("isFromComment", isFromComment)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupProductGiftItem(productListItem: List<Skus>) {
        // Keeps a reference to the shown list, so updateMusicGift later edits the same Skus
        // objects the adapter draws; a null category yields an empty category name.
        listGift = productListItem
        specialDonateAdapter!!.setItemList(
            listGift!!, pagerPosition, this@ProfileSpecialGiftFragment.category?.name ?: ""
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: SpecialGiftSelect) {
        specialDonateAdapter?.categoryType = event.getTabType() ?: ""
        specialDonateAdapter?.selectPosition = event.getPosition()!!
        // Every page receives the same event: for a selection of item 5 on page 2, page 2
        // highlights position 5 while each other page sets -1; the selected row and the adapter's
        // unselectedPosition row are then redrawn.
        if (event.getPagerPosition()!!.equals(pagerPosition)) {
            specialDonateAdapter!!.adapterPosition = event.getPosition()!!
        } else {
            specialDonateAdapter!!.adapterPosition = -1
        }
        specialDonateAdapter!!.notifyItemChanged(specialDonateAdapter?.selectPosition!!)
        specialDonateAdapter!!.notifyItemChanged(specialDonateAdapter?.unselectedPosition!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: SpecialGiftUnselected) {
        specialDonateAdapter?.categoryType = ""
        specialDonateAdapter?.selectPosition = -1
        specialDonateAdapter!!.adapterPosition = -1
        specialDonateAdapter!!.notifyItemChanged(specialDonateAdapter?.selectPosition!!)
        specialDonateAdapter!!.notifyItemChanged(specialDonateAdapter?.unselectedPosition!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: InventoryGiftSelect) {
        // A pick in the inventory or the regular gift list clears this page's highlight and
        // redraws every row.
        specialDonateAdapter!!.adapterPosition = -1
        specialDonateAdapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: GiftSelect) {
        specialDonateAdapter!!.adapterPosition = -1
        specialDonateAdapter!!.notifyDataSetChanged()
    }

    override fun initService() {
        super.initService()

    }

    override fun initValue() {
        super.initValue()
        arguments?.let {
            gift = it.getParcelableArray(GIFT)?.let { it1 ->
                it1.toList()
            } as List<Skus>
            // Bundle.getInt gives 0 when the key is absent, so a fragment built without
            // newInstance treats itself as page 0.
            pagerPosition = it.getInt(POSITION)
            category = it.getParcelable(CATEGORY)
            mIsFromComment = it.getBoolean("isFromComment")
        }
        setupProductGiftItem(gift)
    }

    override fun initView() {
        super.initView()
        specialDonateAdapter!!.setOnClickListener(this@ProfileSpecialGiftFragment)
        binding.recyclerView.adapter = specialDonateAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMusicGift(event: UserGiftEvent) {
        // Each gift on the page takes the quantity of the user's gift with the same id. A free gift
        // that the list leaves out (an empty list leaves out every one) is one the user holds none of.
        listGift?.forEach { sku ->
            val userGiftsInfo: UserGiftsInfo? = event.userGiftsList.firstOrNull { it.id == sku.id }
            if (userGiftsInfo != null) {
                sku.quantity = userGiftsInfo.quantity
            } else if (sku.coinPrice == 0L) {
                sku.quantity = 0
            }
        }
        specialDonateAdapter?.notifyDataSetChanged()
    }

    override fun onClicked(productGift: Skus, position: Int, pagerPosition: Int) {
        // Posts instead of updating the adapter, so this page's highlight is set by its own
        // giftSelected handler like every other page's; a missing category or flag is sent as an
        // empty name and false.
        EventBus.getDefault().post(
            SpecialGiftSelect(
                productGift,
                position,
                pagerPosition,
                category?.name ?: "",
                mIsFromComment ?: false
            )
        )
    }
}
