/*
 * Reads four intent extras, then builds a vertical LinearLayout in code with a message and an OK
 * button. The message depends on isSuccess, the ticket and the date and time. The OK button and
 * the back key both go through finishWithResult, so the caller always receives a result code tied
 * to isSuccess. initService does nothing.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.melnevex.core.bnkcore.flow.schedule.Utils.ScheduleUtil
import com.melnevex.core.bnkcore.flow.schedule.models.PurchaseTheaterTicket
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

/**
 * Result of a theater ticket purchase, opened by BuyTicketDetailActivity. A successful purchase
 * shows the event, date and time and answers RESULT_OK when closed, which closes the detail screen
 * too; a failed one answers RESULT_CANCELED, so the buyer can try again.
 */
class BuyTicketProcessActivity : BaseActivity() {

    private var isSuccess = false
    private var ticket: PurchaseTheaterTicket? = null
    private var theaterDate: String? = null
    private var theaterTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue must run before initView, because the view's text reads the fields it fills.
        initValue()
        initView()
        initService()
    }

    override fun initValue() {
        // A missing state extra counts as failure, giving the failed text and RESULT_CANCELED.
        isSuccess = intent.getBooleanExtra(ScheduleUtil.THEATER_PURCHASE_STATE, false)
        ticket = intent.getParcelableExtra(ScheduleUtil.THEATER_PURCHASE_TICKET)
        theaterDate = intent.getStringExtra(ScheduleUtil.THEATER_DATE)
        theaterTime = intent.getStringExtra(ScheduleUtil.THEATER_TIME)
    }

    override fun initView() {
        val message = TextView(this).apply {
            gravity = Gravity.CENTER
            text = if (isSuccess) {
                // listOfNotNull drops missing parts; with no event title, the text is the heading,
                // the date and the time on three lines.
                listOfNotNull("Purchase complete", ticket?.event?.title, theaterDate, theaterTime).joinToString("\n")
            } else {
                "Purchase failed"
            }
        }
        val done = Button(this).apply {
            text = "OK"
            setOnClickListener { finishWithResult() }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(message)
            addView(done)
        }
        setContentView(root)
    }

    override fun initService() {}

    override fun onBackPressed() {
        // super is not called; finishWithResult sets the result and then finishes.
        finishWithResult()
    }

    private fun finishWithResult() {
        // Only the code carries the outcome; the returned Intent holds no extras.
        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
