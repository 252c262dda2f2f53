/*
 * Fills pages for a looping pager built on LoopingPagerAdapter: inflateView creates a row view and
 * bindView fills it for one list position. Each page gets a badge chosen by band and content type,
 * a title, a sharp image and a blurred copy of it, a live label, a coin price, and a date and
 * day/time. Taps on the row or its action button post an OpenTheaterPlaybackEvent to the default
 * EventBus. The binding field is shared by both methods and overwritten by each call.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.MediaRowBinding
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus

/**
 * The item list is forced non-null before it reaches the super constructor, so passing null throws
 * at construction.
 */
class TheaterListItemAdapter(context: Context?, itemList: List<EventTheaterInfo?>?, isInfinite: Boolean) : LoopingPagerAdapter<Any?>(itemList!!, isInfinite) {
    private var mContainer: ViewGroup? = null
    /**
     * Holds whichever binding was created last; it is only valid for the view currently being
     * inflated or bound.
     */
    private lateinit var binding: MediaRowBinding

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // Re-binding from convertView makes the code below work on the view being filled, not on
        // the view that inflateView created most recently.
        binding = MediaRowBinding.bind(convertView)
        // Badge icon depends on the band and the content type
        (itemList?.get(listPosition) as EventTheaterInfo?)?.let { eventTheaterInfo ->
            if (eventTheaterInfo.band != null && eventTheaterInfo.contentType != null) {
                // Trace: band "BNK48" with contentType "concert" picks concertBadgePrimary,
                // "CGM48" with "theater" picks theaterBadgeSecondary, and any other band with
                // "theater" falls to defaultBadge. "exclusive" maps to exclusiveBadge for every
                // band, and unrecognised content types map to defaultBadge. Both comparisons are
                // exact, case-sensitive string equality.
                when {
                    eventTheaterInfo.band?.equals("BNK48") == true -> {
                        binding.iconImage?.visible()
                        when {
                            eventTheaterInfo.contentType?.equals("concert") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.concertBadgePrimary))
                            }
                            eventTheaterInfo.contentType?.equals("theater") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.theaterBadgePrimary))
                            }
                            eventTheaterInfo.contentType?.equals("exclusive") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.exclusiveBadge))
                            }
                            else -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.defaultBadge))
                            }
                        }
                    }
                    eventTheaterInfo.band?.equals("CGM48") == true -> {
                        binding.iconImage?.visible()
                        when {
                            eventTheaterInfo.contentType?.equals("concert") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.concertBadgeSecondary))
                            }
                            eventTheaterInfo.contentType?.equals("theater") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.theaterBadgeSecondary))
                            }
                            eventTheaterInfo.contentType?.equals("exclusive") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.exclusiveBadge))
                            }
                            else -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.defaultBadge))
                            }
                        }
                    }
                    else -> {
                        binding.iconImage?.visible()
                        when {
                            eventTheaterInfo.contentType?.equals("concert") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.concertBadgeGeneric))
                            }
                            eventTheaterInfo.contentType?.equals("theater") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.defaultBadge))
                            }
                            eventTheaterInfo.contentType?.equals("exclusive") == true -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.exclusiveBadge))
                            }
                            else -> {
                                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(convertView.context, ResourceIdTable.defaultBadge))
                            }
                        }
                    }
                }
            } else {
                // Reached only when band or contentType is null, so a badge is never shown without
                // both values.
                binding.iconImage?.gone()
            }
        }

        // These three views are hidden on every bind, so no page shows the extra image, the sixth
        // text or the extra section.
        binding.extraImage?.visibility = View.GONE
        binding.textSix?.visibility = View.GONE
        binding.linearExtra?.visibility = View.GONE

        (itemList?.get(listPosition) as EventTheaterInfo?)?.let { eventTheaterInfo ->
            binding.textFive?.text = eventTheaterInfo.title
            // With a null imageFileUrl neither image is set, so both keep whatever they showed
            // before.
            eventTheaterInfo.imageFileUrl?.let {
                binding.photoLeft?.setResizeImageURI(it)
                binding.photoRight?.setResizeImageURIBlur(it)
            }
            // textThree shows the live label only for live items and is cleared otherwise.
            if (eventTheaterInfo.isLive == true) {
                binding.textThree?.text = convertView.context.getString(SecondaryResIds.liveLabel)
            } else {
                binding.textThree?.text = ""
            }
            // Cleared first so a null coinAmount shows empty text; otherwise the text becomes the
            // amount formatted by toNumberFormat followed by " Cookies".
            binding.textOne?.text = ""
            eventTheaterInfo.coinAmount?.let { coin ->
                binding.textOne?.text = String.format("%s Cookies", coin.toNumberFormat())
            }
            // Cleared first for the same reason: textTwo shows the normal date only when dateFrom
            // is present.
            binding.textTwo?.text = ""
            eventTheaterInfo.dateFrom?.let { date ->
                binding.textTwo?.text = DateTimeUtils.getNormalDateFormat(convertView.context, date)
            }
            // Unlike textTwo, textFour is always set: a null dateFrom is passed to getDayTime as
            // an empty string.
            binding.textFour?.text = DateTimeUtils.getDayTime(convertView.context, eventTheaterInfo.dateFrom ?: "")
            // Click handlers are attached only when theaterId is present. Earlier listeners are
            // cleared first, so a recycled view whose new item has no theaterId has none.
            binding.linearExtra?.setOnClickListener(null)
            convertView.setOnClickListener(null)
            binding.actionButton?.setOnClickListener(null)
            // A tap on the page itself and a tap on the action button post the same event,
            // carrying -1, this item's theaterId and true.
            eventTheaterInfo.theaterId?.let { theaterId ->
                binding.linearExtra?.setOnClickListener {
                    Toast.makeText(convertView.context, "test live", Toast.LENGTH_LONG).show()
                }
                convertView.setOnClickListener {
                    EventBus.getDefault().post(OpenTheaterPlaybackEvent(-1, theaterId, true))
                }
                binding.actionButton?.let {
                    it.setOnClickListener {
                        EventBus.getDefault().post(OpenTheaterPlaybackEvent(-1, theaterId, true))
                    }
                }
            }
        }
    }

    /**
     * Stores the container and inflates the row without attaching it to the container, because the
     * pager adds the returned view itself.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        mContainer = container
        binding = MediaRowBinding.inflate(LayoutInflater.from(container.context), container, false)
        return binding.root
    }
}
