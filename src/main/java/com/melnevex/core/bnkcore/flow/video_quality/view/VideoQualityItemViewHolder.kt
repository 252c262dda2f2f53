/*
 * Binds one row of the quality list: either the auto entry with a fixed string, or a Format shown
 * as its getSize text. The selected row is marked by switching the divider background between
 * checked and unchecked resources. Rows are hidden or shown through the container's visibility, so
 * a row can disappear without being removed from the adapter.
 */
package com.melnevex.core.bnkcore.flow.video_quality.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import com.melnevex.core.bnkcore.utils.getSize
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemVideoQualityBinding

class VideoQualityItemViewHolder(val binding: ItemVideoQualityBinding) : RecyclerView.ViewHolder(binding.root) {

    fun hide() {
        binding.container.visibility = View.GONE
    }

    fun setAutoInfo(isChecked: Boolean) {
        // Holders are recycled and setInfo may have hidden this one, so visibility is restored
        // first.
        show()
        binding.titleText.text = itemView.context.resources.getString(SecondaryResIds.autoQuality)
        binding.divider.setBackgroundResource(if (isChecked) ResourceIdTable.checkedBackground else ResourceIdTable.uncheckedBackground)
    }

    /**
     * When isShow is false the row is hidden, but its text and background are still set, so a
     * reused holder holds current data if it is shown later.
     */
    fun setInfo(info: Format, isChecked: Boolean, isShow: Boolean) {
        if (isShow) {
            show()
        } else {
            hide()
        }
        binding.titleText.text = info.getSize()
        binding.divider.setBackgroundResource(if (isChecked) ResourceIdTable.checkedBackground else ResourceIdTable.uncheckedBackground)

    }

    fun show() {
        binding.container.visibility = View.VISIBLE
    }
}
