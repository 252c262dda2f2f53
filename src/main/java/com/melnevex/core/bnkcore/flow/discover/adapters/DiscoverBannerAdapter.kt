/*
 * Feeds a looping pager of banners: each page loads its banner image and, when tapped, opens the
 * banner's link in WebViewActivity. isVoteWebUrl decides whether the current access token from
 * TokenManager is added to that link before it is passed as the linkUrl extra.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.models.BannerInfo
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.graphic.loadBannerOrHeaderImage
import app.ui.binding.ImageItemBinding

class DiscoverBannerAdapter(
    val context: Context,
    itemList: List<BannerInfo>,
    isInfinite: Boolean
) : LoopingPagerAdapter<BannerInfo>(itemList, isInfinite) {

    private lateinit var binding: ImageItemBinding

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        binding = ImageItemBinding.bind(convertView)
        binding.imageView?.run {
            val imageUrl = itemList?.get(listPosition)?.imageUrl
            this.loadBannerOrHeaderImage(imageUrl)

        }
        binding?.root?.run {
            // The link is read from the item list when the tap happens, and a null or blank
            // goToUrl makes the tap do nothing.
            this.setOnClickListener {
                val linkUrl = itemList?.get(listPosition)?.goToUrl
                if (!linkUrl.isNullOrBlank()) {
                    val intent = Intent(convertView.context, WebViewActivity::class.java)
                    if (isVoteWebUrl(linkUrl)) {
                        intent.putExtra("linkUrl", linkUrl + "/auth.html?token=" + TokenManager.instance.accessToken)
                    } else {
                        intent.putExtra("linkUrl", linkUrl)
                    }
                    // NEW_TASK lets startActivity run when the view's context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    convertView.context.startActivity(intent)
                }
            }
        }
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = ImageItemBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    private fun isVoteWebUrl(url: String): Boolean {
        if (url.contains('\\')) return false
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme ?: return false
        if (!scheme.equals("https", ignoreCase = true) && !scheme.equals("http", ignoreCase = true)) return false
        if (uri.userInfo != null) return false
        val host = uri.host ?: return false
        val hostMatches = host.equals("election.fanclub.example", ignoreCase = true) ||
            host.equals("vote-web.dev.fanclub.example", ignoreCase = true)
        return hostMatches && (uri.path ?: "").startsWith("/app")
    }

}
