package com.melnevex.core.bnkcore.flow.live.activities

import android.content.ServiceConnection
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ScreenContentBinding
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.notification.NotificationSound
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

// This excerpt is part 7 of a longer class. It covers the bottom navigation tab colours,
// tab click handling, the winner footer callbacks and the download service connection setup.
// Members used here and declared in other parts:
//   private fun checkOnClickNotificationBadge()
//   private fun checkTokenXTermsAndCons()
//   private fun downloadFirstTabbar(url: String)
//   private fun downloadFourthTabbar(url: String)
//   private fun downloadSecondTabbar(url: String)
//   private fun downloadThirdTabbar(url: String)
//   private fun setDefaultFooter()
//   private fun setDefaultWhenCantLoadImage()
//   private fun setMemberFooter()
//   private fun unbindDownloadService()
//   private fun onSeventhTabLongClick(view: View): Boolean
class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {
    private lateinit var binding: ScreenContentBinding
    private var bottomBarController: BottomNavigationBarController? = null
    private var isOpenTheaterFromNoti = false
    private var liveNotificationDownloadServiceConnection: ServiceConnection? = null
    private var mCurrentHomeTab: Int? = 1
    private var currentTab: Int = 1

    /**
     * Each setTextColorBottom variant gives exactly one label the selected colour and the other
     * three the normal one. The safe calls skip labels that are null in the binding.
     */
    private fun setTextColorBottom1() {
        binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextSelected))
        binding.subtitleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.captionText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.footerText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
    }

    private fun setTextColorBottom2() {
        binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.subtitleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextSelected))
        binding.captionText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.footerText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
    }

    private fun setTextColorBottom3() {
        binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.subtitleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.captionText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextSelected))
        binding.footerText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
    }

    private fun setTextColorBottom6() {
        binding.titleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.subtitleText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.captionText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextNormal))
        binding.footerText?.setTextColor(ContextCompat.getColor(this, ColorRes.tabTextSelected))
    }

    /**
     * The icon is made visible before the image is set, because it may have been hidden. The
     * selected third tab stays fully opaque while the first, second and fifth images are dimmed to
     * half.
     */
    private fun setThirdDefaultTabbarWhenClick() {
        binding.thirdImage.visibility = View.VISIBLE
        if (UserManager.instance.isTokenXEnabled()) {
            binding.thirdImage.setImageResource(ResourceIdTable.tokenXThirdTabSelected)
        } else {
            binding.thirdImage.setImageResource(ResourceIdTable.thirdTabSelected)
        }
        binding.thirdImage.alpha = 1f
        binding.firstImage.alpha = 0.5f
        binding.secondImage.alpha = 0.5f
        binding.fifthImage.alpha = 0.5f
    }

    /**
     * Overlay names sit one step ahead of tab numbers: secondOverlay maps to TAB1 and currentTab
     * 1, up to seventhOverlay mapping to TAB6 and currentTab 6.
     */
    private fun setUpBottomNavigationBarTabClick() {
        binding.secondOverlay.setOnClickListener {
            currentTab = 1
            // Only a TAB1 click clears the theater-from-notification flag, so clicks on other tabs
            // keep it.
            isOpenTheaterFromNoti = false
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB1, true)
        }
        binding.thirdOverlay.setOnClickListener {
            // A TAB2 click sets mCurrentHomeTab back to 1.
            mCurrentHomeTab = 1
            currentTab = 2
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
        }
        binding.fourthOverlay.setOnClickListener {
            if (UserManager.instance.isTokenXEnabled()) {
                // Only react when the third tab is not already the current one
                if (UserManager.instance.currentTabbar != BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag) {
                    // With TokenX on, the tab is not selected here; checkTokenXTermsAndCons
                    // decides, but currentTab is already 3 whatever it does.
                    currentTab = 3
                    checkTokenXTermsAndCons()
                }
            } else {
                currentTab = 3
                bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3, true)
            }
        }
        binding.fifthOverlay.setOnClickListener {
            currentTab = 4
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB4, true)
        }
        binding.sixthOverlay.setOnClickListener {
            currentTab = 5
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB5, true)
            // The badge check runs after TAB5 is selected.
            checkOnClickNotificationBadge()
        }
        binding.seventhOverlay.setOnClickListener {
            currentTab = 6
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB6, true)
        }
        // A true return from onSeventhTabLongClick consumes the long press, so the click listener
        // above does not also fire.
        binding.seventhOverlay.setOnLongClickListener { view -> onSeventhTabLongClick(view) }
    }

    private fun setupDownloadServiceConnection(version: String? = null, sounds: ArrayList<NotificationSound>? = null) {
        // The old connection is unbound before the field is overwritten, so the previous one is
        // not left bound with no reference to it.
        unbindDownloadService()
        liveNotificationDownloadServiceConnection = LiveNotificationDownloadServiceConnection(sounds, version)
    }

    /**
     * These helpers take the activity as a parameter because companion members have no
     * MainActivity instance of their own.
     */
    companion object {
        /**
         * If any link to the first tab bar is null, the URL and version both become "". The
         * version is stored right after the download starts and does not wait for it to finish.
         * When isCanGetImage is false, nothing is downloaded and the stored version is left as it
         * was.
         */
        private fun setWinnerFooterFirst(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadFirstTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.imageFileUrl ?: "")
                UserManager.instance.firstTabbarVersion = eventWinner.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.version ?: ""
                // The first-time-default flag picks the default footer over the member footer; the
                // same rule holds in the three helpers below.
                if (UserManager.instance.getIsFirstTimeTabDefault()) {
                    activity.setDefaultFooter()
                } else {
                    activity.setMemberFooter()
                }
            } else {
                activity.setDefaultWhenCantLoadImage()
            }
        }

        /**
         * Same as the first-tab helper, but for the second tab bar's URL and version.
         */
        private fun setWinnerFooterSecond(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadSecondTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.imageFileUrl ?: "")
                UserManager.instance.secondTabbarVersion = eventWinner.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.version ?: ""
                if (UserManager.instance.getIsFirstTimeTabDefault()) {
                    activity.setDefaultFooter()
                } else {
                    activity.setMemberFooter()
                }
            } else {
                activity.setDefaultWhenCantLoadImage()
            }
        }

        /**
         * Same as the first-tab helper, but for the third tab bar's URL and version.
         */
        private fun setWinnerFooterThird(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadThirdTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.imageFileUrl ?: "")
                UserManager.instance.thirdTabbarVersion = eventWinner.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.version ?: ""
                if (UserManager.instance.getIsFirstTimeTabDefault()) {
                    activity.setDefaultFooter()
                } else {
                    activity.setMemberFooter()
                }
            } else {
                activity.setDefaultWhenCantLoadImage()
            }
        }

        /**
         * Same as the first-tab helper, but for the fourth tab bar's URL and version.
         */
        private fun setWinnerFooterFourth(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadFourthTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.imageFileUrl ?: "")
                UserManager.instance.fourthTabbarVersion = eventWinner.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.version ?: ""
                if (UserManager.instance.getIsFirstTimeTabDefault()) {
                    activity.setDefaultFooter()
                } else {
                    activity.setMemberFooter()
                }
            } else {
                activity.setDefaultWhenCantLoadImage()
            }
        }
    }
}
