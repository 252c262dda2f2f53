/*
 * Shows the last-seven-days ranking page inside the ranking screen, with a layout chosen by a stat
 * type. newInstance puts the type into the arguments, and onAttach reads it back into statType; in
 * the Fragment lifecycle, onAttach comes before the view is built. For type 2, initView fills a
 * card with the current user's 7-day amount and rank, taken from RankingActivity.userStats and the
 * UserManager profile. For any other type, it shows the brand filter instead. Loading and filter
 * clicks both call setupItemList with LAST_SEVEN_DAYS, and a filter click also posts
 * FilterBrandEvent.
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

class LastSevenDaysRankingFragment : BaseTopRankingFragment() {

    companion object {
        /**
         * The "statType" key must match the key read in onAttach. Arguments are kept by the
         * Fragment when it is recreated.
         */
        fun newInstance(type: Int): LastSevenDaysRankingFragment {
            val bundle = Bundle()
            bundle.putInt("statType", type)
            val fragment = LastSevenDaysRankingFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Stat type 2 shows the current user's own 7-day rank card; any other type shows the brand filter
        if (statType != 2) {
            setupFilterBrand()

            binding.filterView?.visibility = View.VISIBLE
            binding.cardView?.visibility = View.GONE
        } else {
            binding.filterView?.visibility = View.GONE
            // The host must be a RankingActivity, because the cast throws a ClassCastException for
            // any other activity.
            if ((activity as RankingActivity).userStats?.last7Days != null) {
                binding.titleText?.text = UserManager.getInstance()
                    .profile?.displayName

                // toInt drops the fraction before formatting, so an amount of 1234.9 is shown from
                // 1234.
                binding.priceText?.text = (activity as RankingActivity).userStats?.last7Days?.amount?.toInt()?.toNumberFormat()

                // Ranks 1 to 3 each show their medal icon and put the profile image into the
                // matching banner (banner1, banner2 or banner3). The other banners and the avatar
                // are hidden.
                when {
                    (activity as RankingActivity).userStats?.last7Days?.rank == 1 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(ResourceIdTable.rankFirstIcon)

                        binding.banner1?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)


                        binding.banner1?.visibility = View.VISIBLE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage?.visibility = View.GONE
                    }
                    (activity as RankingActivity).userStats?.last7Days?.rank == 2 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(ResourceIdTable.rankSecondIcon)
                        binding.banner2?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)

                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.VISIBLE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage?.visibility = View.GONE
                    }
                    (activity as RankingActivity).userStats?.last7Days?.rank == 3 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(ResourceIdTable.rankThirdIcon)
                        binding.banner3?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)

                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.VISIBLE
                        binding.avatarImage?.visibility = View.GONE
                    }
                    else -> {
                        // A null rank becomes 0 here, so it takes the smaller-rank branch below.
                        val rank = (activity as RankingActivity).userStats?.last7Days?.rank ?: 0

                        // Ranks of 100 and above are written to subtitleText, and smaller ranks to
                        // dateText. For example, rank 150 gives subtitleText "150", while rank 7
                        // gives dateText "7".
                        if (rank >= 100) {
                            binding.iconImage?.visibility = View.GONE
                            binding.dateText?.visibility = View.GONE
                            binding.subtitleText?.visibility = View.VISIBLE

                            binding.subtitleText?.text = (activity as RankingActivity).userStats?.last7Days?.rank.toString()
                        } else {
                            binding.iconImage?.visibility = View.GONE
                            binding.dateText?.visibility = View.VISIBLE
                            binding.subtitleText?.visibility = View.GONE

                            val rankText = ((activity as RankingActivity).userStats?.last7Days?.rank ?: 0).toString()
                            // A rank of "0" (a null or zero rank) hides the whole card instead of
                            // showing a number.
                            if (rankText == "0") {
                                binding.cardView?.visibility = View.GONE
                            } else {
                                binding.dateText?.text = rankText
                            }
                        }

                        // The icon is hidden in both branches above, and the profile image goes
                        // into the avatar view rather than a banner.
                        binding.iconImage?.visibility = View.GONE
                        binding.avatarImage?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)

                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage?.visibility = View.VISIBLE
                    }
                }
            } else {
                // If there are no 7-day stats, the user card is hidden completely.
                binding.cardView?.visibility = View.GONE
            }
        }
    }

    override fun loadRankService(count: Int) {
        // The count argument is not used. A null brand falls back to FilterBrand.ALL.
        setupItemList(brand ?: FilterBrand.ALL, LAST_SEVEN_DAYS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = arguments
        // getInt returns 0 when the key is missing, and statType becomes null when there are no
        // arguments. Either value is not 2, so initView shows the brand filter.
        statType = bundle?.getInt("statType")
    }

    override fun onRefresh() {

    }

    override fun setMyStatInfo() {

    }

    override fun onRankingFilterItemClick(filterBrand: FilterBrand) {
        brand = filterBrand
        // brand was just set to the clicked value, so the list reloads for that brand.
        setupItemList(brand ?: filterBrand, LAST_SEVEN_DAYS)

        // The event carries no data; it only signals that a brand was picked.
        EventBus.getDefault().post(FilterBrandEvent())
    }
}
