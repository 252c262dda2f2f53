/*
 * Shows the result of a successful redeem. The GlobalRedeemCodeInfo passed in the "redeem_info"
 * extra supplies a name for the footer and a product list for the RecyclerView, and the button
 * closes the screen. No request is made, so all content comes from the intent.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager


import com.melnevex.core.bnkcore.flow.ticket.adapters.GlobalRedeemProductAdapter
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx

import app.res.ResourceIdTable

import app.ui.binding.ButtonRecyclerBinding

class GlobalRedeemSuccessActivity : BaseActivity() {
  private lateinit var binding: ButtonRecyclerBinding
  private lateinit var adapter: GlobalRedeemProductAdapter
  private var globalRedeemInfo: GlobalRedeemCodeInfo? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // initValue must run before initView, because initView reads globalRedeemInfo.
    initValue()
    setTransparentTextBlackStatusBar(true)
    binding = ButtonRecyclerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initView()
    initService()
  }

  override fun initValue() {
    // Stays null when the extra is absent, and the screen then shows an empty footer and submits a
    // null list.
    globalRedeemInfo = intent?.getParcelableExtra("redeem_info")
  }

  override fun initView() {
    val divider = LineSeparatorItemDecoration(getDrawableEx(ResourceIdTable.line_separator))
    divider.addLineToBottomOrRightOfLastItem = true
    divider.marginLeftOrTop = 10.toPX(this).toInt()
    divider.marginRightOrBottom = divider.marginLeftOrTop
    adapter = GlobalRedeemProductAdapter()
    binding.recyclerView.addItemDecoration(divider)
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter
    binding.footerView.text = globalRedeemInfo?.name.orEmpty()
    // The adapter gets a copy of the product list rather than the list held inside
    // globalRedeemInfo.
    adapter.submitList(globalRedeemInfo?.redeemProductList?.let { it.toMutableList() })
    binding.button.setOnClickListener {
      finish()
    }
  }

  override fun initService() {

  }
}
