/*
 * Debug screen listing footer (tab bar) entries from the public API together with the current
 * members who have not graduated. initService reads the member list from UserManager once, keeping
 * only entries whose graduatedAt is null. It then requests the footer list and gives both lists to
 * the adapter when the response arrives. The adapter is built in onCreate before initView binds it
 * to the RecyclerView.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingListBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.TestFooterAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.DebugTabbarListInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TestFooterActivity: BaseActivity() {
    private lateinit var binding: LoadingListBinding
    private var testFooterAdapter: TestFooterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        testFooterAdapter = TestFooterAdapter()
        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {
        // Filtered before the request starts, so changes to UserManager's member list while the
        // request is in flight are not reflected.
        val listMember: List<MemberProfile>? = UserManager.getInstance().getMemberList()?.filter { it.graduatedAt == null }

        compositeDisposable.add(ClientService.getInstance().realPublicApi.getDebugFooterList(object : IRequestListener<List<DebugTabbarListInfo>> {
            override fun onComplete(result: List<DebugTabbarListInfo>) {
                // If getMemberList() returned null, the list shows no rows.
                testFooterAdapter?.setItemList(result, listMember ?: emptyList())
            }

            // Errors are ignored, leaving the list with whatever the adapter held.
            override fun onError(errorInfo: ErrorInfo) {
            }
        }))
    }

    override fun initView() {
        binding.emptyPanel?.setOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = testFooterAdapter
    }
}
