/*
 * Shows the all-time ranking list, or, when statType is 2, a card with the signed-in user's own
 * all-time amount and rank taken from the hosting RankingActivity's userStats. For statType 2 it
 * also asks the server whether a premium badge is active and shows or hides the badge animation to
 * match. Any other statType shows the brand filter and hides the card. statType comes from the
 * arguments set by newInstance and is read in onAttach. The list is loaded through setupItemList
 * with the chosen brand, which defaults to ALL, and each brand change is also posted on EventBus.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FilterBrandEvent
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.FilterBrand

import org.greenrobot.eventbus.EventBus

import app.res.ResourceIdTable

class AlltimeRankingFragment : BaseTopRankingFragment() {

    /**
     * Needs a signed-in profile, because the !! on the profile id throws when it is null. The
     * request's disposable is added to the shared disposables of the base class.
     */
    private fun getCurrentBadgePremium() {
        disposables.add(ClientService
                .getInstance()
                .realUserAPI
                .getCurrentBadgePremium(UserManager
                        .getInstance()
                        .profile?.id!!, object : IRequestListener<BadgePremiumInfo> {
                    override fun onComplete(result: BadgePremiumInfo) {
                        // Both badge views are shown only when the current badge is active and has
                        // a non-null id; any other result, including no badge at all, hides them.
                        if (result.currentActiveBadge?.isActive == true) {
                            if (result.currentActiveBadge!!.id != null) {
                                binding.animationView.visibility = View.VISIBLE
                                binding.banner4.visibility = View.VISIBLE
                                return
                            }
                        }
                        binding.animationView.visibility = View.GONE
                        binding.banner4.visibility = View.GONE
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Failures leave the badge views unchanged
                    }
                }))
    }

    override fun initView() {
        super.initView()
        // A null statType, which happens when there are no arguments, is handled like any value
        // other than 2.
        if (statType == null || statType != 2) {
            setupFilterBrand()
            binding.filterView?.visibility = View.VISIBLE
            binding.cardView?.visibility = View.GONE
        } else {
            binding.filterView?.visibility = View.GONE
            // Without all-time stats the whole card is hidden and no badge request is made.
            if ((activity as RankingActivity).userStats?.allTime != null) {
                binding.titleText?.text = UserManager.getInstance().profile?.displayName
                // The amount is truncated to an Int before formatting, so 1234.9 is shown from
                // 1234.
                binding.priceText?.text = (activity as RankingActivity).userStats?.allTime?.amount?.toInt()?.toNumberFormat()
                // Ranks 1 to 3 show a medal icon and put the profile image in that rank's banner;
                // any other rank is shown as a number next to the avatar.
                if ((activity as RankingActivity).userStats?.allTime?.rank == 1) {
                    binding.iconImage?.visibility = View.VISIBLE
                    binding.dateText?.visibility = View.GONE
                    binding.subtitleText?.visibility = View.GONE

                    binding.iconImage?.setImageResource(ResourceIdTable.rankFirstIcon)
                    binding.banner1?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.VISIBLE
                    binding.banner2?.visibility = View.GONE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.GONE
                } else if ((activity as RankingActivity).userStats?.allTime?.rank == 2) {
                    binding.iconImage?.visibility = View.VISIBLE
                    binding.dateText?.visibility = View.GONE
                    binding.subtitleText?.visibility = View.GONE

                    binding.iconImage?.setImageResource(ResourceIdTable.rankSecondIcon)
                    binding.banner2?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.GONE
                    binding.banner2?.visibility = View.VISIBLE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.GONE
                } else if ((activity as RankingActivity).userStats?.allTime?.rank == 3) {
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
                    // A rank of 100 or more goes into subtitleText and a rank from 1 to 99 into
                    // dateText; a null rank counts as 0 here.
                    if (((activity as RankingActivity).userStats?.allTime?.rank ?: 0) >= 100) {
                        binding.iconImage?.visibility = View.GONE
                        binding.dateText?.visibility = View.GONE
                        binding.subtitleText?.visibility = View.VISIBLE

                        binding.subtitleText?.text = (activity as RankingActivity).userStats?.allTime?.rank.toString()
                    } else {
                        binding.iconImage?.visibility = View.GONE
                        binding.dateText?.visibility = View.VISIBLE
                        binding.subtitleText?.visibility = View.GONE

                        val textRank = ((activity as RankingActivity).userStats?.allTime?.rank ?: 0).toString()
                        // Rank 0, which includes a missing rank, hides the card instead of showing
                        // a number, but the avatar setup below still runs.
                        if (textRank == "0") {
                            binding.cardView?.visibility = View.GONE
                        } else {
                            binding.dateText?.text = textRank
                        }
                    }
                    binding.iconImage?.visibility = View.GONE
                    binding.avatarImage?.setResizeVerySmallImageURI(UserManager.getInstance().profile?.profileImageUrl)
                    binding.banner1?.visibility = View.GONE
                    binding.banner2?.visibility = View.GONE
                    binding.banner3?.visibility = View.GONE
                    binding.avatarImage?.visibility = View.VISIBLE
                }

                // This runs for every rank once all-time stats exist, including rank 0 where the
                // card is hidden.
                getCurrentBadgePremium()
            } else {
                binding.cardView?.visibility = View.GONE
            }
        }
    }


    /**
     * Does nothing for the all-time list.
     */
    override fun setMyStatInfo() {
    }

    /**
     * Does nothing here, so a refresh does not reload the all-time list.
     */
    override fun onRefresh() {
    }

    /**
     * The count argument is ignored; the list is always set up with the ALLTIME period for the
     * stored brand, or ALL when no brand has been chosen.
     */
    override fun loadRankService(count: Int) {
        setupItemList(brand ?: FilterBrand.ALL, ALLTIME)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 for a missing key, so statType is null only when there are no
        // arguments at all.
        statType = arguments?.getInt("statType")
    }

    override fun onRankingFilterItemClick(filterBrand: FilterBrand) {
        // The brand is stored so that later loadRankService calls reload the list with the same
        // filter.
        brand = filterBrand
        setupItemList(brand ?: FilterBrand.ALL, ALLTIME)
        // The event is posted after the reload has been started, so other subscribers can react to
        // the brand change.
        EventBus.getDefault().post(FilterBrandEvent())
    }

    companion object {
        /**
         * A type of 2 selects the user's own stat card in initView; any other value shows the
         * filterable list.
         */
        fun newInstance(type: Int): AlltimeRankingFragment {
            val bundle = Bundle()
            val fragment = AlltimeRankingFragment()
            bundle.putInt("statType", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
