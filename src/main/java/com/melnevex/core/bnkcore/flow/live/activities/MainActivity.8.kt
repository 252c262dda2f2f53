package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.SchemeController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTokenXEvent
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.meetyou.activities.MyMeetingDetailsActivity
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleFragment
import com.melnevex.core.bnkcore.flow.tokenx.fragment.TokenXFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.VersionInfo
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.notification.NotificationSoundList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import app.ui.binding.ScreenContentBinding
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.ColorRes
import res.DrawableRes
import res.StringRes

/**
 * Main screen whose bottom-navigation tabs are fragments kept in the fragment manager by tag. It
 * also routes deep-link callbacks to their screens.
 */
open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {
    companion object

    private lateinit var binding: ScreenContentBinding

    /**
     * Starts on tab 1. It becomes 3 when TokenX is opened from an event.
     */
    private var currentTab: Int = 1
    private var mIsOpenFromUrl: Boolean = false
    private var mTokenXUrl: String? = null

    /* Current showing fragment. */
    private var mCurrentFragment: Fragment? = null

    private var isThemeAvailable = false

    private var bottomBarController: BottomNavigationBarController? = null

    /**
     * Null until a download service connection has been set up. unbindDownloadService skips the
     * unbind while it is null.
     */
    private var liveNotificationDownloadServiceConnection: ServiceConnection? = null

    private lateinit var notiPreferences: NotificationPreferences

    /**
     * Parses the intent's scheme and dispatches to the matching screen.
     */
    private fun setupSchemeController(intent: Intent) {
        SchemeController().setScheme(intent).setCallback(object :
            SchemeController.SchemeCallback {
            override fun onOpen2fa() {
                // Each navigation is posted to the main dispatcher, so it runs after this callback
                // returns rather than inline.
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.open2fa(this@MainActivity)
                }
            }

            override fun onOpenBookingDetail(eventId: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openBookingDetail(this@MainActivity, eventId)
                }
            }

            override fun onOpenCampaignDetail(campaignId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openCampaignDetail(this@MainActivity, campaignId)
                }
            }

            override fun onOpenLiveSchedule(scheduelId: String, isOpenFromUrl: Boolean) {
                // Record the flag before launching so it is already set when the target screen
                // opens.
                mIsOpenFromUrl = isOpenFromUrl
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openLiveSchedule(this@MainActivity, scheduelId, isOpenFromUrl)
                }
            }

            override fun onOpenManageAddress() {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openManageAddress(this@MainActivity)
                }
            }

            override fun onOpenMedia(mediaId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openMedia(this@MainActivity, mediaId)
                }
            }

            override fun onOpenMemberProfile(id: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openMemberProfile(this@MainActivity, id)
                }
            }

            override fun onOpenMyGreeting(redeemId: Long) {
                // Greeting and meeting links always count as opened from a URL and start their
                // activity at once.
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
                    IntentManagement.openMyTicket(this@MainActivity)
                }
            }

            override fun onOpenNFC() {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openNFC(this@MainActivity)
                }
            }

            override fun onOpenPerformance() {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openPerformance(this@MainActivity)
                }
            }

            override fun onOpenPerformanceDetail(eventId: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openPerformanceDetail(this@MainActivity, eventId)
                }
            }

            override fun onOpenPlayback(id: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openPlayback(this@MainActivity, id)
                }
            }

            override fun onOpenShop() {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openShop(this@MainActivity)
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
                    IntentManagement.openSingleTimeline(
                        this@MainActivity,
                        itemType,
                        id,
                        isOpenFromUrl
                    )
                }
            }

            override fun onOpenTheaterLive(theaterId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openTheaterLive(this@MainActivity, theaterId)
                }
            }

            override fun onOpenTheaterPlayback(theaterId: Long) {
                CoroutineScope(Dispatchers.Main).launch {
                    IntentManagement.openTheaterPlayback(this@MainActivity, theaterId)
                }
            }

            override fun onOpenTokenX() {
                // Ignored entirely while TokenX is disabled for the user.
                if (UserManager.instance.isTokenXEnabled) {
                    checkTokenXTermsAndCons()
                }
            }

        }).excute()
    }

    private fun showBadgeNotification() {
        // Persist the badge flag before showing the dot so it is still set after a restart.
        notiPreferences.save("badge_notification", true)
        showRedDot()
    }

    private fun showCampaignFragment(tag: String) {
        // The other tab fragments are hidden before this tab is looked up. A tab is created on
        // first visit only and afterwards shown again from the fragment manager by tag.
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            addFragment(CampaignFragment.newInstance(), tag)
        } else {
            showFragment(fragment)
            // show() alone does not rerun onStart() on a hidden fragment, so it is called directly
            // to let a reused tab refresh.
            fragment.onStart()
        }
    }

    private fun showFragment(fragment: Fragment) {
        if (fragment is BaseFragment) {
            // Mark the fragment visible before the show transaction commits.
            // commitAllowingStateLoss lets this run even after state has been saved.
            fragment.userVisible = true
        }
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        mCurrentFragment = fragment
    }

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

    private fun showPurchaseDetail(theaterId: Long, contentType: String) {
        val bundle = Bundle()
        bundle.putLong("key_event_theater_id", theaterId)
        bundle.putString("key_content_type", contentType)
        val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showRedDot() {
        // The red dot lives in a different view depending on whether a theme is available.
        if (isThemeAvailable) {
            binding.timeText.visibility = View.VISIBLE
        } else {
            binding.counterText.visibility = View.VISIBLE
        }
    }

    private fun showRedeemFailedDialog(message: String, isCancelable: Boolean) {
        var confirmDialogFragment = ConfirmDialogFragment.Builder().apply {
            setImage(DrawableRes.icRedeemFailWhite)
            setStatus(resources.getString(StringRes.noti_error))
            setStat(message)
            setPositive(getString(StringRes.str_ok))
            setTextColor(ColorRes.white)
            setCancelable(isCancelable)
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

    private fun showTokenXFragment(
        tag: String,
        isLogout: Boolean
    ) {
        hideFragment(tag)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            if (!isLogout) {
                // A null mTokenXUrl is passed on as an empty string.
                addFragment(TokenXFragment.newInstance(mTokenXUrl ?: ""), tag)
            } else {
                addFragment(TokenXFragment.newInstance(true), tag)
            }
        } else {
            // An existing TokenX fragment is never reused. It is removed and a fresh one is added,
            // so a new URL or logout state always takes effect.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            if (!isLogout) {
                addFragment(TokenXFragment.newInstance(mTokenXUrl ?: ""), tag)
            } else {
                addFragment(TokenXFragment.newInstance(true), tag)
            }
        }
    }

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
                // Not cancelable, so the user must pick one of the two buttons.
                setCancelable(false)
            }
    }

    /**
     * Returns null for a malformed string instead of throwing.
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

    private fun tokenXEventHandler(event: OpenTokenXEvent) {
        // Only a response of -1 switches to the TokenX tab. Any other value shows event.message
        // (empty if null) in an alert instead.
        if (event.response == -1) {
            mTokenXUrl = event.webUrl
            // Keep currentTab, the bar's selected item and the shown fragment in step. All three
            // point at TAB3 here.
            currentTab = 3
            bottomBarController?.setItemClick(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3, true)
            showTokenXFragment(BottomNavigationBarController.BottomNavigationBarTabTag.TAB3.tabTag, false)
        } else {
            var dialog = CustomAlertFragmentDialog.newInstance(event.message ?: "")
            // An alert already attached under this tag is reused with the new arguments rather
            // than a second one being added.
            val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as CustomAlertFragmentDialog
            }
            showDialog(FragmentLauncher(dialog).fragment)
        }
    }

    private fun unbindDownloadService() {
        if (liveNotificationDownloadServiceConnection != null) {
            // unbindService throws if the connection is not bound, so any failure here is
            // swallowed.
            try {
                unbindService(liveNotificationDownloadServiceConnection!!)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun updateLiveNotificationSounds(userId: Long) {
        // Brand apps skip live notification sounds entirely.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            return
        }
        val liveNotificationSoundUtil = LiveNotificationSoundUtil(this)
        // While a download is running, rebind to it rather than requesting the list again.
        if (liveNotificationSoundUtil.isDownloading) {
            setupDownloadServiceConnection()
            bindDownloadService()
            return
        }
        // Stored sound data is cleared before a new download replaces it.
        if (liveNotificationSoundUtil.isShouldNewDownloadLiveNotificationSound) {
            liveNotificationSoundUtil.clearLiveNotificationData()
        }
        compositeDisposable.add(ClientService.instance.realUserAPI.getLiveNotificationSoundList(
            userId,
            notiPreferences.liveNotificationSoundVersion,
            object : IRequestListener<NotificationSoundList> {
                override fun onError(errorInfo: ErrorInfo) {
                    // Only a 304 code is logged. Every other error is dropped without effect.
                    if (errorInfo.code == 304) {
                        DebugLog.error("MainActivity", "Error: " + errorInfo.message)
                    }
                }

                override fun onComplete(result: NotificationSoundList) {
                    // The returned version and sounds go to the new connection before the service
                    // is bound.
                    setupDownloadServiceConnection(result.version, result.sounds)
                    bindDownloadService()
                }
            })
        )
    }
}
