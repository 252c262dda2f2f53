package com.melnevex.core.bnkcore.flow.live.activities

import android.graphics.drawable.TransitionDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.StringRes
import app.ui.binding.ScreenContentBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.event.UpdateProfile
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.graphic.loadTabBarIcon
import java.net.HttpURLConnection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(),
    BottomNavigationBarController.OnBottomNavigationBarClickListener {

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    companion object {

    }

    var bottomBarController: BottomNavigationBarController? = null

    var mSchemeLink: String? = null

    private lateinit var binding: ScreenContentBinding
    private var userProfile: UserProfileInfo? = null
    private var onBackClickListener: OnBackClickListener? = null
    private lateinit var notiPreferences: NotificationPreferences

    private var urlNotification: String? = ""

    var temp = 0

    var connection: HttpURLConnection? = null
    var downloadDoneTemp = 0
    var mCurrentFragment: Fragment? = null
    var mCurrentHomeTab: Int? = 1
    /**
     * This stays -1 until assigned. It is sent as an Int, so only the low 32 bits are kept; for
     * example, 4294967297 becomes 1.
     */
    private var userId: Long = -1L

    var listAdsSplash: List<AdsItems> = emptyList()
    var listAdsBanner: List<AdsItems> = emptyList()
    var listAdsBalloon: List<AdsItems> = emptyList()

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    fun setOnBackClickListener(onBackClickListener: OnBackClickListener) {
        this.onBackClickListener = onBackClickListener
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalance(event: UpdateCookieBalance) {
        // Brand apps and signed-out users never fetch a balance; the event is then ignored.
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            if (UserManager.instance.isAuthorized()) {
                compositeDisposable.add(
                    ClientService.instance.userBalanceAPI.getUserBalance(
                        AppInfoUtils.instance.APP_CODE,
                        userId.toInt(),
                        object : IRequestListener<CoreBalance> {
                            override fun onError(errorInfo: ErrorInfo) {
                                // The dialog is shown on the UI thread whichever thread delivers
                                // the error.
                                runOnUiThread {
                                    // A 500 error gets a fixed generic message; any other error
                                    // shows the message from errorInfo.
                                    if (errorInfo.code == 500) {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Cannot process your request. Please try again.",
                                            getString(StringRes.ok_dialog),
                                            null,
                                            3,
                                            { dialog: Iam48SweetAlertDialog ->
                                                dialog.dismissWithAnimation()
                                            }
                                        )
                                    } else {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            errorInfo.message,
                                            getString(StringRes.ok_dialog),
                                            null,
                                            3,
                                            { dialog: Iam48SweetAlertDialog ->
                                                dialog.dismissWithAnimation()
                                            }
                                        )
                                    }
                                }
                            }

                            override fun onComplete(result: CoreBalance) {
                                // A null spendable balance is stored as 0, and the same value is
                                // posted and reported below.
                                UserManager.INSTANCE.balanceCookies =
                                    result.data.spendableBalance ?: 0

                                // This posts a different event type than the one handled here, so
                                // it does not re-trigger this fetch.
                                EventBus.getDefault().post(
                                    UpdateBalance(
                                        result.data.spendableBalance ?: 0
                                    )
                                )

                                // This reads the balance just stored, so the analytics property
                                // always matches the posted UpdateBalance value.
                                FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty(
                                    "my_cookies",
                                    UserManager.INSTANCE.balanceCookies.toString()
                                )
                            }

                        })
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfile(event: UpdateProfile) {
        // The profile is re-read from UserManager, not taken from the event, before the tab bar
        // image reloads.
        userProfile = UserManager.instance.profile
        loadProfileImageTabBar()
    }

    fun refresh() {
        getNotificationBadge()
    }

    fun setTabBackgroundTransparent() {
        // The background must be a TransitionDrawable or this cast throws. The crossfade takes 250
        // ms.
        val crossfader = binding.buttonRow.background as TransitionDrawable
        crossfader.isCrossFadeEnabled = true
        crossfader.startTransition(250)
    }

    fun setTabBackgroundWhite() {
        // Outside brand apps this does nothing, so neither the background nor the text views
        // change.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.buttonRow?.setBackground(ContextCompat.getDrawable(this, ColorRes.bg_header))

            binding.titleText?.visible()
            binding.subtitleText?.visible()
            binding.captionText?.visible()
            binding.footerText?.visible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWinnerFooter(event: SetSpecialFansDayWinnerEvent) {
        val mRankingBatchInfo = event.mRankingBatchInfo
        val memberId: Long? = mRankingBatchInfo?.memberId
        val memberProfile: MemberProfile? = memberId?.let { getMemberProfile(it) }
        // With no member profile the footer stays as it is, but the tab icons below are still
        // checked.
        if (memberProfile != null) {
            when (memberProfile.brand) {
                "BNK48" -> {
                    binding.footerView?.setBackground(
                        ContextCompat.getDrawable(
                            this,
                            ResourceIdTable.winner_footer_bg
                        )
                    )
                }

                "CGM48" -> binding.footerView?.setBackground(
                    ContextCompat.getDrawable(
                        this,
                        ResourceIdTable.winner_footer_bg_alt
                    )
                )

                // A member without a brand keeps the current footer
                null -> Unit

                else -> binding.footerView?.setBackground(
                    ContextCompat.getDrawable(
                        this,
                        ResourceIdTable.winner_footer_bg_default
                    )
                )
            }
        }

        // The four cached icons map in order to coverImage, avatarImage, bannerImage and
        // posterImage, one file and one stored version per tab.
        val champOfTheWeekIconDirectory = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
        val file = java.io.File("$champOfTheWeekIconDirectory/first_tabbar.png")
        val file1 = java.io.File("$champOfTheWeekIconDirectory/second_tabbar.png")
        val file2 = java.io.File("$champOfTheWeekIconDirectory/third_tabbar.png")
        val file3 = java.io.File("$champOfTheWeekIconDirectory/fourth_tabbar.png")

        // Reload a tab icon when its version changed or its cached file is empty
        val version = event.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.version ?: 0
        // A missing version counts as 0, and File.length() is 0 for a missing or empty file, so
        // either a version change or an absent cached icon triggers a reload.
        if (version != UserManager.instance.firstTabbarVersion || file.length() == 0L) {
            binding.coverImage?.let {
                loadTabBarIcon(
                    it,
                    event.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    onFirstTabBarIconLoaded(this, event, isLoaded)
                }
            }
        }

        val version1 = event.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.version ?: 0
        if (version1 != UserManager.instance.secondTabbarVersion || file1.length() == 0L) {
            binding.avatarImage?.let {
                loadTabBarIcon(
                    it,
                    event.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    onSecondTabBarIconLoaded(this, event, isLoaded)
                }
            }
        }

        val version2 = event.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.version ?: 0
        if (version2 != UserManager.instance.thirdTabbarVersion || file2.length() == 0L) {
            binding.bannerImage?.let {
                loadTabBarIcon(
                    it,
                    event.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    onThirdTabBarIconLoaded(this, event, isLoaded)
                }
            }
        }

        val version3 = event.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.version
        if (version3 != UserManager.instance.fourthTabbarVersion || file3.length() == 0L) {
            binding.posterImage?.let {
                loadTabBarIcon(
                    it,
                    event.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    onFourthTabBarIconLoaded(this, event, isLoaded)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBadge(event: BadgeNotification) {
        // The URL is stored on every badge event, even when it is not from a URL.
        urlNotification = event.url
        if (event.isFromUrl) {
            // Only "member-live" clears the badge. Any other URL turns it on, and the saved flag
            // keeps that state.
            if (urlNotification == "member-live") {
                notiPreferences?.save("badge_notification", false)
                hideRedDot()
            } else {
                notiPreferences?.save("badge_notification", true)
                showRedDot()
            }
        } else if (isOpenNotificationFragment()) {
            if (isOpenLive()) {
                checkShowNotificationWhenOpenLive()
            }
        } else {
            checkShowBadgeNotification()
        }
    }
}
