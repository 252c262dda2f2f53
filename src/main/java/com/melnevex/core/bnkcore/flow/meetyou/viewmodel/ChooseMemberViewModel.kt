/*
 * Builds the per-brand lists of members that can be picked for a meeting, and filters them by a
 * search query. getAvailableMemberList starts a ticket API request that reports to the shared
 * listener. The listener merges the returned redeemable info into UserManager's member profiles.
 * It then posts one sorted list per brand, along with a parallel list of brand names.
 * onFilterMemberList reposts filtered copies of the stored grouping, so it only has data once a
 * load has completed.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.RedeemableMemberInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.isEnglishAll
import com.melnevex.core.bnkcore.utils.extensions.launch

import kotlinx.coroutines.Dispatchers

class ChooseMemberViewModel : BaseViewModel() {
    /**
     * Unfiltered grouping kept for filtering; outer index i holds the members of brands[i]. It is
     * null before the first load and after onCleared.
     */
    private var _redeemableMemberList: ArrayList<ArrayList<MemberProfile>>? = null

    val redeemableMemberList: MutableLiveData<ArrayList<ArrayList<MemberProfile>>?> by lazy {
        MutableLiveData()
    }

    val brands: MutableLiveData<ArrayList<String>> by lazy {
        MutableLiveData()
    }

    var queryText: String = ""
        private set

    private val result = object : IRequestListener<List<RedeemableMemberInfo>> {
        override fun onError(errorInfo: ErrorInfo) {
            onHandleError(errorInfo.code, errorInfo.message)
        }

        override fun onComplete(result: List<RedeemableMemberInfo>) {
            initialMemberList(result)
        }
    }

    /**
     * Picks English fields when queryText.isEnglishAll() is true and Thai fields otherwise, then
     * scores by the first match. For query "ann", displayName "Anna" scores 2, a profile matching
     * only subtitle "Joanne" scores 1, and one matching neither scores 0. Missing fields count as
     * empty strings.
     */
    private fun calculateFilterScore(memberProfile: MemberProfile, queryText: String): Int {
        val displayName = (if (queryText.isEnglishAll()) memberProfile.displayName else memberProfile.displayNameTh).orEmpty()
        val subtitle = (if (queryText.isEnglishAll()) memberProfile.subtitle else memberProfile.subtitleTh).orEmpty()

        return when {
            displayName.contains(queryText, ignoreCase = true) -> 2 // ✅ Highest priority
            subtitle.contains(queryText, ignoreCase = true) -> 1   // ✅ Lower priority
            else -> 0 // ❌ Not matched
        }
    }


    /**
     * Replaces the stored grouping on each response. Only members whose id appears in the response
     * are kept. Those profile objects, which come from UserManager, are updated in place with
     * image, redeem flag and left message.
     */
    private fun initialMemberList(list: List<RedeemableMemberInfo>) {
        _redeemableMemberList = arrayListOf()
        val brands = arrayListOf<String>()

        val viewBrand = if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            arrayOf("LYRA")
        } else {
            arrayOf("BNK48", "CGM48")
        }


        viewBrand.forEach { brandName ->

            val memberList = arrayListOf<MemberProfile>()

            val memberView = when (brandName) {
                "LYRA" -> UserManager.getInstance().memberList?.filter { it.brand == "LYRA" }

                "BNK48" -> UserManager.getInstance().bnkList

                "CGM48" -> UserManager.getInstance().cgmList

                else -> UserManager.getInstance().memberList
            }

            // A linear find per member, so the cost grows with member count times response size.
            memberView?.forEach { member ->
                val brandMemberWithImage = list.find { member.id == it.id }


                if (brandMemberWithImage != null) {
                    member.profileImageUrl = brandMemberWithImage.memberImageUrl

                    member.canRedeem = brandMemberWithImage.canRedeem
                    member.leftMessage = brandMemberWithImage.leftMessage

                    memberList.add(member)
                }
            }

            // Case-sensitive name order; see compareByDisplayName.
            memberList.sortWith { p0, p1 ->
                compareByDisplayName(p0, p1)
            }

            // Only add brands that have redeemable members
            if (memberList.isNotEmpty()) {
                brands.add(brandName)
                _redeemableMemberList?.add(memberList)
            }
        }

        // postValue can be called from a background thread. The two values are posted separately,
        // so an observer of one may run before the other updates.
        redeemableMemberList.postValue(_redeemableMemberList)
        this.brands.postValue(brands)
    }

    /**
     * Uses displayName, falling back to displayNameTh only when displayName is null. A null
     * profile, or null names, compares as an empty string and so sorts first.
     */
    private fun compareByDisplayName(p0: MemberProfile?, p1: MemberProfile?): Int {
        val displayName0 = p0?.displayName ?: p0?.displayNameTh ?: ""
        val displayName1 = p1?.displayName ?: p1?.displayNameTh ?: ""
        return displayName0.compareTo(displayName1)
    }

    /**
     * Runs the request on Dispatchers.IO through the launch extension. The last-minute endpoint
     * takes no ticket id; otherwise a null ticketId is sent as 0. Results arrive through result.
     */
    fun getAvailableMemberList(ticketId: Long?, isLastMinuteRedeem: Boolean) = launch(this, Dispatchers.IO) {
        if (isLastMinuteRedeem) {
            ClientService.getInstance().ticketApi.meetYouLastMinuteRedeemableMemberList(result)
        } else {
            ClientService.getInstance().ticketApi.meetYouRedeemableMemberList(ticketId ?: 0, result)
        }
    }

    override fun onCleared() {
        redeemableMemberList.postValue(null)
        _redeemableMemberList?.clear()
        _redeemableMemberList = null
        super.onCleared()
    }

    /**
     * Stores the query for later reads. For a non-blank query it scores every stored member,
     * writing filterScore onto the shared profile objects, keeps only members whose display name
     * or subtitle matches, and orders them by descending score. sortedByDescending is stable, so
     * equal scores keep name order. Every brand keeps its slot, possibly empty, so indices still
     * line up with brands. A blank or null query reposts the unfiltered grouping.
     */
    fun onFilterMemberList(queryText: String?) {
        this@ChooseMemberViewModel.queryText = queryText.orEmpty()

        if (!queryText.isNullOrBlank()) {
            val filteredList = ArrayList<ArrayList<MemberProfile>>()

            _redeemableMemberList?.forEach { sublist ->
                sublist.forEachIndexed { index, item ->
                    item.filterScore = calculateFilterScore(item, queryText)
                    sublist[index] = item
                }

                val filteredSubList = sublist.filter { memberProfile ->
                    val displayName = (if (queryText.isEnglishAll()) memberProfile.displayName else memberProfile.displayNameTh).orEmpty()
                    val subtitle =
                        (if (queryText.isEnglishAll()) memberProfile.subtitle else memberProfile.subtitleTh).orEmpty()
                    // Keep only if either displayName OR subtitle contains the query
                    displayName.contains(queryText, ignoreCase = true) ||
                            subtitle.contains(queryText, ignoreCase = true)
                }.sortedByDescending { it.filterScore }

                filteredList.add(ArrayList(filteredSubList))
            }

            redeemableMemberList.postValue(filteredList)

        } else {
            redeemableMemberList.postValue(_redeemableMemberList)
        }
    }
}
