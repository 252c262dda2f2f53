/*
 * Builds a bottom-anchored dialog that lists comment sort options and reports the user's pick.
 * show inflates the layout, fills a CommentFilterAdapter with sortList and currentId, and styles
 * the window full width along the screen bottom. Choosing a row posts a CommentFilterSelectEvent
 * with its position on the default EventBus and dismisses. Tapping the title goes through the
 * callback instead, and tapping the content layout only dismisses.
 */
package com.melnevex.core.bnkcore.flow.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.DialogCommentFilterBinding

import com.melnevex.core.bnkcore.event.CommentFilterSelectEvent
import com.melnevex.core.bnkcore.flow.comment.adapter.CommentFilterAdapter
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

import org.greenrobot.eventbus.EventBus

import res.R

class CommentFilterFragmentDialog(
    val activity: FragmentActivity,
    val sortList: List<CommentFilterInfo>,
    val currentId: Int
) {
    /**
     * Created once per instance; each show call sets a fresh binding as its content.
     */
    private var dialog: Dialog = Dialog(activity, R.style.BottomSheetDialogTheme)
    private var mAdapter: CommentFilterAdapter? = null

    fun show(callback: (Boolean) -> Unit): Dialog {
        // Always cancelable; the caller's callback gets the flag from the inner call, then the
        // dialog is dismissed.
        return show(true) { isCancelled, dialog ->
            callback.invoke(isCancelled)
            dialog.dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val binding = DialogCommentFilterBinding.inflate(activity.layoutInflater)

        binding.contentLayout.setOnClickListener { dialog.dismiss() }
        mAdapter = CommentFilterAdapter()
        mAdapter?.setOnitemClickListener(object : OnItemClickListener<CommentFilterInfo>{
            override fun onClicked(t: CommentFilterInfo, position: Int) {
                // Sends only the row position, so subscribers must index the same sortList to know
                // the chosen option.
                EventBus.getDefault().post(CommentFilterSelectEvent(position))
                dialog.dismiss()
            }
        })

        mAdapter?.setItemList(sortList, currentId)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter

        // Through the one-argument show, this reaches the caller as false before the dismiss.
        binding.titleText.setOnClickListener { callback.invoke(false, dialog) }
        dialog.setContentView(binding.rootView)

        dialog.window?.setWindowAnimations(R.style.DialogAnimationUpDown)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }
}
