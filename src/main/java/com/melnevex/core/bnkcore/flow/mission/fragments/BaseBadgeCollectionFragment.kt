/*
 * Shows a collection of badges in a RecyclerView, or an empty-text placeholder when the badge list
 * is null or empty. newInstance packs the badge info, achievements and check-in provinces into the
 * arguments, and the fragment reads them back lazily under the same keys. onViewCreated calls
 * initValue first to read the tablet flag, then initView, which picks the layout and fills the
 * adapter. Tablets get a grid of 5 columns, or 2 when horizontal display is set. Phones get a grid
 * of 3 columns, or a vertical list when horizontal display is set. The grid layouts also add a
 * decoration that sets each item's margins by its column.
 */
package com.melnevex.core.bnkcore.flow.mission.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithEmptyBinding
import res.R
import com.melnevex.core.bnkcore.flow.mission.adapters.BadgeCollectionAdapter
import com.melnevex.core.bnkcore.models.ttt.BadgeInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.LazyArguments
import com.melnevex.core.bnkcore.utils.toPX

class BaseBadgeCollectionFragment: BNKFragment() {

    /**
     * Assigned in onCreateView, so every method that touches the views must run after it.
     */
    private lateinit var binding: ListWithEmptyBinding
    private var badgeCollectionAdapter: BadgeCollectionAdapter? = null
    /**
     * Stays false until initValue runs, so initView has to come after it.
     */
    private var isTablet = false
    /**
     * These keys are instance members, so newInstance must create the fragment before it can use
     * them as bundle keys.
     */
    private val KEY_BADGE_INFO = "key_badge_info"
    private val KEY_CHECK_IN = "key_check_in"
    /**
     * Read through LazyArguments with the same key that newInstance used to store the value.
     */
    private val badgeInfo by LazyArguments<BadgeInfo>(KEY_BADGE_INFO)
    private val myAcheivement by LazyArguments<ArrayList<MyAcheivementInfo>>(KEY_ACHIEVEMENT)
    private val checkinProvinceList by LazyArguments<ArrayList<MyProvinceInfo>>(KEY_CHECK_IN)

    override fun initValue() {
        isTablet = resources.getBoolean(R.bool.isTablet)
    }

    override fun initService() {
    }

    override fun initView() {
        badgeCollectionAdapter = BadgeCollectionAdapter()
        binding.itemList?.let { itemList ->
            itemList.adapter = badgeCollectionAdapter

            // A null isHorizontalDisplay counts as false, because it is compared with == true.
            if (isTablet) {
                var spanCount = 5
                if (badgeInfo.isHorizontalDisplay == true) spanCount = 2

                itemList.layoutManager =
                        GridLayoutManager(itemList.context, spanCount)
                itemList.addItemDecoration(itemDecoration(spanCount))
            } else if (badgeInfo.isHorizontalDisplay == true) {
                // Converts 8dp to pixels by hand; for example, a density of 2.75 gives 22px of
                // bottom padding.
                val density = itemList.context.resources.displayMetrics.density
                val dp8 = (8 * density).toInt()
                itemList.layoutManager = LinearLayoutManager(itemList.context, LinearLayoutManager.VERTICAL, false)
                // Turning off clipToPadding lets items scroll through the bottom padding instead
                // of being cut off at it.
                itemList.clipToPadding = false
                itemList.setPadding(0, 0, 0, dp8)
            } else {
                itemList.layoutManager =
                        GridLayoutManager(itemList.context, 3)
                itemList.addItemDecoration(itemDecoration(3))
            }
        }

        // Called after the layout manager and decoration are in place, so the first layout pass
        // already uses them.
        setItemList(badgeInfo)
    }

    private fun hidePlaceHolder() {
        binding.emptyText?.visibility = View.GONE
        binding.itemList?.visibility = View.VISIBLE
    }

    /**
     * Works by setting margins on the child's layout params rather than on outRect. The outer
     * columns get 10dp on the outer edge and 5dp on the inner edge, and the middle columns get 5dp
     * on both sides. Two neighbouring items therefore sit 10dp apart, matching the 10dp at the
     * list edges. Span counts other than 2, 3 and 5 leave the params unchanged.
     */
    private fun itemDecoration(spanCount: Int): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Can be RecyclerView.NO_POSITION (-1). In Kotlin, -1 % spanCount is -1, which
                // matches no column branch, so the margins stay unchanged.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // This cast needs a GridLayoutManager, which is why the decoration is added only
                // in the grid branches.
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                val position = childAdapterPosition

                // For example, with spanCount 3, position 7 gives column 1 and gets 5dp on both
                // sides. Position 9 gives column 0 and gets 10dp on the left.
                val column = position % spanCount

                when (spanCount) {
                    2 -> {
                        when (column) {
                            0 -> {
                                params.leftMargin = 10.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                // -1 is MATCH_PARENT, so the item fills its span cell, minus the
                                // margins.
                                params.width = -1
                            }
                            1 -> {
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 10.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                        }
                    }
                    3 -> {
                        when (column) {
                            0 -> {
                                params.leftMargin = 10.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            1 -> {
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            2 -> {
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 10.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                        }
                    }
                    5 -> {
                        when (column) {
                            0 -> {
                                // item column 1
                                params.leftMargin = 10.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            1 -> {
                                // item column 2
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            2 -> {
                                // item column 3
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            3 -> {
                                // item column 4
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 5.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                            4 -> {
                                // item column 5
                                params.leftMargin = 5.toPX(parent.context).toInt()
                                params.rightMargin = 10.toPX(parent.context).toInt()
                                params.topMargin = 5.toPX(parent.context).toInt()
                                params.bottomMargin = 5.toPX(parent.context).toInt()
                                params.width = -1
                            }
                        }
                    }

                }
                // Writes the changed params back and requests a layout so the new margins take
                // effect.
                view.layoutParams = params
                view.requestLayout()
                view.invalidate()
            }
        }
    }

    private fun setItemList(badgeInfo: BadgeInfo) {
        // For a null or empty list the adapter is never given data, and only the empty text stays
        // visible.
        if (badgeInfo.badgeList.isNullOrEmpty()) {
            showPlaceHolder()
        } else {
            // A null isHorizontalDisplay is passed on as false. The achievement and check-in lists
            // are passed through unchanged.
            badgeCollectionAdapter?.setItemList(
                    badgeInfo.badgeList ?: emptyList(),
                    badgeInfo.isHorizontalDisplay ?: false,
                    myAcheivement,
                    checkinProvinceList
            )
            hidePlaceHolder()
        }
    }

    private fun showPlaceHolder() {
        binding.emptyText?.visibility = View.VISIBLE
        binding.itemList?.visibility = View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment system adds the
        // returned root view itself.
        binding = ListWithEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: initView reads isTablet, which initValue sets. initService is not
        // called from this method.
        initValue()
        initView()
    }

    companion object {
        /**
         * Public, unlike the other two keys, so callers outside the class can refer to it
         * directly.
         */
        val KEY_ACHIEVEMENT = "key_my_achievement"
        fun newInstance(
                badgeInfo: BadgeInfo,
                myAcheivement: ArrayList<MyAcheivementInfo>,
                checkinProvinceList: ArrayList<MyProvinceInfo>,
        ): BaseBadgeCollectionFragment {
            // Created before the bundle is built, so its instance-scoped keys can be read.
            val baseBadgeCollectionFragment = BaseBadgeCollectionFragment()
            val args = Bundle()

            args.putParcelable(baseBadgeCollectionFragment.KEY_BADGE_INFO, badgeInfo)
            // Both lists are copied into new ArrayLists before they go into the bundle.
            args.putParcelableArrayList(
                    KEY_ACHIEVEMENT,
                    ArrayList(myAcheivement)
            )
            args.putParcelableArrayList(
                    baseBadgeCollectionFragment.KEY_CHECK_IN,
                    ArrayList(checkinProvinceList)
            )

            baseBadgeCollectionFragment.arguments = args
            return baseBadgeCollectionFragment
        }
    }
}
