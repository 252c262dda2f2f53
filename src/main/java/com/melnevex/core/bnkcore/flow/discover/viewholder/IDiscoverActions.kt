package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.MediaPreviewModel

/** What a screen hosting the discover feed does for its post items: open a post's media preview. */
interface IDiscoverActions {
    fun onOpenMediaPreview(postItem: TimelineFeeds, timelineType: MediaPreviewModel.TimelineType)
}
