/*
 * Shows a searchable list of member profiles that filters on every keystroke. onCreate inflates
 * the binding, initView wires the adapter and the two-fragment pager, and initValue attaches the
 * text watcher. onStart calls initService, which reads the member list from UserManager or loads
 * it, then asks ClientService for the oshi member. It rebuilds MemberFilter with that member first
 * and refreshes the panels. EventBus handlers close the screen in choose mode, or reload and post
 * UpdateEvent after a ChangedKami event.
 */
package com.melnevex.core.bnkcore.flow.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.res.ColorRes
import app.ui.binding.ActivitySearchBinding
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ActivityResultEvent
import com.melnevex.core.bnkcore.event.ChangedKami
import com.melnevex.core.bnkcore.event.UpdateEvent
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Intent extra read by isChooseMember, which falls back to false when the extra is absent.
         */
        val KEY_IS_CHOOSE_MEMBER = "key_is_choose_member"
    }

    private lateinit var binding: ActivitySearchBinding
    private var mArrayFragment: ArrayList<Fragment>? = null
    private var mBNKSearchFragment: SearchBNKFragment? = null
    private var mCGMSearchFragment: SearchCGMFragment? = null
    /**
     * Set by a ChangedKami event that arrives while a search is typed; cleared once UpdateEvent
     * has been posted, either at once or by the watcher when the text becomes empty.
     */
    private var isKamiChanged = false
    private var isOshi = false
    /**
     * Stays -1 until loadOshiMember answers; becomes 0 on error or when the result has no
     * memberId, and isOshi is true only for a positive id.
     */
    private var oshiMemberId = -1L
    private var oshiMember: ActivitiesOshiMember? = null
    /**
     * Passed to the adapter as is; nothing here changes it from 0.
     */
    private var graduateMembers = 0


    var mSearchEditText: EditText? = null
    private var mSearchAdapter: SearchAdapter? = null
    private var isEng = true

    /**
     * Starts with no members, so any updateViews call before loading finishes gets an empty
     * result; initService swaps in a new filter each time it completes.
     */
    private var mMemberFilter = MemberFilter(emptyList())

    class MemberFilter(val memberList: List<MemberProfile>) {
        // Case-insensitive; a display-name hit wins over a subtitle hit, e.g. keyword "an" against
        // display name "Ann" gives 2 even if the subtitle also matches.
        private fun calScore(profile: MemberProfileInfo, keyword: String): Int {
            val score = when {
                profile.displayName.contains(keyword, true) -> 2
                profile.subtitle.contains(keyword, true) -> 1
                else -> 0
            }
            return score
        }

        // Wraps every member on each call. A non-empty keyword returns only matches, with
        // display-name matches ahead of subtitle-only ones. An empty keyword returns all members
        // in list order, oshi first. A spaces-only keyword is not empty here, so it is matched
        // literally.
        fun search(
                keyword: String,
                isEng: Boolean
        ): List<MemberProfileInfo> {

            val memberInfoList = memberList.map {
                MemberProfileInfo(it, isEng)
                        .apply {
                            score = calScore(this, keyword)
                        }
            }

            val resultMember = memberInfoList.filter {
                it.displayName.contains(keyword, true)
                        || it.subtitle.contains(keyword, true)
            }.sortedByDescending { it.score }
            if (keyword.isNotEmpty())
                return resultMember

            return memberInfoList
        }
    }

    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Posts UpdateEvent only once per ChangedKami, at the moment the field is emptied.
            if (s?.count() == 0 && isKamiChanged) {
                EventBus.getDefault().post(UpdateEvent())
                isKamiChanged = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every edit, including clearing via the right image, refreshes the panels and the
            // adapter.
            updateViews()
        }
    }

    val isChooseMember by lazy {
        // Lazy, so the intent is read on first use rather than at construction.
        intent?.getBooleanExtra(KEY_IS_CHOOSE_MEMBER, false) as Boolean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // In choose mode any ActivityResultEvent closes this screen.
        if (isChooseMember) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changedKamiOshimember(event: ChangedKami) {
        isKamiChanged = true
        // With an empty query the update is announced now; otherwise the list is reloaded and
        // UpdateEvent waits until the user clears the text.
        if (searchEditText.text.toString().trim().isEmpty()) {
            EventBus.getDefault().post(UpdateEvent())
            isKamiChanged = false
        } else {
            initService()
        }
    }

    private var isBnk: Boolean? = true

    /**
     * all members
     */
    private val mMemberList: List<MemberProfile>
        get() = mMemberFilter.memberList

    val searchEditText: EditText
        get() {
            return binding.searchInput
        }


    private fun showLoading() {
        binding.loadingLayout.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingLayout.hideLoadingAfterAnimationEnd()
    }

    /**
     * True only when every char is in the Basic Latin block, so an empty string counts as English
     * and a single accented letter does not.
     */
    private fun detectSearchLanguage(filterText: String): Boolean {
        for (c in filterText.toCharArray()) {
            if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.BASIC_LATIN) {
                return false
            }
        }
        return true
    }

    fun updateViews() {
        val filterText = binding.searchInput.text.toString()
        val isEmpty = filterText.trim().isEmpty()

        this.isEng = detectSearchLanguage(filterText)

        val list = mMemberFilter.search(filterText, isEng)

        // Order matters. An empty query shows the header even when members exist. Otherwise any
        // match shows the list, no members at all shows the empty state, and members with no match
        // show the footer.
        val viewLayout = when {
            isEmpty -> binding.headerLayout
            list.isNotEmpty() -> binding.recyclerList
            mMemberList.isEmpty() -> binding.emptyStateLayout
            else -> binding.footerLayout
        }
        showMainActivity(viewLayout)
        // committedAt stays null until loadOshiMember succeeds.
        mSearchAdapter?.setInfo(list, oshiMember?.committedAt, isOshi, isEng, isEmpty, isChooseMember, graduateMembers, oshiMemberId)
        binding.rightImage.visibility = if (isEmpty) View.GONE else View.VISIBLE

    }


    private fun showMainActivity(view: View) {
        // Exactly one of these four panels is visible afterwards; identity comparison picks it.
        val views: List<View> = listOf(binding.recyclerList, binding.emptyStateLayout, binding.footerLayout, binding.headerLayout)
        views.forEach {
            it.visibility = if (it === view) View.VISIBLE else View.GONE
        }
    }

    override fun initService() {
        val allMember = UserManager.getInstance().memberList
        // The spinner appears only when the cached list is empty and a network load is needed.
        if (allMember.isNullOrEmpty()) {
            showLoading()
            UserManager.getInstance().loadMemberprofiles {
                loadOshiMember { oshiMemberId ->
                    this.oshiMemberId = oshiMemberId
                    isOshi = oshiMemberId > 0
                    // The oshi member goes to the top of the list
                    val list = if (isOshi) it.sortedByDescending { memberProfile -> memberProfile.id == oshiMemberId } else it
                    mMemberFilter = MemberFilter(list)
                    initAllMembersView()
                    hideLoading()
                }
            }
        } else {
            loadOshiMember { oshiMemberId ->
                this.oshiMemberId = oshiMemberId
                isOshi = oshiMemberId > 0
                val list = if (isOshi) allMember.sortedByDescending { memberProfile -> memberProfile.id == oshiMemberId } else allMember
                mMemberFilter = MemberFilter(list)
                initAllMembersView()
            }

        }
    }

    private fun initAllMembersView() {
        updateViews()
    }

    override fun initValue() {
        // Paired with removeTextChangedListener in onDestroy.
        binding.searchInput?.addTextChangedListener(searchWatcher)

        binding.rightImage.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L, action = {
                searchEditText.setText("")
            })
        }

    }

    override fun initView() {
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        mSearchAdapter = SearchAdapter(this)
        binding.recyclerList.adapter = mSearchAdapter
        binding.leftImage.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L, action = {
                finish()
            })
        }
        mSearchAdapter?.setOnItemClickListener(object : OnItemClickListener<MemberProfileInfo> {
            override fun onClicked(memberInfo: MemberProfileInfo, position: Int) {
                // Sends the chosen member to listeners before closing.
                EventBus.getDefault().post(ActivityResultEvent(memberInfo))
                finish()
            }
        })

        mArrayFragment = ArrayList()
        mBNKSearchFragment = SearchBNKFragment.newInstance()
        mCGMSearchFragment = SearchCGMFragment.newInstance()
        mArrayFragment?.add(mBNKSearchFragment!!)
        mArrayFragment?.add(mCGMSearchFragment!!)
        val fragments = SearchingPagerAdapter(this, supportFragmentManager, mArrayFragment!!)
        // A limit of 2 keeps both search fragments alive while switching tabs.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = fragments
        binding.viewPager?.addOnPageChangeListener(this)
        binding.tabLayout?.setupWithViewPager(binding.viewPager, this.getColorEx(ColorRes.tabDefaultColor), mutableListOf(this.getColorEx(ColorRes.firstTabColor), this.getColorEx(ColorRes.secondTabColor)))

        // Hidden until updateViews picks the visible panel.
        binding.headerLayout?.visibility = View.GONE

    }

    /*
        Load oshi member
     */
    protected fun loadOshiMember(callback: (memberId: Long) -> Unit) {
        // Uses profile id 0 when no profile is loaded.
        ClientService.getInstance().realUserAPI.getOshiMember(UserManager.INSTANCE.profile?.id ?: 0, object : IRequestListener<ActivitiesOshiMember> {
            override fun onComplete(result: ActivitiesOshiMember) {
                oshiMember = result
                // The callback runs before the analytics update, so the list is rebuilt without
                // waiting for it.
                callback(result.memberId ?: 0)

                val memberList = UserManager.INSTANCE.memberList
                // Sets the "kami_oshi" user property to the oshi member's display name, or null
                // when no member matches. The member list is loaded first if the cache is empty.
                if (memberList.isNullOrEmpty()) {
                    UserManager.getInstance().loadMemberprofiles {
                        val profile = it.find { it.id == result.memberId }
                        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("kami_oshi", profile?.displayName)

                    }
                }
                else {
                    val profile = memberList.find { it.id == result.memberId }
                    FirebaseAnalytics.getInstance(applicationContext).setUserProperty("kami_oshi", profile?.displayName)
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                // On failure the oshi is treated as absent: isOshi becomes false and the list
                // keeps its loaded order, while oshiMember keeps any earlier value.
                callback(0)
            }
        })
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // The binding must exist before initView and initValue touch its views.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // initView creates a new adapter and replaces this one.
        mSearchAdapter = SearchAdapter(this)
        isBnk = true
        initView()
        initValue()

    }

    override fun onDestroy() {
        binding.searchInput.removeTextChangedListener(this.searchWatcher)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        initService()
        updateViews()
        // A query kept across a restart shows the first panel again.
        if (binding.searchInput.text?.isNotEmpty()!!) {
            binding.firstPanel.visibility = View.VISIBLE
            mMemberFilter.search(binding.searchInput.text.toString(), isEng)
        } else {
            // With an empty query initService runs a second time in the same onStart, issuing
            // another oshi request.
            initService()
        }
    }

    fun reduceMarginsInTabs(tabLayout: TabLayout, marginOffset: Int) {
        // Each tab's left and right margins, in pixels, are set to marginOffset; nothing happens
        // when the first child is not a ViewGroup.
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            var i = 0
            val count = tabStrip.childCount

            while (i < count) {
                val tabView = tabStrip.getChildAt(i)
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginOffset
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = marginOffset
                }
                ++i
            }
            // Margin changes take effect only after a new layout pass.
            tabLayout.requestLayout()
        }
    }
}
