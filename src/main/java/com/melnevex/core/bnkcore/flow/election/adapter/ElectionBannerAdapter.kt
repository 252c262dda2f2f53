/*
 * Feeds a looping pager of election banners. inflateView builds each page from the banner item
 * layout. bindView loads the item's image URL into the avatar and makes a page tap post an
 * ElectionBannerClickEvent on the default EventBus, carrying the item's external URL for
 * subscribers to act on.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AvatarBinding
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.event.ElectionBannerClickEvent
import com.melnevex.core.bnkcore.models.ElectionBannerInfo
import org.greenrobot.eventbus.EventBus
import app.res.LayoutIds

/**
 * itemList is forced non-null with !!, so passing null throws while the adapter is being built.
 */
class ElectionBannerAdapter(context: Context?, itemList: List<ElectionBannerInfo>?, isInfinite: Boolean) : LoopingPagerAdapter<ElectionBannerInfo?>(itemList!!, isInfinite) {

    override  fun bindView(convertView: View,
                           listPosition: Int,
                           viewType: Int) {
        convertView.let {
            val binder = AvatarBinding
                .bind(convertView)
            // A layout without the avatar view is skipped rather than failing.
            binder.avatarImage?.let {
                it.setImageURI(itemList?.get(listPosition)?.imageFileUrl)
            }
            it.setOnClickListener {
                // The item is looked up when the tap happens; a missing item or URL posts an empty
                // string, so subscribers always receive a String.
                EventBus.getDefault().post(ElectionBannerClickEvent(itemList?.get(listPosition)?.externalUrl ?: ""))
            }
        }

    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(container.context)
            .inflate(LayoutIds.electionBannerItem, container, false)
    }


}
