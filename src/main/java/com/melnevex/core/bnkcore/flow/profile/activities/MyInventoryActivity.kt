/*
 * Shows the signed-in user's gift quota items in a refreshable list that loads page by page
 * through a CallServiceSilence helper. onCreate inflates the binding and calls initView, which
 * wires the back and pull-to-refresh actions, builds the paging helper and sets the layout and
 * adapter, then initService starts the first load. Each page request goes through
 * loadAllVideoCollection, whose callback either appends items to the adapter or replaces them. The
 * shared isLoadMore flag is false until a page succeeds or after a pull-to-refresh, and while it
 * is false the full loading view and the empty placeholder are allowed to appear.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.MyInventoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX
import databinding.RefreshListBinding
import io.reactivex.disposables.Disposable
import res.R

class MyInventoryActivity : BaseActivity() {

    private lateinit var binding: RefreshListBinding
    private var callServiceSilenceAllPlayback: CallServiceSilence? = null
    /**
     * Read once when the activity is created. It is -1 when there is no profile, and that value is
     * sent to the request as it is.
     */
    private var mUserId: Long = UserManager.getInstance().profile?.id ?: -1
    var isLoadMore: Boolean = false
    var myInventoryAdapter: MyInventoryAdapter? = null

    /**
     * Requests one page. The callback gets true with the items only for a non-empty result. An
     * empty result or an error gives false with an empty list. Both paths stop the refresh
     * spinner. An empty page shows the placeholder only while isLoadMore is false, so an empty
     * later page keeps the rows already shown. An error shows the placeholder in every case.
     */
    fun loadAllVideoCollection(skip: Int, take: Int, callback: (Boolean, List<UserGiftQuotaInfo>) -> Unit): Disposable {
        return ClientService.getInstance().realUserAPI.getUserGiftsQuota(
            mUserId,
            skip,
            take,
            object : IRequestListener<List<UserGiftQuotaInfo>> {
                override fun onComplete(result: List<UserGiftQuotaInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        if (!isLoadMore){
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    showPlaceholder()
                }
            })
    }

    private fun setupCallServiceAllVideoCollection() {
        callServiceSilenceAllPlayback = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // Page size is reset to 10 on every request, so the take below is 10 whenever the
                // controller exists.
                loadMoreController?.maxLength = 10
                return loadAllVideoCollection(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isSuccess, items ->
                    onLoadFinished(items.size < (loadMoreController?.maxLength ?: 10))
                    if (isSuccess) {
                        // LOAD_MORE appends to the adapter. Every other mode replaces the list, so
                        // a refresh drops the pages loaded earlier.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            hidePlaceholder()
                            myInventoryAdapter?.addItemList(items)
                        } else {
                            hidePlaceholder()
                            myInventoryAdapter?.setItemList(items)
                        }
                        // This only runs on success, so the flag becomes true after the first
                        // non-empty page.
                        isLoadMore = isSuccess
                    }
                }
            }

            override fun showLoading() {
                super.showLoading()
                // The full loading view appears only for the first load or a refresh, not while
                // paging further down.
                if (!isLoadMore) {
                    binding.loadingView?.showLoading(true)
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingView?.hideLoadingAfterAnimationEnd()
            }
        }
        // This runs inside initView, so the helper is in place before initService calls load on
        // it.
        callServiceSilenceAllPlayback!!.setSupportLoadMore(binding.recyclerViewMyInventory)
    }

    /**
     * Hides the list and shows listLayout in its place.
     */
    private fun showPlaceholder() {
        binding.recyclerViewMyInventory?.visibility = View.GONE
        binding.listLayout?.visibility = View.VISIBLE
    }

    fun hidePlaceholder() {
        binding.recyclerViewMyInventory?.visibility = View.VISIBLE
        binding.listLayout?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        // initService must run after initView, because initView creates
        // callServiceSilenceAllPlayback. Called earlier, the safe call would find null and no load
        // would happen.
        initService()
    }

    override fun initService() {
        callServiceSilenceAllPlayback?.load()
    }

    override fun initValue() {
    }

    override fun initView() {
        binding.headerLayout?.setOnClickListener {
            finish()
        }

        binding.refreshLayout?.setOnRefreshListener {
            // Clearing the flag before a refresh lets the loading view and the empty placeholder
            // apply again.
            isLoadMore = false
            callServiceSilenceAllPlayback?.loadRefresh()
        }

        setupCallServiceAllVideoCollection()
        binding.recyclerViewMyInventory?.apply {
            // Tablets get a two-column grid and phones get a single vertical column.
            if (resources.getBoolean(R.bool.isTablet)) {
                layoutManager = GridLayoutManager(context, 2)
                // Two-column grid: outer edges get a wider margin than the gap between columns
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The column comes from the parity of the position. Position 4 gives mod
                        // 0, the left column, with 10dp left and 5dp right. Position 5 gives the
                        // right column, with 5dp left and 10dp right. A detached view returns -1,
                        // and -1 % 2 is -1, so it takes the else branch. Margins are written into
                        // the layout params, while outRect keeps whatever super set.
                        val id = parent.getChildAdapterPosition(view)
                        val mLayoutParams =
                            view.layoutParams as GridLayoutManager.LayoutParams
                        val mod = id % 2
                        if (0 == mod) {
                            val leftMargin = 10.toPX(context).toInt()
                            mLayoutParams.leftMargin = leftMargin
                            val rightMargin = 5.toPX(context).toInt()
                            mLayoutParams.rightMargin = rightMargin
                            val topMargin = 5.toPX(context).toInt()
                            mLayoutParams.topMargin = topMargin
                            val bottomMargin = 5.toPX(context).toInt()
                            mLayoutParams.bottomMargin = bottomMargin
                            mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            val leftMargin = 5.toPX(context).toInt()
                            mLayoutParams.leftMargin = leftMargin
                            val rightMargin = 10.toPX(context).toInt()
                            mLayoutParams.rightMargin = rightMargin
                            val topMargin = 5.toPX(context).toInt()
                            mLayoutParams.topMargin = topMargin
                            val bottomMargin = 5.toPX(context).toInt()
                            mLayoutParams.bottomMargin = bottomMargin
                            mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        // Setting the params back and requesting layout makes the changed margins
                        // take effect on this pass.
                        view.layoutParams = mLayoutParams
                        view.requestLayout()
                        view.invalidate()
                    }
                })
            } else {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
        // A tapped item opens the detail screen with its id, or with 0 when the id is null.
        myInventoryAdapter = MyInventoryAdapter {
            val mBundle = Bundle()

            mBundle.apply {
                putLong(MyInventoryDetailActivity.KEY_QUOTA_ID, it.id ?: 0)
            }

            val intent = Intent(this, MyInventoryDetailActivity::class.java)
            intent.putExtras(mBundle)
            startActivity(intent)
        }

        binding.recyclerViewMyInventory?.adapter = myInventoryAdapter
    }

}
