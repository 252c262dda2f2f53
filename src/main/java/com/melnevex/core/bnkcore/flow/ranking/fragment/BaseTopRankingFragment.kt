/*
 * Base fragment for ranking screens that list member stats in a RecyclerView and open a profile
 * when a row is tapped. onViewCreated runs initView, initValue and initService in that order, so
 * the brand default and the adapter exist before the first loadRankService call. Subclasses supply
 * loadRankService, onRefresh and setMyStatInfo. setupItemList reads the stats held by the hosting
 * RankingActivity, splits them into CGM48, BNK48 and combined lists, and caches them in fields.
 * updateItemList then picks one list by statType and the companion brand, and passes it to the
 * adapter through setAdapterInfo. brand lives in the companion object, so every instance of every
 * subclass shares it.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.R
import app.ui.binding.RankingScreenBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankItemAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.interfaces.OnLoadMoreListener
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.RankPeriodInfo
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.isCGM48Member
import com.melnevex.core.bnkcore.views.FilterBrand
import com.melnevex.core.bnkcore.views.LoadingLayout
import com.melnevex.core.bnkcore.views.RankingFilterBrand

/**
 * Abstract base that acts as its own swipe-refresh and brand-filter listener; onRefresh is
 * abstract, and the filter-click handler does nothing unless a subclass overrides it.
 */
abstract class BaseTopRankingFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    RankingFilterBrand.RankingFilterBrandClickListener {
    /**
     * Cached root view; once set, onCreateView returns it again instead of inflating a new
     * binding.
     */
    protected var mRootView: View? = null
    /**
     * Value passed to loadRankService by initService and by load-more; initValue resets it to 0,
     * and null falls back to 0 at both call sites.
     */
    protected var count: Int? = 0

    /**
     * A value of 2 sends taps to user profiles and always shows allStats in updateItemList;
     * setAdapterInfo updates it only for non-empty lists.
     */
    var statType: Int? = null
    protected lateinit var binding: RankingScreenBinding
    /**
     * Click lock used by lockClick; it is true from a handled click until the 500 ms reset runs.
     */
    private var isLoading = false

    protected var rankList: List<MembersStatsInfo>? = null
    lateinit var adapter: RankItemAdapter
    /**
     * initService calls loadRankService only while this is false; this class never sets it, so
     * subclasses own it.
     */
    protected var isLoad: Boolean = false
    private var filterBrand: RankingFilterBrand? = null

    /**
     * Cached per-brand lists that setupItemList fills; they are rebuilt only while one of them is
     * empty, so later calls reuse them.
     */
    protected var bnkStats: List<MembersStatsInfo> = emptyList()
    protected var cgmStats: List<MembersStatsInfo> = emptyList()

    protected var allStats: List<MembersStatsInfo> = emptyList()

    /**
     * Saved by setupItemList so that updateItemList can pass it to the adapter; updateItemList
     * dereferences it with !!, so it must be set first.
     */
    private var periodType: Int? = null

    private var statsPeriod: RankPeriodInfo? = null

    /**
     * Builds the adapter and its tap handling. When statType is not 2, a tap opens
     * MemberProfileActivity only if the tapped id appears in UserManager's member list, and
     * lockClick debounces it. When statType is 2, a tap opens MyProfileActivity for the signed-in
     * user's own row, or UserProfileActivity for anyone else. A missing id or badge id is sent as
     * -1.
     */
    open fun initValue() {
        count = 0
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RankItemAdapter(requireContext(), binding.recyclerView)
        adapter.setOnItemClickListener(object : OnItemClickListener<MembersStatsInfo> {
            override fun onClicked(t: MembersStatsInfo, position: Int) {
                if (statType == null || statType != 2) {
                    val memberList = UserManager.INSTANCE.memberList
                    val continuePass =
                        memberList?.filter { execute -> execute.id == t.id }
                    // A tapped id missing from the member list, or a null member list, makes the
                    // tap do nothing.
                    if (continuePass != null && continuePass.isNotEmpty()) {
                        lockClick {
                            activity?.apply {
                                val bundle = Bundle()
                                bundle.putLong(
                                    "memberId",
                                    t.id ?: -1L
                                )
                                val intent = Intent(this, MemberProfileActivity::class.java)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        }
                    }
                } else {
                    // With no profile loaded, the id is compared with 0, so only a row with id 0
                    // would open MyProfileActivity.
                    if (t.id == (UserManager.getInstance().profile?.id ?: 0)) {
                        activity?.apply {
                            val bundle = Bundle()
                            bundle.putLong(
                                UserProfileActivity.BADGE_ID,
                                t.badgeId ?: -1L
                            )
                            val intent = Intent(this, MyProfileActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    } else {
                        activity?.apply {
                            val bundle = Bundle()
                            bundle.putLong(
                                UserProfileActivity.USER_ID,
                                t.id ?: -1L
                            )
                            bundle.putLong(
                                UserProfileActivity.BADGE_ID,
                                t.badgeId ?: -1L
                            )
                            val intent = Intent(this, UserProfileActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }

                }
            }
        })
        // The swipe gesture starts disabled and the spinner hidden; onRefresh can only fire once a
        // subclass enables the layout.
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener(this)
        // Paging reuses loadRankService with the current count, the same entry point as the first
        // load.
        adapter.onLoadMoreListener = object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadRankService(count ?: 0)
            }

        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Because brand is shared, a filter chosen on another ranking screen carries over; only a null
     * brand gets the ALL default.
     */
    open fun initView() {
        binding.loadingLayout.setCancelAble(false)
        binding.loadingLayout.setLoadingPosition(LoadingLayout.Position.CENTER)
        if (brand == null) {
            brand = FilterBrand.ALL
        }

    }

    fun initService() {
        if (isLoad.not())
            loadRankService(count ?: 0)
    }

    abstract fun setMyStatInfo()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Resets the shared brand, so the next ranking fragment starts on ALL unless it sets brand
     * itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        brand = FilterBrand.ALL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once per instance; a recreated view reuses the same root
        // and binding.
        if (mRootView == null) {
            binding = RankingScreenBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    /**
     * initValue must run before any setAdapterInfo call, because adapter is lateinit and would
     * throw if used first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    abstract override fun onRefresh()

    // Ignores further clicks for 500 ms after one is handled.
    private fun lockClick(callback: () -> Unit) {
        if (isLoading.not()) {
            isLoading = true
            callback.invoke()
            val fragment = this
            // Handler() binds to the calling thread's looper, so clicks must arrive on a looper
            // thread such as the main thread; the reset runs 500 ms later even if the view is
            // gone.
            Handler().postDelayed({
                fragment.isLoading = false
            }, 500)
        }
    }

    override fun onRankingFilterItemClick(filterBrand: FilterBrand) {

    }

    abstract fun loadRankService(count: Int)


    protected open fun setAdapterInfo(
        info: List<MembersStatsInfo>, statType: Int, periodType: Int,
        rankingPeriod: RankPeriodInfo?
    ) {
        // An empty list shows the placeholder and empties the adapter. statType and rankList keep
        // their earlier values.
        if (info.isEmpty()) {
            // The placeholder is the countText view; it is shown for an empty list and hidden
            // otherwise.
            showTextPlaceHolder()
            adapter.setRankInfo(info, statType, periodType, rankingPeriod)
        } else {
            hideTextPlaceHolder()
            this.statType = statType
            this.rankList = info
            adapter.setRankInfo(info, statType, periodType, rankingPeriod)
        }
    }

    private fun hideTextPlaceHolder() {
        binding.countText?.visibility = View.GONE
    }

    private fun showTextPlaceHolder() {
        binding.countText?.visibility = View.VISIBLE
    }

    /**
     * Must run before setupItemList for the selected brand to be shown; until then filterBrand is
     * null and setFilterSelectedItem does nothing.
     */
    protected fun setupFilterBrand() {
        filterBrand = mRootView?.findViewById(R.id.filterBrand)
        filterBrand?.setRankingFilterBrandClickListener(this)
    }

    /**
     * Stores the filter in the shared brand, builds the lists from the host's memberStats, then
     * shows one through updateItemList. A host that is not RankingActivity, or a null list hit by
     * !!, throws; the exception is recorded to Crashlytics and the adapter is left as it was. A
     * null memberStats skips everything after the filter selection.
     */
    protected fun setupItemList(filter: FilterBrand, periodType: Int) {

        brand = filter
        setFilterSelectedItem()
        try {
            val rankingActivity = activity as RankingActivity
            val memberStats = rankingActivity.memberStats
            if (memberStats != null) {
                // Example for gift stats with today's list of 5 entries, 2 of them with CGM48 ids:
                // cgmStats gets 2 entries, bnkStats gets the other 3 (the list minus the CGM
                // entries), and allStats gets all 5.
                if (statType != null && statType == BaseRankingFragment.GIFT_TYPE) {
                    // If a period has no CGM48 entries, cgmStats stays empty and the split is
                    // redone on every call. A periodType matching no constant leaves all three
                    // lists unchanged.
                    if (cgmStats.isEmpty() || bnkStats.isEmpty()) {
                        if (periodType == DAILY) {
                            cgmStats = memberStats.gift?.today?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.gift?.today!! - cgmStats
                            allStats = memberStats.gift?.today ?: emptyList()
                        } else if (periodType == LAST_SEVEN_DAYS) {
                            cgmStats = memberStats.gift?.last7Days?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.gift?.last7Days!! - cgmStats
                            allStats = memberStats.gift?.last7Days ?: emptyList()
                        } else if (periodType == LAST_THIRTY_YDATS) {
                            cgmStats = memberStats.gift?.last30Days?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.gift?.last30Days!! - cgmStats
                            allStats = memberStats.gift?.last30Days ?: emptyList()
                        } else if (periodType == ALLTIME) {
                            cgmStats = memberStats.gift?.allTime?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.gift?.allTime!! - cgmStats
                            allStats = memberStats.gift?.allTime ?: emptyList()
                        }
                    }
                } else if (statType == BaseRankingFragment.COIN_TYPE) {
                    if (allStats.isEmpty()) {
                        if (periodType == DAILY) {
                            allStats =
                                memberStats.coin?.today ?: emptyList()
                        } else if (periodType == LAST_SEVEN_DAYS) {
                            allStats =
                                memberStats.coin?.last7Days ?: emptyList()
                        } else if (periodType == LAST_THIRTY_YDATS) {
                            allStats =
                                memberStats.coin?.last30Days ?: emptyList()
                        } else if (periodType == ALLTIME) {
                            allStats =
                                memberStats.coin?.allTime ?: emptyList()
                        }
                    }
                } else {
                    if (cgmStats.isEmpty() || bnkStats.isEmpty()) {
                        if (periodType == DAILY) {
                            cgmStats = memberStats.like?.today?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.like?.today!! - cgmStats
                            allStats = memberStats.like?.today ?: emptyList()
                        } else if (periodType == LAST_SEVEN_DAYS) {
                            cgmStats = memberStats.like?.last7Days?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.like?.last7Days!! - cgmStats
                            allStats = memberStats.like?.last7Days ?: emptyList()
                        } else if (periodType == LAST_THIRTY_YDATS) {
                            cgmStats = memberStats.like?.last30Days?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.like?.last30Days!! - cgmStats
                            allStats = memberStats.like?.last30Days ?: emptyList()
                        } else if (periodType == ALLTIME) {
                            cgmStats = memberStats.like?.allTime?.filter { execute ->
                                val id = execute.id
                                id != null && id.isCGM48Member()
                            }!!
                            bnkStats =
                                memberStats.like?.allTime!! - cgmStats
                            allStats = memberStats.like?.allTime ?: emptyList()
                        }
                    }
                }
                // Saved even when the cached lists were not rebuilt, so the adapter may get the
                // new period with the old lists.
                this.periodType = periodType
                statsPeriod = memberStats.period
                updateItemList()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)

        }
    }

    /**
     * Nothing is shown while statType is null. statType 2 ignores the brand and always shows
     * allStats; otherwise BNK48 and CGM48 pick their own lists, and ALL, null or any other brand
     * shows allStats.
     */
    private fun updateItemList() {
        if (statType != null) {
            if (statType == 2) {
                setAdapterInfo(
                    allStats,
                    statType!!,
                    periodType!!, statsPeriod
                )
            } else {
                when (brand) {
                    FilterBrand.ALL -> {
                        setAdapterInfo(
                            allStats,
                            statType!!,
                            periodType!!, statsPeriod
                        )
                    }
                    FilterBrand.BNK48 -> {
                        setAdapterInfo(
                            bnkStats,
                            statType!!,
                            periodType!!, statsPeriod
                        )
                    }
                    FilterBrand.CGM48 -> {
                        setAdapterInfo(
                            cgmStats,
                            statType!!,
                            periodType!!, statsPeriod
                        )
                    }
                    else -> {
                        setAdapterInfo(
                            allStats,
                            statType!!,
                            periodType!!, statsPeriod
                        )
                    }
                }
            }
        }
    }

    /**
     * A null brand is shown as ALL in the filter view but is not written back to brand.
     */
    private fun setFilterSelectedItem() {
        filterBrand?.apply {
            (brand ?: FilterBrand.ALL).let {
                setSelectedItem(it)
            }
        }
    }

    /**
     * State shared by every ranking fragment: the selected brand, and the period codes that
     * setupItemList compares with its periodType argument.
     */
    companion object {
        var brand: FilterBrand? = null
        val DAILY = 1
        val LAST_SEVEN_DAYS = 3
        val LAST_THIRTY_YDATS = 4
        val ALLTIME = 2
    }

}
