/*
 * Shows the members a greeting ticket can be redeemed for, lets the user narrow them with a search
 * box, and lets the user pick one by tapping. When UserManager's member list is loaded and the
 * search box is empty on start, the ticket is fetched and its members are matched to local
 * profiles. Those profiles go into a MemberFilter, and updateViews re-runs the search on every
 * text change and pushes the results into ChooseMemberAdapter. A tap posts
 * GreetingChooseMemberEvent with the member and ticket id on EventBus, then closes the screen. The
 * isKamiChanged flag holds back an UpdateEvent while a search is active and posts it once the box
 * is emptied.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityGreetingChooseMemberBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ActivityResultEvent
import com.melnevex.core.bnkcore.event.ChangedKami
import com.melnevex.core.bnkcore.event.GreetingChooseMemberEvent
import com.melnevex.core.bnkcore.event.UpdateEvent
import com.melnevex.core.bnkcore.flow.greeting.adapter.ChooseMemberAdapter
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.greeting.GreetingAvailableMemberInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketByIdInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseMemberActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra read by isChooseMember; when it is true, any ActivityResultEvent closes
         * this screen.
         */
        val KEY_IS_CHOOSE_MEMBER = "key_is_choose_member"
    }

    private lateinit var binding: ActivityGreetingChooseMemberBinding
    private var chooseMemberAdapter: ChooseMemberAdapter? = null

    var mSearchEditText: EditText? = null
    private var mArrayFragment: ArrayList<Fragment>? = null
    private var isOshi = false
    private var oshiMember: ActivitiesOshiMember? = null
    private var graduateMembers = 0
    private var greetingAvailableMemberInfo: List<GreetingAvailableMemberInfo?> = emptyList()
    private var redeemMemberList: List<MemberProfile?> = emptyList()

    /**
     * Set in initView from the "ticketId" extra, which defaults to -1 when absent, so it is
     * non-null by the time a row can be tapped.
     */
    private var ticketId: Long? = 0L
    private var oshiMemberId = -1L

    private var isEng = true
    /**
     * Starts empty so updateViews can run before the ticket loads; initService replaces it with
     * the ticket's members, and mMemberList reads through to it.
     */
    private var mMemberFilter = MemberFilter(emptyList())
    /**
     * Set when ChangedKami arrives during an active search; cleared once UpdateEvent is posted,
     * either at once or when the search text is next emptied.
     */
    private var isKamiChanged = false

    /**
     * Read once on first access; false when the extra is missing.
     */
    val isChooseMember: Boolean by lazy {
        intent?.getBooleanExtra(KEY_IS_CHOOSE_MEMBER, false) as Boolean
    }

    /**
     * Returns true only if every character lies in the Unicode Basic Latin block (U+0000 to
     * U+007F), and also for an empty string. For example, "Mora" gives true, while any accented or
     * non-Latin letter gives false; the result is passed as englishMode to MemberProfileInfo and
     * the adapter.
     */
    private fun detectSearchLanguage(filterText: String): Boolean {
        for (c in filterText.toCharArray()) {
            if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.BASIC_LATIN)
                return false
        }
        return true
    }

    /**
     * Fetches the oshi member for the current profile (id 0 when there is no profile) and stores
     * it in oshiMember. The callback gets its memberId, or 0 when that id is null or the request
     * fails. The kami_oshi analytics property is set after the callback, from the cached member
     * list when it is non-empty and otherwise from a fresh member load; the name is null when no
     * member matches.
     */
    protected fun loadOshiMember(callback: (memberId: Long) -> Unit) {
        ClientService.getInstance().realUserAPI.getOshiMember(
            UserManager.INSTANCE.profile?.id ?: 0L,
            object : IRequestListener<ActivitiesOshiMember> {
                override fun onComplete(result: ActivitiesOshiMember) {
                    oshiMember = result
                    oshiMember?.apply {
                        callback.invoke(memberId ?: 0L)
                        if (!UserManager.INSTANCE.memberList.isNullOrEmpty()) {
                            val memberProfile =
                                    UserManager.INSTANCE.memberList?.firstOrNull { it?.id == memberId }
                            FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                                "kami_oshi",
                                memberProfile?.displayName
                            )
                        } else {
                            UserManager.getInstance().loadMemberprofiles { members ->
                                val memberProfile = members.firstOrNull { member -> member.id == memberId }
                                FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                                    "kami_oshi",
                                    memberProfile?.displayName
                                )
                            }
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(0L)
                }

            })


    }

    /**
     * With a blank search box the UpdateEvent is posted at once; otherwise the ticket list is
     * reloaded and the event waits until afterTextChanged sees an empty box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changedKamiOshimember(changedKami: ChangedKami) {
        isKamiChanged = true
        if (binding.searchInput.text.toString().trim().isEmpty()) {
            EventBus.getDefault().post(UpdateEvent())
            isKamiChanged = false
        } else {
            initService()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(act: ActivityResultEvent) {
        if (isChooseMember) {
            finish()
        }
    }

    /**
     * Views, adapter and listeners must exist before onStart, which reads searchInput and
     * refreshes the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentTextBlackStatusBar(true)
        binding = ActivityGreetingChooseMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chooseMemberAdapter = ChooseMemberAdapter(this)
        isBnk = true

        initView()
        initValue()
    }


    private fun initAllMembersView() {
        updateViews()
    }

    override fun onDestroy() {
        binding.searchInput.removeTextChangedListener(searchWatcher)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen. When the box holds any text, including only spaces, the
     * clear button is shown and the current list is searched without a reload. With an empty box
     * the ticket is fetched again.
     */
    override fun onStart() {
        super.onStart()
        updateViews()
        if (!binding.searchInput.text.isNullOrEmpty()) {
            binding.clearButton.visibility = View.VISIBLE
            mMemberFilter.search(binding.searchInput.text.toString(), isEng)
        } else {
            initService()
        }
    }

    /**
     * Does nothing until UserManager's member list is non-empty, because getTicketById matches
     * ticket members against that list and would otherwise keep none of them.
     */
    override fun initService() {
        if (UserManager.getInstance().memberList?.isNotEmpty() == true) {
            getTicketById { list ->
                mMemberFilter = MemberFilter(list)
                initAllMembersView()
            }
        }
    }

    override fun initView() {
        // -1 marks a missing extra and is the value sent to greetingTicketById.
        ticketId = intent.getLongExtra("ticketId", -1)
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        chooseMemberAdapter = ChooseMemberAdapter(this)
        binding.resultsList.adapter = chooseMemberAdapter

        // Bounces the empty view, then closes the screen from the animation's end callback.
        binding.emptyView.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }
        chooseMemberAdapter?.setOnItemClickListener(object : OnItemClickListener<MemberProfileInfo> {
            override fun onClicked(type: MemberProfileInfo, position: Int) {
                // The tapped row's MemberProfileInfo and the ticket id reach the subscriber before
                // this screen closes.
                EventBus.getDefault().post(GreetingChooseMemberEvent(type, ticketId!!))
                finish()
            }
        })
    }

    override fun initValue() {
        binding.searchInput.addTextChangedListener(searchWatcher)
        // Clearing the text fires searchWatcher, which refreshes the list to all members and may
        // post a held-back UpdateEvent.
        binding.errorView.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                binding.searchInput.setText("")
            }
        }
    }


    /**
     * Null only for a MemberFilter built with a null list; the filters created in this class
     * always get a non-null one.
     */
    private val mMemberList: List<MemberProfile?>?
        get() = mMemberFilter.memberList

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Rebuilds the results on every edit, including the setText("") done by errorView.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateViews()
        }

        override fun afterTextChanged(s: Editable?) {
            // Only a truly empty box releases a held-back UpdateEvent; text made of spaces does
            // not.
            if (s?.isEmpty() == true) {
                if (isKamiChanged) {
                    EventBus.getDefault().post(UpdateEvent())
                    isKamiChanged = false
                }
            }
        }
    }


    /**
     * Searches with the raw text but judges emptiness after trimming. For "  ", isEmpty is true,
     * so errorView is hidden, yet the search still keeps only names containing two spaces.
     */
    fun updateViews() {
        val filterText = binding.searchInput.text.toString()
        val isEmpty = filterText.trim().isEmpty()
        isEng = detectSearchLanguage(filterText)
        val searchResults = mMemberFilter.search(filterText, isEng)

        when {
            isEmpty -> {
            }
            searchResults.isNotEmpty() -> {
            }
            else -> if (mMemberList!!.isNotEmpty() && searchResults.isEmpty()) {
            }
        }
        // isEmpty lets the adapter tell a blank query from a real one; oshi data and flags are
        // passed as currently held.
        chooseMemberAdapter?.setInfo(
            searchResults, oshiMember?.committedAt, isOshi, isEng, isEmpty,
            isChooseMember = isChooseMember, graduateMembers = graduateMembers, oshiMemberId = oshiMemberId
        )
        // errorView shows for any non-blank query, whether or not it matched.
        binding.errorView.visibility = if (isEmpty) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    /**
     * Holds one list of profiles and ranks them against a query; a new instance replaces the old
     * one each time the ticket list reloads.
     */
    class MemberFilter(val memberList: List<MemberProfile?>?) {
        /**
         * Scores 2 for a case-insensitive match in displayName, 1 for a match only in subtitle,
         * and 0 otherwise.
         */
        private fun calScore(data: MemberProfileInfo, query: String): Int {
            return if (data.displayName.contains(query, true)) {
                2
            } else if (data.subtitle.contains(query, true)) {
                1
            } else {
                0
            }
        }

        /**
         * Wraps every profile in a new MemberProfileInfo in the given language mode, so memberList
         * and its entries must be non-null. Rows matching in either field are kept and sorted by
         * score; the sort is stable, so equal scores keep the display-name order. For the query
         * "ne", a displayName hit scores 2 and comes before a subtitle-only hit at 1. An empty
         * query returns every row unfiltered, each scoring 2, since any string contains "".
         */
        fun search(query: String, englishMode: Boolean): List<MemberProfileInfo> {
            val all = memberList!!.map {
                val data = MemberProfileInfo(it!!, englishMode)
                data.score = calScore(data, query)
                data
            }
            val result = all.filter { it.displayName.contains(query, true) || it.subtitle.contains(query, true) }
                .sortedByDescending { it.score }
            return if (query.isNotEmpty()) result else all
        }
    }

    private var isBnk: Boolean? = true

    private fun showLoading() {
        binding.contentLayout.showLoading(true)
    }

    private fun hideLoading() {
        binding.contentLayout.hideLoadingAfterAnimationEnd()
    }

    /**
     * Requests the ticket by id and turns its available members into local MemberProfile objects
     * carrying the ticket's per-member fields. The callback runs only on success; on error the
     * current filter and list stay as they were.
     */
    private fun getTicketById(callback: (List<MemberProfile?>) -> Unit) {
        ClientService.getInstance().ticketApi
            .greetingTicketById(ticketId ?: -1L, object : IRequestListener<GreetingTicketByIdInfo> {

                override fun onComplete(result: GreetingTicketByIdInfo) {
                    greetingAvailableMemberInfo = result.availableMemberList
                    // firstOrNull returns the objects held in UserManager's list, so the field
                    // writes below change those shared profiles.
                    redeemMemberList = result.availableMemberList.map {
                        return@map UserManager.INSTANCE.memberList?.firstOrNull { member ->
                            member.id == it?.id
                        }
                    }
                    // Null entries (no local profile) are dropped; sorting by display name sets
                    // the order shown in the list.
                    redeemMemberList =
                        redeemMemberList.filterNotNull().sortedWith { o1, o2 -> o1?.displayName!!.compareTo(o2?.displayName!!) }
                    // Realigns the ticket info to the sorted order so that index i in both lists
                    // is the same member. For ticket ids [7, 3] named Mora and Cher, the sorted
                    // profiles are [3, 7] and the info list becomes [info for 3, info for 7].
                    greetingAvailableMemberInfo = redeemMemberList.map outer@{
                        return@outer greetingAvailableMemberInfo.firstOrNull { m ->
                            m?.id == it?.id
                        }
                    }
                    // Both lists have the same size here, because each sorted profile came from a
                    // ticket entry with the same id.
                    redeemMemberList.forEachIndexed { index, it ->
                        it?.leftMessage = greetingAvailableMemberInfo[index]?.leftMessage
                    }
                    redeemMemberList.forEachIndexed { index, it ->
                        it?.canRedeem = greetingAvailableMemberInfo[index]?.canRedeem
                    }
                    redeemMemberList.forEachIndexed { index, it ->
                        it?.memberImageUrl = greetingAvailableMemberInfo[index]?.memberImageUrl
                    }
                    callback.invoke(redeemMemberList)
                }

                override fun onError(errorInfo: ErrorInfo) {
                }


            })

    }
}
