/*
 * Shows the details of one theater or concert booking, whose number comes from the launching
 * Intent under "bookingNumber", and offers the actions that apply to it: pay, view tickets,
 * cancel, copy the number, open the event, or request a tax invoice. onCreate inflates the
 * binding, reads the number, wires click handlers in initView, and then calls initService.
 * initService fetches the booking, and its onComplete callback sets visibility, text and colors
 * according to bookingStatusCode. Cancelling goes through dialog callbacks:
 * onPositiveRetakeButtonClick sends the cancel request, and onPositiveButtonClick refetches and
 * posts a BookingEvent. Every request subscription is added to compositeDisposable.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import res.R
import app.ui.binding.ItemDetailBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.flow.taxinvoice.activity.RequestTaxInvoiceActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.BookingCancelledConfirmFragmentDialog
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.TheaterBookingCancelledDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both dialogs' listener interfaces, so either dialog can call back into this screen.
 * The callbacks are onPositiveButtonClick, onPositiveRetakeButtonClick and
 * onNegativeRetakeButtonClick.
 */
class BookingDetailActivity : BaseActivity(), TheaterBookingCancelledDialog.OnDialogListener,
    BookingCancelledConfirmFragmentDialog.OnDialogListener {
    /**
     * Assigned in onCreate before initView runs and before any view is touched. Reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemDetailBinding

    /**
     * Read from the "bookingNumber" extra and is null when the extra is absent. It must be
     * non-null before initService or cancelBooking run, because both pass it with !!. The checkout
     * and ticket screens receive it under the same key.
     */
    private var mBookingNo: String? = null

    /**
     * Only attaches click handlers here; no booking data exists yet. The handlers read mBookingNo
     * and the labels when they are clicked, so they pick up whatever the latest load put there.
     */
    override fun initView() {
        // Tapping typeLayout simply closes this screen and returns to the previous one.
        binding.typeLayout?.setOnClickListener {
            finish()
        }

        // subtitleLabel acts as the cancel link and is underlined once a load completes. Tapping
        // it asks for confirmation before anything is sent to the server.
        binding.subtitleLabel?.setOnClickListener {
            BookingCancelledConfirmFragmentDialog.Builder()
                .build()
                .let { Dialog ->
                    // Reuse a dialog that is already added, handing it the new arguments
                    val fragment: Fragment? = this@BookingDetailActivity.supportFragmentManager
                        .findFragmentByTag(BookingCancelledConfirmFragmentDialog::class.java.name)
                    // Starts from the freshly built dialog. It is swapped for the existing
                    // instance only when a fragment already sits under the class-name tag.
                    var shownDialog = Dialog
                    if (fragment != null) {
                        fragment.arguments = Dialog.arguments
                        // The cast assumes that whatever is stored under this tag is this dialog
                        // type. Any other fragment type under the tag throws ClassCastException.
                        shownDialog = fragment as BookingCancelledConfirmFragmentDialog
                    }
                    FragmentLauncher(shownDialog).show(this@BookingDetailActivity.supportFragmentManager)
                }
        }

        // Opens checkout for this booking. After a load, the button is visible only for
        // "waitingpayment" bookings that have no paymentExpireAt.
        binding.actionButton?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("bookingNumber", mBookingNo)
            val intent = Intent(this, TheatersAndConcertsCheckoutActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Opens the ticket screen. The row is made visible only for paid bookings whose
        // isTicketAvailable is true.
        binding.bodyRowTwo?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("bookingNumber", mBookingNo)
            val intent = Intent(this, ShowTicketActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Copies the text of captionLabel, which onComplete fills with bookingNo, to the clipboard
        // as plain text labelled "Copied Text". The confirmation then appears in titleLabel rather
        // than as a system toast.
        binding.valueLabelTwo?.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", binding.captionLabel?.text.toString())
            clipboard.setPrimaryClip(clip)
            showAdHocToast(binding.titleLabel, "Copied")
        }
    }

    /**
     * Left empty; onCreate still calls it between initView and initService.
     */
    override fun initValue() {}

    /**
     * Order matters: the binding must exist before setContentView and initView, and mBookingNo
     * must be read before initService uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ItemDetailBinding.inflate(layoutInflater)
        mBookingNo = intent.getStringExtra("bookingNumber")
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }

    /**
     * Each call adds a new subscription and re-renders the whole screen from the server response.
     * It runs on create, after a confirmed cancellation, and whenever onBooking receives a
     * BookingEvent.
     */
    override fun initService() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getBookingDetail(
                mBookingNo!!,
                object : IRequestListener<TheaterTicketBookingResponseInfo> {
                    // Failure shows an alert with the server's message. Confirming it dismisses
                    // the dialog and finishes the activity, because there is no booking to show.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(R.string.ok),
                            null,
                            3,
                            { dialog ->
                                dialog.dismissWithAnimation()
                                finish()
                            }
                        )
                    }

                    // Runs the render in a fixed order: event header fields, then a baseline reset
                    // of the optional views, then the per-status branch, then the fields every
                    // status shares.
                    override fun onComplete(theaterInfo: TheaterTicketBookingResponseInfo) {
                        // The event part of the response may be null, so every use below goes
                        // through a safe call.
                        val finalTheater = theaterInfo.event

                        binding.dividerOne?.visible()
                        // Or-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags. Applying
                        // it again on a later load changes nothing.
                        binding.bodyLabelTwo.paintFlags = binding.bodyLabelTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        // Opens the event detail screen. eventId is converted to a Long and added
                        // only when present, so a booking without an event id launches the screen
                        // with an empty bundle.
                        binding.bodyLabelTwo?.setOnClickListener {
                            val bundle = Bundle()
                            finalTheater?.eventId?.let { eventId ->
                                bundle.putLong("eventId", eventId.toLong())
                            }
                            val intent = Intent(this@BookingDetailActivity, TheatersAndConcertsEventDetailActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        // The tag icon is chosen by exact string match, first on band and then on
                        // type. "exclusive" gets the gold tag for every band, and any unlisted
                        // type falls back to ic_tag_theater_red. For example, an unlisted band
                        // with type "theater" also gets ic_tag_theater_red, because only "concert"
                        // has a band-specific icon in that branch.
                        if(finalTheater?.band == "BNK48") {
                            if(finalTheater?.type == "concert") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_bnk48_concert_red))
                            } else if(finalTheater?.type == "theater") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_bnk48_theater_red))
                            } else if(finalTheater?.type == "exclusive") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_gold))
                            } else {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_theater_red))
                            }
                        } else if(finalTheater?.band == "CGM48") {
                            if(finalTheater?.type == "concert") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_cgm48_concert_red))
                            } else if(finalTheater?.type == "theater") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_cgm48_theater_red))
                            } else if(finalTheater?.type == "exclusive") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_gold))
                            } else {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_theater_red))
                            }
                        } else {
                            if(finalTheater?.type == "concert") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_multiband_concert_red))
                            } else if(finalTheater?.type == "theater") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_theater_red))
                            } else if(finalTheater?.type == "exclusive") {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_gold))
                            } else {
                                binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_tag_theater_red))
                            }
                        }
                        // The overlay shows the round name and zone name on top of the event
                        // image.
                        binding.overlayLayout?.visible()

                        binding.overlayTitleLabel?.text = "Round : " + theaterInfo.roundName

                        if(theaterInfo.numberOfSeat > 1) {
                            binding.overlaySubtitleLabel?.text = "Zone : ${theaterInfo.zoneName}"
                        } else {
                            binding.overlaySubtitleLabel?.text = "Zone : ${theaterInfo.zoneName}"
                        }

                        // The image URI is passed straight through and may be null when the event
                        // or its image URL is missing.
                        binding.secondaryImage?.setImageURI(finalTheater?.imageFileUrl)
                        // Event dates render as three space-separated parts: the "dd" day, the
                        // text getMonthThailandFormatted returns for the month number, and the
                        // "yyyy" year. A missing date gives an empty label instead.
                        if (finalTheater?.date == null) {
                            binding.secondaryLabel?.text = ""
                        } else {
                            // The string is parsed separately for the Date and for the month
                            // number. Both values come from the same toServerDate result, so the
                            // parts describe the same day.
                            val date = finalTheater?.date?.toServerDate()?.toDate()
                            val month = finalTheater?.date?.toServerDate()?.monthOfYear
                            binding.secondaryLabel?.text = "${
                                date?.let { it1 ->
                                    DateTimeUtils.getDateFormatted(
                                        it1,
                                        "dd"
                                    )
                                }
                            } ${
                                month?.let { it1 ->
                                    DateTimeUtils.getMonthThailandFormatted(
                                        this@BookingDetailActivity,
                                        it1
                                    )
                                }
                            } ${
                                date?.let { it1 ->
                                    DateTimeUtils.getDateFormatted(
                                        it1,
                                        "yyyy"
                                    )
                                }
                            }"
                        }

                        binding.secondaryTitleLabel?.text = finalTheater?.title
                        binding.bodyLabelOne?.text = finalTheater?.time
                        binding.secondaryValueLabel?.text = finalTheater?.placeName
                        // Status text comes from the server. Only its color and the icon next to
                        // it are set by the branches below.
                        binding.bodyTitleLabel?.text = theaterInfo.bookingStatusText

                        // Baseline reset before the status branch. Because initService reruns on
                        // the same views, each status must begin from this state and then show
                        // only what it needs; otherwise views from an earlier status would stay
                        // visible.
                        binding.secondaryButton?.gone()

                        // Re-enabled on every load, because the "waitingfriend" branch disables
                        // it.
                        binding.actionButton?.isEnabled = true
                        binding.statusLabel?.gone()
                        binding.sectionThree?.gone()
                        binding.sectionTwo?.gone()
                        binding.footerLayout?.gone()
                        binding.bodyRowThree?.visible()
                        binding.bodyRowFour?.gone()
                        binding.actionButton?.gone()

                        // A paid booking gets the tax invoice header, green status styling, seat
                        // count, total, payment details and the footer with ticket or
                        // seat-assignment info.
                        if(theaterInfo.bookingStatusCode == "paid"){
                            binding?.headerLayout?.visible()
                            checkTaxInvoiceStat(theaterInfo)

                            binding.bodyTitleLabel?.setTextColor(
                                ContextCompat.getColor(
                                    this@BookingDetailActivity,
                                    R.color.green_500
                                )
                            )
                            binding.bodyStatusIcon?.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_file_box_green))

                            // The paid state replaces row three, which the baseline made visible,
                            // with section three.
                            binding.bodyRowThree?.gone()
                            binding.sectionThree?.visible()

                            // The plural is chosen by numberOfSeat > 1. For example, 1 gives "1
                            // seat", 3 gives "3 seats", and 0 gives "0 seat".
                            if (theaterInfo.numberOfSeat > 1) {
                                binding.infoLabelFive?.text = "${theaterInfo.numberOfSeat} seats"
                            } else {
                                binding.infoLabelFive?.text = "${theaterInfo.numberOfSeat} seat"
                            }

                            // A null total is shown as "0.00 THB". Otherwise the amount is
                            // converted to Double, formatted by toShopNumberFormatV2, and given
                            // the " THB" suffix.
                            if(theaterInfo.totalAmount == null) {
                                binding.infoLabelThree?.text = "0.00 THB"
                            } else {
                                binding.infoLabelThree?.text = "${theaterInfo.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                            }

                            binding.sectionOne?.visible()
                            binding.sectionTwo?.visible()
                            // The payment channel's image and name come straight from the
                            // response.
                            binding.bannerImage?.setResizeImageURI(theaterInfo.paymentImageUrl)
                            binding.bannerLabel?.text = theaterInfo.paymentChannel

                            // The payment time uses the same day, month and year parts as the
                            // event date, followed by the "HH:mm" time.
                            if (theaterInfo.paymentAt == null) {
                                binding.infoLabelOne?.text = ""
                            } else {
                                val date = theaterInfo.paymentAt?.toServerDate()?.toDate()
                                val month = theaterInfo.paymentAt?.toServerDate()?.monthOfYear
                                binding.infoLabelOne?.text = "${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "dd"
                                        )
                                    }
                                } ${
                                    month?.let { it1 ->
                                        DateTimeUtils.getMonthThailandFormatted(
                                            this@BookingDetailActivity,
                                            it1
                                        )
                                    }
                                } ${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "yyyy"
                                        )
                                    }
                                } ${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "HH:mm"
                                        )
                                    }
                                }"
                            }

                            binding.footerLayout?.visible()
                            // The comparison with true treats a null isTicketAvailable as false.
                            // Available tickets show the ticket row. Otherwise, if a
                            // seat-assignment time exists, a note about waiting for random seat
                            // assignment is shown instead. When neither applies, this branch
                            // leaves rows one and two and the note unchanged.
                            if(theaterInfo.isTicketAvailable == true){
                                binding.bodyRowTwo?.visible()
                                binding.bodyNoteLabel?.gone()
                                binding.bodyRowOne?.gone()
                            }else{
                                if(theaterInfo.randomSeatAt != null){
                                    binding.bodyRowTwo?.gone()
                                    binding.bodyNoteLabel?.visible()
                                    binding.bodyRowOne?.visible()
                                    if(theaterInfo.randomSeatAt == null) {
                                        binding.bodyNoteLabel?.text = ""
                                    } else {
                                        var date = theaterInfo.randomSeatAt?.toServerDate()?.toDate()
                                        var month = theaterInfo.randomSeatAt?.toServerDate()?.monthOfYear
                                        // The note appends the seat-assignment time as day, month,
                                        // year and "HH:mm", in the same order as the other
                                        // timestamps.
                                        binding.bodyNoteLabel?.text = "${"Please wait for a random seat assignment. \n Tickets will be available for viewing on"} ${date?.let { it1 -> DateTimeUtils.getDateFormatted(it1, "dd") }} ${month?.let { it1 -> DateTimeUtils.getMonthThailandFormatted(this@BookingDetailActivity, it1) }} ${date?.let { it1 -> DateTimeUtils.getDateFormatted(it1, "yyyy") }} ${date?.let { it1 -> DateTimeUtils.getDateFormatted(it1, "HH:mm") }}"
                                    }
                                }
                            }


                        } else if(theaterInfo.bookingStatusCode == "cancelled"){
                            // A cancelled booking hides the tax invoice header, shows section
                            // three with seat count and total, and turns the status red. Section
                            // one (payment details) and row four are hidden.
                            binding?.headerLayout?.gone()
                            binding.sectionThree?.visible()

                            if (theaterInfo.numberOfSeat > 1) {
                                binding.infoLabelFive?.text = "${theaterInfo.numberOfSeat} seats"
                            } else {
                                binding.infoLabelFive?.text = "${theaterInfo.numberOfSeat} seat"
                            }

                            if(theaterInfo.totalAmount == null) {
                                binding.infoLabelThree?.text = "0.00 THB"
                            } else {
                                binding.infoLabelThree?.text = "${theaterInfo.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                            }

                            binding.bodyTitleLabel?.setTextColor(
                                ContextCompat.getColor(
                                    this@BookingDetailActivity,
                                    R.color.red_400
                                )
                            )
                            binding.bodyStatusIcon?.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_file_box_red))
                            binding.secondaryButton?.gone()
                            binding.sectionOne?.gone()
                            binding.bodyRowFour?.gone()
                        } else if(theaterInfo.bookingStatusCode == "waitingfriend"){
                            binding?.headerLayout?.gone()
                            binding.secondaryButton?.gone()
                            binding.bodyTitleLabel?.setTextColor(
                                ContextCompat.getColor(
                                    this@BookingDetailActivity,
                                    R.color.yellow_300
                                )
                            )
                            binding.bodyStatusIcon?.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_friend_yellow))
                            binding.sectionOne?.visible()

                            if (theaterInfo.paymentAt == null) {
                                binding.infoLabelOne?.text = ""
                            } else {
                                val date = theaterInfo.paymentAt?.toServerDate()?.toDate()
                                val month = theaterInfo.paymentAt?.toServerDate()?.monthOfYear
                                binding.infoLabelOne?.text = "${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "dd"
                                        )
                                    }
                                } ${
                                    month?.let { it1 ->
                                        DateTimeUtils.getMonthThailandFormatted(
                                            this@BookingDetailActivity,
                                            it1
                                        )
                                    }
                                } ${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "yyyy"
                                        )
                                    }
                                } ${
                                    date?.let { it1 ->
                                        DateTimeUtils.getDateFormatted(
                                            it1,
                                            "HH:mm"
                                        )
                                    }
                                }"
                            }

                            binding.actionButton?.isEnabled = false
                        } else if(theaterInfo.bookingStatusCode == "waitingpayment") {
                            binding?.headerLayout?.gone()
                            binding.bodyRowFour?.visible()
                            binding.secondaryButton?.gone()
                            binding.bodyTitleLabel?.setTextColor(
                                ContextCompat.getColor(
                                    this@BookingDetailActivity,
                                    R.color.yellow_300
                                )
                            )
                            binding.bodyStatusIcon?.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_file_yellow))
                            binding.sectionOne?.gone()

                            if(theaterInfo.paymentExpireAt == null) {
                                binding.statusLabel?.gone()
                                binding.actionButton?.visible()
                            } else {
                                binding.statusLabel?.visible()
                                binding.actionButton?.gone()
                                if (theaterInfo.paymentExpireAt == null) {
                                    binding.statusLabel?.text = ""
                                } else {
                                    val date = theaterInfo.paymentExpireAt?.toServerDate()?.toDate()
                                    val month = theaterInfo.paymentExpireAt?.toServerDate()?.monthOfYear
                                    binding.statusLabel?.text = "${"Pending Payment \n The payment request will expire on"} ${
                                        date?.let { it1 ->
                                            DateTimeUtils.getDateFormatted(
                                                it1,
                                                "dd"
                                            )
                                        }
                                    } ${
                                        month?.let { it1 ->
                                            DateTimeUtils.getMonthThailandFormatted(
                                                this@BookingDetailActivity,
                                                it1
                                            )
                                        }
                                    } ${
                                        date?.let { it1 ->
                                            DateTimeUtils.getDateFormatted(
                                                it1,
                                                "yyyy"
                                            )
                                        }
                                    } ${
                                        date?.let { it1 ->
                                            DateTimeUtils.getDateFormatted(
                                                it1,
                                                "HH:mm"
                                            )
                                        }
                                    }"
                                }
                            }
                        } else {
                            // Any other status code, including null, gets yellow styling with the
                            // file icon and hides section one.
                            binding?.headerLayout?.gone()
                            binding.secondaryButton?.gone()
                            binding.bodyTitleLabel?.setTextColor(
                                ContextCompat.getColor(
                                    this@BookingDetailActivity,
                                    R.color.yellow_300
                                )
                            )
                            binding.bodyStatusIcon?.setImageDrawable(ContextCompat.getDrawable(this@BookingDetailActivity, R.drawable.ic_file_yellow))
                            binding.sectionOne?.gone()
                        }

                        // bookingNo is placed in captionLabel, which is the text the copy handler
                        // in initView reads.
                        binding.captionLabel?.text = theaterInfo.bookingNo

                        // The creation time follows the same format as the other timestamps: day,
                        // month text, year and "HH:mm"; a null creation time leaves the label
                        // empty.
                        if (theaterInfo.createdAt == null) {
                            binding.valueLabelOne?.text = ""
                        } else {
                            val date = theaterInfo.createdAt?.toServerDate()?.toDate()
                            val month = theaterInfo.createdAt?.toServerDate()?.monthOfYear
                            binding.valueLabelOne?.text = "${
                                date?.let { it1 ->
                                    DateTimeUtils.getDateFormatted(
                                        it1,
                                        "dd"
                                    )
                                }
                            } ${
                                month?.let { it1 ->
                                    DateTimeUtils.getMonthThailandFormatted(this@BookingDetailActivity,
                                        it1
                                    )
                                }
                            } ${
                                date?.let { it1 ->
                                    DateTimeUtils.getDateFormatted(
                                        it1,
                                        "yyyy"
                                    )
                                }
                            } ${
                                date?.let { it1 ->
                                    DateTimeUtils.getDateFormatted(
                                        it1,
                                        "HH:mm"
                                    )
                                }
                            }"
                        }

                        // Seat count and total are written again into infoLabelFour and
                        // infoLabelTwo for every status, using the same plural and "0.00 THB"
                        // rules as above.
                        if (theaterInfo.numberOfSeat > 1) {
                            binding.infoLabelFour?.text = "${theaterInfo.numberOfSeat} seats"
                        } else {
                            binding.infoLabelFour?.text = "${theaterInfo.numberOfSeat} seat"
                        }

                        if(theaterInfo.totalAmount == null) {
                            binding.infoLabelTwo?.text = "0.00 THB"
                        } else {
                            binding.infoLabelTwo?.text = "${theaterInfo.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                        }

                        // Underlines the cancel link. Or-ing the flag keeps this idempotent across
                        // reloads.
                        binding.subtitleLabel.paintFlags = binding.subtitleLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                    }
                })
        )
    }

    /**
     * EventBus delivers BookingEvent on the main thread, so the refetch and every view update it
     * triggers run on the UI thread. Any BookingEvent delivered here reloads the booking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBooking(event: BookingEvent) {
        initService()
    }

    /**
     * After the cancelled dialog is confirmed, the screen reloads first. It then broadcasts
     * BookingEvent so other subscribers can refresh too.
     */
    override fun onPositiveButtonClick() {
        initService()
        EventBus.getDefault().post(BookingEvent())
    }

    /**
     * Confirming in the cancel prompt is the only path that sends the cancel request.
     */
    override fun onPositiveRetakeButtonClick() {
        cancelBooking()
    }

    /**
     * Declining leaves the booking untouched and sends nothing.
     */
    override fun onNegativeRetakeButtonClick() {
    }

    /**
     * Unlike initService, a failure here only dismisses the alert and keeps the screen open, so
     * the user can retry. On success the response body is not read; receiving it is treated as a
     * completed cancellation.
     */
    private fun cancelBooking() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.cancelTicket(
                mBookingNo!!,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(R.string.ok),
                            null,
                            3,
                            { dialog -> dialog.dismissWithAnimation() }
                        )
                    }

                    override fun onComplete(result: ResponseBody) {
                        // Shows the cancelled dialog, reusing an instance already added under its
                        // class-name tag, in the same way as the confirm dialog in initView. Its
                        // positive button leads to onPositiveButtonClick, which reloads the
                        // booking.
                        TheaterBookingCancelledDialog.newInstance()
                            .let { Dialog ->
                                // Reuse a dialog that is already added, handing it the new arguments
                                val fragment: Fragment? = this@BookingDetailActivity.supportFragmentManager
                                    .findFragmentByTag(TheaterBookingCancelledDialog::class.java.name)
                                var shownDialog = Dialog
                                if (fragment != null) {
                                    fragment.arguments = Dialog.arguments
                                    shownDialog = fragment as TheaterBookingCancelledDialog
                                }
                                FragmentLauncher(shownDialog).show(this@BookingDetailActivity.supportFragmentManager)
                            }
                    }
                })
        )
    }

    /**
     * Makes the view visible, then fades it in over 300 ms; fillAfter keeps it opaque. When the
     * fade ends, a CountDownTimer waits 2250 ms (its 1 ms ticks do nothing) and then starts the
     * fade-out. Total time on screen is about 300 + 2250 + 300 = 2850 ms.
     */
    private fun showAdHocToast(adHocToastTextview: TextView, text: String) {
        adHocToastTextview.text = text
        val alpha = AlphaAnimation(0.0f, 1.0f)
        alpha.duration = 300
        alpha.fillAfter = true
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                object : CountDownTimer(2250, 1) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        hideAdHocToast(adHocToastTextview)
                    }
                }.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Visibility is set before the animation starts, because a view that is GONE would not be
        // drawn during the fade-in.
        adHocToastTextview.visibility = View.VISIBLE
        adHocToastTextview.startAnimation(alpha)
    }

    /**
     * Fades the view out over 300 ms. fillAfter holds it transparent until onAnimationEnd sets it
     * to GONE, so it stops taking layout space only after the fade.
     */
    private fun hideAdHocToast(adHocToastTextview: TextView) {
        val alpha = AlphaAnimation(1.0f, 0.0f)
        alpha.duration = 300
        alpha.fillAfter = true
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                adHocToastTextview.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        adHocToastTextview.startAnimation(alpha)
    }

    /**
     * Called only from the paid branch. The header click opens the tax invoice request with type
     * "performance", the booking number and the expiry string. The click handler is always
     * attached, but isEnabled decides whether taps act: only the "pending" status enables it.
     */
    private fun checkTaxInvoiceStat(theaterInfo: TheaterTicketBookingResponseInfo) {
        binding.headerLayout?.visible()

        binding.headerLayout?.setOnClickListener {
            val extras = Bundle()
            extras.putString("type", "performance")
            extras.putString("number", theaterInfo.bookingNo)
            extras.putString("expiredAt", theaterInfo.taxInvoiceRequestExpireAt)
            startActivity(Intent(this, RequestTaxInvoiceActivity::class.java).apply {
                putExtras(extras)
            })
        }

        // Three cases. "pending" shows the location action icon, blue styling and the request
        // deadline, and enables the header. "requested" shows the pending icon, timer and green
        // styling with the confirmation email, and disables the header. Any other value, including
        // null, shows download styling and the deadline if one exists, disables the header and
        // hides the action icon.
        when (theaterInfo?.taxInvoiceRequestStatus) {
            "pending" -> {
                binding.actionIcon?.visible()
                binding.actionIcon?.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.ic_green_location))

                binding.statusIcon?.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.ic_arrow_right_blue_header))
                binding.footerLabel?.setTextColor(ContextCompat.getColor(this,
                    R.color.blue_header_E))
                // The deadline is parsed with toLocalDate, not toServerDate as the booking dates
                // are. The !! below assume that every non-null expiry string converts
                // successfully.
                if (theaterInfo?.taxInvoiceRequestExpireAt != null){
                    val expiredTime = theaterInfo?.taxInvoiceRequestExpireAt
                        ?.toLocalDate()
                        ?.toDate()
                    val expiredMonth = theaterInfo?.taxInvoiceRequestExpireAt
                        ?.toLocalDate()
                        ?.monthOfYear


                    // The deadline text uses the same day, month text, year and "HH:mm" order as
                    // the booking timestamps.
                    binding.actionLabel?.text =
                        "Available to request until ${DateTimeUtils.getDateFormatted(expiredTime!!, "dd")} ${DateTimeUtils.getMonthThailandFormatted(this, expiredMonth!!)} ${DateTimeUtils.getDateFormatted(expiredTime, "yyyy")} ${DateTimeUtils.getDateFormatted(expiredTime, "HH:mm")}"

                }

                binding.headerLayout?.isEnabled = true
            }
            "requested" -> {
                binding.actionIcon?.visible()
                binding.actionIcon?.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.ic_pending_invoice))

                binding.statusIcon?.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.ic_timer))
                binding.footerLabel?.setTextColor(ContextCompat.getColor(this,
                    R.color.green_500))

                // The email is inserted exactly as the response gives it.
                binding.actionLabel?.text =
                    "Your request has been received. An invoice will be sent to ${theaterInfo?.taxInvoiceRequestEmail} within 24 hours."
                binding.headerLayout?.isEnabled = false

            }
            else -> {
                binding.statusIcon?.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.ic_download_black))
                binding.footerLabel?.setTextColor(ContextCompat.getColor(this,
                    R.color.black_400))

                if (theaterInfo?.taxInvoiceRequestExpireAt != null){
                    val expiredTime = theaterInfo?.taxInvoiceRequestExpireAt
                        ?.toLocalDate()
                        ?.toDate()
                    val expiredMonth = theaterInfo?.taxInvoiceRequestExpireAt
                        ?.toLocalDate()
                        ?.monthOfYear

                    binding.actionLabel?.text =
                        "Available to request until ${DateTimeUtils.getDateFormatted(expiredTime!!, "dd")} ${DateTimeUtils.getMonthThailandFormatted(this, expiredMonth!!)} ${DateTimeUtils.getDateFormatted(expiredTime, "yyyy")} ${DateTimeUtils.getDateFormatted(expiredTime, "HH:mm")}"
                }

                // Disabling the header turns off the request screen here, even though a deadline
                // may still be displayed.
                binding.headerLayout?.isEnabled = false

                binding.actionIcon?.gone()

            }
        }
    }

}
