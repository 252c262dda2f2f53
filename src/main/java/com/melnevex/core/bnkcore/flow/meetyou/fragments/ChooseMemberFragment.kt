/*
 * Shows a divided list of redeemable members, taking the entry at the position given through
 * newInstance from a collection that an activity-scoped ChooseMemberViewModel publishes, so
 * sibling instances share one view model and each reads its own slot. onCreate reads the position
 * and obtains the view model, onCreateView inflates the binding, and onViewCreated then wires the
 * adapter, divider and observer, so viewModel and binding are both set before initView runs. Taps
 * on a row go to whichever of the parent fragment or the activity implements
 * OnMemberSelectedListener.
 */
package com.melnevex.core.bnkcore.flow.meetyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ResourceIdTable
import app.ui.binding.ListFooterBinding
import com.melnevex.core.bnkcore.flow.meetyou.adapters.ChooseMemberAdapter
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.ChooseMemberViewModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.melnevex.core.bnkcore.utils.extensions.observe
import com.melnevex.core.bnkcore.utils.extensions.removeObservers
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class ChooseMemberFragment : BNKFragment() {

  private lateinit var binding: ListFooterBinding
  private lateinit var viewModel: ChooseMemberViewModel
  private var adapter: ChooseMemberAdapter? = null
  /**
   * Stays -1 only when arguments is null; Bundle.getInt returns 0 for a missing key, so a fragment
   * built without newInstance reads position 0.
   */
  private var position = -1

  override fun initService() = Unit

  override fun initValue() {
    position = arguments?.getInt("position") ?: -1
  }

  override fun initView() {
    adapter = ChooseMemberAdapter()
    adapter?.onItemClick = getOnMemberListItemClickListener()
    val divider = LineSeparatorItemDecoration(this.getDrawable(ResourceIdTable.line_divider))
    // Ten units converted by toPX for the current context; the same inset is then reused for the
    // right or bottom side.
    divider.marginLeftOrTop = 10.toPX(requireContext()).toInt()
    divider.marginRightOrBottom = divider.marginLeftOrTop
    binding.listView.addItemDecoration(divider)
    binding.listView.layoutManager = LinearLayoutManager(this.requireContext())
    binding.listView.adapter = adapter

    observe(viewModel.redeemableMemberList) { memberList ->

      if (view != null && isAdded) {

        // toMutableList hands the adapter a new list rather than the view model's own list object.
        adapter?.submitList(memberList?.get(position)?.let { it.toMutableList() })

        // The footer shows only when isBlank is false for the query text and this position's list is
        // empty; a null list keeps it hidden.
        binding.footerLayout?.setVisible(
          !viewModel.queryText.isBlank() && memberList?.get(position)?.isEmpty() == true
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initValue()
    viewModel = ViewModelProvider(this.requireActivity()).get(ChooseMemberViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ListFooterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    this.removeObservers(viewModel.redeemableMemberList)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  /**
   * Checks the parent fragment before the activity, so a nested host wins when both implement the
   * interface; the adapter gets null when neither does.
   */
  private fun getOnMemberListItemClickListener(): OnMemberSelectedListener? {
    return if (parentFragment is OnMemberSelectedListener) {
      parentFragment as OnMemberSelectedListener?
    } else if (activity is OnMemberSelectedListener) {
      activity as OnMemberSelectedListener?
    } else {
      null
    }
  }

  /**
   * Implemented by the parent fragment or the activity to receive the
   * member picked in this fragment.
   */
  interface OnMemberSelectedListener {
    fun onMemberSelected(memberProfile: MemberProfile)
  }

  companion object {
    fun newInstance(position: Int): ChooseMemberFragment {
      val fragment = ChooseMemberFragment()
      val args = Bundle()
      args.putInt("position", position)
      fragment.arguments = args
      return fragment
    }
  }
}
