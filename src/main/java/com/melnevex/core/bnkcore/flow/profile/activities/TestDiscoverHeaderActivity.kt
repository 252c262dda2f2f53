/*
 * Debug screen that lists the header entries returned by the public API's debug header endpoint.
 * The adapter is created in onCreate before initView attaches it to the RecyclerView, and the
 * request in initService later fills it. Tapping the container closes the screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardListBinding
import com.melnevex.core.bnkcore.flow.profile.adapter.TestDiscoverHeaderAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.DebugHeaderListInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TestDiscoverHeaderActivity : BaseActivity() {
    private lateinit var binding: CardListBinding
    private var testHeaderAdapter: TestDiscoverHeaderAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardListBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        testHeaderAdapter = TestDiscoverHeaderAdapter()
        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {
        // On failure nothing is shown and the list keeps whatever the adapter already held.
        compositeDisposable.add(ClientService.getInstance().realPublicApi.getDebugHeaderList(object : IRequestListener<List<DebugHeaderListInfo>> {
            override fun onComplete(result: List<DebugHeaderListInfo>) {
                // Hands the whole response to the adapter, which exists by now because onCreate
                // builds it before initService is called.
                testHeaderAdapter?.setItemList(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        }))
    }

    override fun initView() {
        binding.container?.setOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = testHeaderAdapter
    }
}
