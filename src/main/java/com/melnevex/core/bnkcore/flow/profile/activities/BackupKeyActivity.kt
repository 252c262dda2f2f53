/*
 * Shows the two-factor setup screen from intent extras: the setup key goes into a label and the QR
 * string is decoded into a bitmap. Buttons close the screen, copy the key, open a tutorial page in
 * one specific browser package, or pass the reference, email and reset flag on to
 * TwoFaConfirmationActivity. A Confirm2FAEvent received on the main thread closes the screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.graphics.BitmapFactory
import android.widget.Toast
import app.ui.binding.ToolbarCardBinding
import com.melnevex.core.bnkcore.event.Confirm2FAEvent
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.extensions.copyToClipBoard
import com.melnevex.core.bnkcore.utils.isAppInstalled
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackupKeyActivity : BaseActivity() {

    private lateinit var binding: ToolbarCardBinding

    /**
     * Filled from intent extras in onCreate, and any extra that is missing leaves its field null.
     */
    private var mRef: String? = null
    private var mQrCode: String? = null
    private var mSetupKey: String? = null
    private var mExpiredDate: String? = null
    private var mEmail: String? = null
    private var mIsReset: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras must be read before initView runs, because the label text and the QR image come
        // from these fields.
        mRef = intent.getStringExtra("twoFactorReference")
        mQrCode = intent.getStringExtra("qrCode")
        mSetupKey = intent.getStringExtra("setupKey")
        mExpiredDate = intent.getStringExtra("twoFactorExpireAt")
        mEmail = intent.getStringExtra("email")
        // getBooleanExtra falls back to false, so this flag is non-null from here on even when the
        // extra is absent.
        mIsReset = intent.getBooleanExtra("isReset", false)

        binding = ToolbarCardBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setTransparentTextBlackStatusBar(true)

        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    /**
     * Opens linkUrl with ACTION_VIEW, pinned to a single browser package. If that package is not
     * installed, an alert dialog is shown instead. An empty URL does nothing.
     */
    private fun onOpenChromeBrowser(linkUrl: String) {
        if (this.isAppInstalled("com.android.chrome")) {
            val openLink = Intent()
            openLink.setPackage("com.android.chrome")
            openLink.action = Intent.ACTION_VIEW
            openLink.data = Uri.parse(linkUrl)
            if (linkUrl.isNotEmpty()) {
                startActivity(openLink)
            }
        } else {
            BNK48AlertDialog(this as BaseActivity)
                .show(null, "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้", "ตกลง") {}
        }
    }

    override fun initView() {
        binding.leftPanel?.setOnClickListener {
            finish()
        }

        binding.rightPanel?.setOnClickListener {
            onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this))
        }

        binding.titleLabel?.text = mSetupKey

        binding.backButton?.setOnClickListener {
            // Copies the label's text, which holds the setup key set above.
            binding.titleLabel?.let { v -> v.copyToClipBoard() }
            Toast.makeText(this, "Copied", Toast.LENGTH_LONG).show()
        }

        mQrCode?.let { qrCode ->
            val src = qrCode.split(",")
            try {
                val imageAsBytes: ByteArray = Base64.decode(
                    src.get(1), Base64.DEFAULT
                )
                val bitMap = BitmapFactory.decodeByteArray(
                    imageAsBytes, 0, imageAsBytes.size
                )
                binding.notificationIcon?.setImageBitmap(bitMap)
            } catch (e: IllegalArgumentException) {
                Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
            }
        }

        binding.searchButton?.setOnClickListener {
            /**
             * Next to 2fa confirmation
             */
            val bundle = Bundle()

            bundle.putString("twoFactorReference", mRef)
            bundle.putString("email", mEmail)
            // Falls back to false if the flag is still null.
            bundle.putBoolean("isReset", mIsReset ?: false)

            val mIntent = Intent(this, TwoFaConfirmationActivity::class.java)
            mIntent.putExtras(bundle)

            startActivity(mIntent)
        }
    }

    override fun initService() {

    }

    fun String.encode(): String {
        return Base64.encodeToString(this.toByteArray(charset("UTF-8")), Base64.DEFAULT)
    }

    /**
     * Receiving a Confirm2FAEvent on the main thread finishes this activity, so it no longer sits
     * in the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: Confirm2FAEvent) {
        finish()
    }
}
