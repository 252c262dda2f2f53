package com.melnevex.core.bnkcore.flow.live.activities

import android.Manifest
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSecurityActivity
import com.melnevex.core.bnkcore.flow.tokenx.activity.TokenXTermsWebViewActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.AdsItems
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.VersionInfo
import com.melnevex.core.bnkcore.models.pdpa.PDPAConsentResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsResponseInfo
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadService
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import app.ui.binding.ScreenContentBinding
import res.Drawables
import res.Ids
import res.Strings
import java.net.HttpURLConnection

open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    private var adsUrl: String? = null

    private lateinit var binding: ScreenContentBinding

    private var bottomBarController: BottomNavigationBarController? = null

    private var connection: HttpURLConnection? = null

    private var currentProfileTabIconBorderWidth = 0

    private var downloadDoneTemp = 0

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var isAlreadyCallDiscover = false

    private var isFromSplashScreenAds = false

    private var isOpenTheaterFromNoti = false

    private var isThemeAvailable = false

    private var liveNotificationDownloadServiceConnection: ServiceConnection? = null

    private var mCurrentFragment: Fragment? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    private var mIsOpenFromUrl = false

    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null

    private var mProvince: String? = null

    private var mSchemeLink: String? = null

    private var mTokenXUrl: String? = null

    private lateinit var notiPreferences: NotificationPreferences

    private var onBackClickListener: OnBackClickListener? = null

    private var sharePrefUtil: SharePrefUtil? = null

    private var temp = 0

    private var userProfile: UserProfileInfo? = null

    private var versionInfo: VersionInfo? = null

    private var newVersion: Boolean? = false

    private var mCurrentHomeTab: Int? = 1

    private var userId = -1L

    private var currentTab = 1

    private var listAdsSplash: List<AdsItems> = emptyList()

    private var listAdsBanner: List<AdsItems> = emptyList()

    private var listAdsBalloon: List<AdsItems> = emptyList()

    private var urlNotification : String? = ""

    /**
     * Runs 1800 ms later on the looper of the calling thread. Profile, badge and token are cleared
     * before sign-in starts. The activity is then finished so back navigation cannot return to it.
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
     * Adds on top of whatever is already in the container rather than replacing it. Nothing
     * happens once the activity is destroyed.
     */
    private fun addFragment(fragment: Fragment, tag: String?) {
        if (!isActivityDestroyed()) {
            supportFragmentManager.beginTransaction().add(Ids.fragmentContainer, fragment, tag).commit()
            // Runs the add now, so the fragment is attached by the time mCurrentFragment refers to
            // it.
            supportFragmentManager.executePendingTransactions()
            mCurrentFragment = fragment
        }
    }

    /**
     * Binding is skipped until a connection object exists. BIND_AUTO_CREATE creates the service if
     * it is not already running.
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

    fun checkSecurityService() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI()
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
                        // A null 2FA flag is sent as false, so the extra is always a plain
                        // boolean.
                        extras.putBoolean("is2FAActive", result.is2FAActive ?: false)
                        val intent = Intent(this@MainActivity, ProfileSecurityActivity::class.java)
                        intent.putExtras(extras)
                        startActivity(intent)
                    }
                })
        )
    }

    private fun checkShopProductList() {
        // Drops the cached shop product list, if there is one, so it is loaded again next time.
        if (UserManager.INSTANCE.getShopProductList() != null) UserManager.INSTANCE.clearShopProductList()
    }

    /**
     * Shows or hides the notification badge to match isShowNotificationBadge.
     */
    private fun checkShowBadgeNotification() {
        if (isShowNotificationBadge()) {
            showBadgeNotification()
        } else {
            hideBadgeNotification()
        }
    }

    /**
     * Syncs the notification badge with isShowNotificationBadge, the same check as
     * checkShowBadgeNotification.
     */
    private fun checkShowNotificationWhenOpenLive() {
        if (isShowNotificationBadge()) {
            showBadgeNotification()
        } else {
            hideBadgeNotification()
        }
    }

    private fun checkTokenXTermsAndCons() {
        compositeDisposable.add(
            ClientService.getInstance().getTicketApi()
                .getTermsTokenX(object : IRequestListener<TokenXTermsResponseInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // A 500 gets a fixed generic alert. Other errors show the server message,
                        // or an empty message when there is none.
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

                    // Terms that are not yet submitted open the TokenX terms page with the current
                    // version number. Once submitted, the flow continues to the eKYC status check.
                    override fun onComplete(result: TokenXTermsResponseInfo) {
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
     * callbackAllLoadDone receives the outcome of the consent dialog when it is shown, otherwise
     * true.
     */
    private fun checkUserConsentStatus(
        pdpaCurrentVersionResponseInfo: PdpaCurrentVersionResponseInfo,
        callbackAllLoadDone: (Boolean) -> Unit
    ) {
        compositeDisposable.add(
            ClientService.getInstance().getPdpaAPI()
                .checkConsentStatus(object : IRequestListener<PDPAConsentResponseInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message ?: "")
                        // Reuse an alert that is already attached, handing it the new arguments.
                        val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                        if (fragment != null) {
                            fragment.arguments = dialog.arguments
                            dialog = fragment as CustomAlertFragmentDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment)
                    }

                    override fun onComplete(result: PDPAConsentResponseInfo) {
                        // The consent dialog is skipped only when the activity was opened from a
                        // URL and the accepted version equals the first listed current version. A
                        // normal launch always shows it. With accepted 3, first current 3 and
                        // opened from a URL, the deep link opens and the callback gets true. An
                        // empty version list gives a null id, so any non-null accepted version
                        // counts as different.
                        if (result.versionId != pdpaCurrentVersionResponseInfo.listPDPAVersionInfo
                                ?.firstOrNull()
                                ?.id || !mIsOpenFromUrl
                        ) {
                            showPDPAConsentDialog(pdpaCurrentVersionResponseInfo) { isSuccess ->
                                callbackAllLoadDone(isSuccess)
                            }
                        } else {
                            if (!TextUtils.isEmpty(mSchemeLink)) openDeepLink(mSchemeLink)
                            callbackAllLoadDone(true)
                        }
                    }
                })
        )
    }

    private fun checkVersion(callbackAllLoadDone: (Boolean) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi()
                .version(object : IRequestListener<VersionInfo> {
                    // The callback runs before newVersion is reset, so it still sees the previous
                    // value of newVersion.
                    override fun onError(errorInfo: ErrorInfo) {
                        callbackAllLoadDone(false)
                        newVersion = false
                    }

                    // newVersion becomes true on any successful response, whether or not a newer
                    // build exists. Here versionInfo and newVersion are set before the callback
                    // runs.
                    override fun onComplete(result: VersionInfo) {
                        versionInfo = result
                        newVersion = true
                        // The callback gets true only for a forced update. An optional update or
                        // an error both report false.
                        if (result.isForceUpdate == true) {
                            callbackAllLoadDone(true)
                        } else {
                            callbackAllLoadDone(false)
                        }
                        // The update dialog is suppressed for URL launches and is shown only after
                        // the callback has already run.
                        if (!mIsOpenFromUrl) {
                            showUpdateDialog(result)
                        }
                    }
                })
        )
    }

    private fun checkWritePermission() {
        // API 33 and up ask only for Bluetooth connect and phone state; storage is not requested
        // there. API 31 and 32 ask for storage plus both of those. Older levels ask for storage
        // only, since BLUETOOTH_CONNECT exists only from API 31.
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
                    .setPermissionResultListener({ permissionResultModels ->

                    })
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
                    .setPermissionResultListener({ permissionResultModels ->

                    })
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
                    .setPermissionResultListener({ permissionResultModels ->

                    })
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
     * Clears every tab highlight, then marks tab 3 in one of three ways. Brand apps use the active
     * icon. Themed apps, once the default tab has been set, use the theme tab. Everything else
     * gets the default tab 3 look. currentTab is set before the fragment is shown.
     */
    private fun debugTokenXLogout() {
        inActiveAllTab()
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            // The themed look applies only when a theme is available and this is not the first
            // time on the default tab.
            if (isThemeAvailable && !UserManager.getInstance().getIsFirstTimeTabDefault()) {
                binding.themeTab3.visibility = View.VISIBLE
                binding.mainImgTab3Icon.visibility = View.GONE
                binding.fourthOverlay.alpha = 1.0f
                setMemberFooter()
                BounceAnimationController().playAnimation(binding.themeTab3, 1.2f, 0, 250)
                increaseFooterSize(binding.themeTab3)
            } else {
                setThirdDefaultTabbarWhenClick()
                increaseFooterSize(binding.themeTab3)
            }
        } else {
            setTextColorBottom3()
            binding.mainImgTab3Icon.visibility = View.VISIBLE
            binding.mainImgTab3Icon.setImageResource(Drawables.tab3IconActive)
            BounceAnimationController().playAnimation(binding.mainImgTab3Icon, 1.2f, 0, 250)
        }
        currentTab = 3
        showTokenXFragment(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag, true)
    }

    companion object {
        const val KEY_ADS_URL = "key_ads_url"

        const val KEY_SPLASH_SCREEN_ADS = "key_splash_screen_ads"

        const val PLACEMENT_ADS_DEV = "DiscoverPopup-Dev"

        const val PLACEMENT_ADS_PROD = "DiscoverPopup"

        const val PLACEMENT_KEY_DEV = "YOUR_PLACEMENT_KEY_DEV"

        const val PLACEMENT_KEY_PROD = "YOUR_PLACEMENT_KEY_PROD"

        const val APP_VERSION = "app-version"
    }

}
