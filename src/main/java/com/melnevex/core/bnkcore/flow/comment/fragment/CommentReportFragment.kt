/*
 * Shows a bottom-anchored dialog that lists report topics for one comment and submits a report for
 * the topic the user picks. The comment arrives through newInstance's arguments. initView builds
 * the list adapter, and initService then fills it with topics fetched from realUserAPI. Tapping a
 * topic arms titleText so that its next tap sends a ReportUserInfo through reportComment; a true
 * result opens ReportUserSuccessDialogFragment, and the dialog window closes on any completion or
 * error.
 */
package com.melnevex.core.bnkcore.flow.comment.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.ui.binding.ListPanelBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.adapter.CommentReportAdapter
import com.melnevex.core.bnkcore.flow.live.dialogs.ReportUserSuccessDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ReportUserInfo
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.services.ClientService

class CommentReportFragment  : BaseDialogFragment(),
    OnItemClickListener<UserReportTopicInfo> {
    private lateinit var binding: ListPanelBinding
    private var commentReportAdapter: CommentReportAdapter? = null
    private var commentInfo: CommentViewModel? = null



    companion object {

        /**
         * The "comment_info" key must match the one initView reads; a null commentInfo leaves the
         * report's comment id and description null.
         */
        fun newInstance(commentInfo: CommentViewModel?): CommentReportFragment {
            val fragment = CommentReportFragment()
            val args = Bundle()
            args.apply {
                putParcelable("comment_info", commentInfo)
            }
            fragment.arguments = args
            return fragment
        }

    }
    /**
     * Topics reach the list only through commentReportAdapter, so this must run after initView
     * creates it; while the adapter is still null, the safe call drops the result.
     */
    private fun getCommentReportTopic() {
        val apiService = ClientService.getInstance().realUserAPI
        apiService.getCommentReportTopic(object : IRequestListener<List<UserReportTopicInfo>> {
            override fun onComplete(result: List<UserReportTopicInfo>) {
                commentReportAdapter?.setItem(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }

            override fun onTokenExpired(newAccessToken: String) {
                super.onTokenExpired(newAccessToken)
            }

            override fun onCachingBody(result: List<UserReportTopicInfo>) {
                super.onCachingBody(result)
            }
        })
    }

    private fun initService() {
        getCommentReportTopic()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListPanelBinding.inflate(inflater,container,false)
        return binding.rootView
    }

    /**
     * Full width, wrap height and bottom gravity pin the panel to the screen's bottom edge, and
     * the transparent background lets the inflated layout draw its own shape.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(AppStyles.dialogWindowAnimation)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it reads the arguments and creates the adapter that
        // initService fills.
        initView()
        initValue()
        initService()
    }

    private fun initValue() {
    }

    private fun initView() {
        arguments?.let {
            commentInfo = it.getParcelable("comment_info")
        }
        commentReportAdapter = CommentReportAdapter(requireContext()).apply {
            setOnItemClickListener(this@CommentReportFragment)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CommentReportFragment.context)
            adapter = commentReportAdapter
        }

        binding.image?.setOnClickListener {
            dismiss()
        }

        binding.titleText?.setOnClickListener {
            onSendReport()
        }
    }


    /**
     * Builds the report from the stored comment's id and text, the logged-in profile id as the
     * reporter and the chosen topic id; any of these is null when commentInfo or the profile is
     * missing.
     */
    private fun onReportComment(userReportTopicInfo: UserReportTopicInfo){
        val reportUserInfo = ReportUserInfo()

        reportUserInfo.commentId = commentInfo?.id
        reportUserInfo.reporterId = UserManager.getInstance().profile?.id
        reportUserInfo.topicId = userReportTopicInfo.id
        reportUserInfo.description = commentInfo?.commentText

        val apiService = ClientService.getInstance().realUserAPI
        apiService.reportComment(reportUserInfo,object :IRequestListener<Boolean>{
            override fun onComplete(result: Boolean) {
                // isAdded guards parentFragmentManager, which throws once the fragment has been
                // detached before the response arrives; a false result shows nothing.
                if (result && isAdded) {
                    val dialog = ReportUserSuccessDialogFragment.newInstance("comment")
                    dialog.show(parentFragmentManager, "ReportUserSuccessDialogFragment")
                }
                // Outside the if block, dialog again means this fragment's own Dialog, so the
                // report panel closes on every completion.
                dialog?.dismiss()
            }

            override fun onError(errorInfo: ErrorInfo) {
                dialog?.dismiss()
            }

            override fun onTokenExpired(newAccessToken: String) {
                super.onTokenExpired(newAccessToken)
            }

            override fun onCachingBody(result: Boolean) {
                super.onCachingBody(result)
            }
        })

    }

    private fun onSendReport() {

    }

    /**
     * A dim amount of 0 leaves the content behind the panel undarkened.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.setDimAmount(0f)
        super.setupDialog(dialog, style)
    }

    /**
     * Each topic tap replaces titleText's listener, so only the most recently tapped topic is
     * sent.
     */
    override fun onClicked(t: UserReportTopicInfo, position: Int) {
        binding.titleText?.isEnabled = true
        binding.titleText?.setOnClickListener {
            onReportComment(t)
        }
    }

}
