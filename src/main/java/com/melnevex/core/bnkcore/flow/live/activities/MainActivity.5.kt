package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.flow.discover.fragments.NewDiscoverFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleFragment
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.flow.tokenx.fragment.TokenXFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.EditDisplayNameFragment
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FragmentLauncher

class MainActivity : BaseActivity(),
        BottomNavigationBarController.OnBottomNavigationBarClickListener {
    companion object

    private var mIsOpenFromUrl: Boolean = false
    private var isFromSplashScreenAds: Boolean = false
    private var adsUrl: String? = null
    private var userId: Long = -1

    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null

    // Sets up the screen once the member profiles are loaded at start.
    private fun onStartupProfilesLoaded(profiles: List<*>) {
        // Setup runs in this order: initView, then initValue, then initServices.
        initView()
        initValue()
        initServices()
    }

    private fun onStartupCheckFinished(hasPendingAction: Boolean, isBlocked: Boolean) {
        // Scheme handling and the display name prompt run only when the startup check reports
        // neither a block nor a pending action.
        if (!isBlocked && !hasPendingAction) {
            // When opened from a splash ad, a fresh Intent carrying only the ad URL as its data
            // goes to setupSchemeController in place of the activity's own launch intent.
            if (isFromSplashScreenAds) {
                val intent = Intent()
                intent.data = Uri.parse(adsUrl)
                setupSchemeController(intent)
            } else {
                setupSchemeController(intent)
            }
            // Users without a display name are asked to choose one first.
            if (UserManager.getInstance().profile?.displayName == null) {
                // The prompt is prefilled with nullDisplayName, or an empty string when the
                // profile or that value is null.
                EditDisplayNameFragment.newInstance(UserManager.getInstance().profile?.nullDisplayName ?: "")
                        .show(supportFragmentManager, "EditDisplayNameFragment")
            } else {
                // The no-argument Handler posts to the calling thread's looper, so the member
                // profile load starts 1000 ms later on that thread.
                Handler().postDelayed({ loadMemberProfilesDelayed() }, 1000L)
            }
        }
    }

    private fun loadMemberProfilesDelayed() {
        // When the profiles arrive, the same initView, initValue and initServices setup runs as at
        // startup.
        UserManager.INSTANCE.loadMemberprofiles { onDelayedProfilesLoaded(it) }
    }

    // Sets up the screen once the delayed member profile load is done.
    private fun onDelayedProfilesLoaded(profiles: List<*>) {
        initView()
        initValue()
        initServices()
    }

    private fun onEkycVerifyResult(isPinCodeRequired: Boolean) {
        // A required PIN routes to PinCodeActivity with the redeem flag set; otherwise
        // MyCodeActivity opens with the TokenX flag set.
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

    fun onLoadEventTheaterInfo(theaterId: Long?) {
        // A null theaterId is sent as -1. The request is kept in compositeDisposable along with
        // the activity's other requests.
        compositeDisposable.add(ClientService.getInstance().realPublicApi.getTheaterPlaybackByContentId(theaterId
                ?: -1L, object : IRequestListener<TheaterPlaybackContentInfo> {
            override fun onComplete(result: TheaterPlaybackContentInfo) {
                // The check uses == true, so a null allowance is treated as not allowed and the
                // purchase detail opens instead.
                if (result.isSubscriptionAllowance == true) {
                    // If a dialog with this tag already exists, this fresh instance only supplies
                    // its arguments and is never shown itself.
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

    fun onLoadMediaInfo(mediaId: Long) {
        ClientService.getInstance().realPublicApi.getMediaInfo(mediaId, object : IRequestListener<TimelineRecommendMediaModel> {
            override fun onComplete(result: TimelineRecommendMediaModel) {
                // A null allowance counts as not allowed here too, so showPurchaseDetail runs.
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

    private fun onNewIntentCheckFinished(intent: Intent, isBlocked: Boolean) {
        // A blocked check drops the new intent without handling its scheme.
        if (!isBlocked) {
            setupSchemeController(intent)
        }
    }

    private fun watchTheaterFromEvent(event: OpenTheaterPlaybackEvent) {
        val theaterId = event.theaterId
        if (theaterId != null) {
            // An event without a theater id is ignored.
            watchTheaterLive(theaterId.toLong())
        }
    }

    private fun onTheaterPlaybackChecked(contentId: Long, contentType: String, event: OpenTheaterPlaybackEvent,
                                         isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        // The theater handlers take the subscription allowance from the event. The last argument
        // is false for every path except the 360 recommendation.
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentType, event.mIsSubscriptionAllowance, false)
    }

    private fun onTheaterPlaybackContentChecked(contentId: Long, contentType: String, event: OpenTheaterPlaybackEvent,
                                                isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentType, event.mIsSubscriptionAllowance, false)
    }

    private fun onRecommend360MediaChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                           isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        // This is the only path that passes true as the final flag to onCheckAcceptToWatch.
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType,
                contentRecommendInfo.isSubscriptionAllowance, true)
    }

    private fun onRecommendMediaChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                        isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType,
                contentRecommendInfo.isSubscriptionAllowance, false)
    }

    private fun onRecommendVideoChecked(contentId: Long, contentRecommendInfo: ContentRecommendInfo,
                                        isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo) {
        onCheckAcceptToWatch(isCanWatch, info, errorInfo, contentId, contentRecommendInfo.mediaType,
                contentRecommendInfo.isSubscriptionAllowance, false)
    }

    private fun onRegisterNotification() {
        DebugLog.debug("QQQQ", "Register firebase notification")
        // The FCM token is fetched asynchronously, and the token is registered under userId only
        // when the fetch succeeds. userId starts at -1 until it is set.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val body = NotificationRegisterBody(task.result)
                DebugLog.debug("QQQQ", body.fcmToken)
                // The outcome of registration is ignored either way.
                ClientService.getInstance().realUserAPI.registerNotification(userId, body, object : IRequestListener<Any> {
                    override fun onComplete(result: Any) {
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                })
            }
        }
    }

    private fun onWatchVideo(contentId: Long, info: SignedVideoContent, contentType: String, isWatermark: Boolean,
                             is360: Boolean) {
        // Both players get the same extras under the same keys; the flag only chooses which
        // activity opens.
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

    private fun openDiscoverFragment(tabTag: String) {
        // The current tab's fragment is hidden before the lookup, so either the new fragment or
        // the found one ends up visible.
        hideFragment(tabTag)
        val fragment = supportFragmentManager.findFragmentByTag(tabTag)
        if (fragment == null) {
            addFragment(NewDiscoverFragment.newInstance(mIsOpenFromUrl), tabTag)
        } else {
            showFragment(fragment)
            // onStart is called directly so an existing fragment runs its start work again when it
            // is shown.
            fragment.onStart()
        }
    }

    fun openMediaa(mediaId: Long, viewType: String) {
        // A user with no loaded profile is sent as id -1.
        compositeDisposable.add(ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(UserManager.INSTANCE.profile?.id
                ?: -1, mediaId, object : IRequestListener<SignedVideoContent> {
            override fun onError(errorInfo: ErrorInfo) {
                if (errorInfo.errorResponseInfo != null) {
                    // An error without errorResponseInfo shows nothing. A missing token opens
                    // RequiredTokenActivity, and any other coded error shows its message.
                    if (ResponseCodeConst.DO_NOT_HAVE_TOKEN == errorInfo.errorResponseInfo!!.error) {
                        val intent = Intent(this@MainActivity, RequiredTokenActivity::class.java)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@MainActivity, errorInfo.message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onComplete(info: SignedVideoContent) {
                val bundle = Bundle()

                // Only VDO, WORKSHOP and CLIP open a screen; any other viewType does nothing after
                // the check succeeds. VDO and CLIP both open VideoNewsActivity with the same
                // extras.
                if (MediaType.VDO == viewType) {
                    val intent = Intent(this@MainActivity, VideoNewsActivity::class.java)
                    bundle.putString("userAgent", info.requestId)
                    bundle.putString("url", info.resourceUrl)
                    bundle.putParcelable("watermarkinfo", info.watermarkConfig)
                    bundle.putParcelable("latestseconds", info.latestPlayInfo)
                    intent.putExtras(bundle)
                    startActivity(intent)

                } else if (MediaType.WORKSHOP == viewType) {
                    val intent = Intent(this@MainActivity, WorkshopActivity::class.java)
                    // Only the workshop screen also receives the media id and content type.
                    bundle.putLong(WorkshopActivity.KEY_WORK_SHOP_ID, mediaId)
                    bundle.putString(WorkshopActivity.KEY_CONTENT_TYPE, MediaType.WORKSHOP)
                    bundle.putString("userAgent", info.requestId)
                    bundle.putString("url", info.resourceUrl)
                    bundle.putParcelable("watermarkinfo", info.watermarkConfig)
                    bundle.putParcelable("latestseconds", info.latestPlayInfo)
                    intent.putExtras(bundle)
                    startActivity(intent)

                } else if (MediaType.CLIP == viewType) {
                    val intent = Intent(this@MainActivity, VideoNewsActivity::class.java)
                    bundle.putString("userAgent", info.requestId)
                    bundle.putString("url", info.resourceUrl)
                    bundle.putParcelable("watermarkinfo", info.watermarkConfig)
                    bundle.putParcelable("latestseconds", info.latestPlayInfo)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }))

    }

    private fun refreshTab1(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        // A tab refreshes only if the fragment under its tag is of the expected type; a missing
        // fragment does nothing.
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        if (fragment is NewDiscoverFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab2(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        if (fragment is HomeFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab3(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        // Tab 3 holds a TokenXFragment when TokenX is enabled and a ScheduleFragment otherwise, so
        // the type checked follows that setting.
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
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        if (fragment is CampaignFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab5(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        if (fragment is NotificationFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    private fun refreshTab6(tabTag: BottomNavigationBarController.BottomNavigationBarTabTag) {
        val fragment = supportFragmentManager.findFragmentByTag(tabTag.getTabTag())
        if (fragment is NewMyProfileFragment) {
            fragment.scrollTopAndRefresh()
        }
    }

    /**
     * ส่งเพื่อเรียกขอ refresh token แล้วส่งค่ากลับไปให้เว็บ
     */
    fun requestCrossAppToken() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.crossAppRequest(object : IRequestListener<CrossAppResponseBodyInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                // A failed request only shows a toast, and the web view is not opened.
                Toast.makeText(this@MainActivity, errorInfo.message, Toast.LENGTH_LONG).show()
            }

            override fun onComplete(result: CrossAppResponseBodyInfo) {
                val bundle = Bundle()
                bundle.putBoolean(WebViewActivity.KEY_PRIVACY_POLICY, true)
                bundle.putBoolean(WebViewActivity.KEY_IS_FROM_PROFILE, false)
                // This may be null if the PDPA version info has not been loaded.
                bundle.putParcelable(WebViewActivity.KEY_PDPA_VERSION_DATA, mPdpaCurrentVersionInfo)
                // The refresh token is appended after the fixed path; with token abc the link is
                // pdpaUrl followed by "/BNK48_209/crossapp?token=abc".
                bundle.putString(WebViewActivity.LINK_URL, pdpaUrl + "/BNK48_209/crossapp?token=" + result.refreshToken)
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }))
    }
}
