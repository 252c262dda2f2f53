/*
 * Shows one member's name and resized profile image above a vertical list in a full-screen,
 * frameless dialog. The member comes in as a parcelable argument written by newInstance and read
 * in onCreate. initValue, run from onViewCreated, uses it to fill the header and attach a
 * TwoShotMemberScheduleAdapter. Both the avatar image and the action button close the dialog.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.ui.binding.FragmentTwoShotMemberScheduleBinding
import com.melnevex.core.bnkcore.event.TwoShotScheduleSelectedEvent
import com.melnevex.core.bnkcore.flow.schedule.adapters.TwoShotMemberScheduleAdapter
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TwoShotMemberScheduleFragment : BNKFragment() {

    private lateinit var binding: FragmentTwoShotMemberScheduleBinding
    var mRootView: View? = null

    var mTwoShotAdapter: TwoShotMemberScheduleAdapter? = null
    /**
     * Set in onCreate from the arguments; initValue requires it to be non-null.
     */
    var mMemberProfile: MemberProfile? = null

    companion object {

        /**
         * Creates a new instance of this fragment for the given member.
         * @return A new instance of fragment TwoShotMemberScheduleFragment.
         */
        fun newInstance(memberProfile: MemberProfile): TwoShotMemberScheduleFragment {
            val args = Bundle()
            val fragment = TwoShotMemberScheduleFragment()
            // This key must match the one read in onCreate.
            args.putParcelable("memberProfile", memberProfile)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initValue() {
        mTwoShotAdapter = TwoShotMemberScheduleAdapter(requireContext())

        // Single-column vertical list.
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = mTwoShotAdapter

        binding.nameText.text = mMemberProfile!!.displayName
        binding.twoShotMemberScheduleImvMember.setResizeImageURI(mMemberProfile!!.profileImageUrl)

        binding.avatarImage.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { dismiss() }

    }

    override fun initView() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleSelected(event: TwoShotScheduleSelectedEvent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here so it is ready before onViewCreated calls initValue.
        mMemberProfile = arguments?.getParcelable("memberProfile")

        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates once per instance; later calls return the cached root.
        if (mRootView == null) {
            binding = FragmentTwoShotMemberScheduleBinding.inflate(inflater,container,false)
            mRootView = binding.root
        }

        return mRootView
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to fill the screen once the dialog exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initValue needs binding and mMemberProfile, and both are set by this point.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initService() {

    }

}
