/*
 * Filters a member list by the text typed in the hosting SearchActivity and shows the result in a
 * RecyclerView through SearchAdapter. Subclasses fill mMemberFilter and the oshi fields, then call
 * initAllMembersView. updateViews then reads the search field and picks the name language by
 * whether the text is all basic Latin. It runs MemberFilter.search and switches between the list,
 * empty and no-result layouts. The fragment is registered with the default EventBus from onCreate
 * to onDestroy, and in choose-member mode a tapped row is posted there as an ActivityResultEvent.
 */
package com.melnevex.core.bnkcore.flow.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.event.ActivityResultEvent
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import databinding.RecyclerListBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseSearchFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    /**
     * Copied from SearchActivity on each updateViews; it is null when the host is not a
     * SearchActivity and then reaches the adapter as false.
     */
    private var mIsChooseMember:Boolean? = null

    protected lateinit var binding: RecyclerListBinding
    private var mSearchAdapter: SearchAdapter? = null

    /**
     * Recomputed on each updateViews; empty text has no non-Latin character, so it yields true.
     */
    private var isEng: Boolean = true

    companion object {
        val KEY_IS_CHOOSE_MEMBER = "key_is_choose_member"

    }

    protected var graduateMembers: Int = 0
    protected var activeMembers: Int = 0
    protected var isOshi: Boolean = false
    protected var oshiMemberId: Long = -1L
    protected var oshiMember: ActivitiesOshiMember? = null

    /**
     * memberList is fixed per instance, so new member data means assigning a new MemberFilter to
     * mMemberFilter.
     */
    class MemberFilter(val memberList: List<MemberProfile>) {

        // Display name matches rank above subtitle matches; no match scores 0.
        private fun calScore(profile: MemberProfileInfo, keyword: String): Int {
            var score = 0
            if (profile.displayName.contains(keyword, ignoreCase = true))
                score += 2
            else if (profile.subtitle.contains(keyword, ignoreCase = true))
                score += 1
            return score
        }

        /**
         * Keeps members whose name or subtitle contains the keyword and ranks name hits first;
         * e.g. keyword "an" over Ann (name, 2), Band (subtitle, 1) and Cid (none) gives Ann, Band.
         */
        fun search(keyword: String, isEng: Boolean): List<MemberProfileInfo> {
            val oldList = ArrayList<MemberProfileInfo>().apply {
                memberList.forEach {
                    val member = MemberProfileInfo(it, isEng)
                    member.score = calScore(member, keyword)
                    add(member)
                }
            }

            val newList = ArrayList<MemberProfileInfo>().apply {
                oldList.forEach {
                    if (it.displayName.contains(keyword, ignoreCase = true) || it.subtitle.contains(keyword, ignoreCase = true))
                        add(it)
                }
            }

            // sortedByDescending is stable, so equal scores keep memberList order; an empty
            // keyword returns oldList, every member in original order.
            return newList.sortedByDescending { it.score }.run {
                if (keyword.isNotEmpty())
                    this
                else
                    oldList
            }
        }
    }

    /**
     * Starts empty, so a search before a subclass assigns members finds nothing; mMemberList reads
     * through this property.
     */
    protected var mMemberFilter = MemberFilter(listOf())

    private val mMemberList: List<MemberProfile>
        get() = mMemberFilter.memberList

    // True when every character of the text is basic Latin.
    private fun detectSearchLanguage(filterText: String): Boolean {
        filterText.toCharArray().forEach {
            if (Character.UnicodeBlock.of(it) != Character.UnicodeBlock.BASIC_LATIN) {
                return false
            }
        }
        return true
    }

    /**
     * Shows only the given view of the three result areas and sets the others to GONE.
     */
    private fun showMainActivity(view: View) {
        arrayListOf(binding.searchActivityRecyclerView, binding.searchActivityEmptyLayout, binding.searchActivityNoResultLayout).forEach {
            it.visibility = if (it === view) View.VISIBLE else View.GONE
        }
    }

    /**
     * Blank text, including only spaces, searches with "" so all members are listed; otherwise the
     * untrimmed text is the keyword, so surrounding spaces must match too.
     */
    fun updateViews() {
        val textField = (activity as? SearchActivity)?.searchEditText?.text.toString()
        val isEmpty = textField.trim().isEmpty()
        isEng = detectSearchLanguage(textField)
        val newList = mMemberFilter.search(if (isEmpty) "" else textField, isEng)

        // Blank text or any hit shows the list; no hits with no members at all shows the empty
        // layout; any other miss shows the no-result layout.
        showMainActivity(if (isEmpty) binding.searchActivityRecyclerView else if (newList.isNotEmpty()) binding.searchActivityRecyclerView else if (mMemberList.isEmpty()) binding.searchActivityEmptyLayout else binding.searchActivityNoResultLayout)
        mIsChooseMember = (activity as? SearchActivity)?.isChooseMember
        // Skipped until initView has created the adapter.
        mSearchAdapter?.setInfo(newList, oshiMember?.committedAt, isOshi, isEng, isEmpty, mIsChooseMember ?: false, graduateMembers, oshiMemberId)
    }

    protected fun initAllMembersView() {
        updateViews()
    }

    abstract override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    )

    abstract override fun onPageSelected(position: Int)

    /**
     * Runs last in onViewCreated, after the adapter exists.
     */
    protected open fun initService() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

    }

    protected fun initValue() {

    }

    /**
     * Must run before updateViews can reach the adapter, since setInfo is skipped while
     * mSearchAdapter is null.
     */
    protected fun initView() {
        binding.searchActivityRecyclerView.layoutManager = LinearLayoutManager(context)
        mSearchAdapter = SearchAdapter(requireContext()).also {
            binding.searchActivityRecyclerView.adapter = it
        }

        mSearchAdapter?.setOnItemClickListener(object :OnItemClickListener<MemberProfileInfo>{
            override fun onClicked(memberInfo: MemberProfileInfo, position: Int) {
                // The adapter calls this listener only in choose-member mode.
                EventBus.getDefault().post(ActivityResultEvent(memberInfo))
            }
        })
    }

    /**
     * Does nothing here, so the callback runs only if a subclass overrides this.
     */
    protected open fun loadOshiMember(callback: (Long) -> Unit) {

    }

    /**
     * initView must come first so the adapter exists when initValue and initService run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    abstract override fun onPageScrollStateChanged(state: Int)

}
