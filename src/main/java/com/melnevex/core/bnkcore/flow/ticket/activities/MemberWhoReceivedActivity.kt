/*
 * Shows in a vertical list the members whose ids arrive in the launching intent, together with
 * member profiles from UserManager. onCreate inflates the layout and attaches the adapter in
 * initView. initService then uses the cached member list, or loads it when that is null or empty.
 * Both paths end in setupMemberWhoReceived, which hands the profiles and ids to the adapter.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityMemberWhoReceivedBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.adapters.MemberWhoReceivedAdapter
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class MemberWhoReceivedActivity : BaseActivity() {
    private lateinit var binding: ActivityMemberWhoReceivedBinding
    /**
     * Read lazily on first use inside setupMemberWhoReceived, so the intent extra is touched only
     * once member profiles are available.
     */
    private val listMemberId by lazy { intent?.getIntegerArrayListExtra(KEY_MEMBER_RECEIVED) as ArrayList<Int> }
    private val memberWhoReceivedAdapter by lazy { MemberWhoReceivedAdapter() }
    private var memberList: List<MemberProfile>? = emptyList()

    companion object {
        val KEY_MEMBER_RECEIVED = "key_member_received"
    }

    private fun onLoadMemberList() {
        UserManager.INSTANCE.loadMemberprofiles { memberArrayList ->
            if (memberArrayList.isNotEmpty()) {
                memberList = memberArrayList
                setupMemberWhoReceived()
            } else {
                Toast.makeText(this@MemberWhoReceivedActivity, "Error", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupMemberWhoReceived() {
        memberList?.let {
            // When no ids were passed, a single id 0 is added so the adapter gets a non-empty
            // list; the list is then non-empty, so later calls add nothing more.
            if (listMemberId.isEmpty()) {
                listMemberId.add(0)
            }
            memberWhoReceivedAdapter.setInfo(it, listMemberId)
        }
    }

    override fun initValue() {

    }

    override fun initService() {
        val memberListInUser = UserManager.INSTANCE.getMemberList()
        // Stored even when null, in which case the let in setupMemberWhoReceived skips the
        // adapter.
        memberList = memberListInUser
        if (memberListInUser.isNullOrEmpty()) {
            // onLoad memberList
            onLoadMemberList()
        } else {
            setupMemberWhoReceived()
        }
    }

    override fun initView() {
        with(binding) {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(this@MemberWhoReceivedActivity)
                adapter = memberWhoReceivedAdapter
            }
            relativeLayout?.setOnClickListener { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberWhoReceivedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setTransparentTextBlackStatusBar(true)
        // initView runs first so the RecyclerView already has its adapter when initService fills
        // it.
        initView()
        initService()
    }
}
