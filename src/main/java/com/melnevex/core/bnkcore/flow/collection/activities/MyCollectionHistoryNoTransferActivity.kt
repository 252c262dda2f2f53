/*
 * Shows a paged, pull-to-refresh list of the user's photo redeem history. onCreate binds the
 * layout, then initView builds the CallServiceSilence loader, hands it the list and wires refresh,
 * and initService starts the first load. Each load asks the API for one page of up to 20 items. A
 * successful non-empty page replaces or extends the adapter's list, while a failure or an empty
 * first page hides the list.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ActivityMyCollectionHistoryNoTransferBinding

import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionPhotoRedeemHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence

import io.reactivex.disposables.Disposable

class MyCollectionHistoryNoTransferActivity : BaseActivity() {

    private lateinit var binding: ActivityMyCollectionHistoryNoTransferBinding
    var isLoadMore: Boolean = false


    override fun initValue() {
    }

    private val photoRedeemAdapter by lazy { MyCollectionPhotoRedeemHistoryAdapter(this) }
    private var callServiceSilenceAllPhoto: CallServiceSilence? = null

    /**
     * Forwards skip and take to the API and reports each outcome through callback. It passes true
     * with the page only when the page is non-empty, and otherwise false with an empty list. Both
     * paths stop the refresh spinner first.
     */
    fun loadPhotoRedeemHistory(skip: Int, take: Int, callback: (Boolean, List<PhotoInfo>) -> Unit): Disposable {
        return ClientService.instance.realUserAPI.getPhotoRedeemHistory(
            skip,
            take,
            object : IRequestListener<List<PhotoInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout.isRefreshing = false
                    callback.invoke(false, emptyList())
                    if (!isLoadMore)
                        showPlaceholder()
                }

                override fun onComplete(result: List<PhotoInfo>) {
                    binding.refreshLayout.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        // isLoadMore becomes true after any page loads and is cleared on refresh,
                        // so a later empty load-more page leaves the current list visible.
                        if (!isLoadMore)
                            showPlaceholder()
                    }
                }
            })
    }

    private fun setupCallServiceGetPhotoList() {
        callServiceSilenceAllPhoto = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is reset to 20 before every request. start feeds skip and end
                // feeds take, so end is a count, not an end index.
                loadMoreController?.maxLength = 20
                val start = loadMoreController?.start ?: 0
                val end = loadMoreController?.maxLength ?: 20
                return loadPhotoRedeemHistory(start, end) { result, photoList ->
                    if (result) {
                        // A page shorter than the size counts as the last: 12 of 20 passes true,
                        // and a full 20 passes false.
                        onLoadFinished(photoList.size < (loadMoreController?.maxLength ?: 20))
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupPhotoList(ArrayList(photoList), true)
                        } else {
                            setupPhotoList(ArrayList(photoList), false)
                        }
                        // This is only reached on success, so it always sets the flag to true.
                        this@MyCollectionHistoryNoTransferActivity.isLoadMore = result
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
            }
        }
        callServiceSilenceAllPhoto?.setSupportLoadMore(binding.list)
    }

    /**
     * The isLoadMore parameter shadows the field of the same name and alone decides whether the
     * page is appended or replaces the list. Visibility is restored here because showPlaceholder
     * hides the list.
     */
    fun setupPhotoList(photoList: ArrayList<PhotoInfo>, isLoadMore: Boolean) {
        binding.list.visibility = View.VISIBLE

        if (isLoadMore) {
            photoRedeemAdapter.addItemList(photoList)
        } else {
            photoRedeemAdapter.setItemList(photoList)
        }
    }

    private fun showPlaceholder() {
        binding.list.visibility = View.GONE
    }


    override fun initService() {
        // The ?. makes this do nothing if setupCallServiceGetPhotoList has not run yet, which is
        // why onCreate calls initView first.
        callServiceSilenceAllPhoto?.load()
    }

    override fun initView() {
        binding.headerLayout.setOnClickListener {
            finish()
        }
        setupCallServiceGetPhotoList()
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = photoRedeemAdapter
        // Clearing isLoadMore before reloading lets a failed or empty refresh hide the list again.
        binding.refreshLayout.setOnRefreshListener {
            isLoadMore = false
            initService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityMyCollectionHistoryNoTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must come before initService, since it creates the loader that initService
        // starts.
        initView()
        initValue()
        initService()
    }


}
