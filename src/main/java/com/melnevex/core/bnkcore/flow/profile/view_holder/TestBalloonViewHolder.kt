/*
 * Binds one balloon item by giving both text views a nine-patch background decoded from the item's
 * image file.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.graphics.BitmapFactory
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.BalloonItem
import com.melnevex.core.bnkcore.utils.NinePatchBitmapFactory
import app.ui.binding.TwoLineTextBinding

class TestBalloonViewHolder(val binding: TwoLineTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(balloon: BalloonItem?) {
        // Neither balloon nor imageFile may be null, because !! throws on null. An empty path
        // clears both backgrounds.
        if (balloon?.imageFile!!.isNotEmpty()) {
            val bitmap = BitmapFactory.decodeFile(balloon.imageFile)
            // When the file cannot be decoded, the backgrounds from the previous binding stay as
            // they were.
            if (bitmap != null) {
                val drawable = NinePatchBitmapFactory.createNinePatchDrawable(itemView.context.resources, bitmap)
                binding.titleText.background = drawable
                binding.valueText.background = drawable
            }
        } else {
            binding.titleText.background = null
            binding.valueText.background = null
        }

    }
}
