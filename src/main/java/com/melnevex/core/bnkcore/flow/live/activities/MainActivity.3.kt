package com.melnevex.core.bnkcore.flow.live.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.ResourceIdTable
import app.ui.binding.ScreenContentBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.activities.MapCheckInActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.ThemeInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.ChangeAppIconUtil
import com.melnevex.core.bnkcore.utils.TabBarUtil
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import java.io.File

open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {

    private lateinit var binding: ScreenContentBinding

    private var currentTab: Int = 1
    private lateinit var notiPreferences: NotificationPreferences

    private var mCurrentFragment: Fragment? = null
    private var userProfile: UserProfileInfo? = null
    private var userId = -1L
    private var isThemeAvailable: Boolean = false

    private fun getUserProfile() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.getUserProfile(userId, object : IRequestListener<UserProfileInfo> {
            override fun onComplete(userProfileInfo: UserProfileInfo) {
                UserManager.getInstance().saveProfile(userProfileInfo)
                // Read back from UserManager so this field matches what the manager keeps after
                // saving.
                userProfile = UserManager.getInstance().getProfile()
                loadProfileImageTabBar()

                // If the profile is null here, string templating and toString() both give the text
                // "null".
                FirebaseCrashlytics.getInstance().setUserId("${UserManager.getInstance().profile?.id}")
                FirebaseAnalytics.getInstance(this@MainActivity)
                    .setUserProperty("bnk_user_id", UserManager.getInstance().profile?.id.toString())
            }

            // Errors are ignored, so the profile image and analytics ids stay unchanged.
            override fun onError(errorInfo: ErrorInfo) {}
        }))
    }

    private fun getWalletInfo(callback: (Boolean) -> Unit) {
        compositeDisposable.add(ClientService.getInstance().ticketApi.checkWalletHasPin(object : IRequestListener<Boolean> {
            override fun onComplete(result: Boolean) {
                callback(result)
            }

            // On error the callback is never called.
            override fun onError(errorInfo: ErrorInfo) {}
        }))
    }

    private fun hideBadgeNotification() {
        // The flag is saved as false before hiding, so the badge does not come back from
        // preferences.
        notiPreferences.save("badge_notification", false)
        hideRedDot()
    }

    private fun hideFragment(tab: String) {
        // The fragment to hide is looked up by the tab stored in UserManager, not by the tab
        // argument.
        val fragment = supportFragmentManager.j0(UserManager.INSTANCE.currentTabbar)
        if (fragment != null) {
            if (fragment is BaseFragment) {
                fragment.setUserVisible(false)
            }
            supportFragmentManager.p().q(fragment).j()
            // The hidden fragment becomes mCurrentFragment, which isOpenNotificationFragment then
            // checks.
            mCurrentFragment = fragment
        }
    }

    private fun inActiveAllTab() {
        // Themed footers in the non-brand app are shrunk rather than swapped to inactive icons.
        if (isThemeAvailable && !AppInfoUtils.getInstance().IS_BRAND_APP) {
            decreaseFooterSize(binding.firstCard)
            decreaseFooterSize(binding.secondCard)
            decreaseFooterSize(binding.thirdCard)
            decreaseFooterSize(binding.fourthCard)
            decreaseFooterSize(binding.fifthCard)
            decreaseFooterSize(binding.sixthCard)
        } else {
            binding.firstImage.setImageResource(ResourceIdTable.firstTabInactive)
            binding.secondImage.setImageResource(ResourceIdTable.secondTabInactive)
            if (UserManager.getInstance().isTokenXEnabled) {
                binding.thirdImage.setImageResource(ResourceIdTable.thirdTabTokenXInactive)
            } else {
                binding.thirdImage.setImageResource(ResourceIdTable.thirdTabInactive)
            }
            binding.fourthImage.setImageResource(ResourceIdTable.fourthTabInactive)
            binding.fifthImage.setImageResource(ResourceIdTable.fifthTabInactive)
            binding.badgeImage.setImageResource(TabBarUtil.getDefaultProfileTabBar(false))
        }
        // When currentTab is 6 the profile image is not reloaded.
        if (currentTab != 6) {
            loadProfileImageTabBar()
        }
    }

    private fun hideRedDot() {
        // With a theme the red dot is shown in timeText; otherwise in counterText.
        if (isThemeAvailable) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.counterText.visibility = View.GONE
        }
    }

    private fun increaseFooterSize(footer: RelativeLayout?) {
        // 65 dp in pixels, truncated by toInt(): at density 2.0 this is 130 px.
        val paramHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, resources.displayMetrics).toInt()
        val paramWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, resources.displayMetrics).toInt()

        // New params replace the footer's existing layout params, so earlier rules and margins are
        // dropped; a null footer is left untouched.
        val params = RelativeLayout.LayoutParams(paramWidth, paramHeight)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        footer?.layoutParams = params
    }

    private fun increaseSmallFooterSize(footer: RelativeLayout?) {
        // 60 dp in pixels: at density 3.0 this is 180 px.
        val paramHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics).toInt()
        val paramWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics).toInt()

        val params = RelativeLayout.LayoutParams(paramWidth, paramHeight)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        footer?.layoutParams = params
    }

    private fun initServices() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            checkWritePermission()
        }

        if (userProfile != null) {
            loadProfileImageTabBar()
            if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                compositeDisposable.add(ClientService.getInstance().realPublicApi.getTheme(object : IRequestListener<ThemeInfo> {
                    override fun onComplete(themeInfo: ThemeInfo) {
                        // A null theme name is treated as "default".
                        val iconName = themeInfo.themeName ?: "default"

                        val list = ChangeAppIconUtil(this@MainActivity).getMemberIdList()
                        var model: ChangeAppIconUtil.IconModel? = null
                        for (item in list) {
                            if (item.id == iconName) {
                                model = item
                                break
                            }
                        }

                        // Unknown theme names fall back to the default icon
                        val finalIconName = if (model != null) iconName else ChangeAppIconUtil.IconModel("default", "DefaultIcon").id
                        setAppIcon(finalIconName)
                        UserManager.getInstance().theme = finalIconName
                        UserManager.getInstance().icon = finalIconName
                        // Notification registration runs only after the theme request succeeds and
                        // the icon, theme and icon name are stored; on error none of these happen.
                        onRegisterNotification()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                }))
            } else {
                setAppIcon("default")
                onRegisterNotification()
            }

            // If the profile has no id, 0 is passed.
            updateLiveNotificationSounds(userProfile?.id ?: 0L)
        } else {
            // Without a cached profile, only the profile is fetched on this pass; the theme, icon
            // and notification registration are not set up here.
            getUserProfile()
        }

        // Badge info is cleared first, so the brand app, which never refetches it, keeps it empty.
        UserManager.INSTANCE.clearBadgeInfo()
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getBadgeInfo()
        }

        if (UserManager.getInstance().isAuthorized) {
            // The refresh result is ignored; only authorized users refresh.
            TokenManager.getInstance().refreshToken { }
        }
    }

    private fun isOpenNotificationFragment(): Boolean = mCurrentFragment is NotificationFragment

    private fun isOpenPlayback(): Boolean = notiPreferences.getBoolean("badge_notification_open_video")

    private fun isOpenLive(): Boolean = notiPreferences.getBoolean("badge_notification_open_live")

    private fun isOpenWaiting(): Boolean = notiPreferences.getBoolean("badge_notification_open_waiting")

    private fun isShowNotificationBadge(): Boolean = notiPreferences.getBoolean("badge_notification")

    private fun loadFooter() {
        // Custom footers load only for a set, non-default theme outside the brand app.
        if (UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default" && !AppInfoUtils.getInstance().IS_BRAND_APP) {
            val path = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
            val firstTab = File("$path/first_tabbar.png")
            val secondTab = File("$path/second_tabbar.png")
            val thirdTab = File("$path/third_tabbar.png")
            val fourthTab = File("$path/fourth_tabbar.png")

            // File.length() is 0 for a missing file, so a tab image that was never downloaded
            // keeps its current image.
            if (firstTab.length() > 0) {
                binding.coverImage?.setImageURI(Uri.fromFile(firstTab))
            }
            if (secondTab.length() > 0) {
                binding.avatarImage?.setImageURI(Uri.fromFile(secondTab))
            }
            if (thirdTab.length() > 0) {
                binding.bannerImage?.setImageURI(Uri.fromFile(thirdTab))
            }
            if (fourthTab.length() > 0) {
                binding.posterImage?.setImageURI(Uri.fromFile(fourthTab))
            }

            // The first-time flag decides between the default and the member footer after the
            // images are set.
            if (UserManager.getInstance().getIsFirstTimeTabDefault()) {
                setDefaultFooter()
            } else {
                setMemberFooter()
            }
        }
    }

    private fun getPermissionStatus(activity: Activity, androidPermissionName: String): Int {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            // Not granted and no rationale covers both a permission never asked and one refused
            // with "don't ask again"; the two cannot be told apart here.
            return if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                MapCheckInActivity.BLOCKED_OR_NEVER_ASKED
            } else {
                MapCheckInActivity.DENIED
            }
        }
        return MapCheckInActivity.GRANTED
    }

    // BottomNavigationBar Utils
    internal fun handleOnOpenLive(scheduelId: Int, isOpenFromUrl: Boolean) {
        loadWaitingForLive(scheduelId.toString()) { isLiveVideo, scheduleModelInfo ->
            if (scheduleModelInfo == null || !scheduleModelInfo.isEnd) {
                val bundle = Bundle()
                // The player takes a list, so the single schedule id is wrapped as a one-item
                // list, with the id passed as text.
                val item = LivePlayerModel(scheduelId.toString(), "", false)
                bundle.putParcelableArrayList(VideoListActivity.INFO, ArrayList(listOf(item)))
                bundle.putBoolean("isOpenFromUrl", isOpenFromUrl)
                val intent = Intent(this@MainActivity, LiveListActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, scheduleModelInfo)
                bundle.putBoolean(WaitingForLiveActivity.KEY_IS_FROM_URL, isOpenFromUrl)
                bundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isLiveVideo)
                val intent = Intent(this@MainActivity, WaitingForLiveActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    internal fun handleOpenPlayback(playbackId: Long) {
        val liveVideoData = LiveVideoData()
        liveVideoData.id = playbackId
        val bundle = Bundle()
        bundle.putParcelable("key_playback_info", liveVideoData)
        // Playback opens full screen, not stand-alone, and starts on its own; only the id is set
        // on the video data.
        bundle.putBoolean("key_is_mini_video", false)
        bundle.putBoolean("key_is_stand_alone_mode", false)
        bundle.putBoolean("key_is_auto_start", true)
        val intent = Intent(this@MainActivity, PlaybackActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    internal fun handleOnOpenCampaignDetail(campaignId: Long) {
        val bundle = Bundle()
        bundle.putLong("campaignId", campaignId)
        val intent = Intent(this@MainActivity, CampaignDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    internal fun handleOpenMyTicket() {
        val intent = Intent(this@MainActivity, MyTicketsActivity::class.java)
        startActivity(intent)
    }

    internal fun handleOnOpenSingleTimeline(itemType: String, id: Long, isOpenFromUrl: Boolean, commentId: Long) {
        // Both branches open the post detail screen with the same extras; only this branch adds a
        // filter id, 2 in the brand app and 4 otherwise.
        if (!TextUtils.isEmpty(commentId.toString())) {
            val bundle = Bundle()
            bundle.putString("itemType", itemType)
            bundle.putLong("contentId", id)
            bundle.putLong("commentId", commentId)
            bundle.putBoolean("isOpenFromUrl", isOpenFromUrl)
            bundle.putInt("filterId", if (AppInfoUtils.getInstance().IS_BRAND_APP) 2 else 4)

            val intent = Intent(this@MainActivity, MemberPostDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("itemType", itemType)
            bundle.putLong("contentId", id)
            bundle.putLong("commentId", commentId)
            bundle.putBoolean("isOpenFromUrl", isOpenFromUrl)

            val intent = Intent(this@MainActivity, MemberPostDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    internal fun handleOnOpenMemberProfile(id: Long) {
        val bundle = Bundle()
        bundle.putLong("memberId", id)

        val intent = Intent(this@MainActivity, MemberProfileActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {

        private fun openMyProfile(activity: MainActivity, view: View) {
            activity.startActivity(Intent(activity, MyProfileActivity::class.java))
        }
    }
}
