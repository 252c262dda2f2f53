/*
 * Lists the member ids that the caller passed in the "memberList" integer extra, in a single
 * vertical recycler view. The list is read in onCreate before initView hands it to the adapter.
 * Nothing is fetched from the network. A tap on the relative layout closes the screen. An
 * OpenEventDetailEvent opens the event detail screen.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingRecyclerBinding
import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.TheatersAndConsMemberListAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheatersAndConcertsMembersActivity : BaseActivity() {
    private lateinit var binding: LoadingRecyclerBinding
    private var mTheatersAndConsMemberAdapter: TheatersAndConsMemberListAdapter? = null
    private var mMemberList: ArrayList<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = LoadingRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before initView, which reads the list. A caller that omits the extra
        // leaves this null, and the !! in initView then throws.
        mMemberList = intent.getIntegerArrayListExtra("memberList")
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding?.relativeLayout?.setOnClickListener { finish() }

        mTheatersAndConsMemberAdapter = TheatersAndConsMemberListAdapter()
        binding.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@TheatersAndConcertsMembersActivity, RecyclerView.VERTICAL, false)
            adapter = mTheatersAndConsMemberAdapter
        }

        mTheatersAndConsMemberAdapter?.apply {
            // toList hands the adapter a separate read-only list rather than the activity's
            // ArrayList.
            setItemList(mMemberList!!.toList())
        }
    }

    override fun initValue() {
    }

    override fun initService() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openEventDetail(event: OpenEventDetailEvent) {
        // Unlike the main performance list, this puts no "eventId" extra on the intent.
        startActivity(Intent(this, TheatersAndConcertsEventDetailActivity::class.java))
    }
}
