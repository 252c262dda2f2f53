/*
 * Builds a debug screen that shows the current PDPA version and whose rows open test activities,
 * the shopping group list or confirmation dialogs. onCreate inflates the binding, then runs
 * initValue before initView, so both read the same inflated views. Confirmation dialogs report
 * back through the listener interfaces this class implements. Wallet confirmation leads to
 * onDeleteWalletCode and eKYC confirmation leads to onDeleteEkyc, and each adds its request to
 * compositeDisposable. A successful eKYC deletion opens a success dialog whose confirm click posts
 * an EventBus event, while a successful wallet deletion clears the wallet flag and closes the
 * screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.ui.binding.ActivityDebugBinding
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult
import com.melnevex.core.bnkcore.flow.ekyc.dialog.EkycDeleteSuccessDialog
import com.melnevex.core.bnkcore.flow.pdpa.PDPADebugDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.DeleteEkycConfirmDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.DeleteWalletConfirmDialog
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycDeleteUserResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * Implements four dialog listener interfaces so that the dialogs this activity shows can call back
 * into it.
 */
class DebugActivity : BaseActivity(),
    PDPADebugDialog.OnDialogListener,
    DeleteWalletConfirmDialog.OnDialogListener,
    DeleteEkycConfirmDialog.OnDialogListener,
    EkycDeleteSuccessDialog.OnConfirmSuccessClickListener{

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before setContentView, initValue and initView, because all of them use
        // binding.
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initValue()
        initView()
    }

    /**
     * Left empty; requests here start only from the dialog callbacks further down.
     */
    override fun initService() {

    }

    override fun initValue() {

        binding.thirteenthValue?.let {
            // If pdpaVersionInfo or its data is null, the safe call yields null and the template
            // prints "Version null".
            it.text = "Version ${UserManager.getInstance().pdpaVersionInfo?.data}"
        }

        binding.fourteenthRow?.let {
            it.setOnClickListener {
                // A new instance is built on every click, but it is shown as-is only when no
                // fragment with this tag is already present.
                var dialog = PDPADebugDialog.newInstance()
                // Reuse the dialog already added under this tag, if any
                val existing = supportFragmentManager.findFragmentByTag(PDPADebugDialog::class.java.name)
                if (existing != null) {
                    // Copies the new instance's arguments onto the existing fragment. The cast
                    // throws ClassCastException if a fragment of another type holds this tag.
                    existing.arguments = dialog.arguments
                    dialog = existing as PDPADebugDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            }
        }
    }

    override fun initView() {

        binding.firstRow?.let { cardView ->
            cardView.setOnClickListener {
                // When bounceAnimation is null, the click does nothing and the screen stays open.
                bounceAnimation?.let {
                    // finish is passed as the callback, so whether the screen closes depends on
                    // onClickButtonWithAnimation invoking it.
                    it.onClickButtonWithAnimation(binding.firstRow){
                        finish()
                    }
                }
            }
        }

        // The second through eighth rows each start a test activity with no extras.
        binding.secondRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestFooterActivity::class.java)
                startActivity(intent)
            }
        }

        binding.thirdRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestNotificationSoundActivity::class.java)
                startActivity(intent)
            }
        }

        binding.fourthRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestBalloonActivity::class.java)
                startActivity(intent)
            }
        }

       binding.fifthRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestDiscoverHeaderActivity::class.java)
                startActivity(intent)
            }
        }

        binding.seventhRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestTheaterActivity::class.java)
                startActivity(intent)
            }
        }

        binding.eighthRow?.let {
            it.setOnClickListener {
                val intent = Intent(this, TestMYOActivity::class.java)
                startActivity(intent)
            }
        }

        binding.ninthRow?.let {
            it.setOnClickListener { view ->
                var dialog = DeleteWalletConfirmDialog.newInstance()
                // Uses the same reuse-by-tag pattern as the PDPA dialog. The delete request starts
                // only from the onDeleteWalletConfirm callback.
                val existing = supportFragmentManager.findFragmentByTag(DeleteWalletConfirmDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as DeleteWalletConfirmDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            }
        }


        binding.tenthRow?.let {
            it.setOnClickListener {
                val bundle = Bundle()
                // isDebug is the only extra passed to ShoppingGroupListActivity.
                bundle.putBoolean("isDebug", true)

                val intent = Intent(this, ShoppingGroupListActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        binding.twelfthRow?.let {
            it.setOnClickListener { view ->
                var dialog = DeleteEkycConfirmDialog.newInstance()
                // Uses the same reuse-by-tag pattern; its confirmation returns through
                // onDeleteEkycConfirm.
                val existing = supportFragmentManager.findFragmentByTag(DeleteEkycConfirmDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as DeleteEkycConfirmDialog
                }
                showDialog(FragmentLauncher(dialog).fragment)
            }
        }

    }

    /**
     * Re-reads the version from UserManager with the same template as initValue, so the label
     * reflects the current value.
     */
    override fun onDebugPDPAFinish() {

        binding.thirteenthValue?.let {
            it.text = "Version ${UserManager.getInstance().pdpaVersionInfo?.data}"
        }
    }

    override fun onDeleteEkycConfirm() {
        onDeleteEkyc()
    }

    private fun onDeleteEkyc(){
        // Adding the returned disposable to compositeDisposable groups this request with the
        // activity's other subscriptions.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.deleteEkyc(object :
                IRequestListener<EkycDeleteUserResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // Request errors and unsuccessful responses show the same alert, differing
                    // only in the message. Its button only dismisses the alert.
                    dialogControl.showAlertDialog(
                        title = "Oops!",
                        message = errorInfo.message,
                        ok = getString(SecondaryResIds.btn_ok),
                        null,
                        3,
                        { dialog ->
                            dialog.dismissWithAnimation()
                        }
                    )
                }

                override fun onComplete(especial: EkycDeleteUserResponseInfo) {
                    // isSuccess is nullable, and the comparison treats null like false, so a null
                    // value falls through to the alert branch.
                    if (especial.isSuccess == true ) {
                        // Reuses an existing success dialog the same way as the others, but shows
                        // it with useDim = true.
                        var dialog = EkycDeleteSuccessDialog.newInstance("")
                        val existing = supportFragmentManager.findFragmentByTag(EkycDeleteSuccessDialog::class.java.name)
                        if (existing != null) {
                            existing.arguments = dialog.arguments
                            dialog = existing as EkycDeleteSuccessDialog
                        }
                        showDialog(FragmentLauncher(dialog).fragment, useDim = true)
                    } else {
                        dialogControl.showAlertDialog(
                            title = "Oops!",
                            message = especial.message,
                            ok = getString(SecondaryResIds.btn_ok),
                            null,
                            3,
                            { dialog ->
                                dialog.dismissWithAnimation()
                            }
                        )
                    }
                }
            })
        )
    }

    override fun onDeleteWalletConfirm() {
        onDeleteWalletCode()
    }

    override fun onConfirmSuccessClick() {

        // Subscribers get isFromTokenX = false once the user confirms the deletion success dialog,
        // so the profile reloads its eKYC status.
        EventBus.getDefault().post(
            EkycVerifyFinishedResult(
                isFromTokenX = false
            )
        )
    }

    private fun onDeleteWalletCode(){
        compositeDisposable.add(
            ClientService.getInstance().ticketApi.onDeleteWalletCode(object :
                IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {

                    // On failure only a toast appears; the wallet flag and the screen are left
                    // unchanged.
                    Toast.makeText(this@DebugActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
                }

                override fun onComplete(result: ResponseBody) {

                    Toast.makeText(this@DebugActivity, "Deleted.", Toast.LENGTH_SHORT).show()
                    // The local wallet flag is cleared only on a successful response, and then the
                    // debug screen closes.
                    UserManager.INSTANCE.setHasWallet(false)
                    finish()
                }
            })
        )
    }

}
