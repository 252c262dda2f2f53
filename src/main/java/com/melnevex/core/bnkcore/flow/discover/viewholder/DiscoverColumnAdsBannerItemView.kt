/*
 * Pager row of advertising banners in the discover feed. Nothing is inflated at construction:
 * setupView must be called before binding is read. It builds the adapter from a fixed image list,
 * sets the page indicator's count and keeps the indicator in step with the selected page. The row
 * is hidden in the brand build.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverAdsBannerAdapter
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import app.ui.binding.PagerBinding

open class DiscoverColumnAdsBannerItemView(context: Context?) : BaseDiscoverItemView(context) {

    lateinit var binding: PagerBinding

    fun setupView(){
        binding = PagerBinding.inflate(LayoutInflater.from(context), this, true)
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.container?.visibility = View.GONE
        } else {
            binding.container?.visibility = View.VISIBLE
        }

        adsBannerAdapter = DiscoverAdsBannerAdapter(context, mockList, true)
        adsBannerAdapter?.setItemList(mockList)
        binding.pager?.K()
        binding.pager?.adapter = adsBannerAdapter
        // Falls back to zero indicator dots when the pager or its count is null.
        binding.indicator?.count = binding.pager?.indicatorCount ?: 0
        binding.pager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection is handled: the selected index becomes the highlighted indicator
            // position.
            override fun onPageSelected(position: Int) {
                binding.indicator?.selection = position
            }
        })
    }

    /**
     * Null until setupView runs; property initializers run at construction, so mockList is filled
     * before setupView can be called.
     */
    private var adsBannerAdapter: DiscoverAdsBannerAdapter? = null

    // Fixed banner images shown in the pager
    private val mockList: ArrayList<String> = arrayListOf(
            "https://media.example/promotion/2/banner.jpg",
            "https://media.example/promotion/1/banner.jpg",
            "https://media.example/others/banner.png")

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}


}
