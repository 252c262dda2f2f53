/*
 * Binds one blocked user row to its photo and name, and turns a tap on the right-hand area into an
 * UnblockedUserEvent posted on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBinding
import com.melnevex.core.bnkcore.event.UnblockedUserEvent
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import org.greenrobot.eventbus.EventBus

class BlockedUserItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(blockedUserInfo: BlockedUserInfo) {
        this.binding.photoView.setResizeImageURI(blockedUserInfo.blockedUserImageProfile)
        binding.primaryText.text = blockedUserInfo.blockedUserName

        // The post happens inside the callback given to playAnimation and carries the
        // BlockedUserInfo captured for this bind; each bind replaces the previous listener.
        binding.rightLayout.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                EventBus.getDefault().post(UnblockedUserEvent(blockedUserInfo))
            }
        }
    }
}
