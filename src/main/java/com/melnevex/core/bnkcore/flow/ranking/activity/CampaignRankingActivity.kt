/*
 * Shows a campaign's supporter ranking list and the signed-in user's own place in it. onCreate
 * reads the campaign title and id from the intent, builds the list in initView, then initService
 * requests the full ranking. A non-empty result goes to the adapter and triggers a second request
 * for the user's rank; only a positive rank triggers a third request for the user's donated coin
 * total. Every request is added to compositeDisposable, and each callback writes straight into
 * binding views.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.HeroListBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.CampaignRankItemAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.CampaignTopSupporterMyRank
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.ResourceIdTable

class CampaignRankingActivity : BaseActivity(), OnItemClickListener<MembersStatsInfo> {
    
    private lateinit var binding: HeroListBinding
    private var rankAdapter: CampaignRankItemAdapter? = null

    /**
     * Read once when the activity is built; if it is null, requests send -1 as the user id and the
     * avatar and name block is skipped.
     */
    private var userProfile: UserProfileInfo? = UserManager.INSTANCE.profile

    /**
     * getLongExtra returns a primitive with a default of 0, so after onCreate this is never null
     * and the -1 fallbacks below are not reached.
     */
    private var mCampaignId: Long? = 0L
    private var mCampaignTitle: String? = null

    override fun initValue() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = HeroListBinding.inflate(layoutInflater)

        setContentView(binding.rootView)
        mCampaignTitle = intent.getStringExtra(KEY_CAMPAIGN_TITLE)
        mCampaignId = intent.getLongExtra(KEY_CAMPAIGN_ID, 0L)
        // initView must run before initService because the ranking callback dereferences
        // rankAdapter with !!, and the adapter is created in initView; the title must already be
        // read for the header.
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        loadCampaignAllRank()
    }

    private fun loadCampaignAllRank() {
        showLoading()

        val api = ClientService.instance.realPublicApi
        compositeDisposable.add(
            api.getCampaignRank(
                mCampaignId ?: -1L,
                object : IRequestListener<List<MembersStatsInfo>> {
                    override fun onComplete(result: List<MembersStatsInfo>) {
                        hideLoading()
                        // An empty list and a failed request end the same way: the placeholder is
                        // shown and the user's ranking block is hidden.
                        if (result.isNotEmpty()) {
                            rankAdapter!!.setRankInfo(result, 1, 4, null)
                            setupUserRank(result)
                        } else {
                            showPlaceHolderNoRank()
                            hideMyRanking()
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        hideLoading()
                        showPlaceHolderNoRank()
                        hideMyRanking()
                    }
                })
        )
    }

    /**
     * The rank arrives asynchronously; 0 stands for either a failed request or a missing rank. For
     * rank 2, the badge shows ic_rank_2 and textDesc is left unchanged; for rank 7, the badge is
     * hidden and textDesc shows 7 in number format.
     */
    private fun setupUserRank(result: List<MembersStatsInfo>) {
        loadCampaignTopSupportMyRank {
            showMyRanking()
            when (it) {
                // showMyRanking has just made layoutInfo visible, so rank 0 hides it again.
                0 -> {
                    binding.layoutInfo?.visibility = View.GONE
                }
                1 -> {
                    binding.imageBadge?.setImageResource(ResourceIdTable.ic_rank_1)
                }
                2 -> {
                    binding.imageBadge?.setImageResource(ResourceIdTable.ic_rank_2)
                }
                3 -> {
                    binding.imageBadge?.setImageResource(ResourceIdTable.ic_rank_3)
                }
                else -> {
                    binding.imageBadge?.visibility = View.GONE
                    binding.textDesc?.text = it.toNumberFormat()
                }
            }

            // The user is matched in the already loaded list by id. If the user is absent, the
            // animation and hero image keep whatever visibility they had.
            val newHeroList = result.filter { hero -> hero.id == userProfile?.id }
            if (newHeroList.isNotEmpty()) {
                if (newHeroList[0].badgeId != null) {
                    binding.animationView.visibility = View.VISIBLE
                    binding.imageHero.visibility = View.VISIBLE
                } else {
                    binding.animationView.visibility = View.GONE
                    binding.imageHero.visibility = View.GONE
                }
            }

            // Here the outer it is the rank; inside the nested callback, it is the Long coin
            // total.
            if (it > 0) {
                userProfile?.let { profile ->
                    binding.imageAvatar?.setResizeImageURI(profile.profileImageUrl)
                    binding.textPrice?.text = profile.displayName
                    loadMySupportedCampaignInfo {
                        binding.textName?.text = it.toNumberFormat()
                    }
                }
            }
        }
    }

    private fun showLoading() {

    }

    private fun hideLoading() {
    }

    private fun showMyRanking() {
        binding.layoutInfo.visibility = View.VISIBLE
    }

    private fun showPlaceHolderNoRank() {
        binding.textDate?.visibility = View.VISIBLE
    }

    private fun hideMyRanking() {
        binding.layoutInfo.visibility = View.GONE
    }

    /**
     * Calls back exactly once per response: with the rank, or with 0 on error or when the rank is
     * null, so the caller cannot tell those two cases apart.
     */
    private fun loadCampaignTopSupportMyRank(callback: ((Int) -> Unit)) {
        val apiClient = ClientService.instance.realUserAPI
        compositeDisposable.add(
            apiClient.getCampaignTopSupporterMyRank(
                userProfile?.id ?: -1L,
                mCampaignId ?: -1L,
                object : IRequestListener<CampaignTopSupporterMyRank> {
                    override fun onError(error: ErrorInfo) {
                        callback.invoke(0)
                    }

                    override fun onComplete(result: CampaignTopSupporterMyRank) {
                        result.rank?.let {
                            callback.invoke(it)
                        } ?: kotlin.run {
                            callback.invoke(0)
                        }
                    }
                })
        )
    }

    /**
     * Same contract as the rank lookup. The callback gets the donated total, or 0L when the
     * request fails or the field is null.
     */
    private fun loadMySupportedCampaignInfo(callback: ((Long) -> Unit)) {
        compositeDisposable.add(ClientService.instance.realUserAPI.getSupportedCampaignInfo(userProfile?.id ?: -1L, mCampaignId ?: -1L, object : IRequestListener<CampaignParticipatedItemInfo>{
            override fun onComplete(result: CampaignParticipatedItemInfo) {
                result.userTotalCoinDonated?.let {
                    callback.invoke(it)
                }?: kotlin.run {
                    callback.invoke(0L)
                }
            }

            override fun onError(error: ErrorInfo) {
                callback.invoke(0L)
            }
        }))
    }

    /**
     * Attaches the layout manager and the adapter, and registers this activity as the adapter's
     * item click listener so taps reach onClicked.
     */
    override fun initView() {
        binding.recyclerList?.layoutManager =
            LinearLayoutManager(this)
        rankAdapter = CampaignRankItemAdapter(this, binding.recyclerList)
        rankAdapter!!.setOnItemClickListener(this)
        binding.recyclerList?.adapter = rankAdapter
        binding.textHeader?.text = mCampaignTitle

        // Tapping the frame container closes the screen.
        binding.frameContainer?.setOnClickListener {
            finish()
        }
    }

    /**
     * Opens the tapped member's profile and passes -1 for a missing id or badge id, so the extras
     * are always present.
     */
    override fun onClicked(t: MembersStatsInfo, position: Int) {
        val bundle = Bundle()
        bundle.putLong(UserProfileActivity.USER_ID, t.id ?: -1L)
        bundle.putLong(UserProfileActivity.BADGE_ID, t.badgeId ?: -1L)
        val intent = Intent(this, UserProfileActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Extra keys that callers use to pass the campaign title and id read in onCreate.
     */
    companion object {
        val INFO = "info"
        const val KEY_CAMPAIGN_TITLE = "key_campaign_title"
        const val KEY_CAMPAIGN_ID = "key_campaign_id"
    }
}
