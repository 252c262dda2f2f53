/*
 * Shows the ranking of one special fans day batch, chosen by the batch id passed in the launching
 * intent under KEY_BATCH_ID. onCreate inflates the toolbar list layout and calls initView,
 * initValue and initService in that order. initService requests the batch ranking only when the id
 * is nonzero. A non-empty ranking is filled in from the cached member list and shown through a new
 * adapter, while an empty one reveals the footer instead. The header closes the screen after its
 * bounce animation.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ToolbarListScreenBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ranking.adapter.SpecialFanDayHistoryDetailAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class SpecialFanDayHistoryDetailActivity: BaseActivity(),View.OnClickListener {

    private var historyDetailAdapter: SpecialFanDayHistoryDetailAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Read once, on first use. A missing extra yields 0, which initService treats as no batch and
     * skips the request.
     */
    private val batchId: Long by lazy { intent?.getLongExtra(KEY_BATCH_ID, 0) as Long }
    private lateinit var binding: ToolbarListScreenBinding

    private fun onLoadHistoryDetail(batchId: Long) {
        // The request handle is added to the inherited compositeDisposable.
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi
                .getHistoryRanking(batchId, object : IRequestListener<SpecialFansDayRankingList> {
                    override fun onComplete(result: SpecialFansDayRankingList) {
                        // ranking is asserted non-null. For example, a batch with zero entries
                        // shows the footer and leaves the list without an adapter.
                        if(result.ranking!!.isNotEmpty())
                            setInfo(result)
                        else
                            binding.footerLayout.visibility = View.VISIBLE
                    }
                    override fun onError(errorInfo: ErrorInfo) {}
                })
        )
    }

    private fun setInfo(result: SpecialFansDayRankingList) {
        // Fill in member details from the cached member list
        result.ranking!!.forEach {
            // Each field repeats the lookup by member id. With no matching member, or no cached
            // list, that field becomes null.
            it.imageUrl = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.profileImageUrl
            it.graduatedAt = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.graduatedAt
            it.memberName = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.displayName
        }.also {
            // The adapter receives the whole result, not only its ranking list, after every entry
            // has been filled in.
            historyDetailAdapter = SpecialFanDayHistoryDetailAdapter( result)
        }
        // A new layout manager replaces the one set in initView before the adapter is attached.
        linearLayoutManager = LinearLayoutManager(this)
        binding.itemList?.layoutManager = linearLayoutManager
        binding.itemList?.adapter = historyDetailAdapter
        historyDetailAdapter!!.notifyDataSetChanged()
    }

    override fun initService() {
        if (batchId != 0L) {
            onLoadHistoryDetail(batchId)
        }
    }

    override fun initValue() {

    }

    override fun initView() {
        binding.itemList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = historyDetailAdapter
        }
        binding.headerLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if(v == binding.headerLayout){
            bounceAnimation.onClickButtonWithAnimation(
                binding.headerLayout
            ) { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }


    companion object {
        /**
         * Extra key under which callers pass the Long batch id that batchId reads.
         */
        val KEY_BATCH_ID = "key_batch_id"
    }
}
