/*
 * Runs the profile settings screen. onCreate inflates the binding, reads the user id, wires every
 * row and switch, and only then starts the network checks. Those checks cover founder
 * verification, member-live subscription and theater-live subscription. Subscription state is held
 * in isSubscribe and isSubscribeTheaterLive, and the setup*Switch methods copy it onto toggle3 and
 * toggle4 after every request or failure, so a switch only changes when that state does. Every
 * request is added to compositeDisposable, and each outcome is turned into either a dialog change
 * or a switch refresh.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.deleteaccount.activity.DeleteAccountDescActivity
import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.NewRestorePurchaseFragment
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.res.ColorRes
import app.res.SecondaryResIds

import app.ui.binding.SettingsScreenBinding

import okhttp3.ResponseBody

class ProfileSettingActivity : BaseActivity() {

    private var notiPreference: NotificationPreferences? = null
    /**
     * Guard flag for delayWebViewOpen; it is true while a web view launch is inside its 1500 ms
     * cool-down.
     */
    private var isWebViewOpen: Boolean = false
    /**
     * Holds -1 only until initValue runs; every subscription and verify request sends this value.
     */
    private var userId: Long = -1
    /**
     * Local copy of the member-live subscription state as last reported by the server; toggle3 is
     * always set from it, never the other way round.
     */
    private var isSubscribe = false
    /**
     * Same role as isSubscribe but for theater-live notifications shown on toggle4; it stays false
     * on brand apps because that check is skipped there.
     */
    private var isSubscribeTheaterLive = false
    /**
     * Created in onCreate just before initView; initView calls it with a safe call, so if it were
     * null the review-version row hiding would be silently skipped.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    /**
     * Assigned first thing in onCreate; every init method reads it, so calling any of them earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsScreenBinding

    /**
     * Reduces the wallet PIN check to a boolean. Any error, whatever its code, reports false, and
     * any completed response reports true without reading the body. The callback runs from the
     * listener, so callers must not assume it runs synchronously.
     */
    private fun checkHasWallet(callback: (Boolean) -> Unit) {
        compositeDisposable.add(ClientService.getInstance().ticketApi.checkWalletHasPin(object : IRequestListener<ResponseBody> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false)
            }

            override fun onComplete(result: ResponseBody) {
                callback.invoke(true)
            }
        }))
    }

    /**
     * Debounces web view launches: the first call runs the callback and starts a 1500 ms lock, and
     * calls during the lock are dropped. Example: taps at 0 ms and 800 ms open one page, while a
     * tap at 1600 ms opens another.
     */
    private fun delayWebViewOpen(callback: () -> Unit) {
        if (!isWebViewOpen) {
            isWebViewOpen = true
            callback()
            // The Handler is bound to the looper of the calling thread, which is the UI thread
            // here because this is only reached from a click.
            Handler().postDelayed({ isWebViewOpen = false }, 1500)
        }
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    /**
     * Turns the pending loading dialog into a success or a failure state; in both cases the button
     * only dismisses the dialog and changes nothing else.
     */
    private fun hideVerifyDialog(isSuccess: Boolean, message: String?) {
        if (isSuccess) {
            this.dialogControl.setLoadingDialogSuccess(message, object : DialogControl.SuccessDialogInterface {
                override fun onDismissDialog(dialog: SweetAlertDialog) {
                    dialog.dismiss()
                }
            })
        } else this.dialogControl.setLoadingDialogFailedWithMessage(null,
                message,
                getString(SecondaryResIds.verifyFailedButton),
                object : DialogControl.ProceedDialogInterface {
                    override fun onDismiss(dialog: SweetAlertDialog) {
                        dialog.dismiss()
                    }
                })

    }

    /**
     * Flips the stored auto-sending flag, records the matching analytics user property, then
     * re-syncs toggle2. Example: flag true becomes false, the property is set to "on", and toggle2
     * becomes checked because it shows the inverse of the flag.
     */
    private fun nineCookiesSwitch() {
        if (UserManager.INSTANCE.isAutoSendingCookies()) {
            UserManager.getInstance().setAutoSendingCookies(false)
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "on")
        } else {
            UserManager.getInstance().setAutoSendingCookies(true)
            FirebaseAnalytics.getInstance(this).setUserProperty("send_9_cookies_confirm", "off")
        }
        setupNineCookiesSwitch()
    }

    /**
     * Initial member-live check. On success the server answer becomes isSubscribe. On error the
     * switch is first reset to the current value, then an alert is shown: code 500 gets a fixed
     * text and other codes show the server message. Closing either alert finishes the activity.
     */
    private fun onCheckSubscribeMemberLive() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.isSubscribeMemberLive(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                setupNotificationSwitch()
                if (errorInfo.code == 500) {
                    this@ProfileSettingActivity.let {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.finish()
                            }
                        })
                    }
                } else {
                    this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                        override fun onCancel(dialog: SweetAlertDialog) {
                            dialog.dismissWithAnimation()
                            this@ProfileSettingActivity.finish()
                        }
                    })
                }
            }

            override fun onComplete(result: Boolean) {
                isSubscribe = result
                setupNotificationSwitch()
            }
        }))
    }

    /**
     * Theater-live counterpart of onCheckSubscribeMemberLive, run only when the app is not a brand
     * app. Its error path likewise resets toggle4, alerts, and finishes the activity when the
     * alert is closed.
     */
    private fun onCheckSubscribeTheaterLive() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            compositeDisposable.add(ClientService.getInstance().realUserAPI.isSubscribeTheaterLiveNotification(userId, object : IRequestListener<Boolean> {
                override fun onError(errorInfo: ErrorInfo) {
                    setupTheaterLiveNotificationSwitch()
                    if (errorInfo.code == 500) {
                        this@ProfileSettingActivity.let {
                            this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                                override fun onCancel(dialog: SweetAlertDialog) {
                                    dialog.dismissWithAnimation()
                                    this@ProfileSettingActivity.finish()
                                }
                            })
                        }
                    } else {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.finish()
                            }
                        })
                    }
                }

                override fun onComplete(result: Boolean) {
                    isSubscribeTheaterLive = result
                    setupTheaterLiveNotificationSwitch()
                }
            }))
        }

    }

    /**
     * Starts a member-live change. The direction comes from isSubscribe, not from the switch. The
     * switch is then immediately reset to the old value, so it only moves once the request
     * callback updates isSubscribe and dismisses the loading dialog.
     */
    private fun onSubscribeMemberLive() {
        dialogControl.showLoadingDialog(getString(SecondaryResIds.loadingMessage))
        if (isSubscribe) {
            unSubscribeMemberLive()
        } else {
            subscribeMemberLive()
        }
        setupNotificationSwitch()
    }

    /**
     * Theater-live counterpart of onSubscribeMemberLive: it shows loading, picks subscribe or
     * unsubscribe from isSubscribeTheaterLive, and reverts toggle4 until the reply arrives.
     */
    private fun onSubscribeTheaterLive() {
        dialogControl.showLoadingDialog(getString(SecondaryResIds.loadingMessage))
        if (isSubscribeTheaterLive) {
            onUnSubscribeTheaterLiveNotification()
        } else onSubscribeTheaterLiveNotification()

        setupTheaterLiveNotificationSwitch()
    }

    /**
     * Subscribes to theater-live notifications. Unlike the initial checks, a failure here does not
     * finish the activity. Closing the alert only re-syncs toggle4, which still shows the
     * unchanged state.
     */
    private fun onSubscribeTheaterLiveNotification() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.onSubscribeTheaterLiveNotification(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                if (errorInfo.code == 500) {
                    this@ProfileSettingActivity.let {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.setupTheaterLiveNotificationSwitch()
                            }
                        })
                    }
                } else {
                    this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                        override fun onCancel(dialog: SweetAlertDialog) {
                            dialog.dismissWithAnimation()
                            this@ProfileSettingActivity.setupTheaterLiveNotificationSwitch()
                        }
                    })
                }
            }

            override fun onComplete(result: Boolean) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                // The returned boolean is taken directly as the new subscription state.
                isSubscribeTheaterLive = result
                setupTheaterLiveNotificationSwitch()
            }
        }))
    }

    private fun onUnSubscribeTheaterLiveNotification() {
        // Unsubscribe request with the same error handling as the subscribe call: the loading
        // dialog is dismissed, an alert is shown, and toggle4 is re-synced when the alert is
        // closed.
        compositeDisposable.add(ClientService.getInstance().realUserAPI.onUnSubscribeTheaterLiveNotification(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                if (errorInfo.code == 500) {
                    this@ProfileSettingActivity.let {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.setupTheaterLiveNotificationSwitch()
                            }
                        })
                    }
                } else {
                    this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                        override fun onCancel(dialog: SweetAlertDialog) {
                            dialog.dismissWithAnimation()
                            this@ProfileSettingActivity.setupTheaterLiveNotificationSwitch()
                        }
                    })
                }
            }

            override fun onComplete(result: Boolean) {
                // The response is negated here, so a true reply leaves the theater-live switch
                // off.
                isSubscribeTheaterLive = !result
                setupTheaterLiveNotificationSwitch()
                this@ProfileSettingActivity.dialogControl.dismissDialog()
            }
        }))
    }

    /**
     * User-triggered founder verification. It opens a loading dialog and then routes both outcomes
     * to onVerifyFounderSuccess with isInit false, so that dialog is always resolved into a
     * success or failure message.
     */
    private fun onVerifyFounder() {
        showVerifyDialog()
        compositeDisposable.add(ClientService.getInstance().realUserAPI.onVerifyFounder(userId, object : IRequestListener<ResponseBody> {
            override fun onError(errorInfo: ErrorInfo) {
                onVerifyFounderSuccess(false, errorInfo.message, false)
            }

            override fun onComplete(result: ResponseBody) {
                // A period is appended for the dialog message; the subtitle set later uses the
                // string without it.
                onVerifyFounderSuccess(true, getString(SecondaryResIds.founderVerified) + ".", false)
            }
        }))
    }

    /**
     * Applies a verification outcome to the founder section. isInit true marks the silent check
     * from initService, where no dialog is open to resolve. The action button stays enabled only
     * while the user is unverified. A verified user gets plain footer text, and an unverified user
     * gets the clickable footer link instead.
     */
    private fun onVerifyFounderSuccess(isVerified: Boolean, message: String?, isInit: Boolean) {
        if (!isInit) {
            hideVerifyDialog(isVerified, message)
        }
        binding.actionButton?.isEnabled = !isVerified
        if (isVerified) {
            binding.actionButton?.text = getString(SecondaryResIds.founderVerifiedButton)
            binding.subtitleText?.text = getString(SecondaryResIds.founderVerified)
            binding.footerText?.text = getString(SecondaryResIds.founderVerifiedFooter)
        } else {
            binding.actionButton?.text = getString(SecondaryResIds.verifyFounderButton)
            binding.subtitleText?.text = getString(SecondaryResIds.founderNotVerified)
            setupVerifyFounderHyperLink()
        }
    }

    private fun setupNineCookiesSwitch() {
        // toggle2 shows the inverse of the auto-sending flag, so a checked switch means
        // auto-sending is off.
        binding.toggle2?.isChecked = !UserManager.INSTANCE.isAutoSendingCookies()
    }

    private fun setupNotificationSwitch() {
        binding.toggle3?.isChecked = isSubscribe
    }

    private fun setupTheaterLiveNotificationSwitch() {
        binding.toggle4?.isChecked = isSubscribeTheaterLive
    }

    /**
     * Builds the unverified footer. Characters at indices 6 through 29 become a clickable span, so
     * the resource string must be at least 30 characters long or setSpan throws. The span opens a
     * web view through delayWebViewOpen to block repeated launches.
     */
    private fun setupVerifyFounderHyperLink() {
        val spanTxt = SpannableString(getString(SecondaryResIds.verifyFounderLink))

        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@ProfileSettingActivity.delayWebViewOpen {
                    val bundle = Bundle()
                    bundle.putString(WebViewActivity.LINK_URL, "http://ticket.example")
                    val intent = Intent(this@ProfileSettingActivity, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    this@ProfileSettingActivity.startActivity(intent)
                }
            }
        }, 6, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan; without
        // it the span would render but never receive clicks.
        binding.footerText?.movementMethod = LinkMovementMethod.getInstance()
        binding.footerText?.text = spanTxt
    }

    private fun showLoadingDialog() {
        this.dialogControl.showLoadingDialog(null)
    }

    /**
     * Uses the same null-message loading dialog that hideVerifyDialog later converts into success
     * or failure.
     */
    private fun showVerifyDialog() {
        this.dialogControl.showLoadingDialog(null)
    }

    /**
     * Member-live subscribe request. It always dismisses the loading dialog first. On success the
     * reply becomes isSubscribe; on error the alert's close only re-syncs toggle3 without
     * finishing the activity.
     */
    private fun subscribeMemberLive() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.subscribeMemberLive(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                if (errorInfo.code == 500) {
                    this@ProfileSettingActivity.let {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.setupNotificationSwitch()
                            }
                        })
                    }
                } else {
                    this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                        override fun onCancel(dialog: SweetAlertDialog) {
                            dialog.dismissWithAnimation()
                            this@ProfileSettingActivity.setupNotificationSwitch()
                        }
                    })
                }
            }

            override fun onComplete(result: Boolean) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                isSubscribe = result
                setupNotificationSwitch()
            }
        }))
    }

    /**
     * Member-live unsubscribe request, with the same dialog and error flow as subscribeMemberLive.
     */
    private fun unSubscribeMemberLive() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.unSubscribeMemberLive(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                if (errorInfo.code == 500) {
                    this@ProfileSettingActivity.let {
                        this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                            override fun onCancel(dialog: SweetAlertDialog) {
                                dialog.dismissWithAnimation()
                                this@ProfileSettingActivity.setupNotificationSwitch()
                            }
                        })
                    }
                } else {
                    this@ProfileSettingActivity.dialogControl.showAlertDialog("Oops!", errorInfo.message, this@ProfileSettingActivity.getString(SecondaryResIds.alertButton), null, 3, object : DialogControl.CancelDialogInterface {
                        override fun onCancel(dialog: SweetAlertDialog) {
                            dialog.dismissWithAnimation()
                            this@ProfileSettingActivity.setupNotificationSwitch()
                        }
                    })
                }
            }

            override fun onComplete(result: Boolean) {
                this@ProfileSettingActivity.dialogControl.dismissDialog()
                // The reply is negated, so a true response marks the user as not subscribed and
                // unchecks toggle3.
                isSubscribe = !result
                setupNotificationSwitch()
            }
        }))

    }

    /**
     * Starts the initial loads, which depend on userId from initValue. Founder status is requested
     * only outside brand apps, with isInit true so no dialog appears. An error there simply shows
     * the unverified state and link. Both subscription checks follow, and the theater one again
     * skips itself on brand apps.
     */
    override fun initService() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            //Request verify founder
            compositeDisposable.add(ClientService.getInstance().realUserAPI.onVerifyFounder(userId, object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    onVerifyFounderSuccess(false, errorInfo.message, true)
                }

                override fun onComplete(result: ResponseBody) {
                    onVerifyFounderSuccess(true, getString(SecondaryResIds.founderVerified) + ".", true)
                }
            }))
        }

        //Notification
        onCheckSubscribeMemberLive()

        //Theater Live Notification
        onCheckSubscribeTheaterLive()
    }

    /**
     * Falls back to 0 when no profile is stored, replacing the -1 default, so the later requests
     * always send a concrete id.
     */
    override fun initValue() {
        val profile = UserManager.getInstance().profile
        userId = profile?.id ?: 0L
    }

    /**
     * Wires all rows and switches. It runs after initValue and before initService, so handlers
     * exist before any network reply updates the switches.
     */
    override fun initView() {
        // Brand apps hide the founder section and several setting rows; they also get a brand text
        // colour on the version label.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.sectionTitle?.gone()
            binding.section?.visibility = View.GONE
            binding.settingRow15?.visibility = View.GONE
            binding.settingRow9?.visibility = View.GONE
            binding.settingRow5?.visibility = View.GONE
            binding.settingRow7?.visibility = View.GONE
            binding.settingRow4?.visibility = View.GONE
            binding.settingRow13?.visibility = View.GONE
            binding.versionText?.setTextColor(ContextCompat.getColor(this, ColorRes.brandTextColor))
        }

        // The subtitle tap only plays the bounce animation; the completion block is empty.
        binding.subtitleText?.setOnClickListener { BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) { } }

        // Debug entry is only shown for one specific account
        if (UserManager.getInstance().profile?.id?.toInt() == 50740) {
            binding.extraRow2.visibility = View.VISIBLE
        } else {
            binding.extraRow2.visibility = View.GONE
        }
        binding.extraRow2?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, DebugActivity::class.java))
        }
        // A long press copies the FCM token to the clipboard once the animation ends, copying an
        // empty string when no token is available. Returning true consumes the long press, so no
        // click is fired afterwards.
        binding.extraRow1?.setOnLongClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                //copy fcm token
                val clipboard = this@ProfileSettingActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("fcmToken", FirebaseInstanceId.getInstance().token ?: "")
                clipboard.setPrimaryClip(clip)
            }
            true
        }
        binding.settingRow11?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, PersonalInformationActivity::class.java))
        }
        binding.settingRow13?.setOnClickListener {
            // Reuses a restore-purchase fragment already registered under its class name,
            // refreshing its arguments from a new instance. Otherwise a new instance is created,
            // and in both cases it is shown through FragmentLauncher.
            val restorePurSub = supportFragmentManager.findFragmentByTag(NewRestorePurchaseFragment::class.java.name)
            val fragment = if (restorePurSub != null) {
                restorePurSub.arguments = NewRestorePurchaseFragment.newInstance().arguments
                restorePurSub as NewRestorePurchaseFragment
            } else NewRestorePurchaseFragment.newInstance()
            FragmentLauncher(fragment).show(supportFragmentManager)
        }
        binding.iconImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                this@ProfileSettingActivity.finish()
            }
        }
        binding.settingRow10?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getPrivacyPolicyUrl(this))
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            this@ProfileSettingActivity.startActivity(intent)
        }
        binding.settingRow14?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, BaseAPI.getTermsAndConditions(this))
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            this@ProfileSettingActivity.startActivity(intent)
        }
        binding.settingRow3?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, BlockedUserActivity::class.java))
        }
        binding.settingRow4?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, DevicesManagingActivity::class.java))
        }
        binding.settingRow12?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, DeleteAccountDescActivity::class.java))
        }

        // The remote config callback compares the fetched review version with the running version
        // name. When the two strings are equal, the address and personal information rows are
        // hidden; otherwise both are shown.
        mFirebaseRemoteConfig?.getAppReviewVersion(this) {
            val isBuildDebug: Boolean = it == AppInfoUtils.getInstance().VERSION_NAME
            if (isBuildDebug) {
                binding.settingRow8?.gone()
                binding.settingRow11?.gone()
            } else {
                binding.settingRow8?.visible()
                binding.settingRow11?.visible()
            }
        }
        binding.settingRow8?.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, ManageAddressActivity::class.java))
        }
        binding.settingRow2?.setOnClickListener {
            // The wallet check decides the PIN screen: a successful check opens PinCodeActivity in
            // change mode, and any error opens MyCodeActivity with its change flag.
            checkHasWallet { hasPin ->
                if (hasPin) {
                    val bundle = Bundle()
                    bundle.putBoolean(PinCodeActivity.KEY_PIN_CHANGE, true)
                    val intent = Intent(this, PinCodeActivity::class.java)
                    intent.putExtras(bundle)
                    this@ProfileSettingActivity.startActivity(intent)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean(MyCodeActivity.KEY_MY_CHANGE_PIN, true)
                    val intent = Intent(this, MyCodeActivity::class.java)
                    intent.putExtras(bundle)
                    this@ProfileSettingActivity.startActivity(intent)
                }
            }
        }
        // Notification
        binding.toggle3?.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.setOnClickListener { onSubscribeMemberLive() }
        }
        // 9 Cookies
        setupNineCookiesSwitch()
        // The click handler is installed from the checked-change callback. A CompoundButton
        // toggles its checked state before dispatching the click, so on a tap the change callback
        // installs the handler and the same tap then runs nineCookiesSwitch.
        binding.toggle2?.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.setOnClickListener { nineCookiesSwitch() }
        }
        // Shows the stored video fill-screen preference before the listener is attached, so this
        // initial value triggers no write.
        binding.toggle1?.isChecked = UserManager.INSTANCE.isVideoFillScreen()
        // The installed click handler captures isChecked from the change that installed it. A tap
        // that turns the switch on therefore stores true, and one that turns it off stores false.
        binding.toggle1?.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.setOnClickListener {
                if (isChecked) {
                    UserManager.getInstance().setVideoFillScreen(true)
                } else {
                    UserManager.getInstance().setVideoFillScreen(false)
                }
            }
        }
        // Uses the same install-on-change pattern as toggle2. The tap's click runs
        // onSubscribeTheaterLive, which then resets the switch until the server replies.
        binding.toggle4?.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.setOnClickListener { onSubscribeTheaterLive() }
        }

        binding.settingRow7.setOnClickListener {
            this@ProfileSettingActivity.startActivity(Intent(this, LiveNotificationSoundSettingActivity::class.java))
        }
        // Shows the installed package's version name in the title. If the package cannot be found,
        // the exception goes to Crashlytics and the title is left unchanged.
        try {
            val pInfo: PackageInfo = this.packageManager.getPackageInfo(packageName, 0)
            binding.titleText.text = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        // The action button is only enabled while unverified (see onVerifyFounderSuccess), so this
        // request is only sent by unverified users.
        binding.actionButton?.setOnClickListener {
            onVerifyFounder()
        }
    }

    /**
     * Order matters here. The binding must exist before initView, and the remote config helper is
     * created before initView reads it. initValue sets userId before initService sends any
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setTransparentTextBlackStatusBar(true)
        notiPreference = NotificationPreferences(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
