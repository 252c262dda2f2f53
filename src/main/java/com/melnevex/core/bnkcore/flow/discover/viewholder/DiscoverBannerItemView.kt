/*
 * Banner row for the discover feed that inflates its binding into itself as soon as it is
 * constructed.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DiscoverBannerItemViewBinding

class DiscoverBannerItemView(context: Context?) : BaseDiscoverItemView(context) {

    private lateinit var binding: DiscoverBannerItemViewBinding

    init {
        initView()
    }

    fun initView() {
        binding = DiscoverBannerItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Left empty, so a listener given to setOnSeeMoreClickListener is dropped for this row.
     */
    override fun initialSeeMoreClick(listener: View.OnClickListener) {
    }
}
