/*
 * No-argument callback for load-more requests.
 */
package com.melnevex.core.bnkcore.interfaces

interface OnLoadMoreListener {
    fun onLoadMore()
}
