/*
 * Walks the user through the start of two-factor setup. It reads setup values from the launching
 * intent and wires four tappable rows: one closes the screen, two open a tutorial link and one
 * opens an authenticator app. An action button moves on to BackupKeyActivity. In reset mode the
 * button forwards the received values unchanged; otherwise it first requests fresh setup data from
 * the user API and stores it in UserManager. The screen also closes itself when a Confirm2FAEvent
 * arrives on the event bus.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.binding.ToolbarPanelBinding
import com.melnevex.core.bnkcore.event.Confirm2FAEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.security.Initial2FASetupResponseInfo
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.isAppInstalled
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetUpAuthenActivity : BaseActivity() {
    private lateinit var binding: ToolbarPanelBinding
    /**
     * Copied from the intent extras in onCreate; in reset mode these values are passed on to
     * BackupKeyActivity under the same keys they were read from.
     */
    var mEmail: String? = null
    private var mRef: String? = null
    private var mQrCode: String? = null
    private var mSetupKey: String? = null
    private var mExpiredDate: String? = null
    /**
     * Never null after onCreate, because getBooleanExtra falls back to false when the extra is
     * missing, so only an explicit true selects reset mode.
     */
    private var mIsReset: Boolean? = null

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: Confirm2FAEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEmail = intent.getStringExtra("email")
        mRef = intent.getStringExtra("twoFactorReference")
        mQrCode = intent.getStringExtra("qrCode")
        mSetupKey = intent.getStringExtra("setupKey")
        mExpiredDate = intent.getStringExtra("twoFactorExpireAt")
        mEmail = intent.getStringExtra("email")
        mIsReset = intent.getBooleanExtra("isReset", false)

        // The binding must exist before initView runs, since every listener below is attached
        // through it.
        binding = ToolbarPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    override fun initView() {
        binding.thirdRelative?.setOnClickListener {
            finish()
        }
        binding.fourthRelative?.setOnClickListener {
            onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this))
        }
        binding.secondRelative?.setOnClickListener {
            onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this))
        }
        // Launches the authenticator package if installed; otherwise tries the store app through a
        // market: link and, if no activity handles that, falls back to the store's web page.
        binding.firstRelative?.setOnClickListener {
            //com.azure.authenticator
            if (this.isAppInstalled("com.azure.authenticator")) {
                startActivity(packageManager.getLaunchIntentForPackage("com.azure.authenticator"))
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.azure.authenticator")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.azure.authenticator")))
                }
            }
        }
        // Both branches open BackupKeyActivity with the same six extras; they differ only in where
        // the setup values come from and in the isReset flag.
        binding.actionButton?.setOnClickListener {
            if(mIsReset == true){
                val bundle = Bundle()
                bundle.putString("twoFactorReference", mRef)
                bundle.putString("qrCode", mQrCode)
                bundle.putString("setupKey", mSetupKey)
                bundle.putString("twoFactorExpireAt", mExpiredDate)
                bundle.putString("email", mEmail)
                bundle.putBoolean("isReset", true)

                val intent = Intent(this, BackupKeyActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                // The request is held in the inherited compositeDisposable; on success the result
                // is saved in UserManager before BackupKeyActivity is started with the new
                // reference, QR code, setup key and expiry.
                compositeDisposable.add(ClientService.getInstance().realUserAPI.initial2FASetup(object : IRequestListener<Initial2FASetupResponseInfo> {
                    override fun onComplete(result: Initial2FASetupResponseInfo) {
                        UserManager.getInstance().save2FAInfo(result)

                        startActivity(Intent(this@SetUpAuthenActivity, BackupKeyActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("twoFactorReference",  result.twoFactorReference)
                            bundle.putString("qrCode", result.qrCode)
                            bundle.putString("setupKey", result.setupKey)
                            bundle.putString("twoFactorExpireAt", result.twoFactorExpireAt)
                            bundle.putString("email", mEmail)
                            bundle.putBoolean("isReset", false)
                            putExtras(bundle)
                        })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Shows the error message in the loading dialog's failed state; tapping it
                        // only dismisses the dialog, and the user stays on this screen.
                        dialogControl.setLoadingDialogFailed(errorInfo.message
                        ) { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                    }
                }))
            }

        }
    }


    /**
     * Opens the URL only in the browser package named here; an empty URL starts nothing, and if
     * that browser is not installed an alert dialog is shown instead.
     */
    private fun onOpenChromeBrowser(linkUrl: String) {
        if (this.isAppInstalled("com.android.chrome")) {
            val i = Intent()
            i.setPackage("com.android.chrome")
            i.action = Intent.ACTION_VIEW
            i.data = Uri.parse(linkUrl)
            if (linkUrl.isEmpty()) {

            } else {
                startActivity(i)
            }
        } else {
            BNK48AlertDialog(this).show(null, "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้", "ตกลง") { }
        }
    }

}
