/*
 * Shows the 30-day ranking page for one stat type, which newInstance stores in the arguments. For
 * stat types other than 2 it shows a brand filter and reloads the list for the chosen brand
 * through the base class's setupItemList. For stat type 2 it instead fills a card with the current
 * user's 30-day rank, using the host RankingActivity's userStats and the UserManager profile.
 * Picking a brand also posts a FilterBrandEvent, which LikeRankingFragment answers by calling
 * initService on its current page.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FilterBrandEvent
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.FilterBrand
import org.greenrobot.eventbus.EventBus

class LastThirtyDaysRankingFragment : BaseTopRankingFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads back the value newInstance stored. A fragment without arguments gets a null
        // statType, which is not 2, so initView shows the brand filter.
        statType = arguments?.getInt("statType")
    }

    override fun initView() {
        super.initView()

        // Stat type 2 shows the current user's own 30-day rank instead of the brand filter
        if (statType != 2) {
            setupFilterBrand()
            binding.filterView?.visibility = View.VISIBLE
            binding.cardView?.visibility = View.GONE
        } else {
            binding.filterView?.visibility = View.GONE
            // The host must be a RankingActivity, or this cast throws. If userStats or its
            // last30Days is null, the final else hides the whole card.
            val userStats = (activity as RankingActivity).userStats
            if (userStats?.last30Days != null) {
                binding.titleText?.text = UserManager.getInstance().profile?.displayName
                binding.priceText?.text = (activity as RankingActivity).userStats?.last30Days?.amount?.toInt()?.toNumberFormat()
                // Ranks 1, 2 and 3 each show their own medal icon. They load the profile image
                // into banner1, banner2 or banner3 and leave only that banner visible.
                if ((activity as RankingActivity).userStats?.last30Days?.rank == 1) {
                    binding.iconImage?.visibility = View.VISIBLE
                    binding.dateText?.visibility = View.GONE
                    binding.subtitleText?.visibility = View.GONE
                    binding.iconImage?.setImageResource(ResourceIdTable.rankFirstIcon)

                    binding.banner1?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.VISIBLE
                    binding.banner2?.visibility = View.GONE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.GONE
                } else if ((activity as RankingActivity).userStats?.last30Days?.rank == 2) {
                    binding.iconImage?.visibility = View.VISIBLE
                    binding.dateText?.visibility = View.GONE
                    binding.subtitleText?.visibility = View.GONE
                    binding.iconImage?.setImageResource(ResourceIdTable.rankSecondIcon)

                    binding.banner2?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.GONE
                    binding.banner2?.visibility = View.VISIBLE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.GONE
                } else if ((activity as RankingActivity).userStats?.last30Days?.rank == 3) {
                    binding.iconImage?.visibility = View.VISIBLE
                    binding.dateText?.visibility = View.GONE
                    binding.subtitleText?.visibility = View.GONE
                    binding.iconImage?.setImageResource(ResourceIdTable.rankThirdIcon)

                    binding.banner3?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.GONE
                    binding.banner2?.visibility = View.GONE
                    binding.banner3?.visibility = View.VISIBLE
                    binding.avatarImage?.visibility = View.GONE
                } else {
                    // Elvis binds tighter than >=, so this compares (rank ?: 0) with 100. For
                    // example, rank 250 writes "250" to subtitleText, while lower ranks go to
                    // dateText.
                    if ((activity as RankingActivity).userStats?.last30Days?.rank ?: 0 >= 100) {
                        binding.iconImage?.visibility = View.GONE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.VISIBLE
                        binding.subtitleText?.text = (activity as RankingActivity).userStats?.last30Days?.rank.toString()
                    } else {
                        binding.iconImage?.visibility = View.GONE
                        binding.dateText?.visibility = View.VISIBLE
                        binding.subtitleText?.visibility = View.GONE
                        // A null rank becomes 0, and 0 hides the card. A rank such as 57 is
                        // written to dateText as "57".
                        val num = ((activity as RankingActivity).userStats?.last30Days?.rank ?: 0).toString()
                        if (num == "0") {
                            binding.cardView?.visibility = View.GONE
                        } else {
                            binding.dateText?.text = num
                        }
                    }
                    binding.iconImage?.visibility = View.GONE
                    // Every rank outside the top three, including the hidden rank-0 case, loads
                    // the profile image into avatarImage and shows it instead of the banners.
                    binding.avatarImage?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)

                    binding.banner1?.visibility = View.GONE
                    binding.banner2?.visibility = View.GONE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.VISIBLE
                }
            } else {
                binding.cardView?.visibility = View.GONE
            }
        }

    }

    override fun setMyStatInfo() {
    }

    override fun loadRankService(count: Int) {
        // Uses the brand last chosen in onRankingFilterItemClick, or FilterBrand.ALL if none has
        // been chosen yet. The period is always LAST_THIRTY_YDATS, whatever count is.
        setupItemList(
            brand ?: FilterBrand.ALL,
            LAST_THIRTY_YDATS
        )
    }

    override fun onRefresh() {

    }

    override fun onRankingFilterItemClick(filterBrand: FilterBrand) {
        // Stored so that a later loadRankService call keeps this brand.
        brand = filterBrand

        setupItemList(
            brand ?: FilterBrand.ALL,
            LAST_THIRTY_YDATS
        )
        // LikeRankingFragment handles this by calling initService on its current page. When that
        // page is this fragment, it is initialised again after the setupItemList call above.
        EventBus.getDefault().post(FilterBrandEvent())
    }

    companion object {
        fun newInstance(type: Int): LastThirtyDaysRankingFragment {
            val fragment = LastThirtyDaysRankingFragment()
            val args = Bundle()
            // The key must match the one onAttach reads.
            args.putInt("statType", type)
            fragment.arguments = args
            return fragment
        }
    }
}
