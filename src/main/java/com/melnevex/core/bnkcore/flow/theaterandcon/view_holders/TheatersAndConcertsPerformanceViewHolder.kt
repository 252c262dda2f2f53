/*
 * Binds one row of a RecyclerView list of theater and concert items in one of two modes. setInfo
 * fills the row from a TheaterAndConcertInfo event. setBookingInfo fills it from a
 * TheaterTicketBookingResponseInfo booking and the event nested inside it. Both methods write the
 * same binding views: an icon chosen by band and type, the image, a formatted date, title, time,
 * place, a status text with a matching color and icon, and the action button. A recycled holder
 * keeps whatever the previous bind left, so each call must set every view it depends on. Taps
 * leave the row only as EventBus posts: an OpenEventDetailEvent for event rows and a
 * CheckoutBookingEvent for booking rows.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.view_holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.CheckoutBookingEvent
import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.ItemTheaterPerformanceBinding
import org.greenrobot.eventbus.EventBus
import resources.R

/**
 * Most view writes go through safe calls, so a null view is skipped without error. shareIcon and
 * dividerBottom are used directly.
 */
class TheatersAndConcertsPerformanceViewHolder(val binding: ItemTheaterPerformanceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds an event row. The header layout is always hidden here. itemType only chooses between
     * two branches below, and both set the same views in the same way.
     */
    fun setInfo(itemType: String, info: TheaterAndConcertInfo) {
        // The listener is attached before any visibility decision, so it stays attached even when
        // a later step hides the button. Hiding the button only stops it from being tapped.
        binding.actionButton?.apply {
            setOnClickListener {
                // When eventId is null, nothing is posted.
                // eventId is converted with toLong before the event is built.
                info.eventId?.let { EventBus.getDefault().post(OpenEventDetailEvent(it.toLong())) }
            }
        }

        // Event rows never show the bottom divider, while setBookingInfo shows it. Each bind must
        // set the divider explicitly because holders are recycled between the two modes.
        binding.dividerBottom.gone()

        // Band is tested first, and the top-level type checks below apply only when band is
        // neither of the two listed values. For example, band CGM48 with type theater gives
        // ic_theater_cgm48, and a null band with type concert gives ic_concert_event. An unmatched
        // type falls to ic_theater_event on every path, and exclusive maps to ic_exclusive_b5
        // whatever the band. All comparisons are exact and case-sensitive.
        when {
            info.band == "BNK48" -> {
                when {
                    info.type == "concert" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_concert_theater_19
                            )
                        )
                    }
                    info.type == "theater" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_b5
                            )
                        )
                    }
                    info.type == "exclusive" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_exclusive_b5
                            )
                        )
                    }
                    else -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_event
                            )
                        )
                    }
                }
            }
            info.band == "CGM48" -> {
                when {
                    info.type == "concert" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_concert_cgm48
                            )
                        )
                    }
                    info.type == "theater" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_cgm48
                            )
                        )
                    }
                    info.type == "exclusive" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_exclusive_b5
                            )
                        )
                    }
                    else -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_event
                            )
                        )
                    }
                }
            }
            // Reached for any band other than the two literals above, including a null band.
            info.type == "concert" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_concert_event
                    )
                )
            }
            info.type == "theater" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_theater_event
                    )
                )
            }
            info.type == "exclusive" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_exclusive_b5
                    )
                )
            }
            else -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_theater_event
                    )
                )
            }
        }

        // Only the exact value available takes this branch. The else branch repeats these same
        // steps, so a change made here must also be made there.
        if (itemType == "available") {
            // Header layout
            binding.headerLayout?.apply {
                gone()
            }
            // Body layout
            binding.avatarView?.setImageURI(info.imageFileUrl)

            // A null date clears the text, so a recycled row does not keep an earlier date.
            if (info.date == null) {
                binding.infoText?.text = ""
            } else {
                // The date string goes through toServerDate twice: once for the date value used
                // for day and year, and once for the month number. If either result is null, the
                // Kotlin template inserts the literal text null for that part.
                val eventDate = info.date?.toServerDate()?.toDate()
                val eventMonth = info.date?.toServerDate()?.monthOfYear

                binding.infoText?.apply {
                    // Builds day, month and year separated by single spaces. The dd and yyyy
                    // patterns go to DateTimeUtils.getDateFormatted, and the month number goes to
                    // getMonthThailandFormatted with the view's context.
                    text = "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "dd") }} " +
                        "${eventMonth?.let { DateTimeUtils.getMonthThailandFormatted(itemView.context, it) }} " +
                        "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }}"
                }
            }
            // shareCountText receives the time, dateText the place and likeCountText the status
            // text. A null value sets empty text on the view.
            binding.nameText?.apply {
                text = info.title
            }
            binding.shareCountText?.apply {
                text = info.time
            }
            binding.dateText?.apply {
                text = info.placeName
            }
            binding.likeCountText?.apply {
                text = info.eventStatusText
            }

            // Only an explicit true takes the open-booking path. Both false and null fall to the
            // closed styling below.
            if (info.isOpenForBooking == true) {
                // Sold Out is matched exactly, including case and spacing, against the display
                // text. A sold-out event shows the status in the EF5350 color with the sold-out
                // icon and hides the button.
                if (info.eventStatusText == "Sold Out") {
                    binding.likeCountText?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_EF5350
                            )
                        )
                    }
                    binding.likeIcon?.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sold_out_d8
                            )
                        )
                    }
                    binding.actionButton?.apply {
                        gone()
                    }
                } else {
                    // Open and not sold out is the only event state that shows the action button.
                    // The button then opens the event detail through the listener set at the top
                    // of this method.
                    binding.actionButton?.apply {
                        visible()
                    }
                    binding.likeCountText?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_1BBC9B
                            )
                        )
                    }
                    binding.likeIcon?.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_open_for_bookings_1b
                            )
                        )
                    }
                }
            } else {
                // Closed events hide the button and show the status in the 566574 color with the
                // closed icon.
                binding.actionButton?.apply {
                    gone()
                }
                binding.likeCountText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_566574
                        )
                    )
                }
                binding.likeIcon?.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_closed_56
                        )
                    )
                }
            }
        } else {
            // Header layout
            binding.headerLayout?.apply {
                // Runs the same steps as the available branch above, one for one.
                gone()
            }
            // Body layout
            binding.avatarView?.setImageURI(info.imageFileUrl)
            if (info.date == null) {
                binding.infoText?.text = ""
            } else {
                val eventDate = info.date?.toServerDate()?.toDate()
                val eventMonth = info.date?.toServerDate()?.monthOfYear

                binding.infoText?.apply {
                    text = "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "dd") }} " +
                        "${eventMonth?.let { DateTimeUtils.getMonthThailandFormatted(itemView.context, it) }} " +
                        "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }}"
                }
            }
            binding.nameText?.apply {
                text = info.title
            }
            binding.shareCountText?.apply {
                text = info.time
            }
            binding.dateText?.apply {
                text = info.placeName
            }
            binding.likeCountText?.apply {
                text = info.eventStatusText
            }
            if (info.isOpenForBooking == true) {
                if (info.eventStatusText == "Sold Out") {
                    binding.likeCountText?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_EF5350
                            )
                        )
                    }
                    binding.likeIcon?.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_sold_out_d8
                            )
                        )
                    }
                    binding.actionButton?.apply {
                        gone()
                    }
                } else {
                    binding.actionButton?.apply {
                        visible()
                    }
                    binding.likeCountText?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_1BBC9B
                            )
                        )
                    }
                    binding.likeIcon?.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_open_for_bookings_1b
                            )
                        )
                    }
                }
            } else {
                binding.actionButton?.apply {
                    gone()
                }
                binding.likeCountText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_566574
                        )
                    )
                }
                binding.likeIcon?.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_closed_56
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds a booking row. Status and header come from the booking itself, while image, date,
     * title, time and place come from its nested event, which may be null. Unlike setInfo, this
     * method shows the divider and header and adds a root click listener on top of the button
     * listener.
     */
    fun setBookingInfo(theaterInfo: TheaterTicketBookingResponseInfo) {
        // Tapping anywhere on a booking row posts a checkout event for its bookingNo; a null
        // bookingNo posts nothing.
        binding.root.setOnClickListener {
            theaterInfo.bookingNo?.let { EventBus.getDefault().post(CheckoutBookingEvent(it)) }
        }

        // A null event is accepted: every read below uses a safe call. The row then gets the
        // fallback ic_theater_event icon and blank event text, while the booking fields still fill
        // in.
        val theatersAndConcertsInfo = theaterInfo.event
        binding.dividerBottom.visible()

        // This icon table mirrors the one in setInfo, so when a band or type is added, both must
        // change together.
        when {
            // Comparing theatersAndConcertsInfo?.band with a non-null literal proves the event is
            // non-null inside this branch. That is why the nested type checks read type without a
            // safe call.
            theatersAndConcertsInfo?.band == "BNK48" -> {
                when {
                    theatersAndConcertsInfo.type == "concert" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_concert_theater_19
                            )
                        )
                    }
                    theatersAndConcertsInfo.type == "theater" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_b5
                            )
                        )
                    }
                    theatersAndConcertsInfo.type == "exclusive" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_exclusive_b5
                            )
                        )
                    }
                    else -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_event
                            )
                        )
                    }
                }
            }
            theatersAndConcertsInfo?.band == "CGM48" -> {
                when {
                    theatersAndConcertsInfo.type == "concert" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_concert_cgm48
                            )
                        )
                    }
                    theatersAndConcertsInfo.type == "theater" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_cgm48
                            )
                        )
                    }
                    theatersAndConcertsInfo.type == "exclusive" -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_exclusive_b5
                            )
                        )
                    }
                    else -> {
                        binding.shareIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_theater_event
                            )
                        )
                    }
                }
            }
            theatersAndConcertsInfo?.type == "concert" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_concert_event
                    )
                )
            }
            theatersAndConcertsInfo?.type == "theater" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_theater_event
                    )
                )
            }
            theatersAndConcertsInfo?.type == "exclusive" -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_exclusive_b5
                    )
                )
            }
            else -> {
                binding.shareIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_theater_event
                    )
                )
            }
        }

        // Header layout
        binding.headerLayout?.visible()
        // roundName is interpolated as it stands, so a null round shows as the text null after the
        // prefix.
        binding.titleText?.apply {
            text = "Round : ${theaterInfo.roundName}"
        }
        // The seat count chooses the word. A count of 2 gives "Zone : <zone> 2 seats", while 1 and
        // also 0 give "seat". A null count skips this block and leaves subtitleText as an earlier
        // bind wrote it.
        theaterInfo.numberOfSeat?.let { seatAmount ->
            if (seatAmount > 1) {
                binding.subtitleText?.apply {
                    text =
                        "Zone : ${theaterInfo.zoneName} ${theaterInfo.numberOfSeat} seats"
                }
            } else {
                binding.subtitleText?.apply {
                    text =
                        "Zone : ${theaterInfo.zoneName} ${theaterInfo.numberOfSeat} seat"
                }
            }
        }
        // Body layout
        binding.avatarView?.setImageURI(theatersAndConcertsInfo?.imageFileUrl)

        // Once this check fails, the event is known to be non-null, so the date is read without a
        // safe call. The formatting matches setInfo, and a null event or null date clears the
        // text.
        if (theatersAndConcertsInfo?.date == null) {
            binding.infoText?.text = ""
        } else {
            val eventDate = theatersAndConcertsInfo.date?.toServerDate()?.toDate()
            val eventMonth = theatersAndConcertsInfo.date?.toServerDate()?.monthOfYear

            binding.infoText?.apply {
                text = "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "dd") }} " +
                    "${eventMonth?.let { DateTimeUtils.getMonthThailandFormatted(itemView.context, it) }} " +
                    "${eventDate?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }}"
            }
        }

        binding.nameText?.apply {
            text = theatersAndConcertsInfo?.title
        }
        binding.shareCountText?.apply {
            text = theatersAndConcertsInfo?.time
        }
        binding.dateText?.apply {
            text = theatersAndConcertsInfo?.placeName
        }
        // The text shown comes from the booking's bookingStatusText, but the styling below is
        // chosen from bookingStatusCode, not from this text.
        binding.likeCountText?.apply {
            text = theaterInfo.bookingStatusText
        }
        // Codes are compared exactly. Paid, waitingfriend and any unlisted code end with a visible
        // button captioned Details. Waitingpayment shows Check Out only while paymentExpireAt is
        // null, and cancelled ends with the button hidden. In each branch, the last visibility
        // call is the one that takes effect.
        if (theaterInfo.bookingStatusCode == "paid") {
            binding.actionButton?.apply {
                visible()
            }
            binding.likeCountText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_07BF6B
                    )
                )
            }
            binding.likeIcon?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_paid_07
                    )
                )
            }
            // A second visible call repeats the one at the top of this branch and changes nothing.
            binding.actionButton?.apply {
                visible()
            }
            binding.actionButton?.apply {
                text = "Details"
            }

            // Each button listener in this method posts the same CheckoutBookingEvent as the root
            // listener, so only the caption differs between states. A null bookingNo posts
            // nothing.
            binding.actionButton?.setOnClickListener {
                theaterInfo.bookingNo?.let { EventBus.getDefault().post(CheckoutBookingEvent(it)) }
            }
        } else if (theaterInfo.bookingStatusCode == "cancelled") {
            // The button is made visible here and hidden again at the end of this branch, so a
            // cancelled booking shows no button, with the EF5350 color and the cancelled icon.
            binding.actionButton?.apply {
                visible()
            }
            binding.likeCountText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_EF5350
                    )
                )
            }
            binding.likeIcon?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_cancelled_ef
                    )
                )
            }
            binding.actionButton?.apply {
                gone()
            }
        } else if (theaterInfo.bookingStatusCode == "waitingfriend") {
            // Waiting-for-friend shares the F2994A color with the payment states but has its own
            // icon and a Details button.
            binding.actionButton?.apply {
                visible()
            }
            binding.likeCountText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_F2994A
                    )
                )
            }
            binding.likeIcon?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_waiting_friend_f2
                    )
                )
            }
            binding.actionButton?.apply {
                visible()
            }
            binding.actionButton?.apply {
                text = "Details"
            }

            binding.actionButton?.setOnClickListener {
                theaterInfo.bookingNo?.let { EventBus.getDefault().post(CheckoutBookingEvent(it)) }
            }
        } else if (theaterInfo.bookingStatusCode == "waitingpayment") {
            binding.actionButton?.apply {
                visible()
            }
            binding.likeCountText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_F2994A
                    )
                )
            }
            binding.likeIcon?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_payment_f2
                    )
                )
            }
            // A null paymentExpireAt is the only case in which the Check Out button appears. Any
            // set expiry hides the button.
            if (theaterInfo.paymentExpireAt == null) {
                binding.actionButton?.apply {
                    visible()
                }
                binding.actionButton?.apply {
                    text = "Check Out"
                }

                binding.actionButton?.setOnClickListener {
                    theaterInfo.bookingNo?.let { EventBus.getDefault().post(CheckoutBookingEvent(it)) }
                }
            } else {
                binding.actionButton?.apply {
                    gone()
                }
            }
        } else {
            // Any other code, including a null one, gets the F2994A color and ic_payment_f2 like a
            // pending payment, but with a Details caption.
            binding.actionButton?.apply {
                visible()
            }
            binding.likeCountText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_F2994A
                    )
                )
            }
            binding.likeIcon?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_payment_f2
                    )
                )
            }
            binding.actionButton?.apply {
                visible()
            }
            binding.actionButton?.apply {
                text = "Details"
            }

            binding.actionButton?.setOnClickListener {
                theaterInfo.bookingNo?.let { EventBus.getDefault().post(CheckoutBookingEvent(it)) }
            }
        }
    }
}
