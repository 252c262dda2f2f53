/*
 * Feeds a looping pager of image pages: each page shows the image at one URL from the string list
 * and reports a tap through the click callback. The base pager creates page views with inflateView
 * and fills them with bindView. bindView rebinds from the view it is given, so the shared binding
 * field holds whichever page was handled last.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.ImageRowBinding

/**
 * The item list must not be null: the !! on it throws a NullPointerException while the adapter is
 * constructed.
 */
class DiscoverAdsAdapter(
    val context: Context?,
    itemList: List<String>?,
    adsItem: List<AdsItems>?,
    isInfinite: Boolean,
    val adapterOnClick: (Boolean) -> Unit
) : LoopingPagerAdapter<String>(itemList!!, isInfinite) {

    private lateinit var binding: ImageRowBinding

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        binding = ImageRowBinding.bind(convertView)

        Glide.with(convertView.context)
            .load(itemList?.get(listPosition))
            .dontAnimate()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(300.toPX(convertView.context).toInt(), Target.SIZE_ORIGINAL)
            .into(binding.imageView)

        binding.root.setOnClickListener {
            // Every tap passes true, and the page position is not sent.
            adapterOnClick.invoke(true)
        }
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = ImageRowBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

}
