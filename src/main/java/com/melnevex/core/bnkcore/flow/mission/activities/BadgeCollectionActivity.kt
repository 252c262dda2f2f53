/*
 * Shows a tabbed collection of badges. The caller passes the user's achievements in the intent.
 * The screen then fetches the full badge list and the provinces the user has checked in to. The
 * two requests run one after another: the province request starts only inside the badge request's
 * completion callback, so the pager is built only after both have answered. All three lists go to
 * a pager adapter whose pages are bound to the tab layout, and a toolbar back button closes the
 * screen.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import app.res.ColorRes
import app.res.Constants
import app.res.ResourceIdTable
import app.ui.binding.TabbedPageBinding
import com.melnevex.core.bnkcore.flow.mission.adapters.BadgeCollectionPagerAdapter
import com.melnevex.core.bnkcore.flow.mission.fragments.BaseBadgeCollectionFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.BadgeInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.views.BNK48Toolbar

class BadgeCollectionActivity : BaseActivity() {

    private var toolbar: BNK48Toolbar? = null

    private lateinit var binding: TabbedPageBinding

    /**
     * onCreate replaces this with the list from the intent. The empty default only covers the time
     * before that.
     */
    private var myAcheivement: ArrayList<MyAcheivementInfo> = arrayListOf()

    /**
     * Passes the fetched province list unchanged to the callback. If the request fails, the
     * callback is never called.
     */
    private fun checkInProvince(callback: (List<MyProvinceInfo>) -> Unit) {
        ClientService.getInstance().tttAPI.getMyProvince(object :
            IRequestListener<List<MyProvinceInfo>> {
            override fun onComplete(result: List<MyProvinceInfo>) {
                callback.invoke(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }

        })
    }

    /**
     * Follows the same pattern as checkInProvince, but for the full badge list.
     */
    private fun onLoadBadgeCollectionList(callback: (List<BadgeInfo>) -> Unit) {
        ClientService.getInstance().tttAPI.getBadge(object : IRequestListener<List<BadgeInfo>> {

            override fun onComplete(result: List<BadgeInfo>) {
                callback.invoke(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    /**
     * The also block runs only when viewPager is non-null, so the tabs are bound only to a pager
     * that has just received its adapter.
     */
    private fun setupBadgeList(
        badgeList: List<BadgeInfo>,
        myAcheivement: java.util.ArrayList<MyAcheivementInfo>,
        checkinProvinceList: java.util.ArrayList<MyProvinceInfo>
    ) {
        // setup viewpager
        binding.viewPager?.apply {
            adapter = BadgeCollectionPagerAdapter(
                supportFragmentManager,
                badgeList,
                myAcheivement,
                checkinProvinceList
            )
            // Keeps up to seven pages on each side of the current one, so their fragments are not
            // rebuilt while the user swipes between tabs.
            offscreenPageLimit = 7
        }?.also {
            binding.tabLayout?.setupWithViewPager(it)
            binding.tabLayout?.wrapTabIndicatorToTitle(
                40,
                40
            )
        }
    }

    /**
     * setup layout
     */

    private fun setupToolbar() {
        // The toolbar is looked up by view id rather than through the binding.
        toolbar = findViewById(Constants.toolbar)
        toolbar?.apply {
            setupToolbarTitle("สมุดสะสมเข็มกลัด")
            setupButtonLeftIcon(ResourceIdTable.ic_back)
            setupToolbarColor(ColorRes.toolbar_color)
            setBNK48Listener(object : BNK48Toolbar.BNK48ToolbarListener {
                override fun onButtonLeftClick() {
                    finish()
                }

                override fun onButtonRightClick() {
                }

            })
        }
    }

    /**
     * base
     */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)

        // The launching intent must carry this list under KEY_ACHIEVEMENT. If it is missing, the
        // non-null assertion throws and the activity fails to start. It is read before initService
        // so the field is already set when the nested callbacks use it.
        myAcheivement =
            intent.getParcelableArrayListExtra<MyAcheivementInfo>(BaseBadgeCollectionFragment.KEY_ACHIEVEMENT)!!

        initView()
        initService()
    }

    override fun initValue() {
    }

    override fun initView() {
        setupToolbar()
    }

    override fun initService() {
        // Badges are fetched first and provinces inside that callback. The province list is copied
        // into an ArrayList because setupBadgeList takes a java.util.ArrayList.
        onLoadBadgeCollectionList(callback = { badgeList ->
            checkInProvince(callback = { checkinProvinceList ->
                setupBadgeList(
                    badgeList as List<BadgeInfo>,
                    myAcheivement,
                    ArrayList(checkinProvinceList as List<MyProvinceInfo>)
                )
            })
        })
    }
}
