/*
 * Shows one ad inside a view that slides across its parent from right to left. The constructor
 * reads the cached image files from a private app directory. addMessage then attaches the view,
 * picks an ad item through a rotating index kept in SharePrefUtil, and loads that item's cached
 * image or a default drawable. It also wires close and click handlers that log analytics events,
 * and starts playAnimation. Closing the ad and the end of the animation both remove the view and
 * set the shared isBalloonAdsFinish flag.
 */
package com.melnevex.core.bnkcore.ads

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import app.res.Constants
import app.res.Drawables
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OnClickAdsEvent
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.isAppInstalled
import com.melnevex.core.bnkcore.utils.setAnalyticsEventTrackingAds
import org.greenrobot.eventbus.EventBus
import java.io.File

class BalloonAdsMoving(val movingView: View, val parent: ViewGroup) {
    private var sharePrefUtil: SharePrefUtil? = null
    /**
     * Snapshot of the live-balloon-file-name directory taken once at construction; image matching
     * uses this list, so files written afterwards are not found.
     */
    private var listFileName = emptyArray<File>()

    init {
        this.sharePrefUtil = SharePrefUtil(movingView.context)
        val cw = ContextWrapper(movingView.context)
        val directory = cw.getDir("live-balloon-file-name", Context.MODE_PRIVATE)
        listFileName = directory.listFiles()
        // Must run after listFileName is filled, because addMessage matches the chosen item's code
        // against it.
        this.addMessage()
    }

    private fun addMessage() {
        val layoutParamsMessage = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        movingView.layoutParams = layoutParamsMessage
        parent.addView(movingView)

        val listFile = listFileName.asIterable()
        val ads = UserManager.instance.adsBalloon
        val listDataUrl = ads?.ads
        var itemLink: AdsItems? = null
        // With no ad groups, the view is still added to the parent but gets no image choice and no
        // handlers, and it is never animated or removed here.
        if (listDataUrl != null && listDataUrl.isNotEmpty()) {
            // Each ad group with items advances one shared rotating index stored under
            // TEMP_BALLOON_ADS, and itemLink ends as the last such group's pick. The index resets to 0 once it passes that
            // group's last item. For example, with three items and a stored 3, item 0 is shown and
            // 1 is stored.
            listDataUrl.forEach { adsInfo ->
                if (adsInfo.items!!.isEmpty()) return@forEach
                if (sharePrefUtil?.getInt(TEMP_BALLOON_ADS)!! > adsInfo.items!!.size - 1) sharePrefUtil?.save(TEMP_BALLOON_ADS, 0)
                itemLink = adsInfo.items!!.get(sharePrefUtil?.getInt(TEMP_BALLOON_ADS)!!)
                sharePrefUtil?.apply { save(TEMP_BALLOON_ADS, getInt(TEMP_BALLOON_ADS)!! + 1) }
            }

            // Cached files are named after the item code with slashes turned into dashes, so code
            // a/b matches a-b.jpg; if itemLink is null, the name searched is null.jpg.
            val singleFile = listFile.firstOrNull { it.name == "${itemLink?.code}.jpg".replace("/", "-") }

            if (singleFile != null) {
                val cw = ContextWrapper(movingView.context)
                val directory = File(
                    cw.getDir("live-balloon-file-name", Context.MODE_PRIVATE),
                    singleFile.name
                )
                // The file may have been deleted since the snapshot; in that case the image stays
                // unset instead of falling back to the default drawable.
                if (directory.exists()) {
                    val image = movingView.findViewById<SimpleDraweeView>(Constants.balloonImage)
                    image?.setImageURI(Uri.fromFile(directory))
                }
            } else {
                val image = movingView.findViewById<SimpleDraweeView>(Constants.balloonImage)
                image?.setActualImageResource(Drawables.balloonDefault)
            }

            movingView.findViewById<AppCompatImageView>(Constants.balloonClose)?.setOnClickListener {
                parent.removeView(movingView)
                isBalloonAdsFinish = true
                parent.context?.setAnalyticsEventTrackingAds(itemLink, "ads_close")
            }
            parent.context?.setAnalyticsEventTrackingAds(itemLink, "ads_display")
            movingView.findViewById<SimpleDraweeView>(Constants.balloonImage)?.setOnClickListener {
                parent.context?.setAnalyticsEventTrackingAds(itemLink, "ads_click")
                itemLink?.linkUrl?.apply {
                    // Links on the app's own hosts go to subscribers through EventBus without the
                    // click lock. Other links open either in the package named by
                    // REDIRECT_PACKAGE_NAME or in WebViewActivity, depending on isUseWebView, and
                    // a null value counts as web view.
                    when {
                        this.contains("app.fanclub.example") || this.contains("fanclub-app.dev.fanclub.example") || this.contains(
                            "fanclub-app.example"
                        ) -> {
                            EventBus.getDefault().post(OnClickAdsEvent(this))
                        }
                        itemLink?.isUseWebView == false -> lockClick {
                            onOpenChromeBrowser(this)
                        }
                        else -> lockClick {
                            parent.context?.let {
                                val bundle = Bundle()
                                bundle.putString(WebViewActivity.LINK_URL, this)
                                val intent = Intent(it, WebViewActivity::class.java)
                                intent.putExtras(bundle)
                                it.startActivity(intent)
                            }
                        }
                    }
                }
            }
            playAnimation()
        }
    }

    private var isLoading = false

    /**
     * Runs callback only if no call has run in the last 500 ms, which drops repeated taps; the
     * flag is cleared by a Handler bound to the current thread's looper.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    private val REDIRECT_PACKAGE_NAME = "com.android.chrome"

    private fun onOpenChromeBrowser(url: String) {
        // A null context counts as not installed, and the alert branch then does nothing.
        val isChromeInstalled = parent.context?.isAppInstalled(REDIRECT_PACKAGE_NAME)
        if (isChromeInstalled == true) {
            val intent = Intent()
            intent.setPackage(REDIRECT_PACKAGE_NAME)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)

            if (url.isEmpty()) return

            parent.context?.startActivity(intent)
        } else {
            parent.context?.let {
                BNK48AlertDialog(it as BaseActivity).show(
                    null,
                    "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้",
                    "ตกลง"
                ) { }
            }
        }
    }

    /**
     * Animates x from the screen width to minus the screen width over 25 seconds; on a 1080 px
     * screen the view starts just off the right edge and moves about 86 px per second.
     */
    fun playAnimation() {
        val screenWidth = parent.resources.displayMetrics.widthPixels
        val valIntAnimation = ValueAnimator.ofFloat(screenWidth.toFloat(), -screenWidth.toFloat())
        valIntAnimation?.duration = 25000

        valIntAnimation?.addUpdateListener { animation ->
            movingView.let {
                it.x = animation.animatedValue as Float
                ViewCompat.setElevation(it.findViewById<View>(Constants.balloonContainer), 1000F)
                // Remove the balloon once it has moved fully off the left edge
                if (animation.animatedValue as Float <= -screenWidth) {
                    parent.removeView(movingView)
                    isBalloonAdsFinish = true
                }
            }
        }
        valIntAnimation?.start()
    }

    companion object {
        /**
         * Preference key for the rotating ad index, shared by all instances; isBalloonAdsFinish is
         * likewise process-wide, and this class only ever sets it to true.
         */
        var TEMP_BALLOON_ADS = "temp-balloon-ads"
            private set
        var isBalloonAdsFinish = false
    }
}
