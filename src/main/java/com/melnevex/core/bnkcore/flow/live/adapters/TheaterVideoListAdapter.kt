/*
 * Shows a list of TimelineRecommendMediaModel items as MediaRowBinding rows in a RecyclerView.
 * Each item's band, content type, price, dates, view count and purchase flag become badge images,
 * texts and visibility settings. setItemList replaces the whole list and redraws it, and
 * onBindViewHolder passes one model to the holder's setInfo, which does all the view work. Clicks
 * do not navigate directly: they post OpenVideoEvent, OpenTheaterPlaybackEvent or
 * OpenMediaAlacarteEvent on the default EventBus, so a subscriber registered elsewhere has to act
 * on them. Holders are recycled, so setInfo sets visibility for both outcomes of most checks and
 * attaches its click listeners again on every bind.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.MediaRowBinding
import com.melnevex.core.bnkcore.event.OpenMediaAlacarteEvent
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.OpenVideoEvent
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.absoluteValue
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Apart from the list, the adapter keeps no state; each row's look lives in its views and setInfo
 * rebuilds it.
 */
class TheaterVideoListAdapter :
    RecyclerView.Adapter<TheaterVideoListAdapter.TheaterPlaybackListItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setItemList is called.
     */
    private var theaterPlaybackList: List<TimelineRecommendMediaModel> = emptyList()

    override fun getItemCount(): Int = theaterPlaybackList.size

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound without item animations; passing an empty list clears the view.
     */
    fun setItemList(theaterPlaybackList: List<TimelineRecommendMediaModel>) {
        this.theaterPlaybackList = theaterPlaybackList
        notifyDataSetChanged()
    }

    /**
     * RecyclerView only asks for positions in 0 until getItemCount, so this index stays in bounds
     * as long as the list changes only through setItemList.
     */
    override fun onBindViewHolder(holder: TheaterPlaybackListItemViewHolder, position: Int) =
        holder.setInfo(theaterPlaybackList[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TheaterPlaybackListItemViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        val binding =
            MediaRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterPlaybackListItemViewHolder(binding)
    }

    /**
     * Inner, so it belongs to an adapter instance, and it keeps the binding so setInfo can reach
     * views directly without lookups.
     */
    inner class TheaterPlaybackListItemViewHolder(val binding: MediaRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows or hides rowLayout and badgeImage as a pair. Tapping titleText shows them and
         * tapping badgeImage hides them, so the badge also works as the control that closes the
         * hint.
         */
        private fun setShowRemainingHint(isShow: Boolean) {
            if (isShow) {
                binding.rowLayout.visibility = View.VISIBLE
                binding.badgeImage.visibility = View.VISIBLE
            } else {
                binding.rowLayout.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
            }
        }

        /**
         * Fills one row in a fixed order: badge, title, images, price, dates, views, purchase
         * area, then click targets. Views reached with ?. are nullable in the binding, and any
         * step on a null view is skipped.
         */
        fun setInfo(theaterPlaybackInfo: TimelineRecommendMediaModel) {
            with(binding) {
                // separator is hidden on every bind, whatever the item holds.
                separator?.visibility = View.GONE

                // Only the exact string "360" shows imageRight; a null viewType or any other value
                // hides it.
                if (theaterPlaybackInfo.viewType == "360") {
                    imageRight?.visibility = View.VISIBLE
                } else {
                    imageRight?.visibility = View.GONE
                }

                // Listeners are replaced on each bind, so a recycled row never keeps another
                // item's handler.
                titleText?.setOnClickListener {
                    setShowRemainingHint(true)
                }

                badgeImage.setOnClickListener {
                    setShowRemainingHint(false)
                }

                // A badge needs both band and contentType; if either is null the icon is hidden.
                // Otherwise the band selects the badge set and contentType selects the image
                // within it. For example, the first checked band with "theater" gives
                // theaterBadgeFirstBand, but any other band with "theater" gives defaultBadge.
                // "exclusive" gives exclusiveBadge in all three sets, and an unknown contentType
                // gives defaultBadge in all three.
                if (theaterPlaybackInfo.band != null && theaterPlaybackInfo.contentType != null) {
                    if (theaterPlaybackInfo.band == "BNK48") {
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.concertBadgeFirstBand
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.theaterBadgeFirstBand
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.exclusiveBadge
                                )
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.defaultBadge
                                )
                            )
                        }
                    } else if (theaterPlaybackInfo.band == "CGM48") {
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.concertBadgeSecondBand
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.theaterBadgeSecondBand
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.exclusiveBadge
                                )
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.defaultBadge
                                )
                            )
                        }
                    } else {
                        // Any non-null band other than the two checked values ends up here; only
                        // its concert case has a band-specific badge.
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.concertBadgeOtherBand
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.defaultBadge
                                )
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.exclusiveBadge
                                )
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.defaultBadge
                                )
                            )
                        }
                    }
                } else {
                    iconImage?.gone()
                }

                // The title is assigned directly, so a null title clears textFive.
                textFive?.text = theaterPlaybackInfo.title

                // Both images use the same URL, drawn plainly on the left and blurred on the
                // right; a null URL skips both calls.
                theaterPlaybackInfo.imageFileUrl?.let { imageUrl ->
                    photoLeft?.setResizeImageURI(imageUrl)
                    photoRight?.setResizeImageURIBlur(imageUrl)
                }

                // coinAmount is converted to Long before formatting. A null amount clears the text
                // so a recycled row does not show another item's price.
                theaterPlaybackInfo.coinAmount?.let {
                    val price = it.toLong()
                    textOne?.text = "${price.toNumberFormat()} Cookies"
                } ?: run {
                    textOne?.text = ""
                }

                // linearFooter is hidden for every item.
                linearFooter?.visibility = View.GONE
                // "media" items take both date lines from publishedAt: a formatted date in textTwo
                // and getDayTime's text in textFour. Any other mediaType, including null, uses
                // liveDate for textTwo and shows liveAt unchanged in textFour.
                if (theaterPlaybackInfo.mediaType == "media") {
                    theaterPlaybackInfo.publishedAt?.let {
                        textTwo?.text =
                            DateTimeUtils.getNormalDateFormat(itemView.context, DateTimeUtils.formatDate(it))
                        textFour?.text = DateTimeUtils.getDayTime(itemView.context, it)
                    }
                } else {
                    theaterPlaybackInfo.liveDate?.let {
                        textTwo?.text =
                            DateTimeUtils.getNormalDateFormat(itemView.context, DateTimeUtils.formatDate(it))
                    }
                    theaterPlaybackInfo.liveAt?.let {
                        textFour?.text = it
                    }
                }

                // totalWatchTime is narrowed with toInt before short formatting. When it is null,
                // extraImage and textSix are hidden and the text is cleared.
                theaterPlaybackInfo.totalWatchTime?.let {
                    val totalViewer = it.toInt()
                    extraImage?.visibility = View.VISIBLE
                    textSix?.visibility = View.VISIBLE
                    textSix?.text = "${totalViewer.toShortFormat()} views"
                } ?: run {
                    extraImage?.visibility = View.GONE
                    textSix?.visibility = View.GONE
                    textSix?.text = ""
                }

                // Only an explicit true shows the purchase area; null and false both hide it.
                if (theaterPlaybackInfo.isPurchaseAllowance == true) {
                    linearExtra?.visibility = View.VISIBLE
                } else {
                    linearExtra?.visibility = View.GONE
                }

                // Opens the purchase screen when there is no publish date or it has already passed
                linearExtra?.setOnClickListener {
                    // With a publishedAt value, the string is parsed to a Date, formatted with
                    // SERVER_DATE_PATTERN_2 and parsed again as a LocalDateTime, then compared
                    // with the current time in the system zone.
                    theaterPlaybackInfo.publishedAt?.let { dateString ->
                        val serverDate = DateTimeUtils.getDateFromString(theaterPlaybackInfo.publishedAt ?: "", null)
                        val calendar = Calendar.getInstance()
                        calendar.time = serverDate
                        calendar.add(Calendar.DAY_OF_YEAR, 0)
                        val sdf: SimpleDateFormat =
                            DateFormat.getDateInstance() as SimpleDateFormat
                        sdf.applyPattern(DateTimeUtils.SERVER_DATE_PATTERN_2)
                        val dateStart = calendar.time
                        val dateStartString = DateTimeUtils.getDateFormatted(dateStart, DateTimeUtils.SERVER_DATE_PATTERN_2)
                        // LocalDateTime.parse with no formatter accepts only ISO-8601 local
                        // date-time text, so SERVER_DATE_PATTERN_2 must produce that form or this
                        // line throws inside the click handler.
                        val alaCarteExpiredDate = LocalDateTime.parse(dateStartString)
                        val currentDate = LocalDateTime.now(ZoneId.systemDefault())
                        val duration = Duration.between(alaCarteExpiredDate, currentDate)
                        val diffDays: Long = duration.toDays().absoluteValue
                        val appointmentDays = alaCarteExpiredDate.dayOfMonth
                        val appointmentMonth =
                            DateTimeUtils.getMonthThailandFormatted(itemView.context, alaCarteExpiredDate.monthValue)
                        val appointmentYear = alaCarteExpiredDate.year
                        val appointmentHours = alaCarteExpiredDate.hour
                        val appointmentMinutes = alaCarteExpiredDate.minute

                        // isBefore is strict: a publish time still in the future, or equal to now,
                        // makes the tap post nothing.
                        if (alaCarteExpiredDate.isBefore(currentDate)) {
                            EventBus.getDefault().post(
                                OpenMediaAlacarteEvent(
                                    theaterPlaybackInfo.contentId ?: 0L
                                )
                            )
                        }
                        
                    } ?: run {
                        // With no publishedAt the purchase event is posted at once; a missing
                        // contentId is sent as 0L, as in the other events.
                        EventBus.getDefault().post(
                            OpenMediaAlacarteEvent(
                                theaterPlaybackInfo.contentId
                                    ?: 0L
                            )
                        )
                    }
                }

                // "media" rows post OpenVideoEvent with type "media", viewType defaulting to
                // "normal" and the subscription flag defaulting to false; actionButton and the
                // whole row post the same event.
                if (theaterPlaybackInfo.mediaType == "media") {
                    actionButton?.setOnClickListener {
                        EventBus.getDefault().post(
                            OpenVideoEvent(
                                theaterPlaybackInfo.contentId
                                    ?: 0L,
                                -1L,
                                "media",
                                theaterPlaybackInfo.viewType ?: "normal",
                                theaterPlaybackInfo.isSubscriptionAllowance ?: false
                            )
                        )
                    }
                    root.setOnClickListener {
                        EventBus.getDefault()
                            .post(
                                OpenVideoEvent(
                                    theaterPlaybackInfo.contentId
                                        ?: 0L,
                                    -1L,
                                    "media",
                                    theaterPlaybackInfo.viewType ?: "normal",
                                    theaterPlaybackInfo.isSubscriptionAllowance ?: false
                                )
                            )
                    }
                } else {
                    // Every other mediaType, including null, posts OpenTheaterPlaybackEvent
                    // instead, again from both actionButton and the whole row, with viewType
                    // defaulting to "normal".
                    actionButton?.setOnClickListener {
                        EventBus.getDefault()
                            .post(
                                OpenTheaterPlaybackEvent(
                                    theaterPlaybackInfo.contentId
                                        ?: 0L, -1L, theaterPlaybackInfo.viewType ?: "normal"
                                )
                            )
                    }
                    root.setOnClickListener {
                        EventBus.getDefault()
                            .post(
                                OpenTheaterPlaybackEvent(
                                    theaterPlaybackInfo.contentId
                                        ?: 0L, -1L, theaterPlaybackInfo.viewType ?: "normal"
                                )
                            )
                    }
                }
            }
        }

    }
}
