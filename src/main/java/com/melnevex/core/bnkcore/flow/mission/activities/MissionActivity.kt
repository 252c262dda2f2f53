/*
 * Shows the mission hub: the user's score in the header, the full achievement list in a recycler
 * view, and tiles that open related mission screens. onCreate inflates the binding, wires the
 * views in initView, then initService starts a chain of requests: getAchievement fetches all
 * achievements and, on success, getMyAchievement fetches the user's own, and the two lists reach
 * the adapter together. The score is fetched separately in onStart, so it is requested again each
 * time the activity becomes visible. myAchievementInfo keeps the last user list so the badge tile
 * can pass it on.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMissionBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateMissionEvent
import com.melnevex.core.bnkcore.flow.mission.adapters.AllMissionAdapter
import com.melnevex.core.bnkcore.flow.mission.fragments.BaseBadgeCollectionFragment
import com.melnevex.core.bnkcore.flow.profile.activities.MapCheckInActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.AchievementInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyScoreInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMissionBinding
    /**
     * Created in initView, which onCreate runs before initService, so the safe call in
     * setAchievementList finds it set when a response arrives.
     */
    private var allMissionAdapter: AllMissionAdapter? = null
    private var myScoreInfo: MyScoreInfo? = null
    /**
     * Starts empty, so the badge tile can open BadgeCollectionActivity with an empty list before
     * the user's achievements have loaded. It is replaced as a whole on each successful response.
     */
    private var myAchievementInfo: List<MyAcheivementInfo> = emptyList()
    override fun initValue() {

    }

    private fun getAchievement() {
        // Errors are ignored here. On failure the list and bodyText keep their current visibility,
        // and getMyAchievement is not called.
        ClientService.getInstance().tttAPI.getAchievement(object : IRequestListener<List<AchievementInfo>> {
            override fun onComplete(result: List<AchievementInfo>) {
                // Visibility follows the achievement list. An empty list shows bodyText and hides
                // the list, as does a failed request for the user's own achievements below.
                if (result.isEmpty()) {
                    binding.bodyText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.bodyText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }

                // The user's achievements are requested only after the full list arrives. The full
                // list is carried along so both lists reach the adapter in one call.
                getMyAchievement(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    private fun getMyAchievement(achievementInfo: List<AchievementInfo>) {
        ClientService.getInstance().tttAPI.getMyAchievement(object : IRequestListener<List<MyAcheivementInfo>> {
            override fun onComplete(result: List<MyAcheivementInfo>) {
                setAchievementList(achievementInfo, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                binding.bodyText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        })
    }

    private fun getMyScore() {
        ClientService.getInstance().tttAPI.getMyScore(object : IRequestListener<MyScoreInfo> {
            override fun onComplete(result: MyScoreInfo) {
                myScoreInfo = result
                setMyScore(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    /**
     * Saves the user's list for the badge tile before handing the adapter both the complete set
     * and the user's subset.
     */
    private fun setAchievementList(result: List<AchievementInfo>, myAchievementInfo: List<MyAcheivementInfo>) {
        this.myAchievementInfo = myAchievementInfo
        allMissionAdapter?.setItemList(result, myAchievementInfo)
    }

    private fun setMyScore(result: MyScoreInfo) {
        // A null currentScore sets null text, which leaves the header empty. A non-null value is
        // formatted with toNumberFormat.
        binding.headerText.text = result.currentScore?.toNumberFormat()
        // A null score counts as 0 in this comparison. For example, currentScore null gives 0, and
        // 0 < 2 takes the first branch.
        if ((result.currentScore?.toInt() ?: 0) < 2)
            binding.footerText.text = "คะแนน"
        else
            binding.footerText.text = "คะแนน"

    }


    override fun initView() {
        // The adapter's click callback is empty, so tapping an item does nothing on this screen.
        allMissionAdapter = AllMissionAdapter {

        }
        // binding is lateinit and is assigned in onCreate before initView runs. Calling initView
        // earlier would throw UninitializedPropertyAccessException.
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MissionActivity, RecyclerView.VERTICAL, false)
            adapter = allMissionAdapter
        }

        // Every tappable view is routed to onClick, which compares the tapped view against each
        // binding field to choose the action.
        binding.relativeOne?.setOnClickListener(this)
        binding.relativeThree?.setOnClickListener(this)

        binding.relativeTwo?.setOnClickListener(this)
        binding.linearOne?.setOnClickListener(this)
        binding.linearTwo?.setOnClickListener(this)
        binding.linearThree?.setOnClickListener(this)
        binding.linearFour?.setOnClickListener(this)
    }

    override fun initService() {
        getAchievement()
    }

    override fun onClick(view: View) {
        if (view == binding.relativeOne) {
            finish()
        } else if (view == binding.relativeThree) {
            startActivity(Intent(this@MissionActivity, MissionInfoActivity::class.java))
        } else if (view == binding.linearOne) {
            // Each of the four tiles bounces its inner frame at 0.7f and navigates only inside the
            // block passed to onClickButtonWithAnimation.
            val bounce = BounceAnimationController()
            val imgFlButtonBadges: FrameLayout = binding.frameOne
            bounce.onClickButtonWithAnimation(imgFlButtonBadges, 0.7f) {
                val bundle = Bundle()
                // The list is copied into an ArrayList because putParcelableArrayList takes an
                // ArrayList of Parcelable elements.
                bundle.putParcelableArrayList(BaseBadgeCollectionFragment.KEY_ACHIEVEMENT, ArrayList(myAchievementInfo))
                val intent = Intent(this@MissionActivity, BadgeCollectionActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else if (view == binding.linearTwo) {
            val bounce = BounceAnimationController()
            val imgFlButtonMap: FrameLayout = binding.frameTwo
            bounce.onClickButtonWithAnimation(imgFlButtonMap, 0.7f) {
                // On a device that UserManager flags as an emulator, a remote config value decides
                // whether the map opens. Only the exact string "false" blocks it with a failure
                // dialog; any other value lets it through.
                if (UserManager.getInstance().isEmulator) {
                    val remoteConfigUtils = FirebaseRemoteConfigUtils();
                    remoteConfigUtils.getIsNoxEnabled(this@MissionActivity) { isNoxEnabled ->
                        if (isNoxEnabled.equals("false")) {
                            dialogControl.setLoadingDialogFailed("This device is not supported") {
                                it.dismiss()
                            }
                        } else {
                            // Uses the same request code, 200, as the non-emulator path below.
                            startActivityForResult(Intent(this@MissionActivity, MapCheckInActivity::class.java), 200)
                        }

                    }
                } else {
                    startActivityForResult(Intent(this@MissionActivity, MapCheckInActivity::class.java), 200)
                }
            }
        } else if (view == binding.linearThree) {
            val bounce = BounceAnimationController()
            val imgFlButtonRanking: FrameLayout = binding.frameThree
            bounce.onClickButtonWithAnimation(imgFlButtonRanking, 0.7f) {
                startActivity(Intent(this@MissionActivity, MissionRankingActivity::class.java))
            }
        } else if (view == binding.linearFour) {
            val bounce = BounceAnimationController()
            val imgFlButtonRewards: FrameLayout = binding.frameFour
            bounce.onClickButtonWithAnimation(imgFlButtonRewards, 0.7f) {
                startActivity(Intent(this@MissionActivity, MissionRewardsActivity::class.java))
            }
        } else if (view == binding.relativeTwo) {
            startActivity(Intent(this@MissionActivity, MissionHistoryActivity::class.java))
        }
    }

    /**
     * The order matters here. binding must exist before initView touches any views, and initView
     * must create the adapter before the response from initService tries to fill it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMissionBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(false)
        initView()
        initService()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the first, so the score refreshes after the user returns
        // from any screen opened here.
        getMyScore()
    }

    /**
     * Runs both achievement requests again on the main thread when an UpdateMissionEvent is
     * delivered. The score is not fetched again by this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMissionEvent(event: UpdateMissionEvent) {
        initService()
    }
}
