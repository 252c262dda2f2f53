/*
 * Hosts the main tabbed screen and runs the startup chain that leads to it: a remote-config
 * maintenance check, then the version check, then the PDPA consent check, then routing of any
 * incoming link through SchemeController, and finally the member profile load followed by
 * initView, initValue and initServices. Tab taps reach onItemClicked through
 * BottomNavigationBarController, which restyles the footer and shows, hides or adds one fragment
 * per tab tag, with mCurrentFragment tracking the last one touched. Watch requests from EventBus
 * events and links go through a can-watch API check and end in a player activity, a subscribe
 * dialog or a purchase screen. Ad images and themed tab icons are downloaded in the background and
 * cached on disk. Notification badge state lives in NotificationPreferences.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.TransitionDrawable
import android.location.Location
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.StringRes
import app.ui.binding.ScreenContentBinding
import appevents.AppEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController.BottomNavigationBarTabTag
import com.melnevex.core.bnkcore.controllers.SchemeController
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.event.CallDiscoverEvent
import com.melnevex.core.bnkcore.event.EditDisplayNameEvent
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.OnClickAdsEvent
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.OpenTokenXEvent
import com.melnevex.core.bnkcore.event.RecommendMediaOnClickEvent
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.event.TabProfileSelectedEvent
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.event.UpdateProfile
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.discover.fragments.NewDiscoverFragment
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.meetyou.activities.MyMeetingDetailsActivity
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.activities.MapCheckInActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSecurityActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleFragment
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.flow.tokenx.activity.TokenXTermsWebViewActivity
import com.melnevex.core.bnkcore.flow.tokenx.fragment.TokenXFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.fragment.EditDisplayNameFragment
import com.melnevex.core.bnkcore.models.AdsAll
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.models.ThemeInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.VersionInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsResponseInfo
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadService
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.notification.NotificationSound
import com.melnevex.core.bnkcore.notification.NotificationSoundList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.share_component.fragment.MaintenanceFragmentDialog
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.ChangeAppIconUtil
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.TabBarUtil
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.userSettingMemberNotificationSound
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.graphic.loadTabBarIcon
import com.melnevex.core.bnkcore.utils.isUseEmulator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.ActivityStopNotifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.DrawableRes
import res.Drawables
import res.Ids
import res.Strings

/**
 * The two interfaces make this activity the receiver of the tab bar's clicks and re-clicks
 * (onItemClicked, onCurrentItemClick) and of the campaign tab's header callback. Most API calls
 * made here add their subscription to compositeDisposable, and dialogs go through dialogControl;
 * neither is declared in this class.
 */
open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener,
    CampaignFragment.OnHeadlineCallbackListener {

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    /**
     * Link taken from the launching intent's key_ads_url extra. When the launch came from a splash
     * ad, the startup chain wraps this string in a new Intent and routes it through
     * SchemeController instead of the launching intent.
     */
    private var adsUrl: String? = null

    /**
     * Inflated in onCreate before anything else touches the views. Every tab icon, card, overlay,
     * label and footer view is reached through it, so any method that reads it before onCreate has
     * run throws, because lateinit is not yet set.
     */
    private lateinit var binding: ScreenContentBinding

    /**
     * Created in initView, which runs only at the end of startup. Until then every
     * bottomBarController?.setItemClick call, from tab overlays, back presses, TabChangeEvent or
     * Token X events, silently does nothing.
     */
    private var bottomBarController: BottomNavigationBarController? = null

    /**
     * Assigned by DownloadTask.doInBackground to the connection it opens, and disconnected in that
     * method's finally block.
     */
    private var connection: HttpURLConnection? = null

    private var currentProfileTabIconBorderWidth = 0

    /**
     * Counts the finished DownloadTasks of the current ad stage. onPostExecute first uses the
     * value as the index of the item whose code names the saved file, then bumps it. When it
     * equals the list size, it resets to 0 and the stage callback fires.
     */
    private var downloadDoneTemp = 0

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Set by CallDiscoverEvent. The next onResume that finds the notification tab not current
     * clears it and fetches the badge state from the server, so each event causes exactly one
     * refresh.
     */
    private var isAlreadyCallDiscover = false

    /**
     * From the key_splash_screen_ads extra. Decides whether startup routes adsUrl or the launching
     * intent to SchemeController.
     */
    private var isFromSplashScreenAds = false

    /**
     * Cleared whenever the first tab's overlay is tapped.
     */
    private var isOpenTheaterFromNoti = false

    /**
     * True when the stored theme is neither empty nor "default". It chooses between the themed
     * card footer and the plain icon footer, and decides whether timeText or counterText acts as
     * the badge dot. It is read only once, in onCreate.
     */
    private var isThemeAvailable = false

    /**
     * Replaced only through setupDownloadServiceConnection, which unbinds the old connection
     * first. While it is null, bindDownloadService returns without binding.
     */
    private var liveNotificationDownloadServiceConnection: ServiceConnection? = null

    /**
     * The last fragment that addFragment, showFragment or hideFragment touched. hideFragment sets
     * it to the outgoing tab, and the add or show that follows overwrites it, so after a tab
     * switch it is the visible tab. isOpenNotificationFragment and onActivityResult rely on it.
     */
    private var mCurrentFragment: Fragment? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    /**
     * True after a link has opened content. While it is true, checkVersion skips the update
     * dialog, and it is passed to NewDiscoverFragment when that fragment is created. A
     * MemberEndLive event resets it to false.
     */
    private var mIsOpenFromUrl = false

    /**
     * Last PDPA version returned by the server. requestCrossAppToken attaches it to the consent
     * web page.
     */
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null

    private var mProvince: String? = null

    /**
     * The schemeLink extra of the launching intent, replaced by the extra of each new intent. When
     * it is non-null, onCreatePdpaCheck runs the PDPA check in link mode, so the consent page can
     * take the link's place.
     */
    private var mSchemeLink: String? = null

    /**
     * Web URL taken from an OpenTokenXEvent with response -1. showTokenXFragment passes it to a
     * new TokenXFragment, and an empty string when it is null.
     */
    private var mTokenXUrl: String? = null

    /**
     * Created in onCreate. It holds the badge flags, the last seen notification_id and the live
     * notification sound version, and every badge method reads or writes through it.
     */
    private lateinit var notiPreferences: NotificationPreferences

    private var onBackClickListener: OnBackClickListener? = null

    private var sharePrefUtil: SharePrefUtil? = null

    private var temp = 0

    private var userProfile: UserProfileInfo? = null

    private var versionInfo: VersionInfo? = null

    private var newVersion: Boolean? = false

    /**
     * Home sub-tab given to HomeFragment.newInstance when tab 2 is first added. TabChangeEvent
     * sets it to 1, 2 or 3. onItemClicked force-unwraps it, so it must never be set to null.
     */
    private var mCurrentHomeTab: Int? = 1

    /**
     * Starts at -1 and is set by initValue to the profile id, or to 0 when no profile is loaded.
     * Any API call that uses it before initValue sends -1.
     */
    private var userId = -1L

    /**
     * Tab number 1 to 6, matching TAB1 to TAB6. Click handlers set it before setItemClick, so the
     * tab code already sees the new value. Back on any tab other than 1 returns to tab 1. While it
     * is 6, the profile image gets its border and inActiveAllTab skips the profile reload.
     */
    private var currentTab = 1

    /**
     * Each ad stage appends the items of every ad group to its list on each pass. DownloadTask
     * indexes into these lists and compares its counter against their size.
     */
    private var listAdsSplash: List<AdsItems> = emptyList()

    private var listAdsBanner: List<AdsItems> = emptyList()

    private var listAdsBalloon: List<AdsItems> = emptyList()

    private var urlNotification : String? = ""

    /**
     * Waits 1800 ms, then clears the stored profile, the badge info and the tokens, opens sign-in
     * and finishes this screen. Handler() binds to the calling thread's looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    private fun Logout() {
        Handler().postDelayed({
            UserManager.getInstance().clearProfile(this)
            UserManager.INSTANCE.clearBadgeInfo()
            TokenManager.getInstance().onLogout()
            startActivity(Intent(this, SigninActivity::class.java))
            finish()
        }, 1800)
    }

    /**
     * Adds the fragment to the container under its tab tag. executePendingTransactions runs the
     * commit at once, so a findFragmentByTag right after this finds it, and showTokenXFragment's
     * pending removal is applied first. Nothing happens once the activity is destroyed.
     */
    private fun addFragment(fragment: Fragment, tag: String?) {
        if (!isActivityDestroyed) {
            supportFragmentManager.beginTransaction().add(Ids.fragmentContainer, fragment, tag).commit()
            supportFragmentManager.executePendingTransactions()
            mCurrentFragment = fragment
        }
    }

    /**
     * BIND_AUTO_CREATE creates the sound download service if it is not running. The connection
     * built by setupDownloadServiceConnection receives the binding.
     */
    private fun bindDownloadService() {
        if (liveNotificationDownloadServiceConnection == null) {
            return
        }
        val intent = Intent(this, LiveNotificationSoundDownloadService::class.java)
        bindService(intent, liveNotificationDownloadServiceConnection!!, BIND_AUTO_CREATE)
    }

    private fun checkOnClickNotificationBadge() {
        if (isThemeAvailable) {
            binding.timeText.visibility
        } else {
            binding.counterText.visibility
        }
    }

    /**
     * Fetches the user's security status. On success it opens ProfileSecurityActivity with the
     * email and the 2FA flag, where a missing flag counts as false. On failure it shows the server
     * message in a CustomAlertFragmentDialog, reusing one already attached.
     */
    fun checkSecurityService() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI
                .getSecurityStatus(object : IRequestListener<SecurityStatusResponseInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message)
                        // Reuse an alert that is already attached, handing it the new arguments
                        val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                        if (fragment != null) {
                            fragment.arguments = dialog.arguments
                            dialog = fragment as CustomAlertFragmentDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment)
                    }

                    override fun onComplete(result: SecurityStatusResponseInfo) {
                        val extras = Bundle()
                        extras.putString("email", result.emailAddress)
                        extras.putBoolean("is2FAActive", result.is2FAActive ?: false)
                        val intent = Intent(this@MainActivity, ProfileSecurityActivity::class.java)
                        intent.putExtras(extras)
                        startActivity(intent)
                    }
                })
        )
    }

    /**
     * Clears any shop product list cached in UserManager. It is called once, at the end of
     * onCreate.
     */
    private fun checkShopProductList() {
        if (UserManager.INSTANCE.getShopProductList() != null) UserManager.INSTANCE.clearShopProductList()
    }

    /**
     * Applies the stored badge_notification flag to the dot, so the preference and the UI agree.
     */
    private fun checkShowBadgeNotification() {
        if (isShowNotificationBadge()) {
            showBadgeNotification()
        } else {
            hideBadgeNotification()
        }
    }

    /**
     * Applies the stored badge flag in the same way as checkShowBadgeNotification. It is called
     * after a live or waiting notification was opened and when onNewIntent's consent check reports
     * true.
     */
    private fun checkShowNotificationWhenOpenLive() {
        if (isShowNotificationBadge()) {
            showBadgeNotification()
        } else {
            hideBadgeNotification()
        }
    }

    /**
     * First step of the Token X entry. If the terms are not yet submitted, it opens the terms web
     * view with the server's version number. Once they are submitted, it moves on to
     * getEkycStatus. A 500 error gets a generic alert, and any other error shows the server
     * message in a reused custom alert.
     */
    private fun checkTokenXTermsAndCons() {
        compositeDisposable.add(
            ClientService.getInstance().ticketApi
                .getTermsTokenX(object : IRequestListener<TokenXTermsResponseInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // A 500 error hides the server message behind a fixed text. Other codes
                        // show errorInfo.message, or an empty string when it is null.
                        if (errorInfo.code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                            dialogControl.showAlertDialog(
                                "Oops!",
                                "Cannot process your request. Please try again.",
                                getString(Strings.alertConfirm),
                                null,
                                3,
                                { dialog -> dialog.dismissWithAnimation() })
                        } else {
                            var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message ?: "")
                            // Reuse an alert that is already attached, handing it the new arguments
                            val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                            if (fragment != null) {
                                fragment.arguments = dialog.arguments
                                dialog = fragment as CustomAlertFragmentDialog
                            }
                            showDialog(FragmentLauncher(dialog).fragment)
                        }
                    }

                    override fun onComplete(result: TokenXTermsResponseInfo) {
                        // isSubmission is force-unwrapped, so the response must always carry it.
                        if (!result.isSubmission!!) {
                            val extras = Bundle()
                            extras.putString(
                                "versionNumber",
                                result.versionNo
                            )
                            val intent = Intent(this@MainActivity, TokenXTermsWebViewActivity::class.java)
                            intent.putExtras(extras)
                            startActivity(intent)
                        } else {
                            getEkycStatus()
                        }
                    }
                })
        )
    }

    /**
     * callbackAllLoadDone gets true once the user's consent to the current version is on record.
     */
    private fun checkUserConsentStatus(
        pdpaCurrentVersionResponseInfo: PdpaCurrentVersionResponseInfo,
        callbackAllLoadDone: (Boolean) -> Unit
    ) {
        // The check's result goes to MainActivityConsentStatusListener, together with the server
        // version, the callback and this activity.
        compositeDisposable.add(
            ClientService.getInstance().pdpaAPI
                .checkConsentStatus(MainActivityConsentStatusListener(pdpaCurrentVersionResponseInfo, callbackAllLoadDone, this))
        )
    }

    /**
     * Reports true to the callback only for a forced update, and onPdpaChecked then stops startup.
     * A normal update or a failed call reports false, so startup continues. The update dialog
     * appears after the callback unless a link opened content. Example: isForceUpdate = true gives
     * callback(true), onCreatePdpaCheck(true) and onPdpaChecked(hasUpdate = true), and nothing
     * else runs.
     */
    private fun checkVersion(callbackAllLoadDone: (Boolean) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi
                .version(object : IRequestListener<VersionInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callbackAllLoadDone(false)
                        newVersion = false
                    }

                    override fun onComplete(result: VersionInfo) {
                        versionInfo = result
                        newVersion = true
                        if (result.isForceUpdate == true) {
                            callbackAllLoadDone(true)
                        } else {
                            callbackAllLoadDone(false)
                        }
                        // When content was opened from a link, the dialog is skipped so it does
                        // not cover that content.
                        if (!mIsOpenFromUrl) {
                            showUpdateDialog(result)
                        }
                    }
                })
        )
    }

    /**
     * Requests only the permissions that fit the OS level. API 33 and above ask for Bluetooth
     * connect and phone state. API 31 and 32 also ask for external storage read and write. Lower
     * levels ask for storage only. Each branch installs its own result listener before requesting,
     * and nothing is requested when all of them are already held.
     */
    private fun checkWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // check permission
            if (!PermissionManager.getInstance().isHavePermission(
                    this,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_PHONE_STATE
                    )
                )
            ) {
                PermissionManager.getInstance()
                    .setPermissionResultListener(MainActivityBluetoothPhonePermissionListener())
                PermissionManager.getInstance().requestPermission(
                    this, arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_PHONE_STATE
                    )
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // check permission
            if (!PermissionManager.getInstance().isHavePermission(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_PHONE_STATE
                    )
                )
            ) {
                PermissionManager.getInstance()
                    .setPermissionResultListener(MainActivityStorageBluetoothPhonePermissionListener())
                PermissionManager.getInstance().requestPermission(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_PHONE_STATE
                    )
                )
            }
        } else {
            // check permission
            if (!PermissionManager.getInstance().isHavePermission(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            ) {
                PermissionManager.getInstance()
                    .setPermissionResultListener(MainActivityStoragePermissionListener())
                PermissionManager.getInstance().requestPermission(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    /**
     * A long press on the profile overlay. Returning true consumes the gesture, so the short-click
     * listener does not also fire.
     */
    private fun onSeventhTabLongClick(view: View): Boolean {
        debugTokenXLogout()
        return true
    }

    /**
     * Styles tab 3 as selected the same way onItemClicked does, sets currentTab to 3 and rebuilds
     * the Token X fragment through newInstance(true) instead of the stored URL. The tab bar
     * controller is not called, so its own notion of the selected tab stays as it was.
     */
    private fun debugTokenXLogout() {
        inActiveAllTab()
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                binding.thirdCard.visibility = View.VISIBLE
                binding.thirdImage.visibility = View.GONE
                binding.fourthOverlay.alpha = 1.0f
                setMemberFooter()
                BounceAnimationController().playAnimation(binding.thirdCard, 1.2f, 0, 250)
                increaseFooterSize(binding.thirdCard)
            } else {
                setThirdDefaultTabbarWhenClick()
                increaseFooterSize(binding.thirdCard)
            }
        } else {
            setTextColorBottom3()
            binding.thirdImage.visibility = View.VISIBLE
            binding.thirdImage.setImageResource(Drawables.tab3IconActive)
            BounceAnimationController().playAnimation(binding.thirdImage, 1.2f, 0, 250)
        }
        currentTab = 3
        showTokenXFragment(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag, true)
    }

    /**
     * Looks up a drawable by a name built at runtime. For example, tabId "1" and memberId "7" give
     * tabbaricon1_member_7. getIdentifier returns 0 when no drawable has that name, so callers
     * must check for 0 before using the id.
     */
    private fun getMemberResourceId(memberId: String, tabId: String): Int {
        return resources.getIdentifier(
            "tabbaricon" + tabId +
                    "_member_" + memberId, "drawable",
            packageName
        )
    }

    /**
     * True when the helper's special icon flag is on. Otherwise it is true only on two fixed days
     * taken from the device calendar, where Calendar.MONTH counts from zero.
     */
    private val isSpecialDate: Boolean
        get() {
            if (MainTabBarSpecialDateFTABHelper.instance.isShowSpecialIcon) {
                return true
            }

            val currentCalendar: Calendar = Calendar.getInstance()
            val year: Int = currentCalendar.get(Calendar.YEAR)
            val month: Int = currentCalendar.get(Calendar.MONTH)
            val day: Int = currentCalendar.get(Calendar.DAY_OF_MONTH)
            if (year == 2022 && month == 2 && (day == 12 || day == 13)) {
                return true
            }

            return false
        }

    /**
     * Runs on every onStart for signed-in users. Images are downloaded when no ads were ever
     * saved, or when ads were saved but their version changed. When both checks fail, nothing is
     * fetched and the cached files stay.
     */
    private fun getAllAds() {
        UserManager.INSTANCE.loadAdsAll { isSuccess, result ->
            if (isSuccess) {
                if (UserManager.INSTANCE.isSaveAds) {
                    if (UserManager.INSTANCE.isAdsChangeVersion) {
                        saveAdsImage(result!!)
                    }
                } else {
                    saveAdsImage(result!!)
                }
            }
        }
    }

    /**
     * Puts a tab card back to its idle 50 by 50 dp size, centred at the bottom. For example, at
     * density 3.0 that is 150 by 150 px. New LayoutParams replace the old ones, so only the two
     * rules added here remain.
     */
    private fun decreaseFooterSize(footerImg: RelativeLayout?) {
        val heightInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, resources.displayMetrics
        ).toInt()
        val widthInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, resources.displayMetrics
        ).toInt()
        val footerSubparams = RelativeLayout.LayoutParams(widthInPixels, heightInPixels)
        footerSubparams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        footerSubparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        footerImg?.layoutParams = footerSubparams
    }

    /**
     * Fetches the winner's first tab icon off the main thread and stores it as first_tabbar.png. A
     * failed fetch (null bitmap) leaves any earlier file in place. lifecycleScope cancels the job
     * if the activity is destroyed first.
     */
    private fun downloadFirstTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 1)
            }

        }
    }

    /**
     * Same as downloadFirstTabbar for slot 2, which is saved as second_tabbar.png.
     */
    private fun downloadSecondTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 2)
            }

        }
    }

    /**
     * Same as downloadFirstTabbar for slot 3, which is saved as third_tabbar.png.
     */
    private fun downloadThirdTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 3)
            }


        }
    }

    /**
     * Same as downloadFirstTabbar for slot 4, which is saved as fourth_tabbar.png.
     */
    private fun downloadFourthTabbar(url: String) {
        lifecycleScope.launch {
            val bitmap = getBitmapFromURL(url)
            if (bitmap != null) {
                saveImage(bitmap, 4)
            }
        }
    }

    /**
     * Maps slots 1 to 4 to the fixed file names that onCreate, loadFooter and setWinnerFooter read
     * back. It returns null only when the icon directory can't be created. Any other slot leaves
     * the name empty, so the path ends in just a separator.
     */
    private fun getOutputMediaFile(position: Int): File? {
        val mediaStorageDir = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        // Create a media file name
        var mImageName = ""
        when (position) {
            1 -> mImageName = "first_tabbar.png"
            2 -> mImageName = "second_tabbar.png"
            3 -> mImageName = "third_tabbar.png"
            4 -> mImageName = "fourth_tabbar.png"
        }

        val mImageFile = File(mediaStorageDir.path + File.separator + mImageName)
        return mImageFile
    }

    /**
     * Second ad stage: splash, then banner, then balloon. One DownloadTask starts per banner item.
     * Only the completion that brings the shared counter to the banner list's size starts the
     * balloon stage. With no banner data or no items, no task starts, so callbackAllLoadDone is
     * not called and saveAdsImage stores no version.
     */
    private fun downloadBannerAdsImageToInternal(callbackAllLoadDone: (Boolean) -> Unit) {
        if (UserManager.INSTANCE.adsDiscoverBanner != null) {
            val ads = UserManager.INSTANCE.adsDiscoverBanner?.ads
            if (ads != null) {
                for (info in ads) {
                    listAdsBanner = listAdsBanner + info.items!!
                }

                for (items in listAdsBanner) {
                    val downloadTask =
                        DownloadTask({
                            temp = 0
                            downloadBalloonAdsImageToInternal(callbackAllLoadDone)
                        }, "discover-banner-file-name", listAdsBanner)
                    downloadTask.execute(stringToURL(items.imageUrl!!))
                }
            }
        }

    }

    /**
     * Last ad stage. The completion that brings the counter to the balloon list's size reports
     * true to the original caller, which in saveAdsImage stores the ads version and the saved
     * flag. With no balloon data, the chain ends without that report.
     */
    private fun downloadBalloonAdsImageToInternal(callbackAllLoadDone: (Boolean) -> Unit) {
        val ads = UserManager.INSTANCE.adsBalloon?.ads
        if (ads != null) {
            for (info in ads) {
                listAdsBalloon = listAdsBalloon + info.items!!
            }

            for (items in listAdsBalloon) {
                val downloadTask =
                    DownloadTask({
                        temp = 0
                        callbackAllLoadDone(true)
                    }, "live-balloon-file-name", listAdsBalloon)
                downloadTask.execute(stringToURL(items.imageUrl!!))
            }
        }

    }

    /**
     * Example: with items coded A and B, an element coded B returns the same list, and an element
     * coded C returns a new list A, B, C.
     */
    fun addIfAbsent(list: List<AdsItems>, element: AdsItems): List<AdsItems> {
        // Matching is by code alone. The input list is returned unchanged when an item with that code
        // is already present.
        val adsItemsExist = list.find { it.code == element.code }
        return if (adsItemsExist == null) list.plus(element) else list
    }

    /**
     * Sends userId, so initServices calls it only after initValue has set the id.
     */
    private fun getBadgeInfo() {
        val realUserAPI = ClientService.instance.realUserAPI
        realUserAPI.getCurrentBadgePremium(userId, MainActivityBadgeInfoListener())
    }

    /**
     * Third Token X step. With an eKYC record it calls getWalletInfo: true opens PinCodeActivity
     * flagged for Token X redemption, and false opens MyCodeActivity flagged for Token X. Any
     * error other than 404 gets a generic alert.
     */
    private fun getEkycStatus() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {
                override fun onComplete(result: EkycGetStatusResponseInfo) {
                    val activity = this@MainActivity
                    activity.getWalletInfo { isSuccess ->
                        if (isSuccess) {
                            val bundle = Bundle()
                            bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_TOKEN_X, true)
                            val intent = Intent(activity, PinCodeActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean(MyCodeActivity.KEY_TOKEN_X, true)
                            val intent = Intent(activity, MyCodeActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // 404 leads into eKYC with isFromTokenX. When verification ends,
                    // onEkycFinishedVerify picks the flow up again through an
                    // EkycVerifyFinishedResult event.
                    if (errorInfo.code == 404) {
                        // No eKYC record yet: start the verification flow
                        val context: Context = this@MainActivity
                        val bundle = Bundle()
                        bundle.putBoolean("isFromTokenX", true)
                        val intent = Intent(this@MainActivity, EkycMainActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        this@MainActivity.dialogControl.showAlertDialog(
                            "Oops!",
                            "Cannot process your request. Please try again.",
                            this@MainActivity.getString(R.string.ok),
                            null,
                            3,
                            { dialog: SweetAlertDialog -> dialog.dismissWithAnimation() }
                        )
                    }
                }
            })
        )
    }

    /**
     * Compares the newest server notification id with the stored notification_id. With nothing
     * stored (0), the dot shows when isHasNoti is false and hides when it is true. A stored id
     * that differs shows the dot, and an equal id lets the stored badge flag decide. Brand apps
     * and missing profiles get no callback, so nothing changes.
     */
    private fun getNotificationBadge() {
        getNotification { notiId, isHasNoti ->
            if (notiPreferences.getLong("notification_id") == 0L) {
                if (isHasNoti) {
                    hideBadgeNotification()
                } else {
                    showBadgeNotification()
                }
            } else {
                if (notiPreferences.getLong("notification_id") != notiId) {
                    showBadgeNotification()
                } else {
                    checkShowBadgeNotification()
                }

            }
        }
    }

    /**
     * Requests, for the signed-in profile, with the arguments 0 and 1.
     * MainActivityGetNotificationListener passes an id and a has-notification flag to callback.
     * Brand apps and sessions without a profile make no request at all.
     */
    private fun getNotification(callback: (Long, Boolean) -> Unit) {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            val profile = UserManager.getInstance().profile
            if (profile != null) {
                val id = profile.id
                val realUserAPI = ClientService.instance.realUserAPI
                realUserAPI.getNotification(id, 0, 1, MainActivityGetNotificationListener(callback))
            }
        }
    }

    private val notificationID: Long
        private get() = notiPreferences.getLong("notification_id")

    /**
     * Builds the consent page base from the environment's httpStat prefix and a per-environment
     * string resource. Any mode other than PROD or UAT uses the staging resource.
     */
    private val pdpaUrl: String
        private get() {
            val pdpaString: String =
                if (ServiceEnvironment.instance.mode === ServiceEnvironment.Mode.PROD) {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa)
                } else if (ServiceEnvironment.instance.mode === ServiceEnvironment.Mode.UAT) {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa_uat)
                } else {
                    ServiceEnvironment.instance.httpStat + getString(R.string.url_pdpa_stg)
                }
            return pdpaString
        }

    /**
     * Used when initServices finds no profile. It saves the fetched profile, reloads userProfile
     * from UserManager, redraws the tab image and tags the user id in Crashlytics and as an
     * Analytics user property. That branch of initServices skips the theme, push registration and
     * sound steps. Errors are ignored.
     */
    private fun getUserProfile() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.getUserProfile(userId, object : IRequestListener<UserProfileInfo> {
            override fun onComplete(userProfileInfo: UserProfileInfo) {
                UserManager.getInstance().saveProfile(userProfileInfo)
                userProfile = UserManager.getInstance().getProfile()
                loadProfileImageTabBar()

                FirebaseCrashlytics.getInstance().setUserId("${UserManager.getInstance().profile?.id}")
                FirebaseAnalytics.getInstance(this@MainActivity)
                    .setUserProperty("bnk_user_id", UserManager.getInstance().profile?.id.toString())
            }

            override fun onError(errorInfo: ErrorInfo) {}
        }))
    }

    private fun getWalletInfo(callback: (Boolean) -> Unit) {
        compositeDisposable.add(ClientService.getInstance().ticketApi.checkWalletHasPin(MainActivityWalletInfoListener(callback)))
    }

    /**
     * The flag is saved before the dot is hidden, so a later checkShowBadgeNotification keeps it
     * hidden.
     */
    private fun hideBadgeNotification() {
        notiPreferences.save("badge_notification", false)
        hideRedDot()
    }

    /**
     * Hides the fragment stored under UserManager.currentTabbar, not one found by the tab
     * argument. A BaseFragment is told it is no longer user-visible first. commitAllowingStateLoss
     * lets this run after the state is saved, and mCurrentFragment briefly points at the hidden
     * fragment.
     */
    private fun hideFragment(tab: String) {
        val fragment = supportFragmentManager.findFragmentByTag(UserManager.INSTANCE.currentTabbar)
        if (fragment != null) {
            if (fragment is BaseFragment) {
                fragment.setUserVisible(false)
            }
            supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
            mCurrentFragment = fragment
        }
    }

    /**
     * Resets every tab to idle before the caller highlights one. The themed member footer shrinks
     * all six cards to 50 dp. Otherwise each icon gets its inactive drawable, with tab 3 using the
     * Token X variant when that is enabled. Card sizes are only changed in the themed branch.
     */
    private fun inActiveAllTab() {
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
        // While tab 6 is current, the profile image is left alone here. Tab 6's own branch redraws
        // it with its border after this reset.
        if (currentTab != 6) {
            loadProfileImageTabBar()
        }
    }

    /**
     * timeText serves as the dot in the themed layout and counterText in the plain one. showRedDot
     * mirrors this choice.
     */
    private fun hideRedDot() {
        if (isThemeAvailable) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.counterText.visibility = View.GONE
        }
    }

    /**
     * Selected card size of 65 by 65 dp, centred at the bottom. For example, at density 2.0 that
     * is 130 px. The profile card uses the 60 dp variant below instead.
     */
    private fun increaseFooterSize(footer: RelativeLayout?) {
        val paramHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, resources.displayMetrics).toInt()
        val paramWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, resources.displayMetrics).toInt()

        val params = RelativeLayout.LayoutParams(paramWidth, paramHeight)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        footer?.layoutParams = params
    }

    /**
     * Profile card highlight of 60 dp. Tab 6 uses it in both member layouts, and brand apps keep
     * the card's size.
     */
    private fun increaseSmallFooterSize(footer: RelativeLayout?) {
        val paramHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics).toInt()
        val paramWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics).toInt()

        val params = RelativeLayout.LayoutParams(paramWidth, paramHeight)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        footer?.layoutParams = params
    }

    /**
     * Last step of startup, run after initView and initValue. Non-brand apps request permissions.
     * With a profile, it redraws the tab image, sets the app icon from the server theme (brand
     * apps use the default), registers for push and syncs notification sounds. Without a profile,
     * it only fetches one. Badge info is then cleared and refetched for non-brand apps, and the
     * token is refreshed when authorized.
     */
    private fun initServices() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            checkWritePermission()
        }

        if (userProfile != null) {
            loadProfileImageTabBar()
            if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                compositeDisposable.add(ClientService.getInstance().realPublicApi.getTheme(object : IRequestListener<ThemeInfo> {
                    override fun onComplete(themeInfo: ThemeInfo) {
                        // A missing theme name counts as default. A name not in
                        // ChangeAppIconUtil's list also ends up as default, so the icon, theme and
                        // stored icon always name a known entry.
                        val iconName = themeInfo.themeName ?: "default"

                        val list = ChangeAppIconUtil(this@MainActivity).memberIdList
                        var model: ChangeAppIconUtil.IconModel? = null
                        for (item in list) {
                            if (item.id == iconName) {
                                model = item
                                break
                            }
                        }

                        // Unknown theme names fall back to the default icon
                        val finalIconName = if (model != null) iconName else ChangeAppIconUtil.IconModel("default", "DefaultIcon").id
                        // Push registration runs only on a successful theme call. A theme error
                        // leaves the FCM token unregistered for this start.
                        setAppIcon(finalIconName)
                        UserManager.getInstance().setTheme(finalIconName)
                        UserManager.getInstance().setIcon(finalIconName)
                        onRegisterNotification()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                }))
            } else {
                setAppIcon("default")
                onRegisterNotification()
            }

            // Sound sync runs on both the brand and member paths here, and
            // updateLiveNotificationSounds itself returns at once for brand apps. A missing id is
            // sent as 0.
            updateLiveNotificationSounds(userProfile?.id ?: 0L)
        } else {
            getUserProfile()
        }

        UserManager.INSTANCE.clearBadgeInfo()
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getBadgeInfo()
        }

        if (UserManager.getInstance().isAuthorized) {
            TokenManager.getInstance().refreshToken { }
        }
    }

    /**
     * True only while mCurrentFragment, the last fragment touched, is the notification tab.
     */
    private fun isOpenNotificationFragment(): Boolean = mCurrentFragment is NotificationFragment

    /**
     * These flags are written outside this class. onResume clears the live and waiting flags after
     * using them, while the playback flag is only read.
     */
    private fun isOpenPlayback(): Boolean = notiPreferences.getBoolean("badge_notification_open_video")

    private fun isOpenLive(): Boolean = notiPreferences.getBoolean("badge_notification_open_live")

    private fun isOpenWaiting(): Boolean = notiPreferences.getBoolean("badge_notification_open_waiting")

    private fun isShowNotificationBadge(): Boolean = notiPreferences.getBoolean("badge_notification")

    /**
     * Applies the cached tab icons to the four footer images when a non-default theme is set in a
     * member app. File.length() is 0 for missing files, so missing or empty icons keep their
     * current image. The footer style then follows the first-time-default flag. It repeats the
     * block at the end of onCreate.
     */
    private fun loadFooter() {
        if (UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default" && !AppInfoUtils.getInstance().IS_BRAND_APP) {
            val path = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
            val firstTab = File("$path/first_tabbar.png")
            val secondTab = File("$path/second_tabbar.png")
            val thirdTab = File("$path/third_tabbar.png")
            val fourthTab = File("$path/fourth_tabbar.png")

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

            if (UserManager.getInstance().getIsFirstTimeTabDefault()) {
                setDefaultFooter()
            } else {
                setMemberFooter()
            }
        }
    }

    /**
     * Maps a permission to MapCheckInActivity's codes. A refused permission counts as denied when
     * the system would show a rationale. Otherwise it counts as blocked or never asked, because
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent refusal.
     */
    private fun getPermissionStatus(activity: Activity, androidPermissionName: String): Int {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Starts PlaybackActivity at full size, not mini, not stand-alone, and auto-starting. The
     * LiveVideoData it receives carries only the id.
     */
    internal fun handleOpenPlayback(playbackId: Long) {
        val liveVideoData = LiveVideoData()
        liveVideoData.id = playbackId
        val bundle = Bundle()
        bundle.putParcelable("key_playback_info", liveVideoData)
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

    /**
     * Opens the post detail with the item type, id, comment id and URL flag. The first branch also
     * adds filterId, which is 2 for brand apps and 4 otherwise.
     */
    internal fun handleOnOpenSingleTimeline(itemType: String, id: Long, isOpenFromUrl: Boolean, commentId: Long) {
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

    // ---------- UI: tab bar profile image ----------

    private fun loadProfileImageTabBar() {

        if (isDestroyed || isFinishing) return

        val w = binding.badgeImage ?: return

        val url = userProfile?.profileImageUrl

        w.loadProfileImage(
            url,
            when (currentTab) {
                6 -> 5f
                else -> 0f
            },
            ColorRes.profileBorder,
            TabBarUtil.getDefaultProfileTabBar(currentTab == 6),
        )
    }

    // ---------- Theater live ----------

    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi
            .getWaitingForLiveSchedule(scheduleId, MainActivityWaitingForLiveListener(callback))
    }

    /**
     * A session without a profile sends -1. MainActivityCanWatchTheaterLiveListener gets the
     * callback together with this activity and the live id.
     */
    fun onCanWatchTheaterLive(liveId: Long, callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterLiveStatInfo(
                UserManager.getInstance().profile?.id ?: -1L,
                liveId,
                MainActivityCanWatchTheaterLiveListener(callback, this, liveId),
            ),
        )
    }

    // ---------- Watch gating helpers ----------

    private fun onCannotWatch(
        contentId: Long,
        error: ErrorInfo,
        contentType: String,
        isSubscriptionAllowance: Boolean?,
    ) {
        // Only 402 gets purchase handling. A subscription-allowed item shows the subscribe dialog,
        // reusing one that is already attached, and otherwise the purchase screen opens. A null
        // allowance counts as not allowed. Any other code shows the server message in a failed
        // loading dialog.
        when (error.code) {
            402 -> {
                if (isSubscriptionAllowance == true) {
                    var dialog = SubscribeDialogFragment.newInstance(contentId, contentType)
                    // Reuses a dialog that is already attached, handing it the new arguments.
                    val oldFrag = supportFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                    if (oldFrag != null) {
                        oldFrag.arguments = dialog.arguments
                        dialog = oldFrag as SubscribeDialogFragment
                    }
                    FragmentLauncher(dialog).show(supportFragmentManager)
                } else {
                    showPurchaseDetail(contentId, contentType)
                }
            }

            else -> {
                dialogControl.setLoadingDialogFailed(error.message) { it.dismiss() }
            }
        }
    }

    /**
     * Common end of every watch check. Allowed content opens the player at once, except on an
     * emulator, where remote config is read first. Only the exact string "false" blocks playback
     * there, while any other value, null included, plays. The watermark argument is always false
     * here.
     */
    private fun onCheckAcceptToWatch(
        canWatch: Boolean,
        response: SignedVideoContent,
        error: ErrorInfo,
        contentId: Long,
        contentType: String,
        isSubscriptionAllowance: Boolean?,
        is360Mode: Boolean,
    ) {
        if (canWatch) {
            if (isUseEmulator()) {
                FirebaseRemoteConfigUtils().getIsNoxEnabled(this) { isNoxEnabled ->
                    if (isNoxEnabled.equals("false")) {
                        dialogControl.setLoadingDialogFailed("This device is not supported") {
                            it.dismiss()
                        }
                    } else {
                        onWatchVideo(contentId, response, contentType, false, is360Mode)
                    }
                }
            } else {
                onWatchVideo(contentId, response, contentType, false, is360Mode)
            }
        } else {
            onCannotWatch(contentId, error, contentType, isSubscriptionAllowance)
        }
    }

    /**
     * Media watch check for userId, so it must run after initValue. The callback gets the allowed
     * flag, the signed content and the error.
     */
    private fun onCheckCanWatchMedia(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(
                userId,
                contentId,
                MainActivityCanWatchMediaListener(callback),
            ),
        )
    }

    /**
     * Theater playback variant of the watch check, with the same callback shape as
     * onCheckCanWatchMedia.
     */
    private fun onCheckCanWatchTheaterPlayback(
        contentId: Long,
        callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit,
    ) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(
                userId,
                contentId,
                MainActivityCanWatchTheaterPlaybackListener(callback),
            ),
        )
    }

    // ---------- PDPA ----------

    private fun onCheckPDPACurrentVersion(isFromNoti: Boolean, callback: (Boolean) -> Unit) {
        // The callback's value means the consent page will show in place of a pending link.
        // Outside link mode it is always false, and a background consent check runs whenever the
        // stored version is missing or differs from the server's. A failed call shows a toast with
        // the error and reports false, so startup continues.
        compositeDisposable.add(
            ClientService.getInstance().pdpaAPI.checkCurrentVersionPDPA(object :
                IRequestListener<PdpaCurrentVersionResponseInfo> {
                override fun onComplete(result: PdpaCurrentVersionResponseInfo) {

                    mPdpaCurrentVersionInfo = result
                    if (isFromNoti) {

                        // Coming from a scheme link, the callback gets true when the consent page
                        // is to show: with no stored PDPA version, once the server reports no
                        // consent (with consent, the version is stored and it gets false); when
                        // the stored data differs from the server's, at once, and the consent
                        // check starts too.
                        UserManager.getInstance().getPDPAVersionInfo().let {
                            if (it == null) {
                                checkUserConsentStatus(result) { hasConsent -> callback.invoke(!hasConsent) }
                            } else if (it.data != result.data) {
                                callback.invoke(true)
                                checkUserConsentStatus(result) {}
                            } else {
                                callback.invoke(false)
                            }
                        }
                    } else {
                        UserManager.getInstance().getPDPAVersionInfo().let {
                            if (it == null) {
                                checkUserConsentStatus(result) {}
                            } else if (it.data != result.data) {
                                checkUserConsentStatus(result) {}
                            }
                        }
                        callback.invoke(false)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@MainActivity, errorInfo.message, Toast.LENGTH_LONG).show()
                    callback.invoke(false)
                }
            }),
        )
    }

    // ---------- Startup ----------

    private fun onMaintenanceChecked(isMaintenance: Boolean?, message: String?) {
        // Start of the chain, fed by remote config in onCreate. Maintenance shows the blocking
        // dialog with the message, reusing an attached one, and stops there. Otherwise the version
        // check runs and its result feeds the PDPA check. isMaintenance is force-unwrapped, so
        // remote config must always supply a value.
        if (isMaintenance!!) {
            var dialog = MaintenanceFragmentDialog.newInstance(message ?: "")
            // Reuses a dialog that is already attached, handing it the new arguments.
            val oldFrag = supportFragmentManager.findFragmentByTag(MaintenanceFragmentDialog::class.java.name)
            if (oldFrag != null) {
                oldFrag.arguments = dialog.arguments
                dialog = oldFrag as MaintenanceFragmentDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        } else {
            checkVersion { onCreatePdpaCheck(it) }
        }
    }

    /**
     * A non-null mSchemeLink puts the PDPA check in link mode, where the consent page can stop the
     * link. Both modes pass their result and hasUpdate on to onPdpaChecked.
     */
    private fun onCreatePdpaCheck(hasUpdate: Boolean) {

        if (mSchemeLink != null) {
            onCheckPDPACurrentVersion(true) { isConsentShown ->
                onPdpaChecked(hasUpdate, isConsentShown)
            }
        } else {
            onCheckPDPACurrentVersion(false) { isConsentShown ->
                onPdpaChecked(hasUpdate, isConsentShown)
            }
        }
    }

    /**
     * Startup continues only when neither a forced update nor the consent page is pending. It
     * routes the link, using the splash ad's URL when launched from one and the launching intent
     * otherwise. A missing display name opens the name dialog, and setup then waits for
     * EditDisplayNameEvent. Otherwise, after 1000 ms it loads member profiles and then runs
     * initView, initValue and initServices in that order.
     */
    private fun onPdpaChecked(hasUpdate: Boolean, isConsentShown: Boolean) {
        if (!isConsentShown && !hasUpdate) {
            if (isFromSplashScreenAds) {
                val i = Intent()
                i.data = Uri.parse(adsUrl)
                setupSchemeController(i)
            } else {
                setupSchemeController(intent)
            }
            if (UserManager.getInstance().profile?.displayName == null) {
                EditDisplayNameFragment
                    .newInstance(
                        UserManager.getInstance().profile?.nullDisplayName
                            ?: "",
                    )
                    .show(supportFragmentManager, "EditDisplayNameFragment")
            } else {
                Handler().postDelayed(
                    Runnable {
                        UserManager.INSTANCE.loadMemberprofiles {
                            initView()
                            initValue()
                            initServices()
                        }
                    },
                    1000,
                )
            }
        }
    }

    /**
     * A null value leaves the stored MeetYou setting unchanged.
     */
    private fun onMeetYouMenuChecked(isEnabled: Boolean?) {
        if (isEnabled != null) {
            UserManager.INSTANCE.setMeetYouMenuEnabled(isEnabled)
            Log.d("remoteconfig", " isMeetYouMenuEnabled MainAct $isEnabled")
        }
    }

    // Token X is turned off for the app version named by remote config.
    private fun onTokenXVersionChecked(version: String?) {
        if (version == AppInfoUtils.getInstance().VERSION_NAME) {
            UserManager.INSTANCE.setTokenXEnabled(false)
            binding.playIcon?.setImageDrawable(ContextCompat.getDrawable(this, Drawables.icTokenXDisabled))
            binding.firstOverlay?.gone()
        } else {
            // For any other version the overlay is shown and the remote Token X flag decides the
            // stored state and the icon. A null flag changes nothing, so the previous state stays.
            binding.firstOverlay?.visible()
            mFirebaseRemoteConfig?.getIsTokenXEnabled(this) { isEnabled ->
                if (isEnabled != null) {
                    UserManager.INSTANCE.setTokenXEnabled(isEnabled)
                    if (UserManager.INSTANCE.isTokenXEnabled) {
                        binding.playIcon?.setImageDrawable(
                            ContextCompat.getDrawable(this, Drawables.icTokenXEnabled),
                        )
                    } else {
                        binding.playIcon?.setImageDrawable(
                            ContextCompat.getDrawable(this, Drawables.icTokenXDisabled),
                        )
                    }
                }
            }
        }
    }

    // Sets up the screen once the member profiles are loaded at start.
    private fun onStartupProfilesLoaded(profiles: List<*>) {
        initView()
        initValue()
        initServices()
    }

    /**
     * Same flow as onPdpaChecked with differently named flags. It continues only when nothing
     * blocks and nothing is pending, with the same link routing, display-name prompt and 1000 ms
     * delayed setup.
     */
    private fun onStartupCheckFinished(hasPendingAction: Boolean, isBlocked: Boolean) {
        if (!isBlocked && !hasPendingAction) {
            if (isFromSplashScreenAds) {
                val intent = Intent()
                intent.data = Uri.parse(adsUrl)
                setupSchemeController(intent)
            } else {
                setupSchemeController(intent)
            }
            // Users without a display name are asked to choose one first.
            if (UserManager.getInstance().profile?.displayName == null) {
                EditDisplayNameFragment.newInstance(UserManager.getInstance().profile?.nullDisplayName ?: "")
                        .show(supportFragmentManager, "EditDisplayNameFragment")
            } else {
                Handler().postDelayed({ loadMemberProfilesDelayed() }, 1000L)
            }
        }
    }

    /**
     * Loads member profiles, then runs initView, initValue and initServices.
     */
    private fun loadMemberProfilesDelayed() {
        UserManager.INSTANCE.loadMemberprofiles { onDelayedProfilesLoaded(it) }
    }

    // Sets up the screen once the delayed member profile load is done.
    private fun onDelayedProfilesLoaded(profiles: List<*>) {
        initView()
        initValue()
        initServices()
    }

    /**
     * true opens PinCodeActivity flagged for Token X redemption, and false opens MyCodeActivity
     * flagged for Token X. It matches the branches in getEkycStatus.
     */
    private fun onEkycVerifyResult(isPinCodeRequired: Boolean) {
        if (isPinCodeRequired) {
            val bundle = Bundle()
            bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_TOKEN_X, true)
            val intent = Intent(this, PinCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putBoolean(MyCodeActivity.KEY_TOKEN_X, true)
            val intent = Intent(this, MyCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Chooses between subscription and purchase for a theater item from the server's allowance. A
     * null id is sent and used as -1. Errors show nothing, so a failed lookup leaves the user
     * where they are.
     */
    fun onLoadEventTheaterInfo(theaterId: Long?) {
        compositeDisposable.add(ClientService.getInstance().realPublicApi.getTheaterPlaybackByContentId(theaterId
                ?: -1L, object : IRequestListener<TheaterPlaybackContentInfo> {
            override fun onComplete(result: TheaterPlaybackContentInfo) {
                if (result.isSubscriptionAllowance == true) {
                    var fragment = SubscribeDialogFragment.newInstance(theaterId ?: -1L, "theater")
                    // Reuse a dialog that is already added, handing it the new arguments.
                    val existingFragment = supportFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                    if (existingFragment != null) {
                        existingFragment.arguments = fragment.arguments
                        fragment = existingFragment as SubscribeDialogFragment
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)
                } else {
                    showPurchaseDetail(theaterId ?: -1L, "theater")
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Errors are ignored here.
            }
        }))
    }

    /**
     * Media version of onLoadEventTheaterInfo. It shows the subscribe dialog when subscriptions
     * cover the item and the purchase screen otherwise, and ignores errors.
     */
    fun onLoadMediaInfo(mediaId: Long) {
        ClientService.getInstance().realPublicApi.getMediaInfo(mediaId, object : IRequestListener<TimelineRecommendMediaModel> {
            override fun onComplete(result: TimelineRecommendMediaModel) {
                if (result.isSubscriptionAllowance == true) {
                    var fragment = SubscribeDialogFragment.newInstance(mediaId, "media")
                    // Reuse a dialog that is already added, handing it the new arguments.
                    val existingFragment = supportFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                    if (existingFragment != null) {
                        existingFragment.arguments = fragment.arguments
                        fragment = existingFragment as SubscribeDialogFragment
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)
                } else {
                    showPurchaseDetail(mediaId, "media")
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Errors are ignored here.
            }
        })
    }

    /**
     * Routes the new intent's link unless the consent page is taking its place.
     */
    private fun onNewIntentCheckFinished(intent: Intent, isBlocked: Boolean) {
        if (!isBlocked) {
            setupSchemeController(intent)
        }
    }

    /**
     * An event without a theater id is dropped.
     */
    private fun watchTheaterFromEvent(event: OpenTheaterPlaybackEvent) {
        val theaterId = event.theaterId
        if (theaterId != null) {
            watchTheaterLive(theaterId.toLong())
        }
    }

    /**
     * This wrapper and the ones below bind event or recommendation data into onCheckAcceptToWatch.
     * They differ only in where the allowance and content type come from and in the 360 flag.
     */
    private fun onTheaterPlaybackChecked(contentId: Long, contentType: String, event: OpenTheaterPlaybackEvent,
                                         isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentType, event.mIsSubscriptionAllowance, false)
    }

    private fun onTheaterPlaybackContentChecked(contentId: Long, contentType: String, event: OpenTheaterPlaybackEvent,
                                                isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentType, event.mIsSubscriptionAllowance, false)
    }

    /**
     * The only wrapper that passes is360Mode true, so onWatchVideo opens Schedule360Activity. A
     * null mediaType becomes an empty string.
     */
    private fun onRecommend360MediaChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                           isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType.orEmpty(),
                contentRecommendInfo.isSubscriptionAllowance, true)
    }

    private fun onRecommendMediaChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                        isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType.orEmpty(),
                contentRecommendInfo.isSubscriptionAllowance, false)
    }

    private fun onRecommendVideoChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                        isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType.orEmpty(),
                contentRecommendInfo.isSubscriptionAllowance, false)
    }

    /**
     * Fetches the current FCM token and registers it under userId. A failed token task registers
     * nothing and is not retried here.
     */
    private fun onRegisterNotification() {
        DebugLog.debug("QQQQ", "Register firebase notification")
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val body = NotificationRegisterBody(task.result)
                DebugLog.debug("QQQQ", body.fcmToken)
                ClientService.getInstance().realUserAPI.registerNotification(userId, body, MainActivityOnRegisterNotificationListener())
            }
        }
    }

    /**
     * 360 content opens Schedule360Activity and anything else opens
     * ScheduleTheaterPlaybackActivity, both with the same extras: id, type, signed URL, requestId
     * under the userAgent key, the watermark config and latestPlayInfo. isWatermark does not go
     * into either bundle.
     */
    private fun onWatchVideo(contentId: Long, info: SignedVideoContent, contentType: String, isWatermark: Boolean,
                             is360: Boolean) {
        if (is360) {
            val intent = Intent(this, Schedule360Activity::class.java)
            val bundle = Bundle()
            bundle.putLong(Schedule360Activity.KEY_THEATER_ID, contentId)
            bundle.putString(Schedule360Activity.KEY_CONTENT_TYPE, contentType)
            bundle.putString("userAgent", info.requestId)
            bundle.putString("url", info.resourceUrl)
            bundle.putParcelable("watermarkinfo", info.watermarkConfig)
            bundle.putParcelable("latestseconds", info.latestPlayInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val intent = Intent(this, ScheduleTheaterPlaybackActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
            bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
            bundle.putString("userAgent", info.requestId)
            bundle.putString("url", info.resourceUrl)
            bundle.putParcelable("watermarkinfo", info.watermarkConfig)
            bundle.putParcelable("latestseconds", info.latestPlayInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Tab pattern shared by every show-fragment method: hide the outgoing tab, then add this tab's
     * fragment on first use or show the existing one and call its onStart directly. For example,
     * the first tap on tab 1 adds NewDiscoverFragment with the current URL flag, and later taps
     * reuse that instance.
     */
    private fun openDiscoverFragment(tabTag: String) {
        hideFragment(tabTag)
        val fragment = supportFragmentManager.findFragmentByTag(tabTag)
        if (fragment == null) {
            addFragment(NewDiscoverFragment.newInstance(mIsOpenFromUrl), tabTag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    fun openMediaa(mediaId: Long, viewType: String) {
        // A user with no loaded profile is sent as id -1. OpenMediaCallback opens the player that
        // fits viewType once the signed video comes back.
        compositeDisposable.add(ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(UserManager.INSTANCE.profile?.id
                ?: -1, mediaId, OpenMediaCallback(viewType, this, mediaId)))
    }

    /**
     * Reached through onCurrentItemClick when the already selected tab is tapped again. It scrolls
     * to the top and refreshes, but only if the tagged fragment has the expected type. The other
     * refreshTab methods follow the same pattern.
     */
    private fun refreshTab1(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (fragment is NewDiscoverFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab2(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (fragment is HomeFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    /**
     * Tab 3 holds TokenXFragment while Token X is enabled and ScheduleFragment otherwise, so the
     * type check follows the current flag.
     */
    private fun refreshTab3(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (UserManager.INSTANCE.isTokenXEnabled) {
            if (fragment is TokenXFragment) {
                fragment.scrollTopAndRefresh()
            }
        } else {
            if (fragment is ScheduleFragment) {
                fragment.scrollTopAndRefresh()
            }
        }
    }

    private fun refreshTab4(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (fragment is CampaignFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab5(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (fragment is NotificationFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab6(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.tabTag)
        if (fragment is NewMyProfileFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    /**
     * ส่งเพื่อเรียกขอ refresh token แล้วส่งค่ากลับไปให้เว็บ
     */
    fun requestCrossAppToken() {
        // Gets a refresh token, then opens the consent web page with the token appended as a query
        // parameter and the current PDPA version attached. An error shows a toast with the server
        // message.
        compositeDisposable.add(ClientService.getInstance().realUserAPI.crossAppRequest(object : IRequestListener<CrossAppResponseBodyInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MainActivity, errorInfo.message, Toast.LENGTH_LONG).show()
            }

            override fun onComplete(result: CrossAppResponseBodyInfo) {
                val bundle = Bundle()
                bundle.putBoolean(WebViewActivity.KEY_PRIVACY_POLICY, true)
                bundle.putBoolean(WebViewActivity.KEY_IS_FROM_PROFILE, false)
                bundle.putParcelable(WebViewActivity.KEY_PDPA_VERSION_DATA, mPdpaCurrentVersionInfo)
                bundle.putString(WebViewActivity.LINK_URL, pdpaUrl + "/BNK48_209/crossapp?token=" + result.refreshToken)
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }))
    }

    /**
     * Dims the first, second, third and fifth icons to half opacity when the profile tab is
     * selected in the plain layout. The fourth icon's alpha is left as it was.
     */
    private fun resetAnotherTab() {
        binding.run {
            firstImage.alpha = 0.5f
            secondImage.alpha = 0.5f
            thirdImage.alpha = 0.5f
            fifthImage.alpha = 0.5f
        }
    }

    /**
     * The ads version and the saved flag are stored only after all three stages (splash, banner,
     * balloon) report done. getAllAds reads both on the next start to decide whether to download
     * again.
     */
    private fun saveAdsImage(result: AdsAll?) {
        saveAdsImageFromLink {
            if (it) {
                sharePrefUtil?.save(UserManager.ADS_VERSION, result?.version)
                sharePrefUtil?.save(UserManager.IS_SAVE_ADS, true)
            }
        }
    }

    /**
     * First ad stage. One DownloadTask starts per splash item, and the completion that brings the
     * counter to the splash list's size starts the banner stage. With no splash data nothing is
     * downloaded and no version is stored.
     */
    private fun saveAdsImageFromLink(callbackAllLoadDone: (Boolean) -> Unit) {
        UserManager.INSTANCE.adsSplashScreen?.ads?.let {
            for (data in it) {
                listAdsSplash = listAdsSplash + data.items!!
            }
            for (map in listAdsSplash) {
                DownloadTask({
                    temp = 0
                    downloadBannerAdsImageToInternal(callbackAllLoadDone)
                }, "splash-screen-file-name", listAdsSplash).execute(stringToURL(map.imageUrl!!))
            }
        }

    }

    /**
     * Writes the bitmap as PNG to the slot's file, where the quality value is ignored because PNG
     * is lossless, then broadcasts a media scan for it. A missing directory logs and returns.
     * Write errors are recorded in Crashlytics.
     */
    private fun saveImage(
        bitmap: Bitmap,
        position: Int
    ) {
        val pictureFile = getOutputMediaFile(position)
        if (pictureFile == null) {
            Log.d(
                "ff",
                "Error creating media file, check storage permissions: "
            )
            return
        }
        try {
            java.io.FileOutputStream(pictureFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            }
            // The media scanner is notified once the image is written to the file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(pictureFile)
            sendBroadcast(intent)
        } catch (e: FileNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Saves a JPEG at quality 100 into the app-private directory that getDir creates for fileType.
     * The file is named after the code of the item at downloadDoneTemp, with slashes replaced:
     * code "ad/01" becomes ad-01.jpg, and a null code gives null.jpg. It returns the absolute
     * path, or null on an IO error. downloadDoneTemp must be below listAds.size.
     */
    private fun saveImageToInternalStorage(
        bitmap: Bitmap?,
        fileType: String?,
        listAds: List<AdsItems>,
        downloadDoneTemp: Int
    ): String? {
        val cw = ContextWrapper(this)
        // app-private directory named after the file type
        val directory = cw.getDir(fileType, Context.MODE_PRIVATE)

        val mypath = File(
            directory,
            listAds[downloadDoneTemp].code?.replace("/", "-") + ".jpg"
        )
        var fos: java.io.FileOutputStream? = null
        try {
            fos = java.io.FileOutputStream(mypath)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                fos?.close()
            } catch (ignore: IOException) {
            }
            return null
        }

        return mypath.getAbsolutePath()
    }

    /**
     * Hands the icon name to ChangeAppIconUtil, which switches the launcher icon.
     */
    private fun setAppIcon(iconName: String) {
        ChangeAppIconUtil(this).changeIcon(iconName)
    }

    /**
     * Plain icon footer: header row shown, member cards 1 to 5 hidden, icons 1 to 4 and firstPanel
     * shown. setMemberFooter sets every one of these views the opposite way.
     */
    private fun setDefaultFooter() {
        with(binding) {
            headerView.visibility = View.VISIBLE
            footerView.visibility = View.GONE
            firstCard.visibility = View.GONE
            secondCard.visibility = View.GONE
            thirdCard.visibility = View.GONE
            fourthCard.visibility = View.GONE
            fifthCard.visibility = View.GONE
            firstImage.visibility = View.VISIBLE
            secondImage.visibility = View.VISIBLE
            thirdImage.visibility = View.VISIBLE
            fourthImage.visibility = View.VISIBLE
            firstPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Themed member footer: the cards replace the icons, and the header row and firstPanel are
     * hidden.
     */
    private fun setMemberFooter() {
        with(binding) {
            footerView.visibility = View.VISIBLE
            headerView.visibility = View.GONE
            firstCard.visibility = View.VISIBLE
            secondCard.visibility = View.VISIBLE
            thirdCard.visibility = View.VISIBLE
            fourthCard.visibility = View.VISIBLE
            fifthCard.visibility = View.VISIBLE
            firstImage.visibility = View.GONE
            secondImage.visibility = View.GONE
            thirdImage.visibility = View.GONE
            fourthImage.visibility = View.GONE
            firstPanel.visibility = View.GONE
        }
    }

    /**
     * Applies the same two layouts. Brand apps get the plain footer even with a theme, and only a
     * member app with a theme gets the card footer.
     */
    private fun setFooterTab(themeAvailable: Boolean) {
        if (themeAvailable) {
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                //Brand
                binding.footerView.visibility = View.GONE
                binding.headerView.visibility = View.VISIBLE
                binding.firstCard.visibility = View.GONE
                binding.secondCard.visibility = View.GONE
                binding.thirdCard.visibility = View.GONE
                binding.fourthCard.visibility = View.GONE
                binding.fifthCard.visibility = View.GONE
                binding.firstImage.visibility = View.VISIBLE
                binding.secondImage.visibility = View.VISIBLE
                binding.thirdImage.visibility = View.VISIBLE
                binding.fourthImage.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.VISIBLE
            } else {
                //Member
                binding.footerView.visibility = View.VISIBLE
                binding.headerView.visibility = View.GONE
                binding.firstCard.visibility = View.VISIBLE
                binding.secondCard.visibility = View.VISIBLE
                binding.thirdCard.visibility = View.VISIBLE
                binding.fourthCard.visibility = View.VISIBLE
                binding.fifthCard.visibility = View.VISIBLE
                binding.firstImage.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                binding.thirdImage.visibility = View.GONE
                binding.fourthImage.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
            }
        } else {
            binding.headerView.visibility = View.VISIBLE
            binding.footerView.visibility = View.GONE
            binding.firstCard.visibility = View.GONE
            binding.secondCard.visibility = View.GONE
            binding.thirdCard.visibility = View.GONE
            binding.fourthCard.visibility = View.GONE
            binding.fifthCard.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            binding.fourthImage.visibility = View.VISIBLE
            binding.firstPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Fallback when a winner tab icon fails to load: plain footer with tab 1 styled as selected.
     * It sets the first-time-default flag, so tab clicks keep the plain style until onStop or
     * onDestroy clears the flag.
     */
    private fun setDefaultWhenCantLoadImage() {
        setDefaultFooter()
        setFirstDefaultTabbarWhenClick()
        UserManager.INSTANCE.setFirstTimeTabDefault(true)
    }

    /**
     * Tab 1 selected in the plain layout: its icon is at full opacity and icons 2, 3 and 5 are at
     * half. Icon 4 is not touched. The second and fifth variants below follow the same shape.
     */
    private fun setFirstDefaultTabbarWhenClick() {
        binding.secondImage.setImageResource(R.drawable.ic_vdo)
        binding.firstImage.visibility = View.VISIBLE
        binding.firstImage.setImageResource(R.drawable.ic_tavourites_on)
        binding.firstImage.alpha = 1.0f
        binding.secondImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.fifthImage.alpha = 0.5f
    }

    private fun setSecondDefaultTabbarWhenClick() {
        binding.secondImage.visibility = View.VISIBLE
        binding.secondImage.setImageResource(R.drawable.ic_vdo)
        binding.secondImage.alpha = 1.0f
        binding.firstImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.fifthImage.alpha = 0.5f
    }

    private fun setFifthDefaultTabbarWhenClick() {
        binding.fifthImage.visibility = View.VISIBLE
        binding.fifthImage.setImageResource(R.drawable.ic_search)
        binding.fifthImage.alpha = 1.0f
        binding.firstImage.alpha = 0.5f
        binding.thirdImage.alpha = 0.5f
        binding.secondImage.alpha = 0.5f
    }

    /**
     * Brand-app labels: the tab's own label gets the selected colour and the other three the
     * normal one. Variants 2, 3 and 6 move the selected colour to subtitleText, captionText and
     * footerText.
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
     * Tab 3's selected icon depends on whether Token X is enabled. The other icons except the
     * fourth drop to half opacity.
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
     * Overlays map to tabs shifted by one: secondOverlay opens TAB1 and so on up to
     * seventhOverlay, which opens TAB6. Each handler sets currentTab before setItemClick, so the
     * tab code sees the new number. This replaces the seventhOverlay click set in initView,
     * because a view keeps only its last click listener.
     */
    private fun setUpBottomNavigationBarTabClick() {
        binding.secondOverlay.setOnClickListener {
            currentTab = 1
            isOpenTheaterFromNoti = false
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB1, true)
        }
        binding.thirdOverlay.setOnClickListener {
            mCurrentHomeTab = 1
            currentTab = 2
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
        }
        binding.fourthOverlay.setOnClickListener {
            // With Token X enabled, tab 3 bypasses setItemClick and starts the terms and eKYC
            // flow. The tab switch then comes from tokenXEventHandler, so the tab bar's selection
            // is not changed here.
            if (UserManager.instance.isTokenXEnabled()) {
                // Only react when the third tab is not already the current one
                if (UserManager.instance.currentTabbar != BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag) {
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
            checkOnClickNotificationBadge()
        }
        binding.seventhOverlay.setOnClickListener {
            currentTab = 6
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB6, true)
        }
        binding.seventhOverlay.setOnLongClickListener { view -> onSeventhTabLongClick(view) }
    }

    /**
     * Unbinds any previous connection before replacing it. updateLiveNotificationSounds calls this
     * with no arguments when a download is already running, and with the server's version and
     * sounds otherwise.
     */
    private fun setupDownloadServiceConnection(version: String? = null, sounds: ArrayList<NotificationSound>? = null) {
        unbindDownloadService()
        liveNotificationDownloadServiceConnection = DownloadServiceConnection(sounds, version)
    }

    /**
     * Parses the intent's link and dispatches it to one callback. Most callbacks launch on a new
     * main-thread CoroutineScope and call the matching MainActivity helper. Greeting and meeting
     * links open their screens directly and set mIsOpenFromUrl. Token X links do anything only
     * while Token X is enabled.
     */
    private fun setupSchemeController(intent: Intent) {
        SchemeController().setScheme(intent).setCallback(object :
            SchemeController.SchemeCallback {
            override fun onOpen2fa() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.checkSecurityAfterDelay()
                }
            }

            override fun onOpenBookingDetail(eventId: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openBookingDetailAfterDelay(eventId)
                }
            }

            override fun onOpenCampaignDetail(campaignId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openCampaignDetailAfterDelay(campaignId)
                }
            }

            // The URL flag is recorded before the helper runs, so checkVersion and the discover
            // tab read it as set.
            override fun onOpenLiveSchedule(scheduelId: String, isOpenFromUrl: Boolean) {
                mIsOpenFromUrl = isOpenFromUrl
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openLiveScheduleAfterDelay(scheduelId, isOpenFromUrl)
                }
            }

            override fun onOpenManageAddress() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openManageAddressAfterDelay()
                }
            }

            override fun onOpenMedia(mediaId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenMedia(mediaId)
                }
            }

            override fun onOpenMemberProfile(id: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenMemberProfile(id)
                }
            }

            // Marks content as opened from a link before starting the greeting details for the
            // redeem id.
            override fun onOpenMyGreeting(redeemId: Long) {
                mIsOpenFromUrl = true
                val bundle = Bundle()
                bundle.putLong("redeemId", redeemId)
                val intent = Intent(this@MainActivity, GreetingDetailsActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onOpenMyMeeting(refId: String) {
                mIsOpenFromUrl = true
                val bundle = Bundle()
                bundle.putString("refCode", refId)
                val intent = Intent(this@MainActivity, MyMeetingDetailsActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onOpenMyTicket() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenMyTicket()
                }
            }

            override fun onOpenNFC() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenNFC()
                }
            }

            override fun onOpenPerformance() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenPerformance()
                }
            }

            override fun onOpenPerformanceDetail(eventId: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenPerformanceDetail(eventId)
                }
            }

            override fun onOpenPlayback(id: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenPlayback(id)
                }
            }

            override fun onOpenShop() {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenShop()
                }
            }

            override fun onOpenSingleTimeline(
                itemType: String,
                id: String,
                isOpenFromUrl: Boolean,
                commentId: String
            ) {
                mIsOpenFromUrl = isOpenFromUrl
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.onOpenSingleTimeline(
                        itemType,
                        id,
                        isOpenFromUrl
                    )
                }
            }

            override fun onOpenTheaterLive(theaterId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openTheaterLive(theaterId)
                }
            }

            override fun onOpenTheaterPlayback(theaterId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@MainActivity.openTheaterPlayback(theaterId)
                }
            }

            // Same gate as the tab 3 overlay: with Token X enabled, the terms and eKYC flow
            // starts.
            override fun onOpenTokenX() {
                if (UserManager.instance.isTokenXEnabled) {
                    checkTokenXTermsAndCons()
                }
            }

        }).excute()
    }

    /**
     * The flag is saved before the dot is shown, so later re-checks of the stored flag keep it
     * visible.
     */
    private fun showBadgeNotification() {
        notiPreferences.save("badge_notification", true)
        showRedDot()
    }

    private fun showCampaignFragment(tag: String) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(CampaignFragment.newInstance(), tag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    /**
     * A BaseFragment is told it is user-visible before the show commits, and mCurrentFragment
     * follows it.
     */
    private fun showFragment(fragment: Fragment) {
        if (fragment is BaseFragment) {
            fragment.setUserVisible(true)
        }
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        mCurrentFragment = fragment
    }

    /**
     * type is used only when HomeFragment is first created. An existing instance keeps its
     * sub-tab, so a TabChangeEvent after the first visit does not change it here.
     */
    private fun showHomeFragment(
        tag: String,
        type: Int
    ) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(HomeFragment.newInstance(type), tag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    private fun showNotificationFragment(tag: String) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(NotificationFragment.newInstance(), tag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    private fun showProfileFragment(tag: String) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(NewMyProfileFragment.newInstance(), tag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    /**
     * Opens TheaterPlaybackAlacarteActivity for every content type. The id parameter carries media
     * ids too when contentType is media.
     */
    private fun showPurchaseDetail(theaterId: Long, contentType: String) {
        val bundle = Bundle()
        bundle.putLong("key_event_theater_id", theaterId)
        bundle.putString("key_content_type", contentType)
        val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showRedDot() {
        if (isThemeAvailable) {
            binding.timeText.visibility = View.VISIBLE
        } else {
            binding.counterText.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a confirm dialog with the failure icon, the message and an OK button. isCancelable is
     * passed straight to the dialog.
     */
    private fun showRedeemFailedDialog(message: String, isCancelable: Boolean) {
        var confirmDialogFragment = ConfirmDialogFragment.Builder().apply {
            image = DrawableRes.icRedeemFailWhite
            status = resources.getString(res.StringRes.noti_error)
            stat = message
            positive = getString(res.StringRes.str_ok)
            textColor = ColorRes.white
            this.isCancelable = isCancelable
        }.build()
        // Reuse an already attached dialog, handing it the new arguments
        confirmDialogFragment =
            supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)?.let {
                it.arguments = confirmDialogFragment.arguments
                it
            } as ConfirmDialogFragment? ?: confirmDialogFragment

        FragmentLauncher(confirmDialogFragment).show(supportFragmentManager)
    }

    private fun showScheduleFragment(tag: String) {

        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(ScheduleFragment.newInstance(), tag)
        } else {
            showFragment(fragment)
            fragment.onStart()
        }
    }

    /**
     * Always ends with a new TokenXFragment: any existing one is removed first. It gets the stored
     * URL (an empty string when none) normally, or the logout form through newInstance(true). The
     * removal's plain commit is pending, and addFragment's executePendingTransactions applies it
     * before the add.
     */
    private fun showTokenXFragment(
        tag: String,
        isLogout: Boolean
    ) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            if (!isLogout) {
                addFragment(TokenXFragment.newInstance(mTokenXUrl ?: ""), tag)
            } else {
                addFragment(TokenXFragment.newInstance(true), tag)
            }
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            if (!isLogout) {
                addFragment(TokenXFragment.newInstance(mTokenXUrl ?: ""), tag)
            } else {
                addFragment(TokenXFragment.newInstance(true), tag)
            }
        }
    }

    /**
     * Not cancelable. On a forced update the second button reads Close and finishes the activity;
     * otherwise it reads Later and only dismisses. Update opens the store and finishes the
     * activity 500 ms later.
     */
    private fun showUpdateDialog(versionInfo: VersionInfo) {
        dialogControl
            .showAlertDialog(
                "New version",
                versionInfo.userMessage,
                "Update",
                if (versionInfo.isForceUpdate == true) "Close" else "Later",
                3,
                {
                    updateVersion()
                },
                { dialog ->
                    if (versionInfo.isForceUpdate == true) finish()
                    else dialog.dismissWithAnimation()
                }
            )?.apply {
                setCancelable(false)
            }
    }

    /**
     * Returns null instead of throwing for a malformed URL string.
     */
    private fun stringToURL(urlString: String): URL? {
        var url: URL? = null
        try {
            url = URL(urlString)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * A response of -1 stores the web URL, selects tab 3 and rebuilds the Token X fragment with
     * that URL. Any other response shows the event's message, or an empty string, in a reused
     * custom alert.
     */
    private fun tokenXEventHandler(event: OpenTokenXEvent) {
        if (event.response == -1) {
            mTokenXUrl = event.webUrl
            currentTab = 3
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3, true)
            showTokenXFragment(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag, false)
        } else {
            var dialog = CustomAlertFragmentDialog.newInstance(event.message ?: "")
            val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as CustomAlertFragmentDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        }
    }

    /**
     * unbindService throws IllegalArgumentException for a connection that is not bound. Catching
     * it lets setupDownloadServiceConnection and onDestroy call this whatever the binding state.
     * The field keeps its value afterwards.
     */
    private fun unbindDownloadService() {
        if (liveNotificationDownloadServiceConnection != null) {
            try {
                unbindService(liveNotificationDownloadServiceConnection!!)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Member apps only. A running download just re-binds to the service. Otherwise stale sound
     * data is cleared when a new download is due, and the list is requested with the stored sound
     * version. A new list binds the service with its version and sounds. Errors are only logged,
     * and only for 304.
     */
    private fun updateLiveNotificationSounds(userId: Long) {
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            return
        }
        val liveNotificationSoundUtil = LiveNotificationSoundUtil(this)
        if (liveNotificationSoundUtil.isDownloading()) {
            setupDownloadServiceConnection()
            bindDownloadService()
            return
        }
        if (liveNotificationSoundUtil.isShouldNewDownloadLiveNotificationSound()) {
            liveNotificationSoundUtil.clearLiveNotificationData()
        }
        compositeDisposable.add(ClientService.instance.realUserAPI.getLiveNotificationSoundList(
            userId,
            notiPreferences.getLiveNotificationSoundVersion(),
            object : IRequestListener<NotificationSoundList> {
                override fun onError(errorInfo: ErrorInfo) {
                    if (errorInfo.code == 304) {
                        DebugLog.error("MainActivity", "Error: " + errorInfo.message)
                    }
                }

                override fun onComplete(result: NotificationSoundList) {
                    setupDownloadServiceConnection(result.version, result.sounds)
                    bindDownloadService()
                }
            })
        )
    }

    /**
     * Display name chosen: finishes the setup that onPdpaChecked or onStartupCheckFinished
     * deferred, loading member profiles without the 1000 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDisplayNameEvent(event: EditDisplayNameEvent) {
        val userManager = UserManager.getInstance()
        userManager.loadMemberprofiles {
            onDelayedProfilesLoaded(it)
        }
    }

    /**
     * Routes an ad's link the same way as an incoming link. A null or empty URL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickAdsEvent(event: OnClickAdsEvent) {
        val intent = Intent()
        if (event.url != null && event.url!!.isNotEmpty()) {
            intent.data = Uri.parse(event.url!!)
            setupSchemeController(intent)
        }
    }

    /**
     * Opens the store page through the market scheme. When no app handles that, it records the
     * exception and opens the web store page. It finishes this activity 500 ms later on a
     * main-thread scope that is not tied to the lifecycle.
     */
    private fun updateVersion() {
        val appPackageName: String = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(anfe)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            delay(500)
            finish()
        }

    }

    /**
     * userId falls back to 0 here, while it starts at -1. userProfile is reloaded from
     * UserManager.
     */
    protected override fun initValue() {
        userId = UserManager.getInstance().profile?.id ?: 0L
        userProfile = UserManager.INSTANCE.profile
    }

    /**
     * Sets the footer background from the champ of the week member's brand (two known brand
     * strings, otherwise the login background), then sets tab 3's icon from the Token X state. It
     * then creates the tab controller, calls initialTab and wires the overlays.
     */
    protected override fun initView() {
        val champOfTheWeekInfo = UserManager.INSTANCE.champOfTheWeekInfo
        val profile = champOfTheWeekInfo?.memberId?.getMemberProfile()

        if (profile?.brand != null) {
            val background = when (profile.brand) {
                "CGM48" -> ContextCompat.getDrawable(this, R.drawable.img_champoftheweek_cgm48)
                "BNK48" -> ContextCompat.getDrawable(this, R.drawable.img_champoftheweek_bnk48)
                else -> ContextCompat.getDrawable(this, R.drawable.bg_login)
            }

            binding.footerView?.background = background
        }

        if (UserManager.getInstance().isTokenXEnabled()) {
            binding.thirdImage.setImageResource(R.drawable.ic_tokenx_launcher_icon)
        } else {
            binding.thirdImage.setImageResource(R.drawable.cookie2)
        }


        bottomBarController = BottomNavigationBarController(this, this)
        bottomBarController?.initialTab()
        // Replaced right away by setUpBottomNavigationBarTabClick, which gives seventhOverlay the
        // tab 6 click.
        binding.seventhOverlay.setOnClickListener { view ->
            openMyProfile(this, view)
        }
        setUpBottomNavigationBarTabClick()
    }

    /**
     * Returns the platform's isFromMockProvider flag for the given fix.
     */
    fun isMockLocationOn(location: Location, context: Context): Boolean {
        return location.isFromMockProvider
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberEndLive(event: MemberEndLive) {
        mIsOpenFromUrl = false
    }

    /**
     * Asks whether the theater live can be watched. The companion's onCanWatchTheaterLiveResult
     * then opens the live or the subscribe dialog.
     */
    private fun watchTheaterLive(theaterId: Long) {
        onCanWatchTheaterLive(theaterId) {
            onCanWatchTheaterLiveResult(this, theaterId, it)
        }
    }

    /**
     * On any tab but 1, back selects tab 1 instead of leaving. Only on tab 1 does the default back
     * handling run, which closes this activity.
     */
    override fun onBackPressed() {
        if (currentTab == 1) {
            super.onBackPressed()
        } else {
            bottomBarController?.setItemClick(
                BottomNavigationBarTabTag.TAB1,
                true
            )
            currentTab = 1
        }
    }

    /**
     * Startup entry. It inflates the views, resets the current tab to NONE and starts three remote
     * config reads. The maintenance read begins the maintenance, version, PDPA and link chain that
     * ends in initView, initValue and initServices. The cached theme icons are applied here before
     * the tab bar exists.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)
        binding = ScreenContentBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        UserManager.getInstance().setCurrentTabbar(BottomNavigationBarTabTag.NONE.tabTag)

        notiPreferences = NotificationPreferences(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        // The whole startup chain hangs off this callback. If remote config never answers, the tab
        // bar is not built.
        mFirebaseRemoteConfig?.getAppMaintenanceStatus(this) { isMaintenance, message ->
            onMaintenanceChecked(isMaintenance, message)
        }

        mFirebaseRemoteConfig?.getIsMeetYouMenuEnabled(this) {
            onMeetYouMenuChecked(it)
        }

        mFirebaseRemoteConfig?.getAppReviewVersion(this) {
            onTokenXVersionChecked(it)
        }
        sharePrefUtil = SharePrefUtil(this)
        mSchemeLink = intent.getStringExtra("schemeLink")

        // Read once here. A theme change during this activity's life does not switch the footer
        // style.
        isThemeAvailable = UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default"

        isFromSplashScreenAds = intent.getBooleanExtra("key_splash_screen_ads", false)

        adsUrl = intent.getStringExtra("key_ads_url")

        // Brand apps hide the overlays for tabs 2 and 5, and member apps show them.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.thirdOverlay?.gone()
            binding.sixthOverlay?.gone()
        } else {
            binding.thirdOverlay?.visible()
            binding.sixthOverlay?.visible()
        }

        // Same cached icon load as loadFooter. A missing or empty file (length 0) leaves that
        // image unchanged.
        if (UserManager.getInstance().theme != "" && UserManager.getInstance().theme != "default" && !AppInfoUtils.getInstance().IS_BRAND_APP) {
            val file = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
            val firstTabFile = File("$file/first_tabbar.png")
            val secondTabFile = File("$file/second_tabbar.png")
            val thirdTabFile = File("$file/third_tabbar.png")
            val fourthTabFile = File("$file/fourth_tabbar.png")

            if (firstTabFile.length() > 0)
                binding.coverImage?.setImageURI(Uri.fromFile(firstTabFile))

            if (secondTabFile.length() > 0)
                binding.avatarImage?.setImageURI(Uri.fromFile(secondTabFile))

            if (thirdTabFile.length() > 0)
                binding.bannerImage?.setImageURI(Uri.fromFile(thirdTabFile))

            if (fourthTabFile.length() > 0)
                binding.posterImage?.setImageURI(Uri.fromFile(fourthTabFile))

            if(UserManager.getInstance().getIsFirstTimeTabDefault()){
                setDefaultFooter()
            }else{
                setMemberFooter()
            }
        }

        AppEvents.subscribe(this)

        // Records the auto-send cookies setting as an on or off user property.
        if (UserManager.INSTANCE.isAutoSendingCookies) {
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "on")
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "off")
        }

        FirebaseAnalytics.getInstance(this).userSettingMemberNotificationSound(NotificationPreferences(this).isLiveNotificationSoundEnable())

        Log.d("TTTT", "onCreate")
        checkShopProductList()
    }

    /**
     * Activity results go to the profile tab only while it is the current fragment.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (mCurrentFragment is NewMyProfileFragment) {
            (mCurrentFragment as NewMyProfileFragment?)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Re-tapping the selected tab refreshes its fragment. NONE and any other tag do nothing.
     */
    override fun onCurrentItemClick(tag: BottomNavigationBarTabTag) {
        when (tag) {
            BottomNavigationBarTabTag.TAB1 -> refreshTab1(tag)
            BottomNavigationBarTabTag.TAB2 -> refreshTab2(tag)
            BottomNavigationBarTabTag.TAB3 -> refreshTab3(tag)
            BottomNavigationBarTabTag.TAB4 -> refreshTab4(tag)
            BottomNavigationBarTabTag.TAB5 -> refreshTab5(tag)
            BottomNavigationBarTabTag.TAB6 -> refreshTab6(tag)
            else -> {
            }
        }
    }

    /**
     * Fetches and decodes on the IO dispatcher. It returns null on an IOException or when
     * BitmapFactory can't decode the stream. The finally block always disconnects, and use closes
     * the stream.
     */
    suspend fun getBitmapFromURL(urlString: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val urlConnection = URL(urlString).openConnection() as HttpURLConnection
                try {
                    urlConnection.doInput = true
                    urlConnection.connect()
                    urlConnection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    urlConnection.disconnect()
                }
            } catch (e: IOException) {
                null
            }
        }
    }

    /**
     * Clears the first-time-default flag, so the next instance starts in the themed style, and
     * releases the sound service binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserManager.INSTANCE.setFirstTimeTabDefault(false)
        unbindDownloadService()
    }

    /**
     * Only eKYC results flagged as coming from Token X are handled. The profile image is redrawn
     * when getWalletInfo reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycVerifyFinishedResult) {
        if (event.mIsFromTokenX == true) {
            getWalletInfo { isSuccess ->
                if (isSuccess) {
                    loadProfileImageTabBar()
                }
            }
        }
    }

    /** The campaign tab's header closes the tab as back does: the home tab shows again. */
    override fun onCallbackListener(isFinish: Boolean) {
        if (isFinish) onBackPressed()
    }

    /**
     * Every tab follows one pattern. First reset all tabs, then highlight this one for the current
     * variant: the brand app shows its active icon with a bounce, the themed member footer shows
     * an enlarged bouncing card, and the plain member footer shows the selected icon at full
     * opacity with an enlarged card. Then show its fragment and set the tab background.
     */
    override fun onItemClicked(tag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        when (tag) {
            BottomNavigationBarController.BottomNavigationBarTabTag.TAB1 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {

                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.firstCard.visibility = View.VISIBLE
                        binding.firstImage.visibility = View.GONE
                        // Each tab's own overlay is the one numbered one higher; see
                        // setUpBottomNavigationBarTabClick.
                        binding.secondOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.firstCard,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.firstCard)
                    } else {
                        setFirstDefaultTabbarWhenClick()
                        increaseFooterSize(binding.firstCard)
                    }

                } else {
                    binding.firstImage.visibility = View.VISIBLE
                    binding.firstImage.setImageResource(ResourceIdTable.other_bottom_tab_home_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.firstImage,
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
                        binding.secondCard.visibility = View.VISIBLE
                        binding.secondImage.visibility = View.GONE
                        binding.thirdOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.secondCard,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.secondCard)
                    } else {
                        setSecondDefaultTabbarWhenClick()
                        increaseFooterSize(binding.secondCard)
                    }
                } else {
                    binding.secondImage.visibility = View.VISIBLE
                    binding.secondImage.setImageResource(ResourceIdTable.other_bottom_tab_second_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.secondImage,
                        1.2f,
                        0,
                        250
                    )
                    setTextColorBottom2()
                }
                // mCurrentHomeTab is force-unwrapped here, so it must stay non-null.
                showHomeFragment(tag.tabTag, mCurrentHomeTab!!)
                setTabBackgroundWhite()
            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB3 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.thirdCard.visibility = View.VISIBLE
                        binding.thirdImage.visibility = View.GONE
                        binding.fourthOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.thirdCard,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.thirdCard)
                    } else {
                        setThirdDefaultTabbarWhenClick()
                        increaseFooterSize(binding.thirdCard)
                    }
                } else {
                    setTextColorBottom3()
                    binding.thirdImage.visibility = View.VISIBLE
                    binding.thirdImage.setImageResource(ResourceIdTable.other_bottom_tab_shop_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.thirdImage,
                        1.2f,
                        0,
                        250
                    )
                }

                // With Token X on, this tab shows no fragment here. The fragment comes from
                // showTokenXFragment through the Token X flow.
                if (!UserManager.INSTANCE.isTokenXEnabled) {
                    showScheduleFragment(tag.tabTag)
                }
                setTabBackgroundWhite()

            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB4 -> {
                inActiveAllTab()

                // One combined check here: brand apps, plain themes and the first-time-default
                // state all take the icon branch, and the fourth card is enlarged in both
                // branches.
                if (isThemeAvailable && !AppInfoUtils.getInstance().IS_BRAND_APP && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                    binding.fourthCard.visibility = View.VISIBLE
                    binding.fourthImage.visibility = View.GONE
                    binding.fifthOverlay.alpha = 1f
                    setMemberFooter()
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.fourthCard,
                        1.2f,
                        0,
                        250
                    )
                    increaseFooterSize(binding.fourthCard)

                } else {
                    binding.fourthImage.visibility = View.VISIBLE
                    binding.fourthImage.setImageResource(ResourceIdTable.other_bottom_tab_discover_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.fourthImage,
                        1.2f,
                        0,
                        250
                    )
                    increaseFooterSize(binding.fourthCard)
                }

                showCampaignFragment(tag.tabTag)
                setTabBackgroundWhite()

            }

            BottomNavigationBarController.BottomNavigationBarTabTag.TAB5 -> {
                inActiveAllTab()
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        binding.fifthCard.visibility = View.VISIBLE
                        // This tab hides and shows firstPanel instead of fifthImage.
                        binding.firstPanel.visibility = View.GONE
                        binding.sixthOverlay.alpha = 1f
                        setMemberFooter()
                        val bounceAnimationController = BounceAnimationController()
                        bounceAnimationController.playAnimation(
                            binding.fifthCard,
                            1.2f,
                            0,
                            250
                        )
                        increaseFooterSize(binding.fifthCard)
                    } else {
                        setFifthDefaultTabbarWhenClick()
                        increaseFooterSize(binding.fifthCard)
                    }
                } else {
                    binding.firstPanel.visibility = View.VISIBLE
                    binding.fifthImage.setImageResource(ResourceIdTable.other_bottom_tab_notification_active)
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(
                        binding.fifthImage,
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
                // The profile tab bounces sixthCard in every variant. Brand apps skip the footer
                // resize.
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(
                    binding.sixthCard,
                    1.2f,
                    0,
                    250
                )
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                        increaseSmallFooterSize(binding.sixthCard)
                        setMemberFooter()
                    } else {
                        resetAnotherTab()
                        increaseSmallFooterSize(binding.sixthCard)
                    }
                }

                // The profile image is redrawn with its border because currentTab is 6 when
                // reached by a tap. A switch from TabChangeEvent does not update currentTab.
                loadProfileImageTabBar()
                showProfileFragment(tag.tabTag)

                setTabBackgroundWhite()
                // Lets other screens react to the profile tab being selected.
                EventBus.getDefault().post(TabProfileSelectedEvent())
            }

            else -> {
            }
        }
    }

    /**
     * Stores the new link. For signed-in users it re-runs the PDPA check in link mode, and
     * signed-out users get nothing here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mSchemeLink = intent.getStringExtra("schemeLink")
        if (UserManager.getInstance().isAuthorized) {
            // When the consent page is to show, the new intent becomes this activity's intent and
            // the badge is re-applied.
            onCheckPDPACurrentVersion(true) { isAccepted ->
                if (isAccepted) {
                    setIntent(intent)
                    checkShowNotificationWhenOpenLive()
                }
                // The link opens unless the consent page is shown (true) in its place.
                onNewIntentCheckFinished(intent, isAccepted)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        // Live events go through the theater live check. Playback events are dropped while already
        // in playback, or when the id or type is missing.
        if (event.isTheaterLive) {
            watchTheaterFromEvent(event)
        } else {
            if (event.inPlayback) return
            val contentId = event.contentId ?: return
            val contentType = event.contentType ?: return
            // Only "theater" and "media" are handled; any other type does nothing.
            when (contentType) {
                "theater" -> onCheckCanWatchTheaterPlayback(contentId) { canWatch, contentData, errorInfo ->
                    onTheaterPlaybackChecked(contentId, contentType, event, canWatch, contentData, errorInfo)
                }
                "media" -> onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    onTheaterPlaybackContentChecked(contentId, contentType, event, canWatch, contentData, errorInfo)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendMediaClicked(event: RecommendMediaOnClickEvent) {
        val mediaInfo = event.info ?: return
        val contentId = mediaInfo.contentId?.toLong() ?: return
        // A buy tap goes straight to the purchase screen without a watch check. Other taps pick
        // the check from the view type and then the mediaType.
        if (event.isBuy) {
            showPurchaseDetail(contentId, mediaInfo.mediaType.orEmpty())
        } else {
            // A "360" view type is checked before mediaType and returns early, so such content
            // always opens the 360 player whatever its mediaType.
            if (mediaInfo.viewType == "360") {
                onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    onRecommend360MediaChecked(contentId, mediaInfo, canWatch, contentData, errorInfo)
                }
                return
            }
            // A mediaType other than theater or media does nothing.
            when (mediaInfo.mediaType) {
                "theater" -> onCheckCanWatchTheaterPlayback(contentId) { canWatch, contentData, errorInfo ->
                    onRecommendMediaChecked(contentId, mediaInfo, canWatch, contentData, errorInfo)
                }
                "media" -> onCheckCanWatchMedia(contentId) { canWatch, contentData, errorInfo ->
                    onRecommendVideoChecked(contentId, mediaInfo, canWatch, contentData, errorInfo)
                }
            }
        }
    }

    /**
     * While the notification tab is current, a pending live or waiting flag re-applies the dot and
     * is cleared, and a live flag also refreshes the tab's list. Elsewhere, a pending
     * CallDiscoverEvent causes a single badge refresh from the server.
     */
    override fun onResume() {
        super.onResume()

        if (isOpenNotificationFragment()) {
            if (isOpenLive()) {
                checkShowNotificationWhenOpenLive()
                notiPreferences.save(
                    "badge_notification_open_live",
                    false
                )
                // Refreshes the notification list as if its tab had been tapped again.
                onCurrentItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB5)
            } else if (isOpenWaiting()) {
                checkShowNotificationWhenOpenLive()
                notiPreferences.save(
                    "badge_notification_open_waiting",
                    false
                )
            }
        } else {
            if (isAlreadyCallDiscover) {
                isAlreadyCallDiscover = false
                getNotificationBadge()
            }
        }
    }

    /**
     * Signed-out users go to sign-in and this screen finishes. Otherwise the ads check runs on
     * every start.
     */
    override fun onStart() {
        super.onStart()
        Log.d("TTTT", "onStart")
        if (!UserManager.getInstance().isAuthorized) {
            val intent = Intent(this@MainActivity, SigninActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            getAllAds()
        }
    }

    /**
     * Clears the first-time-default flag, so the plain footer fallback lasts only until this
     * screen stops.
     */
    override fun onStop() {
        super.onStop()
        UserManager.INSTANCE.setFirstTimeTabDefault(false)
        ActivityStopNotifier.getInstance().notifyStopped()
    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener) {
        this.onBackClickListener = onBackClickListener
    }

    /**
     * Member apps only, and only for authorized users. It fetches the spendable cookie balance,
     * stores it (0 when absent), posts UpdateBalance for other screens and sets it as an Analytics
     * user property. A 500 shows a generic alert and other errors the server message, both on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalance(event: UpdateCookieBalance) {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            if (UserManager.instance.isAuthorized()) {
                compositeDisposable.add(
                    ClientService.instance.userBalanceAPI.getUserBalance(
                        AppInfoUtils.instance.APP_CODE,
                        userId.toInt(),
                        object : IRequestListener<CoreBalance> {
                            override fun onError(errorInfo: ErrorInfo) {
                                runOnUiThread {
                                    if (errorInfo.code == 500) {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Cannot process your request. Please try again.",
                                            getString(StringRes.ok_dialog),
                                            null,
                                            3,
                                            { dialog: SweetAlertDialog ->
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
                                            { dialog: SweetAlertDialog ->
                                                dialog.dismissWithAnimation()
                                            }
                                        )
                                    }
                                }
                            }

                            override fun onComplete(result: CoreBalance) {
                                UserManager.INSTANCE.balanceCookies =
                                    result.data.spendableBalance ?: 0

                                EventBus.getDefault().post(
                                    UpdateBalance(
                                        result.data.spendableBalance ?: 0
                                    )
                                )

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

    /**
     * Reloads the profile from UserManager and redraws the tab image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfile(event: UpdateProfile) {
        userProfile = UserManager.instance.profile
        loadProfileImageTabBar()
    }

    /**
     * Public way to refresh the badge from the server.
     */
    fun refresh() {
        getNotificationBadge()
    }

    /**
     * The buttonRow background must be a TransitionDrawable, or the cast throws. The fade to its
     * second layer takes 250 ms.
     */
    fun setTabBackgroundTransparent() {
        val crossfader = binding.buttonRow.background as TransitionDrawable
        crossfader.isCrossFadeEnabled = true
        crossfader.startTransition(250)
    }

    /**
     * Only brand apps change here: the header colour becomes the background and all four labels
     * are shown. Every tab switch calls it.
     */
    fun setTabBackgroundWhite() {
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.buttonRow?.setBackground(ContextCompat.getDrawable(this, ColorRes.bg_header))

            binding.titleText?.visible()
            binding.subtitleText?.visible()
            binding.captionText?.visible()
            binding.footerText?.visible()
        }
    }

    /**
     * Applies the special fans day winner. The footer background follows the winner's brand, and a
     * member without a brand keeps the current one. Each of the four tab icons is reloaded when
     * its version changed or its cached file is empty. The load results go to the companion's
     * setWinnerFooter helpers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWinnerFooter(event: SetSpecialFansDayWinnerEvent) {
        val mRankingBatchInfo = event.mRankingBatchInfo
        val memberId: Long? = mRankingBatchInfo?.memberId
        val memberProfile: MemberProfile? = memberId?.let { it.getMemberProfile() }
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

        // These paths are the ones saveImage writes through getOutputMediaFile, so a prior
        // download makes length() non-zero.
        val champOfTheWeekIconDirectory = DownloadFileUtil.getChampOfTheWeekIconDirectory(this)
        val file = java.io.File("$champOfTheWeekIconDirectory/first_tabbar.png")
        val file1 = java.io.File("$champOfTheWeekIconDirectory/second_tabbar.png")
        val file2 = java.io.File("$champOfTheWeekIconDirectory/third_tabbar.png")
        val file3 = java.io.File("$champOfTheWeekIconDirectory/fourth_tabbar.png")

        // Reload a tab icon when its version changed or its cached file is empty
        val version = event.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.version ?: 0
        if (version != UserManager.instance.firstTabbarVersion || file.length() == 0L) {
            binding.coverImage?.let {
                it.loadTabBarIcon(
                    event.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    setWinnerFooterFirst(this, event, isLoaded)
                }
            }
        }

        val version1 = event.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.version ?: 0
        if (version1 != UserManager.instance.secondTabbarVersion || file1.length() == 0L) {
            binding.avatarImage?.let {
                it.loadTabBarIcon(
                    event.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    setWinnerFooterSecond(this, event, isLoaded)
                }
            }
        }

        val version2 = event.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.version ?: 0
        if (version2 != UserManager.instance.thirdTabbarVersion || file2.length() == 0L) {
            binding.bannerImage?.let {
                it.loadTabBarIcon(
                    event.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    setWinnerFooterThird(this, event, isLoaded)
                }
            }
        }

        val version3 = event.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.version
        if (version3 != UserManager.instance.fourthTabbarVersion || file3.length() == 0L) {
            binding.posterImage?.let {
                it.loadTabBarIcon(
                    event.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.imageFileUrl,
                    -1
                ) { isLoaded ->
                    setWinnerFooterFourth(this, event, isLoaded)
                }
            }
        }
    }

    /**
     * Link events set the dot directly: it hides for member-live and shows otherwise. With the
     * notification tab current, only an open live re-applies the stored flag. Anywhere else the
     * stored flag is re-applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBadge(event: BadgeNotification) {
        urlNotification = event.url
        if (event.isFromUrl) {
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

    /**
     * Event tabs 1, 2 and 7 all select tab 2 with home sub-tab 1, 2 or 3. Tabs 3 to 6 select the
     * same-numbered tab, and any other value does nothing. Nothing happens once the activity is
     * destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabChange(event: TabChangeEvent) {
        if (!isActivityDestroyed) {
            when {
                event.mTab == 1 -> {
                    mCurrentHomeTab = 1
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
                event.mTab == 2 -> {
                    mCurrentHomeTab = 2
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
                event.mTab == 3 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3, true)
                }
                event.mTab == 4 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB4, true)
                }
                event.mTab == 5 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB5, true)
                }
                event.mTab == 6 -> {
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB6, true)
                }
                event.mTab == 7 -> {
                    mCurrentHomeTab = 3
                    bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB2, true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenXEvent(event: OpenTokenXEvent) {
        Handler().postDelayed({

        }, 100)
    }

    /**
     * Sets the flag, then runs onResume's logic at once. Outside the notification tab, that
     * fetches the badge state from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfile(event: CallDiscoverEvent) {
        isAlreadyCallDiscover = true
        onResume()
    }

    override fun initService() {}

    /**
     * Downloads one ad image per task. All tasks of a stage share the activity's counter and one
     * callback, which fires when the count reaches the list size. AsyncTask.execute runs tasks one
     * at a time in submission order, so each completion's count matches the item that task
     * fetched.
     */
    inner class DownloadTask(

    var callback: (Boolean) -> Unit,

    var fileType: String,

    var listAds: List<AdsItems>
    ) : AsyncTask<URL, Void, Bitmap>() {
        override fun onPreExecute() {

        }

        /**
         * Returns the decoded bitmap only for HTTP 200. Any other status or an IOException gives
         * null.
         */
        override fun doInBackground(vararg url: URL): Bitmap? {
            try {
                connection = url[0].openConnection() as HttpURLConnection
                connection?.connect()
                if (connection?.responseCode == HttpURLConnection.HTTP_OK) {
                    return BitmapFactory.decodeStream(BufferedInputStream(connection?.inputStream))
                }

            } catch (e: IOException) {
                e.printStackTrace()

            } finally {
                connection!!.disconnect()
            }

            return null

        }

        /**
         * A failed download still counts, so a stage finishes even with missing images. Example
         * with 3 items: the third result raises the count from 2 to 3, resets it to 0 and fires
         * the callback.
         */
        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
                saveImageToInternalStorage(result, fileType, listAds, downloadDoneTemp)
            }
            downloadDoneTemp++
            if (downloadDoneTemp == listAds.size) {
                downloadDoneTemp = 0
                callback(true)
            }

        }
    }

    /**
     * The extra keys here match the literals that onCreate reads.
     */
    companion object {
        const val KEY_ADS_URL = "key_ads_url"

        const val KEY_SPLASH_SCREEN_ADS = "key_splash_screen_ads"

        const val PLACEMENT_ADS_DEV = "DiscoverPopup-Dev"

        const val PLACEMENT_ADS_PROD = "DiscoverPopup"

        const val PLACEMENT_KEY_DEV = "YOUR_PLACEMENT_KEY_DEV"

        const val PLACEMENT_KEY_PROD = "YOUR_PLACEMENT_KEY_PROD"

        const val APP_VERSION = "app-version"


        /**
         * Opens MyProfileActivity. initView sets it as the seventh overlay's click before that
         * click is replaced.
         */
        private fun openMyProfile(activity: MainActivity, view: View) {
            activity.startActivity(Intent(activity, MyProfileActivity::class.java))
        }

        /**
         * Receives the result of drawing the winner icon into coverImage. On success it downloads
         * the icon again to cache it as first_tabbar.png, stores its version (an empty string when
         * absent) and re-applies the footer style. On failure it falls back to the plain footer.
         */
        private fun setWinnerFooterFirst(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadFirstTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.imageFileUrl ?: "")
                UserManager.instance.setFirstTabbarVersion(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.firstTabBar?.version ?: "")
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
         * Same as setWinnerFooterFirst for slot 2, reached from avatarImage's load.
         */
        private fun setWinnerFooterSecond(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadSecondTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.imageFileUrl ?: "")
                UserManager.instance.setSecondTabbarVersion(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.secondTabBar?.version ?: "")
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
         * Same as setWinnerFooterFirst for slot 3, reached from bannerImage's load.
         */
        private fun setWinnerFooterThird(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadThirdTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.imageFileUrl ?: "")
                UserManager.instance.setThirdTabbarVersion(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.thirdTabBar?.version ?: "")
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
         * Same as setWinnerFooterFirst for slot 4, reached from posterImage's load.
         */
        private fun setWinnerFooterFourth(activity: MainActivity, eventWinner: SetSpecialFansDayWinnerEvent, isCanGetImage: Boolean) {
            if (isCanGetImage) {
                activity.downloadFourthTabbar(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.imageFileUrl ?: "")
                UserManager.instance.setFourthTabbarVersion(eventWinner.mRankingBatchInfo?.tabbarIconUrl?.fourthTabBar?.version ?: "")
                if (UserManager.instance.getIsFirstTimeTabDefault()) {
                    activity.setDefaultFooter()
                } else {
                    activity.setMemberFooter()
                }
            } else {
                activity.setDefaultWhenCantLoadImage()
            }
        }


        // Result of onCanWatchTheaterLive: opens the theater live when allowed, otherwise the subscribe dialog
        @JvmStatic
        private fun onCanWatchTheaterLiveResult(mainActivity: MainActivity, live_id: Long, isFull: Boolean){
            if (isFull){
                // Real devices open the live at once. Emulators first read remote config through
                // onNoxEnabledResult. The static theater and studio flags on the target activity
                // are set before it starts.
                if (!UserManager.getInstance().isEmulator()){
                    val intent = Intent(mainActivity, ScheduleTheaterAndStudioLiveActivity::class.java)
                    ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                    ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                    val bundle = Bundle()
                    bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, live_id)
                    bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                    intent.putExtras(bundle)
                    mainActivity.startActivity(intent)
                }else{
                    FirebaseRemoteConfigUtils().getIsNoxEnabled(mainActivity){
                        onNoxEnabledResult(mainActivity, live_id, it)
                    }
                }
            }else{
                // The subscribe dialog reuses an attached instance by handing it the new
                // arguments.
                var dialogFragment = TheaterSubscribeDialogFragment.newInstance(live_id)
                val dialog = mainActivity.supportFragmentManager.findFragmentByTag(TheaterSubscribeDialogFragment::class.java.name)
                if (dialog != null) {
                    dialog.arguments = dialogFragment.arguments
                    dialogFragment = dialog as TheaterSubscribeDialogFragment
                }
                val fragmentLauncher = FragmentLauncher(dialogFragment)
                fragmentLauncher.show(mainActivity.supportFragmentManager)
            }
        }

        // On an emulator the theater live opens only when the remote config value is not "false"
        @JvmStatic
        private fun onNoxEnabledResult(mainActivity: MainActivity, live_id: Long, value: String?){
            // The exact string "false" blocks the live. A null value does not match, so it opens.
            if (value.equals("false")) {
                mainActivity.dialogControl.setLoadingDialogFailed("This device is not supported") {
                    dismissUnsupportedDeviceDialog(it)
                }
            } else {
                val intent = Intent(mainActivity, ScheduleTheaterAndStudioLiveActivity::class.java)
                ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                val bundle = Bundle()
                bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, live_id)
                bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                intent.putExtras(bundle)
                mainActivity.startActivity(intent)
            }
        }

        /**
         * Dismisses the unsupported-device dialog with its animation.
         */
        @JvmStatic
        private fun dismissUnsupportedDeviceDialog(dialog: SweetAlertDialog){
            dialog.dismissWithAnimation()
        }

        /**
         * checkVersion has already shown the update dialog by the time this runs, so the result
         * needs no further step here.
         */
        @JvmStatic
        fun versionCheckedCallback(activity: MainActivity, result: Boolean) {
        }
    }
}
