/*
 * Shows a ranking list for the day named by the intent extra "dateString", expected as
 * year-month-day joined by hyphens. onCreate inflates the binding, then runs initView (title and
 * header panels), initValue (refresh listener) and initService (fetch and list setup) in that
 * order. initService fetches the rankings for that date, fills each entry's name, image and
 * graduation date from UserManager's member list, and attaches a new adapter. Pull-to-refresh
 * reruns the same fetch. A countdown helper can show the hours, minutes and seconds left until a
 * date, then swap the header for the horizontal list.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.MainListBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ranking.adapter.SpecialFansDayDailyAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SpecialFansDayDailyActivity: BaseActivity(),SwipeRefreshLayout.OnRefreshListener{
    private lateinit var binding: MainListBinding
    private var countDownTimer: CountDownTimer? = null
    private var dayStart: Date? = null

    /**
     * Read on first access; if the extra is missing, the cast to non-null String throws.
     */
    private val dateString: String by lazy { intent?.getStringExtra("dateString") as String }

    private var specialFanDayAdapter: SpecialFansDayDailyAdapter? =null
    private var month: Int? = 1

    private var linearLayoutManager : LinearLayoutManager?=null


    /**
     * The callback runs only on success; onError is empty, so on failure the list keeps what it
     * showed before.
     */
    private fun getSpecialFansDayDailyRankingList(callback: (List<SpecialFansDayRankingInfo>) -> Unit){
        val clientService = ClientService.getInstance().realPublicApi
        clientService.getSpecialFansDayByDate(dateString,object : IRequestListener<List<SpecialFansDayRankingInfo>> {
            override fun onComplete(result: List<SpecialFansDayRankingInfo>) {
                callback(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    /**
     * The timer length is the target date minus today in milliseconds, ticking once a second; a
     * null date throws at the !! call.
     */
    private fun onCountDown(date : String?) {
        val myDate = date!!.toLocalDate().toDate()
        val today = DateTimeUtils.getTodayDate()
        val different = myDate.time - today.time

        countDownTimer = object : CountDownTimer(
            different, 1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms left gives 3725 total seconds, so hours 1, minutes 3725 %
                // 3600 / 60 = 2, seconds 5; hours do not wrap at 24, so they can exceed two
                // digits.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                // The subtitle, count and status views are reused to show hours, minutes and
                // seconds.
                binding.subtitleText.text =
                    String.format(
                        Locale.getDefault(),
                        "%02d",
                        hours
                    )
                binding.countText.text =
                    String.format(
                        Locale.getDefault(),
                        "%02d",
                        minutes
                    )
                binding.statusText.text =
                    String.format(
                        Locale.getDefault(),
                        "%02d",
                        seconds
                    )

                // The seconds view flips on every tick; minutes and hours flip only on the
                // rollover checks below.
                val animationTick = YoYo.with(Techniques.FlipInX).duration(1000L)
                animationTick.playOn(binding.statusText)

                // Flip the minutes when a full minute rolls over
                if (seconds == 59L) {
                    val animationMinute = YoYo.with(Techniques.FlipInX).duration(1000L)
                    animationMinute.playOn(binding.countText)
                }

                // Flip the hours when a full hour rolls over
                if (minutes == 59L && seconds == 59L) {
                    val animationHours = YoYo.with(Techniques.FlipInX).duration(1000L)
                    animationHours.playOn(binding.subtitleText)
                }
            }

            // When time runs out, the countdown header is hidden and the horizontal item list is
            // shown.
            override fun onFinish() {
                binding.listHeader.visibility = View.GONE
                binding.itemList.visibility = View.VISIBLE
            }

        }.start()
    }

    override fun initService() {
        // Each entry searches memberList three times by memberId; when there is no match, or
        // memberList is null, that field is set to null.
        getSpecialFansDayDailyRankingList { specialFansDayRankingList ->
            specialFansDayRankingList.forEach {
                it.imageUrl = UserManager.INSTANCE
                    .memberList
                    ?.find { member -> member.id == it.memberId }
                    ?.profileImageUrl
                it.graduatedAt = UserManager.INSTANCE
                    .memberList
                    ?.find { member -> member.id == it.memberId }
                    ?.graduatedAt
                it.memberName = UserManager.INSTANCE
                    .memberList
                    ?.find { member -> member.id == it.memberId }
                    ?.displayName
            }

            // Every call builds a fresh adapter and layout manager, so a refresh replaces the list
            // instead of appending to it.
            specialFanDayAdapter = SpecialFansDayDailyAdapter(specialFansDayRankingList)
            linearLayoutManager = LinearLayoutManager(this@SpecialFansDayDailyActivity)
            binding.secondList?.layoutManager = linearLayoutManager
            binding.secondList?.adapter = specialFanDayAdapter
            specialFanDayAdapter?.notifyDataSetChanged()

            binding.itemList.layoutManager = LinearLayoutManager(this@SpecialFansDayDailyActivity, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun initValue() {
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun initView() {
        // Index 0 is the year, 1 the month (passed as an Int to the Thai month-name helper) and 2
        // the day, giving "Month day, year"; a string with fewer than three parts throws here.
        val dateSplitList = dateString.split("-")
        binding.titleText.text =
            "${
                DateTimeUtils.getMonthThailandFormatted(this, dateSplitList[1].toInt())
            } ${dateSplitList[2]}, ${dateSplitList[0]}"
        binding.headerLayout.visibility = View.VISIBLE
        binding.rightPanel.visibility = View.GONE

        // The adapter is still null at this point because initService has not run yet; initService
        // attaches the real one.
        binding.secondList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = specialFanDayAdapter
        }

        // The right panel was just hidden, so this click can only happen if the panel is made
        // visible again.
        binding.rightPanel?.setOnClickListener {
            val intent = Intent(this,SpecialFanDayHistoryActivity::class.java)
            startActivity(intent)
        }

        binding.leftPanel?.setOnClickListener { finish() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the init methods below, since they all use it.
        binding = MainListBinding.inflate(this.layoutInflater)
        setContentView(binding.rootLayout)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    /**
     * The spinner is cleared after a fixed two seconds, whether or not the fetch has finished.
     */
    override fun onRefresh() {
        initService()
        Handler().postDelayed({
            binding.refreshLayout.isRefreshing = false
        }, 2000)
    }
}
