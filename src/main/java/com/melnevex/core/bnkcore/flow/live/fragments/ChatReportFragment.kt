/*
 * Builds a bottom-anchored dialog that lists report topics for a user and sends a report when one
 * is tapped. The setters fill the topic list, target id and description. The list must be set
 * before show(), which copies it into a new adapter, while the id and description are read only at
 * tap time. A tap builds a ReportUserInfo and calls reportUser; a true result shows
 * ReportUserSuccessDialogFragment, and any reply closes the dialog.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.RecyclerListBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.adapters.ChatReportAdapter
import com.melnevex.core.bnkcore.flow.live.dialogs.ReportUserSuccessDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ReportUserInfo
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.services.ClientService

class ChatReportFragment(val activity: FragmentActivity) {
    var mUserTopicList: List<UserReportTopicInfo>? = null
    /**
     * One Dialog per instance is built at construction, so repeated show() calls reuse it while
     * each call inflates a fresh binding and adapter.
     */
    private val dialog = Dialog(activity, AppStyles.dialogTheme)
    var mUserId: Long? = null
    var mUserDescription: String? = null
    private lateinit var binding: RecyclerListBinding
    private var mChatReportAdapter: ChatReportAdapter? = null
    fun setReportDescription(description: String) {
        this.mUserDescription = description
    }

    fun setReportUserId(id: Long) {
        this.mUserId = id
    }

    fun setUserTopicInfoList(topicList: List<UserReportTopicInfo>) {
        this.mUserTopicList = topicList
    }

    val dialogControl: DialogControl by lazy {
        DialogControl(activity)
    }

    fun show(): Dialog {
        binding = RecyclerListBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.rootView)

        mChatReportAdapter = ChatReportAdapter()
        // A null topic list becomes an empty one, leaving the dialog with no rows.
        mChatReportAdapter!!.setItemList(mUserTopicList ?: emptyList())
        mChatReportAdapter!!.notifyDataSetChanged()
        mChatReportAdapter!!.setOnitemClickListener(object :
            OnItemClickListener<UserReportTopicInfo> {
            override fun onClicked(t: UserReportTopicInfo, position: Int) {
                // Only the topic at index 2 keeps the entered description
                if (position != 2) mUserDescription = ""
                val reportUserInfo = ReportUserInfo()
                reportUserInfo.reporterId = UserManager.getInstance().getProfile()?.id
                // The topic is looked up by the clicked row's index in mUserTopicList, so the
                // adapter rows must keep that list's order.
                reportUserInfo.topicId = mUserTopicList?.get(position)?.id
                // A missing target id is sent as 0, and reporterId is null when no profile is
                // loaded.
                reportUserInfo.userId = mUserId ?: 0L
                reportUserInfo.description = mUserDescription
                ClientService.getInstance().realUserAPI
                    .reportUser(reportUserInfo, object : IRequestListener<Boolean> {
                        override fun onComplete(result: Boolean) {
                            if (result) {
                                var topic = mUserTopicList?.get(position)?.topic ?: ""
                                // Any topic text containing "comment" is cut down to exactly that
                                // word, so "spam comment" becomes "comment". Other topics pass
                                // through whole, and a missing topic gives an empty string.
                                if (topic.contains("comment")) topic = "comment"
                                val reportUserSuccessDialogFragment =
                                    ReportUserSuccessDialogFragment.newInstance(topic)
                                reportUserSuccessDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "ReportUserSuccessDialogFragment"
                                )
                            }
                            // The dialog also closes on false, but only true shows the success
                            // dialog.
                            dialog.dismiss()
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // Errors close the dialog with no message.
                            dialog.dismiss()
                        }
                    })
            }

        })
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mChatReportAdapter

        // Tapping anywhere on the content also closes the dialog.
        binding.rootView.setOnClickListener { dialog.dismiss() }

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(AppStyles.dialogAnimation)
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        dialog.window?.attributes
        dialog.setCancelable(true)

        dialog.show()
        return dialog
    }
}
