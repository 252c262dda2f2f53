/*
 * Feeds banners into a looping view pager, where each page shows the banner's image and a tap
 * routes by banner type. Normal banners open their external link in a web view, and last-minute
 * banners open the member chooser. inflateView creates the page layout, and bindView fills it and
 * sets its tap handler; both write the same binding field.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageItemBinding
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.activities.ChooseMemberActivity
import com.melnevex.core.bnkcore.models.meetyou.Banner
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.graphic.loadBannerOrHeaderImage

/**
 * isClickable is read when the tap happens, so changing it later also affects pages that are
 * already bound; it gates only the last-minute route.
 */
class MeetYouBannerAdapter(
    context: Context,
    itemList: List<Banner>,
    isInfinite: Boolean,
    var isClickable: Boolean = true
) : LoopingPagerAdapter<Banner?>(itemList, isInfinite) {

    private lateinit var binding: ImageItemBinding

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        binding = ImageItemBinding.bind(convertView)
        binding.imageView.loadBannerOrHeaderImage(itemList?.get(listPosition)?.imageFileUrl)
        binding.root.setOnClickListener {

            val banner = itemList?.get(listPosition)

            // A banner with a blank or missing externalUrl does nothing on tap, whatever its type,
            // including the last-minute route, which never uses the URL.
            if (banner?.externalUrl.isNullOrBlank().not() && banner != null) {
                when (banner.bannerType) {
                    "meeting-you-normal" -> run {
                        val webViewIntent = Intent(convertView.context, WebViewActivity::class.java)
                        // NEW_TASK lets the start succeed even when the view's context is not an
                        // activity.
                        webViewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        webViewIntent.putExtra("linkUrl", banner.externalUrl)
                        convertView.context.startActivity(webViewIntent)
                    }
                    "meeting-you-special" -> {}
                    "meeting-you-last-minute" -> if (isClickable) {
                        val context = convertView.context
                        val bundle = Bundle()
                        // The chooser receives a true flag stored under the banner type's own
                        // name, plus the type string itself.
                        bundle.putBoolean("meeting-you-last-minute", true)
                        bundle.putString("bannerType", banner.bannerType)
                        val intent =
                            Intent(context, ChooseMemberActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }

            }
        }

    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = ImageItemBinding.inflate(LayoutInflater.from(container.context), container, false)

        return binding.root
    }
}
