/*
 * Shows one category of a gift product as a paged grid. initValue reads the gift, the category
 * index and the isFromComment flag from the arguments that newInstance builds, then
 * setupProductGiftItem picks that category, splits its SKUs into pages of eight, and gives them to
 * a pager adapter bound to the tab layout. For a category named "Backpack" it also requests the
 * user's own gifts, turns each into a Skus, and rebuilds the pages when the response arrives.
 * pagingItemList is shared state that both passes overwrite. initService, initView and the
 * GiftSelect handler have empty bodies.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.GiftSelect
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileAllTabLayoutAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.ProductGift
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileAllGiftFragment : BaseProfileDonateGiftFragment() {
    private var gift: ProductGift? = null
    private val GIFT = "gift"
    private val USER_GIFT_LIST = "userGiftList"
    private var CATEGORY_ID: String = "categoryId"
    /**
     * Index into the gift's categories, -1 until initValue runs; getInt yields 0 when the key is
     * absent.
     */
    private var pagerPosition = -1
    /**
     * Resolved once, when the fragment is constructed, from the profile current at that moment; 0L
     * when there is no profile.
     */
    private var userId: Long? = UserManager.getInstance().getProfile()?.id ?: 0L
    private val POSITION = "pagerPostion"
    /**
     * Each inner list is one pager page holding up to eight SKUs, in the category's order.
     */
    private var pagingItemList: List<List<Skus?>?> = emptyList()
    private var mIsFromComment = false

    companion object {
        /**
         * This overload never stores isFromComment, so initValue reads it back as false.
         */
        fun newInstance(gift: ProductGift, position: Int): ProfileAllGiftFragment {
            val fragment = ProfileAllGiftFragment()
            val bundle = Bundle()
            bundle.putParcelable(fragment.GIFT, gift)
            bundle.putInt(fragment.POSITION, position)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null gift is accepted here; setupProductGiftItem then does nothing and the pager stays
         * unset.
         */
        fun newInstance(gift: ProductGift?, position: Int, isFromComment: Boolean): ProfileAllGiftFragment {
            val fragment = ProfileAllGiftFragment()
            val bundle = Bundle()
            bundle.putParcelable(fragment.GIFT, gift)
            bundle.putInt(fragment.POSITION, position)
            bundle.putBoolean("isFromComment", isFromComment)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The listener forwards the server list to the callback unchanged, so callers see owned gifts
     * in server order.
     */
    private fun getUserGifts(callback: (List<UserGiftsInfo>) -> Unit) {
        // A failed request is handled as an empty gift list, so the Backpack page still shows its fallback.
        ClientService.getInstance().realUserAPI.getUserGift(userId ?: -1L, object : IRequestListener<List<UserGiftsInfo>> {
            override fun onComplete(result: List<UserGiftsInfo>) {
                callback.invoke(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(emptyList())
            }
        })
    }

    private fun setupProductGiftItem(productListItem: ProductGift?) {
        if (productListItem != null) {
            val categories = productListItem.categories
            if (categories != null) {
                // pagerPosition must be a valid index into categories.
                val categoryItem = categories[pagerPosition]
                val itemList = categoryItem.skus
                val giftItemIndexList = itemList?.withIndex()
                // Split the SKUs into pages of 8 items each
                val itemIndexList = if (itemList != null && giftItemIndexList != null) {
                    // groupBy keeps first-seen key order, so 19 SKUs give keys 0 (indices 0–7), 1
                    // (8–15) and 2 (16–18), i.e. pages of 8, 8 and 3.
                    giftItemIndexList
                            .groupBy { it.index / 8 }
                            .values.map { value ->
                                value.map { it.value }
                            }
                } else {
                    emptyList()
                }
                pagingItemList = itemIndexList
                // In a brand app this first pass shows nothing, and a Backpack category gets its
                // content only from the callback below.
                if (!AppInfoUtils.getInstance().getIS_BRAND_APP()) {
                    // A null skus list skips the "Coming Soon" text and takes the else branch with
                    // zero pages.
                    if (categoryItem.skus != null && categoryItem.skus!!.isEmpty()) {
                        binding.statusText.visibility = View.VISIBLE
                        binding.statusText.text = "Coming Soon"
                    } else {
                        binding.statusText.visibility = View.GONE
                        binding.viewPager.adapter = ProfileAllTabLayoutAdapter(childFragmentManager, pagingItemList as List<List<Skus>>, categoryItem, mIsFromComment)
                        binding.viewPager.offscreenPageLimit = pagingItemList.size / 8
                        // Tabs are generated from the adapter's pages, so this must follow setting
                        // the adapter.
                        binding.tabLayout.setupWithViewPager(binding.viewPager)
                    }
                }
                // Matched by exact display name; any other category keeps only the first-pass
                // pages.
                if (categoryItem.name == "Backpack") {
                    var newListSku = emptyList<Skus>()
                    // The callback runs later, and when not a brand app it replaces the adapter
                    // set above.
                    getUserGifts(callback = {
                        val listGift = it
                        if (listGift.isNotEmpty()) {
                            // Owned gifts are added first, so they fill the leading pages ahead of
                            // the category's own SKUs.
                            listGift.forEach { item ->
                                newListSku = newListSku + Skus().apply {
                                    id = item.id
                                    name = item.name
                                    animationFileUrl = item.animationFileUrl
                                    iconImageUrl = item.iconImageUrl
                                    // coinPrice is widened to Long and stays null when the gift
                                    // has no price.
                                    coinPrice = item.coinPrice?.toLong()
                                    isSpecial = item.isSpecial
                                    quantity = item.quantity
                                }
                            }
                        }
                        if (!AppInfoUtils.getInstance().getIS_BRAND_APP())
                            newListSku = newListSku + categoryItem.skus.orEmpty()

                        val newGiftItemIndexList = newListSku.withIndex()
                        val newItemIndexList = newGiftItemIndexList
                                .groupBy { it.index / 8 }
                                .values.map { value ->
                                    value.map { it.value }
                                }
                        pagingItemList = newItemIndexList
                        if (newListSku.isEmpty()) {
                            // Reached when the user owns no gifts and, in a brand app, no category
                            // SKUs are added.
                            binding.statusText.visibility = View.VISIBLE
                            binding.statusText.text = "No Gifts"
                        } else {
                            binding.statusText.visibility = View.GONE
                            binding.viewPager.adapter = ProfileAllTabLayoutAdapter(childFragmentManager, pagingItemList as List<List<Skus>>, categoryItem, mIsFromComment)
                            binding.viewPager.offscreenPageLimit = pagingItemList.size / 8
                            binding.tabLayout.setupWithViewPager(binding.viewPager)
                        }
                    })

                }
            }
        }
    }

    override fun initService() {

    }

    override fun initValue() {
        if (arguments != null) {
            // Reads the keys written by newInstance; a missing GIFT key leaves gift null.
            gift = arguments!!.getParcelable(GIFT)
            pagerPosition = arguments!!.getInt(POSITION)
            mIsFromComment = arguments!!.getBoolean("isFromComment")
        }
        // Called even without arguments, in which case gift is null and setup is skipped.
        setupProductGiftItem(gift)
    }

    /**
     * Receives GiftSelect events on the main thread but takes no action on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: GiftSelect) {

    }

    override fun initView() {

    }
}
