/*
 * Shows a launch screen that may display a cached splash advertisement, as an image or a streamed
 * video, before forwarding to the main or sign-in screen. onCreate lists the private
 * "splash-screen-file-name" directory, reads a rotation counter from shared preferences and the ad
 * groups from UserManager, then chooses between an immediate sign-in redirect, a placeholder, or
 * one ad group passed to onShowSplashScreen. That method picks one item by a random roll, shows
 * its image or video, and on failure falls back to showDefaultSplashScreen and then the
 * placeholder. Countdowns, taps and video completion end in openHomeScreen, whose delayed posts do
 * nothing once the activity is finishing.
 */
package com.melnevex.core.bnkcore

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ResourceIdTable
import app.ui.binding.VideoItemBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.AdsInfo
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.isAppInstalled
import com.melnevex.core.bnkcore.utils.setAnalyticsEventTrackingAds
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit

class BNK48SplashScreen : BaseActivity() {
    private lateinit var binding: VideoItemBinding
    /**
     * Guard used by lockClick; true while a handled click's 500 ms lockout is running.
     */
    private var isLoading = false
    /**
     * True when the launching intent carries a "schemeLink" extra; onCreate uses it to choose the
     * rotation rules.
     */
    private var isOpenFromNoti: Boolean = false
    private var sharePrefUtil: SharePrefUtil? = null
    /**
     * Index of the ad group to show next, stored as "COUNT_SPLASH_SCREEN" so the rotation
     * continues across launches.
     */
    private var count = 0
    private var adsList = listOf<AdsInfo>()
    /**
     * Files cached in the private splash directory; items match by "<code>.jpg" with every slash
     * turned into a dash, so code "promo/a1" needs "promo-a1.jpg".
     */
    private var listFileName: Array<File> = emptyArray()
    /**
     * Current video sound state, set from the ringer mode and flipped by the volume icon.
     */
    private var isMute: Boolean? = false
    /**
     * Kept so that starting a new countdown cancels the old one and onDestroy can stop a running
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {

    }

    override fun initService() {

    }

    override fun initValue() {

    }

    /**
     * autoClose must be non-null. With true the tap icon is hidden and the app forwards after 2.5
     * s; with false the icon stays and nothing happens until the content panel is tapped, which
     * bounces the icon and forwards at once.
     */
    private fun checkIsAutoClose(autoClose: Boolean?) {
        if (autoClose!!) {
            binding.menuIcon.visibility = View.GONE
            openHomeScreen(2500L)
        } else {
            binding.menuIcon.visibility = View.VISIBLE
            // Raising the panel above the other views lets it receive the tap.
            binding.contentPanel?.bringToFront()
            binding.contentPanel?.setOnClickListener {
                BounceAnimationController().playAnimation(binding.menuIcon, 0.8f, 0L, 250L) {
                    openHomeScreen(0L)
                }
            }
        }
    }

    /**
     * Records an "ads_display" event, shows the action button only when the item has a non-empty
     * linkUrl, and routes that link on click.
     */
    private fun checkIsShowMore(adsItems: AdsItems?) {
        setAnalyticsEventTrackingAds(this, adsItems, "ads_display")

        if(adsItems?.linkUrl.isNullOrEmpty()){
            binding.actionButton?.visibility = View.GONE
        }else{
            binding.actionButton?.visibility = View.VISIBLE
        }

        // The listener is attached even when the button is hidden; with no linkUrl a click only
        // records the "ads_click" event.
        binding.actionButton?.setOnClickListener {
            setAnalyticsEventTrackingAds(this, adsItems, "ads_click")
            adsItems?.linkUrl?.let { url ->
                lockClick {
                    // Links to the app's own site are opened inside MainActivity
                    if (url.contains("portal.idolclub.example") || url.contains("staging-portal.fanmedia.example") || url.contains(
                            "fanlink.example"
                        )
                    ) {
                        // MainActivity receives a flag marking the launch as coming from a splash
                        // ad plus the URL. finish() and startActivity both take effect after the
                        // listener returns, so the splash is not left behind MainActivity.
                        val bundle = Bundle()
                        bundle.putBoolean("key_splash_screen_ads", true)
                        bundle.putString("key_ads_url", url)
                        finish()
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        // isUseWebView false opens the link in the external browser; true or null
                        // opens WebViewActivity, with the splash left running underneath.
                        if (adsItems?.isUseWebView == false) {
                            onOpenChromeBrowser(url)
                        } else {
                            val bundle = Bundle()
                            bundle.putString(WebViewActivity.LINK_URL, url)
                            val intent = Intent(this, WebViewActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inclusive range test on the item's display percentage after toInt(); both from and to must
     * be present. With from 30 and to 59, a roll of 30, 42 or 59 passes and 60 fails.
     */
    private fun checkRangRandomDisplayPercentage(randomSplash: Int, it: AdsItems): Boolean {
        if (randomSplash >= it.displayPercentage?.from!!.toInt() && randomSplash <= it.displayPercentage?.to!!.toInt()) {
            return true
        }
        return false
    }

    companion object {
        const val SHOW_CHAMP = "SHOW_CHAMP"
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // Ignores further clicks for 500 ms after one is handled
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback()
            // The no-argument Handler posts to the calling thread's Looper, so this must be called
            // on such a thread, as click listeners are.
            Handler().postDelayed({ isLoading = false }, 500L)
        }
    }

    /**
     * Shows the countdown label and runs for (interval, or 5 when null) plus one seconds, ticking
     * each second. A null interval gives 6000 ms. The callback is only ever called with true, from
     * onFinish, after the label is hidden.
     */
    private fun onCountDown(interval: Long?, callback: (Boolean) -> Unit) {
        binding.descriptionText?.visibility = View.VISIBLE

        val timer: Long? = interval
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(((timer ?: 5L) + 1L) * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // toSeconds truncates, so 3999 ms left displays as 3.
                binding.descriptionText?.text =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
            }

            override fun onFinish() {
                binding.descriptionText?.visibility = View.GONE
                callback(true)
            }

        }.start()
    }

    /**
     * When the browser package named here is installed, the link is opened in it with ACTION_VIEW;
     * an empty link forwards to the home screen instead. Without that package an alert with a
     * fixed message is shown and its dismiss action does nothing.
     */
    private fun onOpenChromeBrowser(openUrl: String) {
        if (isAppInstalled(this, "com.android.chrome")) {
            val uri = Intent().apply {
                setPackage("com.android.chrome")
                action = Intent.ACTION_VIEW
                data = Uri.parse(openUrl)
            }

            if (openUrl.isNotEmpty()) {
                startActivity(uri)
            } else {
                openHomeScreen(0L)
            }
        } else {
            val alertDialog = BNK48AlertDialog(this@BNK48SplashScreen)
            alertDialog.show(
                null,
                "\u0e04\u0e38\u0e13\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e15\u0e34\u0e14\u0e15\u0e31\u0e49\u0e07\u0e41\u0e2d\u0e1b\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e48\u0e19\u0e19\u0e35\u0e49",
                "\u0e15\u0e01\u0e25\u0e07"
            ) {

            }
        }
    }

    /**
     * Shows the thumbnail and forwards after 2.5 s without choosing an ad.
     */
    private fun onShowChampOfTheWeekFromNotification() {
        binding.thumbnailView?.visibility = View.VISIBLE
        openHomeScreen(2500L)
    }

    /**
     * Shows the footer and always goes to SigninActivity after 2.5 s, without the authorization
     * check that openHomeScreen makes.
     */
    private fun onShowPlaceHolderSplashScreen() {
        binding.footerBinding.root?.visibility = View.VISIBLE
        openSiginActivity(2500L)
    }

    /**
     * adsInfo.items must be non-null. The roll is tested against every item and the last matching
     * item wins, so with ranges 0–50 and 40–100 a roll of 45 picks the second.
     */
    private fun onShowSplashScreen(adsInfo: AdsInfo) {
        binding.thumbnailView?.visibility = View.VISIBLE
        var ads: AdsItems? = null
        val randomSplash = randInt()

        adsInfo.items!!.forEach {
            if (checkRangRandomDisplayPercentage(randomSplash, it)) {
                ads = it
            }
        }

        val fileName =
            listFileName.firstOrNull { it.name == "${ads?.code}.jpg".replace("/", "-") }

        // Without a matching cached file, or in the brand app, the default splash is shown
        // instead.
        if (!fileName?.name.isNullOrEmpty()) {
            if (!AppInfoUtils.instance.IS_BRAND_APP) {
                // The video branch shows the cached image as a thumbnail while the video itself is
                // streamed from fileUrl.
                if (ads?.isVideo == true) {
                    val audioManager =
                        baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Silent and vibrate ringer modes start the video muted with the volume-off
                    // icon; any other mode plays it at full volume.
                    if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        isMute = true
                        binding.videoPlayer?.setVolume(0f)
                        binding.iconImage?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.volumeOff
                            )
                        )
                    } else {
                        isMute = false
                        binding.videoPlayer?.setVolume(1f)
                        binding.iconImage?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.volumeOn
                            )
                        )
                    }

                    // Kept hidden until the video is prepared, when the prepared listener shows
                    // it.
                    binding.iconImage?.visibility = View.GONE

                    // After the bounce, flips the sound and its icon according to isMute.
                    binding.iconImage?.setOnClickListener {
                        BounceAnimationController().playAnimation(it, 1.1f, 0L, 250L) {
                            if (isMute == false) {
                                binding.videoPlayer?.setVolume(0f)
                                isMute = true
                                binding.iconImage?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        ResourceIdTable.volumeOff
                                    )
                                )
                            } else {
                                binding.videoPlayer?.setVolume(1f)
                                isMute = false
                                binding.iconImage?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        ResourceIdTable.volumeOn
                                    )
                                )
                            }
                        }
                    }

                    // A color value of 0 is fully transparent, so the thumbnail behind the player
                    // stays visible.
                    binding.videoPlayer?.setBackgroundColor(0)
                    binding.thumbnailView?.visibility = View.VISIBLE

                    val cw = ContextWrapper(this)
                    val directory = cw.getDir("splash-screen-file-name", Context.MODE_PRIVATE)
                    val f = File(directory, fileName?.name)

                    // The countdown runs alongside the video. Its end, a tap on the player, and
                    // video completion can each forward; the isFinishing check in the open methods
                    // stops every forward after the first one.
                    if (f.exists()) {
                        binding.thumbnailView?.setImageURI(Uri.fromFile(f))
                        onCountDown(ads?.interval) {
                            if (it) {
                                checkIsAutoClose(ads!!.isAutoClose)
                            }
                        }
                    } else {
                        // A missing image does not stop playback here; the video still starts.
                        Log.d("splashScreen", "nofile")
                    }

                    Log.d("splashScreen", "145")

                    // Only exceptions thrown while setting up the player land here, and they
                    // forward after 2.5 s.
                    try {
                        val fileUrl = ads?.fileUrl
                        Log.d("splashScreen", fileUrl.toString())
                        binding.videoPlayer?.setVideoURI(Uri.parse(fileUrl))
                        binding.videoPlayer?.setOnPreparedListener {
                            binding.iconImage?.visibility = View.VISIBLE
                            binding.videoPlayer?.visibility = View.VISIBLE
                        }

                        binding.videoPlayer?.start()

                        binding.videoPlayer?.setOnClickListener {
                            openHomeScreen(0L)
                        }

                        binding.videoPlayer?.setOnCompletionListener {
                            openHomeScreen(2500L)
                        }
                    } catch (e: Exception) {
                        openHomeScreen(2500L)
                    }
                } else {
                    // Image branch: hides the player and icon, and only this path and the default
                    // splash show the action button.
                    binding.iconImage?.visibility = View.GONE
                    binding.thumbnailView?.visibility = View.VISIBLE
                    binding.videoPlayer?.visibility = View.GONE

                    val cw = ContextWrapper(this)
                    val directory = cw.getDir("splash-screen-file-name", Context.MODE_PRIVATE)
                    val f = File(directory, fileName?.name)

                    if (f.exists()) {
                        binding.thumbnailView?.setImageURI(Uri.fromFile(f))
                        checkIsShowMore(ads)
                        // isDisplayCountdown must be non-null; false skips the countdown and
                        // applies the auto-close rule at once.
                        if (ads?.isDisplayCountdown!!) {
                            onCountDown(ads?.interval) {
                                if (it) {
                                    checkIsAutoClose(ads!!.isAutoClose)
                                }
                            }
                        } else {
                            checkIsAutoClose(ads!!.isAutoClose)
                        }
                    } else {
                        showDefaultSplashScreen()
                    }
                }
            } else {
                showDefaultSplashScreen()
            }
        } else {
            showDefaultSplashScreen()
        }
    }

    /**
     * Authorization is read when this is called, not when the delay ends.
     */
    private fun openHomeScreen(delay: Long) {
        if (UserManager.instance.isAuthorized) openMainActivity(delay)
        else openSiginActivity(delay)
    }

    /**
     * Passes this activity's own extras, such as "schemeLink", on to MainActivity, opens it
     * without a transition animation and finishes the splash.
     */
    private fun openMainActivity(delay: Long) {
        Handler().postDelayed({
            if (isFinishing) return@postDelayed
            val intent = Intent(this@BNK48SplashScreen, MainActivity::class.java)
            val bundle = this@BNK48SplashScreen.intent.extras
            if (bundle != null) intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }, delay)
    }

    /**
     * Opens the sign-in screen after the delay with no extras, no transition animation, and
     * finishes the splash.
     */
    private fun openSiginActivity(delay: Long) {

        Handler().postDelayed({
            if (isFinishing) return@postDelayed
            val intent = Intent(this@BNK48SplashScreen, SigninActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }, delay)
    }

    // Random value from 0 to 100 inclusive
    private fun randInt(): Int {
        return Random().nextInt(101)
    }

    /**
     * Takes the first item flagged isDefault, scanning groups in list order, and shows its cached
     * image with the same countdown and auto-close rules as the image branch; no default item or
     * no cached file leads to the placeholder.
     */
    private fun showDefaultSplashScreen() {
        binding.thumbnailView?.visibility = View.VISIBLE
        var ads: AdsItems? = null

        for (adsInfo: AdsInfo in adsList) {
            val defaultItem = adsInfo.items?.firstOrNull { it.isDefault == true }
            if (defaultItem != null) {
                ads = defaultItem
                break
            }
        }

        val fileName =
            listFileName.firstOrNull { it.name == "${ads?.code}.jpg".replace("/", "-") }

        if (fileName?.name.isNullOrEmpty()) {
            onShowPlaceHolderSplashScreen()
        } else {
            val cw = ContextWrapper(this)
            val directory = cw.getDir("splash-screen-file-name", Context.MODE_PRIVATE)
            val f = File(directory, fileName?.name)

            if (f.exists()) {
                binding.thumbnailView?.setImageURI(Uri.fromFile(f))
                checkIsShowMore(ads)
                if (ads?.isDisplayCountdown!!) {
                    onCountDown(ads?.interval) {
                        if (it) {
                            checkIsAutoClose(ads!!.isAutoClose)
                        }
                    }
                } else {
                    checkIsAutoClose(ads!!.isAutoClose)
                }
            } else {
                onShowPlaceHolderSplashScreen()
            }
        }
    }

    /**
     * The splash directory, counter and ad groups are loaded before any branch because the
     * selection methods read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTransparentTextBlackStatusBar(false)
        binding = VideoItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        isOpenFromNoti =
            intent.getStringExtra("schemeLink") != null

        sharePrefUtil = SharePrefUtil(this)

        val cw = ContextWrapper(this)
        val directory = cw.getDir("splash-screen-file-name", Context.MODE_PRIVATE)
        listFileName = directory.listFiles()

        count = sharePrefUtil?.getInt("COUNT_SPLASH_SCREEN") ?: 0
        adsList = UserManager.instance.adsSplashScreen?.ads ?: listOf()

        // The brand app, or a theme of "" or "default", skips ads and goes to sign-in after 2.5 s
        // with the footer shown.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.footerBinding.root?.visibility = View.VISIBLE
            openSiginActivity(2500L)
        } else {
            if (UserManager.instance.theme == "" || UserManager.instance.theme == "default") {
                binding.footerBinding.root?.visibility = View.VISIBLE
                openSiginActivity(2500L)
            } else {
                binding.footerBinding.root?.visibility = View.GONE
                // Without cached files no ad can be shown, so the placeholder is used.
                if (listFileName.isEmpty()) {
                    onShowPlaceHolderSplashScreen()
                } else {
                    // Notification launches show an ad only when there are at least two groups and
                    // the counter is in range, and they never reset the counter; the reset happens
                    // only on normal launches.
                    if (isOpenFromNoti) {
                        if (adsList.size > 1) {
                            if (count < adsList.size) {
                                onShowSplashScreen(adsList[count])
                                count++
                                sharePrefUtil?.save("COUNT_SPLASH_SCREEN", count)
                            } else {
                                onShowPlaceHolderSplashScreen()
                            }
                        } else {
                            onShowPlaceHolderSplashScreen()
                        }
                    } else {
                        // Normal launches with two or more groups show the group at count and
                        // advance it. With exactly one group, group 0 is shown while count stays
                        // at 0.
                        if (adsList.size > 1 && count < adsList.size) {
                            onShowSplashScreen(adsList[count])
                            count++
                            sharePrefUtil?.save("COUNT_SPLASH_SCREEN", count)
                        } else {
                            if (adsList.isNotEmpty() && count < adsList.size) {
                                onShowSplashScreen(adsList[count])
                            } else {
                                onShowPlaceHolderSplashScreen()
                            }
                        }

                        // Wraps the rotation. With 3 groups and count 2, group 2 is shown, count
                        // becomes 3 and is then reset and saved as 0. A stale count of 5 shows the
                        // placeholder and resets as well.
                        if (count >= adsList.size) {
                            count = 0
                            sharePrefUtil?.save("COUNT_SPLASH_SCREEN", 0)
                        }
                    }
                }
            }
        }
    }
}
