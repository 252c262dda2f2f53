/*
 * Lets a user claim tickets by entering an order number and a buyer username, sends them to the
 * ticket API, and then swaps the input card for a list of the tickets that came back. onCreate
 * inflates the binding, reads the intent flags in initValue, and builds the views in initView. If
 * the intent already carries a ticket list, it goes straight to the result state without a
 * request. A submit click passes through a bounce animation and a one-second click lock before
 * onAddTicket runs. A success fills the adapter and posts EventTransferTicketCompleted, a failure
 * opens a confirm dialog whose negative button closes the screen, and destroying the activity
 * posts BackFromAddTicketEvent.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityAddTicketBinding
import com.melnevex.core.bnkcore.event.BackFromAddTicketEvent
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.flow.ticket.adapters.NewTicketsItemAdapter
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.TicketAPI
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus

/**
 * The deprecation suppression covers the no-argument Handler constructor used in lockClick.
 */
@Suppress("DEPRECATION")
class AddTicket : BaseActivity(), View.OnClickListener,
    AddTicketDialogFragment.OnDialogListener, ConfirmDialogFragment.OnDialogListener {

    /**
     * When true, the result state also shows the greeting image and texts.
     */
    private var isOpenFromGreeting = false
    /**
     * When true, the result screen's button closes the activity instead of going back to the input
     * card.
     */
    private var isOpenFromGlobalRedeem = false
    /**
     * Nullable so that setupTicketItem and setupTicketItemIam do nothing if called before initView
     * creates the adapter.
     */
    private var newTicketItemAdapter: NewTicketsItemAdapter? = null
    /**
     * Guard shared by every lockClick call; it is true from a click until the delayed reset one
     * second later.
     */
    private var isLoading = false
    /**
     * Must be assigned in onCreate before initValue and initView, because any earlier access
     * throws an UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAddTicketBinding

    override fun initValue() {
        // A null intent or a missing extra both leave the flag false.
        isOpenFromGreeting = intent?.getBooleanExtra(KEY_OPEN_FROM_GREETING, false) ?: false
        isOpenFromGlobalRedeem =
            intent?.getBooleanExtra(KEY_OPEN_FROM_GLOBAL_REDEEM, false) ?: false
    }

    override fun initService() {}

    override fun initView() {

        // The brand-app flag only decides which drawable the second image shows.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.secondImage?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.bnk_ic_add_ticket_brand))
        } else {
            binding.secondImage?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.bnk_ic_add_ticket_ol))
        }

        // The screen always starts in the input state, and onCreate may switch it to results
        // afterwards.
        showAddTicketLayout()

        val itemAdapter = NewTicketsItemAdapter()
        newTicketItemAdapter = itemAdapter
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }

        binding.recyclerView?.isNestedScrollingEnabled = false

        // The submit frame is enabled only when both fields are non-blank. This watcher combines
        // its own new text with the second field's current text, so typing "123" here while the
        // second field is empty leaves the frame disabled.
        binding.firstEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val userName = binding.secondEditText?.text.toString()
                binding.frameItem.frameLayout?.isEnabled =
                    !p0.toString().isNullOrBlank() && !userName.isNullOrBlank()
            }
        })

        // This is the mirror of the first watcher: the new username text is checked together with
        // the order number already typed.
        binding.secondEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val orderNumber = binding.firstEditText?.text.toString()
                binding.frameItem.frameLayout?.isEnabled =
                    !p0.toString().isNullOrBlank() && !orderNumber.isNullOrBlank()
            }
        })

        // The container closes the screen, the frame submits the form, and the button either
        // resets the form or closes the screen.
        binding.container?.setOnClickListener(this)
        binding.frameItem.frameLayout?.setOnClickListener(this)
        binding.button?.setOnClickListener(this)
    }

    // Ignores further clicks for one second after the callback runs
    private fun lockClick(callback: () -> Unit) {
        // Clicks that arrive during the locked second are dropped, not queued for later.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // The reset is posted to the looper of the thread that made the click, so it runs
            // after the callback has returned.
            Handler().postDelayed({
                isLoading = false
            }, 1000)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.container) {
            // In each branch the action runs only when the animation helper invokes its callback.
            bounceAnimation.onClickButtonWithAnimation(binding.container) {
                finish()
            }
        } else if (v == binding.frameItem.frameLayout) {
            bounceAnimation.onClickButtonWithAnimation(binding.frameItem.frameLayout) {
                // The lock sits inside the animation callback, so repeated taps still animate but
                // reach onAddTicket at most once a second.
                lockClick {
                    val orderNumber = binding.firstEditText?.text.toString()
                    onAddTicket(orderNumber, binding.secondEditText?.text.toString())
                }
            }
        } else if (v == binding.button) {
            bounceAnimation.onClickButtonWithAnimation(binding.button) {
                if (isOpenFromGlobalRedeem) {
                    finish()
                } else {
                    showAddTicketLayout()
                }
            }
        }
    }

    /**
     * Setting empty text fires both watchers, which disables the submit frame again.
     */
    private fun clearOrderNumberAnd() {
        binding.firstEditText?.setText("")
        binding.secondEditText?.setText("")
    }

    private fun onAddTicket(orderNumber: String, userName: String) {
        // Both onComplete and onError hide this loading dialog.
        showLoadingDialog()
        val parser: TicketAPI = ClientService.instance.ticketApi

        val param = ShopeeClaimOrderModel()
        param.orderId = orderNumber
        param.buyerUsername = userName

        // The subscription is kept in compositeDisposable from BaseActivity together with the
        // activity's other requests.
        compositeDisposable.add(
            parser.onClaimTicketShopee(param, object : IRequestListener<List<ShopeeClaimOrderItemModel>> {
                // The token-expiry and caching callbacks only defer to the interface defaults and
                // leave the loading dialog alone.
                override fun onTokenExpired(requestName: String) {
                    super.onTokenExpired(requestName)
                }

                override fun onCachingBody(obj: List<ShopeeClaimOrderItemModel>) {
                    super.onCachingBody(obj)
                }

                // Order: the result layout is shown, the list is filled and the fields are
                // cleared, and only then is the completion event posted to other subscribers.
                override fun onComplete(result: List<ShopeeClaimOrderItemModel>) {
                    hideLoadingDialog()
                    showTicketItemLatout()
                    setupTicketItem(result)
                    clearOrderNumberAnd()
                    EventBus.getDefault().post(EventTransferTicketCompleted())
                }

                // The server's error message is shown with no image or status, and it may be null.
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoadingDialog()
                    showConfirmDialog(
                        getString(SecondaryResIds.confirm_dialog_title),
                        errorInfo.message,
                        null,
                        null,
                        getString(SecondaryResIds.confirm_dialog_positive),
                        getString(SecondaryResIds.confirm_dialog_negative),
                        ColorRes.confirm_dialog_text_color
                    )
                }

            }))
    }

    /**
     * This is the result state: the input card is hidden, the inner list is shown, and the title
     * reads "Success!".
     */
    private fun showTicketItemLatout() {
        binding.innerLayout?.visibility = View.VISIBLE
        binding.card?.visibility = View.GONE
        binding.firstText?.text = "Success!"
        binding.secondText?.visible()

        if (isOpenFromGreeting) {
            showGreetingLayout()
        } else {
            hideGreetingLayout()
        }
    }

    /**
     * This is the input state, the inverse of showTicketItemLatout. The greeting views are left as
     * they were.
     */
    private fun showAddTicketLayout() {
        binding.card?.visibility = View.VISIBLE
        binding.innerLayout?.visibility = View.GONE
        binding.secondText?.gone()
        binding.firstText?.text = "Add Ticket"
    }

    private fun showGreetingLayout() {
        binding.firstImage?.visibility = View.VISIBLE
        binding.thirdText?.visibility = View.VISIBLE
        binding.fourthText?.visibility = View.VISIBLE
    }

    private fun hideGreetingLayout() {
        binding.firstImage?.visibility =View.GONE
        binding.thirdText?.visibility = View.GONE
        binding.fourthText?.visibility = View.GONE
    }

    private fun setupTicketItem(result: List<ShopeeClaimOrderItemModel>) {
        newTicketItemAdapter?.setItemList(result)
    }
    /**
     * IAM results go through the adapter's separate setIamItemList entry point.
     */
    private fun setupTicketItemIam(result: List<IamShopClaimOrderItemModel>) {
        newTicketItemAdapter?.setIamItemList(result)
    }

    /**
     * This callback from AddTicketDialogFragment repeats the result handling of onComplete. Unlike
     * onComplete, it does not clear the fields or touch the loading dialog.
     */
    override fun onAddTicketButtonClick(
        isSuccess: Boolean,
        newTicketList: List<ShopeeClaimOrderItemModel>,
        erroeMessage: String
    ) {
        if (isSuccess) {
            showTicketItemLatout()
            setupTicketItem(newTicketList)
            EventBus.getDefault().post(EventTransferTicketCompleted())
        } else {
            showConfirmDialog(
                getString(SecondaryResIds.confirm_dialog_title),
                erroeMessage,
                null,
                null,
                getString(SecondaryResIds.confirm_dialog_positive),
                getString(SecondaryResIds.confirm_dialog_negative),
                ColorRes.confirm_dialog_text_color
            )
        }
    }

    /**
     * A positive click does nothing, which keeps the screen open so the user can correct the input
     * and try again.
     */
    override fun onPositiveButtonClick(dialogId: Int) {}

    /**
     * Choosing the negative button on an error dialog closes the whole activity.
     */
    override fun onNegativeButtonClick() {
        finish()
    }

    private fun showConfirmDialog(
        title: String,
        message: String?,
        image: Int?,
        status: String? = null,
        positive: String,
        negative: String,
        textColor: Int?
    ) {
        // A new fragment is always built. It is shown itself only when no dialog with the
        // class-name tag is attached.
        val dialogFragment = ConfirmDialogFragment.Builder().apply {
            this.title = title
            this.message = message
            this.image = image
            this.status = status
            this.positive = positive
            this.negative = negative
            this.textColor = textColor
        }.build()

        // Reuse an already attached dialog, giving it the new arguments
        val popUpDialog =
            supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        // The elvis takes the attached fragment if one exists and gives it the new arguments, or
        // the freshly built one otherwise, so at most one tagged confirm dialog is used.
        val launcher = FragmentLauncher(popUpDialog?.apply {
            arguments = dialogFragment.arguments
        } as ConfirmDialogFragment? ?: dialogFragment)
        launcher.show(supportFragmentManager)
    }

    private fun showLoadingDialog() {
        // The loading dialog is managed by dialogControl from BaseActivity.
        dialogControl.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before initValue and initView, because both of them read it.
        binding = ActivityAddTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initValue()
        initView()

        // A Shopee list passed in the intent opens the screen directly in the result state with no
        // network request. An empty or missing list keeps the input state.
        intent?.let { intent ->
            val newTicketList =
                intent.getParcelableArrayListExtra<ShopeeClaimOrderItemModel>(KEY_TICKET_ITEMS)
            if (!newTicketList.isNullOrEmpty()) {
                showTicketItemLatout()
                setupTicketItem(newTicketList)

                clearOrderNumberAnd()
            }
        }

        // This block runs after the Shopee block, so when both extras are present the adapter
        // receives both lists.
        intent?.let { intent ->
            val newTicketListIam =
                intent.getParcelableArrayListExtra<IamShopClaimOrderItemModel>(KEY_TICKET_ITEMS_IAM)
            if (!newTicketListIam.isNullOrEmpty()) {
                showTicketItemLatout()
                setupTicketItemIam(newTicketListIam)
                clearOrderNumberAnd()
                // Hiding the button leaves the IAM result screen with only the container as a way
                // out.
                binding.button?.gone()
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is posted whenever this instance is destroyed, including when Android
        // recreates it on a configuration change.
        EventBus.getDefault().post(BackFromAddTicketEvent())
    }

    @Suppress("CompanionObjectInExtension")
    companion object {
        /**
         * These are the extra keys read by onCreate and initValue.
         */
        const val KEY_TICKET_ITEMS = "ticket_items"
        const val KEY_TICKET_ITEMS_IAM = "ticket_items_iam"
        const val KEY_OPEN_FROM_GREETING = "open_from_greeting"
        const val KEY_OPEN_FROM_GLOBAL_REDEEM = "open_from_global_redeem"
    }
}
