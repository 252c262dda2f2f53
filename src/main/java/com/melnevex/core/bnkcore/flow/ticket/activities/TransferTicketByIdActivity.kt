/*
 * A screen for transferring one ticket, whose id arrives as a long intent extra, to a wallet code
 * the user types in. The submit button is enabled or disabled from the field's text on each
 * change. Submitting sends a transfer request through the shared client service's ticket API and
 * keeps its disposable in the base activity's composite disposable. A successful result is passed
 * as a parcelable to the transfer process screen, and an error message is shown as a toast. The
 * back layout and the scan-QR text both just finish the activity.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import databinding.ActivityTransferTicketByIdBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TransferTicketByIdActivity : BaseActivity(), View.OnClickListener {

    companion object{
        /**
         * Intent extra key that callers use to pass the ticket id read by ticketId.
         */
        val KEY_TICKET_ID = "key_ticket_id"
    }

    private lateinit var binding: ActivityTransferTicketByIdBinding

    /**
     * Read lazily on first use, which is when a transfer is submitted. If the extra is missing,
     * getLongExtra falls back to -1, and that -1 becomes the request's ticketSkuId.
     */
    private val ticketId : Long by lazy {
        intent?.getLongExtra(KEY_TICKET_ID,-1) as Long
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferTicketByIdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // Must run after binding is assigned, because initView reads the lateinit binding and
        // would throw if it were still unset.
        initView()
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun initView() {
        // The submit button is only enabled while a wallet code is entered
        binding.transferTicketByIdEdtWalletCode?.addTextChangedListener (object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "A" enables the button and deleting it disables it again. Until the first
                // edit, the button keeps whatever state the layout gives it.
                binding.transferTicketByIdBtnSubmit?.isEnabled = s.toString().isNotEmpty()
            }

        })

        binding.transferTicketByIdLayoutBtnBack?.setOnClickListener(this)
        binding.transferTicketByIdTvScanQr?.setOnClickListener(this)
        binding.transferTicketByIdBtnSubmit?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Matches the clicked view against each bound view by equality. Each action runs only in
        // the bounce animation's completion callback.
        if(v == binding.transferTicketByIdLayoutBtnBack)
            bounceAnimation.onClickButtonWithAnimation(binding.transferTicketByIdLayoutBtnBack){
                finish()
            }
        else if(v == binding.transferTicketByIdTvScanQr)
            bounceAnimation.onClickButtonWithAnimation(binding.transferTicketByIdTvScanQr){
                finish()
            }
        else if(v == binding.transferTicketByIdBtnSubmit){
            bounceAnimation.onClickButtonWithAnimation(binding.transferTicketByIdBtnSubmit ) {
                onTransferTicket()
            }
        }
    }

    private fun onTransferTicket(){
        compositeDisposable.add(ClientService.getInstance().ticketApi.onTicketTransfer(TicketTransferItem().apply {
            // Uses the field's text at the moment of submission, so any edits made after that do
            // not affect the request.
            toWalletCode = binding.transferTicketByIdEdtWalletCode.text.toString()
            ticketSkuId = ticketId
        }, object : IRequestListener<TicketTransferModel> {
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@TransferTicketByIdActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
            }

            override fun onComplete(result: TicketTransferModel) {
                goToTransferTicketProcessScreen(result)
            }

        }))
    }

    /**
     * Keeps this activity on the back stack, so leaving the process screen returns here with the
     * entered wallet code still in place.
     */
    private fun goToTransferTicketProcessScreen(transferTicketInfo : TicketTransferModel){


        val bundle = Bundle().apply {
            putParcelable(TransferTicketProcessActivity.KEY_TRANSFER_INFO,transferTicketInfo)
        }

        val intent = Intent(this, TransferTicketProcessActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }
}
