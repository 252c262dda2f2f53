/*
 * Shows the details of one redeemed code. It reads the code from the "code" intent extra, asks the
 * API for that code's details for the current user, and fills the header texts and the product
 * list from the result. onCreate sets up the divider, adapter and list before initService starts
 * the request, so the completion callback finds the adapter ready. An error only shows a toast and
 * leaves the views unchanged.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager


import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.adapters.GlobalRedeemProductAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemHistoryDetails
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.res.ResourceIdTable

import app.ui.binding.AppBarListBinding

class GlobalRedeemHistoryDetailActivity : BaseActivity() {

  private lateinit var binding: AppBarListBinding
  private lateinit var adapter: GlobalRedeemProductAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initValue()
    setTransparentTextBlackStatusBar(true)
    binding = AppBarListBinding.inflate(layoutInflater)
    setContentView(binding.rootView)
    initView()
    initService()
  }

  override fun initValue() {

  }

  override fun initView() {
    val divider = LineSeparatorItemDecoration(getDrawableEx(ResourceIdTable.line_separator))
    divider.addLineToBottomOrRightOfLastItem = true
    // The divider is inset 10 units, converted with toPX, at the start, and the end margin copies
    // that value.
    divider.marginLeftOrTop = 10.toPX(this).toInt()
    divider.marginRightOrBottom = divider.marginLeftOrTop
    adapter = GlobalRedeemProductAdapter()
    binding.itemList.addItemDecoration(divider)
    binding.itemList.layoutManager = LinearLayoutManager(this)
    binding.itemList.adapter = adapter
    binding.appBar.setOnHomeButtonClick {
      finish()
    }
  }

  override fun initService() {
    // A missing extra becomes an empty string, which is still sent to the API.
    val code = intent?.getStringExtra("code").orEmpty()
    performGetRedeemCodeHistoryDetails(code)
  }

  private fun performGetRedeemCodeHistoryDetails(code: String) {
    // Uses -1 as the user id when no profile is loaded.
    val userId = UserManager.getInstance().profile?.id ?: -1
    ClientService.getInstance().realUserAPI.getGlobalRedeemHistoryDetail(userId, code, object : IRequestListener<GlobalRedeemHistoryDetails> {
      override fun onComplete(result: GlobalRedeemHistoryDetails) {
        updateDetails(result)
      }

      override fun onError(errorInfo: ErrorInfo) {
        errorInfo.message.showToast(this@GlobalRedeemHistoryDetailActivity)
      }

    })
  }

  /**
   * Maps the response onto the shared list layout: the code goes to the header, the creation time
   * to the subheader, and the title and description to the counter and empty texts, with null
   * shown as empty.
   */
  private fun updateDetails(data: GlobalRedeemHistoryDetails) {
    binding.headerText?.text = data.redeemCode()
    binding.subheaderText?.text = data.createdAt()
    binding.counterText?.text = data.title.orEmpty()
    binding.emptyText?.text = data.description.orEmpty()

    // Only an explicit true shows the background image, and false or null hides it.
    if (data.isNFC == true) {
      binding.backgroundImage?.visible()
    } else {
      binding.backgroundImage?.gone()
    }

    // The footer is hidden when the product list is null or empty, and a null list reaches the
    // adapter as null.
    binding.footerText?.setVisible(!data.redeemProductList.isNullOrEmpty())
    adapter.submitList(data.redeemProductList?.let { it.toMutableList() })
  }
}
