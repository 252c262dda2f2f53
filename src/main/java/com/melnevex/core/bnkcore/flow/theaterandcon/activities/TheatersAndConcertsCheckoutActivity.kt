/*
 * Shows the checkout screen for one theater or concert booking: the payment-method list, the
 * booking summary and a button that leads to checkout. onCreate reads the booking number, initView
 * wires the list and click handlers, and initService loads payment options and then the booking
 * detail to fill the labels. A payment pick arrives as a PaymentSelectPositionEvent and sets
 * mPaymentPosition. The checkout button checks the pick, the phone length and the gender, then
 * opens the matching dialog. Its confirm callback posts the checkout and opens the payment web
 * view, reading mBookingNo, mPaymentOptionList and mPaymentPosition on the way.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.DrawableResIds
import app.res.SecondaryResIds
import app.ui.binding.ActivityTheatersAndConcertsCheckoutBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.PaymentSelectPositionEvent
import com.melnevex.core.bnkcore.event.UpdateMobilePhoneEvent
import com.melnevex.core.bnkcore.flow.profile.activities.MobilePhoneActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileGenderActivity
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingPaymentOptionAdapter
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.ConfirmBookingPlaceHolderFragment
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.UpdatePhoneNumberDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketCheckoutBody
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketCheckoutResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheatersAndConcertsCheckoutActivity : BaseActivity(), ConfirmBookingPlaceHolderFragment.OnDialogListener, UpdatePhoneNumberDialogFragment.OnDialogListener, ConfirmDialogFragment.OnDialogListener {

    /**
     * Created on first use; initView attaches it to the list and initService fills it.
     */
    private val theaterAndConCheckOutAdapter by lazy { ShoppingPaymentOptionAdapter() }
    /**
     * Click-debounce flag owned by lockClick; it does not track the loading indicator, which is
     * driven only through binding.loading.
     */
    private var isLoading: Boolean = false
    private lateinit var binding: ActivityTheatersAndConcertsCheckoutBinding
    /**
     * Taken from the "bookingNumber" extra in onCreate; initService dereferences it with !!, so
     * the screen needs that extra.
     */
    private var mBookingNo: String? = null
    /**
     * Stored by loadPaymentOption before its callback runs, so onPlaceOrderConfirm can look up the
     * chosen option by index.
     */
    private var mPaymentOptionList: List<ShopPaymentListResponseInfo>? = null
    /**
     * -1 means no method chosen yet; the checkout button refuses to continue while it stays -1.
     */
    private var mPaymentPosition: Int = -1


    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. An OK result from the gender screen reloads
     * the profile so the stored gender is current for the next button press.
     */
    private val genderSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showLoading()
                getUserProfile()
            }
        }

    /**
     * Refetches the profile, falling back to id -1 when none is stored. On success it saves the
     * profile and refreshes the phone caption and the crash and analytics user ids.
     */
    private fun getUserProfile() {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.getUserProfile(UserManager.getInstance().profile?.id
                        ?: -1L, object : IRequestListener<UserProfileInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        // On failure the alert only dismisses, so the screen stays open with the
                        // old profile data.
                        dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() })
                    }

                    override fun onComplete(userProfileInfo: UserProfileInfo) {
                        hideLoading()
                        // Saved before the caption is set, because the caption reads the phone
                        // back from UserManager rather than from userProfileInfo.
                        UserManager.getInstance().saveProfile(userProfileInfo)
                        binding.caption?.text = String.format("Phone : %s", UserManager.getInstance().profile?.phone)
                        // Crash reports and the "bnk_user_id" analytics property get the same
                        // profile id as a string.
                        FirebaseCrashlytics.getInstance().setUserId(UserManager.getInstance().profile?.id.toString())
                        FirebaseAnalytics.getInstance(this@TheatersAndConcertsCheckoutActivity).setUserProperty("bnk_user_id", UserManager.getInstance().profile?.id.toString())
                    }
                })
        )
    }

    fun hideLoading() {
        binding.loading?.hideLoadingAfterAnimationEnd()
    }

    /**
     * The two requests run in sequence: the booking detail is requested only after the payment
     * list loads with at least one option. loadPaymentOption calls back only on success and
     * handles its own errors, so isSuccess is always true here.
     */
    override fun initService() {
        compositeDisposable.add(loadPaymentOption { isSuccess, paymentOptionList ->
            if (isSuccess) {
                if (paymentOptionList.isNotEmpty()) {
                    // mPaymentPosition is passed so the adapter marks the current choice; on first
                    // load it is -1, so nothing is marked.
                    theaterAndConCheckOutAdapter.setItemList(paymentOptionList, mPaymentPosition)
                } else {
                    hideLoading()
                    // An empty payment list makes checkout impossible, so the alert closes the
                    // screen. The return below skips the booking-detail request.
                    dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please contact help and support.", getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog ->
                        sweetAlertDialog.dismissWithAnimation()
                        this@TheatersAndConcertsCheckoutActivity.finish()
                    })
                    return@loadPaymentOption
                }
                compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getBookingDetail(mBookingNo!!, object : IRequestListener<TheaterTicketBookingResponseInfo> {
                            // A booking that cannot be loaded also closes the screen after the
                            // alert.
                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()
                                dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog ->
                                    sweetAlertDialog.dismissWithAnimation()
                                    this@TheatersAndConcertsCheckoutActivity.finish()
                                })
                            }

                            override fun onComplete(theaterInfo: TheaterTicketBookingResponseInfo) {
                                binding.caption?.text = String.format("Phone : %s", UserManager.getInstance().profile?.phone)
                                val audienceList = theaterInfo.audienceList
                                if (audienceList != null) {
                                    for (audienceInfo in audienceList) {
                                        // Only host entries fill the name and wallet-code labels;
                                        // if several are hosts, the last one wins.
                                        if (audienceInfo.isHost == true) {
                                            binding.priceLabel?.visible()
                                            binding.priceLabel?.text = "${audienceInfo.firstName} ${audienceInfo.lastName}"
                                            binding.ratingLabel?.visible()
                                            binding.ratingLabel?.text = "Wallet Code: ${audienceInfo.walletCode}"
                                        }
                                    }
                                }
                                binding.label?.visible()
                                binding.label?.text = "Booking No.: ${theaterInfo.bookingNo}"
                                binding.statusLabel?.text = "Zone: ${theaterInfo.zoneName}"
                                // Picks singular or plural by count: 1 gives "1 seat", 3 gives "3
                                // seats", and 0 gives "0 seat".
                                if (theaterInfo.numberOfSeat > 1) {
                                    binding.value?.text = "${theaterInfo.numberOfSeat} seats"
                                } else {
                                    binding.value?.text = "${theaterInfo.numberOfSeat} seat"
                                }
                                // A missing total is shown as "0.00 THB". Otherwise both price
                                // labels show the same toShopNumberFormatV2 text with a THB
                                // suffix.
                                if (theaterInfo.totalAmount == null) {
                                    binding.note?.text = "0.00 THB"
                                    binding.timeLabel?.text = "0.00 THB"
                                } else {
                                    binding.note?.text = "${theaterInfo.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                                    binding.timeLabel?.text = "${theaterInfo.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                                }
                                val event = theaterInfo.event
                                //  Icon
                                if (event?.band == "BNK48") {
                                    if (event.type == "concert") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_bnk48_concert))
                                    } else if (event.type == "theater") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_bnk48_theater))
                                    } else if (event.type == "exclusive") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_exclusive))
                                    } else {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_theater))
                                    }
                                } else if (event?.band == "CGM48") {
                                    if (event.type == "concert") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_cgm48_concert))
                                    } else if (event.type == "theater") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_cgm48_theater))
                                    } else if (event.type == "exclusive") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_exclusive))
                                    } else {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_theater))
                                    }
                                } else {
                                    if (event?.type == "concert") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_concert))
                                    } else if (event?.type == "theater") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_theater))
                                    } else if (event?.type == "exclusive") {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_exclusive))
                                    } else {
                                        binding.icon.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsCheckoutActivity, DrawableResIds.ic_theater))
                                    }
                                }
                                //  Avatar
                                binding.avatar?.setImageURI(event?.imageFileUrl)
                                //  Date, Month, and Year
                                val date = event?.date?.toServerDate()?.toDate()
                                val month = event?.date?.toServerDate()?.monthOfYear
                                // Builds "day month year": the day from pattern "dd" (7 becomes
                                // "07"), the month text from getMonthThailandFormatted and the
                                // year from "yyyy". The date and month both come from event.date
                                // via toServerDate.
                                binding.title?.text = date?.let { DateTimeUtils.getDateFormatted(it, "dd") } + ' ' + month?.let { DateTimeUtils.getMonthThailandFormatted(this@TheatersAndConcertsCheckoutActivity, it) } + ' ' + date?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }
                                //  Topic name
                                binding.subtitle?.text = event?.title
                                //  Time
                                binding.count?.text = event?.time
                                //  Location
                                binding.date?.text = event?.placeName
                                // The loading overlay from initView is hidden only here, after
                                // every booking field is filled, or in one of the error paths.
                                hideLoading()
                            }
                        }))
            }
        })
    }

    override fun initView() {
        // Loading cannot be cancelled and is shown right away; it stays until initService finishes
        // or fails.
        binding.loading?.setCancelAble(false)
        showLoading()

        binding.list?.layoutManager = LinearLayoutManager(this@TheatersAndConcertsCheckoutActivity, RecyclerView.VERTICAL, false)
        binding.list?.adapter = theaterAndConCheckOutAdapter
        // The banner returns to the booking detail for the same booking number and closes
        // checkout.
        binding.banner?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("bookingNumber", mBookingNo)
            val intent = Intent(this, BookingDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
        // Opens the terms-and-conditions link in WebViewActivity from the callback given to the
        // bounce animation. lockClick ignores repeat taps for two seconds.
        binding.section?.setOnClickListener { view ->
            lockClick {
                BounceAnimationController().playAnimation(view, 1.1f, 0, 250) {
                    val link = BaseAPI.getTermsAndConditions(this@TheatersAndConcertsCheckoutActivity)
                    val bundle = Bundle()
                    bundle.putString(WebViewActivity.LINK_URL, link)
                    val intent = Intent(this@TheatersAndConcertsCheckoutActivity, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
        // Checks run in order: a payment method is chosen, a profile exists, the phone has exactly
        // 10 characters, and the gender is set. Only when all pass is the booking confirmation
        // dialog shown.
        binding.button?.setOnClickListener {
            lockClick {
                showLoading()
                // Still -1 means no PaymentSelectPositionEvent has arrived since the screen
                // opened.
                if (mPaymentPosition == -1) {
                    hideLoading()
                    dialogControl.showAlertDialog("Oops!", "Please select payment method.", getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() })
                } else {
                    hideLoading()
                    // With no stored profile the tap ends here and shows nothing, since loading
                    // was already hidden.
                    val profile = UserManager.getInstance().profile ?: return@lockClick
                    val phoneLength = profile.phone?.length
                    // A missing phone, or one of any length other than 10, opens the update-phone
                    // dialog. Its onUpdatePhoneNumber callback then opens MobilePhoneActivity.
                    if (phoneLength == null || phoneLength != 10) {
                        var fragment: UpdatePhoneNumberDialogFragment = UpdatePhoneNumberDialogFragment.newInstance()
                        // If a dialog is already registered under the class-name tag, that
                        // instance is reused and given the new instance's arguments instead of the
                        // new one.
                        val fragmentCreated = supportFragmentManager.findFragmentByTag(UpdatePhoneNumberDialogFragment::class.java.name)
                        if (fragmentCreated != null) {
                            fragmentCreated.arguments = fragment.arguments
                            fragment = fragmentCreated as UpdatePhoneNumberDialogFragment
                        }
                        showDialog(FragmentLauncher(fragment).getFragment())
                    } else {
                        val gender = profile.gender
                        if (!gender.isNullOrEmpty()) {
                            if (phoneLength == 10) {
                                // Confirmation reports back through onPlaceOrderConfirm, which
                                // performs the checkout.
                                var fragment: ConfirmBookingPlaceHolderFragment = ConfirmBookingPlaceHolderFragment.newInstance()
                                val fragmentCreated = supportFragmentManager.findFragmentByTag(ConfirmBookingPlaceHolderFragment::class.java.name)
                                if (fragmentCreated != null) {
                                    fragmentCreated.arguments = fragment.arguments
                                    fragment = fragmentCreated as ConfirmBookingPlaceHolderFragment
                                }
                                showDialog(FragmentLauncher(fragment).getFragment())
                            }
                        } else {
                            // Asks the user to set a gender. The dialogId of 1 is what
                            // onPositiveButtonClick checks before opening the gender screen.
                            val builder: ConfirmDialogFragment.Builder = ConfirmDialogFragment.Builder()
                            builder.dialogId = 1
                            builder.title = getString(SecondaryResIds.gender_dialog_title)
                            builder.message = getString(SecondaryResIds.gender_dialog_message)
                            builder.positive = getString(SecondaryResIds.gender_dialog_positive)
                            builder.negative = getString(SecondaryResIds.dialog_negative)
                            showDialog(builder.build())
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty; onCreate still calls it between initView and initService.
     */
    override fun initValue() {

    }

    /**
     * Back always leads to the booking detail for this booking rather than only to the previous
     * screen, and this activity is then finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putString("bookingNumber", mBookingNo)
        val intent = Intent(this, BookingDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // The binding must exist before setContentView and initView, since every handler and label
        // goes through it.
        binding = ActivityTheatersAndConcertsCheckoutBinding.inflate(layoutInflater)

        // This key matches the one this screen passes to BookingDetailActivity, so navigating back
        // keeps the same booking.
        mBookingNo = intent.getStringExtra("bookingNumber")

        setContentView(binding.root)

        // initView runs before initService so the loading overlay and adapter are in place before
        // any response can arrive.
        initView()
        initValue()
        initService()
    }

    /**
     * Receives the adapter's selection on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSelectPositionEvent(event: PaymentSelectPositionEvent) {
        // A null position falls back to index 0. Setting it on the adapter keeps the visible mark
        // in step with the stored index.
        mPaymentPosition = event.position ?: 0
        theaterAndConCheckOutAdapter.setPosition(mPaymentPosition)
    }

    /**
     * Runs after the user confirms in ConfirmBookingPlaceHolderFragment. The body carries the
     * booking number and the id of the option at mPaymentPosition. If mPaymentOptionList is null,
     * the id is null.
     */
    override fun onPlaceOrderConfirm() {
        showLoading()
        val body = TheaterTicketCheckoutBody()
        body.bookingNo = mBookingNo
        body.paymentMethodId = mPaymentOptionList?.get(mPaymentPosition)?.id
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.checkOutTicket(body, object : IRequestListener<TheaterTicketCheckoutResponseInfo> {
                    // A failed checkout returns to the booking detail after the alert instead of
                    // leaving the user on checkout.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                            val bundle = Bundle()
                            bundle.putString("bookingNumber", mBookingNo)
                            val intent = Intent(this@TheatersAndConcertsCheckoutActivity, BookingDetailActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        })
                    }

                    // On success the shop variant cache in UserManager is cleared. Checkout is
                    // finished and replaced by the payment web view, which receives the gateway
                    // URL, invoice number, expiry and booking number from this response and
                    // screen.
                    override fun onComplete(ticketCheckoutResponseInfo: TheaterTicketCheckoutResponseInfo) {
                        UserManager.INSTANCE.clearShopProductListVariant()
                        finish()
                        startActivity(Intent(this@TheatersAndConcertsCheckoutActivity, TheaterAndConcertsPaymentWebViewActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("gateway_url", ticketCheckoutResponseInfo.paymentUrl)
                            bundle.putString("invoice_number", ticketCheckoutResponseInfo.invoiceNumber)
                            bundle.putString("payment_expire_at", ticketCheckoutResponseInfo.paymentExpireAt)
                            // The channel name is the title of the selected option; the !!
                            // requires the list to be loaded, which initService does before the
                            // button can reach this path.
                            bundle.putString("payment_channel", mPaymentOptionList?.get(mPaymentPosition)!!.title)
                            // The payment web view reads "booking_number", a different key from
                            // the "bookingNumber" used for BookingDetailActivity.
                            bundle.putString("booking_number", mBookingNo)
                            this.putExtras(bundle)
                        })
                        hideLoading()
                    }
                })
        )
    }

    /**
     * Only dialog id 1, the gender prompt, has a positive action. The launcher's OK result then
     * reloads the profile.
     */
    override fun onPositiveButtonClick(dialogId: Int) {
        if (dialogId == 1) {
            val i = ProfileGenderActivity.getIntent(this, 1)
            genderSettingLauncher.launch(i)
        }
    }

    /**
     * Fired after the phone is changed elsewhere. Reloading the profile updates the caption and
     * lets the next button press pass the 10-character phone check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMobilePhone(event: UpdateMobilePhoneEvent) {
        showLoading()
        getUserProfile()
    }

    override fun onUpdatePhoneNumber() {
        startActivity(Intent(this@TheatersAndConcertsCheckoutActivity, MobilePhoneActivity::class.java))
    }

    /**
     * No action is taken for a negative answer to the gender prompt.
     */
    override fun onNegativeButtonClick() {

    }

    /**
     * Fetches the public payment list and returns the Disposable so initService can add it to
     * compositeDisposable. The list is stored in mPaymentOptionList before the callback, so
     * lookups by position work once the adapter shows it.
     */
    private fun loadPaymentOption(callback: (Boolean, List<ShopPaymentListResponseInfo>) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi.getShopPaymentList(
                object : IRequestListener<List<ShopPaymentListResponseInfo>> {
                    // On failure the callback is never invoked, so the booking detail is not
                    // requested; the alert then closes the screen.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.alert_confirm), null, 3, { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                            finish()
                        })
                    }

                    override fun onComplete(paymentList: List<ShopPaymentListResponseInfo>) {
                        mPaymentOptionList = paymentList
                        callback.invoke(true, paymentList)
                    }
                })
    }

    /**
     * Debounces clicks: the first call runs at once and blocks further calls for 2000 ms. For
     * example, taps at 0 ms and 2100 ms both run, while a tap at 1500 ms is dropped. All handlers
     * share one flag, so a terms tap also blocks the checkout button for that window.
     */
    private fun lockClick(callback: () -> Unit) {
        if (isLoading) return
        isLoading = true
        callback()
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the reset runs there.
        Handler().postDelayed({
            this@TheatersAndConcertsCheckoutActivity.isLoading = false
        }, 2000)
    }

    private fun showLoading() {
        binding.loading?.showLoading(true)
    }
}
