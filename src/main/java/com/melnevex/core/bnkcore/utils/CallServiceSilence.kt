/*
 * Guards data loading with one busy flag and a LoadMode, so a screen can start a normal, silent,
 * refresh, reload or paged load and get the result back through onLoadFinished. Each entry point
 * sets isLoading and a mode. It then either calls callService directly or, after
 * setSupportLoadMore has installed a LoadMoreController, resets and runs that controller, whose
 * callbacks call callService. onLoadFinished is the only place that clears isLoading, so every
 * request started by callService must end in a call to it or later loads are ignored.
 */
package com.melnevex.core.bnkcore.utils

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.Disposable

abstract class CallServiceSilence {
    /**
     * Set by each entry point before work starts and cleared only in onLoadFinished. While it is
     * true, load, loadSilence, loadRefresh and reloadData start nothing.
     */
    private var isLoading = false
    var currentLoadingMode = LoadMode.NORMAL
        private set
    var loadMoreController: LoadMoreController? = null
        private set

    /**
     * Without a controller, the page size falls back to 5 and the start falls back to 0.
     */
    val maxLengthPaging: Int
        get() = loadMoreController?.maxLength ?: 5

    val startPaging: Int
        get() = loadMoreController?.start ?: 0

    protected open val isAuthorized: Boolean
        get() = true

    open fun finishRefresh() {

    }

    /**
     * Only this mode calls showLoading. The callService Disposable is returned only when no
     * controller is installed; with a controller the request starts inside its callbacks, and the
     * method returns null.
     */
    fun load(): Disposable? {
        if (isAuthorized) {
            if (!isLoading) {
                currentLoadingMode = LoadMode.NORMAL
                showLoading()
                isLoading = true
                return if (loadMoreController != null) {
                    loadMoreController!!.reset()
                    loadMoreController!!.execute()
                    null
                } else {
                    callService()
                }
            }
        }

        return null
    }

    protected abstract fun callService(): Disposable?

    fun loadSilence(): Disposable? {
        // Follows the same path as load but skips showLoading, and onLoadFinished leaves the UI
        // alone for SILENCE.
        if (isAuthorized) {
            if (!isLoading) {
                isLoading = true
                currentLoadingMode = LoadMode.SILENCE
                return if (loadMoreController != null) {
                    loadMoreController!!.reset()
                    loadMoreController!!.execute()
                    null
                } else {
                    callService()
                }
            }
        }

        return null
    }


    fun setSupportLoadMore(recyclerView: RecyclerView) {
        loadMoreController =
            object : LoadMoreController() {

                override fun firstLoad(start: Int, length: Int) {
                    super.firstLoad(start, length)
                    if (isAuthorized) {
                        callService()
                    }
                }

                override fun load(start: Int, length: Int) {
                    super.load(start, length)
                    // Sets the page size back to 5 after reloadData may have widened it to the
                    // item count.
                    maxLength = 5
                    // isLoading here is the controller's own flag. The outer flag is checked and set
                    // through the qualified this so further page loads are blocked.
                    if (isAuthorized && !isLoading && !this@CallServiceSilence.isLoading) {
                        currentLoadingMode = LoadMode.LOAD_MORE
                        this@CallServiceSilence.isLoading = true
                        callService()
                    }
                }
            }
        loadMoreController!!.initial(recyclerView)
    }


    fun loadRefresh(): Disposable? {
        if (isAuthorized && !isLoading) {
            isLoading = true
            currentLoadingMode = LoadMode.REFRESH
            if (loadMoreController != null) {
                loadMoreController!!.reset()
                loadMoreController!!.execute()
            } else {
                return callService()
            }
        } else {
            // A refresh asked for while a refresh is still running ends the refresh indicator at
            // once instead of starting a second request.
            when {
                currentLoadingMode == LoadMode.REFRESH -> finishRefresh()
            }
        }

        return null
    }


    fun reloadData(): Disposable? {
        if (isAuthorized && !isLoading) {
            isLoading = true
            return if (loadMoreController != null) {
                currentLoadingMode = LoadMode.UPDATE
                loadMoreController!!.reset()
                loadMoreController!!.start = 0
                // Requests at least 5 items from start 0. A count of 12 gives 12 and a count of 3
                // gives 5.
                loadMoreController!!.maxLength =
                    if (loadMoreController!!.totalItemCount <= 5) 5 else loadMoreController!!.totalItemCount
                loadMoreController!!.execute()
                null
            } else {
                callService()
            }
        } else {
            when {
                currentLoadingMode == LoadMode.REFRESH -> finishRefresh()
            }
        }
        return null
    }

    fun onLoadFinished(noMoreData: Boolean) {
        when (currentLoadingMode) {
            LoadMode.REFRESH -> finishRefresh()
            LoadMode.NORMAL -> dismissLoading()
            LoadMode.UPDATE -> dismissLoading()
            LoadMode.LOAD_MORE -> dismissLoading()
            LoadMode.SILENCE -> {
                // for silent loading
            }
        }

        loadMoreController?.onLoadSuccess(noMoreData)
        // Cleared only after the mode's UI has been ended and the controller has been given
        // noMoreData.
        isLoading = false
    }

    open fun dismissLoading() {

    }

    open fun showLoading() {

    }

    enum class LoadMode {
        NORMAL, SILENCE, REFRESH, LOAD_MORE, UPDATE
    }
}
