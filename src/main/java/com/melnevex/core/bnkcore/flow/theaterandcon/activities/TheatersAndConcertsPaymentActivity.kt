/*
 * Hosts the theater and concert checkout screen, whose only setup attaches a checkout-payment
 * adapter to the list recycler view. initValue and initService do nothing, so this activity
 * supplies no rows. Anything displayed comes from the adapter itself.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityTheatersAndConcertsCheckoutBinding
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.TheatersAndConcertsCheckOutPaymentAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TheatersAndConcertsPaymentActivity : BaseActivity() {
    private lateinit var binding: ActivityTheatersAndConcertsCheckoutBinding
    /**
     * The adapter is built on first access, which happens in initView when it is assigned to the
     * list.
     */
    private val theaterAndConCheckOutAdapter: TheatersAndConcertsCheckOutPaymentAdapter by lazy { TheatersAndConcertsCheckOutPaymentAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityTheatersAndConcertsCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView needs the binding set just above, because it reaches the list through it.
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(this@TheatersAndConcertsPaymentActivity, RecyclerView.VERTICAL, false)
            adapter = theaterAndConCheckOutAdapter
        }
    }

    override fun initValue() {
    }

    override fun initService() {
    }
}
