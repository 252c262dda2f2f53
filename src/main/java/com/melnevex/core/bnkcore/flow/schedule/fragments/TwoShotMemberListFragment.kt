/*
 * Shows every member returned by the member API in a full-screen, frameless, three-column grid
 * dialog, lets the user pick one, and then opens that member's schedule dialog. onViewCreated sets
 * up the click handlers, creates the adapter and only then requests members, so the request
 * callbacks can push data into an existing adapter. Member data arrives through the request
 * callbacks. Selections arrive as a sticky TwoShotSelectedEvent, received only between onStart and
 * onStop. mListMemberProfile, mCheckedList and mPosition are shared state: each data load resets
 * every flag to false, and each selection event rebuilds the flags with at most one set.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.res.AppStyles
import app.ui.binding.ToolbarRecyclerBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.TwoShotSelectedEvent
import com.melnevex.core.bnkcore.flow.schedule.adapters.TwoShotMemberListAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.PreviewPhotoActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TwoShotMemberListFragment : BNKFragment() {

    private lateinit var binding: ToolbarRecyclerBinding
    /**
     * Cached root view: onCreateView inflates the binding only while this is null, and after that
     * it returns the same view.
     */
    var mRootView: View? = null

    var mTwoShotAdapter: TwoShotMemberListAdapter? = null
    var mListMemberProfile: List<MemberProfile>? = null
    /**
     * Selection flags that run parallel to mListMemberProfile, one per index, and are handed to
     * the adapter together with the list.
     */
    var mCheckedList: ArrayList<Boolean>? = null
    /**
     * Index read by the button handler; it starts at 0 and changes only in setTwoShot.
     */
    var mPosition: Int? = 0


    companion object {

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment TwoShotMemberListFragment.
         */
        fun newInstance(): TwoShotMemberListFragment {
            val args = Bundle()
            val fragment = TwoShotMemberListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initService() {
        // Every success path stores the list, resets all flags to false and redraws the grid.
        ClientService.getInstance().realPublicApi.getAllMembers(object : IRequestListener<List<MemberProfile>> {
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(context, errorInfo.message, Toast.LENGTH_LONG).show()
            }

            override fun onCachingBody(result: List<MemberProfile>) {

                // Prefer the member list already held by UserManager over the cached body
                if (UserManager.getInstance().memberList != null) {
                    mListMemberProfile = UserManager.getInstance().memberList!!
                    mCheckedList = ArrayList()
                    for (i in mListMemberProfile!!.indices) {
                        mCheckedList!!.add(false)
                    }
                    mTwoShotAdapter?.setInfo(mListMemberProfile!!,mCheckedList!!)
                    mTwoShotAdapter?.notifyDataSetChanged()
                } else {
                    // Fallback: uses the cached result and saves it into UserManager, so the next
                    // cached response takes the stored list instead.
                    mListMemberProfile = result
                    UserManager.INSTANCE.saveMemberList(mListMemberProfile!!)
                    mCheckedList = ArrayList()
                    for (i in mListMemberProfile!!.indices) {
                        mCheckedList!!.add(false)
                    }
                    mTwoShotAdapter?.setInfo(mListMemberProfile!!,mCheckedList!!)
                    mTwoShotAdapter?.notifyDataSetChanged()
                }

            }

            // A fresh response always replaces the list and overwrites UserManager's copy,
            // superseding anything set from the cache.
            override fun onComplete(result: List<MemberProfile>) {
                mListMemberProfile = result
                UserManager.INSTANCE.saveMemberList(mListMemberProfile!!)

                // Rebuilding the flags clears any current selection; for example, 12 members give
                // 12 false entries.
                mCheckedList = ArrayList()
                for (i in mListMemberProfile!!.indices) {
                    mCheckedList!!.add(false)
                }

                mTwoShotAdapter?.setInfo(mListMemberProfile!!,mCheckedList!!)
                mTwoShotAdapter?.notifyDataSetChanged()

            }

        })
    }

    override fun initView() {

        binding.button.setOnClickListener {
            // Uses the last selected index, which is 0 if no selection event has arrived yet; it
            // requires mListMemberProfile to be loaded.
            val mMemberProfile = mListMemberProfile!![mPosition!!]

            TwoShotMemberScheduleFragment.newInstance(mMemberProfile)
                    .show(requireFragmentManager(), "TwoShotMemberScheduleFragment")

        }

        // Opens PreviewPhotoActivity with no extras.
        binding.firstLabel.setOnClickListener { startActivity(Intent(context, PreviewPhotoActivity::class.java)) }
    }

    override fun initValue() {
        mTwoShotAdapter = TwoShotMemberListAdapter(requireContext())

        // Three columns per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = mTwoShotAdapter

        // The imageView closes this dialog.
        binding.imageView.setOnClickListener { dismiss() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Frameless style with the app dialog theme; onStart then stretches the window to full
        // screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {

            binding = ToolbarRecyclerBinding.inflate(inflater,container,false)
            mRootView = binding.root

        }
        return mRootView
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun setTwoShot(event: TwoShotSelectedEvent) {
        // Events that arrive before the members load are dropped, including a sticky one delivered
        // on registration.
        if (mListMemberProfile == null) return
        mCheckedList = ArrayList()
        mPosition = event.mPosition
        // The flag stored for the index is the negation of mIsChecked. For position 2 with
        // mIsChecked false, the flags become [false, false, true, ...] and the button is enabled.
        // With mIsChecked true, every flag is false and the button is disabled.
        binding.button.isEnabled = !event.mIsChecked!!
        for (i in mListMemberProfile!!.indices) {
            mCheckedList!!.add(false)
        }
        mCheckedList!![event.mPosition!!] = !event.mIsChecked!!
        mTwoShotAdapter?.setInfo(mListMemberProfile!!, mCheckedList!!)
        mTwoShotAdapter?.notifyDataSetChanged()
    }


    override fun onStart() {
        super.onStart()

        // Registering delivers any sticky TwoShotSelectedEvent at once on the main thread;
        // unregistering in onStop stops delivery while the dialog is not visible.
        EventBus.getDefault().register(this)
        // The layout is set in onStart, once the dialog window exists, so the dialog fills the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initValue creates the adapter that the service callbacks update, and both
        // it and initView rely on the binding set in onCreateView.
        initView()
        initValue()
        initService()
    }


}
