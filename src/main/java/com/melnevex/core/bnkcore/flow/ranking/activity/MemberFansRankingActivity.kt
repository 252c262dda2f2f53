/*
 * Shows the top-fan ranking for one member passed in the intent, plus the signed-in user's own
 * place in that list. onCreate inflates the binding, reads the member, then calls initView,
 * initValue and initService in that order. initView must run first because the request callback
 * uses rankAdapter with !!. The loaded list fills the adapter and wires clicks to profile screens,
 * and setupMyRank looks for the current user in it. An empty or failed result shows the no-rank
 * placeholder instead, and the loading indicator is hidden in both callbacks.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ResourceIdTable
import app.ui.binding.LoadingCardScreenBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankItemMemberAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MemberFansRankingActivity : BaseActivity() {
    private var mMemberProfile: MemberProfile? = null
    private lateinit var binding: LoadingCardScreenBinding
    private var rankAdapter: RankItemMemberAdapter? = null
    /**
     * Read once when the activity is constructed; the !! throws if UserManager holds no profile at
     * that moment.
     */
    private val userProfile: UserProfileInfo = UserManager.getInstance().profile!!
    private var userName: String? = null

    override fun initService() {
        loadMemberFanRank()
    }

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.avatar.setResizeImageURI(mMemberProfile?.profileImageUrl)
        if (mMemberProfile?.graduatedAt == null) {
            binding.badge?.visibility = View.GONE
        } else {
            binding.badge?.visibility = View.VISIBLE
        }
        // Falls back to -1 when no member profile was passed.
        binding.avatar.setBorderColor(this, mMemberProfile?.id ?: -1)
        binding.nameText.text = mMemberProfile?.displayName
        rankAdapter = RankItemMemberAdapter(this, binding.list)
        binding.list.adapter = rankAdapter

        binding.frame.setOnClickListener {
            // Animation bounce
            val bounce = BounceAnimationController()
            // The screen closes only from the animation's end callback, so finish() waits until
            // the bounce has played.
            bounce.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = LoadingCardScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after the binding is set and before initView, which reads this field; a
        // missing extra leaves it null and the views fall back to null values.
        mMemberProfile = intent.getParcelableExtra("memberProfile")
        initView()
        initValue()
        initService()

    }


    private fun loadMemberFanRank() {
        showLoading()
        // The subscription is added to compositeDisposable, so it shares that container's lifetime
        // with the rest of the activity.
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getMemberFansTopRank(
                mMemberProfile?.id ?: 0,
                object : IRequestListener<List<MembersStatsInfo>> {
                    override fun onComplete(body: List<MembersStatsInfo>) {
                        hideLoading()
                        if (!body.isEmpty()) {
                            // The click listener is set only once a non-empty list arrives, so
                            // items respond to clicks only after a successful load.
                            rankAdapter!!.setOnItemClickListener(object : OnItemClickListener<MembersStatsInfo> {
                                override fun onClicked(t: MembersStatsInfo, position: Int) {
                                    // Compares against the live UserManager profile, not the
                                    // cached userProfile field; a missing profile falls back to id
                                    // 0.
                                    val isMe = t.id == (UserManager.getInstance().profile?.id ?: 0)
                                    if (!isMe) {
                                        startActivity(
                                            Intent(this@MemberFansRankingActivity, UserProfileActivity::class.java).apply {
                                                putExtras(Bundle().apply {
                                                    // Null ids and badge ids are sent as -1 so the
                                                    // extras are always present.
                                                    putLong(UserProfileActivity.USER_ID, t.id ?: -1)
                                                    putLong(UserProfileActivity.BADGE_ID, t.badgeId ?: -1)
                                                })
                                            })
                                    } else {
                                        // The user's own row opens their own profile screen, which
                                        // receives only the badge id.
                                        startActivity(
                                            Intent(this@MemberFansRankingActivity, MyProfileActivity::class.java).apply {
                                                putExtras(Bundle().apply {
                                                    putLong(UserProfileActivity.BADGE_ID, t.badgeId ?: -1)
                                                })
                                            })
                                    }
                                }
                            })
                            rankAdapter!!.setRankInfo(body, 1, 4, null)
                            setupMyRank(body)
                        } else {
                            showPlaceHolderNoRank()
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        hideLoading()
                        showPlaceHolderNoRank()
                    }

                }))
    }

    private fun setupMyRank(userRankList: List<MembersStatsInfo>) {
        binding.photoRight.setResizeImageURI(userProfile.profileImageUrl)
        binding.textB.text = userProfile.displayName

        // Entries with a null id are skipped, and only the first match is used below.
        val rankList =
            userRankList.filter { it.id != null && it.id == userProfile.id }

        if (rankList.isNotEmpty()) {
            showMyRankLayout()
            binding.textA.text = rankList[0].stats?.amount?.toNumberFormat()
            // A missing rank becomes 0, which setupUserRank shows as "-".
            setupUserRank(rankList[0].stats?.rank ?: 0, rankList[0].badgeId)
            if (rankList[0].badgeId != null) {
                binding.animation.visibility = View.VISIBLE
            } else {
                binding.animation.visibility = View.GONE
            }
        } else hideMyRankLayout()

    }

    private fun setupUserRank(userRank: Int, badgeId: Long?) {
        // Ranks 1 to 3 swap in the matching medal icon and image. 0 means unranked and shows "-".
        // Any other value is printed, so rank 7 shows "7". Only the non-medal branches hide the
        // icons and touch textC and photo.
        when (userRank) {
            1 -> {
                binding.iconB.setImageResource(ResourceIdTable.ic_rank_icon1)
                binding.icon.setImageResource(ResourceIdTable.ic_rank_image1)
            }
            2 -> {
                binding.iconB.setImageResource(ResourceIdTable.ic_rank_icon2)
                binding.icon.setImageResource(ResourceIdTable.ic_rank_image2)
            }
            3 -> {
                binding.iconB.setImageResource(ResourceIdTable.ic_rank_icon3)
                binding.icon.setImageResource(ResourceIdTable.ic_rank_image3)
            }
            0 -> {
                binding.iconB.visibility = View.GONE
                binding.icon.visibility = View.GONE
                binding.textC.text = "-"
                if (badgeId != null) {
                    binding.photo.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the photo's space in the layout, so the row does not shift
                    // when there is no badge.
                    binding.photo.visibility = View.INVISIBLE
                }
            }
            else -> {
                binding.iconB.visibility = View.GONE
                binding.icon.visibility = View.GONE
                binding.textC.text = userRank.toString()
                if (badgeId != null) {
                    binding.photo.visibility = View.VISIBLE
                } else {
                    binding.photo.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Used for both an empty list and a request error, so the user's rank row is hidden in either
     * case.
     */
    private fun showPlaceHolderNoRank() {
        hideMyRankLayout()
        binding.textD.visibility = View.VISIBLE
    }

    private fun showMyRankLayout() {
        binding.column.visibility = View.VISIBLE
    }

    private fun hideMyRankLayout() {
        binding.column.visibility = View.GONE
    }

    private fun showLoading() {
        // Does nothing when the layout has no loading view.
        binding.loadingView?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

}
