/*
 * Binds a MemberProfile into a participant row: the photo gets a border colour from the member's
 * brand, the name is shown, and an icon appears only when graduatedAt is set. Outside the brand
 * app, tapping the row opens MemberProfileActivity for that member. lockClick makes a burst of
 * taps within 500 ms start only one screen.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.ItemParticipantBinding

class ParticipantItemViewHolder(val binding: ItemParticipantBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    /**
     * True during the 500 ms lockout after a tap; shared by every tap on this holder.
     */
    private var isLoading = false

    // Runs the callback and ignores further clicks for 500 ms
    private fun lockClick(callback: () -> Unit) {
        if (isLoading.not()) {
            isLoading = true
            callback()
            // The no-argument Handler posts to the current thread's looper, which is the one
            // running the click, and clears the lock after the delay.
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    fun setInfo(memberProfile: MemberProfile) {
        itemView.run {
            binding.photoView.setResizeImageURI(memberProfile.profileImageUrl)
            binding.photoView.setBorderColor(context, memberProfile.brand.orEmpty())
            binding.labelText.text = memberProfile.displayName
            if (memberProfile.graduatedAt == null) {
                binding.iconImage.visibility = View.GONE
            } else {
                binding.iconImage.visibility = View.VISIBLE
            }
            // In the brand app no click listener is set here, so the row does not open a profile.
            if (AppInfoUtils.getInstance().IS_BRAND_APP.not()) {
                setOnClickListener {
                    lockClick {
                        val context = context
                        val bundle = Bundle()
                        // A member without an id is sent as -1.
                        bundle.putLong("memberId", memberProfile.id ?: -1L)
                        val appDetailIntent = Intent(context, MemberProfileActivity::class.java)
                        appDetailIntent.putExtras(bundle)
                        context.startActivity(appDetailIntent)
                    }
                }
            }
        }
    }
}
