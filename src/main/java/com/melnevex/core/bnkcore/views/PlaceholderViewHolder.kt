/*
 * Holds a RecyclerView placeholder row built from the badge layout, which has an icon and a label.
 * create() inflates the row without attaching it, and the setters below fill it in.
 */
package com.melnevex.core.bnkcore.views

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BadgeBinding
import com.melnevex.core.bnkcore.utils.extensions.getString
import com.melnevex.core.bnkcore.utils.extensions.matchParent
import com.melnevex.core.bnkcore.utils.extensions.setTextStyle
import com.melnevex.core.bnkcore.utils.extensions.warpContent

class PlaceholderViewHolder(val binding: BadgeBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val binding = BadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceholderViewHolder(binding)
        }
    }

    /**
     * Changes only the height. Nothing happens if the badge layout or its layout params are
     * missing. Reassigning layoutParams makes the view pick up the new height.
     */
    fun setLayoutHeight(height: Int) {
        binding.badgeLayout?.apply {
            layoutParams = layoutParams?.apply {
                this.height = height
            }
        }
    }

    /**
     * The new params are the base ViewGroup.LayoutParams type, so margins or any other fields of
     * the previous params are lost.
     */
    fun setLayoutWarpContent() {
        binding.badgeLayout?.apply {
            layoutParams = ViewGroup.LayoutParams(
                this@PlaceholderViewHolder.matchParent(),
                this@PlaceholderViewHolder.warpContent()
            )
        }
    }

    fun setPlaceholderImage(@DrawableRes resId: Int) = binding.iconImage.setImageResource(resId)

    fun setPlaceholderImage(image: Drawable?) = binding.iconImage.setImageDrawable(image)

    fun setPlaceholderLabel(label: String) {
        binding.labelText.text = label
    }

    /**
     * Resolves the resource through the holder's getString extension.
     */
    fun setPlaceholderLabel(@StringRes stringId: Int) {
        binding.labelText.text = getString(stringId)
    }

    fun setPlaceholderLabelTextAppearance(@StyleRes textAppearance: Int?) {
        binding.labelText.setTextStyle(textAppearance)
    }
}
