/*
 * Mutable per-icon animation state that UpVoteView reads and updates between animation steps.
 */
package com.melnevex.core.bnkcore.flow.chat.upvote

import android.widget.ImageView

class UpVote(val imageView: ImageView) {
    var duration: Int = 600;
    var currentAlpha: Float = 1F;
    var currentScale: Float = 0.6F;
    var isCurrentMoveLeft: Boolean = false
    var countCycleMove: Int = 1
}
