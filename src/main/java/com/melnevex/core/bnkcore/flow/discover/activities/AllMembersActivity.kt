/*
 * Lists every member returned by the public all-members request, reusing the search adapter to
 * draw the rows. onCreate inflates the layout and then runs initView, initValue and initService in
 * that order. initView must come first: the request's completion callback writes into the adapter
 * that initView creates, and the ?. there would quietly drop the result if the adapter were still
 * null. A failed request shows a long toast. The close icon finishes the activity.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityAllMembersBinding
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.flow.search.SearchAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class AllMembersActivity : BaseActivity() {

    private lateinit var binding: ActivityAllMembersBinding
    private var mSearchAdapter: SearchAdapter? = null

    override fun initService() {
        ClientService.getInstance().realPublicApi.getAllMembers(object : IRequestListener<List<MemberProfile>> {
            override fun onError(errorInfo: ErrorInfo) {
                // The screen stays open with an empty list, and nothing here retries the request.
                Toast.makeText(this@AllMembersActivity, "Could not load members. Please try again.", Toast.LENGTH_LONG).show()
            }

            override fun onComplete(result: List<MemberProfile>) {
                // Every member in the list's own rows, as the search shows them before anything is typed.
                mSearchAdapter?.setInfo(result.map { MemberProfileInfo(it, true) }, null, false, true, true, false, 0, -1L)
            }
        })
    }

    override fun initView() {
        mSearchAdapter = SearchAdapter(this)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = mSearchAdapter
        binding.iconImage.setOnClickListener { finish() }
    }

    override fun initValue() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTransparentTextBlackStatusBar(true)

        // binding is lateinit, so it must be assigned here before initView reads it.
        binding = ActivityAllMembersBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        initView()
        initValue()
        initService()
    }
}
