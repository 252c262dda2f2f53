/*
 * Binds a member's display name and a bordered, non-circular profile image. Tapping the image
 * opens MemberProfileImageActivity with that MemberProfile as a parcelable extra.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.AspectImageCaptionBinding
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileImageActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage

class LyraMemberProfileViewHolder(val binding: AspectImageCaptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MemberProfile?) {
        // data may be null; the caption then becomes empty and the image loader receives a null
        // url.
        binding.captionText?.text = data?.displayName ?: ""
        binding.photoImage?.loadProfileImage(
                url = data?.profileImageUrl,
                borderWidth = 1.toPX(requireContext()),
                borderColor = ColorRes.profileImageColor,
                isCircleImage = false)
        // The listener is set even when data is null, but the tap then does nothing. Otherwise the
        // profile goes into the bundle under "member_profile".
        binding.photoImage?.setOnClickListener {
            data?.let {
                val bundle = Bundle()
                val context = requireContext()
                bundle.putParcelable("member_profile", it)
                val intent = Intent(context, MemberProfileImageActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
