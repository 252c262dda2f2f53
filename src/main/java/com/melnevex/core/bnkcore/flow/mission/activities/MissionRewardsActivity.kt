/*
 * Shows the reward catalogue and the user's current score, and opens the detail screen for a
 * tapped reward. The reward list is fetched once, from `onCreate` through `initService`. The score
 * is fetched on every `onStart`, so it is fetched again after the user returns from the detail
 * screen. The adapter reports taps through `onClicked`, which passes the whole `RewardInfo` to
 * `MissionRewardDetailActivity` as a Parcelable extra. On tablets the list uses a two-column grid
 * instead of a single column.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityMissionRewardsBinding
import res.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.mission.adapters.MissionRewardsAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.MyScoreInfo
import com.melnevex.core.bnkcore.models.ttt.RewardInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionRewardsActivity : BaseActivity(), OnItemClickListener<RewardInfo> {

    private lateinit var binding: ActivityMissionRewardsBinding

    private var rewardId: Long? = 0
    private var isTablet = false

    private var missionRewardsAdapter: MissionRewardsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMissionRewardsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTransparentTextBlackStatusBar(false)

        // Must be read before `initView`, which picks the layout manager from this flag.
        isTablet = resources.getBoolean(R.bool.is_tablet)

        initView()
        initService()
    }

    override fun initValue() {}

    /**
     * Runs each time the screen becomes visible, so a redeem made on the detail screen shows up in
     * the score on return.
     */
    override fun onStart() {
        super.onStart()

        getMyScore()
    }

    private fun getRewardList() {
        ClientService.instance.tttAPI.getReward(object : IRequestListener<List<RewardInfo>> {
            // Errors are ignored, so the list and the empty-state text keep their layout
            // visibility.
            override fun onError(errorInfo: ErrorInfo) {
            }

            override fun onComplete(result: List<RewardInfo>) {
                // An empty result shows `actionText` in place of the list. Either way the adapter
                // still gets the list and is told to redraw.
                if (result.isEmpty()) {
                    binding.actionText.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    binding.actionText.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                }
                setRewardList(result)
                missionRewardsAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun setRewardList(result: List<RewardInfo>) {
        missionRewardsAdapter?.setItemList(result)
    }

    private fun getMyScore() {
        ClientService.instance.tttAPI.getMyScore(object : IRequestListener<MyScoreInfo> {
            override fun onError(errorInfo: ErrorInfo) {
            }

            override fun onComplete(result: MyScoreInfo) {
                setMyScore(result)
            }
        })
    }

    override fun initService() {
        getRewardList()
    }

    override fun initView() {
        // The constructor lambda is empty; item taps reach `onClicked` through
        // `setOnItemClickListener`.
        missionRewardsAdapter = MissionRewardsAdapter { }
        missionRewardsAdapter!!.setOnItemClickListener(this)
        if (binding.list != null) {
            // Two columns on tablets, one vertical column otherwise.
            binding.list.layoutManager = if (isTablet) GridLayoutManager(this, 2) else LinearLayoutManager(this)
            binding.list.adapter = missionRewardsAdapter
        }
        if (binding.emptyState != null) {
            // Tapping the empty state closes the screen.
            binding.emptyState.setOnClickListener { finish() }
        }
    }

    /**
     * Only the item itself is used, not its position. The detail screen reads it back under
     * `KEY_REWARD_INFO`.
     */
    override fun onClicked(rewardInfo: RewardInfo, position: Int) {
        val bundle = Bundle()
        bundle.putParcelable(MissionRewardDetailActivity.KEY_REWARD_INFO, rewardInfo)
        val intent = Intent(this, MissionRewardDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setMyScore(result: MyScoreInfo) {
        // Name and avatar come from the cached `UserManager` profile, not from the score response.
        // They are filled only when the score call completes.
        binding.counter.text = UserManager.INSTANCE.profile?.displayName
        binding.avatar.setResizeImageURI(UserManager.INSTANCE.profile?.profileImageUrl)
        // The score is formatted by `toNumberFormat` and placed between two fixed words.
        binding.subtitleText.text = "คุณมี " + result.currentScore!!.toNumberFormat() + " " + "คะแนน"
    }
}
