/*
 * Feeds a looping pager of header images, one per section header item, each loaded through
 * loadBannerOrHeaderImage into an image-only layout; these pages have no click handling.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionHeaderItem
import com.melnevex.core.bnkcore.utils.graphic.loadBannerOrHeaderImage
import app.ui.binding.ImageOnlyBinding

class DiscoverHeaderAdapter(context: Context, itemList: List<DiscoverSectionHeaderItem>, isInfinite: Boolean) :
    LoopingPagerAdapter<DiscoverSectionHeaderItem>(itemList, isInfinite) {

    val context: Context
    private lateinit var binding: ImageOnlyBinding

    /**
     * The context argument is kept in a field because inflateView needs it to get a layout
     * inflater.
     */
    init {
        this.context = context
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        binding = ImageOnlyBinding.bind(convertView)
        // A missing item or image URL passes null to the loader.
        binding.imageView.loadBannerOrHeaderImage(itemList?.get(listPosition)?.imageUrl)
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = ImageOnlyBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.rootView
    }
}
