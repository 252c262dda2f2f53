/*
 * Builds the list of markers a TierBar draws for a campaign, each a TierBar.Point whose value,
 * icon pair, icon size and optional label come from createTierPoint. All the work happens in init,
 * so the list is complete once constructed. Version 2 gives one point per tier, plus one extra
 * target point at the end when no tier equals the target. Any other version gets only the target
 * point.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.content.Context

import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.views.TierBar

class CampaignTierPoints(
        context: Context, tierList: List<Long>?, targetCoinAmount: Long, version: Int
) : ArrayList<TierBar.Point>() {

    init {
        // A null or empty tierList under version 2 leaves hasTarget false, so the result is the
        // single target point, as in the other branch.
        if (version == 2) {
            var hasTarget = false
            tierList?.forEachIndexed { index, value ->
                val i = index + 1

                val tier = value

                var key: String? = null
                // Tiers below the target take the inactive bank-book icon as their active icon,
                // and all other tiers take the active one, whatever their position.
                val active: Int =
                        if (tier < targetCoinAmount) {
                            R.drawable.ic_bank_book_inactive
                        } else {
                            R.drawable.ic_bank_book_active
                        }

                // The first three tiers have their own icons; later ones are labelled with their number
                val inActive: Int =
                        when (i) {
                            1 -> R.drawable.ic_bank_01
                            2 -> R.drawable.ic_bank_02
                            3 -> R.drawable.ic_bank_03
                            else -> {
                                if (tier >= targetCoinAmount) {
                                    R.drawable.ic_coin_active
                                } else {
                                    // Example: tiers 100, 200, 300, 400 and 900 with a target of
                                    // 500 give tier 4 the label "4" and the inactive coin. Tier 5,
                                    // at 900, gets the active coin and no label. No tier equals
                                    // 500, so a target point follows.
                                    key = i.toString()
                                    R.drawable.ic_coin_inactive
                                }
                            }
                        }

                add(createTierPoint(context, targetCoinAmount, tier.toDouble(), active, inActive, key))

                if (tier == targetCoinAmount) {
                    hasTarget = true
                }
            }

            if (!hasTarget) {
                add(
                        createTierPoint(
                                context,
                                targetCoinAmount,
                                targetCoinAmount.toDouble(),
                                R.drawable.ic_bank_book_active,
                                R.drawable.ic_coin_active
                        )
                )
            }
        } else {
            add(
                    createTierPoint(
                            context,
                            targetCoinAmount,
                            targetCoinAmount.toDouble(),
                            R.drawable.ic_bank_book_active,
                            R.drawable.ic_coin_active
                    )
            )
        }
    }

    private fun createTierPoint(
            context: Context,
            targetCoinAmount: Long,
            value: Double,
            activeIcon: Int,
            inActiveIcon: Int,
            label: String? = null
    ): TierBar.Point {
        return TierBar.Point().apply {
            this.value = value

            // Points at or above the target get a 22 by 20 icon, and those below get a 22 by 22
            // square, both converted through toPX.
            if (value >= targetCoinAmount) {
                this.iconWidth = 22.toPX(context).toInt()
                this.iconHeight = 20.toPX(context).toInt()
            } else {
                this.iconWidth = 22.toPX(context).toInt()
                this.iconHeight = iconWidth
            }

            this.activeIcon = context.getDrawableEx(activeIcon)
            this.inactiveIcon = context.getDrawableEx(inActiveIcon)
            this.label = label
        }
    }

    override fun removeAt(index: Int): TierBar.Point {
        return super.removeAt(index)
    }
}
