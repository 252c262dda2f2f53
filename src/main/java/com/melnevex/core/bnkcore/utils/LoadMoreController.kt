/*
 * Drives paged loading for a RecyclerView. initial attaches a scroll listener, and the listener
 * calls load(start, maxLength) when the end of the list is reached. The subclass then reports back
 * through onLoadSuccess or onLoadFailed. isLoading blocks a second request until that report, and
 * isFinished stops requests until reset. When an EndDotAdapter is attached, its end-dot mode is
 * switched as loading starts and stops.
 */
package com.melnevex.core.bnkcore.utils

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreController {
    private var mRecyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var isFinished = false

    var isLoading = false
        private set

    /**
     * Offset of the next page. onLoadSuccess(false) advances it by maxLength, so with maxLength 5
     * the requests run load(0, 5), load(5, 5), load(10, 5).
     */
    var start = 0
    var maxLength = 5

    private val listener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Requests the next page once the list reports it cannot scroll further, and only if
            // no request is pending and the end has not been reached. isLoading is set right after
            // load returns.
            if (mRecyclerView!!.layoutManager is LinearLayoutManager) {
                if (!recyclerView.canScrollVertically(0)) {
                    if (!isLoading && !isFinished) {
                        load(start, maxLength)
                        isLoading = true
                    }
                }
            } else if (mRecyclerView!!.layoutManager is GridLayoutManager) {
                val mLayoutManager = mRecyclerView!!.layoutManager as GridLayoutManager?
                val lastVisibleItem = mLayoutManager!!.findLastVisibleItemPosition()
                if (lastVisibleItem == mLayoutManager.itemCount - 1) {
                    if (!isLoading && !isFinished) {
                        load(start, maxLength)
                        isLoading = true
                    }
                }
            }
        }
    }

    private fun setRecyclerViewScrollListener() {
        mRecyclerView?.clearOnScrollListeners()
        mRecyclerView?.addOnScrollListener(listener)
    }

    fun execute() {
        firstLoad(start, maxLength)
    }

    /**
     * The base version only marks a request as pending. An override must end with onLoadSuccess or
     * onLoadFailed, or the listener stays blocked.
     */
    open fun firstLoad(start: Int, length: Int) {
        if (!isLoading) {
            isLoading = true
        }
    }

    val totalItemCount: Int
        get() {
            mRecyclerView?.adapter?.let {
                if (it is EndDotAdapter<*>) {
                    val adapter = it
                    return adapter.getRealItemCount()
                }
            }

            mRecyclerView?.adapter?.let {
                return it.getItemCount()
            }

            return 0
        }

    fun initial(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        setRecyclerViewScrollListener()
    }

    fun onFinished() {
        isLoading = false
        isFinished = true
        // Removing the listener stops further pages. The adapter update is posted, so it runs
        // after the current call returns.
        mRecyclerView!!.removeOnScrollListener(listener)

        if (mRecyclerView?.adapter != null && mRecyclerView?.adapter is EndDotAdapter<*>) {
            mRecyclerView!!.post {
                val adapter = mRecyclerView!!.adapter as EndDotAdapter<*>

                adapter.setEndDotMode(0)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun onLoadFailed() {
        isLoading = false
    }

    fun onLoadSuccess(ended: Boolean) {
        isLoading = false
        if (ended) {
            onFinished()
        } else {
            Log.i("ON-FINISH", maxLength.toString())
            start += maxLength
        }
    }

    /**
     * The base version only sets the EndDotAdapter to mode 1 and refreshes its last position. An
     * override keeps that only if it calls super.
     */
    open fun load(start: Int, length: Int) {
        mRecyclerView?.let {
            if (it.adapter != null && it.adapter is EndDotAdapter<*>) {
                val endDotAdapter = it.adapter as EndDotAdapter<*>
                endDotAdapter.setEndDotMode(1)
                endDotAdapter.notifyItemChanged(endDotAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Restores the first page and the default size and clears isFinished, then re-adds the
     * listener after clearing every scroll listener on the RecyclerView. isLoading is left as it
     * is.
     */
    fun reset() {
        start = 0
        maxLength = 5
        isFinished = false
        setRecyclerViewScrollListener()
    }
}
