/*
 * Binds one filter row in a RecyclerView. It shows the large image with the given resource, hides
 * the small one and sets the label. The border marks the row as selected only when the passed
 * index equals this holder's adapter position.
 */
package com.melnevex.core.bnkcore.flow.filter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.ItemFilterBinding
import app.res.ColorRes

class FillterItemViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfoImageCircle(textFilter: String, imgResFilter: Int, index: Int) {
        binding.ivProductBig.visibility = View.VISIBLE
        binding.ivProduct.visibility = View.GONE
        binding.ivProductBig.setActualImageResource(imgResFilter)

        binding.productText.text = textFilter

        // Both branches write the border, because a recycled holder may still carry the selected
        // border from an earlier row. The other branch changes only the colour to transparent and
        // keeps the width.
        if (index == this.adapterPosition) {
            binding.ivProductBig.hierarchy.roundingParams = binding.ivProductBig.hierarchy.roundingParams?.setBorder(
                this.getColor(ColorRes.selectedBorder),
                2.toPX(itemView.context)
            )
        } else {
            binding.ivProductBig.hierarchy.roundingParams = binding.ivProductBig.hierarchy.roundingParams?.setBorderColor(getColor(android.R.color.transparent))
        }
    }
}
