/*
 * Lists meetings of one meeting type, passed through newInstance, in a paged, pull-to-refresh list
 * backed by a fragment-scoped MyMeetingViewModel. onCreate builds the view model from the type
 * argument, onCreateView inflates the binding, and onViewCreated wires the list before requesting
 * data through initService. Results and errors come back through the view model's myMeeting live
 * data and its error handler, and both stop the refresh spinner. Scrolling to the end asks for
 * more rows, passing the adapter's current item count.
 */
package com.melnevex.core.bnkcore.flow.meetyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.RecyclerWithRefreshBinding
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MyMeetingAdapter
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.MyMeetingViewModel
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.MyMeetingViewModelFactory
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.melnevex.core.bnkcore.utils.extensions.observe
import com.melnevex.core.bnkcore.utils.extensions.removeObservers
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class MyMeetingFragment : BNKFragment() {

  private lateinit var viewModel: MyMeetingViewModel
  private lateinit var adapter: MyMeetingAdapter
  private lateinit var binding: RecyclerWithRefreshBinding
  private lateinit var layoutManager: LinearLayoutManager

  private fun getOnJoinMeetingListener(): OnJoinMeetingListener? {
    return if (parentFragment is OnJoinMeetingListener) {
      parentFragment as OnJoinMeetingListener?
    } else if (activity is OnJoinMeetingListener) {
      activity as OnJoinMeetingListener?
    } else {
      null
    }
  }

  override fun initService() {
    viewModel.getMyMeeting()
  }

  override fun initValue() {
    // getString returns null when the key is missing, so the factory then gets an empty meeting
    // type.
    val viewModelFactory = MyMeetingViewModelFactory(arguments?.getString("meeting_type") ?: "")
    viewModel = ViewModelProvider(this, viewModelFactory).get(MyMeetingViewModel::class.java)
      ?: ViewModelProvider(this).get(MyMeetingViewModel::class.java)
  }

  override fun initView() {

    val lineDivider = LineSeparatorItemDecoration(this.getDrawable(ResourceIdTable.line_divider_with_last))
    lineDivider.isAddLineToBottomOrRightOfLastItem = true

    binding.recyclerView.addItemDecoration(lineDivider)

    layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager

    adapter = MyMeetingAdapter(viewModel.meetingType)
    adapter.onJoinMeeting = getOnJoinMeetingListener()
    binding.recyclerView.adapter = adapter

    // Clears the refresh spinner on failure as well, otherwise a failed pull-to-refresh would
    // leave it spinning.
    viewModel.setOnHandleError { _, message ->
      if (isAdded && view != null) {
        binding.swipeRefresh?.isRefreshing = false
        message.showToast(requireContext())
      }
    }

    observe(viewModel.myMeeting) { myMeeting ->
      if (isAdded && view != null) {
        binding.swipeRefresh?.isRefreshing = false

        adapter.submitList(myMeeting?.let { it.toMutableList() })

        // The empty-state bar shows only for an empty list and the list only for a non-empty one;
        // a null value hides both.
        binding.includedBar.root.setVisible(myMeeting?.isEmpty() == true)
        binding.recyclerView?.setVisible(
          myMeeting?.isNotEmpty() == true
        )
      }
    }

    // Loads the next page once the last item comes into view
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (view != null && isAdded)
          // True once the last item is on screen: with 10 items, 4 visible children and the first
          // visible at index 6, 4 + 6 = 10 reaches itemCount, and unless the view model reports
          // isAllLoaded or isLoading, getMyMeeting is called with 10, the adapter's count.
          if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount) {
            if (!viewModel.isAllLoaded && !viewModel.isLoading)
              viewModel.getMyMeeting(adapter.itemCount)
          }
      }
    })

    binding.swipeRefresh.setOnRefreshListener {
      // Reloads through the same call used on view creation, with no count argument.
      initService()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initValue()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = RecyclerWithRefreshBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Pairs with the observe call in initView, which runs again whenever the view is recreated
    // while the fragment and its view model live on.
    this.removeObservers(viewModel.myMeeting)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initService()
  }

  interface OnJoinMeetingListener {
    fun onJoinMeeting(
      eventId: Long,
      memberId: Long,
      queueNo: Long,
      refCode: String?,
      totalQueueBeforeMe: String?,
      totalMinsBeforeMe: String?,
      endDate: String?
    )
  }

  companion object {
    fun newInstance(meetingType: String) = MyMeetingFragment().apply {
      val args = Bundle()
      args.putString("meeting_type", meetingType)
      arguments = args
    }
  }
}
