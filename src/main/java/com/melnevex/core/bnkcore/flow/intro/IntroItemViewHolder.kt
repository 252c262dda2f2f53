/*
 * Fills an IntroPageBinding held by a RecyclerView holder with one of the three intro pages. It
 * uses the same image and string resources as IntroFragment.
 */
package com.melnevex.core.bnkcore.flow.intro

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IntroPageBinding
import app.res.ResourceIdTable
import app.res.SecondaryResIds

class IntroItemViewHolder(val binding: IntroPageBinding) : RecyclerView.ViewHolder(binding.rootView){

    fun setInfo(position : Int){
        // Here position 1 maps to page one and 2 to page two. Position 0 and any other value show
        // page three, whereas in IntroFragment 0 is page one.
        when (position) {
            1 -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page1_image)
                binding.textSubtitle.setText(itemView.context.getString(SecondaryResIds.intro_page1_subtitle))
                binding.textTitle.setText(itemView.context.getString(SecondaryResIds.intro_page1_title))
            }

            2 -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page2_image)
                binding.textSubtitle.setText(itemView.context.getString(SecondaryResIds.intro_page2_subtitle))
                binding.textTitle.setText(itemView.context.getString(SecondaryResIds.intro_page2_title))
            }

            else -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page3_image)
                binding.textSubtitle.setText(itemView.context.getString(SecondaryResIds.intro_page3_subtitle))
                binding.textTitle.setText(itemView.context.getString(SecondaryResIds.intro_page3_title))
            }
        }
    }
}
