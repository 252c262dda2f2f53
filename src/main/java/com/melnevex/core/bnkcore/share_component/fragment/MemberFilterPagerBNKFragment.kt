/*
 * Lists BNK members in a RecyclerView for selection, optionally headed by a synthetic "choose all"
 * row, and reports each selection change to the host. The host context must implement
 * OnSelectMemberCallback, or attaching fails. The arguments supply the preselected ids and the
 * choose-all flag. Members come from the UserManager cache, or from a callback fetch when the
 * cache is null or empty. initView has to run before initValue because the list is pushed into the
 * adapter that initView creates.
 */
package com.melnevex.core.bnkcore.share_component.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.adapters.MemberFilterGroupAdapter
import com.melnevex.core.bnkcore.share_component.interfaces.OnSelectMemberCallback
import app.ui.binding.FragmentMemberFilterPagerBNKBinding

class MemberFilterPagerBNKFragment : BNKFragment() {

  private lateinit var binding: FragmentMemberFilterPagerBNKBinding

  private var selectedMemberIdList: ArrayList<Int> = ArrayList()
  private var chooseAllEnabled: Boolean = true
  private var callback: OnSelectMemberCallback? = null
  private var filterGroupAdapter: MemberFilterGroupAdapter? = null

  companion object {
    private const val KEY_MEMBER_LIST = "key_member_list"
    private const val KEY_CHOOSE_ALL = "choose_all"
    /**
     * This factory stores only the id list, so initValue reads the missing boolean as false. For
     * example, newInstance(arrayListOf(3, 5)) gives preselected ids 3 and 5 and no choose-all row.
     */
    fun newInstance(selectedMemberIdList: ArrayList<Int>): MemberFilterPagerBNKFragment {
      val fragment =
        MemberFilterPagerBNKFragment()
      val args = Bundle()
      args.putIntegerArrayList(KEY_MEMBER_LIST, selectedMemberIdList)
      fragment.arguments = args
      return fragment
    }

    /**
     * This factory stores only the flag, so the preselected id list ends up empty.
     */
    fun newInstance(
      chooseAllEnabled: Boolean = true
    ): MemberFilterPagerBNKFragment {
      val fragment =
        MemberFilterPagerBNKFragment()
      val args = Bundle()
      args.putBoolean(KEY_CHOOSE_ALL, chooseAllEnabled)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      callback = context as OnSelectMemberCallback
    } catch (e: ClassCastException) {
      // The cast failure is rethrown with a message that names the host context.
      throw ClassCastException("$context must implement OnSelectMemberCallback")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentMemberFilterPagerBNKBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    // addAllMember reaches filterGroupAdapter through a safe call, so running it before initView
    // would silently drop the list.
    initValue()
  }

  override fun initService() {

  }

  override fun initValue() {
    arguments?.let {
      selectedMemberIdList = it.getIntegerArrayList(KEY_MEMBER_LIST) ?: ArrayList()
      chooseAllEnabled = it.getBoolean(KEY_CHOOSE_ALL)
    }

    val bnkList = UserManager.getInstance().getBNKList()
    if (bnkList != null && bnkList.size > 0) {
      addAllMember(bnkList)
    } else {
      UserManager.getInstance().getMemberListWithCallback {
        addAllMember(it)
      }
    }


  }

  /**
   * Builds a new list instead of changing the input. With 30 members and choose-all on, the
   * adapter gets 31 items, and the first has id -100 and the subtitle "Choose all 30 persons".
   */
  private fun addAllMember(list: List<MemberProfile>) {
    val mList: ArrayList<MemberProfile> = ArrayList()
    mList.addAll(list)
    if (chooseAllEnabled) {
      val allMember = MemberProfile()
      allMember.id = -100
      allMember.displayName = "BNK48 Members"
      allMember.displayNameTh = "BNK48 Members"
      allMember.subtitle = "Choose all ${list.size} persons"
      allMember.subtitleTh = "Choose all ${list.size} persons"
      allMember.isChecked = true
      mList.add(0, allMember)
    }
    filterGroupAdapter?.setItemList(mList, selectedMemberIdList)
  }

  override fun initView() {
    // Each change from the adapter replaces the stored selection and is forwarded to the host's
    // BNK callback.
    filterGroupAdapter =
      MemberFilterGroupAdapter { selectedList ->
        selectedMemberIdList = selectedList
        callback?.selectedMemberBNKCallback(selectedList)
      }
    binding.recyclerView?.layoutManager =
      LinearLayoutManager(requireContext())
    binding.recyclerView?.adapter =
      filterGroupAdapter
  }
}
