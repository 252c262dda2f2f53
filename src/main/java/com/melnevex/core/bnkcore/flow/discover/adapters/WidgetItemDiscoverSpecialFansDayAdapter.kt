/*
 * Shows the special fans day ranking. Tapping a row bounces its avatar and opens a donate dialog
 * for the ranked member. The tap is throttled through lockClick and then chains two UserManager
 * callbacks: it first finds the member whose id matches the row's memberId, then loads the gift
 * list and shows ProfileDonateFragment. The isLoading flag is shared by all rows, so a tap on any
 * row blocks taps on every row for 500 ms.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetItemDiscoverSpecialFansDayViewHolder
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import app.ui.binding.ItemWidgetDiscoverSpecialFansDayBinding

class WidgetItemDiscoverSpecialFansDayAdapter(val specialFansDayRankingList: SpecialFansDayRankingList)
    : RecyclerView.Adapter<WidgetItemDiscoverSpecialFansDayViewHolder>() {
    private var mUserId: Long = 0

    init {
        // The id is read once, at construction, and is 0 when no profile is loaded.
        mUserId = UserManager.getInstance().profile?.id ?: 0
    }

    /**
     * The ranking list must be non-null by the time the list is laid out, or the !! throws.
     */
    override fun getItemCount(): Int = specialFansDayRankingList.ranking!!.size

    override fun onBindViewHolder(holder: WidgetItemDiscoverSpecialFansDayViewHolder, position: Int) {
        holder.setInfo(specialFansDayRankingList.ranking!![position])
        holder.binding.rootLayout.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            // The bounce runs on every tap, even one that lockClick then ignores.
            bounceAnimationController.playAnimation(holder.binding.avatarImage, 1.2f, 0, 250)
            lockClick {
                UserManager.INSTANCE.getMemberListWithCallback { records: List<MemberProfile> ->
                    val userProfile = records.firstOrNull { info: MemberProfile -> info.id == specialFansDayRankingList.ranking!![position].memberId!! }
                    if (userProfile != null) {
                        UserManager.INSTANCE.getUserGiftListWithCallback { userGifts: List<UserGiftsInfo> ->
                            ProfileDonateFragment.newInstance(DonateType.MEMBER.donateType,
                                    userProfile,
                                    userGifts)
                                    .show((holder.itemView.context as AppCompatActivity).supportFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by lockClick and cleared by its delayed post. It is not reset when the requests finish.
     */
    private var isLoading: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): WidgetItemDiscoverSpecialFansDayViewHolder {
        val binding = ItemWidgetDiscoverSpecialFansDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetItemDiscoverSpecialFansDayViewHolder(binding)
    }

    private fun getUserGifts(callback: (List<UserGiftsInfo?>) -> Unit) {
        ClientService.getInstance()
                .realUserAPI
                .getUserGift(mUserId, object : IRequestListener<List<UserGiftsInfo>> {

                    override fun onComplete(result: List<UserGiftsInfo>) {
                        callback.invoke(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {}
                })
    }

    @SuppressLint("CheckResult")
    private fun loadMemberProfile(role: Long, callback: (MemberProfile) -> Unit) {
        ClientService.getInstance()
                .realPublicApi
                .getMemberProfile(role,
                        object : IRequestListener<MemberProfile> {

                            override fun onComplete(result: MemberProfile) { callback.invoke(result) }

                            override fun onError(errorInfo: ErrorInfo) {}
                        })
    }

    // Ignores further clicks for 500 ms after one has been handled.
    private fun lockClick(callback: () -> (Unit)) {
        // The callback runs synchronously, and the lock is released 500 ms later no matter whether
        // its requests have completed.
        if (isLoading) return

        isLoading = true
        callback.invoke()
        // Handler() binds to the calling thread's Looper, so lockClick must run on a thread that
        // has one, such as the main thread during a click.
        Handler().postDelayed({ isLoading = false }, 500)
    }
}
