/*
 * Shows the current profile's transaction history as a paged list. onCreate inflates the binding.
 * initView then builds the adapter and a CallServiceSilence object whose callService fetches one
 * page through loadTransactionHistory, and initService starts the first load. Each reply returns
 * through the callback into callService. That callback tells the load controller whether more
 * pages remain, then replaces or appends the adapter's rows through setupTransactionHistory. The
 * isLoadMore field is shared by callService and showLoading, so the full-screen loader shows only
 * until a page loads successfully. Empty first pages and failed requests reveal the footer
 * placeholder.
 */
package com.melnevex.core.bnkcore.flow.addcoin.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.addcoin.adapter.TransactionHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserTransactionInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import app.ui.binding.ActivityTransactionHistoryBinding
import io.reactivex.disposables.Disposable

class TransactionHistoryActivity : BaseActivity() {

    lateinit var binding: ActivityTransactionHistoryBinding
    private var callServiceSilence: CallServiceSilence? = null
    private var transactionHistoryAdapter: TransactionHistoryAdapter? = null
    /**
     * Becomes true after the first successful page and is never reset in this class; while it is
     * false, showLoading also shows the full-screen loading layout.
     */
    var isLoadMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before initService because it creates callServiceSilence; otherwise
        // the safe call in initService would skip load().
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        callServiceSilence?.load()
    }

    override fun initView() {
        transactionHistoryAdapter = TransactionHistoryAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = transactionHistoryAdapter

        callServiceSilence = object: CallServiceSilence() {
            override fun callService(): Disposable {
                // Page size of each request
                loadMoreController?.maxLength = 20

                // Start falls back to 0 and the page size to 20 when there is no controller, and
                // the lambda runs once per page reply.
                return this@TransactionHistoryActivity.loadTransactionHistory(loadMoreController?.start ?: 0
                    , loadMoreController?.maxLength ?: 20) { isSuccess: Boolean, transactionHistoryList: List<UserTransactionInfo> ->

                    if (isSuccess) {
                        // A page shorter than the page size means there is nothing more to load
                        val validateMaxItem = transactionHistoryList.size >= (loadMoreController?.maxLength ?: 20)
                        // Example: with page size 20, a 20-item page passes false so loading can
                        // continue, while a 7-item page passes true.
                        onLoadFinished(!validateMaxItem)
                        // Load-more pages are appended to the list; any other loading mode
                        // replaces the whole list.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            // A fresh ArrayList is passed because the adapter keeps the list it
                            // receives and appends later pages into it.
                            setupTransactionHistory(ArrayList<UserTransactionInfo>(transactionHistoryList), true)
                        } else {
                            setupTransactionHistory(ArrayList<UserTransactionInfo>(transactionHistoryList), false)
                        }

                        isLoadMore = true
                    } else {
                        // An empty first page also lands here, so onLoadFinished is not called for it.
                        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                    }
                }
            }

            override fun showLoading() {
                super.showLoading()
                // Skipped once a page has loaded, so later page loads do not cover the list with
                // the full-screen loader.
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }
        }

        callServiceSilence?.setSupportLoadMore(binding.recyclerView)

        binding.contentLayout.setOnClickListener {
            val bounceAnim = BounceAnimationController()
            // Tapping the content area plays a bounce with arguments 1.2f, 0L and 250L and passes
            // finish() as the animation's completion lambda.
            bounceAnim.playAnimation(it, 1.2f, 0L, 250L) {
                finish()
            }
        }

    }

    override fun initValue() {

    }

    private fun loadTransactionHistory(skip: Int, take: Int, callback: (isSuccess: Boolean, transactionHistoryList: List<UserTransactionInfo>) -> Unit): Disposable {
        // Sends -1 as the user id when there is no profile or id; skip and take are passed
        // straight through as the paging values.
        return ClientService.getInstance().realUserAPI.getUserTransaction(UserManager.getInstance().getProfile()?.id?: -1, skip, take, object: IRequestListener<List<UserTransactionInfo>> {
            override fun onComplete(result: List<UserTransactionInfo>) {
                // An empty first page is reported as a failure and shows the placeholder; an empty
                // later page ends load-more.
                if (result.isNotEmpty() || skip > 0) {
                    callback(true, result)
                } else {
                    callback(false, emptyList())
                    showPlaceHolder()
                }
            }

            // A failure on any page, including a load-more page, shows the placeholder and then
            // reports failure, so callService hides the loading layout.
            override fun onError(errorInfo: ErrorInfo) {
                showPlaceHolder()
                callback(false, emptyList())
            }
        })
    }

    /**
     * Makes the list visible on every successful page; inside this method, isLoadMore means the
     * parameter, which shadows the field of the same name.
     */
    private fun setupTransactionHistory(transactionList: ArrayList<UserTransactionInfo>, isLoadMore: Boolean) {
        binding.recyclerView.visibility = View.VISIBLE
        if (isLoadMore) {
            transactionHistoryAdapter?.addItemList(transactionList)
        } else {
            transactionHistoryAdapter?.setItemList(transactionList)
        }
    }

    /**
     * Nothing in this class hides the footer again, so a later successful page leaves it visible.
     */
    private fun showPlaceHolder() {
        binding.footerLayout.visibility = View.VISIBLE
    }

}
