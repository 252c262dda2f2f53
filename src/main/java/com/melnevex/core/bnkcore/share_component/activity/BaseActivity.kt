/*
 * Base class for the app's screens. Each activity registers with the default EventBus in onCreate
 * and unregisters in onDestroy. In between it reacts on the main thread to error and forced-logout
 * events, and onDestroy disposes the request subscriptions gathered in compositeDisposable. On
 * restart it asks remote config whether the app is under maintenance: if so it shows a dialog that
 * ends the process when closed, otherwise it checks the server version and can force an update
 * through the store. It also pads content views by the bottom system-bar inset and offers
 * window-flag helpers.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ErrorInfoEvent
import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.VersionInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.MaintenanceFragmentDialog
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.extensions.logEventCallServiceError
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import app.res.Constants
import res.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

abstract class BaseActivity : AppCompatActivity(),
    MaintenanceFragmentDialog.OnMaintenanceDialogCloseListener {
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    private companion object {
        // The last events handled, shared by all activities so that each event is acted on once.
        var lastErrorInfoEvent: ErrorInfoEvent? = null
        var lastForceLogoutEvent: ForceLogoutEvent? = null
    }

    @JvmField
    val compositeDisposable = CompositeDisposable()
    /**
     * Built on first use and tied to this activity; the getter is renamed on the JVM so it does
     * not collide with getDialogControl.
     */
    @get:JvmName("dialogControlValue")
    val dialogControl by lazy { DialogControl(this) }

    // The two above in the accessor form that some callers use.
    fun getCompositeDisposable() = compositeDisposable
    fun getDialogControl() = dialogControl
    val bounceAnimation = BounceAnimationController()
    @JvmName("bounceAnimationOf") fun getBounceAnimation() = bounceAnimation

    /**
     * Check is activity is destroy.
     */
    var isActivityDestroyed = false
    @JvmName("isActivityDestroyedOf") fun isActivityDestroyed() = isActivityDestroyed

    /**
     * Requests version info and shows the non-cancelable update dialog when the server marks the
     * update as forced; callback receives false when the request fails.
     */
    private fun checkVersion(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.version(object : IRequestListener<VersionInfo> {
                override fun onComplete(result: VersionInfo) {
                    if (result.isForceUpdate == true) {
                        showUpdateDialog(result)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false)
                }
            })
        )
    }

    /**
     * Shows a one-button alert with a generic title and the given message. It returns silently if
     * the activity is destroyed or finishing, so no dialog is attached to a dead window. With
     * finishAfterDismiss the screen closes once OK is tapped.
     */
    open fun errorHandler(
        statusCode: Int,
        message: String,
        finishAfterDismiss: Boolean = false
    ) {
        when {
            isDestroyed -> return
            isFinishing -> return
            else -> {
                dialogControl.showAlertDialog(
                    getString(R.string.something_went_wrong), message, getString(R.string.ok), null, 1,
                    { dialog: SweetAlertDialog ->
                        dialog.dismissWithAnimation()
                        if (finishAfterDismiss) {
                            finish()
                        }
                    }
                )
            }
        }
    }

    /*
  Hide menu
   */
    protected fun hideBottomUIMenu() {
        // Hides the navigation bar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        isActivityDestroyed = true
        // Dispose of all requests that still remain in the queue.
        compositeDisposable.dispose()
        compositeDisposable.clear()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onErrorInfo(event: ErrorInfoEvent) {
        // Identity check: one posted event reaches every registered activity, and only the first
        // logs it; a new event object with equal content is logged again.
        if (event === lastErrorInfoEvent) return
        lastErrorInfoEvent = event
        FirebaseAnalytics.getInstance(this).logEventCallServiceError(event.mErrorMessage ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onForceLogout(event: ForceLogoutEvent) {
        // Only codes 410 and 401 are acted on; any other code is ignored.
        when (event.mErrorCode) {
            // Shows a failure dialog with the server message, and the session is cleared only
            // after the user dismisses it; this branch has no identity check, so each receiving
            // activity shows its own dialog.
            410 -> {
                dialogControl.setLoadingDialogFailed(event.mErrorMessage) { dialog: SweetAlertDialog ->
                    dialog.dismissWithAnimation()
                    UserManager.getInstance().clearProfile(this)
                    UserManager.INSTANCE.clearBadgeInfo()
                    TokenManager.getInstance().onLogout()
                    val handler = Handler()
                    // One second later sign-in opens as a new task with the old task cleared, so
                    // back cannot return to signed-in screens.
                    handler.postDelayed({
                        val intent = Intent(this, SigninActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }, 1000)
                }
            }
            401 -> {
                // Same identity guard as onErrorInfo, so one activity clears the session and opens
                // sign-in per event, with no dialog.
                if (event === lastForceLogoutEvent) return
                lastForceLogoutEvent = event
                UserManager.getInstance().clearProfile(this)
                UserManager.INSTANCE.clearBadgeInfo()
                TokenManager.getInstance().onLogout()
                val handler = Handler()
                handler.postDelayed({
                    val intent = Intent(this, SigninActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }, 1000)
            }
        }
    }

    override fun onMaintenanceDialogClose() {
        // Finishes this activity and those below it with the same affinity, then ends the process
        // with status 0.
        finishAffinity()
        exitProcess(0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance().onActivityResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity returns from the stopped state, not on first creation.
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        mFirebaseRemoteConfig?.getAppMaintenanceStatus(this) { isMaintained, maintenanceDescription ->
            if (isMaintained!!) {
                var maintenanceFragmentDialog = MaintenanceFragmentDialog.newInstance(maintenanceDescription.orEmpty())
                // If a maintenance dialog is already attached under its class-name tag, that
                // instance takes the new arguments and is shown in place of the fresh one.
                supportFragmentManager.findFragmentByTag(MaintenanceFragmentDialog::class.java.name)?.let { fragmentInstance ->
                    fragmentInstance.arguments = maintenanceFragmentDialog.arguments
                    maintenanceFragmentDialog = fragmentInstance as MaintenanceFragmentDialog
                }
                showDialog(FragmentLauncher(maintenanceFragmentDialog).fragment)
            } else {
                checkVersion {
                }
            }
        }
    }

    /**
     * Both setContentView overloads pad the root by the bottom system-bar inset and consume the
     * insets; view must be non-null. Example: a 48 px navigation bar gives bottom padding 48,
     * while left, top and right keep their values.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        ViewCompat.setOnApplyWindowInsetsListener(view!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * With isActive the layout extends under a transparent status bar with dark icons from the
     * light-status-bar flag; otherwise that flag is dropped, giving light icons on the same
     * transparent bar.
     */
    open fun setTransparentTextBlackStatusBar(isActive: Boolean) {
        val window = this.window
        if (isActive) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Sets or clears the given bits in the window's layout flags, then reassigns the attributes so
     * the change applies. Example: flags 0b1010, bits 0b0010, state false gives 0b1010 and
     * inv(0b0010) = 0b1000.
     */
    open fun setWindowFlag(activity: Activity, bits: Int, state: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (state) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The root is found by the Constants.ROOT_VIEW id, so each layout passed here must contain
        // a view with that id.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(Constants.ROOT_VIEW)) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Update opens the store; the other button finishes the screen when forced and otherwise just
     * dismisses. Its only caller passes forced updates, so the label here is always Close.
     */
    private fun showUpdateDialog(forceUpdate: VersionInfo) {
        val messageCancel = if (forceUpdate.isForceUpdate == true) "Close" else "Later"
        val alertDialog = dialogControl.showAlertDialog(
            "New version", forceUpdate.userMessage,
            "Update", messageCancel,
            3,
            { updateVersion() },
            { sweetAlertDialog ->
                if (forceUpdate.isForceUpdate == true) {
                    finish()
                } else {
                    sweetAlertDialog.dismissWithAnimation()
                }
            }
        )

        // Back and outside taps cannot dismiss the dialog; ?. skips this when no dialog is
        // returned.
        alertDialog?.setCancelable(false)
    }

    private fun updateVersion() {
        val appPackageName = getPackageName()
        // Tries the store app through the market scheme first; if no activity handles it, the
        // exception goes to Crashlytics and the store web page opens instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            finish()
        }
    }

    /**
     * BaseActivity never calls these three, so each subclass runs them itself, as ChoosingActivity
     * does in onCreate.
     */
    protected abstract fun initService()

    protected abstract fun initValue()

    protected abstract fun initView()
}
