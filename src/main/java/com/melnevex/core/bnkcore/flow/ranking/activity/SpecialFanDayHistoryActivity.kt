/*
 * Shows a scrollable history of special fans day entries fetched from the public API. onCreate
 * inflates the binding, then runs initView, initValue and initService in that order. initView
 * attaches the layout manager while the adapter is still null, and initService swaps in a filled
 * adapter once the request completes. Each entry gets its picture, graduation date and name from
 * the member list cached in UserManager. Tapping the header plays the bounce animation and then
 * closes the screen.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivitySpecialFanDayHistoryBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ranking.adapter.SpecialFanDayHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayHistoryInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import retrofit2.Response

class SpecialFanDayHistoryActivity : BaseActivity(), View.OnClickListener {

    private var historyAdapter: SpecialFanDayHistoryAdapter? = null
    private lateinit var binding: ActivitySpecialFanDayHistoryBinding

    /**
     * Only a response with a non-null body reaches the callback. Errors and a null body end
     * silently, so the list stays empty.
     */
    private fun getSpecialFansDayRankingList(callback: (List<SpecialFansDayHistoryInfo>) -> Unit){
        ClientService.getInstance().realPublicApi.getSpecialFansDayHistory(object :
            IRequestListener<Response<List<SpecialFansDayHistoryInfo>>> {
            override fun onError(errorInfo: ErrorInfo) {
            }

            override fun onComplete(result: Response<List<SpecialFansDayHistoryInfo>>) {
                result.body()?.let {
                    callback.invoke(it)
                }
            }

        })
    }

    override fun initService() {
        getSpecialFansDayRankingList { specialFansDayRankingList ->
            // Fill in member details from the cached member list
            specialFansDayRankingList.forEach {
                // Each field does its own lookup by matching the member id to memberId. An entry
                // with no match, or a missing cached list, gets null in that field.
                it.imageUrl = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.profileImageUrl
                it.graduatedAt = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.graduatedAt
                it.memberName = UserManager.INSTANCE.getMemberList()?.firstOrNull { item -> item.id == it.memberId }?.displayName
            }.also {
                // A fresh adapter is built for each response and replaces the null one set in
                // initView.
                historyAdapter = SpecialFanDayHistoryAdapter(specialFansDayRankingList)
                binding.itemList.adapter = historyAdapter
                historyAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        binding.itemList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = historyAdapter
        }
        binding.headerLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if(v == binding.headerLayout){
            bounceAnimation.onClickButtonWithAnimation(binding.headerLayout) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before initView or any callback touches
        // it.
        binding = ActivitySpecialFanDayHistoryBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun initValue() {

    }
}
