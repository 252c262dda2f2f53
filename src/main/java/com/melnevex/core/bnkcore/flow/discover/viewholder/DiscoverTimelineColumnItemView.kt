/*
 * Base discover row for timeline content. It inflates the list layout with a horizontal layout
 * manager and shows the see-all area only when the feed has a seeAll link. Its toolbar posts a
 * tab-change event from the bounce animation's lambda. The class is open, and the games subclass
 * reuses the binding set up here.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus
import app.ui.binding.ProfileListBinding

open class DiscoverTimelineColumnItemView(context: Context?, var widgetTimeline: TimelineFeeds?) : BaseDiscoverItemView(context) {

    /**
     * Set in initView from this class's init, so it is ready before any subclass init block runs.
     */
    lateinit var binding: ProfileListBinding

    init {
        initView()
        setRecyclerViewAdapter()
    }

    override fun initialSeeMoreClick(listener: OnClickListener) {

    }

    /**
     * This is private, so a subclass method with the same name does not override it; this one
     * always runs during this constructor.
     */
    private fun setRecyclerViewAdapter() {
        binding.toolbarLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0, 250) {
                EventBus.getDefault().post(TabChangeEvent(1))
            }
        }
    }

    fun initView() {
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // INVISIBLE keeps the area's space. A null widgetTimeline, discover or links also yields
        // INVISIBLE.
        binding.bodyLayout.visibility = if (widgetTimeline?.discover?.links?.seeAll == null) View.INVISIBLE else View.VISIBLE
    }
}
