/*
 * Loads the special fan day winner once, when the view is built, and only in non-brand builds.
 * `initView` runs from `init` and calls `onLoadSpecialFanDayWinner`, which turns the API listener
 * into one callback taking a success flag and the result. On success the result is kept in `info`,
 * posted on the EventBus with its image URLs, and saved through `UserManager`.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import org.greenrobot.eventbus.EventBus

class DiscoverColumnSpecialFansDayWinnerItemView(context: Context?) : BaseDiscoverItemView(context) {
  /**
   * Stays null until a request succeeds and is not reset when a request fails.
   */
  private var info: RankingBatchInfo? = null

  init{
    initView()
  }

  fun initView() {
    // In brand builds no request is made, so no event is posted and nothing is saved.
    if (!AppInfoUtils.instance.IS_BRAND_APP) {
      onLoadSpecialFanDayWinner { isSuccess, info ->
        if (isSuccess) {
          this.info = info
          // If the result has no resource, `info` is still stored, but nothing is posted or saved.
          info.resource?.let {
            EventBus.getDefault().post(
              SetSpecialFansDayWinnerEvent(
                backgroundImageUrl = it.backgroundImageUrl ?: "",
                topMemberImageUrl = it.memberImageUrl ?: "",
                rankingBatchInfo = info
              )
            )
            UserManager.INSTANCE.saveChampOfTheWeekInfo(info)
          }
        }
      }
    }
  }

  private fun onLoadSpecialFanDayWinner(callback: (Boolean, RankingBatchInfo) -> Unit) {
    ClientService.instance.realPublicApi.getSpecialFanDayWinner(object :
      IRequestListener<RankingBatchInfo> {
      override fun onComplete(result: RankingBatchInfo) {
        callback.invoke(true, result)
      }

      override fun onError(errorInfo: ErrorInfo) {
        // The error path passes false with an empty `RankingBatchInfo` so the non-null parameter
        // is filled, and the caller ignores it.
        callback.invoke(false, RankingBatchInfo())
      }
    })
  }

  /**
   * This column has no "see more" action.
   */
  override fun initialSeeMoreClick(listener: OnClickListener) {
    return
  }

}
