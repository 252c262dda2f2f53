package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.controllers.BottomNavigationBarController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.EditDisplayNameFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.MaintenanceFragmentDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.TabBarUtil
import com.melnevex.core.bnkcore.utils.isUseEmulator
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import app.ui.binding.ScreenContentBinding
import io.reactivex.disposables.Disposable
import app.res.ColorRes
import res.Drawables

open class MainActivity : BaseActivity(), BottomNavigationBarController.OnBottomNavigationBarClickListener {

    private lateinit var binding: ScreenContentBinding

    private var userProfile: UserProfileInfo? = null
    private var userId: Long = -1L

    private var currentTab = 1
    private var isFromSplashScreenAds = false
    private var adsUrl: String? = null

    private var mSchemeLink: String? = null
    private var mPdpaCurrentVersionInfo: PdpaCurrentVersionResponseInfo? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    // ---------- UI: tab bar profile image ----------

    private fun loadProfileImageTabBar() {

        // No image is loaded into an activity that is finishing or already destroyed.
        if (isDestroyed || isFinishing) return

        // badgeImage is nullable in the binding, so the load is skipped when the view is absent.
        val w = binding.badgeImage ?: return

        val url = userProfile?.profileImageUrl

        // Tab 6 gets a 5f border and its own default image. Every other tab gets no border.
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

    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, Any?) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi
            .getWaitingForLiveSchedule(scheduleId, WaitingForLiveListener(callback))
    }

    fun onCanWatchTheaterLive(liveId: Long, callback: (Boolean) -> Unit) {
        // With no profile, -1 is sent as the user id.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterLiveStatInfo(
                UserManager.getInstance().profile?.id ?: -1L,
                liveId,
                TheaterLiveStatListener(callback, this, liveId),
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
        when (error.code) {
            // Code 402 opens the subscribe dialog only when isSubscriptionAllowance is true. False
            // or null leads to the purchase detail instead.
            402 -> {
                if (isSubscriptionAllowance == true) {
                    // This fresh instance is only used for its arguments when a dialog with the
                    // same tag already exists.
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
                // Every other error code ends in a failed loading dialog showing the error
                // message.
                dialogControl.setLoadingDialogFailed(error.message) { it.dismiss() }
            }
        }
    }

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

    private fun onCheckCanWatchMedia(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(
                userId,
                contentId,
                CanWatchMediaListener(callback),
            ),
        )
    }

    private fun onCheckCanWatchTheaterPlayback(
        contentId: Long,
        callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit,
    ) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(
                userId,
                contentId,
                TheaterPlaybackListener(callback),
            ),
        )
    }

    // ---------- PDPA ----------

    private fun onCheckPDPACurrentVersion(isFromNoti: Boolean, callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().pdpaAPI.checkCurrentVersionPDPA(object :
                IRequestListener<PdpaCurrentVersionResponseInfo> {
                override fun onComplete(result: PdpaCurrentVersionResponseInfo) {

                    mPdpaCurrentVersionInfo = result
                    if (isFromNoti) {

                        // Coming from a scheme link, the callback gets true only when no stored
                        // PDPA version exists or its data differs from the server's. In that case
                        // the consent check is started too.
                        UserManager.getInstance().getPDPAVersionInfo().let {
                            if (it == null) {
                                callback.invoke(true)
                                checkUserConsentStatus(result) {}
                            } else if (it.data != result.data) {
                                callback.invoke(true)
                                checkUserConsentStatus(result) {}
                            } else {
                                callback.invoke(false)
                            }
                        }
                    } else {
                        // Without a scheme link, the consent check may still start, but the
                        // callback always gets false. Startup therefore never waits on consent in
                        // this path.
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

                // A failed version request shows the message and reports false, so startup
                // continues as if no consent were shown.
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@MainActivity, errorInfo.message, Toast.LENGTH_LONG).show()
                    callback.invoke(false)
                }
            }),
        )
    }

    // ---------- Startup ----------

    private fun onMaintenanceChecked(isMaintenance: Boolean?, message: String?) {
        // A null isMaintenance throws NullPointerException here, so callers must always pass true
        // or false.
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

    private fun onPdpaChecked(hasUpdate: Boolean, isConsentShown: Boolean) {
        // Startup goes on only when no consent is shown and no update is pending. Otherwise
        // nothing further runs from here.
        if (!isConsentShown && !hasUpdate) {
            // For a splash ad, the ad URL is routed as the scheme link in place of the launch
            // intent.
            if (isFromSplashScreenAds) {
                val i = Intent()
                i.data = Uri.parse(adsUrl)
                setupSchemeController(i)
            } else {
                setupSchemeController(intent)
            }
            // A user without a display name is asked for one first. The view, value and service
            // setup below are then skipped.
            if (UserManager.getInstance().profile?.displayName == null) {
                EditDisplayNameFragment
                    .newInstance(
                        UserManager.getInstance().profile?.nullDisplayName
                            ?: "",
                    )
                    .show(supportFragmentManager, "EditDisplayNameFragment")
            } else {
                // Setup waits 1000 ms, then loads member profiles. initView, initValue and
                // initServices run only after that load calls back, in this order.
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

    private fun onMeetYouMenuChecked(isEnabled: Boolean?) {
        // A null value keeps the previous isMeetYouMenuEnabled setting.
        if (isEnabled != null) {
            UserManager.INSTANCE.isMeetYouMenuEnabled = isEnabled
            Log.d("remoteconfig", " isMeetYouMenuEnabled MainAct $isEnabled")
        }
    }

    // Token X is turned off for the app version named by remote config.
    private fun onTokenXVersionChecked(version: String?) {
        // A remote version equal to the running VERSION_NAME turns Token X off and hides its
        // layout.
        if (version == AppInfoUtils.getInstance().VERSION_NAME) {
            UserManager.INSTANCE.isTokenXEnabled = false
            binding.tokenXImage?.setImageDrawable(ContextCompat.getDrawable(this, Drawables.icTokenXDisabled))
            binding.tokenXLayout?.gone()
        } else {
            binding.tokenXLayout?.visible()
            // When the value is null, or mFirebaseRemoteConfig is null, the flag and icon keep
            // their previous state.
            mFirebaseRemoteConfig?.getIsTokenXEnabled(this) { isEnabled ->
                if (isEnabled != null) {
                    UserManager.INSTANCE.isTokenXEnabled = isEnabled
                    if (UserManager.INSTANCE.isTokenXEnabled) {
                        binding.tokenXImage?.setImageDrawable(
                            ContextCompat.getDrawable(this, Drawables.icTokenXEnabled),
                        )
                    } else {
                        binding.tokenXImage?.setImageDrawable(
                            ContextCompat.getDrawable(this, Drawables.icTokenXDisabled),
                        )
                    }
                }
            }
        }
    }

    companion object
}
