/*
 * Hosts a tabbed pager for transferring one ticket and passes the ticket id and amount from the
 * launching intent to TransferTicketPagerAdapter. onCreate inflates the binding and calls
 * initView, which styles the tabs for brand or default apps, attaches the adapter and wires the
 * close image. Activity results are passed on to the adapter's current fragment.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.res.ColorRes
import app.ui.binding.TabbedHeaderBinding
import com.melnevex.core.bnkcore.flow.ticket.adapters.TransferTicketPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

class TransferTicketActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: TabbedHeaderBinding

    /**
     * Read lazily on first use in initView; a missing extra gives -1, which is passed to the
     * adapter unchanged.
     */
    private val ticketId: Long by lazy {
        intent?.getLongExtra(KEY_TICKET_ID, -1) as Long
    }

    private val ticketAmount: Long by lazy {
        intent?.getLongExtra(KET_TICKET_AMOUNT, -1) as Long
    }

    override fun initService() {}
    override fun initValue() {}

    override fun initView() {
        val isBrandApp = AppInfoUtils.instance.IS_BRAND_APP

        // Both branches use the same base color and the same 40, 40 indicator wrapping; only the
        // selected tab color differs between brand and default apps.
        with(binding.tabs) {
            if (isBrandApp) {
                setupWithViewPager(binding.viewPager, this@TransferTicketActivity.getColorEx(ColorRes.tabBaseColor), listOf(this@TransferTicketActivity.getColorEx(ColorRes.brandTabColor)))
                wrapTabIndicatorToTitle(40,40)
            } else {
                setupWithViewPager(binding.viewPager, this@TransferTicketActivity.getColorEx(ColorRes.tabBaseColor), listOf(this@TransferTicketActivity.getColorEx(ColorRes.defaultTabColor)))
                wrapTabIndicatorToTitle(40,40)
            }
        }

        val fragmentManager = supportFragmentManager
        val mAdapter = TransferTicketPagerAdapter(this, fragmentManager, ticketId, ticketAmount)
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = mAdapter


        binding.image?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the fragment the adapter holds as current; if there is no current
        // fragment, the result is dropped.
        if (binding.viewPager.adapter is TransferTicketPagerAdapter) {
            val adapter = binding.viewPager.adapter as TransferTicketPagerAdapter
            adapter.mCurrentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.image -> {
                bounceAnimation.onClickButtonWithAnimation(binding.image){
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    companion object {
        /**
         * Callers must put their extras under these keys for ticketId and ticketAmount to be read.
         */
        val KEY_TICKET_ID = "key_ticket_id"
        val KET_TICKET_AMOUNT = "key_ticket_amount"
    }

}
