/*
 * Shows a discover-feed card with the special fans day ranking, a seven-day strip of date tags
 * and, on the period's last day, a countdown. On creation it inflates the layout and tints the
 * footer by the champ-of-the-week's brand. In the non-brand app it also asks for the winner, whose
 * brand can replace that tint. It then requests the ranking, fills each entry from the cached
 * member list with a computed bar height, and on success builds the date strip and ranking list.
 * The countdown's target is kept in `countDownDate` so that detaching cancels the timer and
 * reattaching restarts it.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.DiscoverColumnSpecialFansDayItemViewBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetItemDiscoverSpecialFansDayAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetItemDiscoverSpecialFansDayTaggingAdapter
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayActivity
import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.toDate
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toServerDate
import java.util.Date
import org.joda.time.DateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class DiscoverColumnSpecialFansDayItemView(
    context: Context?,
    widgetLiveInfo: BaseSectionInfo?
) : BaseDiscoverItemView(context) {

    /**
     * Assigned only in initView, so initView must run before any method that touches a view.
     */
    lateinit var binding: DiscoverColumnSpecialFansDayItemViewBinding

    /**
     * Assigned in init before initView, which reads its see-all link to decide the toolbar's
     * visibility.
     */
    var widgetLiveInfo: BaseSectionInfo? = null
    /**
     * Latest ranking response, or the empty object sent on error; the date strip and ranking
     * adapter read it.
     */
    private var specialFansDayRankingList: SpecialFansDayRankingList? = null
    /**
     * Winner response, stored only when that request succeeds.
     */
    private var info: RankingBatchInfo? = null
    /**
     * Running countdown, or null after detaching; onAttachedToWindow restarts only when this is
     * null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Target date of the active countdown; it is kept across detach so reattaching can restart,
     * and cleared in onFinish.
     */
    private var countDownDate: String? = null
    private var month: Int? = null
    private var year: Int? = null
    /**
     * Parsed fromDate of the period, re-parsed on every pass of the seven-day loop.
     */
    private var dayStart: Date? = null
    /**
     * yyyy-MM-dd string of the last day processed, reused as scratch by the loop.
     */
    private var dailyFormat: String? = null

    init {
        this.widgetLiveInfo = widgetLiveInfo
        // initView must come before the load, because the load writes to binding.bottomPanel at
        // once and reading an unset lateinit property throws.
        initView()
        onLoadSpecialFansDayRankingList()
        month = 1
        year = 0
        dailyFormat = ""
    }

    private fun getAdapter(specialFansDayRankingList: SpecialFansDayRankingList): RecyclerView.Adapter<*> {
        return WidgetItemDiscoverSpecialFansDayAdapter(specialFansDayRankingList)
    }
    /**
     * The two lists run in parallel: index i holds the label and the yyyy-MM-dd date of the same
     * day.
     */
    private fun getAdapterDayTagging(specialFansDayRankingList: ArrayList<String>,dailyFormat: ArrayList<String>): RecyclerView.Adapter<*> {
        return WidgetItemDiscoverSpecialFansDayTaggingAdapter(specialFansDayRankingList,dailyFormat)
    }

    /**
     * On error it still calls back, with false and a new empty list, so callers always receive an
     * object and must check the flag themselves.
     */
    private fun getSpecialFansDayRankingList(callback: (Boolean, SpecialFansDayRankingList) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getSpecialFansDayRanking(object :
            IRequestListener<SpecialFansDayRankingList> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, SpecialFansDayRankingList())
            }

            override fun onComplete(result: SpecialFansDayRankingList) {
                callback.invoke(true, result)
            }
        })
    }
    /**
     * Same pattern as the ranking request: failure yields false and an empty RankingBatchInfo.
     */
    private fun onLoadSpecialFanDayWinner(callback: (Boolean, RankingBatchInfo) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getSpecialFanDayWinner(object :
            IRequestListener<RankingBatchInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, RankingBatchInfo())
            }

            override fun onComplete(result: RankingBatchInfo) {
                callback.invoke(true, result)
            }
        })
    }
    /**
     * Counts down from now to `date` in one-second ticks, writing hours, minutes and seconds into
     * the three text views; `date` must not be null or the `!!` throws.
     */
    private fun onCountDown(date: String?) {
        countDownDate = date
        val localDate = date!!.toLocalDate().toDate()
        val dateTime = DateTime.now().toDate()

        // Example: a target of 18:00 with the time now 16:30 gives 5,400,000 ms.
        val diff = localDate.time - dateTime.time

        // Android's CountDownTimer calls onFinish at once on start when the duration is zero or
        // negative, so a past target swaps straight to the day strip.
        countDownTimer = object : CountDownTimer(diff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Hours are not capped at 24: 90,061,000 ms gives 25 hours, (90,061 % 3600) / 60 =
                // 1 minute and 1 second, shown as 25, 01, 01.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                binding.titleText.text =
                    String.format(Locale.getDefault(), "%02d", hours)
                binding.subtitleText.text =
                    String.format(Locale.getDefault(), "%02d", minutes)
                binding.detailText.text =
                    String.format(Locale.getDefault(), "%02d", seconds)
                // The seconds digit flips on every tick.
                YoYo.with(Techniques.FlipInX)
                    .duration(1000)
                    .playOn(binding.detailText)
                // A seconds value of 59 means the minute just changed, so the minutes view flips
                // too.
                if (seconds == 59L) {
                    YoYo.with(Techniques.FlipInX)
                        .duration(1000)
                        .playOn(binding.subtitleText)
                }
                // Minutes and seconds both at 59 means the hour just changed, so the hours view
                // flips as well.
                if (minutes == 59L && seconds == 59L) {
                    YoYo.with(Techniques.FlipInX)
                        .duration(1000)
                        .playOn(binding.titleText)
                }
            }

            // Clearing the date stops onAttachedToWindow from starting the countdown again; the
            // card then swaps from the countdown to the day strip.
            override fun onFinish() {
                countDownDate = null
                binding.summaryCard.visibility = View.GONE
                binding.secondaryList.visibility = View.VISIBLE
            }
        }.start()
    }
    private fun onLoadSpecialFansDayRankingList() {
        // The bottom panel stays hidden until the response arrives.
        binding.bottomPanel.visibility = View.GONE
        getSpecialFansDayRankingList { isSuccess: Boolean, specialFansDayRankingList: SpecialFansDayRankingList ->
            this@DiscoverColumnSpecialFansDayItemView.specialFansDayRankingList =
                specialFansDayRankingList
            // Enrichment runs whether or not the request succeeded, and needs `ranking` to be
            // non-null. Bar height example: with a top amount of 500, an entry of 250 gets
            // 250*120/500 = 60 and then 190; the top entry gets 250, and a top amount of 0 gives
            // every entry 130.
            for (info in specialFansDayRankingList.ranking!!) {
                // Each of the three lookups finds the member by memberId; with no match or no
                // list, the image, graduation date and name become null.
                val memberList = UserManager.INSTANCE.getMemberList()
                val memberProfile: MemberProfile? =
                    if (memberList != null) memberList.find { e -> e.id == info.memberId } else null
                info.imageUrl = if (memberProfile != null) memberProfile.profileImageUrl else null
                val memberList1 = UserManager.INSTANCE.getMemberList()
                val memberProfile1: MemberProfile? =
                    if (memberList1 != null) memberList1.find { e -> e.id == info.memberId } else null
                info.graduatedAt = if (memberProfile1 != null) memberProfile1.graduatedAt else null
                val memberList2 = UserManager.INSTANCE.getMemberList()
                val memberProfile2: MemberProfile? =
                    if (memberList2 != null) memberList2.find { e -> e.id == info.memberId } else null
                info.memberName = if (memberProfile2 != null) memberProfile2.displayName else null
                // Bar height: base of 130 plus up to 120 scaled against the top-ranked amount
                info.rankHight = (if (specialFansDayRankingList.ranking!!.get(0).amount == 0L
                ) 0L else ((info.amount!! * 120) / specialFansDayRankingList.ranking!!.get(
                    0
                ).amount!!)).toInt() + 130
            }

            // Adapters are built only on success; the bottom panel's visibility below is set
            // either way.
            if (isSuccess) {
                setDateTaggingRecyclerView()
                setRecyclerViewAdapter()
            }
            if (!AppInfoUtils.instance.IS_BRAND_APP) {
                binding.bottomPanel?.visibility = View.VISIBLE
            }
            else
            {
                binding?.bottomPanel?.visibility = View.GONE
            }
        }
    }
    /**
     * Builds seven labels for fromDate plus i days (i × 86,400,000 ms). A day reads "Today" when
     * its GMT+7 dd MM yyyy text equals the `today` string resource, and otherwise reads day
     * number, a space and the month name. A null fromDate leaves both lists empty.
     */
    private fun setDateTaggingRecyclerView(){
        var formattedText: String? = ""
        var formattedTextList = arrayListOf<String>()
        var dailyFormatList = arrayListOf<String>()
        for (i in 0 until 7) {
            specialFansDayRankingList?.fromDate?.let {
                // With i at 0 the offset is zero, so day 0 uses dayStart directly and writes the
                // `month` field.
                if (i == 0){
                    dayStart = it.toServerDate().toDate()
                    year = it.toServerDate().year
                    month = (dayStart!!.time + (1000L * 60 * 60 * 24 * i)).toServerDate().toDate().toServerDate().monthOfYear
                    if (dayStart!=null){
                        formattedText = if (DateTimeUtils.getDateFormattedTodayTypeForSpecialFansDay(dayStart!!, "dd MM yyyy", "GMT+7") == context!!.getString(
                                SecondaryResIds.today))
                            "Today"
                        else{
                            DateTimeUtils.getDateFormatted(dayStart!!, "d")+" "+DateTimeUtils.getMonthThailandFormatted(context!!, month!!)
                        }
                        dailyFormat = DateTimeUtils.getDateFormatted((dayStart!!.time + (1000L * 60 * 60 * 24 * i)).toServerDate().toDate(), "yyyy-MM-dd")
                    }
                }
                else{
                    dayStart = it.toServerDate().toDate()
                    year = it.toServerDate().year
                    // This local `month` hides the field, so each later day uses its own month.
                    // Example: a fromDate of 29 Jan makes day 3 read 1 Feb.
                    val month = (dayStart!!.time +  (1000L * 60 * 60 * 24 * i)).toServerDate().toDate().toDate().monthOfYear
                    if (dayStart!=null){
                        formattedText = if (DateTimeUtils.getDateFormattedTodayTypeForSpecialFansDay((dayStart!!.time +  (1000L * 60 * 60 * 24 * i)).toServerDate().toDate(), "dd MM yyyy", "GMT+7") == context!!.getString(
                                SecondaryResIds.today))
                            "Today"
                        else{
                            DateTimeUtils.getDateFormatted((dayStart!!.time + (1000L * 60 * 60 * 24 * i)).toServerDate().toDate(), "d")+" "+DateTimeUtils.getMonthThailandFormatted(context!!, month)
                        }
                        dailyFormat = DateTimeUtils.getDateFormatted((dayStart!!.time + (1000L * 60 * 60 * 24 * i)).toServerDate().toDate(), "yyyy-MM-dd")
                    }
                }
                // Null falls back to an empty string so the two lists stay the same length and
                // aligned.
                formattedTextList.add(formattedText ?:"")
                dailyFormatList.add(dailyFormat?:"")
            }
        }
        // Today is the last day of the period: show the countdown instead of the day tags
        if (formattedTextList.indexOf("Today") ==  formattedTextList.size - 1){
            // indexOf returns the first match or -1. With empty lists both sides are -1, so this
            // branch is taken too.
            binding.summaryCard.visibility = View.VISIBLE
            binding.secondaryList.visibility = View.GONE
            // The strip's adapter is set while the strip is hidden so onFinish can reveal it
            // already filled.
            binding.secondaryList.adapter = getAdapterDayTagging(formattedTextList,dailyFormatList)
            binding.secondaryList.setNestedScrollingEnabled(false);
            // Counts down to the period's toDate.
            onCountDown(specialFansDayRankingList?.toDate)
        }
        else
        {
            // In every other case the strip shows and no countdown starts.
            binding.summaryCard.visibility = View.GONE
            binding.secondaryList.visibility = View.VISIBLE
            binding.secondaryList.adapter = getAdapterDayTagging(formattedTextList,dailyFormatList)
            binding.secondaryList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Shows the ranking only when a response is stored; tapping the header plays a bounce and
     * passes the start of SpecialFanDayActivity as its lambda.
     */
    private fun setRecyclerViewAdapter() {
        specialFansDayRankingList?.let {
            binding.primaryList.adapter = getAdapter(it)
        }
        binding.primaryList?.setNestedScrollingEnabled(false);
        binding.headerLayout?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view,1.1f,0,250) {
                context.startActivity(Intent(context,SpecialFanDayActivity::class.java))
            }
        }
    }

    fun initView() {
        // Attaching to this view makes the inflated layout its child.
        binding = DiscoverColumnSpecialFansDayItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.primaryList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.secondaryList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout.
        binding.toolbarContainer.visibility =
            if (widgetLiveInfo?.links?.seeAll != null) View.VISIBLE else View.INVISIBLE

        // Looks up the champ-of-the-week's profile through its memberId.
        val profile: MemberProfile? =
            if (UserManager.INSTANCE.getChampOfTheWeekInfo() != null && UserManager.INSTANCE.getChampOfTheWeekInfo()
                    ?.memberId != null
            ) UserManager.INSTANCE.getChampOfTheWeekInfo()?.memberId?.getMemberProfile() else null




        // With no profile or no brand the footer keeps its layout background.
        if (!(profile != null) || profile.brand == null)
        {

        }
        else
        {
            // The two literal brand strings pick their own backgrounds; any other brand gets the
            // default.
            when(profile.brand){
                "CGM48" ->{
                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.secondBrandBackground)
                }
                "BNK48" -> {
                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.firstBrandBackground)
                }
                else -> {
                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.defaultBrandBackground)
                }
            }
        }
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            // This callback can run after the champ-based tint, so a winner with a resource and a
            // known brand replaces that background.
            onLoadSpecialFanDayWinner { isSuccess, info ->
                if (isSuccess) {
                    this.info = info
                    if (this.info!!.resource !=null){
                        val memberProfile: MemberProfile? = if (this.info!!.memberId != null) this.info!!.memberId?.getMemberProfile() else null
                        // The context is also checked here because the view may have lost it by
                        // the time the response arrives.
                        if (!(memberProfile != null) || memberProfile.brand == null || context == null)
                        {

                        }
                        else
                        {
                            when(memberProfile.brand){
                                "CGM48" ->{
                                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.secondBrandBackground)
                                }
                                "BNK48" -> {
                                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.firstBrandBackground)
                                }
                                else -> {
                                    binding.footerLayout?.background = ContextCompat.getDrawable(context!!,ResourceIdTable.defaultBrandBackground)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The see-more listener is ignored; the header click set in setRecyclerViewAdapter is used
     * instead.
     */
    override fun initialSeeMoreClick(listener: View.OnClickListener) {
        //Do nothing.
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a countdown that a detach cancelled, computing a fresh duration from the
        // current time.
        if (countDownTimer == null && countDownDate != null) {
            onCountDown(countDownDate)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops ticks from updating a detached view; countDownDate is left in place so
        // that reattaching can restart the countdown.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }
}
