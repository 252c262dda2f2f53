/*
 * Shows the ticket an exchange produces and lets the user continue to the exchange screen with it.
 * onCreate inflates the binding first. initValue then reads the source and target tickets from the
 * intent, initView wires the buttons, and initService asks the ticket API for the exchange. This
 * order matters because the request reads both tickets and every step uses the lateinit binding. A
 * successful response is kept in newTicketDetail, drawn by updateNewTicketDetail, and unlocks the
 * badge, whose click sends both tickets and their quantities to ExchangeTicketActivity. The screen
 * closes on a failed request, on the home button, after forwarding, or when an
 * ExchangeTicketCompleteEvent reports success or exit.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.AppBarBinding
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketToTicketResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.graphic.loadImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTicketDetailActivity : BaseActivity() {

    private lateinit var binding: AppBarBinding

    /**
     * Stays null until the exchange request completes; the badge click reads the two quantities
     * from it.
     */
    private var newTicketDetail: ExchangeTicketToTicketResponseInfo? = null
    private var fromTicket : ExchangeTicketAvailableResponseInfo? = null
    private var toTicket : ExchangeTicketResponseInfo? = null

    override fun initService() {
        // A missing ticket gives sku id 0, so the request is still sent with "0" rather than
        // skipped; a sku id of 15 is sent as "15".
        val fromTicketSkuId = (fromTicket?.ticketSkuId ?: 0L).toString()
        val toTicketSkuId = (toTicket?.ticketSkuId ?: 0L).toString()

        // The badge stays disabled until onComplete, so it cannot forward quantities of 0 before
        // the response arrives.
        binding.badgeContainer.isEnabled = false

        compositeDisposable.add(ClientService.instance.ticketApi.exchangeTicket(fromTicketSkuId, toTicketSkuId, object : IRequestListener<ExchangeTicketToTicketResponseInfo>{
            override fun onError(errorInfo: ErrorInfo) {
                // The dialog's button dismisses it and closes the screen, since there is no ticket
                // to show.
                dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.errorTitle), errorInfo.message) {
                    it.dismissWithAnimation()
                    finish()
                }
            }

            override fun onComplete(result: ExchangeTicketToTicketResponseInfo) {
                newTicketDetail = result
                updateNewTicketDetail(result)
                binding.badgeContainer.isEnabled = true
            }
        }))

    }

    override fun initValue() {
        fromTicket = intent?.getParcelableExtra("fromTicket")
        toTicket = intent?.getParcelableExtra("toTicket")
    }

    override fun initView() {
        setStatusBarColor(isLightStatusBar = true)

        binding.appBar?.setOnHomeButtonClick {
            // RESULT_OK is returned here even though no exchange was confirmed on this screen.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.badgeContainer.setOnClickListener {
            it.playBounceAnimation(1.2f, 0L, 250L) {
                val bundle = Bundle().apply {
                    putParcelable("fromTicket", fromTicket)
                    // The 0 fallbacks apply only if newTicketDetail is null, which the disabled
                    // badge normally prevents.
                    putLong("fromTicketQuantity", (newTicketDetail?.fromTicketQuantity ?: 0))
                    putParcelable("toTicket", toTicket)
                    putLong("toTicketQuantity", (newTicketDetail?.toTicketQuantity ?: 0))
                }

                startActivity(Intent(this, ExchangeTicketActivity::class.java).apply {
                    putExtras(bundle)
                })

                // Finishing after starting the next screen removes this one from the back stack.
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // Screens that are already closing are skipped, and an event that is neither a success nor
        // an exit leaves the screen open.
        if (!isDestroyed && !isFinishing && (event.isSuccess || event.isExitScreen())) {
            finish()
        }
    }

    private fun updateNewTicketDetail(data: ExchangeTicketToTicketResponseInfo) {
        binding.thirdImage?.loadImage(data.imageUrl, ImageView.ScaleType.CENTER_CROP, true, ResourceIdTable.imagePlaceholder)
        binding.secondLabel?.text = data.name ?: ""
        // Without a display message, the ticket quantity is shown instead
        binding.footerText?.text = when (data.displayMessage.isNullOrBlank()) {
            // For example, with quantity 3 and no message, the footer reads "(label : 3)", where
            // label is the quantityLabel string.
            true -> "(" + getString(SecondaryResIds.quantityLabel) + " : " + data.quantity + ")"
            false -> data.displayMessage ?: ""
        }
        // The color comes from the response in both cases, so the quantity text uses it too.
        binding.footerText?.setTextColor(getColorEx(data.getDisplayMessageColor()))
        binding.titleText?.text = data.eventPeriod ?: ""
        binding.thirdLabel?.text = data.placeName ?: ""
        // The description is parsed as HTML in legacy mode, and a null description gives empty
        // text.
        binding.subtitleText?.text = HtmlCompat.fromHtml(data.fullDescription ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}
