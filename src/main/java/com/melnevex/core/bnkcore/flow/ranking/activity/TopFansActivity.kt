/*
 * Shows the top fans ranking for one member passed in the intent, and where the signed-in user
 * stands in that ranking. onCreate reads the member from the "memberProfile" extra, fills the
 * header and attaches an empty list adapter in initView, then initService requests the ranking
 * while a loading view is shown. On success the list goes to the adapter and setupMyRank searches
 * it for the signed-in user's id, filling or hiding the personal rank card. An error or an empty
 * list shows a no-rank placeholder instead. Tapping a row opens the user's own profile or another
 * user's profile depending on the id.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.os.Bundle
import android.view.View
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankItemMemberAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.ResourceIdTable
import app.ui.binding.ActivityTopFansBinding

class TopFansActivity : BaseActivity() {
    private lateinit var binding: ActivityTopFansBinding
    /**
     * Read once when the activity is constructed and forced with !!, so it throws if no profile is
     * signed in at that moment; setupMyRank and setupRank both depend on it.
     */
    private val userProfile = UserManager.getInstance().profile!!

    private var rankAdapter: RankItemMemberAdapter? = null
    private var mMemberProfile: MemberProfile? = null
    private var userName: String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentTextBlackStatusBar(true)

        binding = ActivityTopFansBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // Null if the extra is missing; the header then gets a null image URL and name, and the
        // request below falls back to id 0.
        mMemberProfile = intent.getParcelableExtra("memberProfile")

        // initView must run before initService because the request callback dereferences
        // rankAdapter with !!, and initView is what creates it.
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        loadMemberFanRank()
    }

    override fun initValue() {
    }

    private fun showLoading() {
        binding.loadingView?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.photoFour.setResizeImageURI(mMemberProfile?.profileImageUrl)
        binding.labelFive.text = mMemberProfile?.displayName

        rankAdapter = RankItemMemberAdapter(this, binding.recyclerView)
        binding.recyclerView.adapter = rankAdapter

        binding.frameLayout.setOnClickListener {
            // finish runs only in the callback handed to playAnimation, so the screen closes after
            // the bounce rather than at the moment of the tap.
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) { finish() }
        }
    }

    private fun loadMemberFanRank() {
        showLoading()

        // The request handle is added to the inherited compositeDisposable rather than kept in a
        // field.
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getMemberFansTopRank(mMemberProfile?.id ?: 0L, object : IRequestListener<List<MembersStatsInfo>> {

                // Any error is handled like an empty result: the personal rank card is hidden and
                // the placeholder shown.
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    showPlaceHolderNoRank()
                }

                override fun onComplete(result: List<MembersStatsInfo>) {
                    hideLoading()
                    if (result.isNotEmpty()) {

                        // The click listener is installed only when there are results; the
                        // signed-in profile is read again at click time, not taken from the
                        // userProfile field.
                        rankAdapter!!.setOnItemClickListener(object : OnItemClickListener<MembersStatsInfo> {
                            override fun onClicked(item: MembersStatsInfo, position: Int) {
                                val profile = UserManager.getInstance().profile
                                // Nobody signed in, or a different id, opens UserProfileActivity
                                // with USER_ID and BADGE_ID, where a null id or badge is sent as
                                // -1; a match opens MyProfileActivity with no extras.
                                if (profile == null || item.id != profile.id) {
                                    val bundle = Bundle().apply {
                                        putLong(UserProfileActivity.USER_ID, item.id ?: -1)
                                        putLong(UserProfileActivity.BADGE_ID, item.badgeId ?: -1)
                                    }
                                    val intent = Intent(this@TopFansActivity, UserProfileActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(this@TopFansActivity, MyProfileActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        })

                        // The adapter gets the list before setupMyRank reads the same list for the
                        // personal card.
                        rankAdapter!!.setRankInfo(result, 1, 4, null)
                        setupMyRank(result)
                    } else {
                        showPlaceHolderNoRank()
                    }
                }
            })
        )
    }

    /**
     * Collects every entry whose non-null id equals the signed-in user's id, but only the first
     * match is shown; with ids [7, 12, 7] and user id 7 the list has two entries and the card uses
     * the first.
     */
    private fun setupMyRank(userRankList: List<MembersStatsInfo>) {
        binding.labelThree.text = userProfile.displayName

        val userRank = arrayListOf<MembersStatsInfo>()
        for (item in userRankList) {
            if (item.id != null && item.id == userProfile.id) {
                userRank.add(item)
            }
        }

        if (userRank.isNotEmpty()) {
            showMyRankLayout()
            binding.labelTwo?.text = userRank[0].stats?.amount?.toNumberFormat()
            // A missing stats object or rank becomes 0, which setupRank handles in its else
            // branch, so the card shows "0" with the plain profile layout.
            val rank = userRank[0].stats?.rank ?: 0
            setupRank(rank)
        } else {
            hideMyRankLayout()
        }
    }

    private fun showMyRankLayout() {
        binding.cardTwo?.visibility = View.VISIBLE
    }

    private fun hideMyRankLayout() {
        binding.cardTwo?.visibility = View.GONE
    }

    /**
     * Used for both the error and the empty-result cases.
     */
    private fun showPlaceHolderNoRank() {
        hideMyRankLayout()
        binding.labelFour?.visibility = View.VISIBLE
    }

    // Ranks 1 to 3 show a medal icon and badge over the photo; other ranks show the plain profile card.
    private fun setupRank(position: Int) {
        // The photo is always the signed-in user's, whichever branch runs.
        val imageProfileUrl: String? = userProfile.profileImageUrl

        binding.labelOne?.text = position.toString()

        // Each branch sets the visibility of both icons, cardOne and photoOne, so a later call
        // with another rank leaves no visibility from an earlier one; e.g. rank 2 shows the
        // second-place icon and badge over photoOne.
        when (position) {
            1 -> {
                binding.iconThree?.visibility = View.VISIBLE
                binding.iconTwo?.visibility = View.VISIBLE
                binding.iconTwo?.setImageResource(ResourceIdTable.rank_first_icon)
                binding.iconThree?.setImageResource(ResourceIdTable.rank_first_badge)
                binding.photoOne?.setResizeImageURI(imageProfileUrl)
                binding.cardOne?.visibility = View.GONE
                binding.photoOne?.visibility = View.VISIBLE
            }
            2 -> {
                binding.iconThree?.visibility = View.VISIBLE
                binding.iconTwo?.visibility = View.VISIBLE
                binding.iconTwo?.setImageResource(ResourceIdTable.rank_second_icon)
                binding.iconThree?.setImageResource(ResourceIdTable.rank_second_badge)
                binding.photoOne?.setResizeImageURI(imageProfileUrl)
                binding.cardOne?.visibility = View.GONE
                binding.photoOne?.visibility = View.VISIBLE
            }
            3 -> {
                binding.iconThree?.visibility = View.VISIBLE
                binding.iconTwo?.visibility = View.VISIBLE
                binding.iconTwo?.setImageResource(ResourceIdTable.rank_third_icon)
                binding.iconThree?.setImageResource(ResourceIdTable.rank_third_badge)
                binding.photoOne?.setResizeImageURI(imageProfileUrl)
                binding.cardOne?.visibility = View.GONE
                binding.photoOne?.visibility = View.VISIBLE
            }
            else -> {
                // Any rank outside 1 to 3, including 0, hides both icons and loads the photo into
                // photoTwo inside cardOne instead of photoOne.
                binding.iconThree?.visibility = View.GONE
                binding.iconTwo?.visibility = View.GONE
                binding.cardOne?.visibility = View.VISIBLE
                binding.photoTwo?.setResizeImageURI(imageProfileUrl)

                binding.cardOne?.visibility = View.VISIBLE
                binding.photoOne?.visibility = View.GONE
            }
        }
    }
}
