/*
 * Shows a screen that trades a held ticket type for another in fixed steps, then passes the chosen
 * amount to PIN entry. onCreate inflates the binding and then runs initValue, initView and
 * initService in that order, so the intent extras are read before any view shows them. The given
 * and received counts move together in steps of fromTicketQuantity and toTicketQuantity, and
 * updateTicketAmount repaints both after each change. The primary button opens
 * ExchangeTicketConfirmDialog, and its confirm callback starts PinCodeActivity. A later
 * ExchangeTicketCompleteEvent is kept in exchangeTicketStatus so that the result dialog's positive
 * button can decide whether to close the screen.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.View
import android.widget.ImageView
import app.ui.binding.AppBarDetailBinding
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ExchangeTicketConfirmDialog
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.graphic.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeTicketActivity : BaseActivity(),
    ExchangeTicketConfirmDialog.OnExchangeTicketConfirmListener,
    ConfirmDialogFragment.OnDialogListener {

    private lateinit var binding: AppBarDetailBinding
    /**
     * Holds the last completion event from the moment the result dialog is shown until its
     * positive button is clicked, and is cleared on that click.
     */
    private var exchangeTicketStatus: ExchangeTicketCompleteEvent? = null

    private var fromTicket: ExchangeTicketAvailableResponseInfo? = null
    /**
     * Size of one exchange step on the given side, read from the intent. It is 0 when the extra is
     * missing.
     */
    private var fromTicketQuantity: Long = 0
    private var toTicket: ExchangeTicketResponseInfo? = null
    private var toTicketQuantity: Long = 0
    /**
     * Running amounts shown to the user. Each starts at one step, and both always change by one
     * step together, so their ratio stays fixed.
     */
    private var oldTicketAmount: Long = 0
    private var newTicketAmount: Long = 0

    override fun initValue() {
        fromTicket = intent?.getParcelableExtra("fromTicket")
        // getLongExtra already falls back to 0, so the elvis only covers a null intent.
        fromTicketQuantity = intent?.getLongExtra("fromTicketQuantity", 0) ?: 0
        toTicket = intent?.getParcelableExtra("toTicket")
        toTicketQuantity = intent?.getLongExtra("toTicketQuantity", 0) ?: 0
        oldTicketAmount = fromTicketQuantity
        newTicketAmount = toTicketQuantity
    }

    override fun initView() {
        setStatusBarColor(isLightStatusBar = true)

        binding.imageAvatar?.loadImage(
            source = fromTicket?.imageUrl,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            isCircleCrop = true,
            defaultImage = R.drawable.ic_bn48_placeholder_ticket
        )
        binding.imageBanner?.loadImage(
            source = toTicket?.imageUrl,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            isCircleCrop = true,
            defaultImage = R.drawable.ic_bn48_placeholder_ticket
        )

        binding.textName?.text = fromTicket?.name
        binding.textSubtitle?.text = toTicket?.name
        binding.textTime?.text = fromTicket?.name
        binding.textDescription?.text = toTicket?.name
        // Each ticket's name shows once; the count field belongs to other screens of this layout.
        binding.textTime?.gone()
        binding.textDescription?.gone()
        binding.inputComment?.gone()
        // The two step buttons say what they do: fewer lowers both amounts, more raises them.
        binding.buttonSecondary?.setText(R.string.exchange_fewer)
        (binding.imageClose?.parent as? View)?.visible()

        // Held count of the source ticket, with a missing ticket counting as 0. For example,
        // holding 3 with a step of 5 gives 3 < 5, so the count turns the warning color and
        // confirming is disabled.
        val quantity = fromTicket?.quantity ?: 0L
        binding.textStatus?.text = getString(R.string.ticket_quantity_format, quantity.toString())
        // Not enough tickets for a single exchange: highlight the count and disable confirming
        if (quantity < fromTicketQuantity) {
            binding.textStatus?.setTextColor(getColorEx(R.color.color_d0))
            binding.buttonPrimary?.isEnabled = false
            binding.textLabelFour?.setTextColor(
                getColorEx(
                    if (binding.buttonPrimary?.isEnabled == true) R.color.color_h0 else R.color.color_f0
                )
            )
        }

        updateTicketAmount()

        binding.appBar?.setOnHomeButtonClick {
            finish()
        }

        binding.buttonSecondary?.setOnClickListener {
            // Lowering is allowed only while at least one step remains afterwards. With a step of
            // 2 and 6 given, 6 - 2 = 4 ≥ 2, so the amount drops to 4. At 2 it would reach 0, so it
            // stays at 2.
            val amount = oldTicketAmount - fromTicketQuantity
            if (amount >= fromTicketQuantity) {
                oldTicketAmount -= fromTicketQuantity
                newTicketAmount -= toTicketQuantity
                updateTicketAmount()
            }
        }

        // imageClose serves as the increase button, and its parent was made visible above so it
        // can be tapped.
        binding.imageClose?.setOnClickListener {
            val nextAmount = oldTicketAmount + fromTicketQuantity
            // Raising stops at the held quantity. Holding 7 with a step of 2, 6 + 2 = 8 > 7 is
            // refused, so the most that can be given is 6.
            if (nextAmount <= (fromTicket?.quantity ?: 0L)) {
                oldTicketAmount += fromTicketQuantity
                newTicketAmount += toTicketQuantity
                updateTicketAmount()
            }
        }

        binding.buttonPrimary?.setOnClickListener {
            binding.buttonPrimary.playBounceAnimation {
                ExchangeTicketConfirmDialog.newInstance(
                    imageFrom = fromTicket?.imageUrl,
                    imageTo = toTicket?.imageUrl,
                    fromAmount = oldTicketAmount,
                    toAmount = newTicketAmount
                ).run {
                    // If a dialog tagged with this class name is already in the fragment manager,
                    // it gets the new arguments and is reused, so no second copy is added.
                    // Otherwise the new instance is shown.
                    FragmentLauncher(
                        supportFragmentManager.findFragmentByTag(ExchangeTicketConfirmDialog::class.java.name)
                            ?.apply {
                                arguments = this@run.arguments
                            } as DialogFragment? ?: this
                    ).show(supportFragmentManager)
                }
            }
        }
    }

    override fun initService() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarDetailBinding.inflate(layoutInflater).also { setContentView(it.rootView) }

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
        // Events that arrive once the activity is finishing or destroyed are dropped, so no dialog
        // is attached to a closing screen.
        if (!isDestroyed && !isFinishing) {
            launch(this, Dispatchers.Main) {
                delay(100)

                // Stored so that onPositiveButtonClick knows which outcome the dialog showed.
                exchangeTicketStatus = event
                ConfirmDialogFragment.Builder()
                    .apply {
                        this.image = if (event.isSuccess) R.drawable.bg_dialog_success else R.drawable.bg_dialog_fail
                        this.status = event.message ?: ""
                        // A success or an exit-screen result offers OK, which closes the screen
                        // when pressed. Any other failure offers the retry label and keeps the
                        // screen open.
                        this.positive =
                            if (event.isSuccess || event.isExitScreen())
                                getString(R.string.confirm_OK)
                            else getString(R.string.try_again)
                        this.textColor = if (event.isSuccess) R.color.color_o0 else R.color.color_d0
                        // The dialog can't be dismissed by back or outside taps, so it ends only
                        // through one of its buttons.
                        this.isCancelable = false
                    }
                    .build()
                    .run {
                        // Same reuse-by-tag step as the confirm dialog, so a second event updates
                        // the existing result dialog instead of stacking another.
                        FragmentLauncher(
                            supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
                                ?.apply {
                                    arguments = this@run.arguments
                                } as DialogFragment? ?: this
                        ).show(supportFragmentManager)
                    }
            }
        }
    }

    override fun onExchangeTicketConfirm() {
        // Only the given amount and the two SKU ids travel to PinCodeActivity, and a missing
        // ticket sends 0 as its id. The received amount is not passed on.
        Bundle().apply {
            putBoolean(PinCodeActivity.KEY_PIN_EXCHANGE_TICKET, true)
            putLong("from", fromTicket?.ticketSkuId ?: 0L)
            putLong("to", toTicket?.ticketSkuId ?: 0L)
            putLong("ticketAmount", oldTicketAmount)
        }.also {
            startActivity(
                Intent(this, PinCodeActivity::class.java)
                    .apply {
                        putExtras(it)
                    }
            )
        }
    }

    override fun onNegativeButtonClick() {
        // Only dismisses the dialog and leaves exchangeTicketStatus as it is.
        dialogControl.dismissDialog()
    }

    override fun onPositiveButtonClick(dialogId: Int) {
        dialogControl.dismissDialog()

        // The screen closes only for a success or an exit-screen result, while a failure leaves
        // the user here to try again. The status is cleared on both paths, so a later click never
        // reuses an old event.
        if (exchangeTicketStatus?.isSuccess == true || exchangeTicketStatus?.isExitScreen() == true) {
            exchangeTicketStatus = null
            finish()
        }
        exchangeTicketStatus = null
    }

    private fun updateTicketAmount() {
        // Both labels are rewritten from the running amounts, so every change must go through this
        // method to stay visible.
        binding.textLabelOne?.text = oldTicketAmount.toString()
        binding.textLabelTwo?.text = newTicketAmount.toString()
        // An s is added for amounts above 1, so 0 and 1 both read in the singular.
        binding.textLabelThree?.text = "Ticket${if (oldTicketAmount > 1L) "s" else ""} given"
        binding.textCount?.text = "Ticket${if (newTicketAmount > 1L) "s" else ""} received"
    }
}
