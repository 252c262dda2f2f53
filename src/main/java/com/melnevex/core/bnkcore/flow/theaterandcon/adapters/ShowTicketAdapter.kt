/*
 * Renders each ticket of one booked event as a page in a looping pager. A page shows a QR image, a
 * counter, the audience name, zone, seat and an optional reference, plus the event title, date,
 * time and place taken from the shared event object. inflateView only creates the layout. bindView
 * rebinds the binding field to the given view and fills it, so that field always points at the
 * page bound last. A status banner appears when the ticket was scanned or the event has passed.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingTicketInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getColor
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemShowTicketBinding
import com.google.zxing.MultiFormatWriter

class ShowTicketAdapter(
    context: Context?,
    itemList: List<TheaterTicketInfo>,
    isInfinite: Boolean,
    event: TheaterTicketBookingTicketInfo
) : LoopingPagerAdapter<TheaterTicketInfo>(itemList, isInfinite) {

    /**
     * Event details shared by every page; only the per-ticket fields vary with listPosition.
     */
    private var mEvent: TheaterTicketBookingTicketInfo = event
    private lateinit var binding: ItemShowTicketBinding

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = ItemShowTicketBinding.inflate(LayoutInflater.from(container.context), container, false)
        return binding.root
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // If the superclass list is null, info is null and every field below is skipped or shows
        // null.
        val info = itemList?.get(listPosition)

        // Rebinds to convertView, because the binding set by inflateView may belong to a page
        // inflated later.
        binding = ItemShowTicketBinding.bind(convertView)

        // The counter is one-based: the first of three tickets shows 1/3.
        val position = listPosition + 1
        binding.dateText?.let {
            it.text = "$position/${itemList?.size}"
        }


        // With no qrCode, no image is set on iconImage in this call.
        if (info?.qrCode != null) {
            val multiFormatWriter = MultiFormatWriter()
            try {
                // Encodes the code with an EN prefix into a 512 by 512 QR matrix; code 123 becomes
                // EN123.
                val bitMatrix = multiFormatWriter.encode(
                    "EN${info.qrCode}",
                    BarcodeFormat.QR_CODE,
                    512,
                    512
                )
                val bitMatrixWidth = bitMatrix.width
                val bitMatrixHeight = bitMatrix.height
                // RGB_565 has no alpha channel, which is enough here because every pixel is set to
                // pure black or white below.
                val bmp = Bitmap.createBitmap(
                    bitMatrixWidth,
                    bitMatrixHeight,
                    Bitmap.Config.RGB_565
                )
                // Copies the matrix pixel by pixel: set modules become black, unset ones white.
                for (x in 0 until bitMatrixWidth) {
                    for (y in 0 until bitMatrixHeight) {
                        bmp.setPixel(
                            x,
                            y,
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        )
                    }
                }

                binding.iconImage?.let {
                    it.setImageBitmap(bmp)
                }
            } catch (e: WriterException) {
                // An encoding failure only prints the trace, and the text fields below are still
                // filled.
                e.printStackTrace()
            }
        }


        // If the ticket was scanned, the "used" banner shows, whether or not the event has passed.
        // Only a passed, unscanned ticket gets the "event has passed" banner. A null info counts
        // as neither passed nor scanned.
        if (info?.isPassed == true) {
            if (info.isScanned == true) {
                binding.detailsLayout?.let {
                    it.visible()
                }

                binding.detailsLayout?.let {
                    it.background = ContextCompat.getDrawable(
                        convertView.context,
                        ResourceIdTable.ticket_opacity_bg_small
                    )
                }

                binding.avatarImage?.let {
                    it.setImageDrawable(
                        ContextCompat.getDrawable(
                            convertView.context,
                            ResourceIdTable.icon_ticket_used_mod2
                        )
                    )
                }

                binding.titleText?.let {
                    it.text = "This ticket has been used."
                }

                binding.titleText?.let {
                    it.setTextColor(
                        getColor(
                            ColorRes.ticket_used_text, convertView.context
                        )
                    )
                }

            } else {
                binding.detailsLayout?.let {
                    it.visible()
                }

                binding.detailsLayout?.let {
                    it.background = ContextCompat.getDrawable(
                        convertView.context,
                        ResourceIdTable.ticket_opacity_bg_small_2
                    )
                }

                binding.avatarImage?.let {
                    it.setImageDrawable(
                        ContextCompat.getDrawable(
                            convertView.context,
                            ResourceIdTable.icon_info_grey
                        )
                    )
                }

                binding.titleText?.let {
                    it.text = "The event has passed."
                }

                binding.titleText?.let {
                    it.setTextColor(
                        getColor(
                            ColorRes.event_passed_text, convertView.context
                        )
                    )
                }
            }
        } else {
            if (info?.isScanned == true) {
                binding.detailsLayout?.let {
                    it.visible()
                }

                binding.detailsLayout?.let {
                    it.background = ContextCompat.getDrawable(
                        convertView.context,
                        ResourceIdTable.ticket_opacity_bg_small
                    )
                }

                binding.avatarImage?.let {
                    it.setImageDrawable(
                        ContextCompat.getDrawable(
                            convertView.context,
                            ResourceIdTable.icon_ticket_used_mod2
                        )
                    )
                }

                binding.titleText?.let {
                    it.text = "This ticket has been used."
                }

                binding.titleText?.let {
                    it.setTextColor(
                        getColor(
                            ColorRes.ticket_used_text, convertView.context
                        )
                    )
                }
            } else {
                // Uses gone so the banner takes no space on an unscanned ticket for an event that
                // has not passed.
                binding.detailsLayout?.let {
                    it.gone()
                }
            }
        }

        binding.authorText?.let {
            // A missing audience or name part prints as the text null, since Kotlin string
            // templates render null that way.
            it.text = "${info?.audience?.firstName} ${info?.audience?.lastName}"
        }

        binding.actionText?.let {
            it.text = mEvent.event?.title
        }

        binding.footerText?.let {
            it.text = info?.zoneName
        }

        binding.subtitleText?.let {
            it.text = info?.seatNo
        }

        // Both values come from the same conversion of the event date: the full date gives the day
        // and year, the month number gives the month name.
        val serverDate =
            mEvent.event?.date?.let {
                it.toServerDate()
            }?.toDate()

        val serverDateToMonth =
            mEvent.event?.date?.let {
                it.toServerDate()
            }?.monthOfYear


        // Joins the two-digit day, the month name from DateTimeUtils and the four-digit year with
        // spaces. A missing event date puts null in each slot.
        binding.priceText?.let {
            it.text = "${serverDate?.let {
                DateTimeUtils.getDateFormatted(it, "dd")
            }} ${serverDateToMonth?.let {
                DateTimeUtils.getMonthThailandFormatted(
                    convertView.context,
                    it
                )
            }} ${serverDate?.let {
                DateTimeUtils.getDateFormatted(it, "yyyy")
            }}"
        }

        binding.statusText?.let {
            it.text = mEvent.event?.time
        }

        binding.countText?.let {
            it.text = mEvent.event?.placeName
        }

        // Shows the reference row only for a non-empty ref. Otherwise it hides the row and clears
        // its text, so no earlier value stays in it.
        info?.let {
            if (!TextUtils.isEmpty(it.ref)) {
                binding.headerLayout?.let {
                    it.visible()
                }

                binding.summaryText?.let {
                    it.text = info.ref
                }
            } else {
                binding.headerLayout?.let {
                    it.gone()
                }

                binding.summaryText?.let {
                    it.text = ""
                }
            }
        }


    }


}
