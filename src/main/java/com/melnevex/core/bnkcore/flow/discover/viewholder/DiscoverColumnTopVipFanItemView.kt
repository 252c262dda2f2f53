/*
 * Shows a flipper with two top-fan rankings and opens the full ranking screen for the page that is
 * tapped. `setupView` must run before anything else uses `binding`. It inflates the layout, hides
 * the content in brand builds, wires the flipper click listener and then calls
 * `loadMemberFanRank`. That method starts two independent requests, all-time and today. Each
 * request passes its list to its own flipper setup method, so the responses may arrive in either
 * order.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.ui.binding.FlipperBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ranking.activity.AllTopVipFanRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.views.AwesomeViewFlipper

class DiscoverColumnTopVipFanItemView(context: Context?) : BaseDiscoverItemView(context) {
  /**
   * Set only by `setupView`; reading it earlier throws `UninitializedPropertyAccessException`.
   */
  lateinit var binding: FlipperBinding
  /**
   * Worked out once, at construction, from the cached member list, and keeps only members whose id
   * gives 1 through `toInt()`. The result is null if the cache returned null.
   */
  private val mockMemberProfile: List<MemberProfile>? = UserManager.INSTANCE.getMemberList()
    ?.filter { it.id?.toInt() == 1 }

  /**
   * Assigned in `setupView` before the requests start; the callbacks use safe calls on it.
   */
  private var awesomeViewFlipper: AwesomeViewFlipper? = null

  private fun loadMemberFanRank() {
    ClientService.instance.realPublicApi.getAllTopRank(object : IRequestListener<List<MembersStatsInfo>> {
      override fun onComplete(result: List<MembersStatsInfo>) {
        awesomeViewFlipper?.setupTopFansImage(result)
      }

      override fun onError(errorInfo: ErrorInfo) {
        // A failed all-time request shows the server message as a short toast, but a failed today
        // request below is silent.
        Toast.makeText(context, errorInfo.message, Toast.LENGTH_SHORT).show()
      }
    })

    ClientService.instance.realPublicApi.getAllTopRankToday(object : IRequestListener<List<MembersStatsInfo>> {
      override fun onComplete(result: List<MembersStatsInfo>) {
        awesomeViewFlipper?.setupTopTodayVipImage(result)
      }

      override fun onError(errorInfo: ErrorInfo) {
      }

    })
  }

  fun setupView() {
    binding = FlipperBinding.inflate(LayoutInflater.from(context), this, true)

    // The flipper is still set up and the requests still run in brand builds; only `contentLayout`
    // is hidden.
    if (AppInfoUtils.instance.IS_BRAND_APP) {
      binding.contentLayout?.visibility = View.GONE
    } else {
      binding.contentLayout?.visibility = View.VISIBLE
    }

    awesomeViewFlipper = binding.viewFlipper
    awesomeViewFlipper?.setAwesomeViewFlipperClickListener(object :
      AwesomeViewFlipper.AwesomeViewFlipperClickListener {
      override fun onItemClick(displayedChild: Int) {
        // The same screen opens for both pages with a different flag: page 0 passes
        // `KEY_TOP_TODAY_VIP` true and page 1 passes false. Any other child index does nothing.
        when (displayedChild) {
          0 -> {
            val bundle = Bundle()
            bundle.putBoolean(AllTopVipFanRankingActivity.KEY_TOP_TODAY_VIP, true)
            context.startActivity(
              Intent(
                context,
                AllTopVipFanRankingActivity::class.java
              ).apply { putExtras(bundle) })
          }
          1 -> {
            val bundle = Bundle()
            bundle.putBoolean(AllTopVipFanRankingActivity.KEY_TOP_TODAY_VIP, false)
            context.startActivity(
              Intent(
                context,
                AllTopVipFanRankingActivity::class.java
              ).apply { putExtras(bundle) })
          }
        }
      }
    })
    // Loading starts last, after the flipper reference and the click listener are in place.
    loadMemberFanRank()
  }

  /**
   * No "see more" action for this column.
   */
  override fun initialSeeMoreClick(listener: OnClickListener) {
    return
  }

}
