/*
 * Lists the user's rewards, loaded in pages of 20 from tttAPI.getMyReward, and shows the content
 * layout as a placeholder when the first page is empty or fails. initView wires the adapter and a
 * CallServiceSilence loader to the recycler view, then initService starts the first load. Each
 * returned page replaces or extends the adapter's rows according to the loader's mode. A loading
 * overlay is shown only until the first page succeeds.
 */
package com.melnevex.core.bnkcore.flow.mission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentMissionRewardsHistoryBinding
import com.melnevex.core.bnkcore.flow.mission.adapters.MissionRewardsHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.MyRewardInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import io.reactivex.disposables.Disposable

class MissionRewardsHistoryFragment: BNKFragment() {

    /**
     * Assigned in onCreateView, so any access before inflation throws.
     */
    lateinit var binding: FragmentMissionRewardsHistoryBinding

    private var callServiceSilence: CallServiceSilence? = null
    private var rewardsAdapter: MissionRewardsHistoryAdapter? = null

    /**
     * False until the first successful page and true afterwards. This keeps later pagination
     * requests from showing the loading overlay.
     */
    private var isLoadMore: Boolean = false

    override fun initValue() {}

    override fun initService() {
        // Is a no-op while the loader is still null, so it depends on initView having run first.
        callServiceSilence?.load()
    }

    override fun initView() {
        rewardsAdapter = MissionRewardsHistoryAdapter()

        binding.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.adapter = rewardsAdapter

        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 20
                return loadAchievementHistory(loadMoreController?.start ?: 0, loadMoreController?.maxLength ?: 20) { isComplete, rewardsHistoryList ->
                    if (isComplete) {
                        // onLoadFinished receives true when fewer rows than requested arrive: 12
                        // of 20 ends paging, while exactly 20 keeps it open.
                        onLoadFinished(rewardsHistoryList.size < (loadMoreController?.maxLength ?: 20))

                        // Load-more pages are appended, and any other mode replaces the list.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupAchievementHistory(rewardsHistoryList, true)
                        } else {
                            setupAchievementHistory(rewardsHistoryList, false)
                        }

                        this@MissionRewardsHistoryFragment.isLoadMore = true
                    }
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()

                // Hides the overlay on every dismiss, including dismisses where showLoading did
                // not show it.
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()

            }

            override fun showLoading() {
                super.showLoading()

                if (!this@MissionRewardsHistoryFragment.isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }
        }.apply {
            setSupportLoadMore(binding.recyclerView)
        }
    }

    private fun loadAchievementHistory(skip: Int, take: Int, callback: (Boolean, List<MyRewardInfo>) -> Unit): Disposable {
        return ClientService.getInstance().tttAPI.getMyReward(skip, take, object : IRequestListener<List<MyRewardInfo>> {
            override fun onCachingBody(resultCache: List<MyRewardInfo>) {
                super.onCachingBody(resultCache)
            }

            override fun onTokenExpired(msg: String) {
                super.onTokenExpired(msg)
            }

            override fun onComplete(result: List<MyRewardInfo>) {
                // An empty first page switches to the placeholder, and any other result hides it.
                // Both happen before the callback updates the adapter.
                if (result.size == 0 && skip == 0) showPlaceHolder() else hidePlaceHolder()
                callback.invoke(true, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Because the flag is false, callService skips onLoadFinished and the adapter.
                // Only a failure at offset 0 switches to the placeholder.
                callback.invoke(false, emptyList())
                if (skip == 0) showPlaceHolder()
            }
        })
    }

    private fun showPlaceHolder() {
        // The content view and the recycler view are always toggled in opposite directions.
        binding.content?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.GONE
    }

    private fun hidePlaceHolder() {
        binding.content?.visibility = View.GONE
        binding.recyclerView?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMissionRewardsHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before initService so that the loader exists when load is called.
        initView()
        initValue()
        initService()
    }

    private fun setupAchievementHistory(historyList: List<MyRewardInfo>, isLoadMore: Boolean) {
        // Empty pages return here, so the placeholder chosen in onComplete stays as it is.
        if (historyList.isEmpty()) return

        if (isLoadMore) {
            // A fresh ArrayList copy of the page is passed to the adapter.
            rewardsAdapter?.addItemList(ArrayList(historyList))
        } else {
            rewardsAdapter?.setItemList(ArrayList(historyList))
        }

        hidePlaceHolder()
    }
}
