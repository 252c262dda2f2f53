/*
 * Shows a seven-day special fans day ranking. One request fetches the ranking, and each entry is
 * filled with image, graduation date and name from the cached member list. The result feeds a
 * vertical ranking list and a horizontal row of day tags. The day tags are built from the
 * response's fromDate. When today is the last of the seven days, a countdown card to toDate
 * replaces the tag row until the timer finishes. Pull-to-refresh repeats the whole request, so
 * every step after the fetch runs again on the same views.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.SecondaryResIds
import app.ui.binding.ActivitySpecialFanDayBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetItemDiscoverSpecialFansDayTaggingAdapter
import com.melnevex.core.bnkcore.flow.ranking.adapter.SpecialFanDayAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toServerDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SpecialFanDayActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    //Recycler View
    private var specialFanDayAdapter: SpecialFanDayAdapter? = null
    /**
     * Replaced with a new manager on every successful response.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var binding: ActivitySpecialFanDayBinding

    //Countdown Timer
    private var countDownTimer: CountDownTimer? = null

    //Day recycler View
    private var dayStart: Date? = null
    /**
     * month, like dayStart above, is scratch state rewritten for each day in
     * setDateTaggingRecyclerView's loop; it holds the month of the day being labelled and is
     * passed to the Thai month formatter.
     */
    private var month: Int? = 1
    private var year: Int? = 0
    /**
     * Holds the yyyy-MM-dd string of the day just computed; the loop copies it into the local list
     * of the same name after each day is processed.
     */
    private var dailyFormat: String? = ""

    /**
     * The init calls run in this order: views and click handlers first, then the refresh listener,
     * then the request whose callback fills the lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecialFanDayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // specialFanDayAdapter is still null at this point; the real adapter is attached only when
        // the ranking response arrives.
        binding.listSecondary?.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = specialFanDayAdapter

        }

        // Tapping the loading layout opens the award screen on top of this one.
        binding.layoutLoading?.setOnClickListener {
            val intentAwardRankings = Intent(this, SpecialFanDayAwardActivity::class.java)
            startActivity(intentAwardRankings)
        }

        binding.layoutEmptyState?.setOnClickListener {
            finish()
        }
    }

    override fun initValue() {
        //Refresh Layout
        binding.refreshLayout.setOnRefreshListener(this)
    }

    /**
     * Also called from onRefresh, so each call rebuilds the adapter, layout managers and day tags
     * from the new response.
     */
    override fun initService() {
        //Get Special Fan Day Ranking List
        getSpecialFansDayRankingList { specialFansDayRankingList ->
            specialFansDayRankingList.ranking!!.forEach {
                it.imageUrl = UserManager.INSTANCE.memberList?.find { member: MemberProfile -> member.id == it.memberId }?.profileImageUrl
                it.graduatedAt = UserManager.INSTANCE.memberList?.find { member: MemberProfile -> member.id == it.memberId }?.graduatedAt
                it.memberName = UserManager.INSTANCE.memberList?.find { member: MemberProfile -> member.id == it.memberId }?.displayName
            }
            // A new adapter is built per response instead of updating the old one, so a refresh
            // replaces the whole list.
            specialFanDayAdapter = SpecialFanDayAdapter(specialFansDayRankingList)

            linearLayoutManager = LinearLayoutManager(this@SpecialFanDayActivity)
            binding.listSecondary?.layoutManager = linearLayoutManager
            binding.listSecondary?.adapter = specialFanDayAdapter
            specialFanDayAdapter?.notifyDataSetChanged()
            // The day-tag row scrolls sideways; its adapter is set afterwards in
            // setDateTaggingRecyclerView.
            binding.listPrimary.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            //Day Of The Week Recycler View
            setDateTaggingRecyclerView(specialFansDayRankingList = specialFansDayRankingList)
            }
        }

    /**
     * The two lists are parallel: index n of each describes the same day, as a label and as a
     * yyyy-MM-dd date.
     */
    private fun getAdapterDayTagging(specialFansDayRankingList: ArrayList<String>, dailyFormat: ArrayList<String>)
            : RecyclerView.Adapter<*> {
        return WidgetItemDiscoverSpecialFansDayTaggingAdapter(
                specialFansDayRankingList = specialFansDayRankingList,
                dailyFormat = dailyFormat
        )
    }

    /**
     * callback is invoked only from onComplete; onError leaves it uncalled.
     */
    private fun getSpecialFansDayRankingList(callback: (SpecialFansDayRankingList) -> Unit) {
        val ClientService = ClientService.instance
        ClientService.getRealPublicApi().getSpecialFansDayRanking(object : IRequestListener<SpecialFansDayRankingList> {

            override fun onComplete(result: SpecialFansDayRankingList) {
                callback(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })


    }

    /**
     * date must be non-null. The remaining time is the end date minus getTodayDate in
     * milliseconds, ticking once a second.
     */
    private fun onCountDown(date: String?) {
        val endDate = date!!.toLocalDate().toDate()
        val currentDate = DateTimeUtils.getTodayDate()
        val timeLeftInMilli = endDate.time - currentDate.time

        // Cancelling first keeps a refresh from leaving two timers writing into the same three
        // text views.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeLeftInMilli, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // hours is the whole remainder, so it can exceed 23; minutes and seconds wrap. For
                // example, 3,725,000 ms gives 1 h, then 3725 s % 3600 = 125, / 60 = 2 min, and
                // 3725 % 60 = 5 s, shown as 01 02 05.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                binding.textHeadingA.text = String.format(Locale.getDefault(), "%02d", hours)
                binding.textHeadingB.text = String.format(Locale.getDefault(), "%02d", minutes)
                binding.textHeadingC.text = String.format(Locale.getDefault(), "%02d", seconds)
                // The seconds digit flips every tick. The minutes digit flips only on the tick
                // where seconds read 59, when a new minute has begun. The hours digit flips only
                // when minutes and seconds are both 59.
                YoYo.with(Techniques.FlipInX).duration(1000).playOn(binding.textHeadingC)
                if (seconds == 59L) {
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(binding.textHeadingB)
                }
                if (minutes == 59L && seconds == 59L) {
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(binding.textHeadingA)
                }
            }

            // When time runs out, the card hides and the day-tag row, whose adapter was already
            // set, becomes visible.
            override fun onFinish() {
                binding.cardSummary.visibility = View.GONE
                binding.listPrimary.visibility = View.VISIBLE
            }
        }
        countDownTimer?.start()
    }

    /**
     * Builds seven labels and seven dates, starting at fromDate and stepping one day (86,400,000
     * ms) at a time. If fromDate is null, nothing is added and both lists stay empty. indexOf then
     * gives -1, which equals lastIndex -1, so the countdown branch is taken.
     */
    private fun setDateTaggingRecyclerView(specialFansDayRankingList: SpecialFansDayRankingList) {
        val dayOfWeek = ArrayList<String>()
        val dailyFormat = ArrayList<String>()
        var tagging = ""
        var today = ""
        for (i in 0..6) {
            specialFansDayRankingList.fromDate?.let { fromDate ->
                if (i == 0) {
                    // On day 0 the date is fromDate itself, with no offset.
                    dayStart = fromDate.toServerDate().toDate()
                    month = fromDate.toServerDate().monthOfYear
                    year = fromDate.toServerDate().year
                    dayStart?.let {
                        if (month != null) {
                            // The helper formats the day as dd MM yyyy in GMT+7. The label is
                            // Today only when that result equals the today string resource.
                            // Otherwise it is the day number plus the month, for example 5
                            // followed by the Thai-formatted month.
                            val dateTodayParam: String = DateTimeUtils.getDateFormattedTodayTypeForSpecialFansDay(
                                it,
                                "dd MM yyyy",
                                "GMT+7"
                            )
                            val dateToday = resources.getString(SecondaryResIds.today)
                            tagging = if (dateTodayParam == dateToday) {
                                "Today"
                            } else {
                                val monthSub = DateTimeUtils.getMonthThailandFormatted(this, month!!)
                                today = DateTimeUtils.getDateFormatted(
                                    this.dayStart!!,
                                    "d"
                                ) + " $monthSub"
                                "$today"
                            }
                            // 86400000 * i is Int arithmetic; at i = 6 it is 518,400,000, still
                            // inside Int range, before it is added to the Long timestamp.
                            val date: Date =
                                (this.dayStart!!.time + (86400000 * i)).toServerDate().toDate()
                            this.dailyFormat = DateTimeUtils.getDateFormatted(date, "yyyy-MM-dd")
                        }
                    }
                } else {
                    // dayStart is reset to fromDate on every pass, so each day's offset is always
                    // measured from the first day, not accumulated.
                    dayStart = fromDate.toServerDate().toDate()
                    // The month is taken from the shifted date, so when the week crosses into a
                    // new month, the later days are labelled with the new month.
                    month = (dayStart!!.time + (86400000 * i)).toServerDate().monthOfYear
                    year = fromDate.toServerDate().year
                    dayStart?.let {
                        if (month != null) {
                            // This is the same today test as for day 0, with the comparison
                            // inverted: not equal gives the dated label.
                            tagging = if (DateTimeUtils.getDateFormattedTodayTypeForSpecialFansDay(
                                    (this.dayStart!!.time + (86400000 * i)).toServerDate()
                                        .toDate(), "dd MM yyyy", "GMT+7"
                                ) != resources.getString(SecondaryResIds.today)
                            ) {
                                val monthSub = DateTimeUtils.getMonthThailandFormatted(this, month!!)
                                today = DateTimeUtils.getDateFormatted(
                                    (this.dayStart!!.time + (86400000 * i)).toServerDate()
                                        .toDate(), "d"
                                ) + " $monthSub"
                                "$today"
                            } else {
                                "Today"
                            }
                            val date: Date =
                                (this.dayStart!!.time + (86400000 * i)).toServerDate().toDate()
                            this.dailyFormat = DateTimeUtils.getDateFormatted(date, "yyyy-MM-dd")
                        }
                    }
                }
                // tagging and this.dailyFormat are added after both branches, so the two lists
                // stay the same length and order.
                dayOfWeek?.add(tagging)
                val dayOfWeekParam = this.dailyFormat ?: ""
                dayOfWeekParam.let {
                    dailyFormat?.add(it)
                }
            }
        }

        // Today is found by its literal label; a match at index 6 means today is the final day of
        // the window.
        val indexCurrentDay = dayOfWeek.indexOf("Today")
        val lastIndex = dayOfWeek.size - 1

        if (indexCurrentDay == lastIndex) {
            // The tag adapter is set even while the row is hidden, so the row has content once the
            // countdown finishes.
            binding.listPrimary.adapter = getAdapterDayTagging(dayOfWeek, dailyFormat)
            onCountDown(specialFansDayRankingList.toDate)
            binding.cardSummary.visibility = View.VISIBLE
            binding.listPrimary.visibility = View.GONE
        } else {
            binding.cardSummary.visibility = View.GONE
            binding.listPrimary.visibility = View.VISIBLE
            binding.listPrimary.adapter = getAdapterDayTagging(dayOfWeek, dailyFormat)
            // With nested scrolling off, the horizontal row does not dispatch nested scroll events
            // to its parent.
            binding.listPrimary.isNestedScrollingEnabled = false
        }
    }


    /**
     * The spinner is cleared after a fixed 2000 ms, whether or not the new request has completed.
     */
    override fun onRefresh() {
        initService()
        Handler().postDelayed({
            binding.refreshLayout.isRefreshing = false
        }, 2000)
    }

    /**
     * Stops the timer so that no tick writes to the views after the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
