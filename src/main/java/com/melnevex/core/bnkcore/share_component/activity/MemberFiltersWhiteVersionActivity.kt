/*
 * Lets the user pick members from two brand lists, BNK and CGM, with one tab per brand and a text
 * search, then returns the choice as a comma-separated id string plus id lists. onCreate reads the
 * previous selection from the intent, and initView wires the tabs, the search box, the list
 * adapter and the buttons. Selecting a tab runs getAllMemberList, which looks up the user's oshi
 * member, orders the brand's members and hands them to addAllMember, which wraps them in a
 * MemberFilter and runs filter. The two selection lists are shared state, changed by the adapter
 * callback, the brand page callbacks and the clear button. returnMemberFilterValue turns those
 * lists into the result, sends it both as the activity result and as an event, and finishes.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChooseMemberToSendCookieEvent
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.adapters.MemberFilterWhiteVersionPagerAdapter
import com.melnevex.core.bnkcore.share_component.adapters.MemberFiltersWhiteVersionAdapter
import com.melnevex.core.bnkcore.share_component.interfaces.OnSelectMemberCallback
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import app.ui.binding.TabbedListScreenBinding
import app.res.ColorRes
import org.greenrobot.eventbus.EventBus

class MemberFiltersWhiteVersionActivity : BaseActivity(), OnItemClickListener<Int>, OnSelectMemberCallback {

    private lateinit var binding: TabbedListScreenBinding

    /**
     * True while the search box holds at least one character; filter then passes 0 to the adapter
     * instead of graduateMembers.
     */
    private var isSearching = false
    private var memberFilterChoose = 0
    private var isOshi = false
    /**
     * Counts of the current brand's members without and with a graduatedAt value, recomputed on
     * each load.
     */
    private var activeMembers = 0
    private var graduateMembers = 0
    /**
     * When set and non-blank, the header and divider are hidden and addAllMember adds no "all
     * members" row; the value "CGM48" makes every tab load the CGM list.
     */
    private var singleBrand: String? = null


    private var memberList: List<MemberProfile> = emptyList()

    /**
     * Starts over an empty list and is replaced on each brand load by addAllMember; filter always
     * searches whichever instance is current.
     */
    private var mMemberFilter = MemberFilter(memberList)
    private var mSearchAdapter: MemberFiltersWhiteVersionAdapter? = null

    /**
     * Comma-separated member ids handed back as the result; returnMemberFilterValue rebuilds it
     * from the selection lists before returning.
     */
    private var memberIdSet = ""
    private var listMemberId = ArrayList<Int>()

    /**
     * Oshi member id of the current user, or -1 when the lookup failed or found none; passed to
     * the adapter so it can mark that member.
     */
    private var kamiOshiMemberId: Long = -1
    private var isEng = true
    /**
     * Brand of the current tab, true for position 0. It also decides which selection list the
     * adapter callback changes, and lets getAllMemberList drop replies from an earlier tab.
     */
    private var isBNK = true

    /**
     * Selected ids per brand, which may include -100 or -200 for the "all members" rows. They are
     * changed in place and are only deduplicated when the result is returned.
     */
    private var selectedMemberBNKIdList = ArrayList<Int>()
    private var selectedMemberCGMIdList = ArrayList<Int>()

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = TabbedListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        memberIdSet = intent.getStringExtra("memberIdSet").toString()
        // The casts throw when an extra is absent, so callers must pass listMemberId, KEY_BNK_LIST
        // and KEY_CGM_LIST.
        listMemberId = intent.getIntegerArrayListExtra("listMemberId") as ArrayList<Int>
        selectedMemberBNKIdList = intent.getIntegerArrayListExtra(KEY_BNK_LIST) as ArrayList<Int>
        selectedMemberCGMIdList = intent.getIntegerArrayListExtra(KEY_CGM_LIST) as ArrayList<Int>

        singleBrand = intent.getStringExtra(KEY_SINGLE_BRAND)

        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initView() {
        // The title acts as a clear button and shows only while either brand has a selection; the
        // same check is repeated after every change to the lists.
        binding.title.setVisible(selectedMemberBNKIdList.isNotEmpty() || selectedMemberCGMIdList.isNotEmpty())
        binding.searchInput?.addTextChangedListener(searchWatcher)
        binding.header.setVisible(singleBrand.isNullOrBlank())
        binding.divider.setVisible(singleBrand.isNullOrBlank())
        binding.tabs?.apply {


                setupWithViewPager(binding.pager, this@MemberFiltersWhiteVersionActivity.getColorEx(ColorRes.tabColor), listOf(this@MemberFiltersWhiteVersionActivity.getColorEx(ColorRes.tabGradientStartColor), this@MemberFiltersWhiteVersionActivity.getColorEx(ColorRes.tabGradientEndColor)))
           
wrapTabIndicatorToTitle(40, 40)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                   // Tab 0 stands for BNK, and any other tab stands for CGM.
                   isBNK =
                        (tab.position == 0)

                    // With CGM as the only brand, its single page must load the CGM list even
                    // though it sits at position 0.
                    if (singleBrand=="CGM48" ) {
                        isBNK = false
                    }


                    // Stops and resets the scroll so that the newly loaded brand list starts at
                    // its top.
                    binding.list?.stopScroll()
                    binding.list?.scrollToPosition(0)

                    // The load finishes asynchronously; getAllMemberList ignores the reply if the
                    // tab has changed again in the meantime.
                    getAllMemberList(isBNK)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }
            })
        }
        
        val fragmentManager = supportFragmentManager

        // The pager adapter receives singleBrand and builds the pages from it; offscreenPageLimit
        // 2 keeps the neighbouring pages alive.
        val tabAdapter = MemberFilterWhiteVersionPagerAdapter(this, fragmentManager, singleBrand)
        
        binding.pager?.apply { 
            offscreenPageLimit = 2
            adapter = tabAdapter
        }


        // Receives ids, a selected flag and a position from the list. On select, the ids,
        // deduplicated within this call, go to the current tab's brand list; on deselect, position
        // is passed to remove. An empty id list changes nothing.
        mSearchAdapter = MemberFiltersWhiteVersionAdapter { memberList, isSelected, position->
            if (isBNK) {
                if (memberList.isNotEmpty()) {
                    if (isSelected) {
                        selectedMemberBNKIdList.addAll(memberList.distinct())
                    } else {
                        selectedMemberBNKIdList.remove(position)
                    }
                }
            } else {
                if (memberList.isNotEmpty()) {
                    if (isSelected) {
                        selectedMemberCGMIdList.addAll(memberList.distinct())
                    } else {
                        selectedMemberCGMIdList.remove(position)
                    }
                }
            }


            binding.title.setVisible(selectedMemberBNKIdList.isNotEmpty() || selectedMemberCGMIdList.isNotEmpty())
        }

        mSearchAdapter?.setOnItemClickListener(this)

        binding.list?.apply { 
            layoutManager = LinearLayoutManager(this@MemberFiltersWhiteVersionActivity)
        }
        binding.list?.apply { 
            adapter = mSearchAdapter
        }
    

        // Runs returnMemberFilterValue from the bounce animation's callback, so it ends the screen
        // the same way Back does.
        binding.filterBar?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                returnMemberFilterValue()
            }
        }

        // Clearing the text fires searchWatcher, which resets isSearching and runs filter again.
        binding.toolbar?.setOnClickListener{ view ->
            bounceAnimation.onClickButtonWithAnimation(view) {
                binding.searchInput?.setText("")
            }
        }

        // Clears every selection and replaces each list with a new ArrayList. Running filter right
        // after hands the new lists to the search adapter.
        binding.title.setOnClickListener { view ->
            memberIdSet = ""
            listMemberId.clear()
            listMemberId = ArrayList()

            selectedMemberBNKIdList.clear()
            selectedMemberBNKIdList = ArrayList()

            selectedMemberCGMIdList.clear()
            selectedMemberCGMIdList = ArrayList()

            filter()

            binding.title.setVisible(selectedMemberBNKIdList.isNotEmpty() || selectedMemberCGMIdList.isNotEmpty())
        }

        if (memberFilterChoose > 0) {
            showDoneButton()
        } else {
            showBackButton()
        }
    }

    private fun showBackButton(){
    }

    private fun showDoneButton(){
    }
    /**
     * Copies the list and, when the screen shows both brands, puts a synthetic row first with id
     * -100 for BNK or -200 for CGM. Its subtitle counts the real members, so 30 members give
     * "Choose all 30 persons". The new MemberFilter then replaces the old one and the view is
     * refreshed.
     */
    private fun addAllMember(list: List<MemberProfile>, isBNK: Boolean){
        val listWithAllMemberButton = ArrayList<MemberProfile>()
        listWithAllMemberButton.addAll(list)

        if (singleBrand.isNullOrBlank()){
            val kamiMemberWIthAllButton = MemberProfile()
            kamiMemberWIthAllButton.id = if(isBNK) -100L else -200L
            kamiMemberWIthAllButton.displayName =
                if (isBNK) "BNK48 Members" else "CGM48 Members"
            kamiMemberWIthAllButton.displayNameTh = if (isBNK) "BNK48 Members" else "CGM48 Members"

            kamiMemberWIthAllButton.subtitle =
                "Choose all ${list.size} persons"
            kamiMemberWIthAllButton.subtitleTh = "Choose all ${list.size} persons"
            listWithAllMemberButton.add(0, kamiMemberWIthAllButton)

        }
        mMemberFilter =
            MemberFilter(
                listWithAllMemberButton
            )
        initAllMembersView()
    }

    /**
     * Takes the brand's list cached in UserManager and splits it into active members (no
     * graduatedAt) and graduated members. If the cache holds members, only the oshi lookup is
     * needed; otherwise the full member list is fetched first and then filtered by brand.
     */
    private fun getAllMemberList(isBNK:Boolean) {
        var mList :List<MemberProfile>? =  if (isBNK) {
            UserManager.instance.getBNKList()
        } else {
            UserManager.instance.getCGMList()
        }

        val graduatedNone = mList?.filter { it.graduatedAt == null }
        val graduatedSome = mList?.filter { it.graduatedAt != null }
        activeMembers = graduatedNone?.size ?: 0
        graduateMembers = graduatedSome?.size ?: 0

        if (mList.isNullOrEmpty().not()) {
            onLoadKamiOshiMember { memberId ->
                if (isBNK != this@MemberFiltersWhiteVersionActivity.isBNK) return@onLoadKamiOshiMember
                kamiOshiMemberId = memberId
                isOshi = memberId > 0
                val groupAllMember = ArrayList<MemberProfile>()
                if (graduatedNone?.any { it.id?.toLong() == memberId} == true) {
                    if (isOshi) {
                        // Sorting by a Boolean in descending order puts the oshi member first, and
                        // the stable sort keeps the rest in order: [A, B, C] with B as oshi
                        // becomes [B, A, C].
                        groupAllMember.addAll(graduatedNone.sortedByDescending { it.id?.toLong() == memberId  })
                    } else {
                        groupAllMember.addAll(graduatedNone)
                    }
                } else {
                    // When the oshi member isn't in this group, the group is added unchanged.
                    // Active members always come before graduated ones.
                    groupAllMember.addAll(graduatedNone!!)
                }

                if (graduatedSome?.any { it.id?.toLong() == memberId} == true) {
                    if (isOshi) {
                        groupAllMember.addAll(graduatedSome.sortedByDescending { it.id?.toLong() == memberId })
                    } else {
                        groupAllMember.addAll(graduatedSome)
                    }
                } else {
                    groupAllMember.addAll(graduatedSome!!)
                }

                addAllMember(groupAllMember, isBNK)
            }
        } else {
            // Cache miss: the whole member list is fetched, and the brand split and the counts are
            // recomputed inside the callback.
            UserManager.instance.getMemberListWithCallback { it ->
                mList = it
                onLoadKamiOshiMember { memberId ->
                    if (isBNK != this@MemberFiltersWhiteVersionActivity.isBNK) return@onLoadKamiOshiMember
                    kamiOshiMemberId = memberId
                    isOshi = memberId > 0
                    val list = mList?.filter {  it.brand == if (isBNK) "BNK48" else "CGM48" }
                    val graduatedNone = list?.filter { it.graduatedAt == null }
                    val graduatedSome = list?.filter { it.graduatedAt != null }
                    activeMembers = graduatedNone?.size ?: 0
                    graduateMembers = graduatedSome?.size ?: 0


                    val groupAllMember = ArrayList<MemberProfile>()
                    if (graduatedNone?.any { it.id?.toLong() == memberId} == true) {
                        if (isOshi) {
                            groupAllMember.addAll(graduatedNone.sortedByDescending { it.id?.toLong() == memberId  })
                        } else {
                            groupAllMember.addAll(graduatedNone)
                        }
                    } else {
                        groupAllMember.addAll(graduatedNone!!)
                    }

                    if (graduatedSome?.any { it.id?.toLong() == memberId} == true) {
                        if (isOshi) {
                            groupAllMember.addAll(graduatedSome.sortedByDescending { it.id?.toLong() == memberId })
                        } else {
                            groupAllMember.addAll(graduatedSome)
                        }
                    } else {
                        groupAllMember.addAll(graduatedSome!!)
                    }

                    addAllMember(groupAllMember, isBNK)
                }
            }
        }
    }

    private fun initAllMembersView() {
        filter()
    }

    /**
     * The search below uses the language detected from the current text. A whitespace-only
     * keyword counts as no keyword, so the list view stays visible.
     */
    private fun filter() {
        val mFilterText = binding.searchInput.text.toString()
        val noKeywordFilter = mFilterText.trim().length == 0
        // True only when every character is in the Basic Latin block; empty text counts as
        // English.
        isEng = detectSearchLanguage(mFilterText)

        val result = mMemberFilter.search(mFilterText, isEng)

        binding.toolbar.visibility = if (noKeywordFilter) View.GONE else View.VISIBLE

        // No keyword shows the list. A keyword with no matches shows bottomPanel instead.
        // Otherwise the results go into the list.
        when {
            noKeywordFilter -> {
                showMainActivity(binding.list)
            }
            result.isEmpty() -> {
                showMainActivity(binding.bottomPanel)
            }
            result.isNotEmpty() -> {
                showMainActivity(binding.list)
            }
            else -> {
                showMainActivity(binding.list)
            }
        }

        // Both branches pass the current selection lists, so the adapter can mark the rows that
        // are already chosen.
        if (isSearching) {
            mSearchAdapter?.filterList(result, kamiOshiMemberId, isBNK, selectedMemberBNKIdList, selectedMemberCGMIdList, 0)
        } else {
            mSearchAdapter?.filterList(result, kamiOshiMemberId, isBNK, selectedMemberBNKIdList,  selectedMemberCGMIdList, graduateMembers)
        }
    }

    /**
     * Wraps one brand's member rows. Each search builds a MemberProfileInfo per member for the
     * given language, scores it against the keyword, and keeps only the matches, best score first.
     */
    class MemberFilter(private val memberList: List<MemberProfile>) {

        /**
         * A match in the display name scores 2, and a match only in the subtitle scores 1; both
         * checks ignore case. A keyword found in both still scores 2.
         */
        private fun calScore(profile: MemberProfileInfo, keyword: String): Int {
            var score = 0
            if (profile.displayName.contains(keyword, true)) {
                score += 2
            } else if (profile.subtitle.contains(keyword, true)) {
                score += 1
            }
            return score
        }

        fun search(keyword: String, isEng: Boolean): List<MemberProfileInfo> {
            val memberNodeList = ArrayList<MemberProfileInfo>()
            memberList.forEach {
                val memberNode = MemberProfileInfo(it, isEng)
                memberNode.score = calScore(memberNode, keyword)
                memberNodeList.add(memberNode)
            }

            // The sort is stable, so name matches come before subtitle-only matches and ties keep
            // the list order.
            val filteredList = memberNodeList.filter { it.displayName.contains(keyword, true) || it.subtitle.contains(keyword, true) }.sortedByDescending { it.score }
            // An empty keyword returns every row unfiltered, the "all members" row included; a
            // whitespace-only keyword still goes through the contains filter.
            return if (keyword.isEmpty()) memberNodeList else filteredList
        }

        fun getMemberList(): List<MemberProfile> {
            return memberList
        }
    }

    /**
     * Runs filter after every edit, so results follow each keystroke.
     */
    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            isSearching = (p0?.length ?: 0) > 0
            filter()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            /* No implementation */
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            /* No implementation */
        }
    }

    /**
     * Back finishes through returnMemberFilterValue, so leaving by Back also delivers the current
     * selection.
     */
    override fun onBackPressed() {
        returnMemberFilterValue()
    }

    /**
     * A positive selectedMember shows the done button; anything else shows the back button.
     */
    override fun onClicked(selectedMember: Int, position: Int) {
        if (selectedMember > 0) {
            showDoneButton()
        } else {
            showBackButton()
        }
    }

    /**
     * A brand page's selection, which the filter bar and Back return. The lists are changed in
     * place, as the search list's adapter holds them.
     */
    override fun selectedMemberBNKCallback(bnkList: ArrayList<Int>) {
        selectedMemberBNKIdList.clear()
        selectedMemberBNKIdList.addAll(bnkList)
        binding.title.setVisible(selectedMemberBNKIdList.isNotEmpty() || selectedMemberCGMIdList.isNotEmpty())
    }

    /**
     * Same as the BNK callback, applied to the CGM list; the title check covers both lists.
     */
    override fun selectedMemberCGMCallback(cgmList: ArrayList<Int>) {
        selectedMemberCGMIdList.clear()
        selectedMemberCGMIdList.addAll(cgmList)
        binding.title.setVisible(selectedMemberBNKIdList.isNotEmpty() || selectedMemberCGMIdList.isNotEmpty())
    }

    /**
     * Returns false at the first character outside Basic Latin: "Ann" gives true, and "café" gives
     * false because of "é".
     */
    private fun detectSearchLanguage(filterText: String): Boolean {
        val chars: CharArray = filterText.toCharArray()

        chars.forEach {
            when (Character.UnicodeBlock.of(it)) {
                Character.UnicodeBlock.BASIC_LATIN -> {
                }
                else -> {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Shows exactly one of the list and bottomPanel, and hides the other.
     */
    private fun showMainActivity(view: View) {
        listOf(binding.list, binding.bottomPanel).forEach {
            it.visibility = (if (it == view) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Builds the result from both selection lists. It removes duplicates, expands each "all
     * members" id (-100 or -200) into that brand's full id list, and joins everything with commas.
     * It then parses that string into listMemberId and returns all four values.
     */
    private fun returnMemberFilterValue() {
        memberIdSet = ""

        // distinct keeps the first occurrence of each id, so the selection order survives.
        selectedMemberBNKIdList = ArrayList(selectedMemberBNKIdList.distinct())
        selectedMemberCGMIdList = ArrayList(selectedMemberCGMIdList.distinct())


        val listAllMember = ArrayList<Int>()
        listAllMember.addAll(selectedMemberBNKIdList)
        listAllMember.addAll(selectedMemberCGMIdList)

        if (listAllMember.isEmpty()) {
            memberIdSet = ""
        } else if (listAllMember.size == 2  && listAllMember.contains(-100) &&  listAllMember.contains(-200) ) {
            memberIdSet = ""
        } else if (listAllMember.size == 1){
            memberIdSet = if (listAllMember.contains(-100)) {
                getAllMemberBNK()
            } else if (listAllMember.contains(-200)){
                getAllMemberCGM()
            } else {
                "${listAllMember[0]}"
            }
        }
        else {
            // Each value gets a trailing comma unless it is the last one. With BNK ids 1 and 2,
            // the list [-100, 7] gives "1,2,7".
            listAllMember.forEachIndexed { index, value ->
                if (value == -100) {
                    memberIdSet += if (index == listAllMember.size - 1) getAllMemberBNK() else "${getAllMemberBNK()},"
                }
                if (value == -200) {
                    memberIdSet += if (index == listAllMember.size - 1) getAllMemberCGM() else  "${getAllMemberCGM()},"
                }

                if (value != -100 && value != -200) {
                    memberIdSet += if (index == listAllMember.size - 1) "$value"  else "$value,"
                }
            }
            // Splitting and rejoining drops empty pieces, such as the ",," left when a brand
            // expansion returns an empty string.
            memberIdSet = memberIdSet.split(",").filter { it.isNotEmpty() }.joinToString(",")
        }



        if (memberIdSet.isNotEmpty()) {
            // The final string is parsed back into integer ids, so listMemberId always matches
            // memberIdSet.
            listMemberId = memberIdSet.split(",").map { it.toInt() }.toList().toCollection(ArrayList())
        } else {
            listMemberId.clear()
        }
           

        // The result carries four extras under the companion keys; KEY_BNK_LIST and KEY_CGM_LIST
        // match what onCreate reads, so a caller can pass them back in.
        val intent = Intent()
        intent.putExtra(KEY_MEMBER_ID_SET, memberIdSet)
        intent.putExtra(KEY_LIST_MEMBER_ID, listMemberId)
        intent.putExtra(KEY_BNK_LIST, selectedMemberBNKIdList)
        intent.putExtra(KEY_CGM_LIST, selectedMemberCGMIdList)

        setResult(125, intent)
        // The transfers, which open this screen with startActivity, take the choice as this event.
        EventBus.getDefault().post(ChooseMemberToSendCookieEvent(memberIdSet, selectedMemberBNKIdList, selectedMemberCGMIdList, listMemberId))
        finish()
    }

    /**
     * Joins the ids of the cached BNK list with commas and no trailing comma; returns an empty
     * string when that list is null or empty.
     */
    private fun getAllMemberBNK(): String {
        var mString = ""
        val bnkList = UserManager.INSTANCE.getBNKList()
        bnkList?.forEachIndexed { index, memberProfile ->
            mString += if (index == bnkList.size - 1) {
                "${memberProfile.id}"
            } else {
                "${memberProfile.id},"
            }
        }

        return mString
    }

    /**
     * Same as getAllMemberBNK, using the cached CGM list.
     */
    private fun getAllMemberCGM(): String {
        var mString = ""
        val cgmList = UserManager.INSTANCE.getCGMList()
        cgmList?.forEachIndexed { index, memberProfile ->
            mString += if (index == cgmList.size - 1) {
                "${memberProfile.id}"
            } else {
                "${memberProfile.id},"
            }
        }

        return mString
    }


    private fun getMMemberList(): List<MemberProfile> {
        return mMemberFilter.getMemberList()
    }

    /**
     * Asks the API for the oshi member of the current profile, using id 0 when there is no
     * profile. The callback receives that member's id, or -1 on error or when the reply has no
     * member. The request's disposable goes into compositeDisposable.
     */
    private fun onLoadKamiOshiMember(callback: (Long) -> Unit) {
        val getOshiMemberDisposable = ClientService.instance
            .realUserAPI.getOshiMember(UserManager.INSTANCE.profile?.id ?: 0L, object : IRequestListener<ActivitiesOshiMember> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback(-1)
                }

                override fun onComplete(result: ActivitiesOshiMember) {
                    (if (result.memberId != null) {
                        callback(result.memberId!!.toLong())
                    } else {
                        callback(-1)
                    })
                }
            })

        compositeDisposable.add(getOshiMemberDisposable)
    }

    /**
     * Intent extra keys, shared with the screens that open this one and read its result.
     */
    companion object {
        const val KEY_BNK_LIST = "key_bnk_list"
        const val KEY_CGM_LIST = "key_cgm_list"
        const val KEY_SINGLE_BRAND = "single_brand"
        const val KEY_MEMBER_ID_SET = "key_member_id_set"
        const val KEY_LIST_MEMBER_ID = "key_list_member_id"
    }
}
