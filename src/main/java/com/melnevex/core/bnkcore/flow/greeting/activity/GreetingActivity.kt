/*
 * Shows the greeting hub screen: a list of available greeting tickets, a redemption count and a
 * "new" badge for the user's greeting list. Each time the activity starts it sends two requests,
 * one for stats and one for available tickets, and pull-to-refresh re-runs that start logic. The
 * badge shows when the server's latestDate differs from the string stored under MY_GREETING_BADGE.
 * Opening the list stores the current latestDate, so the badge clears on return.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.flow.greeting.adapter.RedeemTicketAdapter
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyStatsInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketAvailableInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import app.ui.binding.SwipeListBinding

class GreetingActivity : BaseActivity() {

    private var sharePrefUtil: SharePrefUtil? = null
    /**
     * Holds the last stats result. It stays null until the stats request succeeds, and while it is
     * null, tapping the list saves nothing.
     */
    private var statInfo: GreetingMyStatsInfo? = null

    private lateinit var binding: SwipeListBinding
    private var redeemTicketAdapter: RedeemTicketAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = SwipeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run after the binding is set, since it wires listeners on binding views;
        // initValue and initService do nothing here.
        initView()
        initValue()
        initService()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from AddTicket or MyGreetingActivity reloads the
        // stats and the list.
        checkBadgeTicket()
        getTicketAvailableList()
    }

    private fun checkBadgeTicket() {
        // This request stops the refresh spinner in both outcomes, while the ticket request stops
        // it only on success.
        ClientService.instance.ticketApi.greetingMyStats(object :
            IRequestListener<GreetingMyStatsInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                binding.refreshLayout?.isRefreshing = false
            }

            override fun onComplete(result: GreetingMyStatsInfo) {
                checkShowNewBadge(result)
                binding.refreshLayout?.isRefreshing = false
            }

        })
    }

    private fun checkShowNewBadge(info: GreetingMyStatsInfo) {
        statInfo = info
        binding.apply {
            emptyText?.text = info.totalRedemptionItem.toString()
            // An empty or null latestDate hides the badge. Otherwise the badge shows only while
            // the stored string differs from latestDate.
            if (info.latestDate.isNullOrEmpty()) {
                imageSecond?.visibility = View.GONE
            } else if (sharePrefUtil?.getString("MY_GREETING_BADGE") != info.latestDate
            ) {
                imageSecond?.visibility = View.VISIBLE
            } else {
                imageSecond?.visibility = View.GONE
            }
        }

    }

    override fun initView() {
        sharePrefUtil = SharePrefUtil(this)
        redeemTicketAdapter = RedeemTicketAdapter(this)
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@GreetingActivity)
            recyclerView.adapter = redeemTicketAdapter
            actionButton?.setOnClickListener {
                BounceAnimationController().onClickButtonWithAnimation(it) {
                    val bundle = Bundle().apply {
                        putBoolean("open_from_greeting", true)
                    }
                    val intent = Intent(this@GreetingActivity, AddTicket::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            listLayout?.setOnClickListener {
                startActivity(Intent(this@GreetingActivity, MyGreetingActivity::class.java))
                // Saving latestDate here makes the next onStart hide the badge unless the server
                // reports a different date.
                statInfo?.let { saveLastDateForShowBadge(it) }
            }

            headerLayout?.setOnClickListener { finish() }

            refreshLayout?.setOnRefreshListener {
                // Calling onStart directly repeats both requests, and their callbacks stop the
                // spinner.
                this@GreetingActivity.onStart()
            }
        }

    }

    private fun getTicketAvailableList() {
        ClientService.instance.ticketApi.greetingTicketAvailable(object :
            IRequestListener<List<GreetingTicketAvailableInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                showPlaceholder()
            }

            override fun onComplete(result: List<GreetingTicketAvailableInfo>) {
                // An empty result shows the placeholder instead of the list, the same as an error
                // does.
                if (result.isEmpty()) {
                    showPlaceholder()
                    binding.refreshLayout?.isRefreshing = false
                } else {
                    hidePlaceholder()
                    redeemTicketAdapter?.setItemList(result)
                    binding.refreshLayout?.isRefreshing = false
                }
            }

        })
    }

    private fun hidePlaceholder() {
        binding.apply {
            footerLayout?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

    }

    private fun showPlaceholder() {
        binding.apply {
            footerLayout?.visibility = View.VISIBLE
            // INVISIBLE keeps the list's layout space while the placeholder footer shows.
            recyclerView.visibility = View.INVISIBLE
        }
    }

    private fun saveLastDateForShowBadge(info: GreetingMyStatsInfo) {
        sharePrefUtil?.save("MY_GREETING_BADGE", info.latestDate)
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    companion object {
        /**
         * This differs from GreetingConstance.DOWNLOAD_PATH by adding a parent folder.
         */
        const val DOWNLOAD_GREETING_PATH = "StarApp/Greeting You Online"
    }


}
