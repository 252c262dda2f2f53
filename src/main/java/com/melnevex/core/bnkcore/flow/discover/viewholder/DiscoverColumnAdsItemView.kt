/*
 * Shows a swipeable carousel of ad banners in the discover feed and routes taps on it. setupView
 * inflates the layout and flattens every ad group from UserManager's adsDiscoverBanner into
 * adsItems. It then lists cached banner files in a private directory. The container is hidden when
 * there are no ads or no files, or when the remote-config review version equals the running
 * version name; otherwise setItemAdsBanner builds the pager. A tap calls onItemClick, which uses
 * the indicator's selection as an index into adsItems and either posts an event, opens the
 * browser, or opens WebViewActivity.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import cache.FileResourceLoader
import app.ui.binding.ItemDiscoverColumnAdsBinding
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OnClickAdsEvent
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverAdsAdapter
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.isAppInstalled
import com.melnevex.core.bnkcore.utils.setAnalyticsEventTrackingAds
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * The constructor inflates nothing, so binding stays uninitialised until setupView runs; call that
 * before anything else.
 */
class DiscoverColumnAdsItemView : BaseDiscoverItemView {
	private var adsAdapter: DiscoverAdsAdapter? = null
	lateinit var binding: ItemDiscoverColumnAdsBinding
	/**
	 * Stays null until setupView finds a non-empty ad list; its indices are expected to line up
	 * with pager pages and indicator positions.
	 */
	private var adsItems: ArrayList<AdsItems>? = null
	private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
	private var adsImageList: ArrayList<String>? = ArrayList()
	private var adsUrlList: ArrayList<String>? = ArrayList()
	/**
	 * Contents of the private banner directory; only a non-empty array leads on to
	 * setItemAdsBanner.
	 */
	private var listFileName: Array<File>? = arrayOf()

	constructor(context: Context?) : super(context)

	private fun onItemClick() {
		// The selection is only as accurate as the onPageSelected mapping set up in
		// setItemAdsBanner.
		val selectPosition = binding.pageIndicatorView.selection
		if (context != null) {
			context.setAnalyticsEventTrackingAds(adsItems?.get(selectPosition), "ads_click")
		}
		val url: String = adsItems?.get(selectPosition)?.linkUrl!!
		// Links to the app's own hosts are handled in-app
		if (!url.contains("app.fanclub.example") && !url.contains("fanclub-app.dev.fanclub.example") && !url.contains("fanclub-app.example")) {
			// Ads that don't use the in-app web view open in Chrome
			val tempIsChromeBrowser = adsItems?.get(selectPosition)?.isUseWebView == false
			if (tempIsChromeBrowser) {
				if (url.isEmpty())
					return
				onOpenChromeBrowser(url)
			} else {
				url.replace("{appToken}", "${TokenManager.getInstance().accessToken}").let { tempUrl ->
					when {
						// Only URLs containing "election" also pass an "election" flag set to
						// true.
						tempUrl.contains("election") -> {
							context?.let {
								val bundle = Bundle()
								bundle.putString(WebViewActivity.LINK_URL, tempUrl)
								bundle.putBoolean("election", true)
								val intent = Intent(context, WebViewActivity::class.java)
								intent.putExtras(bundle)
								context.startActivity(intent)
							}
						}
						else -> {
							context?.let {
								val bundle = Bundle()
								bundle.putString(WebViewActivity.LINK_URL, tempUrl)
								val intent = Intent(context, WebViewActivity::class.java)
								intent.putExtras(bundle)
								context.startActivity(intent)
							}
						}
					}
				}
			}
		} else {
			// Own-host links are not opened here; whichever EventBus subscriber handles
			// OnClickAdsEvent acts on them.
			EventBus.getDefault().post(OnClickAdsEvent(url))
		}
	}

	private fun onOpenChromeBrowser(url: String) {
		// Setting the package makes the intent resolve only to that browser, and the
		// resolveActivity check skips startActivity when nothing matches.
		if (context.isAppInstalled("com.android.chrome")) {
			val browserIntent = Intent()
			browserIntent.setPackage("com.android.chrome")
			browserIntent.action = Intent.ACTION_VIEW
			browserIntent.data = Uri.parse(url)
			if (browserIntent.resolveActivity(context.packageManager) != null) {
				context.startActivity(browserIntent)
			}
		} else {
			if (context != null) {
				// Casting requires the context to be a BaseActivity; the dialog's single button
				// has an empty handler.
				BNK48AlertDialog(context as BaseActivity).show(
					null,
					"คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้",
					"ตกลง"
				) { }
			}
		}
	}

	fun setItemAdsBanner() {
		// Each directory file is looked up again by name in the same directory, and its path is
		// kept only when the handle is non-null and valid; any exception just skips that file.
		for (i in listFileName!!) {
			try {
				FileResourceLoader.load(
					File(
						ContextWrapper(context).getDir(
							"discover-banner-file-name",
							Context.MODE_PRIVATE
						), i.name
					)
				).also { fileHandle ->
					if (fileHandle != null && !fileHandle.isInvalid()) {
						adsImageList?.add(i.path)
					}
				}
			} catch (e: Exception) {
			}
		}
		// File i is paired with adsItems[i] by position, so an index past the end of adsItems
		// throws inside the try and that file is skipped.
		listFileName!!.indices.forEach { index ->
			try {
				FileResourceLoader.load(
					File(
						ContextWrapper(context).getDir(
							"discover-banner-file-name",
							Context.MODE_PRIVATE
						), listFileName!![index].name
					)
				).also { fileHandle ->
					if (fileHandle != null && !fileHandle.isInvalid()) {
						adsItems?.get(index)?.linkUrl?.let { it1 ->
							adsUrlList?.add(it1)
						}
					}
				}
			} catch (e: Exception) {
			}
		}
		// The pager's images come from adsItems rather than from the files; a missing imageUrl
		// becomes an empty string so page positions stay aligned with adsItems.
		val userAdsImageList = arrayListOf<String>().apply {
			adsItems?.forEach {
				add(it.imageUrl ?: "")
			}
		}
		// Only a true flag from the adapter triggers navigation.
		adsAdapter = DiscoverAdsAdapter(context, userAdsImageList, adsItems, true) { selectAds ->
			if (selectAds)
				onItemClick()
		}

		with(binding) {
			bannerPager?.K()
			bannerPager?.adapter = adsAdapter
			pageIndicatorView?.setViewPager(bannerPager)
			// Falls back to 0 when the pager is absent.
			pageIndicatorView?.count = bannerPager?.indicatorCount ?: 0
			pageIndicatorView?.selection = 0


			bannerPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrollStateChanged(state: Int) {

				}

				override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int
				) {

				}

				// Pages are offset by one from indicator dots. With indicatorCount 3, position 0
				// selects dot 0, position 2 selects dot 1, and position 4 leaves the selection
				// unchanged.
				override fun onPageSelected(position: Int) {
					if (position == 0) {
						pageIndicatorView?.setSelection(0)
					} else if (position != bannerPager?.indicatorCount?.let { it + 1 }) {
						pageIndicatorView?.setSelection(position - 1)
					}
				}

			})
		}
	}

	/**
	 * Without a context, binding is never assigned.
	 */
	fun setupView() {
		if (context == null) {
			return
		}
		mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()

		binding = ItemDiscoverColumnAdsBinding.inflate(
			LayoutInflater.from(context), this, true
		)
		UserManager.getInstance().adsDiscoverBanner?.let { info ->
			if (info.ads?.isNotEmpty() == true) {
				// Every group's items are appended in order into one flat list.
				adsItems = ArrayList()
				info.ads?.forEach {
					adsItems?.addAll(it.items!!)
				}
				listFileName = ContextWrapper(context).getDir(
					"discover-banner-file-name",
					Context.MODE_PRIVATE
				).listFiles()
				if (listFileName!!.isNotEmpty()) {
					getActivity()?.run {
						// The banner is shown or hidden only when this callback runs, not during
						// setupView itself.
						mFirebaseRemoteConfig?.getAppReviewVersion(this) { version ->
							if (version == AppInfoUtils.getInstance().VERSION_NAME) {
								binding.container?.visibility = View.GONE
							} else {
								setItemAdsBanner()
							}
						}
					}

				} else {
					binding.container?.visibility = View.GONE
				}
			} else {
				binding.container?.visibility = View.GONE
			}
		} ?: binding.run {
			binding.container?.visibility = View.GONE
		}

	}

	override fun initialSeeMoreClick(listener: OnClickListener) {
	}

}
