/*
 * Shows one election-code history entry, passed in through the intent, and pages through the codes
 * in its set. initView fills the header from that entry and attaches the adapter and a scroll
 * listener. initService then fetches the first page. Each page's last id becomes the cursor for
 * the next request, and a running count numbers the rows. A single loading flag blocks overlapping
 * requests and, once an empty page arrives, stops all further loading.
 */
package com.melnevex.core.bnkcore.flow.election.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.election.adapter.ElectionCodeHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toDateFormatJes
import com.melnevex.core.bnkcore.utils.toNumberFormat

import app.ui.binding.ActivityElectionHistoryDetailBinding

class ElectionHistoryDetailActivity : BaseActivity() {
    /**
     * This is null if the intent lacks "codeDetail". In that case the request sends set id -1 and
     * the header texts use their fallbacks.
     */
    var mCodeInfo: ElectionHistoryResponseInfo? = null
    /**
     * Counts the codes loaded so far and is used to number each new page's rows.
     */
    var codeAmount = 0
    var mElectionCodeAdapter: ElectionCodeHistoryAdapter? = null
    private lateinit var binding: ActivityElectionHistoryDetailBinding
    /**
     * While true, the scroll listener sends no request. It is true during a request and stays true
     * for good after an empty page.
     */
    var loading = false
    /**
     * Holds the id of the last loaded code and is sent as the cursor for the next page. The first
     * request passes -1 instead.
     */
    var mLastestCode: Long? = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityElectionHistoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        mCodeInfo = intent.getParcelableExtra("codeDetail")
        mElectionCodeAdapter = ElectionCodeHistoryAdapter(this)

        initView()
        initValue()
        // This runs after initView so the adapter is already attached when the first page arrives.
        initService()
    }

    override fun initService() {
        // The flag is set before the first request so reaching the bottom of the list cannot start
        // a second one.
        loading = true
        loadElectionCode(-1)
    }

    override fun initValue() {
    }

    override fun initView() {
        binding.container?.setOnClickListener {
            BounceAnimationController().playAnimation(
                it,
                1.2f,
                0,
                250L
            ) {
                finish()
            }
        }
        binding.footerText?.text = mCodeInfo?.shopeeOrderId ?: ""
        // A null total counts as 0 and so takes the singular label. For example, 1 gives "1 Code"
        // and 3 gives "3 Codes".
        if(mCodeInfo?.totalCodeAmount ?: 0 <= 1L){
            binding.primaryText?.text = "${mCodeInfo?.totalCodeAmount?.toNumberFormat()} Code"
        }else{
            binding.primaryText?.text = "${mCodeInfo?.totalCodeAmount?.toNumberFormat()} Codes"
        }
        // Both parts come from sentAt with different patterns, giving text in the form "dd.MM.yyyy
        // | Time HH:mm".
        binding.secondaryText?.text = "${mCodeInfo?.sentAt?.toDateFormatJes("dd.MM.yyyy")} | Time ${
            mCodeInfo?.sentAt?.toDateFormatJes(
                "HH:mm"
            )
        }"
        binding.tertiaryText?.text = mCodeInfo?.sentToEmailAddress
        binding.recyclerList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerList?.addOnScrollListener(loadMoreListener)
        binding.recyclerList.apply {
            adapter = mElectionCodeAdapter
        }
    }

    fun loadElectionCode(lastestCode: Long) {
        ClientService.instance.electionAPI.getElectionCodeById(
            mCodeInfo?.setId ?: -1L,
            lastestCode,
            object : IRequestListener<List<ElectionCodeSetByIdInfo>> {
                // Clearing the flag means the next scroll to the bottom retries the same cursor.
                override fun onError(errorInfo: ErrorInfo) {
                    loading = false
                }

                override fun onComplete(result: List<ElectionCodeSetByIdInfo>) {
                    if (result.isNotEmpty()) {
                        // Numbering continues from earlier pages. With codeAmount 20 and a page of
                        // 10, the rows get seq 21 through 30.
                        result.forEachIndexed { index, electionCodeSetByIdInfo ->
                            electionCodeSetByIdInfo.seq = codeAmount + index + 1
                        }
                        mElectionCodeAdapter?.addInfo(result)
                        loading = false
                        // The cursor and the count are updated only after the rows are added, so
                        // the next page continues from this page's last id.
                        mLastestCode = result[result.size - 1].id
                        codeAmount += result.size
                    } else {
                        // An empty page means there is nothing more to load.
                        loading = true
                    }
                }

            })
    }

    protected var totalItemCount = 0

    // Loads the next page once the list cannot scroll further down.
    val loadMoreListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The check runs on scroll-state changes. When canScrollVertically(1) is false the
            // list is at its bottom, and one request starts if none is in progress.
            if (!recyclerView.canScrollVertically(1)) {
                if (!loading) {
                    loading = true
                    loadElectionCode(mLastestCode ?: -1L)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }
}
