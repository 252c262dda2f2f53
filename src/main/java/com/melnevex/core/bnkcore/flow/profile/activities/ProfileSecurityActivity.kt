/*
 * Shows the user's email and two-factor authentication state, and sends the user on to set up,
 * reset or read about it. The state lives in mEmail and mIs2FAActive. It is seeded from the
 * launching intent, then replaced by the security-status request on every onResume and by any
 * Confirm2FAEvent, and each of these calls initValue to redraw. initView wires the click handlers
 * once. The reset row opens a confirmation dialog, whose confirm callback comes back through
 * onConfirmResetAuthenClick.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melnevex.core.bnkcore.event.Confirm2FAEvent
import com.melnevex.core.bnkcore.flow.profile.fragment.ResetAuthenDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.isAppInstalled
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.ActivityProfileSecurityBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileSecurityActivity : BaseActivity(), ResetAuthenDialogFragment.OnConfirmResetAuthenClickListener {
    private lateinit var binding: ActivityProfileSecurityBinding
    private var mEmail: String? = null
    /**
     * initValue force-unwraps this value, so it must be non-null whenever a redraw runs.
     */
    private var mIs2FAActive: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEmail = intent.getStringExtra("email")
        // A missing extra defaults to false, so the screen starts in the not-activated layout
        // until the status request answers.
        mIs2FAActive = intent.getBooleanExtra("is2FAActive", false)
        binding = ActivityProfileSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true);
        // This must follow the binding assignment above, because initValue and initView write into
        // binding views and the lateinit property would throw if read earlier.
        initValue()
        initView()
        initService()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after the set-up or reset screen closes,
        // so the rows match the server state.
        checkSecurityService()
    }

    override fun initService() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: Confirm2FAEvent) {
        mEmail = event.mEmail
        mIs2FAActive = event.mIsActive
        initValue()
    }

    override fun initValue() {
        binding?.run {
            firstTextView?.text = mEmail
            // If true, the reset row and divider are shown and the text is disabled with
            // "Activated". If false, the reset row is hidden and the text is clickable with
            // "Enable".
            if (mIs2FAActive!!) {
                thirdRelativeLayout?.visible()
                divider?.visible()
                thirdTextView?.isEnabled = false
                thirdTextView?.text = "Activated"
            } else {
                thirdRelativeLayout?.gone()
                divider.gone()
                thirdTextView?.isEnabled = true
                thirdTextView?.text = "Enable"
            }
        }
    }

    override fun initView() {
        binding?.run {
            firstRelativeLayout?.setOnClickListener {
                // The URL comes from BaseAPI and is opened through onOpenChromeBrowser.
                onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this@ProfileSecurityActivity))
            }
            secondRelativeLayout?.setOnClickListener {
                finish()
            }
            // This handler can only fire while the text is enabled, that is while 2FA is off. It
            // passes the current email under the "email" key.
            thirdTextView?.apply {
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("email", mEmail)
                    val intent = Intent(this@ProfileSecurityActivity, SetUpAuthenActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            thirdRelativeLayout?.apply {
                setOnClickListener {
                    val fragment = ResetAuthenDialogFragment.newInstance()
                    // The tag is only handed to the FragmentManager and is not looked up anywhere
                    // in this class.
                    fragment.show(supportFragmentManager, "ReportUserSuccessDialogFragment")
                }
            }
        }
    }

    /**
     * Called back by ResetAuthenDialogFragment on confirm. It forwards the email under the same
     * key as the set-up path.
     */
    override fun onConfirmResetAuthenClick() {
        val bundle = Bundle()
        bundle.putString("email", mEmail)
        val intent = Intent(this, ResetTwoFAAuthenActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onOpenChromeBrowser(linkUrl: String) {
        // The view intent is started only when the Chrome package is installed and the URL is
        // non-empty. Otherwise an alert with a no-op button is shown.
        if (isAppInstalled("com.android.chrome")) {
            val intent = Intent()
            intent.setPackage("com.android.chrome")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(linkUrl)
            if (linkUrl.isEmpty()) return
            startActivity(intent)
        } else {
            BNK48AlertDialog(this).show(null, "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้", "ตกลง", {

            })
        }
    }

    private fun checkSecurityService() {

        // The request is kept in compositeDisposable with the activity's other subscriptions.
        compositeDisposable.add(
                ClientService.getInstance().getRealUserAPI().getSecurityStatus(object : IRequestListener<SecurityStatusResponseInfo> {
                    override fun onComplete(result: SecurityStatusResponseInfo) {
                        // The server values overwrite whatever came from the intent or an event.
                        mEmail = result.emailAddress
                        mIs2FAActive = result.is2FAActive
                        initValue()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message)
                        // Reuse an already attached alert dialog instead of stacking a new one
                        val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                        // If an alert is already attached under its class-name tag, it takes the
                        // new message arguments and is shown instead of the fresh instance.
                        if (fragment != null) {
                            fragment.arguments = dialog.arguments
                            dialog = fragment as CustomAlertFragmentDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment)
                    }
                })
        )
    }
}
