/*
 * Decides at start whether to create a wallet first or show the code right away. The launch flags
 * drive createsWallet. When a flag is set, PinCodeActivity opens, and the chosen PIN returns as a
 * VerifyPinCodeEvent handled by onPinCreated. After the wallet is created, the activity either
 * opens the screen the flag names or clears the flags and loads the code. loadMyCode fills
 * walletInfo and qrCode from two separate requests, and the save dialog reads both.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.ui.binding.ActivityMyCodeBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.VerifyPinCodeEvent
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionActivity
import com.melnevex.core.bnkcore.flow.ticket.dialogs.SaveMyCodeDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.models.WalletInfoModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletQRCode
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.pixplicity.sharp.Sharp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayInputStream

/**
 * The user's wallet code: its QR code, which others scan to transfer tickets and photos to the
 * user, and a button that saves it as an image.
 *
 * A caller that found no wallet sets the flag of the screen the user was going to (KEY_MY_TICKET,
 * KEY_MY_COLLECTION, KEY_THEATER, KEY_TOKEN_X, KEY_MY_CHANGE_PIN). The wallet is then created
 * first, with a PIN chosen on PinCodeActivity; my tickets and my collection open afterwards, and
 * the other flags show the new code here.
 */
class MyCodeActivity : BaseActivity(), SaveMyCodeDialogFragment.OnDialogListener {

    private lateinit var binding: ActivityMyCodeBinding
    /**
     * Set by loadMyCode; the save dialog passes "" as the wallet code while this is still null.
     */
    private var walletInfo: WalletInfoModel? = null
    /**
     * SVG text of the QR code; showSaveDialog does nothing while it is null.
     */
    private var qrCode: String? = null

    /**
     * Read from the intent on every access, so once onPinCreated clears the extras this turns
     * false.
     */
    private val createsWallet: Boolean
        get() = listOf(KEY_MY_TICKET, KEY_MY_COLLECTION, KEY_THEATER, KEY_TOKEN_X, KEY_MY_CHANGE_PIN)
            .any { intent.getBooleanExtra(it, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCodeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        initValue()
        initView()
        // On first creation initService picks the route. After a recreate the PIN screen is not
        // started again, and the code loads only if no wallet creation is pending; otherwise the
        // screen waits for the PIN event.
        if (savedInstanceState == null) initService() else if (!createsWallet) loadMyCode()
    }

    override fun initValue() {}

    override fun initView() {
        binding.title.text = UserManager.instance.profile?.displayName
        binding.button.setOnClickListener { showSaveDialog() }
    }

    override fun initService() {
        if (createsWallet) {
            // This activity stays underneath and waits for the VerifyPinCodeEvent that carries the
            // new PIN.
            startActivity(Intent(this, PinCodeActivity::class.java).putExtra(PinCodeActivity.KEY_PIN_CREATE, true))
        } else {
            loadMyCode()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinCreated(event: VerifyPinCodeEvent) {
        // Ignores PIN events when only the code is being shown, or after the flags have been
        // cleared.
        if (!createsWallet) return
        compositeDisposable.add(ClientService.instance.ticketApi.onCreateMyWallet(event.pinCode, object : IRequestListener<WalletInfoModel> {
            override fun onComplete(result: WalletInfoModel) {
                // KEY_MY_TICKET is checked first, so when both it and KEY_MY_COLLECTION are set,
                // my tickets opens.
                when {
                    intent.getBooleanExtra(KEY_MY_TICKET, false) -> openAndFinish(MyTicketsActivity::class.java)
                    intent.getBooleanExtra(KEY_MY_COLLECTION, false) -> openAndFinish(MyCollectionActivity::class.java)
                    else -> {
                        // Emptying the extras makes createsWallet false, so a later PIN event
                        // cannot create a second wallet.
                        intent.replaceExtras(Bundle())
                        loadMyCode()
                    }
                }
            }

            // Without a created wallet there is no code to show, so the screen closes after the
            // message.
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyCodeActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
                finish()
            }
        }))
    }

    /**
     * Finishing here means Back from the opened screen does not return to this one.
     */
    private fun openAndFinish(screen: Class<*>) {
        startActivity(Intent(this, screen))
        finish()
    }

    /**
     * The two requests run on their own. Either can fail alone, leaving the subtitle or the image
     * unset, and each failure shows its own toast.
     */
    private fun loadMyCode() {
        val ticketApi = ClientService.instance.ticketApi
        compositeDisposable.add(ticketApi.getMyWalletInfo(object : IRequestListener<WalletInfoModel> {
            override fun onComplete(result: WalletInfoModel) {
                walletInfo = result
                binding.subTitle.text = result.walletCode
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyCodeActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
            }
        }))
        compositeDisposable.add(ticketApi.getMyWalletQRCode(object : IRequestListener<WalletQRCode> {
            override fun onComplete(result: WalletQRCode) {
                qrCode = result.svgQrCode
                // The SVG text is turned into UTF-8 bytes for Sharp, which draws it into the image
                // view.
                qrCode?.let { Sharp.loadInputStream(ByteArrayInputStream(it.toByteArray(Charsets.UTF_8))).into(binding.imageView) }
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyCodeActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
            }
        }))
    }

    private fun showSaveDialog() {
        val code = qrCode ?: return
        // A missing profile photo or name is passed as "".
        val profile = UserManager.instance.profile
        FragmentLauncher(SaveMyCodeDialogFragment.newInstance(
            profile?.profileImageUrl.orEmpty(), code, profile?.displayName.orEmpty(), walletInfo?.walletCode.orEmpty()
        )).show(supportFragmentManager)
    }

    /**
     * The uri is not used; the user only sees a toast.
     */
    override fun onSavedSuccess(uri: Uri) {
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show()
    }

    override fun onSavedError() {
        Toast.makeText(this, "Cannot save your code", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val KEY_MY_TICKET = "key_my_ticket"
        const val KEY_MY_COLLECTION = "key_my_collection"
        const val KEY_THEATER = "key_theater"
        const val KEY_TOKEN_X = "key_token_x"
        const val KEY_MY_CHANGE_PIN = "key_my_change_pin"
    }
}
