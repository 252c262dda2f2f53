/*
 * Shows a single announcement image that opens SpecialFanDayAwardActivity when tapped. Each
 * setInfo overload stores its source and calls initView, which inflates and attaches a
 * DraweeImageBinding. Ranking-promote info takes precedence: its pathUrl is displayed and also
 * posted in SetSpecialFansDayAwardEvent. Only when it is absent does the timeline's discover image
 * show.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DraweeImageBinding
import com.melnevex.core.bnkcore.event.SetSpecialFansDayAwardEvent
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayAwardActivity
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import org.greenrobot.eventbus.EventBus

class DiscoverColumnSpecialFansDayAnnouncementItemView : BaseDiscoverItemView {
	lateinit var binding: DraweeImageBinding
	private var widgetTimeline: TimelineFeeds? = null
	private var widgetRankingPromote: BaseSectionInfo? = null

	constructor(context: Context?) : super(context)

	fun initView() {
		binding = DraweeImageBinding.inflate(
			LayoutInflater.from(context), this, true
		)
		widgetRankingPromote?.let {
			// A null pathUrl is posted as an empty string, while the image itself is given the
			// null.
			EventBus.getDefault().post(SetSpecialFansDayAwardEvent(it.resource?.pathUrl ?: ""))
			binding.imageView?.setImageURI(it.resource?.pathUrl)
		} ?: binding.imageView?.setImageURI(widgetTimeline?.discover?.resource?.imageUrl)

		binding.imageView.setOnClickListener {
			context.startActivity(
				Intent(
					context,
					SpecialFanDayAwardActivity::class.java
				)
			)
		}
	}

	/**
	 * Fields persist between calls, so once promote info is set, a later timeline setInfo still
	 * shows the promote image.
	 */
	fun setInfo(widgetRankingPromote: BaseSectionInfo) {
		this.widgetRankingPromote = widgetRankingPromote
		initView()
	}

	fun setInfo(widgetTimeline: TimelineFeeds) {
		this.widgetTimeline = widgetTimeline
		initView()
	}

	override fun initialSeeMoreClick(listener: View.OnClickListener) {

	}
}
