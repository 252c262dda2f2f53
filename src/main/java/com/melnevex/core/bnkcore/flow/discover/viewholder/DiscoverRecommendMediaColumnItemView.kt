/*
 * Builds a discover row that inflates a list layout, sets the divider and view-all area from its
 * two constructor flags, and fills a horizontal list with recommended content from realPublicApi.
 * init calls initView first, so binding is set before the request is made. On success the lazily
 * created adapter gets the new list and is attached. On error nothing changes, so the list keeps
 * no adapter.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetRecommendMediaItemDiscoverAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.greenrobot.eventbus.EventBus
import app.ui.binding.ProfileListBinding

class DiscoverRecommendMediaColumnItemView(
    context: Context,
    val isUnderline: Boolean,
    val isViewAll: Boolean
) : BaseDiscoverItemView(context) {

    /**
     * Assigned in initView. Any read before that throws.
     */
    lateinit var binding: ProfileListBinding

    init {
        initView()
        setRecyclerViewAdapter()
    }

    /**
     * This is declared below the init block, so its delegate is set up only after init finishes.
     * It must not be read from init; it is first read in onComplete.
     */
    private val recommendAdapter by lazy {
        getAdapter(emptyList())
    }

    fun getAdapter(contentRecommendList: List<ContentRecommendInfo>): WidgetRecommendMediaItemDiscoverAdapter {
        return WidgetRecommendMediaItemDiscoverAdapter(contentRecommendList)
    }

    fun initView() {
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), this, true)
        if (isUnderline)
            binding.divider?.visibility = View.VISIBLE
        else
            binding.divider?.visibility = View.GONE

        if (!isViewAll) {
            binding.bodyLayout?.visibility = View.GONE
        } else {
            binding.bodyLayout?.apply {
                visibility = View.VISIBLE

                setOnClickListener {
                    // The tab switch happens in whichever EventBus subscriber handles
                    // TabChangeEvent.
                    EventBus.getDefault().post(TabChangeEvent(7))
                }
            }
        }
    }

    /**
     * Left empty; the view-all tap is wired on bodyLayout in initView instead.
     */
    override fun initialSeeMoreClick(listener: OnClickListener) {}

    /**
     * Each construction sends one request. A repeated success replaces the list on the same
     * adapter instance.
     */
    fun setRecyclerViewAdapter() {
        ClientService.getInstance().realPublicApi
            .getContentRecommend(object : IRequestListener<List<ContentRecommendInfo>> {
                override fun onComplete(result: List<ContentRecommendInfo>) {
                    binding.listView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // The list is swapped before the adapter is attached and notified, so the
                        // first draw already uses the result.
                        recommendAdapter.contentRecommendList = result
                        adapter = recommendAdapter
                        recommendAdapter.notifyDataSetChanged()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }
}
