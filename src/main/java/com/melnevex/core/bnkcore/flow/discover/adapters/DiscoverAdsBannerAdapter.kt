/*
 * Feeds a looping pager whose pages each show one image from a list of URL strings, loaded through
 * setResizeImageURI into the avatar image view; these pages have no click handling.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.AvatarBinding

/**
 * A null item list throws a NullPointerException here through the !! on it.
 */
class DiscoverAdsBannerAdapter(
    val context: Context?,
    itemList: List<String>?,
    isInfinite: Boolean
) : LoopingPagerAdapter<String>(itemList!!, isInfinite) {

    private lateinit var binding: AvatarBinding

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        binding = AvatarBinding.bind(convertView)

        binding.avatarImage.setResizeImageURI(itemList?.get(listPosition))
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = AvatarBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.rootView
    }

}
