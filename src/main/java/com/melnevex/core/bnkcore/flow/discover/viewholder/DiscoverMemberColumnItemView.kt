/*
 * Lists member profiles, with the signed-in user's oshi member moved to the front. `init` builds
 * the base views, then `setRecyclerViewAdapter` makes a toolbar tap bounce and open search. It
 * then loads the member profiles and asks for the user's oshi member. The adapter is built only
 * after both the profiles and the oshi answer are in. `loadOshiMember` also reloads the profiles
 * to set the oshi's display name as the analytics user property "kami_oshi".
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetMemberItemDiscoverAdapter
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController

class DiscoverMemberColumnItemView(context: Context?, section: BaseSectionInfo) :
  DiscoverColumnItemView(context, section) {
  init {
    initView()
    setRecyclerViewAdapter()
  }

  private fun getAdapter(
    list: List<MemberProfile>,
    oshiDay: String,
    oshiMemberId: Long
  ): RecyclerView.Adapter<*> {
    return WidgetMemberItemDiscoverAdapter(list, oshiDay, oshiMemberId)
  }

  private fun loadOshiMember(userId: Long, callback: (ActivitiesOshiMember?) -> Unit) {
    ClientService.instance.realUserAPI.getOshiMember(
      userId,
      object : IRequestListener<ActivitiesOshiMember> {
        override fun onComplete(result: ActivitiesOshiMember) {
          // The caller's callback runs first, then the analytics lookup; on error the callback
          // gets null and no property is set.
          callback.invoke(result)
          UserManager.instance.loadMemberprofiles {
            val profile by lazy {
              // Matched by `memberId`; if no profile matches, a null display name is passed to
              // `setUserProperty`.
              it.firstOrNull { it.id == result.memberId }
            }
            FirebaseAnalytics.getInstance(context)
              .setUserProperty("kami_oshi", profile?.displayName)
          }
        }

        override fun onError(errorInfo: ErrorInfo) {
          callback.invoke(null)
        }
      })
  }

  private fun setRecyclerViewAdapter() {
    binding.toolbarLayout.setOnClickListener {
      val bounce = BounceAnimationController()
      // Search is started from the lambda passed to `playAnimation`, not directly from the tap.
      bounce.playAnimation(it, 1.1f, 0L, 250L) {
        context.startActivity(Intent(context, SearchActivity::class.java))
      }
    }

    UserManager.instance.loadMemberprofiles { members ->
      val profile = UserManager.instance.getProfile()
      // With no stored profile, -1 is sent as the user id.
      loadOshiMember(profile?.id ?: -1L) { oshi ->
        binding.listView.adapter = if (oshi != null) {
          // The oshi member is placed first in the list
          val list = members.sortedByDescending {
            // The sort key is a Boolean, and true sorts above false, so only the oshi moves to the
            // front. The sort is stable, so the rest keep their order: ids [1,2,3] with oshi 2
            // become [2,1,3].
            it.id == oshi.memberId
          }
          // `committedAt` is passed as the oshi day, and `memberId` tells the adapter which entry
          // is the oshi.
          getAdapter(list, oshi.committedAt!!, oshi.memberId!!) ?: getAdapter(
            members,
            "",
            -1
          )
        } else {
          // Without an oshi the list keeps its loaded order, with an empty day and -1 as the id.
          getAdapter(members, "", -1)
        }
      }
    }
  }

  /**
   * No "see more" action for this column.
   */
  override fun initialSeeMoreClick(listener: OnClickListener) {
    return
  }
}
