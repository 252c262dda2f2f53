/*
 * Shows a ranking list together with a panel for the signed-in user's own rank. onCreate inflates
 * the binding, initView attaches the adapter, and initService then starts three independent
 * requests: the current badge, the full ranking list and the user's own rank. The badge response
 * is stored in myBadgeInfo. setMyRank and the panel's click handler read that field, so they see
 * whatever badge data has arrived by the time they run. The ranking response either fills the
 * adapter or shows the placeholder, and the rank response drives the panel's medal, counter and
 * image choices.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ListFragmentBinding
import app.ui.binding.OverlayPanelBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.mission.adapters.MissionRankingAdapter
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.MyRankInfo
import com.melnevex.core.bnkcore.models.ttt.TttStatsRankingInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionRankingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView and initService run, so every method below may read it
     * directly.
     */
    private lateinit var binding: ListFragmentBinding
    private var missionRankingAdapter: MissionRankingAdapter? = null
    /**
     * Null until the badge request succeeds; on a badge error it stays null for the activity's
     * lifetime.
     */
    private var myBadgeInfo: BadgePremiumInfo? = null

    override fun initValue() {

    }

    /**
     * Re-read from the binding on every access; this is the panel that shows the user's own rank.
     */
    private val layoutMyRank: OverlayPanelBinding?
        get() = binding.sectionBinding

    private fun getCurrentBadgePremium() {
        // Falls back to user id 0 when no profile is loaded.
        ClientService.getInstance().realUserAPI.getCurrentBadgePremium(UserManager.getInstance()?.profile?.id
                ?: 0, object : IRequestListener<BadgePremiumInfo> {
            override fun onComplete(badgePremiumInfo: BadgePremiumInfo) {
                myBadgeInfo = badgePremiumInfo
                // The spinner is shown only when an active badge is flagged active and also has an
                // id; any other combination hides it.
                if (badgePremiumInfo.currentActiveBadge?.isActive == true && badgePremiumInfo.currentActiveBadge?.id != null) {
                    layoutMyRank!!.spinner.visibility = View.VISIBLE
                } else {
                    layoutMyRank!!.spinner.visibility = View.GONE
                }
            }

            // Errors are ignored, so myBadgeInfo stays null and setMyRank treats the user as
            // having no badge.
            override fun onError(errorInfo: ErrorInfo) {}
        })
    }

    private fun hidePlaceHolder() {
        binding.titleText?.visibility = View.GONE
        binding.recyclerView?.visibility = View.VISIBLE
    }

    private fun onLoadMyRanking() {
        ClientService.getInstance().tttAPI.getMyRank(object : IRequestListener<MyRankInfo> {
            override fun onComplete(myRankInfo: MyRankInfo) {
                // A null score leaves the previous text untouched; otherwise the score is
                // formatted by toNumberFormat and a fixed suffix is appended.
                myRankInfo.score?.let { layoutMyRank?.secondaryText?.text = it.toNumberFormat() + " คะแนน" }
                setMyRank(myRankInfo)
            }

            override fun onError(errorInfo: ErrorInfo) {}
        })

    }

    private fun onLoadRanking() {
        ClientService.getInstance().tttAPI.getTttStats(object : IRequestListener<List<TttStatsRankingInfo>> {
            override fun onComplete(tttStatsRankingInfos: List<TttStatsRankingInfo>) {
                setupStatRanking(tttStatsRankingInfos)
            }

            // A failed request shows the same placeholder as an empty list.
            override fun onError(errorInfo: ErrorInfo) {
                showPlaceHolder()
            }
        })
    }

    /**
     * Changes the margins only when the view already has margin layout params; any other params
     * type is left as it is.
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    private fun setMyRank(myRankInfo: MyRankInfo) {
        // A null rankNo hides the rank panel and resets the list's margins to zero.
        if (myRankInfo.rankNo == null) {
            binding.emptyView.visibility = View.GONE
            layoutMyRank!!.rootLayout.visibility = View.GONE
            setMargins(binding.recyclerView, 0, 0, 0, 0)
        } else {
            binding.emptyView.visibility = View.VISIBLE
            layoutMyRank!!.rootLayout.visibility = View.VISIBLE
        }

        // The top three ranks get a medal icon and a highlighted background
        when (myRankInfo.rankNo?.toInt()) {
            1 -> {
                layoutMyRank?.closeIcon?.setImageResource(ResourceIdTable.icon_rank_first)
                layoutMyRank?.closeIcon?.visibility = View.VISIBLE
                layoutMyRank?.topBar?.setBackgroundResource(ResourceIdTable.bg_rank_1)
                layoutMyRank?.topBar?.visibility = View.VISIBLE
                layoutMyRank?.bottomBar?.visibility = View.GONE
                layoutMyRank?.photoImage?.setResizeImageURI(UserManager.INSTANCE.profile?.profileImageUrl)
            }
            2 -> {
                layoutMyRank?.closeIcon?.setImageResource(ResourceIdTable.icon_rank_second)
                layoutMyRank?.closeIcon?.visibility = View.VISIBLE
                layoutMyRank?.topBar?.setBackgroundResource(ResourceIdTable.bg_rank_2)
                layoutMyRank?.topBar?.visibility = View.VISIBLE
                layoutMyRank?.bottomBar?.visibility = View.GONE
                layoutMyRank?.photoImage?.setResizeImageURI(UserManager.INSTANCE.profile?.profileImageUrl)
            }
            3 -> {
                layoutMyRank?.closeIcon?.setImageResource(ResourceIdTable.icon_rank_third)
                layoutMyRank?.closeIcon?.visibility = View.VISIBLE
                layoutMyRank?.topBar?.setBackgroundResource(ResourceIdTable.bg_rank_3)
                layoutMyRank?.topBar?.visibility = View.VISIBLE
                layoutMyRank?.bottomBar?.visibility = View.GONE
                layoutMyRank?.photoImage?.setResizeImageURI(UserManager.INSTANCE.profile?.profileImageUrl)
            }
            else -> {
                // Every rank other than 1 to 3, including a null rankNo, lands here and shows the
                // number as text instead of a medal, for example rank 57 is shown as 57 through
                // toNumberFormat.
                layoutMyRank?.closeIcon?.visibility = View.INVISIBLE
                layoutMyRank?.topBar?.visibility = View.GONE
                layoutMyRank?.bottomBar?.visibility = View.VISIBLE
                layoutMyRank?.counterText?.text = myRankInfo.rankNo?.toNumberFormat()
                layoutMyRank?.thumbImage?.setResizeImageURI(UserManager.INSTANCE.profile?.profileImageUrl)
                // The overlay is shown when there is no badge, or when the badge has no id; the
                // background image is shown only when a badge with an id exists.
                if (myBadgeInfo?.currentActiveBadge == null) {
                    layoutMyRank?.overlayView?.visibility = View.VISIBLE
                    layoutMyRank?.backgroundImage?.visibility = View.GONE
                } else {
                    if (myBadgeInfo?.currentActiveBadge?.id == null) {
                        layoutMyRank?.overlayView?.visibility = View.VISIBLE
                        layoutMyRank?.backgroundImage?.visibility = View.GONE
                    } else {
                        layoutMyRank?.overlayView?.visibility = View.GONE
                        layoutMyRank?.backgroundImage?.visibility = View.VISIBLE
                    }
                }
            }
        }
        layoutMyRank!!.primaryText?.text = UserManager.INSTANCE.profile?.displayName
        // The badge id is read when the panel is tapped, not when it is set up, so a badge
        // response that arrives later is still passed on; a missing user or badge id is sent as
        // -1.
        layoutMyRank!!.rootLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong(UserProfileActivity.USER_ID, UserManager.INSTANCE.profile?.id
                    ?: -1)
            bundle.putLong(UserProfileActivity.BADGE_ID, myBadgeInfo?.currentActiveBadge?.id
                    ?: -1)
            val intent = Intent(this@MissionRankingActivity, UserProfileActivity::class.java)
            intent.putExtras(bundle)
            this@MissionRankingActivity.startActivity(intent)
        }
    }

    private fun setupStatRanking(statRankingList: List<TttStatsRankingInfo>) {
        // An empty list is handled like a failed request and shows the placeholder.
        if (statRankingList.isNotEmpty()) {
            missionRankingAdapter?.setItemList(statRankingList)
            hidePlaceHolder()
        } else {
            showPlaceHolder()
        }
    }

    private fun showPlaceHolder() {
        binding.titleText?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.GONE
    }

    /**
     * The three requests start one after another without waiting for each other, and each response
     * updates the screen on its own.
     */
    override fun initService() {
        getCurrentBadgePremium()
        onLoadRanking()
        onLoadMyRanking()
    }

    override fun initView() {
        // Created before initService starts the ranking request, so the adapter exists when that
        // response calls setItemList.
        missionRankingAdapter = MissionRankingAdapter()
        binding.apply {
            recyclerView?.run {
                layoutManager = LinearLayoutManager(this@MissionRankingActivity, RecyclerView.VERTICAL, false)
                adapter = missionRankingAdapter
            }
            // Tapping the loading layout closes the activity.
            loadingLayout?.setOnClickListener {
                finish()
            }
            (closeIcon.parent as View).visibility = View.GONE
            headerLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initView and initService, because both read it.
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)
        initView()
        initService()
    }
}
