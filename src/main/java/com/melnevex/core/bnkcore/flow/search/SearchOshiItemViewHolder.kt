/*
 * Binds the oshi card: the member's name, subtitle and photo, plus a day-count row shown only when
 * oshitDate has text. The card and row backgrounds are chosen by the member's brand, looked up
 * from the member id.
 */
package com.melnevex.core.bnkcore.flow.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemSearchOshiBinding
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.utils.formatString
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class SearchOshiItemViewHolder(val binding: ItemSearchOshiBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(mInfo: MemberProfileInfo, oshitDate: String) {
        val isGraduate = mInfo.graduatedAt != null
        // This amounts to a non-blank check. A blank date hides the row and leaves caption3 unset.
        val hasDate = oshitDate.isNotEmpty() && !oshitDate.isBlank() && oshitDate != ""
        binding.image?.visibility = if (isGraduate) View.VISIBLE else View.GONE
        binding.photo?.let { holder ->
            holder.setResizeImageURI(mInfo.profileImageUrl)
        }
        binding.caption1?.text = mInfo.displayName
        binding.caption2?.text = mInfo.subtitle
        if (hasDate) {
            val day = DateTimeDuration.onOshiDay(oshitDate)
            // A count above 1 picks the plural string, so 0 or 1 use the singular. A null
            // formatted number falls back to "0".
            val resId = if (day > 1) SecondaryResIds.oshiDaysText else SecondaryResIds.oshiDayText
            binding.caption3?.text = itemView.context.getString(resId).formatString(day.toNumberFormat()
                    ?: "0")
        }
        binding.row?.visibility = if (hasDate) View.VISIBLE else View.GONE
        val mProfile = mInfo.id.getMemberProfile()
        // Backgrounds are set only when a profile with a brand is found. Otherwise a recycled view
        // keeps the backgrounds from its last bind.
        if (mProfile != null) {
            mProfile.brand?.let { brand ->
                if (brand == "CGM48") {
                    binding.row?.setBackgroundResource(ResourceIdTable.oshiDayBackgroundCgm48)
                    binding.container?.setBackgroundResource(ResourceIdTable.oshiCardBackgroundCgm48)
                } else {
                    binding.row?.setBackgroundResource(ResourceIdTable.oshiDayBackgroundDefault)
                    binding.container?.setBackgroundResource(ResourceIdTable.oshiCardBackgroundDefault)
                }
            }
        }
    }
}
