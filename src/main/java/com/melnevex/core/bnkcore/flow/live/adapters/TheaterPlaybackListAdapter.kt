/*
 * Shows a list of theater playback items in a RecyclerView, each drawn into a MediaRowBinding row.
 * setItemList swaps in a whole new list and redraws every row, and onBindViewHolder passes each
 * item to the holder's setInfo. setInfo chooses a badge from band and content type, fills texts
 * and images, and sets click listeners that only post events on the default EventBus, so the
 * screen that handles those events does the navigation. A tap on the purchase area works out when
 * the purchase window ends and, from that, posts either an à la carte event or an information
 * event.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.MediaRowBinding
import com.melnevex.core.bnkcore.event.OpenTheaterAlacarteEvent
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.ShowInformationEvent
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackInfo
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
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class TheaterPlaybackListAdapter :
    RecyclerView.Adapter<TheaterPlaybackListAdapter.TheaterPlaybackListItemViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 and nothing binds until setItemList is called.
     */
    private var theaterPlaybackList: List<TheaterPlaybackInfo> = emptyList()

    override fun getItemCount(): Int = theaterPlaybackList.size

    /**
     * Keeps the caller's list by reference instead of copying it, so later changes should go
     * through another setItemList call to keep the rows in step.
     */
    fun setItemList(theaterPlaybackList: List<TheaterPlaybackInfo>) {
        this.theaterPlaybackList = theaterPlaybackList
        // Rebinds every visible row. Nothing is diffed, so even a one-item change redraws the
        // whole list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: TheaterPlaybackListItemViewHolder,
        position: Int,
    ) {
        // RecyclerView only passes positions in 0 until getItemCount(), so the index stays inside
        // the current list.
        holder.setInfo(theaterPlaybackList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TheaterPlaybackListItemViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = MediaRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterPlaybackListItemViewHolder(binding)
    }

    /**
     * An inner class, so it can reach the adapter. Rows are recycled, so setInfo resets visibility
     * and listeners on every bind instead of trusting earlier state.
     */
    inner class TheaterPlaybackListItemViewHolder(val binding: MediaRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows or hides rowLayout and badgeImage together. titleText shows them and badgeImage
         * hides them, so once hidden the badge comes back only through titleText.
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
         * Rebuilds the whole row from one item. Each listener set here captures this item, so a
         * recycled row acts on whatever it last bound.
         */
        fun setInfo(theaterPlaybackInfo: TheaterPlaybackInfo) {
            binding.run {
                // A badge is shown only when band and contentType are both present. If either is
                // null, the icon is hidden.
                if (theaterPlaybackInfo.band != null && theaterPlaybackInfo.contentType != null) {
                    // Each band branch maps "concert", "theater" and "exclusive" to a badge, and
                    // any other content type falls back to badge_theater_playbackable.
                    if (theaterPlaybackInfo.band == "BNK48") {
                        // Shown again on every bind because a recycled row may have hidden it for
                        // an earlier item with no badge.
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_bnk48_concert,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_bnk48_theater,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_exclusive,
                                ),
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_playbackable,
                                ),
                            )
                        }
                    } else if (theaterPlaybackInfo.band == "CGM48") {
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_cgm48_concert,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_cgm48_theater,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_exclusive,
                                ),
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_playbackable,
                                ),
                            )
                        }
                    } else {
                        // An unrecognized band with contentType "theater" also gets
                        // badge_theater_playbackable, while "concert" gets
                        // badge_bnk48_developing_concert.
                        iconImage?.visible()
                        if (theaterPlaybackInfo.contentType == "concert") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_bnk48_developing_concert,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "theater") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_playbackable,
                                ),
                            )
                        } else if (theaterPlaybackInfo.contentType == "exclusive") {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_exclusive,
                                ),
                            )
                        } else {
                            iconImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    ResourceIdTable.badge_theater_playbackable,
                                ),
                            )
                        }
                    }
                } else {
                    iconImage?.gone()
                }

                // The separator is hidden on every bind, whatever the item holds.
                separator?.visibility = View.GONE

                // A null isPurchaseAllowance counts as false, so the purchase area is shown only
                // for an explicit true.
                if (theaterPlaybackInfo.isPurchaseAllowance == true) {
                    linearExtra?.visibility = View.VISIBLE
                } else {
                    linearExtra?.visibility = View.GONE
                }

                // These set listeners for the hint toggle described at setShowRemainingHint.
                titleText?.setOnClickListener { setShowRemainingHint(true) }
                badgeImage.setOnClickListener { setShowRemainingHint(false) }

                textFive.text = theaterPlaybackInfo.title
                // The same URL is loaded twice: sharp into photoLeft and blurred into photoRight.
                theaterPlaybackInfo.imageFileUrl?.let { path ->
                    photoLeft?.setResizeImageURI(path)
                    photoRight?.setResizeImageURIBlur(path)
                }

                // coinAmount is turned into a Long before toNumberFormat, and " Cookies" is added
                // after it.
                theaterPlaybackInfo.coinAmount?.let { expire ->
                    val coin = expire.toLong()
                    textOne?.text = "${coin.toNumberFormat()} Cookies"
                }

                // The label depends on isDateExpired first. An expired date always gives "0 day
                // remaining". Otherwise 1 gives "1 day remaining", 5 gives "5 days remaining", and
                // 0 keeps the singular.
                theaterPlaybackInfo.contentExpireAt?.also {
                    val remainingText =
                        if (!DateTimeDuration.isDateExpired(it)) {
                            val remainingDay = DateTimeDuration.onRemainingDay(it)
                            if (remainingDay > 1) {
                                "$remainingDay days remaining"
                            } else {
                                "$remainingDay day remaining"
                            }
                        } else {
                            "0 day remaining"
                        }

                    titleText?.text = remainingText
                }

                // The footer is hidden on every bind.
                linearFooter?.visibility = View.GONE
                // liveDate is first parsed by formatDate and then turned into display text by
                // getNormalDateFormat using the row's context.
                theaterPlaybackInfo.liveDate?.let { liveDate ->
                    textTwo?.text =
                        DateTimeUtils.getNormalDateFormat(itemView.context, DateTimeUtils.formatDate(liveDate))
                }
                // liveAt is shown just as it arrives, with no formatting.
                theaterPlaybackInfo.liveAt?.let {
                    textFour?.text = it
                }

                // Both the view icon and the count are made visible only when totalWatchTime is
                // present. The count is converted to Long and shortened with toShortFormat.
                theaterPlaybackInfo.totalWatchTime?.let {
                    val views = it.toLong()
                    extraImage?.visibility = View.VISIBLE
                    textSix?.visibility = View.VISIBLE
                    textSix?.text = "${views.toShortFormat()} views"
                }

                // Chooses the event from the purchase window. With no publishedAt, it goes
                // straight to the à la carte event.
                linearExtra?.setOnClickListener {
                    if (theaterPlaybackInfo.publishedAt != null) {
                        // End of the purchase window: publish date plus the purchasable days
                        val publishedDate = DateTimeUtils.getDateFromString(theaterPlaybackInfo.publishedAt ?: "", null)
                        // Calendar.getInstance uses the default time zone. For example, a publish
                        // date of 1 March with purchaseableInDay 7 gives 8 March at the same time.
                        // A null purchaseableInDay adds 0 days, so the window ends at the publish
                        // time.
                        val calendar = Calendar.getInstance()
                        calendar.time = publishedDate
                        calendar.add(Calendar.DAY_OF_YEAR, theaterPlaybackInfo.purchaseableInDay ?: 0)
                        val dateFormat = DateFormat.getDateInstance() as SimpleDateFormat
                        dateFormat.applyPattern(DateTimeUtils.SERVER_DATE_PATTERN_2)
                        // The Calendar time is formatted with SERVER_DATE_PATTERN_2 and then
                        // parsed by LocalDateTime.parse, which reads ISO-8601 local date-time
                        // text. The parse succeeds only if that pattern produces such text;
                        // otherwise it throws DateTimeParseException.
                        val purchaseEnd = LocalDateTime.parse(
                            DateTimeUtils.getDateFormatted(calendar.time, DateTimeUtils.SERVER_DATE_PATTERN_2),
                        )
                        // Now is taken in the system default zone, which matches the zone the
                        // Calendar used, so the two times can be compared directly.
                        val now = LocalDateTime.now(ZoneId.systemDefault())
                        Math.abs(Duration.between(purchaseEnd, now).toDays())
                        // Builds the display text as day, then month text from
                        // getMonthThailandFormatted, then year, then time.
                        val dayOfMonth = purchaseEnd.dayOfMonth
                        val month = DateTimeUtils.getMonthThailandFormatted(itemView.context, purchaseEnd.monthValue)
                        val year = purchaseEnd.year
                        // Hour and minute are not zero-padded, so 09:05 shows as "9:5".
                        val time = "${purchaseEnd.hour}:${purchaseEnd.minute}"
                        val dateText = "$dayOfMonth $month $year $time"
                        // When the computed window end is already in the past, the à la carte
                        // event is posted with the content id, or 0 if it is null.
                        if (purchaseEnd.isBefore(now)) {
                            EventBus.getDefault().post(
                                OpenTheaterAlacarteEvent(
                                    theaterPlaybackInfo.contentId ?: 0L
                                )
                            )
                        } else {
                            // Otherwise an information event carries the color resource, the
                            // end-date text and the day count, which is 0 when purchaseableInDay
                            // is null.
                            EventBus.getDefault().post(
                                ShowInformationEvent(
                                    ResourceIdTable.color_ea4343,
                                    dateText,
                                    theaterPlaybackInfo.purchaseableInDay ?: 0
                                )
                            )
                        }
                    } else {
                        // Items with no publish date skip the window check and post the à la carte
                        // event directly.
                        EventBus.getDefault().post(
                            OpenTheaterAlacarteEvent(
                                theaterPlaybackInfo.contentId ?: 0L
                            )
                        )
                    }
                }

                // The action button posts a playback event with the content id (0 if null), the
                // fixed values -1L, "theater" and false, and the subscription flag, which is false
                // when null.
                actionButton?.setOnClickListener {
                    EventBus.getDefault().post(
                        OpenTheaterPlaybackEvent(
                            theaterPlaybackInfo.contentId ?: 0L,
                            -1L,
                            "theater",
                            false,
                            theaterPlaybackInfo.isSubscriptionAllowance ?: false,
                        ),
                    )
                }

                // A tap anywhere on the row posts the same playback event as actionButton, so both
                // open the same playback.
                root.setOnClickListener {
                    EventBus.getDefault().post(
                        OpenTheaterPlaybackEvent(
                            theaterPlaybackInfo.contentId ?: 0L,
                            -1L,
                            "theater",
                            false,
                            theaterPlaybackInfo.isSubscriptionAllowance ?: false,
                        ),
                    )
                }
            }
        }
    }
}
