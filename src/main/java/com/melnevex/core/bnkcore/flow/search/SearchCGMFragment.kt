/*
 * Builds the CGM48 member list for the search screen and marks the user's oshi member in it.
 * initService takes CGM48 members from the cached member list. If that list is null or has no
 * CGM48 entries, it loads member profiles instead. It then waits for loadOshiMember's id, orders
 * current members ahead of graduated ones, stores them in mMemberFilter and only then calls
 * initAllMembersView. An UpdateEvent reruns this whole build.
 */
package com.melnevex.core.bnkcore.flow.search

import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateEvent
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchCGMFragment : BaseSearchFragment() {

    companion object {
        fun newInstance(): SearchCGMFragment {
            return SearchCGMFragment()
        }
    }

    override fun initService() {
        // Null when there is no cached list and empty when it has no CGM48 members; both cases
        // take the loading branch below.
        val stateList = UserManager.INSTANCE.memberList?.filter { t: MemberProfile ->
            (t.brand == "CGM48")
        }
        if (stateList != null && stateList.isNotEmpty()) {
            val filterList = stateList.filter { t: MemberProfile -> (t.graduatedAt == null) }
            val filterGList = stateList.filter { t: MemberProfile -> (t.graduatedAt != null) }
            // id is 0 when the oshi lookup fails or finds no cached CGM48 match, so isOshi is
            // false and both groups keep their original order.
            loadOshiMember { id ->
                oshiMemberId = id
                isOshi = id > 0
                val items: ArrayList<MemberProfile> = ArrayList()
                // The oshi member is moved to the front of its group
                if (filterList.any { t: MemberProfile -> (t.id == id) } && isOshi) {
                    // Descending on a Boolean puts the match first, and the stable sort keeps the
                    // rest in order; for example, ids [1, 2, 3] with oshi 3 become [3, 1, 2].
                    val stateList = filterList.sortedByDescending { t: MemberProfile -> t.id == id }
                    items.addAll(stateList)
                } else {
                    items.addAll(filterList)
                }
                // A graduated oshi member is also shown at the very top
                if (filterGList.any { t: MemberProfile -> (t.id == id) } && isOshi) {
                    val stateList = filterGList.sortedByDescending { t: MemberProfile -> t.id == id }
                    items.addAll(stateList)
                    // The any check guarantees stateList[0] is the oshi, so that member appears
                    // twice: at index 0 and at the head of the graduated group.
                    items.add(0, stateList[0])
                } else {
                    items.addAll(filterGList)
                }
                mMemberFilter = MemberFilter(items)
                initAllMembersView()
            }
        } else {
            // loadOshiMember still matches the id against the cached memberList, so the id is 0
            // unless that list holds the oshi as a CGM48 member.
            UserManager.getInstance().loadMemberprofiles { members ->
                loadOshiMember { id ->
                    oshiMemberId = id
                    isOshi = id > 0
                    // Same split and ordering as above, applied to the loaded CGM48 members.
                    val filterList = members.filter { t: MemberProfile -> (t.brand == "CGM48" && t.graduatedAt == null) }
                    val filterMList = members.filter { t: MemberProfile -> (t.brand == "CGM48" && t.graduatedAt != null) }
                    val items: ArrayList<MemberProfile> = ArrayList()
                    if (filterList.any { t: MemberProfile -> (t.id == id) } && isOshi) {
                        val stateList = filterList.sortedByDescending { t: MemberProfile -> t.id == id }
                        items.addAll(stateList)
                    } else {
                        items.addAll(filterList)
                    }
                    if (filterMList.any { t: MemberProfile -> (t.id == id) } && isOshi) {
                        val stateList = filterMList.sortedByDescending { t: MemberProfile -> t.id == id }
                        items.addAll(stateList)
                        items.add(0, stateList[0])
                    } else {
                        items.addAll(filterMList)
                    }
                    mMemberFilter = MemberFilter(items)
                    initAllMembersView()
                }
            }
        }
    }

    /**
     * The callback runs once: with the matched id on success or with 0 in onError. The request
     * uses profile id 0 when no profile is loaded.
     */
    override fun loadOshiMember(callback: (Long) -> Unit) {
        ClientService.getInstance().realUserAPI.getOshiMember(UserManager.INSTANCE.profile?.id
                ?: 0L, object : IRequestListener<ActivitiesOshiMember> {
            override fun onComplete(result: ActivitiesOshiMember) {
                this@SearchCGMFragment.oshiMember = result
                val stateList = UserManager.INSTANCE.memberList?.filter { t: MemberProfile ->
                    (t.brand == "CGM48")
                }
                // An oshi who is not among the cached CGM48 members yields 0.
                val memberProfile = stateList?.firstOrNull { t: MemberProfile ->
                    (t.id == oshiMember!!.memberId)
                }
                callback(memberProfile?.id ?: 0L)
                if (stateList != null && stateList.isNotEmpty()) {
                    val stateList = stateList.firstOrNull { t: MemberProfile ->
                        (t.id == result.memberId)
                    }
                    // Guards requireContext, which throws if the fragment has been detached before
                    // the request completes.
                    if (context != null) {
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                        mFirebaseAnalytics.setUserProperty("kami_oshi", stateList?.displayName)
                    }
                } else {
                    // With no cached CGM48 members, the name is looked up among all loaded members
                    // without a brand filter.
                    UserManager.getInstance().loadMemberprofiles { members ->
                        val stateList = members.firstOrNull { t: MemberProfile ->
                            (t.id == result.memberId)
                        }
                        if (context != null) {
                            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                            mFirebaseAnalytics.setUserProperty("kami_oshi", stateList?.displayName)
                        }
                    }
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback(0L)
            }
        })
    }

    /**
     * Runs the rebuild on the main thread, where initAllMembersView builds the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdateEvent) {
        initService()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

}
