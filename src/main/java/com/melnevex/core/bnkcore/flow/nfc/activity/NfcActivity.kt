/*
 * Reads a redeem code from an NFC tag, taken from the launch intent or, while the activity is
 * resumed, from tags dispatched to it through onNewIntent. Each code is sent to verifyNFC and kept
 * in scannedCode. The success dialog's confirm then sends that code to redeemNFC, whose success
 * shows a toast and closes the screen. A failure of either call opens the failed dialog with the
 * server's message.
 */
package com.melnevex.core.bnkcore.flow.nfc.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcDebugDialog
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcScanFailedDialog
import com.melnevex.core.bnkcore.flow.nfc.fragment.NfcScanSuccessDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

/**
 * Redeems an NFC card: the code read from the card is checked with verifyNFC, the success dialog
 * shows what it gives, and its confirm redeems the code with redeemNFC. A refused code shows the
 * failed dialog. Without an NFC reader the debug dialog takes the code by hand.
 */
class NfcActivity : BaseActivity(), NfcScanSuccessDialog.OnConfirmSuccessClickListener,
    NfcScanFailedDialog.OnConfirmSuccessClickListener, NfcDebugDialog.OnConfirmSuccessClickListener {

    private var nfcAdapter: NfcAdapter? = null
    /**
     * Holds the code last sent to verify. It is set before the answer arrives, so it also keeps a
     * code that failed verification.
     */
    private var scannedCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "Hold your card near the back of your phone"
        })
        // initValue runs before initView, so the NFC adapter is known when initView decides
        // whether the debug dialog is needed.
        initValue()
        initView()
        initService()
    }

    override fun initService() {
        // Handles the intent that started the activity, so a launch caused by a tag is read at
        // once.
        intent?.let { readCode(it) }
    }

    override fun initValue() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    override fun initView() {
        if (nfcAdapter == null) {
            NfcDebugDialog.newInstance().show(supportFragmentManager, NfcDebugDialog::class.java.name)
        }
    }

    override fun onResume() {
        super.onResume()
        // SINGLE_TOP with foreground dispatch delivers later tags to this instance through
        // onNewIntent instead of starting a new activity. Null filters and tech lists send every
        // tag here.
        val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, null, null)
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is turned off whenever the activity leaves the foreground, and onResume turns
        // it on again.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readCode(intent)
    }

    // The card holds the code as the first record of its NDEF message, as an NFC Forum text
    // record (status byte, language code, then the text) or as plain bytes.
    private fun readCode(intent: Intent) {
        // Intents with no NDEF messages, or whose first message has no records, are ignored.
        val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ?: return
        val record = (messages.firstOrNull() as? NdefMessage)?.records?.firstOrNull() ?: return
        val payload = record.payload
        val code = if (record.tnf == android.nfc.NdefRecord.TNF_WELL_KNOWN &&
            record.type.contentEquals(android.nfc.NdefRecord.RTD_TEXT) && payload.isNotEmpty()) {
            // The low six bits of the status byte give the language code's length. For example,
            // payload 02 'e' 'n' 'A' 'B' 'C' gives length 2, so the text starts at index 3 and is
            // 6 - 1 - 2 = 3 bytes long, giving "ABC".
            val languageLength = payload[0].toInt() and 0x3F
            String(payload, 1 + languageLength, payload.size - 1 - languageLength, Charsets.UTF_8)
        } else {
            String(payload, Charsets.UTF_8)
        }
        verify(code.trim())
    }

    private fun verify(code: String) {
        scannedCode = code
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.verifyNFC(code, object : IRequestListener<GlobalRedeemCodeInfo> {
                override fun onComplete(result: GlobalRedeemCodeInfo) {
                    NfcScanSuccessDialog.newInstance(result)
                        .show(supportFragmentManager, NfcScanSuccessDialog::class.java.name)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // A null error message is shown as an empty string.
                    NfcScanFailedDialog.newInstance(errorInfo.message ?: "")
                        .show(supportFragmentManager, NfcScanFailedDialog::class.java.name)
                }
            })
        )
    }

    override fun onConfirmVerifyClick(code: String) {
        // A code given through a dialog takes the same path as a scanned one and replaces
        // scannedCode.
        verify(code)
    }

    override fun onConfirmRedeemClick() {
        // Nothing is sent until some code has been passed to verify.
        val code = scannedCode ?: return
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.redeemNFC(code, object : IRequestListener<GlobalRedeemCodeInfo> {
                override fun onComplete(result: GlobalRedeemCodeInfo) {
                    // Shows the reward's name, or its redeem code when the name is null, then
                    // closes the screen.
                    Toast.makeText(this@NfcActivity, result.name ?: result.redeemCode(), Toast.LENGTH_LONG).show()
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    NfcScanFailedDialog.newInstance(errorInfo.message ?: "")
                        .show(supportFragmentManager, NfcScanFailedDialog::class.java.name)
                }
            })
        )
    }

    override fun onConfirmOkClick() {
    }
}
