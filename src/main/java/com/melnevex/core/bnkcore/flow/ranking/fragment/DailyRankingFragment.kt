/*
 * Builds one daily ranking page that shows either the current user's own daily stat card or a
 * brand filter above the ranking list, depending on its statType argument. newInstance stores the
 * type under "statType", onAttach reads it back into statType, and initView then branches on it.
 * The card is filled from the hosting RankingActivity's userStats.today and from the UserManager
 * profile. The list loads through setupItemList with the companion-level brand and the DAILY
 * period, and a filter click changes that shared brand, reloads, and posts FilterBrandEvent so the
 * host page can react.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FilterBrandEvent
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.FilterBrand
import org.greenrobot.eventbus.EventBus

class DailyRankingFragment : BaseTopRankingFragment() {

    /**
     * statType is set only from the arguments written by newInstance; without them it stays null,
     * and initView takes the filter branch.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        statType = arguments?.getInt("statType")
    }

    override fun initView() {
        super.initView()
        // Only statType 2 shows the personal card and hides the brand filter; any other value,
        // including null, shows the filter and hides the card.
        if (statType == 2) {
            binding.filterView?.visibility = View.GONE
            // Assumes the hosting activity is a RankingActivity, since the cast throws for any
            // other host; with no stats for today, the whole card is hidden.
            if ((activity as RankingActivity).userStats?.today != null) {
                binding.titleText?.text = UserManager.getInstance().profile?.displayName
                // The amount goes through toInt before number formatting, and a null anywhere in
                // the chain leaves the text empty.
                binding.priceText?.text = (activity as RankingActivity).userStats?.today?.amount?.toInt()?.toNumberFormat() ?: ""
                // Ranks 1 to 3 each get their own medal icon and their own banner view holding the
                // profile image, with every other banner hidden; any other rank is shown as text
                // next to the avatar.
                when {
                    (activity as RankingActivity).userStats?.today?.rank!! == 1 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(app.res.ResourceIdTable.rankFirstIcon)
                        binding.banner1?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                        binding.banner1?.visibility = View.VISIBLE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage?.visibility = View.GONE
                    }
                    (activity as RankingActivity).userStats?.today?.rank == 2 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(app.res.ResourceIdTable.rankSecondIcon)
                        binding.banner2?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.VISIBLE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage!!.visibility = View.GONE
                    }
                    (activity as RankingActivity).userStats?.today?.rank == 3 -> {
                        binding.iconImage?.visibility = View.VISIBLE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.GONE

                        binding.iconImage?.setImageResource(app.res.ResourceIdTable.rankThirdIcon)
                        binding.banner3?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.VISIBLE
                        binding.avatarImage?.visibility = View.GONE
                    }
                    else -> {
                        // Ranks of 100 or more go in subtitleText and smaller ranks go in
                        // dateText; for example, rank 150 shows "150" as the subtitle, while rank
                        // 42 shows "42" as the date text.
                        if ((activity as RankingActivity).userStats?.today?.rank != null && (activity as RankingActivity).userStats?.today?.rank!! >= 100) {
                            binding.iconImage?.visibility = View.GONE
                            binding.dateText?.visibility = View.GONE
                            binding.subtitleText?.visibility = View.VISIBLE

                            binding.subtitleText?.text = (activity as RankingActivity).userStats?.today?.rank.toString()
                        } else {
                            binding.iconImage?.visibility = View.GONE
                            binding.dateText?.visibility = View.VISIBLE
                            binding.subtitleText?.visibility = View.GONE

                            binding.dateText?.text = (activity as RankingActivity).userStats?.today?.rank.toString()
                            // A rank of 0 hides the card instead of showing "0".
                            val rank: String = ((activity as RankingActivity).userStats?.today?.rank ?: 0).toString()
                            if (rank != "0") {
                                binding.dateText?.text = rank
                            } else {
                                binding.cardView?.visibility = View.GONE
                            }
                        }
                        // These steps run for both text branches above, so any rank outside 1 to 3
                        // shows the profile image in the avatar view and in none of the banners.
                        binding.iconImage?.visibility = View.GONE
                        binding.avatarImage?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                        binding.banner1?.visibility = View.GONE
                        binding.banner2?.visibility = View.GONE
                        binding.banner3?.visibility = View.GONE
                        binding.avatarImage?.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.cardView?.visibility = View.GONE
            }
        } else {
            // The filter branch shows the brand selector and always hides the personal card.
            setupFilterBrand()
            binding.filterView?.visibility = View.VISIBLE
            binding.cardView?.visibility = View.GONE
        }
    }

    /**
     * count is not used; the list always loads for the shared brand, or ALL when none has been
     * chosen, and for the DAILY period.
     */
    override fun loadRankService(count: Int) {
        setupItemList(BaseTopRankingFragment.brand ?: FilterBrand.ALL, BaseTopRankingFragment.DAILY)
    }

    override fun onRefresh() {}

    override fun setMyStatInfo() {}

    /**
     * brand lives in the BaseTopRankingFragment companion, so the choice is shared by every
     * instance rather than held per page.
     */
    override fun onRankingFilterItemClick(filterBrand: FilterBrand) {
        BaseTopRankingFragment.brand = filterBrand
        setupItemList(BaseTopRankingFragment.brand ?: FilterBrand.ALL, BaseTopRankingFragment.DAILY)
        // Posted after the local reload; GiftRankingFragment reacts by calling initService on
        // whichever page is currently shown.
        EventBus.getDefault().post(FilterBrandEvent())
    }

    companion object {
        /**
         * The type travels in the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(type: Int): DailyRankingFragment {
            val bundle = Bundle()
            val fragment = DailyRankingFragment()
            bundle.putInt("statType", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
