/*
 * Shows one member's profile image. Tapping the image opens MemberProfileActivity with the
 * member's id, using a 500 ms lockClick guard so rapid taps start a single screen.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.SimpleImageBinding

class ScheduleCoverItemListItemViewHolder(val binding: SimpleImageBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    /**
     * True while the 500 ms lockout runs; a later tap in that window is ignored.
     */
    private var isLoading = false

    // Runs the callback and ignores further clicks for 500 ms
    private fun lockClick(callback: () -> Unit) {
        if (isLoading.not()) {
            isLoading = true
            callback()
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    fun setInfo(member: MemberProfile) {
        binding.imageView?.setResizeImageURI(member.profileImageUrl)
        binding.imageView?.setOnClickListener {
            lockClick {
                val context = itemView.context
                val bundle = Bundle()
                // A null member id is passed as -1, so the profile screen receives that value.
                bundle.putLong("memberId", member.id ?: -1L)
                val appDetailIntent = Intent(context, MemberProfileActivity::class.java)
                appDetailIntent.putExtras(bundle)
                context.startActivity(appDetailIntent)
            }
        }
    }
}
