/*
 * Shows the user's score transactions, loaded in pages of 20 from tttAPI.getMyTransaction, with an
 * empty layout when the first page is empty or fails. initView builds the adapter and a
 * CallServiceSilence loader, then initService starts the first load. Each page comes back through
 * the callback, which replaces or appends the adapter's rows according to the loader's mode.
 */
package com.melnevex.core.bnkcore.flow.mission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListScreenBinding
import com.melnevex.core.bnkcore.flow.mission.adapters.MissionAchievementHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.MyScoreTransactionInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import io.reactivex.disposables.Disposable

class MissionAchievementHistoryFragment : BNKFragment() {

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    private lateinit var binding: ListScreenBinding
    private var callServiceSilence: CallServiceSilence? = null
    private var achievementAdapter: MissionAchievementHistoryAdapter? = null

    /**
     * Stays false until the first successful page arrives, then stays true; showLoading reads it
     * through the fragment-qualified name.
     */
    private var isLoadMore: Boolean = false

    override fun initValue() {}

    override fun initService() {
        // Does nothing if initView has not yet assigned the loader, which is why onViewCreated
        // calls initView first.
        callServiceSilence?.load()
    }

    override fun initView() {
        achievementAdapter = MissionAchievementHistoryAdapter()

        binding.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.adapter = achievementAdapter

        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is reset to 20 before every request. The offset and size fall back
                // to 0 and 20 when there is no controller.
                loadMoreController?.maxLength = 20
                return loadAchievementHistory(loadMoreController?.start ?: 0, loadMoreController?.maxLength ?: 20) { isComplete, achievementHistoryList ->
                    if (isComplete) {
                        // A short page ends paging. With 20 requested, a page of 7 rows passes
                        // true, while a full page of 20 passes false, so another page may be
                        // requested.
                        onLoadFinished(achievementHistoryList.size < (loadMoreController?.maxLength ?: 20))

                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupAchievementHistory(achievementHistoryList, true)
                        } else {
                            setupAchievementHistory(achievementHistoryList, false)
                        }

                        this@MissionAchievementHistoryFragment.isLoadMore = true
                    }
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()

            }

            override fun finishRefresh() {
                super.finishRefresh()

            }

            override fun showLoading() {
                super.showLoading()

                if (!this@MissionAchievementHistoryFragment.isLoadMore) {
                }
            }
        }.apply {
            setSupportLoadMore(binding.recyclerView)
        }
    }

    /**
     * Reports true with the rows on success, or false with an empty list on error.
     */
    private fun loadAchievementHistory(skip: Int, take: Int, callback: (Boolean, List<MyScoreTransactionInfo>) -> Unit): Disposable {
        return ClientService.getInstance().tttAPI.getMyTransaction(skip, take, object : IRequestListener<List<MyScoreTransactionInfo>> {
            override fun onCachingBody(resultCache: List<MyScoreTransactionInfo>) {
                super.onCachingBody(resultCache)
            }

            override fun onTokenExpired(msg: String) {
                super.onTokenExpired(msg)
            }

            override fun onComplete(result: List<MyScoreTransactionInfo>) {
                // The placeholder is set before the callback. An empty first page is then skipped by
                // setupAchievementHistory, so the placeholder stays visible.
                if (result.size == 0 && skip == 0) showPlaceHolder() else hidePlaceHolder()
                callback.invoke(true, result)
            }

            // The false flag makes callService skip onLoadFinished and the adapter update. The
            // placeholder is shown only when the first page fails, so rows already loaded stay
            // visible if a later page fails.
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
                if (skip == 0) showPlaceHolder()
            }
        })
    }

    private fun showPlaceHolder() {
        binding.emptyLayout?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.GONE
    }

    private fun hidePlaceHolder() {
        binding.emptyLayout?.visibility = View.GONE
        binding.recyclerView?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initValue()
        initService()
    }

    private fun setupAchievementHistory(historyList: List<MyScoreTransactionInfo>, isLoadMore: Boolean) {
        // An empty page leaves the adapter and the placeholder state from onComplete as they were.
        if (historyList.isEmpty()) return

        if (isLoadMore) {
            // The adapter receives its own ArrayList copy of the page.
            achievementAdapter?.addItemList(ArrayList(historyList))
        } else {
            achievementAdapter?.setItemList(ArrayList(historyList))
        }

        hidePlaceHolder()
    }
}
