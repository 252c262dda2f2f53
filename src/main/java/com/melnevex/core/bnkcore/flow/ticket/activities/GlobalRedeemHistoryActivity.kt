/*
 * Shows the current user's redeem history as a list that loads TAKE items at a time as the user
 * scrolls. onCreate reads the user id, inflates the layout and sets up the RecyclerView and its
 * scroll listener. Only then does it request the first page with skip 0, because the request
 * callback uses the adapter and binding. Each page is appended to historyList, and a copy of that
 * list is resubmitted to the adapter. isLoading and isAllLoaded decide whether another request may
 * start.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.adapters.GlobalRedeemHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemHistory
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible

import app.ui.binding.ActivityGlobalRedeemHistoryBinding

class GlobalRedeemHistoryActivity : BaseActivity() {
  private lateinit var binding: ActivityGlobalRedeemHistoryBinding
  private lateinit var adapter: GlobalRedeemHistoryAdapter
  private lateinit var layoutManager: LinearLayoutManager
  /**
   * Falls back to -1 when no profile is loaded, and requests are still sent with that value.
   */
  private var userId: Long = -1

  private var isLoading = false
  /**
   * Set once a page comes back shorter than TAKE, after which the scroll listener stops requesting
   * more.
   */
  private var isAllLoaded = false
  /**
   * Holds every page received so far, in arrival order, and is created on the first successful
   * response.
   */
  private var historyList: ArrayList<GlobalRedeemHistory>? = null
  private val TAKE = 20

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initValue()
    setTransparentTextBlackStatusBar(true)
    binding = ActivityGlobalRedeemHistoryBinding.inflate(layoutInflater)

    setContentView(binding.root)

    initView()
    initService()
  }

  override fun initValue() {
    userId = UserManager.getInstance().profile?.id ?: -1
  }

  override fun initView() {
    adapter = GlobalRedeemHistoryAdapter()
    layoutManager = LinearLayoutManager(this)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Ignores scroll events while the activity is closing, so no new request starts then.
        if (isDestroyed || isFinishing) {
          return
        }
        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // Request the next page once the end of the list is reached
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && !isAllLoaded && !isLoading) {
          // The adapter's current count is the offset: with 20 items shown, the next call asks for
          // skip 20 and take 20.
          performGetRedeemCodeHistory(adapter.itemCount)
        }
      }
    })
    binding.appBar.setOnHomeButtonClick {
      finish()
    }
  }

  override fun initService() {
    performGetRedeemCodeHistory(0)
  }

  private fun performGetRedeemCodeHistory(skip: Int) {
    isLoading = true
    ClientService.getInstance().realUserAPI.getGlobalRedeemHistories(userId, skip, TAKE, object : IRequestListener<List<GlobalRedeemHistory>> {
      override fun onComplete(result: List<GlobalRedeemHistory>) {
        if (historyList == null) {
          historyList = arrayListOf()
        }
        historyList?.addAll(result)
        // For example, a second page of 7 items (7 < 20) marks the list complete, while a full
        // page of 20 leaves it open.
        if (result.size < TAKE) {
          isAllLoaded = true
        }
        isLoading = false
        // A fresh copy is submitted each time, so later appends to historyList do not change the
        // list the adapter already holds.
        adapter.submitList(historyList?.let { it.toMutableList() })
        // Empty state is shown only when everything is loaded and nothing was found
        binding.contentContainer?.setVisible(historyList?.isEmpty() == true && isAllLoaded)
      }

      override fun onError(errorInfo: ErrorInfo) {
        // Clearing the flag lets a later scroll to the end retry the same offset.
        isLoading = false
        binding.contentContainer?.gone()
        errorInfo.message.showToast(this@GlobalRedeemHistoryActivity)
      }

    })
  }

}
