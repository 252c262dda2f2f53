/*
 * Builds the searchable BNK48 member list: members are split by whether graduatedAt is set, each
 * group is counted, and the user's oshi is moved to the front. initService uses the cached member
 * list when it has entries, or else loads profiles through UserManager. Either way it waits for
 * the loadOshiMember callback before building MemberFilter and calling initAllMembersView.
 * loadOshiMember fetches the oshi from the API, resolves its id against the cached BNK48 list, and
 * then sets a Firebase user property. An UpdateEvent on EventBus reruns initService on the main
 * thread.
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

class SearchBNKFragment : BaseSearchFragment() {

    companion object {
        fun newInstance(): SearchBNKFragment {
            return SearchBNKFragment()
        }
    }

    /**
     * The pager callbacks have no work in this fragment, so scrolling and page selection change
     * nothing here.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun initService() {

        // Null when UserManager holds no list, which sends control to the loading branch below.
        val memberProfiles = UserManager.INSTANCE.getMemberList()?.filter {
            it.brand == "BNK48"
        }

        val activeMemberProfiles = memberProfiles?.filter {
            it.graduatedAt == null
        }

        val inActiveMemberProfiles = memberProfiles?.filter {
            it.graduatedAt != null
        }

        // These counts come from the cached list before the oshi request returns, and both are 0
        // when the cache is null.
        activeMembers = (activeMemberProfiles?.size ?: 0)
        graduateMembers = (inActiveMemberProfiles?.size ?: 0)

        if (memberProfiles?.isNotEmpty() == true) {
            // Both lists are filtered from a non-null memberProfiles, so these returns only narrow
            // the types for use inside the callback.
            val activeMemberProfiles: List<MemberProfile> = activeMemberProfiles ?: return
            val inActiveMemberProfiles: List<MemberProfile> = inActiveMemberProfiles ?: return
            // The list is built only inside the callback, so it waits for the oshi request to
            // finish or fail.
            loadOshiMember { oshiId ->
                this.oshiMemberId = oshiId
                // An id of 0, from an error or an oshi not in the cached list, leaves isOshi false
                // and the order unchanged.
                this.isOshi = oshiId > 0

                val list = ArrayList<MemberProfile>()
                if (activeMemberProfiles.any { it.id == oshiId } && isOshi) {
                    // Booleans sort with true above false, and the sort is stable, so only the
                    // oshi moves: for example, [A, B(oshi), C] becomes [B, A, C].
                    val sortedActiveOshiList = activeMemberProfiles.sortedByDescending { dst ->
                        if (dst.id == oshiId) true else false
                    }
                    list.addAll(sortedActiveOshiList)
                } else {
                    list.addAll(activeMemberProfiles)
                }

                if (inActiveMemberProfiles.any { it.id == oshiId } && isOshi) {
                    val sortedActiveOshiList = inActiveMemberProfiles.sortedByDescending { dst ->
                        if (dst.id == oshiId) true else false
                    }
                    // After the insert below, a graduated oshi appears twice: at index 0 and again
                    // first in the graduated section.
                    list.addAll(sortedActiveOshiList)
                    // Put the graduated oshi member at the top of the whole list
                    list.add(0, sortedActiveOshiList[0])
                } else {
                    list.addAll(inActiveMemberProfiles)
                }

                mMemberFilter = MemberFilter(list)
                initAllMembersView()
            }
        } else {
            // Runs when the cache is null or empty; the counts are set once profiles arrive.
            UserManager.getInstance().loadMemberprofiles { memberList ->

                loadOshiMember { oshiId ->
                    this.oshiMemberId = oshiId
                    this.isOshi = oshiId > 0

                    val sortActiveMember = memberList.filter {
                        it.brand == "BNK48" && it.graduatedAt == null
                    }

                    val sortGraduatedMember = memberList.filter {
                        it.brand == "BNK48" && it.graduatedAt != null
                    }

                    val list = ArrayList<MemberProfile>()
                    activeMembers = sortActiveMember.size
                    graduateMembers = sortGraduatedMember.size
                    if (sortActiveMember.any { it.id == oshiId } && isOshi) {
                        val sortedActiveOshiList = sortActiveMember.sortedByDescending { dst ->
                            if (dst.id == oshiId) true else false
                        }
                        list.addAll(sortedActiveOshiList)
                    } else {
                        list.addAll(sortActiveMember)
                    }

                    if (sortGraduatedMember.any { it.id == oshiId } && isOshi) {
                        val sortedActiveOshiList = sortGraduatedMember.sortedByDescending { dst ->
                            if (dst.id == oshiId) true else false
                        }
                        list.addAll(sortedActiveOshiList)
                        // Put the graduated oshi member at the top of the whole list
                        list.add(0, sortedActiveOshiList[0])
                    } else {
                        list.addAll(sortGraduatedMember)
                    }

                    mMemberFilter = MemberFilter(list)
                    initAllMembersView()
                }
            }
        }
    }

    override fun loadOshiMember(callback: (Long) -> Unit) {
        // A missing user profile sends id 0 to the request.
        ClientService.getInstance().realUserAPI.getOshiMember(
            UserManager.INSTANCE.getProfile()?.id ?: 0, object : IRequestListener<ActivitiesOshiMember> {
                override fun onError(errorInfo: ErrorInfo) {
                    // On error, oshiMember keeps its old value and the callback gets 0.
                    callback.invoke(0)
                }

                override fun onComplete(result: ActivitiesOshiMember) {
                    this@SearchBNKFragment.oshiMember = result

                    val brandMemberList = UserManager.INSTANCE.getMemberList()?.filter { member ->
                        member.brand == "BNK48"
                    }

                    // Only an oshi present in the cached BNK48 list yields its id; any other case
                    // yields 0L.
                    val mOshiId =
                        brandMemberList?.firstOrNull { member ->
                            member.id == oshiMember!!.memberId
                        }?.id ?: 0L

                    // The callback runs before the analytics work, so the list is built whichever
                    // analytics path follows.
                    callback.invoke(mOshiId)

                    // The display name is taken from the cached list when it has entries;
                    // otherwise profiles are loaded to find it.
                    if (brandMemberList?.isNotEmpty() == true) {
                        val profile = brandMemberList.firstOrNull { result.memberId == it.id }
                        // Checking context first avoids requireContext throwing when the fragment
                        // is detached.
                        if (context != null) {
                            FirebaseAnalytics.getInstance(requireContext())
                                .setUserProperty("kami_oshi", profile?.displayName)
                        }
                        return
                    }

                    UserManager.getInstance().loadMemberprofiles { memberList ->
                        val profile = memberList.firstOrNull { result.memberId == it.id }
                        if (context != null) {
                            FirebaseAnalytics.getInstance(requireContext())
                                .setUserProperty("kami_oshi", profile?.displayName)
                        }
                    }
                }
            }
        )
    }

    /**
     * Each update rebuilds the whole list, and so repeats the oshi request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdateEvent) {
        initService()
    }
}
