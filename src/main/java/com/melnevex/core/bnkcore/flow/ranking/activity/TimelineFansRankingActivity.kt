/*
 * Shows a ranked list of the users who sent gifts for one piece of content, with the content
 * picked by the "contentId" extra and the "totalGifts" extra shown as the title. onCreate reads
 * both extras and then runs initView, initValue and initService in that order. The public ranking
 * is fetched first and kept in timelineGiftStatInfo. Only when that list comes back non-empty is
 * the signed-in user's own rank requested, and its handler searches the stored list for the user's
 * own entries. Both requests are added to compositeDisposable.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankItemMemberTimelineAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineItemGiftStats
import com.melnevex.core.bnkcore.models.timeline.TimelineMyGiftStats
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.ResourceIdTable
import app.ui.binding.ActivityTimelineFansRankingBinding

class TimelineFansRankingActivity : BaseActivity() {

    /**
     * Read once when the activity object is constructed; the !! throws at that point if
     * UserManager holds no profile.
     */
    private val userProfile: UserProfileInfo = UserManager.instance.getProfile()!!
    private lateinit var binding: ActivityTimelineFansRankingBinding
    private var rankAdapter: RankItemMemberTimelineAdapter? = null

    private var timelineGiftStatInfo: List<TimelineItemGiftStats>? = null
    private var userName: String? = null
    /**
     * Starts at 0L and is overwritten in onCreate; a missing extra also yields 0.
     */
    private var contentId: Long? = 0L
    private var totalGifts: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityTimelineFansRankingBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Extras must be read before initView, because initView writes totalGifts into the title
        // text.
        contentId = intent.getLongExtra("contentId", 0L)
        totalGifts = intent.getLongExtra("totalGifts", 0L)

        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.listView.layoutManager = LinearLayoutManager(this)
        rankAdapter = RankItemMemberTimelineAdapter(this, binding.listView)
        binding.listView.adapter = rankAdapter

        binding.frameContainer.setOnClickListener {
            // finish runs in the completion lambda, so the screen closes only after the bounce has
            // played on the tapped view.
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }

        binding.titleText.text = totalGifts?.toNumberFormat() ?: ""
    }

    override fun initValue() {}

    override fun initService() {
        // The callback is invoked only with true, after a non-empty ranking; an empty list or an
        // error never calls it, so the own-rank request is skipped in those cases.
        loadMemberFanRank { isFirst ->
            if (isFirst) {
                loadMyRank()
            }
        }
    }

    private fun loadMemberFanRank(callback: (Boolean) -> Unit) {
        // Loading is hidden in both onComplete and onError, so every outcome ends the spinner.
        showLoading()

        compositeDisposable.add(
            ClientService.instance.getRealPublicApi()
                .getTimelineGiftStats(contentId!!, object : IRequestListener<List<TimelineItemGiftStats>> {
                    override fun onComplete(result: List<TimelineItemGiftStats>) {
                        timelineGiftStatInfo = result
                        hideLoading()
                        if (result.isNotEmpty()) {
                            // The click listener is attached only when rows exist; a row whose
                            // user is the signed-in user opens the own-profile screen, and any
                            // other row opens the other-user profile.
                            rankAdapter!!.setOnItemClickListener(object : OnItemClickListener<TimelineItemGiftStats> {
                                override fun onClicked(t: TimelineItemGiftStats, position: Int) {
                                    // Without a profile the id falls back to 0, which never matches
                                    if (t.userId == (UserManager.instance.getProfile()?.id ?: 0)) {
                                        startActivity(Intent(this@TimelineFansRankingActivity,
                                            MyProfileActivity::class.java).putExtras(Bundle().apply {
                                            // A null userId or badgeId is passed as -1 rather than
                                            // left out of the bundle.
                                            putLong(UserProfileActivity.USER_ID, t.userId ?: -1)
                                            putLong(UserProfileActivity.BADGE_ID, t.badgeId ?: -1)
                                        }))
                                    } else {
                                        startActivity(Intent(this@TimelineFansRankingActivity,
                                            UserProfileActivity::class.java).putExtras(Bundle().apply {
                                            putLong(UserProfileActivity.USER_ID, t.userId ?: -1)
                                            putLong(UserProfileActivity.BADGE_ID, t.badgeId ?: -1)
                                        }))
                                    }
                                }
                            })
                            rankAdapter!!.setRankInfo(result, 1, 4, null)
                            // Signalling success only after the adapter is filled makes sure
                            // timelineGiftStatInfo is set before setupMyRank reads it.
                            callback.invoke(true)
                        } else {
                            showPlaceHolderNoRank()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        showPlaceHolderNoRank()
                    }
                }))
    }

    /**
     * Maps the rank to the header badge: 0 shows "-" with the icon hidden, 1 to 3 pick a medal
     * icon, and any other value shows its number as text. For example, rank 7 hides the icon and
     * shows "7".
     */
    private fun setupUserRank(userRank: Int, myGift: List<TimelineItemGiftStats>?) {
        when (userRank) {
            0 -> {
                binding.iconImage.visibility = View.GONE
                binding.labelText.text = "-"
            }
            1 -> binding.iconImage.setImageResource(ResourceIdTable.rankFirstIcon)
            2 -> binding.iconImage.setImageResource(ResourceIdTable.rankSecondIcon)
            3 -> binding.iconImage.setImageResource(ResourceIdTable.rankThirdIcon)
            else -> {
                binding.iconImage.visibility = View.GONE
                binding.labelText.text = userRank.toString()
            }
        }

        // myGift is non-null here because loadMyRank runs only after timelineGiftStatInfo was
        // assigned. The first matching entry's badgeId decides whether the animation and thumbnail
        // show, and an empty list leaves their visibility unchanged.
        if (myGift!!.isNotEmpty()) {
            if (myGift[0].badgeId != null) {
                binding.animation.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
            } else {
                binding.animation.visibility = View.GONE
                binding.thumbnailImage.visibility = View.GONE
            }
        }
    }

    private fun setupMyRank(userRankInfo: TimelineMyGiftStats) {
        // An amount of 0 keeps the own-rank row hidden. A null amount passes this check, shows the
        // row and gets an empty caption.
        if (userRankInfo.amount != 0L) {
            showMyRankLayout()

            binding.rightImage.setResizeImageURI(userProfile.profileImageUrl)
            binding.valueText.text = userProfile.displayName

            // Collects every ranking entry whose userId equals the signed-in user's id; the result
            // is null if the ranking list was never stored.
            val myRankGifts = timelineGiftStatInfo?.let { gifts ->
                val matches = mutableListOf<TimelineItemGiftStats>()
                gifts.forEach {
                    if (it.userId == userProfile.id) {
                        matches.add(it)
                    }
                }
                matches
            }
            binding.captionText.text = userRankInfo.amount?.toNumberFormat() ?: ""

            // A null rank becomes 0 and takes the "-" branch.
            setupUserRank(userRankInfo.rank?.toInt() ?: 0, myRankGifts)
        }
    }

    private fun loadMyRank() {
        // Queries by the signed-in user's id and this content. Errors are ignored, so on failure
        // the own-rank row stays as it was.
        compositeDisposable.add(
            ClientService.instance.getRealUserAPI()
                .getTimelineMyGiftStats(userProfile.id, contentId!!,
                    object : IRequestListener<TimelineMyGiftStats> {
                        override fun onComplete(result: TimelineMyGiftStats) {
                            setupMyRank(result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {

                        }
                    })
        )
    }

    private fun showMyRankLayout() {
        binding.secondRow.visibility = View.VISIBLE
    }

    private fun hideMyRankLayout() {
        binding.secondRow.visibility = View.GONE
    }

    /**
     * Used when the ranking is empty or failed; it hides the own-rank row and shows the status
     * text instead.
     */
    private fun showPlaceHolderNoRank() {
        hideMyRankLayout()
        binding.statusText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.rootLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding.rootLayout?.hideLoadingAfterAnimationEnd()
    }
}
