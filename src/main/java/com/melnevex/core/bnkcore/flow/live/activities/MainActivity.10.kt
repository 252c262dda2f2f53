package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import app.ui.binding.ScreenContentBinding
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.RecommendMediaOnClickEvent
import com.melnevex.core.bnkcore.event.TabProfileSelectedEvent
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import lifecycle.ActivityStopNotifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ResourceIdTable

/**
 * Main screen behind the bottom navigation bar. A tab click first resets every tab, then styles
 * the chosen one, either with the themed image or with the default icon, and then shows that tab's
 * fragment. The EventBus handlers here run on the main thread.
 */
open class MainActivity : BaseActivity(),
        BottomNavigationBarController.OnBottomNavigationBarClickListener {

    private lateinit var binding: ScreenContentBinding
    private var mCurrentHomeTab: Int? = 1
    private var isThemeAvailable: Boolean = false
    private var isAlreadyCallDiscover = false
    private var mSchemeLink: String? = null
    private lateinit var notiPreferences: NotificationPreferences

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets later tab clicks use the themed look again. While it is true,
        // every tab falls back to the default styling.
        UserManager.INSTANCE.setFirstTimeTabDefault(false)
        unbindDownloadService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycVerifyFinishedResult) {
        // Only a TokenX verification refreshes the wallet. The profile tab image reloads only if
        // that fetch succeeds.
        if (event.mIsFromTokenX == true) {
            getWalletInfo { isSuccess ->
                if (isSuccess) {
                    loadProfileImageTabBar()
                }
            }
        }
    }

    override fun onItemClicked(tag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        when (tag) {
            BottomNavigationBarController.BottomNavigationBarTabTag.TAB1 -> {
                // The reset must come before the styling below, or it would undo the active state
                // just applied.
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {

                    // The themed look is used only when a theme is available and the
                    // first-time-default flag is false. Otherwise the default tab bar styling
                    // applies.
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.themeTab1.visibility = View.VISIBLE
                        binding.mainImgTab1Icon.visibility = View.GONE
                        // Each themed tab raises its own overlay: TAB1 second, TAB2 third, TAB3
                        // fourth, TAB4 fifth, TAB5 sixth.
                        binding.secondOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        // Every tab uses the same bounce arguments (1.2f, 0, 250). Change them
                        // together so the tabs stay alike.
                        bounceAnimationController.playAnimation(
                            binding.themeTab1,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.themeTab1)
                    } else {
                        setFirstDefaultTabbarWhenClick()
                        // Footer sizing runs on both branches, so the selected tab is enlarged
                        // whether or not a theme is shown.
                        increaseFooterSize(binding.themeTab1)
                    }

                } else {
                    binding.mainImgTab1Icon.visibility = View.VISIBLE
                    binding.mainImgTab1Icon.setImageResource(ResourceIdTable.other_bottom_tab_home_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.mainImgTab1Icon,
                        1.2f,
                        0,
                        250
                    )
                    setTextColorBottom1()
                }
                openDiscoverFragment(tag.tabTag)
                setTabBackgroundWhite()
            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB2 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.themeTab2.visibility = View.VISIBLE
                        binding.mainImgTab2Icon.visibility = View.GONE
                        binding.thirdOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.themeTab2,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.themeTab2)
                    } else {
                        setSecondDefaultTabbarWhenClick()
                        increaseFooterSize(binding.themeTab2)
                    }
                } else {
                    binding.mainImgTab2Icon.visibility = View.VISIBLE
                    binding.mainImgTab2Icon.setImageResource(ResourceIdTable.other_bottom_tab_second_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.mainImgTab2Icon,
                        1.2f,
                        0,
                        250
                    )
                    setTextColorBottom2()
                }
                // mCurrentHomeTab starts at 1. The !! throws if it is ever null when this tab is
                // chosen.
                showHomeFragment(tag.tabTag, mCurrentHomeTab!!)
                setTabBackgroundWhite()
            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB3 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.themeTab3.visibility = View.VISIBLE
                        binding.mainImgTab3Icon.visibility = View.GONE
                        binding.fourthOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.themeTab3,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.themeTab3)
                    } else {
                        setThirdDefaultTabbarWhenClick()
                        increaseFooterSize(binding.themeTab3)
                    }
                } else {
                    setTextColorBottom3()
                    binding.mainImgTab3Icon.visibility = View.VISIBLE
                    binding.mainImgTab3Icon.setImageResource(ResourceIdTable.other_bottom_tab_shop_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.mainImgTab3Icon,
                        1.2f,
                        0,
                        250
                    )
                }

                // With TokenX enabled this tab still restyles, but no schedule fragment is shown.
                if (!UserManager.INSTANCE.isTokenXEnabled) {
                    showScheduleFragment(tag.tabTag)
                }
                setTabBackgroundWhite()

            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB4 -> {
                inActiveAllTab()

                // Unlike the other tabs, the brand-app case shares the else branch with the
                // unthemed case. No default-tabbar helper is called for this tab.
                if (isThemeAvailable && !AppInfoUtils.getInstance().IS_BRAND_APP && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                    binding.themeTab4.visibility = View.VISIBLE
                    binding.mainImgTab4Icon.visibility = View.GONE
                    binding.fifthOverlay.alpha = 1f
                    setMemberFooter()
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.themeTab4,
                        1.2f,
                        0,
                        250
                    )
                    increaseFooterSize(binding.themeTab4)

                } else {
                    binding.mainImgTab4Icon.visibility = View.VISIBLE
                    binding.mainImgTab4Icon.setImageResource(ResourceIdTable.other_bottom_tab_discover_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.mainImgTab4Icon,
                        1.2f,
                        0,
                        250
                    )
                    increaseFooterSize(binding.themeTab4)
                }

                showCampaignFragment(tag.tabTag)
                setTabBackgroundWhite()

            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB5 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.themeTab5.visibility = View.VISIBLE
                        // This tab hides and shows firstPanel instead of mainImgTab5Icon.
                        binding.firstPanel.visibility = View.GONE
                        binding.sixthOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.themeTab5,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.themeTab5)
                    } else {
                        setFifthDefaultTabbarWhenClick()
                        increaseFooterSize(binding.themeTab5)
                    }
                } else {
                    binding.firstPanel.visibility = View.VISIBLE
                    binding.mainImgTab5Icon.setImageResource(ResourceIdTable.other_bottom_tab_notification_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.mainImgTab5Icon,
                        1.2f,
                        0,
                        250
                    )
                }

                showNotificationFragment(tag.tabTag)
                setTabBackgroundWhite()

            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB6 -> {
                inActiveAllTab()
                setTextColorBottom6()
                // The profile tab bounces themeTab6 in every variant. Brand apps skip the footer
                // resize.
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(
                    binding.themeTab6,
                    1.2f,
                    0,
                    250
                )
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        increaseSmallFooterSize(binding.themeTab6)
                        setMemberFooter()
                    } else {
                        resetAnotherTab()
                        increaseSmallFooterSize(binding.themeTab6)
                    }
                }

                loadProfileImageTabBar()
                showProfileFragment(tag.tabTag)

                setTabBackgroundWhite()
                // Posted last, after the profile fragment is shown and the background is set.
                EventBus.getDefault().post(TabProfileSelectedEvent())
            }

            else -> {
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The scheme link is stored before the authorization check, so it is kept even for a
        // signed-out user.
        mSchemeLink = intent.getStringExtra("schemeLink")
        if (UserManager.getInstance().isAuthorized) {
            onCheckPDPACurrentVersion(true) { isAccepted ->
                if (isAccepted) {
                    // The activity's intent is replaced only after PDPA acceptance. Until then
                    // getIntent still returns the previous intent.
                    setIntent(intent)
                    checkShowNotificationWhenOpenLive()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        if (event.isTheaterLive()) {
            // The top activity is read when the 100 ms delay ends, not when the event arrives. If
            // none is on top by then, nothing opens.
            Handler().postDelayed({
                if (AppInfoUtils.getInstance().conTopActivity != null) {
                    TheaterMediaDetailActivity.onOpenTheaterLive(
                        AppInfoUtils.getInstance().conTopActivity!!,
                        event.getTheaterLiveRoomModel()
                    )
                }
            }, 100)
        } else {
            // Events already in playback are ignored. A missing id or type ends the handler
            // without any message.
            if (event.inPlayback) return
            val contentId = event.contentId?.toLong() ?: return
            val contentType = event.contentType ?: return
            // Only "theater" and "media" are handled; any other type does nothing. A returned
            // error is shown in preference to the canWatch result.
            when (event.contentType) {
                "theater" -> onCheckCanWatchTheaterPlayback(contentId) { canWatch, contentData, errorInfo ->
                    if (errorInfo != null) {
                        showErrorMessageDialog(errorInfo)
                    } else if (canWatch && contentData != null) {
                        // The id is widened to Long for the check and narrowed back with toInt
                        // here. Values outside the Int range would not survive the round trip.
                        TheaterMediaDetailActivity.onOpenTheaterMediaDetail(
                            this@MainActivity,
                            null,
                            contentId.toInt(),
                            contentData,
                            contentType,
                            false,
                            checkIsPlaylistContent(TheaterContentTag.CONTENT_RECOMMEND, contentId)
                        )
                    }
                }
                "media" -> onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    if (errorInfo != null) {
                        showErrorMessageDialog(errorInfo)
                    } else if (canWatch && contentData != null) {
                        MediaDetailActivity.onOpenMediaDetail(
                            this@MainActivity,
                            null,
                            contentId.toInt(),
                            contentData,
                            contentType,
                            null,
                            ArrayList(),
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendMediaClicked(event: RecommendMediaOnClickEvent) {
        val mediaInfo = event.info ?: return
        val contentId = mediaInfo.contentId?.toLong() ?: return
        if (event.isBuy) {
            showPurchaseDetail(contentId, mediaInfo.mediaType)
        } else {
            // A "360" view type is checked before mediaType and returns early, so such content
            // always opens the YouTube video screen whatever its mediaType. The content type it
            // passes is the view type.
            if (mediaInfo.viewType == "360") {
                onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    if (errorInfo != null) {
                        showErrorMessageDialog(errorInfo)
                    } else if (canWatch && contentData != null) {
                        val title = mediaInfo.title
                        val contentType = mediaInfo.viewType

                        VideoYoutubeDetailActivity.onOpenVideoYoutubeActivity(
                            this@MainActivity,
                            contentId,
                            title,
                            contentData,
                            contentType,
                            false
                        )
                    }
                }
                return
            }
            when (mediaInfo.mediaType) {
                "theater" -> onCheckCanWatchTheaterPlayback(contentId) { canWatch, contentData, errorInfo ->
                    if (errorInfo != null) {
                        showErrorMessageDialog(errorInfo)
                    } else if (canWatch && contentData != null) {
                        val contentType = mediaInfo.mediaType

                        TheaterMediaDetailActivity.onOpenTheaterMediaDetail(
                            this@MainActivity,
                            "",
                            contentId.toInt(),
                            contentData,
                            contentType,
                            false,
                            checkIsPlaylistContent(
                                TheaterContentTag.CONTENT_RECOMMEND,
                                contentId
                            )
                        )
                    }
                }
                "media" -> onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    if (errorInfo != null) {
                        showErrorMessageDialog(errorInfo)
                    } else if (canWatch && contentData != null) {
                        // A full theater item is marked as not a series; otherwise the value is
                        // left null.
                        val isSeries: Boolean? = if (mediaInfo.isTheaterFull) {
                            false
                        } else {
                            null
                        }

                        val contentType = mediaInfo.mediaType
                        // A null seriesList becomes an empty playlist.
                        val playList = ArrayList(mediaInfo.seriesList.orEmpty())

                        MediaDetailActivity.onOpenMediaDetail(
                            this@MainActivity,
                            null,
                            contentId.toInt(),
                            contentData,
                            contentType,
                            isSeries,
                            playList,
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // An open-live flag clears its badge flag and selects TAB5. A waiting flag clears its
        // badge flag but keeps the current tab.
        if (isOpenNotificationFragment()) {
            if (isOpenLive()) {
                checkShowNotificationWhenOpenLive()
                notiPreferences.save(
                    "badge_notification_open_live",
                    false
                )
                onCurrentItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB5)
            } else if (isOpenWaiting()) {
                checkShowNotificationWhenOpenLive()
                notiPreferences.save(
                    "badge_notification_open_waiting",
                    false
                )
            }
        } else {
            // The badge is refreshed once per set of isAlreadyCallDiscover, then the flag is
            // cleared.
            if (isAlreadyCallDiscover) {
                isAlreadyCallDiscover = false
                getNotificationBadge()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("TTTT", "onStart")
        // This runs on every start, so a user who lost authorization while away is sent to
        // sign-in. This screen is finished so Back does not return to it. Ads load only for
        // authorized users.
        if (!UserManager.getInstance().isAuthorized) {
            val intent = Intent(this@MainActivity, SigninActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            getAllAds()
        }
    }

    override fun onStop() {
        super.onStop()
        // Also cleared on stop, so the flag does not outlive this visible session.
        UserManager.INSTANCE.setFirstTimeTabDefault(false)
        ActivityStopNotifier.getInstance().notifyStopped()
    }


}
