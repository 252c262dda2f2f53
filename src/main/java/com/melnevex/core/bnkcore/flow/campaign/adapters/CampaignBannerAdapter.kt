/*
 * Supplies pages for a looping view pager, each page an image view that loads one string from the
 * item list as a banner image. inflateView only creates the view, and bindView sets its content
 * for a list position.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.utils.graphic.loadBannerOrHeaderImage
import app.ui.binding.ImageItemBinding

class CampaignBannerAdapter(val mContext: Context, itemList: List<String>, isInfinite: Boolean) : LoopingPagerAdapter<String>(itemList, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(mContext), container, false)
        return binding.root
    }

    /**
     * listPosition indexes the real item list, not the looped page index; when the base class's
     * itemList is null, null is passed to the loader.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val bindings = ImageItemBinding.bind(convertView)
        val imageView = bindings.imageView
        imageView.loadBannerOrHeaderImage(itemList?.get(listPosition))
    }
}
